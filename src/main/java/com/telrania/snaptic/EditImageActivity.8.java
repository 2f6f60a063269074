package com.telrania.snaptic;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.telrania.snaptic.view.CircleImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import yuku.ambilwarna.AmbilWarnaDialog;

public class EditImageActivity extends Activity implements View.OnClickListener,
        View.OnTouchListener {

    private CircleImageView stcancel;
    EditText editText;
    RelativeLayout buttonbar;
    private LayoutInflater inflater;
    LinearLayout hatsLayout, insectLayout, bowLayout, heartLayout, heartsPattern, msgLayout, roseLayout;
    RelativeLayout layout;
    LinearLayout sticker_data;
    LinearLayout sticker_scroll;
    int[] roseArray = new int[]{R.drawable.rose1,R.drawable.rose2,R.drawable.rose3,R.drawable.rose4,R.drawable.rose5,
                            R.drawable.rose6,R.drawable.rose7,R.drawable.rose8,R.drawable.rose9,R.drawable.rose10};
    int colorp = 0xffffff00;
    int id = -1;
    AdView adViewG;
    int currentapiVersion;

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returning true for every action keeps this view the touch target, so MOVE and UP keep
        // arriving after DOWN. Other actions, such as CANCEL, are consumed without any call.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touch_start(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                touch_move(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                touch_up();
                break;
        }
        return true;
    }
    void openDialog(boolean supportsAlpha) {
        // colorp is only the picker's starting color. onOk sets the text color but leaves colorp
        // as it is, so each dialog opens at the same initial value.
        AmbilWarnaDialog cpd = new AmbilWarnaDialog(this, colorp, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                Toast.makeText(EditImageActivity.this.getApplicationContext(), "cancel", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                Toast.makeText(EditImageActivity.this.getApplicationContext(), "ok", Toast.LENGTH_SHORT).show();
                editText.setTextColor(color);
            }
        });
        cpd.show();
    }
    public void rosechange() {

        // Looked up through the activity, so rose_layout must already be in the view tree.
        // stickerButtonClick adds roseLayout to sticker_scroll before calling this. Each call
        // appends another ten thumbnails to whatever rose_layout already holds.
        LinearLayout layout = (LinearLayout)findViewById(R.id.rose_layout);
        for(int i = 0; i < roseArray.length; i++){
            ImageView view = new ImageView(this);
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The full resource is decoded first, then scaled to a 100x100 px thumbnail with
            // filtering. Only the scaled copy is kept by the view.
            view.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), roseArray[i]),100, 100, true));
            view.setBackground(getResources().getDrawable(R.drawable.colorframe));
            layout.addView(view);
            // A copy of the loop index that the click listener can capture, since the anonymous
            // class can only read effectively final locals.
            int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every index from 0 to 9 takes the same path. It adds roseArray[finalI] as a
                    // sticker, shows the button bar and hides both sticker panels.
                    switch (finalI){
                        case 0:
                            addStickerView(roseArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 1:
                            addStickerView(roseArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 2:
                            addStickerView(roseArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 3:
                            addStickerView(roseArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 4:
                            addStickerView(roseArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 5:
                            addStickerView(roseArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 6:
                            addStickerView(roseArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 7:
                            addStickerView(roseArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 8:
                            addStickerView(roseArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 9:
                            addStickerView(roseArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                    }
                    // Picking a sticker hides stcancel. Opening a category in stickerButtonClick
                    // shows it again.
                    stcancel.setVisibility(View.GONE);
                }
            });
        }
    }



    /**
     * Assumes the parent is a LinearLayout and the view is already attached. Other params cause a
     * ClassCastException, and null params cause a NullPointerException. The 20 is in raw pixels,
     * not dp.
     */
    public void setLayoutMargin(LinearLayout layout){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        params.setMargins(0,0,0,20);
        layout.setLayoutParams(params);
        layout.requestLayout();
    }
    /**
     * Resets all four margins to 0, undoing setLayoutMargin. It carries the same
     * LinearLayout-parent precondition.
     */
    public void setLayoutMarginNone(LinearLayout layout){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        params.setMargins(0,0,0,0);
        layout.setLayoutParams(params);
        layout.requestLayout();
    }

    public void showAdMob() {
        // Above 23 means API level 24 or later. Both branches load into the same R.id.adView, but
        // only this branch keeps it in adViewG.
        if (currentapiVersion > 23) {
            AdRequest adRequest = new AdRequest.Builder()
                    .setRequestAgent("android_studio:ad_template").build();

            adViewG = (AdView) findViewById(R.id.adView);
            adViewG.loadAd(adRequest);
        } else {
            AdView adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("YOUR_TEST_DEVICE_ID").build();
            adView.loadAd(adRequest);
        }

    }

    public void stickerButtonClick() {
        LinearLayout layout = (LinearLayout)findViewById(R.id.folder_layout);

        // Position in this array picks the switch case below. Reordering entries changes which
        // category each thumbnail opens, and the array length must match the cases.
        Integer[] stickerImageArray = new Integer[]{R.drawable.hats1,R.drawable.heart_patern3,R.drawable.heart1,R.drawable.insects5,
                R.drawable.msg1,R.drawable.rose1,R.drawable.bow1,R.drawable.beard02_result,R.drawable.ear01_result,R.drawable.hair01};
        // Thumbnails are appended on each call, so calling this twice shows every category twice.
        for(int i = 0; i < stickerImageArray.length; i++){
            ImageView view = new ImageView(this);
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            view.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),  stickerImageArray[i]),100, 100, true));
            view.setBackground(getResources().getDrawable(R.drawable.colorframe));
            layout.addView(view);
            int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (finalI){
                        case 0:
                            // Every case follows the same order. It clears the previous category
                            // from sticker_scroll, inflates the new one with sticker_scroll as
                            // parent so its XML layout params apply, then adds it. Only after that
                            // does it call the filler that looks up views by id.
                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            inflater = LayoutInflater.from(EditImageActivity.this);
                            // attachToRoot is false because the view is added explicitly on the
                            // next lines. Passing true as well would add it twice.
                            hatsLayout = (LinearLayout) inflater.inflate(R.layout.hats_layout, sticker_scroll, false);
                            sticker_scroll.addView(hatsLayout);
                            hatschange();
                            break;
                        case 1:

                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            inflater = LayoutInflater.from(EditImageActivity.this);
                            heartsPattern = (LinearLayout) inflater.inflate(R.layout.heart_patern, sticker_scroll, false);
                            sticker_scroll.addView(heartsPattern);
                            heart_paternchange();

                            break;
                        case 2:
                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            inflater = LayoutInflater.from(EditImageActivity.this);
                            heartLayout = (LinearLayout) inflater.inflate(R.layout.heart, sticker_scroll, false);
                            sticker_scroll.addView(heartLayout);
                            heartchange();
                            break;
                        case 3:
                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            inflater = LayoutInflater.from(EditImageActivity.this);
                            insectLayout = (LinearLayout) inflater.inflate(R.layout.insects, sticker_scroll, false);
                            sticker_scroll.addView(insectLayout);
                            insectchange();
                            break;
                        case 4:
                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            inflater = LayoutInflater.from(EditImageActivity.this);
                            msgLayout = (LinearLayout) inflater.inflate(R.layout.message, sticker_scroll, false);
                            sticker_scroll.addView(msgLayout);
                            msgchange();
                            break;
                        case 5:
                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            inflater = LayoutInflater.from(EditImageActivity.this);
                            roseLayout = (LinearLayout) inflater.inflate(R.layout.rose, sticker_scroll, false);
                            sticker_scroll.addView(roseLayout);
                            rosechange();
                            break;
                        case 6:
                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            inflater = LayoutInflater.from(EditImageActivity.this);
                            bowLayout = (LinearLayout) inflater.inflate(R.layout.bow, sticker_scroll, false);
                            sticker_scroll.addView(bowLayout);
                            bowchange();
                            break;
                        case 7:
                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            inflater = LayoutInflater.from(EditImageActivity.this);
                            // Cases 7 to 9 reuse the hats_layout and bow containers and store them
                            // in hatsLayout. The filler methods decide which stickers appear in
                            // them.
                            hatsLayout = (LinearLayout) inflater.inflate(R.layout.hats_layout, sticker_scroll, false);
                            sticker_scroll.addView(hatsLayout);
                            beard_paternchange();
                            break;
                        case 8:
                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            inflater = LayoutInflater.from(EditImageActivity.this);
                            hatsLayout = (LinearLayout) inflater.inflate(R.layout.bow, sticker_scroll, false);
                            sticker_scroll.addView(hatsLayout);
                            funnychange();
                            break;
                        case 9:
                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            inflater = LayoutInflater.from(EditImageActivity.this);
                            hatsLayout = (LinearLayout) inflater.inflate(R.layout.hats_layout, sticker_scroll, false);
                            sticker_scroll.addView(hatsLayout);
                            hairchange();
                            break;
                    }
                    // Shown whenever a category is open. rosechange's click handler hides it again
                    // once a sticker is chosen.
                    stcancel.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
