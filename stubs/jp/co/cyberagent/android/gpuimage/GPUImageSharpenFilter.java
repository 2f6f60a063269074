/*
 * Stand-in for GPUImageSharpenFilter of the android-gpuimage library (CyberAgent);
 * not the real library.
 * It keeps the sharpness value (neutral: 0, range -4 to 4) and changes no pixels.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSharpenFilter extends GPUImageFilter {

    private float sharpness;

    public GPUImageSharpenFilter(float sharpness) {
        this.sharpness = sharpness;
    }

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    /** Not part of the real library: lets a caller read the value. */
    public float getSharpness() {
        return sharpness;
    }
}
