/*
 * Stand-in for GPUImage of the android-gpuimage library (CyberAgent); not the real library. The
 * real one renders filters with OpenGL; this one renders nothing. It only keeps the image and
 * the filter it is given: getBitmapWithFilterApplied() returns the image unchanged and
 * getFilter() tells which filter was set.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

public class GPUImage {

    private GPUImageFilter filter = new GPUImageFilter();
    private Bitmap image;

    public GPUImage(Context context) {
    }

    /** Accepted and left untouched: nothing is drawn on it. */
    public void setGLSurfaceView(GLSurfaceView view) {
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** Not part of the real library: lets a caller see which filter was set. */
    public GPUImageFilter getFilter() {
        return filter;
    }

    /** Does nothing; there is no surface to draw on. */
    public void requestRender() {
    }

    /** The image given to setImage, unchanged (null if none was given). */
    public Bitmap getBitmapWithFilterApplied() {
        return image;
    }
}
