/*
 * Reduces each channel in place to a few levels. A value is scaled to 0..posterizeSteps
 * (0.003921569 is about 1/255), truncated, and then scaled back by 255 / posterizeSteps. With five
 * steps the levels are multiples of 51, up to 255.
 */
package com.melbevio.resize.snappic.filters;

import com.melbevio.resize.snappic.imagefilter.ImageFilter;

public class PosterizeFilter implements ImageFilter {

    private float posterizeSteps = 5;

    @Override
    public Image apply(Image inImage) {
        for (int iX = 0; iX < inImage.getWidth(); iX++) {
            for (int iY = 0; iY < inImage.getHeight(); iY++) {
                int r = inImage.getRed(iX, iY);
                int g = inImage.getGreen(iX, iY);
                int b = inImage.getBlue(iX, iY);

                // r = 200 gives 200 * 0.003921569 * 5 = 3.92, truncated to 3, and then 3 / 5 * 255
                // = 153.
                r = (int) (r * 0.003921569f * posterizeSteps);
                r = (int) (r / posterizeSteps * 255);
                g = (int) (g * 0.003921569f * posterizeSteps);
                g = (int) (g / posterizeSteps * 255);
                b = (int) (b * 0.003921569f * posterizeSteps);
                b = (int) (b / posterizeSteps * 255);

                //the red
                float newR = r;
                if (newR > 255) {
                    newR = 255;
                } else if (newR < 0) {
                    newR = 0;
                }
                r = (int) newR;

                //the green
                float newG = g;
                if (newG > 255) {
                    newG = 255;
                } else if (newG < 0) {
                    newG = 0;
                }
                g = (int) newG;

                //the blue
                float newB = b;
                if (newB > 255) {
                    newB = 255;
                } else if (newB < 0) {
                    newB = 0;
                }
                b = (int) newB;
                inImage.setRgb(iX, iY, r, g, b);
            }
        }
        return inImage;
    }

}
