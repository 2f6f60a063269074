package com.telrania.snaptic;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * The editor's five photo effects: makes each filter and moves its setting with the filter seek
 * bar. Every filter starts at the value the bar gives at 50, which leaves the photo unchanged.
 */
public class GPUImageFilterTools {

    public enum FilterType { BRIGHTNESS, CONTRAST, SATURATION, SHARPEN, VIGNETTE }

    /** Returns a new filter of the given type, set to leave the photo unchanged. */
    public static GPUImageFilter createFilterForType(Context context, FilterType type) {
        switch (type) {
            case BRIGHTNESS:
                return new GPUImageBrightnessFilter(0.0f);
            case CONTRAST:
                return new GPUImageContrastFilter(1.0f);
            case SATURATION:
                return new GPUImageSaturationFilter(1.0f);
            case SHARPEN:
                return new GPUImageSharpenFilter(0.0f);
            case VIGNETTE:
                GPUImageVignetteFilter vignette = new GPUImageVignetteFilter();
                vignette.setVignetteStart(0.75f);
                return vignette;
            default:
                throw new IllegalArgumentException("Unknown filter type " + type);
        }
    }

    /**
     * Moves one filter's setting linearly over its range as the percentage goes from 0 to 100:
     * brightness -1..1, contrast 0..2, saturation 0..2, sharpness -4..4, vignette start 0..1.5.
     * At 50 each setting is neutral (the vignette then starts at 0.75, beyond the photo's corners
     * at 0.707 from the centre). Filters of other types are left alone.
     */
    public static class FilterAdjuster {
        private final GPUImageFilter filter;

        public FilterAdjuster(GPUImageFilter filter) {
            this.filter = filter;
        }

        public void adjust(int percentage) {
            if (filter instanceof GPUImageBrightnessFilter) {
                ((GPUImageBrightnessFilter) filter).setBrightness(range(percentage, -1.0f, 1.0f));
            } else if (filter instanceof GPUImageContrastFilter) {
                ((GPUImageContrastFilter) filter).setContrast(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageSaturationFilter) {
                ((GPUImageSaturationFilter) filter).setSaturation(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageSharpenFilter) {
                ((GPUImageSharpenFilter) filter).setSharpness(range(percentage, -4.0f, 4.0f));
            } else if (filter instanceof GPUImageVignetteFilter) {
                ((GPUImageVignetteFilter) filter).setVignetteStart(range(percentage, 0.0f, 1.5f));
            }
        }

        private static float range(int percentage, float start, float end) {
            return start + (end - start) * percentage / 100.0f;
        }
    }
}
