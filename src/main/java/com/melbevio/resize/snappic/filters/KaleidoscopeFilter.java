/*
 * For each pixel, takes its offset from the centre, normalised by half the diagonal. It halves the
 * polar angle and snaps it to the middle of a sector. It then samples a copy of the image
 * halfRadius pixels back along the snapped direction and mixes that sample with the pixel by the
 * normalised distance. The centre keeps its own colour, and the corners, at distance 1, take the
 * sampled colour.
 */
package com.melbevio.resize.snappic.filters;

import com.melbevio.resize.snappic.imagefilter.ImageFilter;

public class KaleidoscopeFilter implements ImageFilter {

    double radius;
    double halfRadius;
    double angle;

    public KaleidoscopeFilter(int sectors) {
        if (sectors < 1) {
            sectors = 1;
        }
        // Sector width in radians. With 4 sectors this is pi/4, so a halved angle of 0.3 snaps to
        // pi/4 and 1.0 snaps to 3pi/4.
        angle = Math.PI / sectors;
    }

    @Override
    public Image apply(Image inImage) {
        double w = inImage.getWidth();
        double h = inImage.getHeight();
        // Make a copy of the current state
        Image sourceImage = inImage.copy();
        for (double x = 0; x < w; x++) {
            for (double y = 0; y < h; y++) {
                int r0 = inImage.getRed((int) x, (int) y);
                int g0 = inImage.getGreen((int) x, (int) y);
                int b0 = inImage.getBlue((int) x, (int) y);

                // Depends only on the size, although it is recomputed for every pixel. A 400x300
                // image gives radius 250 and halfRadius 125, truncated to a whole number.
                radius = Math.sqrt(w * w + h * h) / 2d;
                halfRadius = (int) (radius / 2d);

                double dx = (x - w / 2d) / radius;
                double dy = (y - h / 2d) / radius;
                double theta = Math.atan2(dy, dx);
                theta /= 2;
                double theta2 = Math.floor(theta / angle);
                theta2 = 2 * angle * theta2 + angle;

                double distance = Math.sqrt(dx * dx + dy * dy);

                int ox1 = (int) (x - halfRadius * Math.cos(theta2));
                int oy1 = (int) (y - halfRadius * Math.sin(theta2));

                // The sample point can fall outside the image, so it is pinned to the nearest
                // edge.
                ox1 = Clamp.clampInt(ox1, 0, (int) (w - 1));
                oy1 = Clamp.clampInt(oy1, 0, (int) (h - 1));

                int r1 = sourceImage.getRed(ox1, oy1);
                int g1 = sourceImage.getGreen(ox1, oy1);
                int b1 = sourceImage.getBlue(ox1, oy1);

                // Linear mix by distance: at distance 0.5, r0 = 100 and r1 = 200 give 150.
                r1 = Clamp.toChannel(r0 + (r1 - r0) * distance);
                g1 = Clamp.toChannel(g0 + (g1 - g0) * distance);
                b1 = Clamp.toChannel(b0 + (b1 - b0) * distance);
                inImage.setRgb((int) x, (int) y, r1, g1, b1);
            }
        }
        return inImage;
    }
}
