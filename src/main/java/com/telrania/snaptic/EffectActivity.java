/*
 * Builds its only view in code, with no layout file, and fills the whole screen with that one
 * image.
 */
package com.telrania.snaptic;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the finished picture that EditImageActivity left in resultantBitmap.
 */
public class EffectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        // The static field is read once here, so a picture set after onCreate does not appear
        // until the activity is created again.
        image.setImageBitmap(EditImageActivity.resultantBitmap);
        setContentView(image);
    }
}
