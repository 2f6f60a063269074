/*
 * Checks the editor's tool bar on a 300x200 photo with no active network: which tool button is
 * marked, what Next hands to EffectActivity, and how Back asks before leaving. Offline, the
 * Sticker tool is used through folder_layout and sticker_layout, whose first sticker draws hats1.
 * Every click runs the main looper before the test goes on.
 */
package com.telrania.snaptic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrania.snaptic.textSticker.StickerViewLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The tool bar's marks, Next into EffectActivity, and Back's question; offline, on a 300x200 photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolBarTest {

    private EditImageActivity editor;

    @Before
    public void openOffline() throws Exception {
        editor = Editors.start(Editors.photo(300, 200));
        // Clearing the active network makes the app see itself offline.
        shadowOf(editor.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    @Test
    public void eachToolMarksItsOwnButton() {
        // icon4, the Next button, is left out; tools[i], icons[i] and labels[i] belong together.
        int[] tools = {R.id.icon1, R.id.icon2, R.id.icon3, R.id.icon5, R.id.icon6};
        int[] icons = {R.id.b, R.id.s, R.id.e, R.id.t, R.id.st};
        int[] labels = {R.id.b_textV, R.id.s_textV, R.id.e_textV, R.id.t_textV, R.id.st_textV};
        for (int i = 0; i < tools.length; i++) {
            click(tools[i]);
            for (int j = 0; j < tools.length; j++) {
                // After tool i is clicked only its icon and label are blue; every other one is
                // black.
                int colour = i == j ? Color.BLUE : Color.BLACK;
                assertEquals(new PorterDuffColorFilter(colour, PorterDuff.Mode.SRC_ATOP),
                        ((ImageView) editor.findViewById(icons[j])).getColorFilter());
                assertEquals(colour, ((TextView) editor.findViewById(labels[j])).getCurrentTextColor());
            }
        }
    }

    @Test
    public void nextFlattensPhotoAndStickersWithoutHandlesIntoEffectActivity() {
        // A text sticker (200x80 at 50,60), then the first hat of the first pack (hats1, 96x96 at
        // 102,52), both centred on the photo and both still showing their handles.
        click(R.id.icon5);
        click(R.id.addbutton);
        click(R.id.icon6);
        ((ViewGroup) editor.findViewById(R.id.folder_layout)).getChildAt(0).performClick();
        ((ViewGroup) editor.findViewById(R.id.sticker_layout)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        // icon4 is Next, which flattens the photo with its stickers.
        click(R.id.icon4);

        // The flattened result is kept in a static field for the next screen.
        Bitmap result = EditImageActivity.resultantBitmap;
        // The photo with the hat and the text sticker drawn where they lie, and nothing else.
        Bitmap expected = SelectphotoActivity.cImg.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(expected);
        // hats1 is 96x96, so centring it on 300x200 puts it at (300-96)/2 = 102 and (200-96)/2 =
        // 52.
        canvas.drawBitmap(BitmapFactory.decodeResource(editor.getResources(), R.drawable.hats1), 102, 52, null);
        ((StickerViewLayout) editor.findViewById(R.id.mainstickerview)).getCurrentSticker().draw(canvas);
        // sameAs compares every pixel, so a handle left on either sticker would fail here.
        assertTrue(expected.sameAs(result));

        // Next starts EffectActivity for a result and finishes the editor.
        Intent open = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(EffectActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(editor.isFinishing());
        EffectActivity effect = Robolectric.buildActivity(EffectActivity.class, open).setup().get();
        ViewGroup content = (ViewGroup) effect.findViewById(android.R.id.content);
        // The effect screen must show the very bitmap object Next produced, not a copy.
        assertSame(result, ((BitmapDrawable) ((ImageView) content.getChildAt(0)).getDrawable()).getBitmap());
    }

    @Test
    public void backAsksAndOnlyYesLeaves() {
        // Back shows an exit question instead of leaving.
        editor.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you really want to exit?",
                ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        // No dismisses the question and the editor stays open.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(exit.isShowing());
        assertFalse(editor.isFinishing());

        editor.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
