/*
 * Shows one bitmap through mMatrix across the whole view and handles its own gestures. placeBitmap
 * centres a new bitmap once both it and a view size exist. On touch-down the corners are
 * recomputed from the matrix; in edit the top-left delete handle and the bottom-right resize
 * handle are tested before the bitmap itself. A drag moves the matrix by each step of the finger,
 * while scaling rebuilds it from mStartMatrix on every move, pivoting on the centre taken at
 * touch-down. A down outside all of these is declined so sibling views can take it. The listener
 * hears of delete taps, presses on the bitmap and every change.
 */
package com.telrania.snaptic.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.telrania.snaptic.R;

/**
 * Image sticker that fills its parent and shows one bitmap through a matrix. A finger drags it;
 * in edit, the bottom-right handle scales and rotates it around its centre and the top-left handle
 * asks the listener to delete it.
 */
public class StickerView extends View {

    /**
     * No gesture, or a press on the delete handle, whose moves are ignored.
     */
    private static final int MODE_NONE = 0;
    /**
     * Finger on the bitmap: each move shifts the matrix by the step since the last event.
     */
    private static final int MODE_DRAG = 1;
    /**
     * Finger on the resize handle: each move rebuilds the matrix from mStartMatrix.
     */
    private static final int MODE_SCALE = 2;
    /**
     * Smallest finger distance from the centre used while scaling, so the scale never reaches 0.
     */
    private static final float MIN_DISTANCE = 10f;

    /**
     * Maps bitmap pixels to view coordinates; drawing, corners and hit tests all go through it.
     */
    private final Matrix mMatrix = new Matrix();
    /**
     * Matrix at the start of a resize, so scale and rotation are always measured from the same
     * state.
     */
    private final Matrix mStartMatrix = new Matrix();
    /**
     * Reused for each hit test on the bitmap.
     */
    private final Matrix mInvertMatrix = new Matrix();
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mFramePath = new Path();
    /**
     * Bitmap corners in view coordinates: top-left, top-right, bottom-right, bottom-left.
     */
    private final float[] mCorners = new float[8];
    private final Bitmap mDeleteBitmap;
    private final Bitmap mResizeBitmap;
    private Bitmap mBitmap;
    /**
     * Set once the bitmap has been centred, so later size changes do not undo the user's moves.
     */
    private boolean mPlaced;
    private boolean mInEdit;
    private OperationListener mListener;
    private int mMode = MODE_NONE;
    private float mLastX, mLastY;
    private float mCenterX, mCenterY;
    private float mStartDistance, mStartAngle;

