/*
 * Converts between 0..255 RGB channels and hue, saturation and value with the usual six-sector
 * formulas. fromRgb fills an object the caller supplies, so one instance can be reused across many
 * pixels, and toColor builds an opaque colour back from it, clamping each channel.
 */
package com.melbevio.resize.snappic.filters;

/**
 * A colour as hue (degrees, 0 up to 360), saturation and value (both 0..1).
 */
public class HsvColor {
    public float hue, saturation, value;

    public HsvColor(float hue, float saturation, float value) {
        this.hue = hue;
        this.saturation = saturation;
        this.value = value;
    }

    /** Writes the HSV form of r, g, b (0..255) into out. Greys get hue 0. */
    public static void fromRgb(int r, int g, int b, HsvColor out) {
        int max = Math.max(r, Math.max(g, b));
        int min = Math.min(r, Math.min(g, b));
        float delta = max - min;
        float hue = 0;
        if (delta > 0) {
            if (max == r) {
                // When red is largest the hue falls between -60 and 60 degrees. Example: r=255,
                // g=0, b=128 gives delta 255 and hue 60 * (-128/255) ≈ -30.1, which the wrap below
                // turns into about 329.9.
                hue = 60 * ((g - b) / delta);
            } else if (max == g) {
                hue = 60 * ((b - r) / delta + 2);
            } else {
                hue = 60 * ((r - g) / delta + 4);
            }
            if (hue < 0) {
                hue += 360;
            }
        }
        out.hue = hue;
        // Saturation is the spread relative to the brightest channel; black gets 0 so that there
        // is no division by zero.
        out.saturation = max == 0 ? 0 : delta / max;
        out.value = max / 255f;
    }

    /** The opaque ARGB colour of hsv. */
    public static int toColor(HsvColor hsv) {
        // Any hue, negative or above 360, is first wrapped into 0..360 and then split into
        // 60-degree sectors. Example: -30 becomes 330, giving h = 5.5, sector 5 and f = 0.5.
        float h = (hsv.hue % 360 + 360) % 360 / 60;
        int sector = (int) h;
        float f = h - sector;
        float v = hsv.value;
        float p = v * (1 - hsv.saturation);
        float q = v * (1 - hsv.saturation * f);
        float t = v * (1 - hsv.saturation * (1 - f));
        float r, g, b;
        switch (sector) {
            case 0: r = v; g = t; b = p; break;
            case 1: r = q; g = v; b = p; break;
            case 2: r = p; g = v; b = t; break;
            case 3: r = p; g = q; b = v; break;
            case 4: r = t; g = p; b = v; break;
            default: r = v; g = p; b = q; break;
        }
        return 0xFF000000 | channel(r) << 16 | channel(g) << 8 | channel(b);
    }

    private static int channel(float c) {
        return Image.clampChannel(Math.round(c * 255));
    }
}
