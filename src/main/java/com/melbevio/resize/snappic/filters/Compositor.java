package com.melbevio.resize.snappic.filters;

/**
 * Blends a layer over a base of the same size. The base is overwritten with the base mixed with
 * the blended colour by opacity, and returned.
 */
public class Compositor {
    public enum BlendMode { OVERLAY, MULTIPLY, SCREEN }

    public BlendMode mode;
    public float opacity = 1f;

    public Image blend(Image base, Image layer) {
        for (int x = 0; x < base.getWidth(); x++) {
            for (int y = 0; y < base.getHeight(); y++) {
                int r = mix(base.getRed(x, y), layer.getRed(x, y));
                int g = mix(base.getGreen(x, y), layer.getGreen(x, y));
                int b = mix(base.getBlue(x, y), layer.getBlue(x, y));
                base.setRgb(x, y, r, g, b);
            }
        }
        return base;
    }

    private int mix(int a, int b) {
        int blended;
        switch (mode) {
            case MULTIPLY:
                blended = a * b / 255;
                break;
            case SCREEN:
                blended = 255 - (255 - a) * (255 - b) / 255;
                break;
            default:
                // Overlay: multiply where the base is dark, screen where it is light.
                if (a < 128) {
                    blended = 2 * a * b / 255;
                } else {
                    blended = 255 - 2 * (255 - a) * (255 - b) / 255;
                }
                break;
        }
        return Image.clampChannel((int) (a + (blended - a) * opacity + 0.5f));
    }
}
