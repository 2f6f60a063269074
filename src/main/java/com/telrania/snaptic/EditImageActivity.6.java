package com.telrania.snaptic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.telrania.snaptic.view.CircleImageView;
import com.telrania.snaptic.view.DrawView;

/**
 * Editing screen that handles its own button clicks and touches. Bokeh clicks record their choice
 * in id; smoke clicks swap the texture handed to drawView.
 */
public class EditImageActivity extends Activity implements View.OnClickListener,

	View.OnTouchListener {

	/**
	 * Base image whose width and height set the size of every smoke texture. It must be non-null
	 * before any smoke button is clicked.
	 */
	Bitmap originalImage;

	ImageButton cancel;

	Bitmap bitmap;

	DrawView drawView;

	/**
	 * Index of the last bokeh effect picked, from 0 to 16. It stays -1 until a bokeh button is
	 * clicked.
	 */
	int id = -1;

	RelativeLayout buttonbar;

	LinearLayout sticker_data, sticker_scroll;

	/**
	 * Hidden whenever a sticker thumbnail is tapped, whether or not the tap added a sticker.
	 */
	private CircleImageView stcancel;

	/**
	 * Suppresses the lint check for setBackground, which needs API 16.
	 */
	@SuppressLint("NewApi")
	public void insectchange() {

		LinearLayout l1 = (LinearLayout) findViewById(R.id.insect_layout);
		// Each entry must be a drawable resource id, since it is passed to decodeResource and
		// addStickerView.
		final ImageView[] iv = new ImageView[insectsArray.length];

		for (int i = 0; i < insectsArray.length; i++) {
			iv[i] = new ImageView(this);
			iv[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);

			// Copied to a final local so the anonymous listener below can capture this loop's
			// index.
			final int ai = i;

			// The full resource is decoded and then scaled to a fixed 100x100 square, ignoring
			// aspect ratio. A 200x50 image comes out 100x100, stretched vertically.
			iv[i].setImageBitmap(Bitmap.createScaledBitmap(
					BitmapFactory.decodeResource(getResources(), insectsArray[i]), 100,
					100, true));
			iv[i].setBackground(getResources().getDrawable(R.drawable.colorframe));
			l1.addView(iv[i]);
			iv[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Every case does the same thing. Only indices 0 to 18 add a sticker; a tap on
					// any higher index only hides stcancel.
					switch (ai) {
					case 0:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 1:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 2:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 3:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 4:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 5:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 6:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 7:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 8:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 9:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 10:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 11:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 12:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 13:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 14:
						addStickerView(insectsArray[ai]);

						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 15:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 16:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 17:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 18:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;

					}
					stcancel.setVisibility(View.GONE);
				}
			});

		}

	}

	/**
	 * Same as insectchange but for msg_layout and msgArray. Here only indices 0 to 17 add a
	 * sticker.
	 */
	public void msgchange() {

		LinearLayout l1 = (LinearLayout) findViewById(R.id.msg_layout);

		final ImageView[] iv = new ImageView[msgArray.length];

		for (int i = 0; i < msgArray.length; i++) {
			iv[i] = new ImageView(this);
			iv[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);


			// Final copy of the loop index for the listener to capture.
			final int ai = i;

			iv[i].setImageBitmap(Bitmap.createScaledBitmap(
					BitmapFactory.decodeResource(getResources(), msgArray[i]), 100,
					100, true));
			iv[i].setBackground(getResources().getDrawable(R.drawable.colorframe));
			l1.addView(iv[i]);


			iv[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Any index above 17 skips the sticker and only hides stcancel below.
					switch (ai) {
					case 0:

						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;

					case 1:
						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 2:
						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 3:

						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 4:

						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 5:

						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 6:

						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 7:
						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 8:
						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 9:
						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 10:
						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 11:
						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 12:
						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 13:
						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 14:
						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 15:
						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 16:
						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 17:
						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					
					}
					stcancel.setVisibility(View.GONE);
				}
			});

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intentData) {
		super.onActivityResult(requestCode, resultCode, intentData);

		// Only request 1000 returning RESULT_OK closes this screen. It passes RESULT_OK on to the
		// caller. Other results leave the screen open.
		if (resultCode == RESULT_OK && requestCode == 1000) {

			setResult(RESULT_OK);
			finish();

		}

	}

	/**
	 * super.onBackPressed is never called, so Back alone never closes the activity; only the
	 * dialog's Yes does.
	 */
	@Override
	public void onBackPressed()
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(EditImageActivity.this);
		alertDialog.setTitle("Exit");
		alertDialog.setIcon(R.mipmap.ic_launcher);
		// Not cancelable, so Back or an outside touch cannot dismiss the dialog; the user must
		// choose Yes or No.
		alertDialog
				.setMessage("Do you really want to exit?")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								// Exiting reports RESULT_OK, the same result as the request-1000
								// path in onActivityResult.
								setResult(RESULT_OK);
								finish();
								// if this button is clicked, close
								// current activity

							}
						})
				.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// if this button is clicked, just close
								// the dialog box and do nothing
								dialog.cancel();
							}
						});

		// create alert dialog
		AlertDialog alertDialog1 = alertDialog.create();

		// show it
		alertDialog1.show();
	}

	@Override
	public void onClick(View v) {

		// Bokeh buttons pass their own number (0 to 16) and record it in id. Smoke buttons leave
		// id unchanged.
		switch (v.getId()) {

		case R.id.bokehEffect1:
			applyHighlightsBokeh(1);
			// id is set after the call, so while applyHighlightsBokeh runs, id still holds the
			// previous choice (or -1).
			id = 1;
			break;

		case R.id.bokehEffect2:
			applyHighlightsBokeh(2);
			id = 2;
			break;
		case R.id.bokehEffect3:
			applyHighlightsBokeh(3);
			id = 3;
			break;
		case R.id.bokehEffect4:
			applyHighlightsBokeh(4);
			id = 4;
			break;
		case R.id.bokehEffect5:
			applyHighlightsBokeh(5);
			id = 5;
			break;

		case R.id.bokehEffect6:
			applyHighlightsBokeh(6);
			id = 6;
			break;

		case R.id.bokehEffect7:
			applyHighlightsBokeh(7);
			id = 7;
			break;
		case R.id.bokehEffect8:
			applyHighlightsBokeh(8);
			id = 8;
			break;
		case R.id.bokehEffect9:
			applyHighlightsBokeh(9);
			id = 9;
			break;
		case R.id.bokehEffect10:
			applyHighlightsBokeh(10);
			id = 10;
			break;
		case R.id.bokehEffect11:
			applyHighlightsBokeh(11);
			id = 11;
			break;

		case R.id.bokehEffect12:
			applyHighlightsBokeh(12);
			id = 12;
			break;

		case R.id.bokehEffect13:
			applyHighlightsBokeh(13);
			id = 13;
			break;
		case R.id.bokehEffect14:
			applyHighlightsBokeh(14);
			id = 14;
			break;
		case R.id.bokehEffect15:
			applyHighlightsBokeh(15);
			id = 15;
			break;
		case R.id.bokehEffect16:
			applyHighlightsBokeh(16);
			id = 16;
			break;
		// Effect 0 is a real choice stored as 0, which differs from the initial -1.
		case R.id.bokehEffect0:
			applyHighlightsBokeh(0);
			id = 0;
			break;

		case R.id.smokeEffect1:
			applyHighlightsSmoke(1);
			// The texture is scaled to exactly the base image's size, so a 1080x1920 image gets a
			// 1080x1920 texture. This throws if originalImage is null. Each click decodes the
			// resource again and replaces the bitmap field.
			bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.fx01), originalImage.getWidth(), originalImage.getHeight(), true);
			// Must follow the scaling so drawView receives the texture at the base image's size.
			drawView.setPaternClamp(bitmap);
			break;

		case R.id.smokeEffect2:
			applyHighlightsSmoke(2);
			bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.fx02), originalImage.getWidth(), originalImage.getHeight(), true);
			drawView.setPaternClamp(bitmap);
			break;
		case R.id.smokeEffect3:
			applyHighlightsSmoke(3);
			bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.fx03), originalImage.getWidth(), originalImage.getHeight(), true);
			drawView.setPaternClamp(bitmap);
			break;
		case R.id.smokeEffect4:
			applyHighlightsSmoke(4);
			bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.fx04), originalImage.getWidth(), originalImage.getHeight(), true);
			drawView.setPaternClamp(bitmap);
			break;
		case R.id.smokeEffect5:
			applyHighlightsSmoke(5);
			bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.fx05), originalImage.getWidth(), originalImage.getHeight(), true);
			drawView.setPaternClamp(bitmap);
			break;
		case R.id.smokeEffect6:
			applyHighlightsSmoke(6);
			bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.fx06), originalImage.getWidth(), originalImage.getHeight(), true);
			drawView.setPaternClamp(bitmap);
			break;
		case R.id.smokeEffect7:
			applyHighlightsSmoke(7);
			bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.fx07), originalImage.getWidth(), originalImage.getHeight(), true);
			drawView.setPaternClamp(bitmap);
			break;
		case R.id.smokeEffect8:
			applyHighlightsSmoke(8);
			bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.fx08), originalImage.getWidth(), originalImage.getHeight(), true);
			drawView.setPaternClamp(bitmap);
			break;
		case R.id.smokeEffect9:
			applyHighlightsSmoke(9);
			bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.fx09), originalImage.getWidth(), originalImage.getHeight(), true);
			drawView.setPaternClamp(bitmap);
			break;
		case R.id.smokeEffect10:
			applyHighlightsSmoke(10);
			bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.fx10), originalImage.getWidth(), originalImage.getHeight(), true);
			drawView.setPaternClamp(bitmap);
			break;
		}
	}
}
