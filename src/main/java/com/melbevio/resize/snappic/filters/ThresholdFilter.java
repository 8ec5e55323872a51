/*
 * Turns each pixel pure black or white in place. A fixed-point luminance is compared against 255 *
 * threshold, which is 127 for the default.
 */
package com.melbevio.resize.snappic.filters;

import com.melbevio.resize.snappic.imagefilter.ImageFilter;

public class ThresholdFilter implements ImageFilter {

    private float threshold = 0.5f;

    @Override
    public Image apply(Image bmpSrc) {
        int thres = (int) (255 * threshold);
        for (int x = 0; x < bmpSrc.getWidth(); x++) {
            for (int y = 0; y < bmpSrc.getHeight(); y++) {
                // The weights add up to 32768, so >> 15 yields a weighted average in 0..255: white
                // gives exactly 255. Addition binds before the shift.
                int grey = bmpSrc.getRed(x, y) * 6966 + bmpSrc.getGreen(x, y) * 23436 + bmpSrc.getBlue(x, y) * 2366 >> 15;
                int c = 0;
                // The test is strict, so a grey of exactly 127 becomes black.
                if (grey > thres) {
                    c = 255;
                }
                bmpSrc.setRgb(x, y, c, c, c);
            }
        }

        return bmpSrc;
    }


}
