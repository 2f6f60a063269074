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
     * Decodes the photo at uri, scaled down keeping its aspect to fit the screen when it is
     * larger. Returns null when it cannot be read or is not an image.
     */
    private Bitmap loadPhoto(Uri uri) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int maxWidth = Math.max(1, metrics.widthPixels);
        int maxHeight = Math.max(1, metrics.heightPixels);
        try {
            // A first pass reads only the size, so a large photo can be decoded subsampled.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(uri, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            // Halving stays allowed while the result is still at least as large as the fitted size.
            int sample = 1;
            while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = decode(uri, options);
            if (bitmap == null) {
                return null;
            }

            float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
            if (scale < 1) {
                int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
                int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            return bitmap;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("No stream for " + uri);
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
