package com.telrania.snaptic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/** Starts the app from its launcher as a user would, answering the photo request with a file. */
public final class Editors {

    private Editors() {
    }

    /** Writes a PNG of the given size, left half red and right half blue, and returns its file. */
    public static File photo(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, x < width / 2 ? Color.RED : Color.BLUE);
            }
        }
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens SelectphotoActivity, answers its request with the file and opens the editor. */
    public static EditImageActivity start(File photo) {
        SelectphotoActivity select = Robolectric.buildActivity(SelectphotoActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(select);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent open = shadow.getNextStartedActivity();
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        return editor;
    }
}
