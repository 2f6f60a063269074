/*
 * Stand-in for GPUImageSaturationFilter of the android-gpuimage library (CyberAgent);
 * not the real library.
 * It keeps the saturation value (neutral: 1, range 0 to 2) and changes no pixels.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSaturationFilter extends GPUImageFilter {

    private float saturation;

    public GPUImageSaturationFilter(float saturation) {
        this.saturation = saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    /** Not part of the real library: lets a caller read the value. */
    public float getSaturation() {
        return saturation;
    }
}
