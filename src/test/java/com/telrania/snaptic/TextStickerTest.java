/*
 * Checks the text tool on a 300x200 photo: adding a text sticker, editing it by double tap,
 * styling it from the tool's buttons, bars and dialogs, and deleting it by its handle. Each test
 * starts with the tool open. State is read from the layer's current sticker and from pixels, by
 * drawing a sticker or view into a fresh bitmap and comparing the ARGB arrays. Touches go straight
 * to the layer as down and up pairs, and the main looper is run after each action so posted work
 * and dialogs take effect.
 */
package com.telrania.snaptic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;

import com.telrania.snaptic.textSticker.Sticker;
import com.telrania.snaptic.textSticker.StickerViewLayout;
import com.telrania.snaptic.textSticker.TextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The text tool: adding, editing, styling and deleting text stickers on the 300x200 text layer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextStickerTest {

    private EditImageActivity editor;
    /**
     * Holds the text stickers; its current sticker is the one the tool's controls act on.
     */
    private StickerViewLayout layer;

    @Before
    public void openTextTool() throws Exception {
        editor = Editors.start(Editors.photo(300, 200));
        layer = (StickerViewLayout) editor.findViewById(R.id.mainstickerview);
        // icon5 opens the text tool.
        click(R.id.icon5);
    }

    @Test
    public void addThenDoubleTapUpdatesTheTextAndClosingTheToolKeepsIt() {
        assertEquals(View.VISIBLE, editor.findViewById(R.id.textbuttonsscroll).getVisibility());
        click(R.id.addbutton);
        // Adding shows a hint toast and makes the new sticker current, with the default text
        // Hello, world!.
        assertEquals("Double tap sticker to edit text", ShadowToast.getTextOfLatestToast());
        TextSticker sticker = (TextSticker) layer.getCurrentSticker();
        assertEquals("Hello, world!", sticker.getText());

        // Two taps at the layer's centre, where the centred sticker lies, make the double tap that
        // opens the edit dialog filled with the current text.
        tap(150, 100);
        tap(150, 100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = (EditText) dialog.findViewById(R.id.dialogEditText);
        assertEquals("Hello, world!", input.getText().toString());
        input.setText("Holiday");
        assertEquals("Update Text", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Holiday", sticker.getText());

        // removetext closes the tool's controls and itself; the sticker stays current and still
        // draws on the layer.
        click(R.id.removetext);
        assertEquals(View.GONE, editor.findViewById(R.id.textbuttonsscroll).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.removetext).getVisibility());
        assertSame(sticker, layer.getCurrentSticker());
        assertFalse(isBlank(drawn(layer)));
    }

    @Test
    public void eachStyleControlChangesTheCurrentSticker() {
        click(R.id.addbutton);
        Sticker sticker = layer.getCurrentSticker();
        // before always holds the previous drawing, so each control must change the sticker as
        // already restyled by the ones before it.
        int[] before = drawn(sticker);
        for (int button : new int[]{R.id.boldbutton, R.id.italicbutton, R.id.underlinebutton}) {
            click(button);
            int[] after = drawn(sticker);
            assertFalse(Arrays.equals(before, after));
            before = after;
        }
        // Each panel button opens its own panel only; its bar then restyles the sticker.
        int[] panels = {R.id.shadowlayout, R.id.opacitylayout, R.id.sizelayout};
        // Each row is a panel button, its bar, and the progress set on that bar.
        int[][] controls = {{R.id.textshadow, R.id.shadowbar, 80}, {R.id.textopacity, R.id.opacitybar, 120},
                {R.id.textsize, R.id.sizebar, 50}};
        for (int i = 0; i < controls.length; i++) {
            click(controls[i][0]);
            for (int j = 0; j < panels.length; j++) {
                // Only panel i is visible; the other two are gone.
                assertEquals(i == j ? View.VISIBLE : View.GONE, editor.findViewById(panels[j]).getVisibility());
            }
            ((SeekBar) editor.findViewById(controls[i][1])).setProgress(controls[i][2]);
            int[] after = drawn(sticker);
            assertFalse(Arrays.equals(before, after));
            before = after;
        }
    }

    @Test
    public void chosenFontAndColourReachTheSticker() {
        click(R.id.addbutton);
        TextSticker sticker = (TextSticker) layer.getCurrentSticker();
        // The drawing before any change, to show that font and colour together alter it.
        int[] plain = drawn(sticker);

        click(R.id.textfont);
        AlertDialog fonts = (AlertDialog) ShadowDialog.getLatestDialog();
        // The font dialog lists fonts by name; the test presses no button after choosing one.
        choose(fonts.getListView(), "Neon");
        click(R.id.textcolorbutton);
        AlertDialog colours = (AlertDialog) ShadowDialog.getLatestDialog();
        // The colour button must open a dialog of its own, not the font list again.
        assertNotSame(fonts, colours);
        // Rows are labelled #RRGGBB, so #FF0000 is pure red.
        choose(colours.getListView(), "#FF0000");
        colours.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Built with the same drawable, text, Neon.ttf face, resized text and red, then given the
        // same matrix, so equal pixels show that exactly the chosen font and colour were applied.
        TextSticker expected = new TextSticker(editor).setDrawable(sticker.getDrawable()).setText("Hello, world!")
                .setTypeface(Typeface.createFromAsset(editor.getAssets(), "Neon.ttf")).resizeText()
                .setTextColor(Color.RED);
        expected.setMatrix(sticker.getMatrix());
        int[] styled = drawn(sticker);
        assertArrayEquals(drawn(expected), styled);
        assertFalse(Arrays.equals(plain, styled));
    }

    @Test
    public void deleteHandleRemovesTheStickerAndThenEachControlOnlySaysSo() {
        click(R.id.addbutton);
        // The delete handle sits on the sticker's right-top corner; the 200x80 sticker is centred.
        tap(250, 60);
        // Centred on 300x200, the 200x80 sticker spans x 50 to 250 and y 60 to 140, so (250, 60)
        // is its right-top corner; the tap removes it and leaves the layer transparent.
        assertNull(layer.getCurrentSticker());
        assertTrue(isBlank(drawn(layer)));

        // Kept to show that none of the controls below opens a dialog once no sticker is left.
        Object dialog = ShadowDialog.getLatestDialog();
        int[] controls = {R.id.boldbutton, R.id.italicbutton, R.id.underlinebutton, R.id.textfont,
                R.id.textcolorbutton, R.id.textshadow, R.id.textopacity, R.id.textsize};
        for (int control : controls) {
            // Cleared each round so the count shows one toast per click, not a running total.
            ShadowToast.reset();
            click(control);
            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals("please add text sticker", ShadowToast.getTextOfLatestToast());
        }
        assertSame(dialog, ShadowDialog.getLatestDialog());
        for (int panel : new int[]{R.id.shadowlayout, R.id.opacitylayout, R.id.sizelayout}) {
            assertEquals(View.GONE, editor.findViewById(panel).getVisibility());
        }
    }

    /**
     * Runs the main looper after the click so posted work and toasts land before the test checks.
     */
    private void click(int id) {
        editor.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A finger down and up at (x, y) on the text layer; two taps in a row make a double tap. */
    private void tap(float x, float y) {
        // Both events share the down time; the up comes 50 ms later at the same point, which reads
        // as a tap, not a drag.
        long time = SystemClock.uptimeMillis();
        layer.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        // The pause parts this tap from the next one.
        SystemClock.sleep(100);
    }

    /** Clicks the row of the dialog's list whose text is label, as the dialog's list would. */
    private static void choose(ListView list, String label) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Rows are matched by the item's text, so spans on a label do not matter.
            if (adapter.getItem(i).toString().equals(label)) {
                // performItemClick runs the list's item listener as a real tap on the row would.
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Fails the test when no row has that text.
        throw new AssertionError("no row " + label);
    }

    private int[] drawn(Sticker sticker) {
        // Sized to the layer, so the sticker lands where it lies on the layer.
        Bitmap bitmap = Bitmap.createBitmap(layer.getWidth(), layer.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(bitmap));
        return pixels(bitmap);
    }

    private int[] drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return pixels(bitmap);
    }

    private static int[] pixels(Bitmap bitmap) {
        // One int per pixel, row after row, with the bitmap width as stride.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    /**
     * A new ARGB_8888 bitmap starts fully transparent, all zeros, so any non-zero pixel means
     * something was drawn.
     */
    private static boolean isBlank(int[] pixels) {
        for (int pixel : pixels) {
            if (pixel != 0) {
                return false;
            }
        }
        return true;
    }
}
