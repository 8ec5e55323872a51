/*
 * Dilates the image and adjusts the brightness and contrast of the result, then screen-blends an
 * unfiltered copy with it pixel by pixel. The blended values are written into the adjusted image,
 * and that image is returned.
 */
package com.melbevio.resize.snappic.filters;

import com.melbevio.resize.snappic.imagefilter.ImageFilter;

/**
 * Applies a morph filter and a brightness/contrast filter, then screen-blends
 * the result over the original image
 */
public class ScreenBlendFilter implements ImageFilter {
    BrightnessContrastFilter brightnessFilter;
    Dilation morphFilter;

    public ScreenBlendFilter(int radius, float brightness, float contrast) {
        brightnessFilter = new BrightnessContrastFilter();
        brightnessFilter.brightness = brightness;
        brightnessFilter.contrast = contrast;

        morphFilter = new Dilation();
        morphFilter.radius = radius;
    }

    @Override
    public Image apply(Image inImage) {

        // Keeps the unfiltered pixels for the blend, whatever the dilation does to inImage.
        Image original = inImage.copy();
        Image bmMorph = morphFilter.apply(inImage);
        Image bminBlend = brightnessFilter.apply(bmMorph);
        int r = 0, g = 0, b = 0, r1 = 0, g1 = 0, b1 = 0;
        // The loop bounds come from the adjusted image, so the copy must be at least that size for
        // the reads from original.
        int w1 = bminBlend.getWidth();
        int h1 = bminBlend.getHeight();

        for (int x = 0; x < w1; x++) {
            for (int y = 0; y < h1; y++) {
                r = original.getRed(x, y);
                g = original.getGreen(x, y);
                b = original.getBlue(x, y);
                r1 = bminBlend.getRed(x, y);
                g1 = bminBlend.getGreen(x, y);
                b1 = bminBlend.getBlue(x, y);
                // Screen blend: the result is never darker than either input. For example, r = 100
                // and r1 = 150 give 255 - 155 * 105 / 255 = 255 - 63 = 192, because integer
                // division truncates 63.8.
                r1 = 255 - (255 - r) * (255 - r1) / 255;
                g1 = 255 - (255 - g) * (255 - g1) / 255;
                b1 = 255 - (255 - b) * (255 - b1) / 255;
                bminBlend.setRgb(x, y, r1, g1, b1);
            }
        }
        return bminBlend;
    }
}
