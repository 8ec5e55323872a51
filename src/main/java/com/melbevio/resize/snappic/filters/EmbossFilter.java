/*
 * Embosses in place by replacing each pixel with its difference from its right-hand neighbour,
 * raised by 128 and clamped to 0..255. The scan runs left to right, so the neighbour is still
 * unmodified when it is read. The last column is never written.
 */
package com.melbevio.resize.snappic.filters;

import com.melbevio.resize.snappic.imagefilter.ImageFilter;

/**
 * A simple emboss of the image
 */
public class EmbossFilter implements ImageFilter {

    @Override
    public Image apply(Image inImage) {

        for (int iX = 0; iX < inImage.getWidth() - 1; iX++) {

            for (int iY = 0; iY < inImage.getHeight(); iY++) {
                // Equal neighbours give flat 128. A value of 200 beside 50 gives 278, which is
                // clamped to 255.
                int r = inImage.getRed(iX, iY) - inImage.getRed(iX + 1, iY) + 128;
                int g = inImage.getGreen(iX, iY) - inImage.getGreen(iX + 1, iY) + 128;
                int b = inImage.getBlue(iX, iY) - inImage.getBlue(iX + 1, iY) + 128;

                if (r > 255)
                    r = 255;
                if (r < 0)
                    r = 0;

                if (g > 255)
                    g = 255;
                if (g < 0)
                    g = 0;

                if (b > 255)
                    b = 255;
                if (b < 0)
                    b = 0;
                inImage.setRgb(iX, iY, r, g, b);
            }
        }

        return inImage;
    }

}
