/*
 * Keeps an ordered list of stickers, drawn first to last, and one current sticker whose frame and
 * corner handles are drawn and hit-tested. A touch-down is offered to a handle first (MODE_ICON,
 * after which moves and the lift go to that handle's StickerIconEvent), then to the topmost
 * sticker under the finger (MODE_DRAG). rememberDownState snapshots the current sticker's matrix,
 * centre and the touch's distance and angle from it at touch-down. Both dragging and
 * zoomAndRotateCurrentSticker rebuild the matrix from that snapshot on every move instead of
 * adding step by step. The listener hears of adds, deletes, taps, double taps, finished drags and
 * flips.
 */
package com.telrania.snaptic.textSticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The text layer over the photo. It draws its stickers (later ones on top) and lets the user
 * move the current one, or work its corner handles. A touch beside every sticker and handle is
 * not taken, so it reaches the views below.
 */
public class StickerViewLayout extends FrameLayout {

    /** Callbacks for what happens to the stickers. */
    public interface OnStickerOperationListener {

        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerNotClicked();
    }

    /**
     * No gesture in progress, or a gesture whose moves are ignored.
     */
    private static final int MODE_NONE = 0;
    /**
     * The finger went down on a sticker, which then follows it.
     */
    private static final int MODE_DRAG = 1;
    /**
     * The finger went down on a handle, whose StickerIconEvent gets the moves and the lift.
     */
    private static final int MODE_ICON = 2;

    /**
     * Index 0 is drawn first, at the bottom; findSticker scans from the end so the sticker drawn
     * last wins a hit.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The current sticker's matrix as it was at touch-down; each move starts again from it, so the
     * offset applied is always the total since down.
     */
    private final Matrix downMatrix = new Matrix();
    /**
     * Scratch matrix reused on each move; Sticker.setMatrix copies it, so the sticker never holds
     * this object.
     */
    private final Matrix moveMatrix = new Matrix();
    /**
     * Distance in pixels, scaled for the screen density, that a finger must travel before a press
     * on a sticker becomes a drag.
     */
    private final int touchSlop;
    private Sticker currentSticker;
    private OnStickerOperationListener listener;
    private boolean locked;
    private boolean constrained;

    private int mode = MODE_NONE;
    private BitmapStickerIcon currentIcon;
    /**
     * Becomes true once the finger passes touchSlop; on lift it decides between a finished drag
     * and a tap.
     */
    private boolean moved;
    private float downX, downY;
    /**
     * Replaced by a new PointF on each rememberDownState; zoomAndRotateCurrentSticker pivots on
     * it.
     */
    private PointF downCenter = new PointF();
    private float downDistance, downAngle;
    /**
     * Sticker and event time of the last single tap, used to spot a second tap on the same
     * sticker.
     */
    private Sticker lastTapSticker;
    private long lastTapTime;

