package com.telrania.snaptic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

/**
 * Launcher screen. It asks the system for a photo, keeps it in cImg scaled down to fit the screen
 * and opens EditImageActivity on it. It has no layout of its own and finishes once the photo has
 * been chosen or the choice was cancelled.
 */
public class SelectphotoActivity extends Activity {
    private static final int PICK_PHOTO = 1;

    /**
     * The photo being edited, read by EditImageActivity in onCreate.
     */
    public static Bitmap cImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the request is still pending, so it is made only once.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Bitmap photo = loadPhoto(data.getData());
            if (photo != null) {
                cImg = photo;
                startActivity(new Intent(this, EditImageActivity.class));
            } else {
                Toast.makeText(this, "Could not open the photo", Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }

    /**
     * Decodes the photo at uri, scaled down keeping its aspect when it is larger than the room the
     * editor gives it: the screen's width, and the height between the editor's top margin (a sixth
     * of the screen height) and its tool bar. Returns null when it cannot be read or is not an image.
     */
    private Bitmap loadPhoto(Uri uri) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int room = metrics.heightPixels - metrics.heightPixels / 6 - getResources().getDimensionPixelSize(R.dimen.tool_bar_height);
        float scale = Math.min((float) metrics.widthPixels / bitmap.getWidth(), (float) room / bitmap.getHeight());
        if (scale < 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        return bitmap;
    }
}
