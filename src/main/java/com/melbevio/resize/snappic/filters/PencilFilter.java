package com.melbevio.resize.snappic.filters;

import com.melbevio.resize.snappic.imagefilter.ImageFilter;

/**
 * A quick and dirty image filter to emulate a pencil sketch drawing
 */
public class PencilFilter implements ImageFilter {
    @Override
    public Image apply(Image inImage) {
        // New stages are built on every call, so both amounts are fixed at 0.5.
        Diffusion dif = new Diffusion();
        dif.amount = 0.5f;
        Image bmBackground = dif.apply(inImage);

        Sharpening shrpFlt = new Sharpening();
        shrpFlt.amount = 0.5f;
        Image bImage = shrpFlt.apply(bmBackground);
        return bImage;
    }
}
