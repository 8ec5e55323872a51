package com.melbevio.resize.snappic.filters;

import com.melbevio.resize.snappic.imagefilter.ImageFilter;

public class GlowFilter implements ImageFilter {
    @Override
    public Image apply(Image inImage) {
        return inImage;
    }
}
