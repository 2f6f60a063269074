package com.telrania.snaptic;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.telrania.snaptic.view.BokehDrawView;
import com.telrania.snaptic.view.StickerView;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Editing screen that combines GPU filters on a bitmap, bokeh painting by touch, and a stack of
 * sticker views laid over the content root.
 */
public class EditImageActivity extends Activity implements
		View.OnClickListener, View.OnTouchListener {

	private RelativeLayout mContentRootView;
	private GPUImage mGPUImage;
	private Bitmap filterImage;
	/**
	 * Passed unchanged to every setValues call on the bokeh view, both on touch down and on
	 * throttled moves.
	 */
	private int alphaProgress = 180;
	VerticalSeekBar filterseekBar;
	/**
	 * The one sticker currently in edit mode; setCurrentEdit keeps it the only one with the edit
	 * flag on.
	 */
	private StickerView mCurrentView;
	/**
	 * Stickers in stacking order as tracked by onTop: the last entry is the one most recently
	 * brought to top or added.
	 */
	private ArrayList<View> mViews;
	private BokehDrawView bokehView;
	boolean sticker_set = false;
	private float mX, mY;
	/**
	 * Number of setValues calls made during the current stroke; touch_up stores it and resets it
	 * to zero.
	 */
	private int num = 0;
	int id = -1;
	// Counts move events down so that only every third one is drawn
	private static int ab = 3;

	LinearLayout effect_layout, be0, be1, be2,
			be3, be4, be5, be6,
			be7, be8, be9, be10,
			be11, be12, be13, be14,
			be15, be16, se1, se2,
			se3, se4, se5, se6,
			se7, se8, se9, se10;
	
	Button size;

	GPUImageFilter filter;

	/**
	 * One entry per finished stroke, in stroke order, each holding how many bokeh draws that
	 * stroke made.
	 */
	private List<Integer> arrayList;

	GPUImageFilterTools.FilterAdjuster mFilterAdjuster;

    /**
     * Clears the edit flag on the previous sticker before setting it on the new one, so at most
     * one sticker is in edit at a time. The argument must not be null because it is dereferenced
     * unconditionally.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

	/**
	 * Every stroke draws once at the touch-down point, so num is at least 1 by the time touch_up
	 * runs.
	 */
	private void touch_start(float x, float y) {

		this.mX = x;
		this.mY = y;

		bokehView.setValues(this.mX, this.mY, alphaProgress, id);
		num++;
	}

	/**
	 * The anchor point only moves once the finger has travelled 100 or more pixels on either axis,
	 * so smaller moves redraw at the old anchor. Drawing is also throttled: with ab at 3, moves 1,
	 * 4 and 7 of a stroke draw and the rest do not. A stroke of one touch-down and seven moves
	 * therefore gives num = 4. Because ab is static and never reset at touch-down, a new stroke
	 * continues the count left by the previous one.
	 */
	private void touch_move(float x, float y) {

		float dx = Math.abs(x - this.mX);
		float dy = Math.abs(y - this.mY);
		if (dx >= 100 || dy >= 100) {
			this.mX = x;
			this.mY = y;
		}

		// Wraps the countdown so that the draw check below fires again after two skipped moves.
		if (ab == 0)
			ab = 3;

		if (ab == 3) {
			bokehView.setValues(this.mX, this.mY, alphaProgress, id);
			num++;
		}
		ab--;
	}

	/**
	 * Hands the per-stroke draw count to the bokeh view and records it, then resets the counter so
	 * the next stroke starts from zero.
	 */
	private void touch_up() {
		arrayList.add(num);
		bokehView.NoOfBitmapsDrawn(num);
		num = 0;
	}
	
	/**
	 * Builds a sticker that fills the content root, puts it on the screen and at the end of
	 * mViews, and then makes it the one being edited.
	 */
	public void addStickerViewBitmap(Bitmap bitmap) {
        sticker_set = true;
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageBitmap(bitmap);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerView);
                mContentRootView.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // mCurrentView is set by setCurrentEdit when any sticker is added, so it holds a
                // sticker by the time a sticker reports an edit.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Only mViews is reordered here. The child order inside mContentRootView is left
                // as it is.
                int position = mViews.indexOf(stickerView);
                // A sticker that is already last needs no move.
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }

            @Override
            public void onProgress(StickerView stickerView){}
            
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mContentRootView.addView(stickerView, layoutParams);
        mViews.add(stickerView);
        // Runs after the view is attached so the previously edited sticker loses its edit flag and
        // the new one gains it.
        setCurrentEdit(stickerView);
    }

	/*
	 * Brightness, Contrast
	 */
	public void applyBrightness(View V) {
		// Highlights the brightness tab, releases memory held for earlier effects, shows the
		// slider panel and moves the slider to 50 before the new filter exists.
		highlightEffects(1);
		freeMemory();
		effect_layout.setVisibility(View.VISIBLE);
		filterseekBar.setProgress(50);

		// The source bitmap is handed over before the filter is set, and the adjuster is built
		// before the final call. Keep this order when adding further filter types.
		mGPUImage.a(filterImage);
        filter = GPUImageFilterTools.createFilterForType(this,
                GPUImageFilterTools.FilterType.BRIGHTNESS);
		mGPUImage.setFilter(filter);

        // The adjuster wraps this filter instance, so later slider changes act on the brightness
        // filter until another apply method replaces it.
        mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
		mGPUImage.a();
	}
	
	public void applyContrast(View v) {
		// Same sequence as applyBrightness, using the contrast filter and tab 2.
		highlightEffects(2);
		freeMemory();
		effect_layout.setVisibility(View.VISIBLE);
		filterseekBar.setProgress(50);

		mGPUImage.a(filterImage);
        filter = GPUImageFilterTools.createFilterForType(this,
                GPUImageFilterTools.FilterType.CONTRAST);
		mGPUImage.setFilter(filter);

        mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
		mGPUImage.a();
	}

	/*
	 * Bokeh Effect, 0-16
	 */
	public void applyHighlightsBokeh(int i) {
		// Exactly one bokeh button, the one matching i, gets setLayoutMargin, and the other
		// sixteen are cleared. A value outside 0 to 16 matches no case and leaves every button as
		// it was.
		switch (i) {
		case 0:
			setLayoutMargin(be0);
			setLayoutMarginNone(be1);
			setLayoutMarginNone(be2);
			setLayoutMarginNone(be3);
			setLayoutMarginNone(be4);
			setLayoutMarginNone(be5);
			setLayoutMarginNone(be6);
			setLayoutMarginNone(be7);
			setLayoutMarginNone(be8);
			setLayoutMarginNone(be9);
			setLayoutMarginNone(be10);
			setLayoutMarginNone(be11);
			setLayoutMarginNone(be12);
			setLayoutMarginNone(be13);
			setLayoutMarginNone(be14);
			setLayoutMarginNone(be15);
			setLayoutMarginNone(be16);
			break;

		case 1:
			setLayoutMarginNone(be0);
			setLayoutMargin(be1);
			setLayoutMarginNone(be2);
			setLayoutMarginNone(be3);
			setLayoutMarginNone(be4);
			setLayoutMarginNone(be5);
			setLayoutMarginNone(be6);
			setLayoutMarginNone(be7);
			setLayoutMarginNone(be8);
			setLayoutMarginNone(be9);
			setLayoutMarginNone(be10);
			setLayoutMarginNone(be11);
			setLayoutMarginNone(be12);
			setLayoutMarginNone(be13);
			setLayoutMarginNone(be14);
			setLayoutMarginNone(be15);
			setLayoutMarginNone(be16);
			break;

		case 2:
			setLayoutMarginNone(be0);
			setLayoutMarginNone(be1);
			setLayoutMargin(be2);
			setLayoutMarginNone(be3);
			setLayoutMarginNone(be4);
			setLayoutMarginNone(be5);
			setLayoutMarginNone(be6);
			setLayoutMarginNone(be7);
			setLayoutMarginNone(be8);
			setLayoutMarginNone(be9);
			setLayoutMarginNone(be10);
			setLayoutMarginNone(be11);
			setLayoutMarginNone(be12);
			setLayoutMarginNone(be13);
			setLayoutMarginNone(be14);
			setLayoutMarginNone(be15);
			setLayoutMarginNone(be16);
			break;

		case 3:
			setLayoutMarginNone(be0);
			setLayoutMarginNone(be1);
			setLayoutMarginNone(be2);
			setLayoutMargin(be3);
			setLayoutMarginNone(be4);
			setLayoutMarginNone(be5);
			setLayoutMarginNone(be6);
			setLayoutMarginNone(be7);
			setLayoutMarginNone(be8);
			setLayoutMarginNone(be9);
			setLayoutMarginNone(be10);
			setLayoutMarginNone(be11);
			setLayoutMarginNone(be12);
			setLayoutMarginNone(be13);
			setLayoutMarginNone(be14);
			setLayoutMarginNone(be15);
			setLayoutMarginNone(be16);
			break;

		case 4:
			setLayoutMarginNone(be0);
			setLayoutMarginNone(be1);
			setLayoutMarginNone(be2);
			setLayoutMarginNone(be3);
			setLayoutMargin(be4);
			setLayoutMarginNone(be5);
			setLayoutMarginNone(be6);
			setLayoutMarginNone(be7);
			setLayoutMarginNone(be8);
			setLayoutMarginNone(be9);
			setLayoutMarginNone(be10);
			setLayoutMarginNone(be11);
			setLayoutMarginNone(be12);
			setLayoutMarginNone(be13);
			setLayoutMarginNone(be14);
			setLayoutMarginNone(be15);
			setLayoutMarginNone(be16);
			break;

		case 5:
			setLayoutMarginNone(be0);
			setLayoutMarginNone(be1);
			setLayoutMarginNone(be2);
			setLayoutMarginNone(be3);
			setLayoutMarginNone(be4);
			setLayoutMargin(be5);
			setLayoutMarginNone(be6);
			setLayoutMarginNone(be7);
			setLayoutMarginNone(be8);
			setLayoutMarginNone(be9);
			setLayoutMarginNone(be10);
			setLayoutMarginNone(be11);
			setLayoutMarginNone(be12);
			setLayoutMarginNone(be13);
			setLayoutMarginNone(be14);
			setLayoutMarginNone(be15);
			setLayoutMarginNone(be16);
			break;

		case 6:
			setLayoutMarginNone(be0);
			setLayoutMarginNone(be1);
			setLayoutMarginNone(be2);
			setLayoutMarginNone(be3);
			setLayoutMarginNone(be4);
			setLayoutMarginNone(be5);
			setLayoutMargin(be6);
			setLayoutMarginNone(be7);
			setLayoutMarginNone(be8);
			setLayoutMarginNone(be9);
			setLayoutMarginNone(be10);
			setLayoutMarginNone(be11);
			setLayoutMarginNone(be12);
			setLayoutMarginNone(be13);
			setLayoutMarginNone(be14);
			setLayoutMarginNone(be15);
			setLayoutMarginNone(be16);
			break;

		case 7:
			setLayoutMarginNone(be0);
			setLayoutMarginNone(be1);
			setLayoutMarginNone(be2);
			setLayoutMarginNone(be3);
			setLayoutMarginNone(be4);
			setLayoutMarginNone(be5);
			setLayoutMarginNone(be6);
			setLayoutMargin(be7);
			setLayoutMarginNone(be8);
			setLayoutMarginNone(be9);
			setLayoutMarginNone(be10);
			setLayoutMarginNone(be11);
			setLayoutMarginNone(be12);
			setLayoutMarginNone(be13);
			setLayoutMarginNone(be14);
			setLayoutMarginNone(be15);
			setLayoutMarginNone(be16);
			break;

		case 8:
			setLayoutMarginNone(be0);
			setLayoutMarginNone(be1);
			setLayoutMarginNone(be2);
			setLayoutMarginNone(be3);
			setLayoutMarginNone(be4);
			setLayoutMarginNone(be5);
			setLayoutMarginNone(be6);
			setLayoutMarginNone(be7);
			setLayoutMargin(be8);
			setLayoutMarginNone(be9);
			setLayoutMarginNone(be10);
			setLayoutMarginNone(be11);
			setLayoutMarginNone(be12);
			setLayoutMarginNone(be13);
			setLayoutMarginNone(be14);
			setLayoutMarginNone(be15);
			setLayoutMarginNone(be16);
			break;

		case 9:
			setLayoutMarginNone(be0);
			setLayoutMarginNone(be1);
			setLayoutMarginNone(be2);
			setLayoutMarginNone(be3);
			setLayoutMarginNone(be4);
			setLayoutMarginNone(be5);
			setLayoutMarginNone(be6);
			setLayoutMarginNone(be7);
			setLayoutMarginNone(be8);
			setLayoutMargin(be9);
			setLayoutMarginNone(be10);
			setLayoutMarginNone(be11);
			setLayoutMarginNone(be12);
			setLayoutMarginNone(be13);
			setLayoutMarginNone(be14);
			setLayoutMarginNone(be15);
			setLayoutMarginNone(be16);
			break;

		case 10:
			setLayoutMarginNone(be0);
			setLayoutMarginNone(be1);
			setLayoutMarginNone(be2);
			setLayoutMarginNone(be3);
			setLayoutMarginNone(be4);
			setLayoutMarginNone(be5);
			setLayoutMarginNone(be6);
			setLayoutMarginNone(be7);
			setLayoutMarginNone(be8);
			setLayoutMarginNone(be9);
			setLayoutMargin(be10);
			setLayoutMarginNone(be11);
			setLayoutMarginNone(be12);
			setLayoutMarginNone(be13);
			setLayoutMarginNone(be14);
			setLayoutMarginNone(be15);
			setLayoutMarginNone(be16);
			break;

		case 11:
			setLayoutMarginNone(be0);
			setLayoutMarginNone(be1);
			setLayoutMarginNone(be2);
			setLayoutMarginNone(be3);
			setLayoutMarginNone(be4);
			setLayoutMarginNone(be5);
			setLayoutMarginNone(be6);
			setLayoutMarginNone(be7);
			setLayoutMarginNone(be8);
			setLayoutMarginNone(be9);
			setLayoutMarginNone(be10);
			setLayoutMargin(be11);
			setLayoutMarginNone(be12);
			setLayoutMarginNone(be13);
			setLayoutMarginNone(be14);
			setLayoutMarginNone(be15);
			setLayoutMarginNone(be16);
			break;

		case 12:
			setLayoutMarginNone(be0);
			setLayoutMarginNone(be1);
			setLayoutMarginNone(be2);
			setLayoutMarginNone(be3);
			setLayoutMarginNone(be4);
			setLayoutMarginNone(be5);
			setLayoutMarginNone(be6);
			setLayoutMarginNone(be7);
			setLayoutMarginNone(be8);
			setLayoutMarginNone(be9);
			setLayoutMarginNone(be10);
			setLayoutMarginNone(be11);
			setLayoutMargin(be12);
			setLayoutMarginNone(be13);
			setLayoutMarginNone(be14);
			setLayoutMarginNone(be15);
			setLayoutMarginNone(be16);
			break;

		case 13:
			setLayoutMarginNone(be0);
			setLayoutMarginNone(be1);
			setLayoutMarginNone(be2);
			setLayoutMarginNone(be3);
			setLayoutMarginNone(be4);
			setLayoutMarginNone(be5);
			setLayoutMarginNone(be6);
			setLayoutMarginNone(be7);
			setLayoutMarginNone(be8);
			setLayoutMarginNone(be9);
			setLayoutMarginNone(be10);
			setLayoutMarginNone(be11);
			setLayoutMarginNone(be12);
			setLayoutMargin(be13);
			setLayoutMarginNone(be14);
			setLayoutMarginNone(be15);
			setLayoutMarginNone(be16);
			break;

		case 14:
			setLayoutMarginNone(be0);
			setLayoutMarginNone(be1);
			setLayoutMarginNone(be2);
			setLayoutMarginNone(be3);
			setLayoutMarginNone(be4);
			setLayoutMarginNone(be5);
			setLayoutMarginNone(be6);
			setLayoutMarginNone(be7);
			setLayoutMarginNone(be8);
			setLayoutMarginNone(be9);
			setLayoutMarginNone(be10);
			setLayoutMarginNone(be11);
			setLayoutMarginNone(be12);
			setLayoutMarginNone(be13);
			setLayoutMargin(be14);
			setLayoutMarginNone(be15);
			setLayoutMarginNone(be16);
			break;

		case 15:
			setLayoutMarginNone(be0);
			setLayoutMarginNone(be1);
			setLayoutMarginNone(be2);
			setLayoutMarginNone(be3);
			setLayoutMarginNone(be4);
			setLayoutMarginNone(be5);
			setLayoutMarginNone(be6);
			setLayoutMarginNone(be7);
			setLayoutMarginNone(be8);
			setLayoutMarginNone(be9);
			setLayoutMarginNone(be10);
			setLayoutMarginNone(be11);
			setLayoutMarginNone(be12);
			setLayoutMarginNone(be13);
			setLayoutMarginNone(be14);
			setLayoutMargin(be15);
			setLayoutMarginNone(be16);
			break;

		case 16:
			setLayoutMarginNone(be0);
			setLayoutMarginNone(be1);
			setLayoutMarginNone(be2);
			setLayoutMarginNone(be3);
			setLayoutMarginNone(be4);
			setLayoutMarginNone(be5);
			setLayoutMarginNone(be6);
			setLayoutMarginNone(be7);
			setLayoutMarginNone(be8);
			setLayoutMarginNone(be9);
			setLayoutMarginNone(be10);
			setLayoutMarginNone(be11);
			setLayoutMarginNone(be12);
			setLayoutMarginNone(be13);
			setLayoutMarginNone(be14);
			setLayoutMarginNone(be15);
			setLayoutMargin(be16);
			break;
		}
	}

	public void applyHighlightsSmoke(int i) {
		// Same pattern for the smoke buttons, but it is indexed from 1 to 10. There is no case for
		// 0, so 0 or any other value outside 1 to 10 changes nothing.
		switch (i) {
		case 1:
			setLayoutMargin(se1);
			setLayoutMarginNone(se2);
			setLayoutMarginNone(se3);
			setLayoutMarginNone(se4);
			setLayoutMarginNone(se5);
			setLayoutMarginNone(se6);
			setLayoutMarginNone(se7);
			setLayoutMarginNone(se8);
			setLayoutMarginNone(se9);
			setLayoutMarginNone(se10);
			break;

		case 2:
			setLayoutMarginNone(se1);
			setLayoutMargin(se2);
			setLayoutMarginNone(se3);
			setLayoutMarginNone(se4);
			setLayoutMarginNone(se5);
			setLayoutMarginNone(se6);
			setLayoutMarginNone(se7);
			setLayoutMarginNone(se8);
			setLayoutMarginNone(se9);
			setLayoutMarginNone(se10);
			break;

		case 3:
			setLayoutMarginNone(se1);
			setLayoutMarginNone(se2);
			setLayoutMargin(se3);
			setLayoutMarginNone(se4);
			setLayoutMarginNone(se5);
			setLayoutMarginNone(se6);
			setLayoutMarginNone(se7);
			setLayoutMarginNone(se8);
			setLayoutMarginNone(se9);
			setLayoutMarginNone(se10);
			break;

		case 4:
			setLayoutMarginNone(se1);
			setLayoutMarginNone(se2);
			setLayoutMarginNone(se3);
			setLayoutMargin(se4);
			setLayoutMarginNone(se5);
			setLayoutMarginNone(se6);
			setLayoutMarginNone(se7);
			setLayoutMarginNone(se8);
			setLayoutMarginNone(se9);
			setLayoutMarginNone(se10);
			break;

		case 5:
			setLayoutMarginNone(se1);
			setLayoutMarginNone(se2);
			setLayoutMarginNone(se3);
			setLayoutMarginNone(se4);
			setLayoutMargin(se5);
			setLayoutMarginNone(se6);
			setLayoutMarginNone(se7);
			setLayoutMarginNone(se8);
			setLayoutMarginNone(se9);
			setLayoutMarginNone(se10);
			break;

		case 6:
			setLayoutMarginNone(se1);
			setLayoutMarginNone(se2);
			setLayoutMarginNone(se3);
			setLayoutMarginNone(se4);
			setLayoutMarginNone(se5);
			setLayoutMargin(se6);
			setLayoutMarginNone(se7);
			setLayoutMarginNone(se8);
			setLayoutMarginNone(se9);
			setLayoutMarginNone(se10);
			break;

		case 7:
			setLayoutMarginNone(se1);
			setLayoutMarginNone(se2);
			setLayoutMarginNone(se3);
			setLayoutMarginNone(se4);
			setLayoutMarginNone(se5);
			setLayoutMarginNone(se6);
			setLayoutMargin(se7);
			setLayoutMarginNone(se8);
			setLayoutMarginNone(se9);
			setLayoutMarginNone(se10);
			break;

		case 8:
			setLayoutMarginNone(se1);
			setLayoutMarginNone(se2);
			setLayoutMarginNone(se3);
			setLayoutMarginNone(se4);
			setLayoutMarginNone(se5);
			setLayoutMarginNone(se6);
			setLayoutMarginNone(se7);
			setLayoutMargin(se8);
			setLayoutMarginNone(se9);
			setLayoutMarginNone(se10);
			break;

		case 9:
			setLayoutMarginNone(se1);
			setLayoutMarginNone(se2);
			setLayoutMarginNone(se3);
			setLayoutMarginNone(se4);
			setLayoutMarginNone(se5);
			setLayoutMarginNone(se6);
			setLayoutMarginNone(se7);
			setLayoutMarginNone(se8);
			setLayoutMargin(se9);
			setLayoutMarginNone(se10);
			break;

		case 10:
			setLayoutMarginNone(se1);
			setLayoutMarginNone(se2);
			setLayoutMarginNone(se3);
			setLayoutMarginNone(se4);
			setLayoutMarginNone(se5);
			setLayoutMarginNone(se6);
			setLayoutMarginNone(se7);
			setLayoutMarginNone(se8);
			setLayoutMarginNone(se9);
			setLayoutMargin(se10);
			break;
		}
	}
}
