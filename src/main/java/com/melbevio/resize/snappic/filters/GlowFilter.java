package com.melbevio.resize.snappic.filters;

import com.melbevio.resize.snappic.imagefilter.ImageFilter;

/**
 * A soft glow reaching 5% of the image's shorter side.
 */
public class GlowFilter implements ImageFilter {
    @Override
    public Image apply(Image inImage) {
        Glow glow = new Glow();
        glow.amount = 0.05f;
        return glow.apply(inImage);
    }
}
