/*
 * Converts every pixel in place to grey, weighting red 0.3, green 0.59 and blue 0.11. The same
 * value is written to all three channels.
 */
package com.melbevio.resize.snappic.filters;

import com.melbevio.resize.snappic.imagefilter.ImageFilter;

public class GrayscaleFilter implements ImageFilter {
    @Override
    public Image apply(Image inImage) {
        for (int iX = 0; iX < inImage.getWidth(); iX++) {
            for (int iY = 0; iY < inImage.getHeight(); iY++) {
                int r = inImage.getRed(iX, iY);
                int g = inImage.getGreen(iX, iY);
                int b = inImage.getBlue(iX, iY);
                double dbVal = g * 0.59 + r * 0.3 + b * 0.11;
                // Truncates rather than rounds, so a weighted sum of 124.9 becomes 124.
                int gry = (int) dbVal;
                inImage.setRgb(iX, iY, gry, gry, gry);
            }
        }
        return inImage;
    }
}
