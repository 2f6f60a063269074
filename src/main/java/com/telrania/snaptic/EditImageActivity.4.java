package com.telrania.snaptic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.telrania.snaptic.view.CircleImageView;

/*
 * Builds the sticker picker views for the bow, hair and hat image sets and wires each view
 * to add its sticker and update the layout visibility.
 */
public class EditImageActivity extends Activity  implements OnClickListener, OnTouchListener {
	int id=-1;
	/**
	 * The click handlers dereference stcancel, sticker_scroll, buttonbar and sticker_data without
	 * checks, so all four must be assigned before any thumbnail can be tapped.
	 */
	private CircleImageView stcancel;
	LinearLayout sticker_scroll;
	RelativeLayout buttonbar;
	LinearLayout sticker_data;
  /**
   * Position in this array is both the thumbnail's place in the strip and the switch case it
   * triggers in hatschange. All 13 entries, indices 0 to 12, have a case.
   */
  int []hatsimages=new int []{
		  R.drawable.hats1,R.drawable.hats2,R.drawable.hats3,R.drawable.hats4,
		  R.drawable.hats5,R.drawable.hats6,R.drawable.hats7,R.drawable.hats8,
		  R.drawable.hats9,R.drawable.hats10,R.drawable.hats11,
		  R.drawable.hats12,R.drawable.hats13
  };
	/**
	 * Fills the bow_layout strip with one tapped thumbnail per funnyArray entry. Views are
	 * appended, so calling this again adds a second set of thumbnails.
	 */
	public void funnychange(){
		LinearLayout  mImages = (LinearLayout) findViewById(R.id.bow_layout);
		for (int i = 0; i<funnyArray.length; i++) {
			ImageView image = new ImageView(this);
			
			image.setScaleType(ScaleType.CENTER_INSIDE);
			Bitmap bm = BitmapFactory.decodeResource(getResources(), funnyArray[i]);
			// Thumbnails are forced to exactly 100 by 100 pixels, so non-square art is stretched;
			// the true flag turns on filtering. For example, a 300 by 150 hat becomes 100 by 100,
			// not 100 by 50.
			Bitmap b2= Bitmap.createScaledBitmap(bm, 100, 100, true);
			image.setImageBitmap(b2);
			Drawable d = getResources().getDrawable(R.drawable.colorframe);
			image.setBackground(d);
			mImages.addView(image);	
			// The anonymous listener cannot capture the loop variable i, so it needs this final
			// copy. The copy also keeps each thumbnail tied to its own array slot.
			final int finalI=i;
			image.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Every case does the same thing with its own index. Only indices 0 to 19 have
					// a case; a thumbnail at index 20 or above adds no sticker and changes no
					// layout, but still reaches the stcancel line below.
					switch(finalI)
					{
					case 0:
						addStickerView(funnyArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 1:
						addStickerView(funnyArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 2:
						addStickerView(funnyArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 3:
						addStickerView(funnyArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 4:
						addStickerView(funnyArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 5:
						addStickerView(funnyArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 6:
						addStickerView(funnyArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 7:
						addStickerView(funnyArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 8:
						addStickerView(funnyArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 9:
						addStickerView(funnyArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
						case 10:
							addStickerView(funnyArray[finalI]);
							buttonbar.setVisibility(View.VISIBLE);
							sticker_data.setVisibility(View.GONE);
							sticker_scroll.setVisibility(View.GONE);
							break; 
							case 11:
								addStickerView(funnyArray[finalI]);
								buttonbar.setVisibility(View.VISIBLE);
								sticker_data.setVisibility(View.GONE);
								sticker_scroll.setVisibility(View.GONE);
								break;
								case 12:
									addStickerView(funnyArray[finalI]);
									buttonbar.setVisibility(View.VISIBLE);
									sticker_data.setVisibility(View.GONE);
									sticker_scroll.setVisibility(View.GONE);
									break;
									case 13:
										addStickerView(funnyArray[finalI]);
										buttonbar.setVisibility(View.VISIBLE);
										sticker_data.setVisibility(View.GONE);
										sticker_scroll.setVisibility(View.GONE);
										break;
										case 14:
											addStickerView(funnyArray[finalI]);
											buttonbar.setVisibility(View.VISIBLE);
											sticker_data.setVisibility(View.GONE);
											sticker_scroll.setVisibility(View.GONE);
											break;
											case 15:
												addStickerView(funnyArray[finalI]);
												buttonbar.setVisibility(View.VISIBLE);
												sticker_data.setVisibility(View.GONE);
												sticker_scroll.setVisibility(View.GONE);
												break;
												case 16:
													addStickerView(funnyArray[finalI]);
													buttonbar.setVisibility(View.VISIBLE);
													sticker_data.setVisibility(View.GONE);
													sticker_scroll.setVisibility(View.GONE);
													break;
													case 17:
														addStickerView(funnyArray[finalI]);
														buttonbar.setVisibility(View.VISIBLE);
														sticker_data.setVisibility(View.GONE);
														sticker_scroll.setVisibility(View.GONE);
														break;
														case 18:
															addStickerView(funnyArray[finalI]);
															buttonbar.setVisibility(View.VISIBLE);
															sticker_data.setVisibility(View.GONE);
															sticker_scroll.setVisibility(View.GONE);
															break;
															case 19:
																addStickerView(funnyArray[finalI]);
																buttonbar.setVisibility(View.VISIBLE);
																sticker_data.setVisibility(View.GONE);
																sticker_scroll.setVisibility(View.GONE);
																break;
																
					}
					// This runs for every tap, whether or not a case matched.
					stcancel.setVisibility(View.GONE);
								}
			});
		}
	
	}
	
	
	/**
	 * Captures the view's current drawing as a standalone bitmap. The parameter shadows the int
	 * field of the same name. Drawing cache stays enabled on the view after the call.
	 */
	public Bitmap getImg(View id) {
		
		id.setDrawingCacheEnabled(true);
		// The cache is copied before it is destroyed on the next line, so the returned bitmap
		// stays usable after the cache is gone.
		Bitmap bitmap = Bitmap.createBitmap(id.getDrawingCache());
		 id.destroyDrawingCache();
		return bitmap;
		
		
	}

	
	
	/**
	 * Fills sticker_layout with one thumbnail per hairArray entry. hatschange writes into the same
	 * container, so running both mixes hair and hat thumbnails in one strip.
	 */
	public void hairchange(){
		LinearLayout  mImages = (LinearLayout) findViewById(R.id.sticker_layout);
		for (int i = 0; i<hairArray.length; i++) {
			ImageView image = new ImageView(this);
			
			image.setScaleType(ScaleType.CENTER_INSIDE);
			Bitmap bm = BitmapFactory.decodeResource(getResources(), hairArray[i]);
			Bitmap b2= Bitmap.createScaledBitmap(bm, 100, 100, true);
			image.setImageBitmap(b2);
			Drawable d = getResources().getDrawable(R.drawable.colorframe);
			image.setBackground(d);
			mImages.addView(image);	
			final int finalI=i;
			image.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Only indices 0 to 13 have a case. A hair thumbnail past 13 only hides
					// stcancel.
					switch(finalI)
					{
					case 0:
						addStickerView(hairArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 1:
						addStickerView(hairArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 2:
						addStickerView(hairArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 3:
						addStickerView(hairArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 4:
						addStickerView(hairArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 5:
						addStickerView(hairArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 6:
						addStickerView(hairArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 7:
						addStickerView(hairArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 8:
						addStickerView(hairArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 9:
						addStickerView(hairArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
						case 10:
							addStickerView(hairArray[finalI]);
							buttonbar.setVisibility(View.VISIBLE);
							sticker_data.setVisibility(View.GONE);
							sticker_scroll.setVisibility(View.GONE);
							break; 
							case 11:
								addStickerView(hairArray[finalI]);
								buttonbar.setVisibility(View.VISIBLE);
								sticker_data.setVisibility(View.GONE);
								sticker_scroll.setVisibility(View.GONE);
								break;
								case 12:
									addStickerView(hairArray[finalI]);
									buttonbar.setVisibility(View.VISIBLE);
									sticker_data.setVisibility(View.GONE);
									sticker_scroll.setVisibility(View.GONE);
									break;
									case 13:
										addStickerView(hairArray[finalI]);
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
	 * The lint suppression applies to the whole method, including the setBackground call.
	 */
	@SuppressLint("NewApi")
	public void hatschange(){
		// This is the same container hairchange fills, and thumbnails are appended rather than
		// replaced.
		LinearLayout  mImages = (LinearLayout) findViewById(R.id.sticker_layout);
		for (int i = 0; i<hatsimages.length; i++) {
			ImageView image = new ImageView(this);
			
			image.setScaleType(ScaleType.CENTER_INSIDE);
			Bitmap bm = BitmapFactory.decodeResource(getResources(), hatsimages[i]);
			Bitmap b2= Bitmap.createScaledBitmap(bm, 100, 100, true);
			image.setImageBitmap(b2);
			Drawable d = getResources().getDrawable(R.drawable.colorframe);
			image.setBackground(d);
			mImages.addView(image);	
			final int finalI=i;
			image.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Cases 0 to 12 cover every index of hatsimages. A new hat added to the array
					// also needs a matching case, or tapping it will not place the sticker.
					switch(finalI)
					{
					case 0:
						addStickerView(hatsimages[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 1:
						addStickerView(hatsimages[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 2:
						addStickerView(hatsimages[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 3:
						addStickerView(hatsimages[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 4:
						addStickerView(hatsimages[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 5:
						addStickerView(hatsimages[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 6:
						addStickerView(hatsimages[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break; 
					case 7:
						addStickerView(hatsimages[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 8:
						addStickerView(hatsimages[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 9:
						addStickerView(hatsimages[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 10:
						addStickerView(hatsimages[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break; 
					case 11:
						addStickerView(hatsimages[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;	
					case 12:
						addStickerView(hatsimages[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					}
					
					// Each branch adds the sticker, shows the button bar and hides both picker
					// panels. The cancel control is then hidden whatever the index was.
					stcancel.setVisibility(View.GONE);
								}
			});
		}
		
	
	}
	
}
