/*
 * Overlays scattered decorative sprites on an image shown by an ImageViewTouch subclass, using
 * seventeen galleries of five bitmaps each that the constructor decodes once. For each gallery,
 * five parallel lists (position, variant index, size, palette index, rotation) get one entry per
 * setValues call. Callers group those entries into batches by calling NoOfBitmapsDrawn after
 * placing them. UndoCount then marks the newest batch, or everything, for removal, and the removal
 * happens in the next onDraw, which then draws the remaining sprites additively at the shared
 * alpha. Separately, a static transparent overlay sized to the current image is rebuilt whenever
 * the image changes, drawn through the image matrix and merged with the base image by commit,
 * while DRAW-mode touches are tracked as a short smoothed path and IMAGE-mode touches go to the
 * superclass.
 */
package com.telrania.snaptic.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.telrania.snaptic.R;
import com.telrania.snaptic.glowlabels.ImageViewTouch;
import com.telrania.snaptic.glowlabels.RotateBitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BokehDrawView extends ImageViewTouch {

    /**
     * Minimum movement in view pixels along either axis before touch_move accepts a new point; for
     * example, from (10,10) a move to (12,13) is ignored because dx is 2 and dy is 3, while
     * (12,15) passes because dy is 5.
     */
    protected static final float TOUCH_TOLERANCE = 4;
    /**
     * Transparent ARGB_8888 overlay matching the current image size. It is static, so every
     * instance shares the same bitmap, and onBitmapChanged recycles and replaces it. It stays null
     * until a non-null bitmap has been set, and getOverlayBitmap and commit pass that state on to
     * their callers.
     */
    protected static Bitmap mCopy;
    /**
     * Canvas that writes into mCopy. It is created together with mCopy in onBitmapChanged, and
     * onDrawModeChanged sets its matrix so that view coordinates land on image pixels.
     */
    protected Canvas mCanvas;
    protected Paint mPaint;
    /**
     * Last accepted touch position. touch_start sets it, and touch_move updates it only when a
     * move passes TOUCH_TOLERANCE.
     */
    protected float mX, mY;
    protected Matrix mIdentityMatrix = new Matrix();
    /**
     * View-to-image mapping built from the inverse of the image matrix. It is rebuilt on each
     * change into DRAW mode and on each new bitmap.
     */
    protected Matrix mInvertedMatrix = new Matrix();
    /**
     * DRAW makes onTouchEvent consume single-finger events itself; IMAGE passes events to the
     * superclass.
     */
    protected TouchMode mTouchMode = TouchMode.DRAW;
    /**
     * Holds only the start of the next smoothed segment, because touch_move resets it after each
     * accepted step. touch_start, touch_up, init and clearPath also reset or replace it.
     */
    protected Path tmpPath = new Path();
    private OnDrawStartListener mDrawListener;
    /**
     * Six ARGB colors filled in by the constructor; colorArrayN entries store an index into this
     * array, from 0 to 5.
     */
    private int[] color;
    /**
     * Per-gallery sprite state, one group per gallery id from 0 to 16. pointN, bitmapArrayN,
     * colorArrayN, rotationN and sizeArrayN are parallel lists in which index i describes one
     * placed sprite. Every add or remove must therefore touch all five lists of a gallery at the
     * same index, so that they keep the same length.
     */
    private List<Integer> colorArray2 = new ArrayList<>();
    private List<Integer> colorArray3 = new ArrayList<>();
    private List<Integer> colorArray0 = new ArrayList<>();
    private List<Integer> colorArray1 = new ArrayList<>();
    private List<Integer> sizeArray0 = new ArrayList<>();
    private List<Integer> sizeArray1 = new ArrayList<>();
    private List<Integer> sizeArray2 = new ArrayList<>();
    private List<Integer> sizeArray3 = new ArrayList<>();
    private List<Integer> rotation0 = new ArrayList<>();
    private List<Integer> sizeArray4 = new ArrayList<>();
    private List<Integer> sizeArray5 = new ArrayList<>();
    private List<Integer> sizeArray6 = new ArrayList<>();
    private List<Integer> sizeArray7 = new ArrayList<>();
    private List<Integer> colorArray6 = new ArrayList<>();
    private List<Integer> colorArray7 = new ArrayList<>();
    private List<Integer> sizeArray8 = new ArrayList<>();
    private List<Integer> colorArray4 = new ArrayList<>();
    private List<Integer> colorArray5 = new ArrayList<>();
    private List<Integer> sizeArray9 = new ArrayList<>();
    private List<Integer> sizeArray10 = new ArrayList<>();
    private List<Integer> sizeArray11 = new ArrayList<>();
    private List<Integer> sizeArray12 = new ArrayList<>();
    private List<Integer> sizeArray13 = new ArrayList<>();
    private List<Integer> sizeArray14 = new ArrayList<>();
    private List<Integer> sizeArray15 = new ArrayList<>();
    private List<Integer> sizeArray16 = new ArrayList<>();
    private List<Integer> colorArray10 = new ArrayList<>();
    private List<Integer> colorArray11 = new ArrayList<>();
    private List<Integer> colorArray8 = new ArrayList<>();
    private List<Integer> colorArray9 = new ArrayList<>();
    private List<Integer> colorArray12 = new ArrayList<>();
    private List<Integer> colorArray13 = new ArrayList<>();
    private List<Integer> colorArray14 = new ArrayList<>();
    private List<Integer> colorArray15 = new ArrayList<>();
    private List<Integer> colorArray16 = new ArrayList<>();
    private List<Integer> rotation5 = new ArrayList<>();
    private List<Integer> rotation6 = new ArrayList<>();
    private List<Integer> rotation7 = new ArrayList<>();
    private List<Integer> rotation8 = new ArrayList<>();
    private List<Integer> rotation9 = new ArrayList<>();
    private List<Integer> rotation10 = new ArrayList<>();
    private List<Integer> rotation11 = new ArrayList<>();
    private List<Integer> rotation12 = new ArrayList<>();
    private List<Integer> rotation13 = new ArrayList<>();
    private List<Integer> rotation14 = new ArrayList<>();
    private List<Integer> rotation15 = new ArrayList<>();
    private List<Integer> rotation16 = new ArrayList<>();
    private List<Integer> rotation4 = new ArrayList<>();
    private List<Integer> rotation3 = new ArrayList<>();
    private List<Integer> rotation1 = new ArrayList<>();
    private List<Integer> rotation2 = new ArrayList<>();
    /**
     * Index into bokehBitmapN that picks which of the five variants a sprite uses; setValues only
     * ever adds values from 0 to 4.
     */
    private List<Integer> bitmapArray2 = new ArrayList<>();
    private List<Integer> bitmapArray3 = new ArrayList<>();
    private List<Integer> bitmapArray0 = new ArrayList<>();
    private List<Integer> bitmapArray1 = new ArrayList<>();
    private List<Integer> bitmapArray4 = new ArrayList<>();
    private List<Integer> bitmapArray5 = new ArrayList<>();
    private List<Integer> bitmapArray6 = new ArrayList<>();
    private List<Integer> bitmapArray7 = new ArrayList<>();
    private List<Integer> bitmapArray8 = new ArrayList<>();
    private List<Integer> bitmapArray9 = new ArrayList<>();
    private List<Integer> bitmapArray10 = new ArrayList<>();
    private List<Integer> bitmapArray11 = new ArrayList<>();
    private List<Integer> bitmapArray12 = new ArrayList<>();
    private List<Integer> bitmapArray13 = new ArrayList<>();
    private List<Integer> bitmapArray14 = new ArrayList<>();
    private List<Integer> bitmapArray15 = new ArrayList<>();
    private List<Integer> bitmapArray16 = new ArrayList<>();
    /**
     * Top-left corner where onDraw places each sprite, kept in the coordinates given to setValues
     * and truncated to int. These points are not passed through the image matrix when drawn.
     */
    private List<Point> point2 = new ArrayList<>();
    private List<Point> point3 = new ArrayList<>();
    private List<Point> point0 = new ArrayList<>();
    private List<Point> point1 = new ArrayList<>();
    private List<Point> point4 = new ArrayList<>();
    private List<Point> point5 = new ArrayList<>();
    private List<Point> point6 = new ArrayList<>();
    private List<Point> point7 = new ArrayList<>();
    private List<Point> point8 = new ArrayList<>();
    private List<Point> point9 = new ArrayList<>();
    private List<Point> point10 = new ArrayList<>();
    private List<Point> point11 = new ArrayList<>();
    private List<Point> point12 = new ArrayList<>();
    private List<Point> point13 = new ArrayList<>();
    private List<Point> point14 = new ArrayList<>();
    private List<Point> point15 = new ArrayList<>();
    private List<Point> point16 = new ArrayList<>();
    /**
     * Coordinates from the latest setValues call; the stored Point is built from them.
     */
    private float touchX;
    private float touchY;
    /**
     * Undo request read by onDraw. A value of 1 pops the newest batch once and is then reset to 0.
     * A value of -1 clears everything on every draw for as long as it stays -1. Any other value
     * draws without removing anything. setValues resets it to 0.
     */
    private int count = 0;
    /**
     * Gallery id from the latest setValues call; NoOfBitmapsDrawn records it as the gallery of the
     * batch being closed.
     */
    private int galleryId;
    /**
     * Gallery id per batch, kept index-aligned with bitmapCount; the last element belongs to the
     * newest batch.
     */
    private List<Integer> galleryCount = new ArrayList<>();
    /**
     * Number of sprites per batch, as passed to NoOfBitmapsDrawn. On undo, onDraw removes that
     * many trailing entries from the recorded gallery's lists.
     */
    private List<Integer> bitmapCount = new ArrayList<>();
    private Context context;
    /**
     * Sprite variants per gallery. The array number equals the gallery id used by setValues and
     * onDraw, and each array holds five bitmaps decoded in the constructor.
     */
    private Bitmap[] bokehBitmap0;
    private Bitmap[] bokehBitmap1;
    private Bitmap[] bokehBitmap2;
    private Bitmap[] bokehBitmap3;
    private Bitmap[] bokehBitmap4;
    private Bitmap[] bokehBitmap5;
    private Bitmap[] bokehBitmap6;
    private Bitmap[] bokehBitmap7;
    private Bitmap[] bokehBitmap8;
    private Bitmap[] bokehBitmap9;
    private Bitmap[] bokehBitmap10;
    private Bitmap[] bokehBitmap11;
    private Bitmap[] bokehBitmap12;
    private Bitmap[] bokehBitmap13;
    private Bitmap[] bokehBitmap14;
    private Bitmap[] bokehBitmap15;
    private Bitmap[] bokehBitmap16;
    /**
     * Alpha for the sprite Paint in onDraw, set by setValues and setalpha. Paint alpha runs from 0
     * to 255, and the starting value of 0 makes sprites add nothing visible until one of those
     * calls changes it.
     */
    private int alpha = 0;

    /**
     * Decodes every sprite variant from resources up front, 17 arrays of five bitmaps.
     * Construction cost and memory therefore grow with each bitmap added here, and all arrays are
     * filled before setValues or onDraw can index them.
     */
    public BokehDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Element order sets the variant index stored in bitmapArray0, and element 0's width also
        // sets gallery 0's size range in setValues; the other arrays follow the same rule for
        // their own ids.
        bokehBitmap0 = new Bitmap[]{
                BitmapFactory.decodeResource(getResources(), R.drawable.bird01),
                BitmapFactory.decodeResource(getResources(), R.drawable.bird02),
                BitmapFactory.decodeResource(getResources(), R.drawable.bird03),
                BitmapFactory.decodeResource(getResources(), R.drawable.bird04),
                BitmapFactory.decodeResource(getResources(), R.drawable.bird05),};

        bokehBitmap1 = new Bitmap[]{
                BitmapFactory.decodeResource(getResources(), R.drawable.boble01),
                BitmapFactory.decodeResource(getResources(), R.drawable.boble02),
                BitmapFactory.decodeResource(getResources(), R.drawable.boble03),
                BitmapFactory.decodeResource(getResources(), R.drawable.boble04),
                BitmapFactory.decodeResource(getResources(), R.drawable.boble05)};

        bokehBitmap2 = new Bitmap[]{
                BitmapFactory.decodeResource(getResources(), R.drawable.butterfly01),
                BitmapFactory.decodeResource(getResources(), R.drawable.butterfly02),
                BitmapFactory.decodeResource(getResources(), R.drawable.butterfly03),
                BitmapFactory.decodeResource(getResources(), R.drawable.butterfly04),
                BitmapFactory.decodeResource(getResources(), R.drawable.butterfly05)};

        bokehBitmap3 = new Bitmap[]{
                BitmapFactory.decodeResource(getResources(), R.drawable.crack1_1),
                BitmapFactory.decodeResource(getResources(), R.drawable.crack1_2),
                BitmapFactory.decodeResource(getResources(), R.drawable.crack1_3),
                BitmapFactory.decodeResource(getResources(), R.drawable.crack1_4),
                BitmapFactory.decodeResource(getResources(), R.drawable.crack1_5)};

        bokehBitmap4 = new Bitmap[]{
                BitmapFactory.decodeResource(getResources(), R.drawable.crack2_1),
                BitmapFactory.decodeResource(getResources(), R.drawable.crack2_2),
                BitmapFactory.decodeResource(getResources(), R.drawable.crack2_3),
                BitmapFactory.decodeResource(getResources(), R.drawable.crack2_4),
                BitmapFactory.decodeResource(getResources(), R.drawable.crack2_5)};

        bokehBitmap5 = new Bitmap[]{
                BitmapFactory.decodeResource(getResources(), R.drawable.crack3_1),
                BitmapFactory.decodeResource(getResources(), R.drawable.crack3_2),
                BitmapFactory.decodeResource(getResources(), R.drawable.crack3_3),
                BitmapFactory.decodeResource(getResources(), R.drawable.crack3_4),
                BitmapFactory.decodeResource(getResources(), R.drawable.crack3_5)};

        bokehBitmap6 = new Bitmap[]{
                BitmapFactory.decodeResource(getResources(), R.drawable.dot01),
                BitmapFactory.decodeResource(getResources(), R.drawable.dot02),
                BitmapFactory.decodeResource(getResources(), R.drawable.dot03),
                BitmapFactory.decodeResource(getResources(), R.drawable.dot04),
                BitmapFactory.decodeResource(getResources(), R.drawable.dot05)};

        bokehBitmap7 = new Bitmap[]{
                BitmapFactory.decodeResource(getResources(), R.drawable.dotr01),
                BitmapFactory.decodeResource(getResources(), R.drawable.dotr02),
                BitmapFactory.decodeResource(getResources(), R.drawable.dotr03),
                BitmapFactory.decodeResource(getResources(), R.drawable.dotr04),
                BitmapFactory.decodeResource(getResources(), R.drawable.dotr05)};

        bokehBitmap8 = new Bitmap[]{
                BitmapFactory.decodeResource(getResources(), R.drawable.dotw01),
                BitmapFactory.decodeResource(getResources(), R.drawable.dotw02),
                BitmapFactory.decodeResource(getResources(), R.drawable.dotw03),
                BitmapFactory.decodeResource(getResources(), R.drawable.dotw04),
                BitmapFactory.decodeResource(getResources(), R.drawable.dotw05)};

        bokehBitmap9 = new Bitmap[]{
                BitmapFactory.decodeResource(getResources(), R.drawable.feather1_01),
                BitmapFactory.decodeResource(getResources(), R.drawable.feather1_02),
                BitmapFactory.decodeResource(getResources(), R.drawable.feather1_03),
                BitmapFactory.decodeResource(getResources(), R.drawable.feather1_04),
                BitmapFactory.decodeResource(getResources(), R.drawable.feather1_05)};

        bokehBitmap10 = new Bitmap[]{
                BitmapFactory.decodeResource(getResources(), R.drawable.feather01),
                BitmapFactory.decodeResource(getResources(), R.drawable.feather02),
                BitmapFactory.decodeResource(getResources(), R.drawable.feather03),
                BitmapFactory.decodeResource(getResources(), R.drawable.feather04),
                BitmapFactory.decodeResource(getResources(), R.drawable.feather05)};

        bokehBitmap11 = new Bitmap[]{
                BitmapFactory.decodeResource(getResources(), R.drawable.heart01),
                BitmapFactory.decodeResource(getResources(), R.drawable.heart02),
                BitmapFactory.decodeResource(getResources(), R.drawable.heart03),
                BitmapFactory.decodeResource(getResources(), R.drawable.heart04),
                BitmapFactory.decodeResource(getResources(), R.drawable.heart05)};

        bokehBitmap12 = new Bitmap[]{
                BitmapFactory.decodeResource(getResources(), R.drawable.leaf01),
                BitmapFactory.decodeResource(getResources(), R.drawable.leaf02),
                BitmapFactory.decodeResource(getResources(), R.drawable.leaf03),
                BitmapFactory.decodeResource(getResources(), R.drawable.leaf04),
                BitmapFactory.decodeResource(getResources(), R.drawable.leaf05)};

        bokehBitmap13 = new Bitmap[]{
                BitmapFactory.decodeResource(getResources(), R.drawable.patch02_1),
                BitmapFactory.decodeResource(getResources(), R.drawable.patch02_2),
                BitmapFactory.decodeResource(getResources(), R.drawable.patch02_3),
                BitmapFactory.decodeResource(getResources(), R.drawable.patch02_4),
                BitmapFactory.decodeResource(getResources(), R.drawable.patch02_5)};

        bokehBitmap14 = new Bitmap[]{
                BitmapFactory.decodeResource(getResources(), R.drawable.patch01),
                BitmapFactory.decodeResource(getResources(), R.drawable.patch02),
                BitmapFactory.decodeResource(getResources(), R.drawable.patch03),
                BitmapFactory.decodeResource(getResources(), R.drawable.patch04),
                BitmapFactory.decodeResource(getResources(), R.drawable.patch05)};

        bokehBitmap15 = new Bitmap[]{
                BitmapFactory.decodeResource(getResources(), R.drawable.starl01),
                BitmapFactory.decodeResource(getResources(), R.drawable.starl02),
                BitmapFactory.decodeResource(getResources(), R.drawable.starl03),
                BitmapFactory.decodeResource(getResources(), R.drawable.starl04),
                BitmapFactory.decodeResource(getResources(), R.drawable.starl05)};

        bokehBitmap16 = new Bitmap[]{
                BitmapFactory.decodeResource(getResources(), R.drawable.s01),
                BitmapFactory.decodeResource(getResources(), R.drawable.s02),
                BitmapFactory.decodeResource(getResources(), R.drawable.s03),
                BitmapFactory.decodeResource(getResources(), R.drawable.s04),
                BitmapFactory.decodeResource(getResources(), R.drawable.s05)};


        // Tint palette indexed by colorArrayN entries; its length of 6 keeps random(color.length,
        // 0) between 0 and 5.
        color = new int[]{Color.MAGENTA, Color.GRAY, Color.CYAN, (Color.parseColor("#FF8C00")), Color.parseColor("#6B8E23"), Color.parseColor("#FF4500")};

    }

    /**
     * Scales image to exactly maxWidth by maxHeight, with each axis scaled on its own, so the
     * aspect ratio is not kept. For example, a 150 by 100 bitmap with both limits at 50 gets scale
     * factors 1/3 and 1/2 and comes out 50 by 50. onDraw passes the same size twice, so each
     * sprite becomes a square, and a new bitmap is created for every sprite on every draw.
     */
    private Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        int width = image.getWidth();
        int height = image.getHeight();
        // The factors are the target size divided by the source size, so a value above 1 enlarges
        // and a value below 1 shrinks; createBitmap with filtering turned on smooths the result.
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale((float) maxWidth / width, (float) maxHeight / height);
        // recreate the new Bitmap
        Bitmap resizedBitmap = Bitmap.createBitmap(image, 0, 0, width, height,
                matrix, true);
        return resizedBitmap;
    }

    /**
     * Rotates source by angle degrees about its origin. createBitmap with a matrix sizes the
     * result to the rotated bounds, so a 100 by 100 bitmap turned 45 degrees comes back about 142
     * by 142, while multiples of 90 keep the sides or swap them.
     */
    private Bitmap RotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Returns a tinted copy and leaves sourceBitmap untouched. The LightingColorFilter multiplies
     * each color channel by the matching channel of color, taken as a fraction of 255, and adds
     * the small offset color 1. White areas therefore take on the target color, and dark areas
     * stay near black.
     */
    private Bitmap changeBitmapColor(Bitmap sourceBitmap, int color) {
        // The copy must be mutable, because a Canvas can only be built over a mutable bitmap.
        Bitmap resultBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        ColorFilter filter = new LightingColorFilter(color, 1);
        paint.setColorFilter(filter);
        Canvas canvas = new Canvas(resultBitmap);
        // The bitmap is drawn onto its own canvas, so the filtered pixels overwrite the unfiltered
        // ones in place.
        canvas.drawBitmap(resultBitmap, 0, 0, paint);
        return resultBitmap;
    }

    /**
     * Get matrix values
     *
     * @param matrix the matrix
     * @return A float array containing the matrix values
     */
    public static float[] getMatrixValues(Matrix matrix) {
        // Matrix.getValues fills only the first nine slots, in the order given by the Matrix index
        // constants, so the remaining seven slots stay 0; callers index the result with those
        // constants.
        float[] values = new float[16];

        matrix.getValues(values);

        return values;
    }

    /**
     * Exposes the shared overlay. It returns null before any image has been set, or after
     * onBitmapChanged has received a null bitmap.
     */
    public static Bitmap getOverlayBitmap() {
        return mCopy;
    }

    /**
     * Returns a random number from min (inclusive) to min + max (exclusive).
     */
    private int random(int max, int min) {
        // Random.nextInt throws IllegalArgumentException when max is 0 or less. setValues passes a
        // third of a bitmap width, which reaches 0 for bitmaps under 3 pixels wide. For example,
        // max 50 and min 25 give a result from 25 to 74.
        return new Random().nextInt(max) + min;
    }

    /**
     * Smooths finger movement. Once the move passes TOUCH_TOLERANCE on either axis, a quadratic
     * segment ending at the midpoint between the last point and the new one is added. The path is
     * then reset and restarted at that midpoint. Smaller moves are dropped without updating mX and
     * mY, so they add up until the total passes the threshold.
     */
    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);

        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // From (10,10) to (12,15), both the segment end and the new path start are the
            // midpoint (11, 12.5), and mX and mY become (12,15).
            tmpPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            tmpPath.reset();
            tmpPath.moveTo((mX + x) / 2, (mY + y) / 2);
            mX = x;
            mY = y;
        }
    }

    /**
     * Starts a gesture at the touch point and notifies the listener, if one is set, on every
     * ACTION_DOWN in DRAW mode.
     */
    private void touch_start(float x, float y) {
        tmpPath.reset();
        tmpPath.moveTo(x, y);
        mX = x;
        mY = y;
        if (null != mDrawListener) {
            mDrawListener.onDrawStart();
        }
    }

    /**
     * Ends the gesture by emptying the path; the listener is not notified here.
     */
    private void touch_up() {
        tmpPath.reset();
    }

    /**
     * Closes a batch by pairing count with the gallery id of the latest setValues call. Both are
     * appended at the same index, so undo can pop them together. Call it after the batch's
     * setValues calls: calling it earlier files the batch under the previous gallery id, which
     * starts as 0.
     */
    public void NoOfBitmapsDrawn(int count) {
        bitmapCount.add(count);
        galleryCount.add(galleryId);
    }

    /**
     * This methos is used to UnDraw the Gallery Bitmaps...
     *
     * @param countValue 1 removes the last drawn batch, -1 removes all
     */
    public void UndoCount(int countValue) {
        // This only records the request. The removal runs in the onDraw that invalidate schedules,
        // so the lists still hold the old state until that draw.
        count = countValue;
        invalidate();
    }

    /**
     * Clears the current touch path.
     */
    public void clearPath() {

        // The path is replaced rather than reset, so a reference obtained earlier through this
        // field still holds the old contents.
        tmpPath = new Path();
        invalidate();

    }

    /**
     * Flattens the base image and then the overlay onto canvas with identity matrices, so both
     * land at image pixel coordinates whatever the current zoom. The sprites drawn in onDraw are
     * not part of this result. Both a displayed bitmap and a non-null mCopy are needed.
     */
    public void commit(Canvas canvas) {

        canvas.drawBitmap(getDisplayBitmap().getBitmap(), new Matrix(), null);

        // Drawn second so that the overlay sits on top of the base image.
        canvas.drawBitmap(mCopy, new Matrix(), null);
    }

    /**
     * This method is used to get Draw Mode...
     */
    public TouchMode getDrawMode() {
        return mTouchMode;
    }

    /**
     * Serve to get the image bitmap from ImageView
     * */
    public Bitmap getImageBitmap() {
        // Renders the view itself, including the overlay and the sprites as they appear on screen,
        // into the drawing cache and returns it. The cache stays enabled after the call.
        setDrawingCacheEnabled(true);
        buildDrawingCache();
        return getDrawingCache();
    }

    /**
     * Get the paint
     *
     * @return the draw paint
     */
    public Paint getPaint() {
        return mPaint;
    }


    @Override
    protected void init() {
        super.init();

        // Stroke defaults are white, round joins and caps, a width of 10 and no bitmap filtering.
        // getPaint exposes this same object, and setPaint copies new values into it.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setFilterBitmap(false);
        mPaint.setColor(0xFFFFFFFF);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(10);

        // Starts the touch path empty, so that touch_start and touch_move always have a Path to
        // work on.
        tmpPath = new Path();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onBitmapChanged(final RotateBitmap bitmap) {

        super.onBitmapChanged(bitmap);

        // The old overlay is recycled before it is replaced. Because mCopy is static, this also
        // affects any other instance, or any earlier getOverlayBitmap caller, that still holds the
        // bitmap.
        if (null != mCopy) {
            mCopy.recycle();
            mCopy = null;
        }

        // A null wrapper or null bitmap leaves mCopy null; the overlay and mCanvas are only
        // rebuilt when pixels exist.
        if (null != bitmap && null != bitmap.getBitmap()) {

            // The new overlay takes the bitmap's reported width and height and starts fully
            // transparent. mCanvas must be rebuilt here, because the old canvas wrote into the
            // recycled bitmap.
            mCopy = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mCopy);
            mCanvas.drawColor(Color.TRANSPARENT);

            // Rebuilds the view-to-image matrix for the new canvas; this only has an effect in
            // DRAW mode.
            onDrawModeChanged();

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // A fresh Paint is built on every draw, so alpha and blend mode always come from the
        // current field values.
        Paint p = new Paint();

        if (null != mCopy) {
            // This local count shadows the undo field only inside this block. save and
            // restoreToCount bracket the overlay draw so the canvas state returns to where it was.
            int count = canvas.getSaveCount();
            canvas.save();
            // The overlay is drawn through the image matrix so that it zooms and pans with the
            // image.
            canvas.drawBitmap(mCopy, getImageMatrix(), null);
            canvas.restoreToCount(count);

        }
        p.setAlpha(alpha);
        p.setAntiAlias(true);
        // ADD sums each sprite's pixels onto what lies below and clamps the result, so sprites
        // only brighten the image, scaled by the alpha set above.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));

        // Undo of the newest batch. The field count is reset once the batch is popped, so a later
        // redraw does not pop another one.
        if (count == 1 && galleryCount.size() != 0) {
            // The newest batch is the last element of both record lists, and its gallery id picks
            // which gallery's parallel lists are trimmed.
            int bitmapCountAt = bitmapCount.size() - 1;
            switch (galleryCount.get(bitmapCountAt)) {
                case 0:
                    // Removes the batch's entries from the tail of gallery 0's five lists, walking
                    // downwards so that the remaining indices stay valid. For example, with 7
                    // entries and a batch of 3, it removes indices 6, 5 and 4 and leaves 4
                    // entries.
                    int arraySize0 = point0.size();
                    if (arraySize0 != 0) {
                        for (int i = arraySize0 - 1; i >= arraySize0 - bitmapCount.get(bitmapCountAt); i--) {
                            point0.remove(i);
                            bitmapArray0.remove(i);
                            colorArray0.remove(i);
                            rotation0.remove(i);
                            sizeArray0.remove(i);
                        }
                    }
                    break;

                case 1:
                    // Same tail trim as gallery 0, applied to gallery 1's five lists; every case
                    // below repeats it for its own id.
                    int arraySize1 = point1.size();
                    if (arraySize1 != 0) {
                        for (int i = arraySize1 - 1; i >= arraySize1 - bitmapCount.get(bitmapCountAt); i--) {
                            point1.remove(i);
                            bitmapArray1.remove(i);
                            colorArray1.remove(i);
                            rotation1.remove(i);
                            sizeArray1.remove(i);
                        }
                    }
                    break;

                case 2:
                    int arraySize2 = point2.size();
                    if (arraySize2 != 0) {
                        for (int i = arraySize2 - 1; i >= arraySize2 - bitmapCount.get(bitmapCountAt); i--) {
                            point2.remove(i);
                            bitmapArray2.remove(i);
                            colorArray2.remove(i);
                            rotation2.remove(i);
                            sizeArray2.remove(i);
                        }
                    }

                    break;

                case 3:
                    int arraySize3 = point3.size();
                    if (arraySize3 != 0) {
                        for (int i = arraySize3 - 1; i >= arraySize3 - bitmapCount.get(bitmapCountAt); i--) {
                            point3.remove(i);
                            bitmapArray3.remove(i);
                            colorArray3.remove(i);
                            rotation3.remove(i);
                            sizeArray3.remove(i);
                        }
                    }
                    break;

                case 4:
                    int arraySize4 = point4.size();
                    if (arraySize4 != 0) {
                        for (int i = arraySize4 - 1; i >= arraySize4 - bitmapCount.get(bitmapCountAt); i--) {
                            point4.remove(i);
                            bitmapArray4.remove(i);
                            colorArray4.remove(i);
                            rotation4.remove(i);
                            sizeArray4.remove(i);
                        }
                    }

                    break;

                case 5:
                    int arraySize5 = point5.size();
                    if (arraySize5 != 0) {
                        for (int i = arraySize5 - 1; i >= arraySize5 - bitmapCount.get(bitmapCountAt); i--) {
                            point5.remove(i);
                            bitmapArray5.remove(i);
                            colorArray5.remove(i);
                            rotation5.remove(i);
                            sizeArray5.remove(i);
                        }
                    }

                    break;

                case 6:
                    int arraySize6 = point6.size();
                    if (arraySize6 != 0) {
                        for (int i = arraySize6 - 1; i >= arraySize6 - bitmapCount.get(bitmapCountAt); i--) {
                            point6.remove(i);
                            bitmapArray6.remove(i);
                            colorArray6.remove(i);
                            rotation6.remove(i);
                            sizeArray6.remove(i);
                        }
                    }

                    break;

                case 7:
                    int arraySize7 = point7.size();
                    if (arraySize7 != 0) {
                        for (int i = arraySize7 - 1; i >= arraySize7 - bitmapCount.get(bitmapCountAt); i--) {
                            point7.remove(i);
                            bitmapArray7.remove(i);
                            colorArray7.remove(i);
                            rotation7.remove(i);
                            sizeArray7.remove(i);
                        }
                    }
                    break;

                case 8:
                    int arraySize8 = point8.size();
                    if (arraySize8 != 0) {
                        for (int i = arraySize8 - 1; i >= arraySize8 - bitmapCount.get(bitmapCountAt); i--) {
                            point8.remove(i);
                            bitmapArray8.remove(i);
                            colorArray8.remove(i);
                            rotation8.remove(i);
                            sizeArray8.remove(i);
                        }
                    }

                    break;
                case 9:
                    int arraySize9 = point9.size();
                    if (arraySize9 != 0) {
                        for (int i = arraySize9 - 1; i >= arraySize9 - bitmapCount.get(bitmapCountAt); i--) {
                            point9.remove(i);
                            bitmapArray9.remove(i);
                            colorArray9.remove(i);
                            rotation9.remove(i);
                            sizeArray9.remove(i);
                        }
                    }
                    break;
                case 10:
                    int arraySize10 = point10.size();
                    if (arraySize10 != 0) {
                        for (int i = arraySize10 - 1; i >= arraySize10 - bitmapCount.get(bitmapCountAt); i--) {
                            point10.remove(i);
                            bitmapArray10.remove(i);
                            colorArray10.remove(i);
                            rotation10.remove(i);
                            sizeArray10.remove(i);
                        }
                    }
                    break;
                case 11:
                    int arraySize11 = point11.size();
                    if (arraySize11 != 0) {
                        for (int i = arraySize11 - 1; i >= arraySize11 - bitmapCount.get(bitmapCountAt); i--) {
                            point11.remove(i);
                            bitmapArray11.remove(i);
                            colorArray11.remove(i);
                            rotation11.remove(i);
                            sizeArray11.remove(i);
                        }
                    }

                    break;
                case 12:
                    int arraySize12 = point12.size();
                    if (arraySize12 != 0) {
                        for (int i = arraySize12 - 1; i >= arraySize12 - bitmapCount.get(bitmapCountAt); i--) {
                            point12.remove(i);
                            bitmapArray12.remove(i);
                            colorArray12.remove(i);
                            rotation12.remove(i);
                            sizeArray12.remove(i);
                        }
                    }

                    break;

                case 13:
                    int arraySize13 = point13.size();
                    if (arraySize13 != 0) {
                        for (int i = arraySize13 - 1; i >= arraySize13 - bitmapCount.get(bitmapCountAt); i--) {
                            point13.remove(i);
                            bitmapArray13.remove(i);
                            colorArray13.remove(i);
                            rotation13.remove(i);
                            sizeArray13.remove(i);
                        }
                    }
                    break;

                case 14:
                    int arraySize14 = point14.size();
                    if (arraySize14 != 0) {
                        for (int i = arraySize14 - 1; i >= arraySize14 - bitmapCount.get(bitmapCountAt); i--) {
                            point14.remove(i);
                            bitmapArray14.remove(i);
                            colorArray14.remove(i);
                            rotation14.remove(i);
                            sizeArray14.remove(i);
                        }
                    }

                    break;

                case 15:
                    int arraySize15 = point15.size();
                    if (arraySize15 != 0) {
                        for (int i = arraySize15 - 1; i >= arraySize15 - bitmapCount.get(bitmapCountAt); i--) {
                            point15.remove(i);
                            bitmapArray15.remove(i);
                            colorArray15.remove(i);
                            rotation15.remove(i);
                            sizeArray15.remove(i);
                        }
                    }

                    break;

                case 16:
                    int arraySize16 = point16.size();
                    if (arraySize16 != 0) {
                        for (int i = arraySize16 - 1; i >= arraySize16 - bitmapCount.get(bitmapCountAt); i--) {
                            point16.remove(i);
                            bitmapArray16.remove(i);
                            colorArray16.remove(i);
                            rotation16.remove(i);
                            sizeArray16.remove(i);
                        }
                    }

                    break;

                // Ids outside 0 to 16 trim nothing, but the batch record is still dropped below.
                default:
                    break;
            }
            // Both record lists lose the same index, which keeps bitmapCount and galleryCount
            // aligned.
            bitmapCount.remove(bitmapCountAt);
            galleryCount.remove(bitmapCountAt);
            count = 0;

        } else if (count == -1) {
            // count is not reset here, so each later draw clears again until setValues or
            // UndoCount changes it.
            removeall();
        }

        // The guard only skips the loops when every gallery is empty; each loop below would also
        // run zero times in that case.
        if (point0.size() != 0 || point1.size() != 0 || point2.size() != 0 || point3.size() != 0 || point4.size() != 0 || point5.size() != 0 || point6.size() != 0 || point7.size() != 0 || point8.size() != 0 || point9.size() != 0 || point10.size() != 0 || point11.size() != 0 || point12.size() != 0 || point13.size() != 0 || point14.size() != 0 || point15.size() != 0 || point16.size() != 0) {
            for (int i = 0; i < point0.size(); i++) {
                // Each sprite is its chosen variant rescaled to a sizeArray0 by sizeArray0 square
                // and drawn with its top-left at the stored point. Only the variant, size and
                // point take part in the drawing.
                canvas.drawBitmap(resize(bokehBitmap0[bitmapArray0.get(i)], sizeArray0.get(i), sizeArray0.get(i)), point0.get(i).x, point0.get(i).y, p);
            }

            for (int i = 0; i < point1.size(); i++) {
                canvas.drawBitmap(resize(bokehBitmap1[bitmapArray1.get(i)], sizeArray1.get(i), sizeArray1.get(i)), point1.get(i).x, point1.get(i).y, p);
            }

            for (int i = 0; i < point2.size(); i++) {
                canvas.drawBitmap(resize(bokehBitmap2[bitmapArray2.get(i)], sizeArray2.get(i), sizeArray2.get(i)), point2.get(i).x, point2.get(i).y, p);
            }

            for (int i = 0; i < point3.size(); i++) {
                canvas.drawBitmap(resize(bokehBitmap3[bitmapArray3.get(i)], sizeArray3.get(i), sizeArray3.get(i)), point3.get(i).x, point3.get(i).y, p);
            }

            for (int i = 0; i < point4.size(); i++) {
                canvas.drawBitmap(resize(bokehBitmap4[bitmapArray4.get(i)], sizeArray4.get(i), sizeArray4.get(i)), point4.get(i).x, point4.get(i).y, p);
            }

            for (int i = 0; i < point5.size(); i++) {
                canvas.drawBitmap(resize(bokehBitmap5[bitmapArray5.get(i)], sizeArray5.get(i), sizeArray5.get(i)), point5.get(i).x, point5.get(i).y, p);
            }

            for (int i = 0; i < point6.size(); i++) {
                canvas.drawBitmap(resize(bokehBitmap6[bitmapArray6.get(i)], sizeArray6.get(i), sizeArray6.get(i)), point6.get(i).x, point6.get(i).y, p);
            }

            for (int i = 0; i < point7.size(); i++) {
                canvas.drawBitmap(resize(bokehBitmap7[bitmapArray7.get(i)], sizeArray7.get(i), sizeArray7.get(i)), point7.get(i).x, point7.get(i).y, p);
            }

            for (int i = 0; i < point8.size(); i++) {
                canvas.drawBitmap(resize(bokehBitmap8[bitmapArray8.get(i)], sizeArray8.get(i), sizeArray8.get(i)), point8.get(i).x, point8.get(i).y, p);
            }

            for (int i = 0; i < point9.size(); i++) {
                canvas.drawBitmap(resize(bokehBitmap9[bitmapArray9.get(i)], sizeArray9.get(i), sizeArray9.get(i)), point9.get(i).x, point9.get(i).y, p);
            }

            for (int i = 0; i < point10.size(); i++) {
                canvas.drawBitmap(resize(bokehBitmap10[bitmapArray10.get(i)], sizeArray10.get(i), sizeArray10.get(i)), point10.get(i).x, point10.get(i).y, p);
            }

            for (int i = 0; i < point11.size(); i++) {
                canvas.drawBitmap(resize(bokehBitmap11[bitmapArray11.get(i)], sizeArray11.get(i), sizeArray11.get(i)), point11.get(i).x, point11.get(i).y, p);
            }

            for (int i = 0; i < point12.size(); i++) {
                canvas.drawBitmap(resize(bokehBitmap12[bitmapArray12.get(i)], sizeArray12.get(i), sizeArray12.get(i)), point12.get(i).x, point12.get(i).y, p);
            }

            for (int i = 0; i < point13.size(); i++) {
                canvas.drawBitmap(resize(bokehBitmap13[bitmapArray13.get(i)], sizeArray13.get(i), sizeArray13.get(i)), point13.get(i).x, point13.get(i).y, p);
            }

            for (int i = 0; i < point14.size(); i++) {
                canvas.drawBitmap(resize(bokehBitmap14[bitmapArray14.get(i)], sizeArray14.get(i), sizeArray14.get(i)), point14.get(i).x, point14.get(i).y, p);
            }

            for (int i = 0; i < point15.size(); i++) {
                canvas.drawBitmap(resize(bokehBitmap15[bitmapArray15.get(i)], sizeArray15.get(i), sizeArray15.get(i)), point15.get(i).x, point15.get(i).y, p);
            }

            for (int i = 0; i < point16.size(); i++) {
                canvas.drawBitmap(resize(bokehBitmap16[bitmapArray16.get(i)], sizeArray16.get(i), sizeArray16.get(i)), point16.get(i).x, point16.get(i).y, p);
            }
        }
    }

    /**
     * Builds mInvertedMatrix so that mCanvas accepts view coordinates: translate by minus the
     * image translation, then scale by the inverse scale. For example, with image scale 2 and
     * translation (100,50), view point (300,250) becomes (200,200) and then (100,100) in the
     * image. Only the scale and translation entries are used, so any rotation or skew in the image
     * matrix is not carried over.
     */
    protected void onDrawModeChanged() {
        if (mTouchMode == TouchMode.DRAW) {

            final Matrix m = new Matrix(getImageMatrix());
            mInvertedMatrix.reset();

            // The values are read before inversion, so they hold the forward translation that the
            // first step removes.
            float[] values = getMatrixValues(m);

            // The matrix is inverted into itself; its scale entries then hold the reciprocal of
            // the image scale.
            m.invert(m);

            float[] invertedValues = getMatrixValues(m);

            mInvertedMatrix.postTranslate(-values[Matrix.MTRANS_X],
                    -values[Matrix.MTRANS_Y]);

            mInvertedMatrix.postScale(invertedValues[Matrix.MSCALE_X],
                    invertedValues[Matrix.MSCALE_Y]);

            // mCanvas must already exist, which onBitmapChanged ensures before it calls this
            // method.
            mCanvas.setMatrix(mInvertedMatrix);

        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {

        // Single-pointer events in DRAW mode are consumed here. DRAW mode with more pointers
        // returns false, and only IMAGE mode forwards events to the superclass.
        if (mTouchMode == TouchMode.DRAW && (event.getPointerCount() == 1)) {

            float x = event.getX();
            float y = event.getY();

            // getAction is compared without masking. With one pointer, only DOWN, MOVE and UP
            // change the path; other actions, such as CANCEL, change nothing but are still
            // consumed.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touch_start(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    touch_move(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    touch_up();
                    invalidate();
                    break;
            }

            return true;
        } else if (mTouchMode == TouchMode.IMAGE) {
            return super.onTouchEvent(event);
        }

        return false;
    }

    /**
     * Empties each gallery's five lists and both batch records, since list.removeAll(list) leaves
     * a list empty. The decoded bitmaps, alpha, count and the overlay are left as they are.
     */
    public void removeall() {
        point0.removeAll(point0);
        bitmapArray0.removeAll(bitmapArray0);
        colorArray0.removeAll(colorArray0);
        rotation0.removeAll(rotation0);
        sizeArray0.removeAll(sizeArray0);
        point1.removeAll(point1);
        bitmapArray1.removeAll(bitmapArray1);
        colorArray1.removeAll(colorArray1);
        rotation1.removeAll(rotation1);
        sizeArray1.removeAll(sizeArray1);
        point2.removeAll(point2);
        bitmapArray2.removeAll(bitmapArray2);
        colorArray2.removeAll(colorArray2);
        rotation2.removeAll(rotation2);
        sizeArray2.removeAll(sizeArray2);
        point3.removeAll(point3);
        bitmapArray3.removeAll(bitmapArray3);
        colorArray3.removeAll(colorArray3);
        rotation3.removeAll(rotation3);
        sizeArray3.removeAll(sizeArray3);
        point4.removeAll(point4);
        bitmapArray4.removeAll(bitmapArray4);
        colorArray4.removeAll(colorArray4);
        rotation4.removeAll(rotation4);
        sizeArray4.removeAll(sizeArray4);
        point5.removeAll(point5);
        bitmapArray5.removeAll(bitmapArray5);
        colorArray5.removeAll(colorArray5);
        rotation5.removeAll(rotation5);
        sizeArray5.removeAll(sizeArray5);
        point6.removeAll(point6);
        bitmapArray6.removeAll(bitmapArray6);
        colorArray6.removeAll(colorArray6);
        rotation6.removeAll(rotation6);
        sizeArray6.removeAll(sizeArray6);
        point7.removeAll(point7);
        bitmapArray7.removeAll(bitmapArray7);
        colorArray7.removeAll(colorArray7);
        rotation7.removeAll(rotation7);
        sizeArray7.removeAll(sizeArray7);
        point8.removeAll(point8);
        bitmapArray8.removeAll(bitmapArray8);
        colorArray8.removeAll(colorArray8);
        rotation8.removeAll(rotation8);
        sizeArray8.removeAll(sizeArray8);
        point9.removeAll(point9);
        bitmapArray9.removeAll(bitmapArray9);
        colorArray9.removeAll(colorArray9);
        rotation9.removeAll(rotation9);
        sizeArray9.removeAll(sizeArray9);
        point10.removeAll(point10);
        bitmapArray10.removeAll(bitmapArray10);
        colorArray10.removeAll(colorArray10);
        rotation10.removeAll(rotation10);
        sizeArray10.removeAll(sizeArray10);
        point11.removeAll(point11);
        bitmapArray11.removeAll(bitmapArray11);
        colorArray11.removeAll(colorArray11);
        rotation11.removeAll(rotation11);
        sizeArray11.removeAll(sizeArray11);
        point12.removeAll(point12);
        bitmapArray12.removeAll(bitmapArray12);
        colorArray12.removeAll(colorArray12);
        rotation12.removeAll(rotation12);
        sizeArray12.removeAll(sizeArray12);
        point13.removeAll(point13);
        bitmapArray13.removeAll(bitmapArray13);
        colorArray13.removeAll(colorArray13);
        rotation13.removeAll(rotation13);
        sizeArray13.removeAll(sizeArray13);
        point14.removeAll(point14);
        bitmapArray14.removeAll(bitmapArray14);
        colorArray14.removeAll(colorArray14);
        rotation14.removeAll(rotation14);
        sizeArray14.removeAll(sizeArray14);
        point15.removeAll(point15);
        bitmapArray15.removeAll(bitmapArray15);
        colorArray15.removeAll(colorArray15);
        rotation15.removeAll(rotation15);
        sizeArray15.removeAll(sizeArray15);
        point16.removeAll(point16);
        bitmapArray16.removeAll(bitmapArray16);
        colorArray16.removeAll(colorArray16);
        rotation16.removeAll(rotation16);
        sizeArray16.removeAll(sizeArray16);
        bitmapCount.removeAll(bitmapCount);
        galleryCount.removeAll(galleryCount);
    }

    /**
     * Sets the draw mode.
     *
     * @param mode the new draw mode
     */
    public void setDrawMode(TouchMode mode) {
        // Setting the current mode again is ignored, so the matrix is only rebuilt on a real
        // change.
        if (mode != mTouchMode) {
            mTouchMode = mode;
            onDrawModeChanged();
        }
    }

    public void setOnDrawStartListener(OnDrawStartListener listener) {
        // The listener is kept until it is replaced; touch_start checks for null, so passing null
        // stops notifications.
        mDrawListener = listener;
    }

    /**
     * Set the Paint...
     *
     * @param paint Paint
     */
    public void setPaint(Paint paint) {
        // Copies the settings of paint into the existing mPaint instead of keeping the caller's
        // object, so later changes to that object do not carry over.
        mPaint.set(paint);
    }

    /**
     * Places one sprite in gallery id at (x, y), truncated to whole pixels. It appends a random
     * rotation from 0 to 359, a random variant from 0 to 4, a random size and a random palette
     * index from 0 to 5, so the five lists grow together. The size runs from 25 up to 25 plus a
     * third of the first variant's width, exclusive: a 150 pixel wide first variant gives 25 to
     * 74. It also sets the shared alpha, cancels any pending undo request and remembers id for
     * NoOfBitmapsDrawn.
     */
    public void setValues(float x, float y, int bitmapAlpha, int id) {
        galleryId = id;
        alpha = bitmapAlpha;
        count = 0;
        touchX = x;
        touchY = y;
        Point p = new Point((int) touchX, (int) touchY);
        // Ids outside 0 to 16 add nothing, but alpha, count and galleryId are still updated above.
        switch (id) {
            case 0:
                rotation0.add(random(360, 0));
                bitmapArray0.add(random(bokehBitmap0.length, 0));
                sizeArray0.add(random((int) (bokehBitmap0[0].getWidth() / 3f), 25));
                colorArray0.add(random(color.length, 0));
                point0.add(p);
                break;

            case 1:
                rotation1.add(random(360, 0));
                bitmapArray1.add(random(bokehBitmap1.length, 0));
                sizeArray1.add(random((int) (bokehBitmap1[0].getWidth() / 3f), 25));
                colorArray1.add(random(color.length, 0));
                point1.add(p);
                break;
            case 2:
                rotation2.add(random(360, 0));
                bitmapArray2.add(random(bokehBitmap2.length, 0));
                sizeArray2.add(random((int) (bokehBitmap2[0].getWidth() / 3f), 25));
                colorArray2.add(random(color.length, 0));
                point2.add(p);
                break;
            case 3:
                rotation3.add(random(360, 0));
                bitmapArray3.add(random(bokehBitmap3.length, 0));
                sizeArray3.add(random((int) (bokehBitmap3[0].getWidth() / 3f), 25));
                colorArray3.add(random(color.length, 0));
                point3.add(p);
                break;
            case 4:
                rotation4.add(random(360, 0));
                bitmapArray4.add(random(bokehBitmap4.length, 0));
                sizeArray4.add(random((int) (bokehBitmap4[0].getWidth() / 3f), 25));
                colorArray4.add(random(color.length, 0));
                point4.add(p);
                break;
            case 5:
                rotation5.add(random(360, 0));
                bitmapArray5.add(random(bokehBitmap5.length, 0));
                sizeArray5.add(random((int) (bokehBitmap5[0].getWidth() / 3f), 25));
                colorArray5.add(random(color.length, 0));
                point5.add(p);
                break;
            case 6:
                rotation6.add(random(360, 0));
                bitmapArray6.add(random(bokehBitmap6.length, 0));
                sizeArray6.add(random((int) (bokehBitmap6[0].getWidth() / 3f), 25));
                colorArray6.add(random(color.length, 0));
                point6.add(p);
                break;
            case 7:
                rotation7.add(random(360, 0));
                bitmapArray7.add(random(bokehBitmap7.length, 0));
                sizeArray7.add(random((int) (bokehBitmap7[0].getWidth() / 3f), 25));
                colorArray7.add(random(color.length, 0));
                point7.add(p);
                break;
            case 8:
                rotation8.add(random(360, 0));
                bitmapArray8.add(random(bokehBitmap8.length, 0));
                sizeArray8.add(random((int) (bokehBitmap8[0].getWidth() / 3f), 25));
                colorArray8.add(random(color.length, 0));
                point8.add(p);
                break;
            case 9:
                rotation9.add(random(360, 0));
                bitmapArray9.add(random(bokehBitmap9.length, 0));
                sizeArray9.add(random((int) (bokehBitmap9[0].getWidth() / 3f), 25));
                colorArray9.add(random(color.length, 0));
                point9.add(p);
                break;
            case 10:
                rotation10.add(random(360, 0));
                bitmapArray10.add(random(bokehBitmap10.length, 0));
                sizeArray10.add(random((int) (bokehBitmap10[0].getWidth() / 3f), 25));
                colorArray10.add(random(color.length, 0));
                point10.add(p);
                break;
            case 11:
                rotation11.add(random(360, 0));
                bitmapArray11.add(random(bokehBitmap11.length, 0));
                sizeArray11.add(random((int) (bokehBitmap11[0].getWidth() / 3f), 25));
                colorArray11.add(random(color.length, 0));
                point11.add(p);
                break;
            case 12:
                rotation12.add(random(360, 0));
                bitmapArray12.add(random(bokehBitmap12.length, 0));
                sizeArray12.add(random((int) (bokehBitmap12[0].getWidth() / 3f), 25));
                colorArray12.add(random(color.length, 0));
                point12.add(p);
                break;
            case 13:
                rotation13.add(random(360, 0));
                bitmapArray13.add(random(bokehBitmap13.length, 0));
                sizeArray13.add(random((int) (bokehBitmap13[0].getWidth() / 3f), 25));
                colorArray13.add(random(color.length, 0));
                point13.add(p);
                break;
            case 14:
                rotation14.add(random(360, 0));
                bitmapArray14.add(random(bokehBitmap14.length, 0));
                sizeArray14.add(random((int) (bokehBitmap14[0].getWidth() / 3f), 25));
                colorArray14.add(random(color.length, 0));
                point14.add(p);
                break;
            case 15:
                rotation15.add(random(360, 0));
                bitmapArray15.add(random(bokehBitmap15.length, 0));
                sizeArray15.add(random((int) (bokehBitmap15[0].getWidth() / 3f), 25));
                colorArray15.add(random(color.length, 0));
                point15.add(p);
                break;
            case 16:
                rotation16.add(random(360, 0));
                bitmapArray16.add(random(bokehBitmap16.length, 0));
                sizeArray16.add(random((int) (bokehBitmap16[0].getWidth() / 3f), 25));
                colorArray16.add(random(color.length, 0));
                point16.add(p);
                break;
        }
        // The redraw shows the new sprite, and the new alpha applies to every sprite already
        // placed.
        invalidate();
    }

    public void setalpha(int progress) {
        // The value goes straight to Paint.setAlpha in the next onDraw, which uses 0 to 255 and
        // applies it to every sprite at once.
        alpha = progress;
        invalidate();
    }

    /**
     * Called from touch_start at the beginning of each DRAW-mode gesture, before any movement is
     * tracked.
     */
    public interface OnDrawStartListener {
        void onDrawStart();
    }

    /**
     * Chooses who handles touches: IMAGE forwards them to the superclass, and DRAW keeps
     * single-finger gestures in this view.
     */
    public enum TouchMode {
        IMAGE, DRAW
    }
}
