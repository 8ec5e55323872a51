/*
 * Applies a brightness offset and then a contrast scaling to every pixel in place, and returns the
 * same Image. Brightness adds 255 * brightness to each channel. Contrast multiplies the channel's
 * distance from 128 by (1 + contrast) squared, held as a fixed-point integer over 32768. Both
 * steps clamp to 0..255, and each is skipped when its factor is neutral.
 */
package com.melbevio.resize.snappic.filters;

import com.melbevio.resize.snappic.imagefilter.ImageFilter;

public class ExposureFilter implements ImageFilter {
    public float brightness = 0.25f;
    public float contrast = 0.00f;

    @Override
    public Image apply(Image inImage) {
        // Truncated offset: brightness 0.05 gives (int) 12.75 = 12.
        int level = (int) (255 * brightness);
        float val = (1f + contrast);
        // The +1 makes contrast 0 give exactly 32769, the value checked below. Contrast -0.5 gives
        // 0.25 * 32768 + 1 = 8193.
        int contrastL = (int) (32768 * val * val) + 1;
        for (int iX = 0; iX < inImage.getWidth(); iX++) {
            for (int iY = 0; iY < inImage.getHeight(); iY++) {
                int r = inImage.getRed(iX, iY);
                int g = inImage.getGreen(iX, iY);
                int b = inImage.getBlue(iX, iY);

                //the brightness
                if (level != 0) {
                    r += level;
                    g += level;
                    b += level;

                    if (r > 255)
                        r = 255;
                    else if (r < 0)
                        r = 0;

                    if (g > 255)
                        g = 255;
                    else if (g < 0)
                        g = 0;


                    if (b > 255)
                        b = 255;
                    else if (b < 0)
                        b = 0;
                }

                //the contrast
                if (contrastL != 32769) {

                    // The right shift is arithmetic, so negative products round toward minus
                    // infinity. With 8193, r = 200 gives 128 + 18 = 146, but r = 0 gives -1048704
                    // >> 15 = -33, so 95.
                    r = 128 + ((r - 128) * contrastL >> 15);
                    g = 128 + ((g - 128) * contrastL >> 15);
                    b = 128 + ((b - 128) * contrastL >> 15);

                    if (r > 255)
                        r = 255;
                    else if (r < 0)
                        r = 0;

                    if (g > 255)
                        g = 255;
                    else if (g < 0)
                        g = 0;


                    if (b > 255)
                        b = 255;
                    else if (b < 0)
                        b = 0;
                }

                inImage.setRgb(iX, iY, r, g, b);
            }
        }

        return inImage;
    }
}
