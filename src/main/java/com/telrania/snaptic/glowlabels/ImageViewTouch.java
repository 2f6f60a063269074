/*
 * Keeps two matrices: a base one, recomputed whenever the bitmap or view size changes, and a user
 * one that pinch and drag update. applyMatrix multiplies them into the display matrix after each
 * change, so the fit is applied first and then the user's zoom and pan. Setting a bitmap drops the
 * old zoom and pan before refitting, and subclasses learn of the new bitmap through
 * onBitmapChanged.
 */
package com.telrania.snaptic.glowlabels;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that shows its bitmap fitted to the view (scaled to fit and centred) through its image
 * matrix. Pinching zooms the image and dragging moves it.
 */
public class ImageViewTouch extends ImageView {

    private static final float MAX_ZOOM = 4f;

    /**
     * Fits the bitmap to the view.
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * User zoom and pan, applied after mBaseMatrix.
     */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Reused by every applyMatrix call, so touch events allocate no matrices.
     */
    private final Matrix mDisplayMatrix = new Matrix();
    private RotateBitmap mBitmapDisplayed;
    private ScaleGestureDetector mScaleDetector;
    /**
     * Mean finger position at the previous event, which the next drag step is measured from.
     */
    private float mLastX, mLastY;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Called from the constructor, before any subclass field initialisers have run.
     */
    protected void init() {
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // MSCALE_X is the zoom because this matrix only ever gets scales and
                        // translations.
                        float current = getScale(mSuppMatrix);
                        // Clamps the total zoom to 1..MAX_ZOOM; at 3.5 with a factor of 1.5 the
                        // target is 4, so the step applied is 4/3.5, about 1.14, around the pinch
                        // focus.
                        float target = Math.max(1f, Math.min(MAX_ZOOM, current * detector.getScaleFactor()));
                        mSuppMatrix.postScale(target / current, target / current,
                                detector.getFocusX(), detector.getFocusY());
                        applyMatrix();
                        return true;
                    }
                });
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        mBitmapDisplayed = new RotateBitmap(bitmap, 0);
        mSuppMatrix.reset();
        // Refitted before the hook runs, so subclasses see the final matrix.
        updateBaseMatrix();
        onBitmapChanged(mBitmapDisplayed);
    }

    /**
     * Called by setImageBitmap with the new bitmap, after the image matrix is set for it.
     */
    protected void onBitmapChanged(RotateBitmap bitmap) {
    }

    public RotateBitmap getDisplayBitmap() {
        return mBitmapDisplayed;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before the first layout the width is 0 and the base matrix stays identity; the fit is
        // only made here.
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, so a two-finger move can both zoom and pan.
        mScaleDetector.onTouchEvent(event);

        // Drags follow the mean position of the fingers still down.
        int action = event.getActionMasked();
        // The lifting finger is still counted in this event; leaving it out moves the reference
        // point to the remaining fingers now, so the next move is not read as a jump.
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float fx = 0, fy = 0;
        int n = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                fx += event.getX(i);
                fy += event.getY(i);
                n++;
            }
        }
        if (n == 0) {
            return true;
        }
        fx /= n;
        fy /= n;

        // Down and up only reset the reference point, so a new touch never shifts the image.
        if (action == MotionEvent.ACTION_MOVE) {
            mSuppMatrix.postTranslate(fx - mLastX, fy - mLastY);
            applyMatrix();
        }
        mLastX = fx;
        mLastY = fy;
        return true;
    }

    private void updateBaseMatrix() {
        mBaseMatrix.reset();
        Bitmap bitmap = mBitmapDisplayed == null ? null : mBitmapDisplayed.getBitmap();
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            float bw = bitmap.getWidth();
            float bh = bitmap.getHeight();
            // A 2000x1000 bitmap in a 1000x1000 view gives scale 0.5, drawn at 1000x500 and offset
            // (0, 250).
            float scale = Math.min(getWidth() / bw, getHeight() / bh);
            mBaseMatrix.setScale(scale, scale);
            mBaseMatrix.postTranslate((getWidth() - bw * scale) / 2f, (getHeight() - bh * scale) / 2f);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        mDisplayMatrix.set(mBaseMatrix);
        mDisplayMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDisplayMatrix);
    }

    private static float getScale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }
}
