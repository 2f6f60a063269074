package com.telrania.snaptic.textSticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

/**
 * Something the sticker layer holds: a content of getWidth() x getHeight() in its own coordinates,
 * placed on the layer by its matrix. Flipping mirrors the content about its centre at draw time,
 * so the matrix (and with it the corners the handles sit on) is not changed by a flip.
 */
public abstract class Sticker {

    public static final int FLIP_HORIZONTALLY = 1;
    public static final int FLIP_VERTICALLY = 2;

    private final Matrix matrix = new Matrix();
    private boolean flippedHorizontally;
    private boolean flippedVertically;

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Drawable getDrawable();

    public abstract Sticker setDrawable(Drawable drawable);

    /** The live matrix from sticker coordinates to layer coordinates. */
    public Matrix getMatrix() {
        return matrix;
    }

    /** Copies the given matrix into this sticker's matrix. */
    public void setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
    }

    public boolean isFlippedHorizontally() {
        return flippedHorizontally;
    }

    public void setFlippedHorizontally(boolean flippedHorizontally) {
        this.flippedHorizontally = flippedHorizontally;
    }

    public boolean isFlippedVertically() {
        return flippedVertically;
    }

    public void setFlippedVertically(boolean flippedVertically) {
        this.flippedVertically = flippedVertically;
    }

    /**
     * The four corners on the layer as x, y pairs, in the order left-top, right-top, left-bottom,
     * right-bottom (the same order as the BitmapStickerIcon corners).
     */
    public float[] getMappedBoundPoints() {
        float w = getWidth();
        float h = getHeight();
        float[] points = {0, 0, w, 0, 0, h, w, h};
        matrix.mapPoints(points);
        return points;
    }

    /** The sticker's centre on the layer. */
    public PointF getMappedCenterPoint() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    /** Whether the layer point (x, y) lies on the sticker, tested through the inverted matrix. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }

    /** Applies the matrix and the flips to the canvas; subclasses call it inside save/restore. */
    protected void applyTransform(Canvas canvas) {
        canvas.concat(matrix);
        if (flippedHorizontally || flippedVertically) {
            canvas.scale(flippedHorizontally ? -1 : 1, flippedVertically ? -1 : 1,
                    getWidth() / 2f, getHeight() / 2f);
        }
    }
}