    public StickerViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips its own onDraw by default; without this the stickers, frame and
        // handles would never be drawn.
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
        borderPaint.setColor(0xFF888888);
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return listener;
    }

    /** The handles drawn at the current sticker's corners. */
    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        // The list is copied, so later changes to the caller's list do not affect the layer.
        this.icons.addAll(icons);
        invalidate();
    }

    /** true keeps the stickers' centres inside the layer while they are dragged. */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    /** true draws no frame or handles and takes no touches. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    /**
     * Adds the sticker on top, centred in the layer and scaled down to fit if it is larger, and
     * makes it the current sticker.
     */
    public void addSticker(Sticker sticker) {
        Matrix matrix = new Matrix();
        int w = sticker.getWidth();
        int h = sticker.getHeight();
        // Before layout the layer is 0 x 0, and a sticker may be empty; then the matrix stays
        // identity and the sticker sits unscaled at 0,0.
        if (getWidth() > 0 && getHeight() > 0 && w > 0 && h > 0) {
            // The outer min with 1 only ever shrinks. Example: layer 1000 x 500 and sticker 2000 x
            // 400 give min(0.5, 1.25) = 0.5, so the sticker becomes 1000 x 200 and is shifted by
            // (0, 150).
            float scale = Math.min(1f, Math.min((float) getWidth() / w, (float) getHeight() / h));
            matrix.postScale(scale, scale);
            matrix.postTranslate((getWidth() - w * scale) / 2f, (getHeight() - h * scale) / 2f);
        }
        sticker.setMatrix(matrix);
        stickers.add(sticker);
        currentSticker = sticker;
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        invalidate();
    }

    /** Takes the sticker out; returns false if it was not in the layer. */
    public boolean remove(Sticker sticker) {
        // A sticker not in the list leaves everything unchanged and tells the listener nothing.
        if (!stickers.remove(sticker)) {
            return false;
        }
        // Clearing the current sticker stops its frame being drawn and its handles being
        // hit-tested.
        if (currentSticker == sticker) {
            currentSticker = null;
        }
        if (listener != null) {
            listener.onStickerDeleted(sticker);
        }
        invalidate();
        return true;
    }

    public boolean removeCurrentSticker() {
        return currentSticker != null && remove(currentSticker);
    }

    /**
     * Scales the current sticker by the touch's distance from its centre and rotates it by the
     * touch's angle around it, both relative to where the touch went down.
     */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (currentSticker == null) {
            return;
        }
        float dx = event.getX() - downCenter.x;
        float dy = event.getY() - downCenter.y;
        float distance = (float) Math.hypot(dx, dy);
        // A touch-down within a pixel of the centre would make the ratio divide by almost zero,
        // and a finger on the centre would shrink the sticker to nothing, so both cases leave the
        // matrix as it was.
        if (downDistance < 1f || distance < 1f) {
            return;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        moveMatrix.set(downMatrix);
        // Scale is the ratio of distances from the centre. Example: down 100 px from the centre
        // and now 150 px gives 1.5 times the down size.
        moveMatrix.postScale(distance / downDistance, distance / downDistance, downCenter.x, downCenter.y);
        // Both steps pivot on downCenter, so the sticker's centre stays put while it grows and
        // turns with the finger.
        moveMatrix.postRotate(angle - downAngle, downCenter.x, downCenter.y);
        currentSticker.setMatrix(moveMatrix);
        invalidate();
    }

    /** Mirrors the current sticker about its centre: Sticker.FLIP_HORIZONTALLY or FLIP_VERTICALLY. */
    public void flipCurrentSticker(int direction) {
        if (currentSticker == null) {
            return;
        }
        // direction is a bit mask: 3 (both bits) flips both ways. Each call toggles, so the same
        // flip twice restores the sticker.
        if ((direction & Sticker.FLIP_HORIZONTALLY) != 0) {
            currentSticker.setFlippedHorizontally(!currentSticker.isFlippedHorizontally());
        }
        if ((direction & Sticker.FLIP_VERTICALLY) != 0) {
            currentSticker.setFlippedVertically(!currentSticker.isFlippedVertically());
        }
        invalidate();
        if (listener != null) {
            listener.onStickerFlipped(currentSticker);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // List order is paint order, so later stickers cover earlier ones.
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (locked || currentSticker == null) {
            return;
        }
        // Points come as left-top, right-top, left-bottom, right-bottom; the four lines go lt to
        // rt to rb to lb and back, so the frame follows rotation.
        float[] p = currentSticker.getMappedBoundPoints();
        canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
        canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
        canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint);
        canvas.drawLine(p[4], p[5], p[0], p[1], borderPaint);
        // The handles are moved to the corners just before drawing so they track the current
        // matrix.
        placeIcons(p);
        for (BitmapStickerIcon icon : icons) {
            icon.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on a locked layer lets every touch pass to the views below.
        if (locked) {
            return false;
        }
        int action = event.getActionMasked();
        // Only the down's return value decides whether this view gets the rest of the gesture;
        // later events always return true.
        if (action == MotionEvent.ACTION_DOWN) {
            return onActionDown(event);
        } else if (action == MotionEvent.ACTION_MOVE) {
            onActionMove(event);
        } else if (action == MotionEvent.ACTION_UP) {
            onActionUp(event);
        } else if (action == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture just ends, with no listener call; the sticker keeps whatever
            // matrix the last move gave it.
            mode = MODE_NONE;
        }
        return true;
    }

    private boolean onActionDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        moved = false;
        mode = MODE_NONE;
        // Handles are tested before stickers, so a handle lying over another sticker takes the
        // press.
        currentIcon = findIcon(downX, downY);
        if (currentIcon != null) {
            mode = MODE_ICON;
            // findIcon returns a handle only when a current sticker exists, so rememberDownState
            // has one to read.
            rememberDownState();
            if (currentIcon.getIconEvent() != null) {
                currentIcon.getIconEvent().onActionDown(this, event);
            }
            invalidate();
            return true;
        }
        Sticker touched = findSticker(downX, downY);
        if (touched == null) {
            if (listener != null) {
                listener.onStickerNotClicked();
            }
            // The current sticker stays as it was; the false return hands the gesture to the views
            // below.
            return false;
        }
        // The pressed sticker gets the frame and handles but keeps its place in the list, so its
        // drawing order does not change.
        currentSticker = touched;
        mode = MODE_DRAG;
        rememberDownState();
        if (listener != null) {
            listener.onStickerTouchedDown(touched);
        }
        invalidate();
        return true;
    }

    private void onActionMove(MotionEvent event) {
        // A handle without an event object swallows the moves and does nothing.
        if (mode == MODE_ICON && currentIcon.getIconEvent() != null) {
            currentIcon.getIconEvent().onActionMove(this, event);
        } else if (mode == MODE_DRAG && currentSticker != null) {
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            // Until the finger leaves the slop circle nothing moves. Example: slop 8 px and an
            // offset of (5, 5), about 7.1 px, is still a press. Once moved is set, small offsets
            // are applied too.
            if (!moved && Math.hypot(dx, dy) <= touchSlop) {
                return;
            }
            moved = true;
            // The sticker's centre is clamped to [0, width] x [0, height] and the offset
            // recomputed from it. Example: width 1000, centre at 950 and dx 100 give a clamped
            // 1000, so dx becomes 50.
            if (constrained) {
                dx = clamp(downCenter.x + dx, getWidth()) - downCenter.x;
                dy = clamp(downCenter.y + dy, getHeight()) - downCenter.y;
            }
            moveMatrix.set(downMatrix);
            moveMatrix.postTranslate(dx, dy);
            currentSticker.setMatrix(moveMatrix);
            invalidate();
        }
    }

    private void onActionUp(MotionEvent event) {
        if (mode == MODE_ICON && currentIcon.getIconEvent() != null) {
            currentIcon.getIconEvent().onActionUp(this, event);
        } else if (mode == MODE_DRAG && currentSticker != null && listener != null) {
            if (moved) {
                listener.onStickerDragFinished(currentSticker);
            } else {
                // A tap; a second tap on the same sticker soon enough is a double tap.
                listener.onStickerClicked(currentSticker);
                long time = event.getEventTime();
                // Event times are in milliseconds, so this compares the gap between taps with the
                // platform's double-tap timeout.
                if (lastTapSticker == currentSticker
                        && time - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
                    // Clearing the last tap makes a third quick tap count as a new first tap, not
                    // a second double tap.
                    lastTapSticker = null;
                    listener.onStickerDoubleTapped(currentSticker);
                } else {
                    lastTapSticker = currentSticker;
                    lastTapTime = time;
                }
            }
        }
        // The gesture state is reset however the gesture ended, including when no callback ran.
        mode = MODE_NONE;
        currentIcon = null;
        invalidate();
    }

    /** Remembers the current sticker's matrix and centre and the touch's place relative to it. */
    private void rememberDownState() {
        // The matrix is copied because the sticker's live matrix changes on every move.
        downMatrix.set(currentSticker.getMatrix());
        downCenter = currentSticker.getMappedCenterPoint();
        float dx = downX - downCenter.x;
        float dy = downY - downCenter.y;
        // Distance and angle of the touch from the centre are the baseline that
        // zoomAndRotateCurrentSticker divides and subtracts against.
        downDistance = (float) Math.hypot(dx, dy);
        downAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (currentSticker == null) {
            return null;
        }
        // Handle positions are otherwise only set in onDraw, so they are recomputed here from the
        // current matrix before hit-testing; the first handle in the list that contains the point
        // wins.
        placeIcons(currentSticker.getMappedBoundPoints());
        for (BitmapStickerIcon icon : icons) {
            if (icon.contains(x, y)) {
                return icon;
            }
        }
        return null;
    }

    /** The topmost sticker under (x, y), or null. */
    private Sticker findSticker(float x, float y) {
        // Back to front, so of overlapping stickers the one drawn on top is found.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private void placeIcons(float[] boundPoints) {
        for (BitmapStickerIcon icon : icons) {
            int corner = icon.getCorner();
            // getCorner picks an x, y pair from the bound points: 0 left-top, 1 right-top, 2
            // left-bottom, 3 right-bottom (indices 6 and 7).
            icon.setPosition(boundPoints[corner * 2], boundPoints[corner * 2 + 1]);
        }
    }

    private static float clamp(float value, float max) {
        // Keeps value within [0, max]; used to hold a dragged centre inside the layer.
        return Math.max(0, Math.min(max, value));
    }
}
