/*
 * Remaps each channel through a 256-entry table filled from mapValue at the start of every apply
 * call. The base mapValue returns its input, so overriding it alone changes the curve.
 */
package com.melbevio.resize.snappic.filters;

import com.melbevio.resize.snappic.imagefilter.ImageFilter;

public class LookupFilter implements ImageFilter {
    protected int[] lookup = new int[256];

    protected int mapValue(int val) {
        return val;
    }

    @Override
    public Image apply(Image inImage) {
        // The table is refilled on each call, so mapValue's current behaviour is used. Indexing it
        // by channel value assumes channels in 0..255.
        for (int i = 0; i <= 255; i++) {
            lookup[i] = mapValue(i);
        }
        for (int x = 0; x < inImage.getWidth(); x++) {
            for (int y = 0; y < inImage.getHeight(); y++) {
                int r = inImage.getRed(x, y);
                int g = inImage.getGreen(x, y);
                int b = inImage.getBlue(x, y);
                // Table entries are clamped, so mapValue may return values outside 0..255.
                inImage.setRgb(x, y, Image.clampChannel(lookup[r]),
                        Image.clampChannel(lookup[g]), Image.clampChannel(lookup[b]));

            }
        }
        return inImage;
    }

}
