/*
 * Drives the effect panel on a 200x150 photo, red on the left and blue on the right, and reads the
 * activity's private GPUImage by reflection to see which filter each button installs and how the
 * filter bar moves that filter's one parameter. Every test runs after start() has opened the
 * editor through Editors and tapped icon3, so each button tap assumes the panel is already
 * showing. The last test checks that imageButton1 hides the panel and leaves the picked photo on
 * screen, while imageButton shows GPUImage's output in both the back view and the bokeh view.
 */
package com.telrania.snaptic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telrania.snaptic.view.BokehDrawView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/** The effect panel on a 200x150 photo, red on the left half and blue on the right. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsTest {

    /** The five effect buttons, in the panel's order, by their icon, label and filter. */
    private static final int[] ICONS = {R.id.brightness, R.id.contrast, R.id.vignette, R.id.saturate, R.id.sharpen};
    /**
     * Kept in step with ICONS, and FILTERS likewise, so index i of each array names the same
     * button; reordering one array alone breaks every test.
     */
    private static final int[] LABELS = {R.id.brightness_t, R.id.contrast_t, R.id.vignette_t, R.id.saturate_t,
            R.id.sharpen_t};
    /**
     * Compared with getClass() for exact equality, so a subclass of the expected filter would fail
     * the check.
     */
    private static final Class<?>[] FILTERS = {GPUImageBrightnessFilter.class, GPUImageContrastFilter.class,
            GPUImageVignetteFilter.class, GPUImageSaturationFilter.class, GPUImageSharpenFilter.class};

    private EditImageActivity editor;
    private SeekBar bar;

    /**
     * The icon3 tap opens the effect panel before each test; the tests themselves never reopen it
     * except after imageButton1 closes it.
     */
    @Before
    public void start() throws Exception {
        editor = Editors.start(Editors.photo(200, 150));
        bar = (SeekBar) editor.findViewById(R.id.filterseekbar);
        editor.findViewById(R.id.icon3).performClick();
    }

    @Test
    public void eachEffectButtonMarksItselfResetsTheBarAndSetsItsFilter() throws Exception {
        assertEquals(View.VISIBLE, editor.findViewById(R.id.effect_lay).getVisibility());
        int primary = ContextCompat.getColor(editor, R.color.colorPrimary);
        for (int i = 0; i < ICONS.length; i++) {
            // Setting 80 before each tap makes the later check on 50 prove that the tap reset the
            // bar, not that it was left there.
            bar.setProgress(80);
            button(i).performClick();

            // 50 is the bar's midpoint, the neutral setting shown by the second test.
            assertEquals(50, bar.getProgress());
            assertEquals(FILTERS[i], gpu().getFilter().getClass());
            for (int j = 0; j < ICONS.length; j++) {
                // Only the tapped button's icon and label take the primary colour; all four others
                // must go back to black.
                int colour = j == i ? primary : Color.BLACK;
                assertEquals("icon " + j + " after button " + i, new PorterDuffColorFilter(colour, PorterDuff.Mode.SRC_ATOP),
                        ((ImageView) editor.findViewById(ICONS[j])).getColorFilter());
                assertEquals(colour, ((TextView) editor.findViewById(LABELS[j])).getCurrentTextColor());
            }
        }
    }

    /**
     * Each row holds the value right after the tap, then at bar 0, 100 and 50. The value at 50 is
     * always halfway between the ends, e.g. sharpness runs from -4 to 4, so -4 + 0.5 * 8 = 0,
     * which is also the value as chosen.
     */
    @Test
    public void filterBarMovesEachFilterFromNeutralToItsRangesEnds() throws Exception {
        // Per filter: as chosen, then at bar 0, 100 and 50.
        float[][] expected = {{0, -1, 1, 0}, {1, 0, 2, 1}, {0.75f, 0, 1.5f, 0.75f}, {1, 0, 2, 1}, {0, -4, 4, 0}};
        int[] steps = {0, 100, 50};
        for (int i = 0; i < ICONS.length; i++) {
            button(i).performClick();
            float[] seen = new float[4];
            // Read before any bar move, so this is the value the button itself sets.
            seen[0] = value(gpu().getFilter());
            for (int k = 0; k < steps.length; k++) {
                // Relies on the bar's change listener updating the filter at once, since the value
                // is read right after.
                bar.setProgress(steps[k]);
                seen[k + 1] = value(gpu().getFilter());
            }
            // The filter's simple name labels a failure so it shows which row was off.
            assertArrayEquals(FILTERS[i].getSimpleName(), expected[i], seen, 1e-6f);
        }
    }

    @Test
    public void doneShowsGpuImagesOutputAndCancelKeepsThePhoto() throws Exception {
        ImageView backView = (ImageView) editor.findViewById(R.id.backView);
        BokehDrawView bokehView = (BokehDrawView) editor.findViewById(R.id.bokehView);
        View panel = editor.findViewById(R.id.effect_lay);

        // Brightness is chosen and then imageButton1 is tapped, so no filter output may reach the
        // views.
        button(0).performClick();
        editor.findViewById(R.id.imageButton1).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        // assertSame demands the very cImg object, not an equal copy, in both views.
        assertSame(SelectphotoActivity.cImg, shown(backView));
        assertSame(SelectphotoActivity.cImg, bokehView.getDisplayBitmap().getBitmap());

        editor.findViewById(R.id.icon3).performClick();
        button(1).performClick();
        // Contrast at bar 100 is 2, per the table above.
        bar.setProgress(100);
        editor.findViewById(R.id.imageButton).performClick();
        // assertSame below needs this call to return the same bitmap object the views were given.
        Bitmap output = gpu().getBitmapWithFilterApplied();
        assertEquals(View.GONE, panel.getVisibility());
        assertSame(output, shown(backView));
        assertSame(output, bokehView.getDisplayBitmap().getBitmap());
        // GPUImage was given a snapshot of the canvas, not the photo itself.
        assertNotSame(SelectphotoActivity.cImg, output);
        // With contrast 2, a channel c becomes (c - 0.5) * 2 + 0.5, giving 1.5 and -0.5 for 1 and
        // 0, which clamp back to 1 and 0, so pure red at x = 10 and pure blue at x = 190 stay
        // exact.
        assertEquals(Color.RED, output.getPixel(10, 75));
        assertEquals(Color.BLUE, output.getPixel(190, 75));
    }

    /** The panel's LinearLayout around the icon; its android:onClick applies the effect. */
    private View button(int index) {
        // The click handler sits on the icon's parent layout, so performClick on the icon itself
        // would not apply the effect.
        return (View) editor.findViewById(ICONS[index]).getParent();
    }

    private GPUImage gpu() throws Exception {
        // Read afresh on each call, so the test sees whatever GPUImage the field holds at that
        // moment.
        Field field = EditImageActivity.class.getDeclaredField("mGPUImage");
        field.setAccessible(true);
        return (GPUImage) field.get(editor);
    }

    /**
     * Returns the one parameter the bar moves for each filter type; any type not matched above
     * falls to the sharpen cast and throws ClassCastException.
     */
    private static float value(GPUImageFilter filter) {
        if (filter instanceof GPUImageBrightnessFilter) {
            return ((GPUImageBrightnessFilter) filter).getBrightness();
        } else if (filter instanceof GPUImageContrastFilter) {
            return ((GPUImageContrastFilter) filter).getContrast();
        } else if (filter instanceof GPUImageVignetteFilter) {
            return ((GPUImageVignetteFilter) filter).getVignetteStart();
        } else if (filter instanceof GPUImageSaturationFilter) {
            return ((GPUImageSaturationFilter) filter).getSaturation();
        }
        return ((GPUImageSharpenFilter) filter).getSharpness();
    }

    private static Bitmap shown(ImageView view) {
        // The cast assumes the view's drawable is a BitmapDrawable, which holds for both views
        // this test reads.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
