/*
 * Stand-in for ColorPickerView of the android-colorpicker library (QuadFlask); not the real
 * library. The real class is the colour wheel view; here only its WHEEL_TYPE enum, which the
 * dialog builder takes, is kept. The stand-in dialog draws no wheel.
 */
package com.flask.colorpicker;

public class ColorPickerView {

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private ColorPickerView() {
    }
}
