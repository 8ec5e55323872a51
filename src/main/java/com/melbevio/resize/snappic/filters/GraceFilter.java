package com.melbevio.resize.snappic.filters;

import com.melbevio.resize.snappic.imagefilter.ImageFilter;

/**
 * A soft warm look: a small brightness lift, then a warm tint.
 */
public class GraceFilter implements ImageFilter {
    @Override
    public Image apply(Image inImage) {
        BrightnessContrastFilter lift = new BrightnessContrastFilter();
        lift.brightness = 0.08f;
        lift.contrast = 0f;
        Image bImage = lift.apply(inImage);

        TintFilter warm = new TintFilter();
        warm.amount = 0.2f;
        return warm.apply(bImage);
    }
}
