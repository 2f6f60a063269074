/*
 * Stand-in for GPUImageContrastFilter of the android-gpuimage library (CyberAgent);
 * not the real library.
 * It keeps the contrast value (neutral: 1, range 0 to 4) and changes no pixels.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageContrastFilter extends GPUImageFilter {

    private float contrast;

    public GPUImageContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    /** Not part of the real library: lets a caller read the value. */
    public float getContrast() {
        return contrast;
    }
}
