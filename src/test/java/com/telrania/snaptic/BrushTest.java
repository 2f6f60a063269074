package com.telrania.snaptic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.telrania.snaptic.view.BokehDrawView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Bokeh and smoke brushes on a 240x200 photo, red left of x = 120 and blue right of it. Every
 * stamp of a bokeh set has the set's one colour, and every smoke pattern is one colour, so the
 * colour on the photo tells which set or pattern was painted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrushTest {

    /** Stamp colours of bokeh set 6 (dot) and set 0 (bird), and smoke pattern fx03. */
    private static final int DOT = Color.rgb(42, 237, 65);
    private static final int BIRD = Color.rgb(237, 42, 42);
    private static final int FX03 = Color.rgb(189, 214, 91);
    /** Stamps are at most 40 px square, their top left corner at the point they were set. */
    private static final int STAMP = 40;

    private EditImageActivity editor;
    private BokehDrawView bokehView;

    @Before
    public void start() throws Exception {
        editor = Editors.start(Editors.photo(240, 200));
        bokehView = (BokehDrawView) editor.findViewById(R.id.bokehView);
    }

    @Test
    public void bokehStrokeStampsTheChosenSetOnThePhotoAndAlphaBarRestylesIt() {
        editor.findViewById(R.id.icon1).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.bokehBar).getVisibility());
        editor.findViewById(R.id.bokehEffect0).performClick();
        editor.findViewById(R.id.bokehEffect6).performClick();
        assertEquals(20, bottomMargin(R.id.bokehEffect6));
        assertEquals(0, bottomMargin(R.id.bokehEffect0));
        Bitmap before = shot();

        // The anchor jumps to each corner (100 px or more away); touch-down and one in three moves
        // stamp it.
        stroke(bokehView, 10, 10, 130, 10, 130, 120, 10, 120);

        Bitmap after = shot();
        assertTrue(stamps(after, 10, 10, DOT, 180));
        int corners = (stamps(after, 130, 10, DOT, 180) ? 1 : 0) + (stamps(after, 130, 120, DOT, 180) ? 1 : 0)
                + (stamps(after, 10, 120, DOT, 180) ? 1 : 0);
        assertEquals(1, corners);
        Rect changed = changes(before, after);
        assertTrue(changed.toString(), new Rect(10, 10, 130 + STAMP, 120 + STAMP).contains(changed));

        // The alpha bar's progress plus 90 becomes the stamps' alpha.
        ((SeekBar) editor.findViewById(R.id.alpha)).setProgress(0);
        Bitmap faded = shot();
        assertTrue(stamps(faded, 10, 10, DOT, 90));
        assertFalse(stamps(faded, 10, 10, DOT, 180));
    }

    @Test
    public void undoTakesBackOnlyTheNewestStrokeOnceAndUndoAllTakesBackEverything() {
        editor.findViewById(R.id.icon1).performClick();
        Bitmap photo = shot();
        editor.findViewById(R.id.bokehEffect6).performClick();
        stroke(bokehView, 130, 10, 130, 120, 130, 120, 130, 120);
        editor.findViewById(R.id.bokehEffect0).performClick();
        stroke(bokehView, 10, 10, 10, 120, 10, 120, 10, 120);
        Bitmap both = shot();
        assertTrue(stamps(both, 10, 120, BIRD, 180));

        bokehView.UndoCount(1);
        Bitmap undone = shot();
        // A later redraw must not pop the older stroke too.
        Bitmap redrawn = shot();
        for (Bitmap shot : new Bitmap[]{undone, redrawn}) {
            assertNull(changes(photo, shot, new Rect(0, 0, 120, 200)));
            assertNull(changes(both, shot, new Rect(120, 0, 240, 200)));
            assertTrue(stamps(shot, 130, 120, DOT, 180));
        }

        bokehView.UndoCount(-1);
        assertNull(changes(photo, shot()));
    }

    @Test
    public void smokeStrokePaintsTheChosenPatternAtTheBarsAlphaUnderTheFingerOnly() {
        editor.findViewById(R.id.icon2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.smokeBar).getVisibility());
        View front = editor.findViewById(R.id.frontView);
        assertEquals(View.VISIBLE, front.getVisibility());
        editor.findViewById(R.id.smokeEffect3).performClick();
        ((SeekBar) editor.findViewById(R.id.alpha)).setProgress(40);
        Bitmap before = shot();

        // A 40 px wide stroke along y = 100 from x = 20 to x = 100, on the red half.
        stroke(front, 20, 100, 60, 100, 100, 100);

        Bitmap after = shot();
        int painted = after.getPixel(60, 100);
        assertTrue(Integer.toHexString(painted), near(painted, blend(Color.RED, FX03, 130)));
        Rect changed = changes(before, after);
        assertTrue(changed.toString(), new Rect(0, 79, 122, 122).contains(changed));
    }

    /** Stamps add their colour times alpha to the photo, channel by channel, up to 255. */
    private static int add(int dst, int src, int alpha) {
        return Color.rgb(Math.min(255, Color.red(dst) + Math.round(Color.red(src) * alpha / 255f)),
                Math.min(255, Color.green(dst) + Math.round(Color.green(src) * alpha / 255f)),
                Math.min(255, Color.blue(dst) + Math.round(Color.blue(src) * alpha / 255f)));
    }

    /** Paints over the photo: src times alpha plus dst times (1 - alpha), channel by channel. */
    private static int blend(int dst, int src, int alpha) {
        return Color.rgb(mix(Color.red(dst), Color.red(src), alpha),
                mix(Color.green(dst), Color.green(src), alpha),
                mix(Color.blue(dst), Color.blue(src), alpha));
    }

    private static int mix(int dst, int src, int alpha) {
        return Math.round((src * alpha + dst * (255 - alpha)) / 255f);
    }

    private Bitmap shot() {
        return editor.getImg(editor.findViewById(R.id.container));
    }

    private int bottomMargin(int id) {
        return ((LinearLayout.LayoutParams) editor.findViewById(id).getLayoutParams()).bottomMargin;
    }

    /** Touches down at the first point, moves to each further one and lifts at the last. */
    private static void stroke(View view, float... xy) {
        long t = SystemClock.uptimeMillis();
        int last = xy.length - 2;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i <= last; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + last + 2, MotionEvent.ACTION_UP, xy[last], xy[last + 1], 0));
    }

    /** Whether the stamp square at (left, top) shows stamps of that colour and alpha. */
    private static boolean stamps(Bitmap shot, int left, int top, int colour, int alpha) {
        int photo = left < 120 ? Color.RED : Color.BLUE;
        return count(shot, left, top, add(photo, colour, alpha)) > 0;
    }

    /** Pixels in the stamp square at (left, top) that show the colour. */
    private static int count(Bitmap shot, int left, int top, int colour) {
        int n = 0;
        for (int x = left; x < left + STAMP; x++) {
            for (int y = top; y < top + STAMP; y++) {
                n += near(shot.getPixel(x, y), colour) ? 1 : 0;
            }
        }
        return n;
    }

    private static boolean near(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) <= 3 && Math.abs(Color.green(a) - Color.green(b)) <= 3
                && Math.abs(Color.blue(a) - Color.blue(b)) <= 3;
    }

    private static Rect changes(Bitmap a, Bitmap b) {
        return changes(a, b, new Rect(0, 0, a.getWidth(), a.getHeight()));
    }

    /** The bounds of the pixels inside the area that differ between the two, or null. */
    private static Rect changes(Bitmap a, Bitmap b, Rect area) {
        Rect changed = null;
        for (int x = area.left; x < area.right; x++) {
            for (int y = area.top; y < area.bottom; y++) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) {
                    if (changed == null) {
                        changed = new Rect(x, y, x + 1, y + 1);
                    } else {
                        changed.union(x, y, x + 1, y + 1);
                    }
                }
            }
        }
        return changed;
    }
}
