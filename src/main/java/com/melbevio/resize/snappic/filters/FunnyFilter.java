package com.melbevio.resize.snappic.filters;

import com.melbevio.resize.snappic.imagefilter.ImageFilter;

/**
 * A funhouse-mirror bulge: inside the circle of half the shorter side around the centre, a pixel
 * at distance d (as a share of that radius) shows the pixel at distance d * d, so the middle is
 * magnified and the edge of the circle meets the untouched outside. The image is changed in place
 * and returned.
 */
public class FunnyFilter implements ImageFilter {
    @Override
    public Image apply(Image inImage) {
        int width = inImage.getWidth();
        int height = inImage.getHeight();
        float cx = width / 2f;
        float cy = height / 2f;
        float radius = Math.min(width, height) / 2f;
        Image source = inImage.copy();
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                float dx = x - cx;
                float dy = y - cy;
                float d = (float) Math.sqrt(dx * dx + dy * dy) / radius;
                if (d < 1) {
                    int sx = Math.min(width - 1, Math.max(0, (int) (cx + dx * d)));
                    int sy = Math.min(height - 1, Math.max(0, (int) (cy + dy * d)));
                    inImage.setRgb(x, y, source.getRed(sx, sy), source.getGreen(sx, sy),
                            source.getBlue(sx, sy));
                }
            }
        }
        return inImage;
    }
}
