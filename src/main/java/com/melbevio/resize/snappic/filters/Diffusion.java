package com.melbevio.resize.snappic.filters;

import java.util.Random;

/**
 * Each pixel takes the colour of a random pixel nearby. Amount 1 lets it reach up to 10 pixels
 * along each axis. The image is changed in place and returned.
 */
public class Diffusion {
    public float amount;

    public Image apply(Image inImage) {
        int width = inImage.getWidth();
        int height = inImage.getHeight();
        int reach = Math.round(10 * amount);
        Image source = inImage.copy();
        Random random = new Random();
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int sx = x + random.nextInt(2 * reach + 1) - reach;
                int sy = y + random.nextInt(2 * reach + 1) - reach;
                sx = Math.max(0, Math.min(width - 1, sx));
                sy = Math.max(0, Math.min(height - 1, sy));
                inImage.setRgb(x, y, source.getRed(sx, sy), source.getGreen(sx, sy),
                        source.getBlue(sx, sy));
            }
        }
        return inImage;
    }
}
