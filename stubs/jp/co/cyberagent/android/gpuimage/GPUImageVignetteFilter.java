/*
 * Stand-in for GPUImageVignetteFilter of the android-gpuimage library (CyberAgent); not the real
 * library. It keeps the distance from the centre where darkening starts (0.3 by default; 0.75 or
 * more leaves the photo's corners, at about 0.707, untouched) and changes no pixels.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageVignetteFilter extends GPUImageFilter {

    private float vignetteStart = 0.3f;

    public GPUImageVignetteFilter() {
    }

    public void setVignetteStart(float vignetteStart) {
        this.vignetteStart = vignetteStart;
    }

    /** Not part of the real library: lets a caller read the value. */
    public float getVignetteStart() {
        return vignetteStart;
    }
}
