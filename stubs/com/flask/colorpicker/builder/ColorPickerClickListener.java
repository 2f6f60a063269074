/*
 * Stand-in for ColorPickerClickListener of the android-colorpicker library (QuadFlask); not the
 * real library. Called when the dialog's positive button is pressed.
 */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {

    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
