/*
 * Stand-in for GPUImageBrightnessFilter of the android-gpuimage library (CyberAgent);
 * not the real library.
 * It keeps the brightness value (neutral: 0, range -1 to 1) and changes no pixels.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageBrightnessFilter extends GPUImageFilter {

    private float brightness;

    public GPUImageBrightnessFilter(float brightness) {
        this.brightness = brightness;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    /** Not part of the real library: lets a caller read the value. */
    public float getBrightness() {
        return brightness;
    }
}