    public StickerView(Context context) {
        super(context);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2f);
        // Both handle bitmaps are decoded once here and used for drawing and hit tests.
        mDeleteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_delete);
        mResizeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_resize);
    }

    public void setImageResource(int resId) {
        setImageBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    /**
     * Shows the bitmap in the middle of the view at its own size, scaled down to fit when larger.
     */
    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        // Clearing the flag re-centres the new bitmap; before layout placeBitmap waits and
        // onSizeChanged places it.
        mPlaced = false;
        placeBitmap();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        mInEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeBitmap();
    }

    private void placeBitmap() {
        if (mPlaced || mBitmap == null || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        float bw = mBitmap.getWidth();
        float bh = mBitmap.getHeight();
        // Example: view 1080 x 1920 and bitmap 2160 x 1000 give min(0.5, 1.92) = 0.5, so 1080 x
        // 500 placed at y = (1920 - 500) / 2 = 710. The outer min with 1 never enlarges.
        float scale = Math.min(1f, Math.min(getWidth() / bw, getHeight() / bh));
        // setScale replaces the whole matrix, so any earlier transform is dropped.
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate((getWidth() - bw * scale) / 2f, (getHeight() - bh * scale) / 2f);
        mPlaced = true;
    }

    private void updateCorners() {
        float bw = mBitmap.getWidth();
        float bh = mBitmap.getHeight();
        float[] src = {0, 0, bw, 0, bw, bh, 0, bh};
        // Order is top-left, top-right, bottom-right, bottom-left, so pairs 0,1 and 4,5 are the
        // diagonal where the handles sit.
        mMatrix.mapPoints(mCorners, src);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, mMatrix, mBitmapPaint);
        if (mInEdit) {
            // Corners are recomputed on each draw so the frame and handles follow the latest
            // matrix.
            updateCorners();
            mFramePath.reset();
            mFramePath.moveTo(mCorners[0], mCorners[1]);
            mFramePath.lineTo(mCorners[2], mCorners[3]);
            mFramePath.lineTo(mCorners[4], mCorners[5]);
            mFramePath.lineTo(mCorners[6], mCorners[7]);
            mFramePath.close();
            canvas.drawPath(mFramePath, mFramePaint);
            drawHandle(canvas, mDeleteBitmap, mCorners[0], mCorners[1]);
            drawHandle(canvas, mResizeBitmap, mCorners[4], mCorners[5]);
        }
    }

    private void drawHandle(Canvas canvas, Bitmap handle, float x, float y) {
        // The handle bitmap is drawn centred on the corner point.
        canvas.drawBitmap(handle, x - handle.getWidth() / 2f, y - handle.getHeight() / 2f, null);
    }

    /**
     * True when (x, y) falls on the handle bitmap centred at (cx, cy).
     */
    private static boolean onHandle(Bitmap handle, float cx, float cy, float x, float y) {
        // A square test on the unrotated handle bitmap, which is how it is drawn too.
        return Math.abs(x - cx) <= handle.getWidth() / 2f && Math.abs(y - cy) <= handle.getHeight() / 2f;
    }

    private boolean onBitmap(float x, float y) {
        // A matrix that cannot be inverted, such as a zero scale, makes every point a miss.
        if (!mMatrix.invert(mInvertMatrix)) {
            return false;
        }
        float[] p = {x, y};
        mInvertMatrix.mapPoints(p);
        // Right and bottom edges are excluded, matching pixel indices 0 to width - 1.
        return p[0] >= 0 && p[1] >= 0 && p[0] < mBitmap.getWidth() && p[1] < mBitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Corners are only refreshed in onDraw while in edit, so they are recomputed here
                // before the handle tests.
                updateCorners();
                // Delete is tested before resize, so where the two overlap delete wins. The press
                // is still consumed, but MODE_NONE makes its moves do nothing.
                if (mInEdit && onHandle(mDeleteBitmap, mCorners[0], mCorners[1], x, y)) {
                    mMode = MODE_NONE;
                    if (mListener != null) {
                        mListener.onDeleteClick();
                    }
                } else if (mInEdit && onHandle(mResizeBitmap, mCorners[4], mCorners[5], x, y)) {
                    mMode = MODE_SCALE;
                    // The midpoint of the top-left to bottom-right diagonal is the bitmap's centre
                    // under any rotation or scale of the matrix.
                    mCenterX = (mCorners[0] + mCorners[4]) / 2f;
                    mCenterY = (mCorners[1] + mCorners[5]) / 2f;
                    // MIN_DISTANCE keeps the baseline above zero, so the scale ratio never divides
                    // by zero.
                    mStartDistance = Math.max(MIN_DISTANCE, distance(x, y));
                    mStartAngle = angle(x, y);
                    mStartMatrix.set(mMatrix);
                } else if (onBitmap(x, y)) {
                    mMode = MODE_DRAG;
                    mLastX = x;
                    mLastY = y;
                    // bringToFront moves this view to the top of its parent, so it draws over and
                    // is hit before its siblings.
                    bringToFront();
                    if (mListener != null) {
                        mListener.onTop(this);
                        // This view never sets mInEdit itself; onEdit is only called when it is
                        // not already in edit.
                        if (!mInEdit) {
                            mListener.onEdit(this);
                        }
                    }
                } else {
                    // Declining the down lets a sticker lower in the parent take the touch.
                    return false;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mMode == MODE_DRAG) {
                    // Unlike scaling, dragging adds each step to the live matrix.
                    mMatrix.postTranslate(x - mLastX, y - mLastY);
                    mLastX = x;
                    mLastY = y;
                } else if (mMode == MODE_SCALE) {
                    // Example: start distance 100 and finger now 250 from the centre give 2.5; a
                    // finger on the centre gives 10 / 100 = 0.1, never 0.
                    float scale = Math.max(MIN_DISTANCE, distance(x, y)) / mStartDistance;
                    mMatrix.set(mStartMatrix);
                    mMatrix.postScale(scale, scale, mCenterX, mCenterY);
                    // Rotation is the change of the finger's angle around the centre since
                    // touch-down.
                    mMatrix.postRotate(angle(x, y) - mStartAngle, mCenterX, mCenterY);
                } else {
                    // In MODE_NONE moves are consumed but nothing changes and the listener is not
                    // told.
                    return true;
                }
                invalidate();
                if (mListener != null) {
                    // onProgress runs after every drag or scale step.
                    mListener.onProgress(this);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lift and cancel both just end the gesture; the matrix keeps its last state.
                mMode = MODE_NONE;
                return true;
            default:
                return true;
        }
    }

    /**
     * Measured from the centre taken when the resize began, not the live centre.
     */
    private float distance(float x, float y) {
        return (float) Math.hypot(x - mCenterX, y - mCenterY);
    }

    /**
     * Degrees in (-180, 180]; only differences from mStartAngle are used, so the jump at 180 only
     * changes the angle by a full turn.
     */
    private float angle(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - mCenterY, x - mCenterX));
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);

        void onProgress(StickerView stickerView);
    }
}
