/*
 * Opens the editor from a made photo and checks how the canvas container is sized against the
 * picked bitmap, which SelectphotoActivity keeps in its static cImg. A 200x150 photo is shown at
 * its own size, and a 300x900 portrait one is scaled, keeping its shape, so that the canvas ends
 * right where the tool bar begins.
 */
package com.telrania.snaptic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void pickedPhotoOpensTheEditorWithTheCanvasSizedToIt() throws Exception {
        EditImageActivity editor = Editors.start(Editors.photo(200, 150));

        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.backView)).getDrawable()).getBitmap();
        // The back view must show the very cImg object, and its width of 200 shows it was not
        // scaled.
        assertSame(SelectphotoActivity.cImg, shown);
        assertEquals(200, shown.getWidth());
        View container = editor.findViewById(R.id.container);
        assertEquals(200, container.getWidth());
        assertEquals(150, container.getHeight());
    }

    @Test
    public void tallPortraitPhotoIsScaledToEndAboveTheToolBar() throws Exception {
        EditImageActivity editor = Editors.start(Editors.photo(300, 900));

        Bitmap photo = SelectphotoActivity.cImg;
        int[] canvas = new int[2];
        int[] toolBar = new int[2];
        editor.findViewById(R.id.container).getLocationInWindow(canvas);
        editor.findViewById(R.id.panel).getLocationInWindow(toolBar);
        // In window coordinates the canvas top plus the photo height must equal the tool bar's top
        // edge.
        assertEquals(toolBar[1], canvas[1] + photo.getHeight());
        // 300 / 900 is about 0.333; the 0.01 tolerance absorbs rounding from scaling to whole
        // pixels.
        assertEquals(300f / 900, (float) photo.getWidth() / photo.getHeight(), 0.01f);
    }
}
