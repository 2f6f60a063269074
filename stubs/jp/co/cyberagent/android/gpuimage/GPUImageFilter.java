/*
 * Stand-in for GPUImageFilter of the android-gpuimage library (CyberAgent); not the real
 * library. The base of the stand-in filters, which keep their settings but change no pixels.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {

    public GPUImageFilter() {
    }
}
