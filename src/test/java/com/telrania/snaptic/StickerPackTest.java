/*
 * Works the sticker tool with no active network: each of the ten packs is opened through openPack,
 * each thumbnail tapped, and the new StickerView must be both the last child of sticker_cont and
 * the last entry of the activity's private mViews list, read by reflection. Placing a sticker
 * closes the panels, so every placement starts with a fresh tap on icon6. The other two tests
 * check that only the sticker in edit, the newest or the last one touched, answers its delete
 * handle, and that touching a sticker moves it to the end of mViews.
 */
package com.telrania.snaptic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.telrania.snaptic.view.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The Sticker tool offline: the bundled packs, and placing, editing and deleting image stickers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerPackTest {

    /** Half the size of the delete handle is 16 px; this offset lands on the handle but off the bitmap. */
    private static final int OFF_BITMAP = 8;

    private EditImageActivity editor;
    private ViewGroup cont;

    @Before
    public void openOffline() throws Exception {
        editor = Editors.start(Editors.photo(400, 300));
        // Set after the editor is up but before any sticker tap, so every pack is opened with no
        // network present.
        shadowOf((ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        cont = editor.findViewById(R.id.sticker_cont);
    }

    /**
     * The three arrays run in the order of the folder buttons, so index p of each one names the
     * same pack.
     */
    @Test
    public void everyPackOpensItsStripAndEachThumbnailPlacesItsDrawable() {
        String[] names = {"hats\\d+", "heart_patern\\d+", "heart\\d+", "insects\\d+", "msg\\d+", "rose\\d+", "bow\\d+",
                "(beard|mustache)\\d+_result", "(ear|nose)\\d+_result", "hair\\d+"};
        int[][] packs = {editor.hatsimages, editor.heart_paternArray, editor.heartArray, editor.insectsArray,
                editor.msgArray, editor.roseArray, editor.bowArray, editor.beard_paternArray, editor.funnyArray, editor.hairArray};
        // These sizes sum to 177, the final child count checked below.
        int[] sizes = {13, 25, 10, 19, 18, 10, 18, 30, 20, 14};

        // Opening a pack and then tapping stcancel must close the panels without placing anything.
        openPack(0);
        editor.findViewById(R.id.stcancel).performClick();
        assertPanelsClosed();
        assertEquals(0, cont.getChildCount());

        for (int p = 0; p < packs.length; p++) {
            ViewGroup strip = openPack(p);
            assertEquals(sizes[p], strip.getChildCount());
            for (int i = 0; i < sizes[p]; i++) {
                // Checks that the drawable backing thumbnail i belongs to the pack being tested
                // before it is placed.
                assertTrue(editor.getResources().getResourceEntryName(packs[p][i]).matches(names[p]));
                strip.getChildAt(i).performClick();
                // Runs posted work so the sticker is attached and laid out before the last child
                // is read and drawn.
                ShadowLooper.idleMainLooper();
                StickerView sticker = (StickerView) cont.getChildAt(cont.getChildCount() - 1);
                assertSame(sticker, views().get(views().size() - 1));
                Bitmap drawable = BitmapFactory.decodeResource(editor.getResources(), packs[p][i]);
                // The sticker's centre pixel must match the drawable's centre pixel, which ties
                // each thumbnail to its own image.
                assertEquals(drawable.getPixel(drawable.getWidth() / 2, drawable.getHeight() / 2),
                        drawn(sticker).getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2));
                assertPanelsClosed();
            }
        }
        // Every thumbnail tap added exactly one sticker and none was removed, so the count equals
        // the sum of the sizes.
        assertEquals(177, cont.getChildCount());
        assertEquals(177, views().size());
    }

    @Test
    public void secondStickerTakesTheEditAndItsDeleteHandleRemovesIt() {
        StickerView first = place(5, 0);
        StickerView second = place(5, 1);

        // The first sticker is no longer in edit once the second is placed, so tapping its handle
        // removes nothing.
        tapDeleteHandle(first, 0, 0);
        assertEquals(2, cont.getChildCount());

        // Neither sticker has moved, so an offset of (0, 0) finds the handle.
        tapDeleteHandle(second, 0, 0);
        assertEquals(1, cont.getChildCount());
        assertSame(first, cont.getChildAt(0));
        assertEquals(1, views().size());
        assertSame(first, views().get(0));
    }

    @Test
    public void touchOnLowerStickerDragsItLastAndIntoEdit() {
        StickerView lower = place(6, 0);
        StickerView upper = place(6, 1);

        float cx = lower.getWidth() / 2f;
        float cy = lower.getHeight() / 2f;
        // Touch down at the lower sticker's centre and drag by (20, 10) to put it in edit and move
        // it.
        touch(lower, MotionEvent.ACTION_DOWN, cx, cy);
        touch(lower, MotionEvent.ACTION_MOVE, cx + 20, cy + 10);
        touch(lower, MotionEvent.ACTION_UP, cx + 20, cy + 10);
        assertSame(upper, views().get(0));
        assertSame(lower, views().get(1));

        // The upper sticker lost the edit to the lower one, so its handle does nothing.
        tapDeleteHandle(upper, 0, 0);
        assertEquals(2, views().size());
        // The lower sticker's handle has moved with it by (20, 10), so a tap at its old place
        // misses.
        tapDeleteHandle(lower, 0, 0);
        assertEquals(2, views().size());
        tapDeleteHandle(lower, 20, 10);
        assertFalse(views().contains(lower));
        assertEquals(1, cont.getChildCount());
    }

    /** Opens pack p from a fresh tap on the Sticker tool and returns its thumbnail strip. */
    private ViewGroup openPack(int p) {
        // Placing a sticker closes the panels, so every call taps icon6 again to reopen them.
        editor.findViewById(R.id.icon6).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.sticker_data).getVisibility());
        ViewGroup folders = editor.findViewById(R.id.folder_layout);
        // Ten folder buttons, one per pack, in the order the first test lists them.
        assertEquals(10, folders.getChildCount());
        folders.getChildAt(p).performClick();
        ViewGroup scroll = editor.findViewById(R.id.sticker_scroll);
        assertEquals(View.VISIBLE, scroll.getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.stcancel).getVisibility());
        assertEquals(1, scroll.getChildCount());
        // The thumbnail strip sits three levels down inside the scroll's only child, so any change
        // to that nesting breaks this cast.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) scroll.getChildAt(0)).getChildAt(0)).getChildAt(0);
    }

    private StickerView place(int pack, int index) {
        openPack(pack).getChildAt(index).performClick();
        ShadowLooper.idleMainLooper();
        // The newest sticker is taken to be the last child of sticker_cont.
        return (StickerView) cont.getChildAt(cont.getChildCount() - 1);
    }

    /** The activity's private list of placed stickers, which the screen does not show. */
    private List<View> views() {
        return ReflectionHelpers.getField(editor, "mViews");
    }

    private static Bitmap drawn(View view) {
        // Needs a view that has been laid out: createBitmap throws for a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void assertPanelsClosed() {
        assertEquals(View.GONE, editor.findViewById(R.id.sticker_data).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.sticker_scroll).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.stcancel).getVisibility());
    }

    /** Taps the delete handle of a 96 px sticker centred in its view and then moved by (dx, dy). */
    private static void tapDeleteHandle(StickerView sticker, float dx, float dy) {
        // For a 200 px wide view the bitmap's left edge is at (200 - 96) / 2 = 52, so the tap
        // lands at 44, 8 px outside the bitmap but within the handle's 16 px half-size.
        float x = (sticker.getWidth() - 96) / 2f + dx - OFF_BITMAP;
        float y = (sticker.getHeight() - 96) / 2f + dy - OFF_BITMAP;
        touch(sticker, MotionEvent.ACTION_DOWN, x, y);
        touch(sticker, MotionEvent.ACTION_UP, x, y);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event is recycled once dispatched, so the view must not keep a reference to it.
        event.recycle();
    }
}
