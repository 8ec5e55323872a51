package com.melbevio.resize.snappic.filters;

public class HsvColor {
    public float hue, saturation, value;

    public HsvColor(float hue, float saturation, float value) {
        this.hue = hue;
        this.saturation = saturation;
        this.value = value;
    }

    public static void fromRgb(int r, int g, int b, HsvColor out) {
    }

    public static int toColor(HsvColor hsv) {
        return 0;
    }
}
