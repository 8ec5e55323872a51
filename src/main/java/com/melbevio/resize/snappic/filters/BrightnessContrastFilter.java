/*
 * Adjusts the brightness and then the contrast of every pixel in place, and returns the same Image
 * it was given. Brightness adds one offset to all three channels. Contrast scales each channel's
 * distance from mid-grey 128 by a fixed-point factor with 15 fractional bits. Each step clamps to
 * 0..255 and is skipped when its factor leaves pixels as they are.
 */
package com.melbevio.resize.snappic.filters;

import com.melbevio.resize.snappic.imagefilter.ImageFilter;

public class BrightnessContrastFilter implements ImageFilter {
    public float brightness = 0.25f;
    public float contrast = 0.00f;

    @Override
    public Image apply(Image inImage) {
        // The brightness fraction becomes a whole-number channel offset: the default 0.25 gives
        // (int) 63.75 = 63.
        int level = (int) (255 * brightness);
        float val = (1f + contrast);
        // Squared contrast factor in units of 1/32768, plus one. Contrast 0 gives 32769, which the
        // check below treats as no change; contrast 0.5 gives 1.5 * 1.5 * 32768 = 73728, so 73729.
        int contrastL = (int) (32768 * val * val) + 1;
        for (int xIter = 0; xIter < inImage.getWidth(); xIter++) {
            for (int yIter = 0; yIter < inImage.getHeight(); yIter++) {

                int R = inImage.getRed(xIter, yIter);
                int G = inImage.getGreen(xIter, yIter);
                int B = inImage.getBlue(xIter, yIter);

                //the brightness
                if (level != 0) {
                    R += level;
                    G += level;
                    B += level;

                    if (R > 255)
                        R = 255;
                    else if (R < 0)
                        R = 0;

                    if (G > 255)
                        G = 255;
                    else if (G < 0)
                        G = 0;


                    if (B > 255)
                        B = 255;
                    else if (B < 0)
                        B = 0;
                }

                //the contrast
                if (contrastL != 32769) {

                    // Multiplication binds before >>, so the shift rescales the product. For
                    // example, R = 200 with 73729 gives 72 * 73729 >> 15 = 162, so R becomes 290
                    // and is clamped to 255.
                    R = 128 + ((R - 128) * contrastL >> 15);
                    G = 128 + ((G - 128) * contrastL >> 15);
                    B = 128 + ((B - 128) * contrastL >> 15);

                    if (R > 255)
                        R = 255;
                    else if (R < 0)
                        R = 0;

                    if (G > 255)
                        G = 255;
                    else if (G < 0)
                        G = 0;


                    if (B > 255)
                        B = 255;
                    else if (B < 0)
                        B = 0;
                }

                inImage.setRgb(xIter, yIter, R, G, B);
            }
        }

        return inImage;
    }
}
