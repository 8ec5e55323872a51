package com.melbevio.resize.snappic.filters;

/**
 * Warms (amount above 0: more red, less blue) or cools (amount below 0: more blue, less red) each
 * pixel. Amount 1 shifts both channels by 100. The image is changed in place and returned.
 */
public class TintFilter {
    public float amount;

    public Image apply(Image inImage) {
        int shift = (int) (100 * amount);
        for (int x = 0; x < inImage.getWidth(); x++) {
            for (int y = 0; y < inImage.getHeight(); y++) {
                int r = inImage.getRed(x, y) + shift;
                int g = inImage.getGreen(x, y);
                int b = inImage.getBlue(x, y) - shift;
                inImage.setRgb(x, y, Image.clampChannel(r), g, Image.clampChannel(b));
            }
        }
        return inImage;
    }
}
