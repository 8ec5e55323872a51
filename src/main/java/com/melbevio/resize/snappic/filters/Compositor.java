package com.melbevio.resize.snappic.filters;

public class Compositor {
    public enum BlendMode { OVERLAY, MULTIPLY, SCREEN }

    public BlendMode mode;
    public float opacity = 1f;

    public Image blend(Image base, Image layer) {
        return base;
    }
}
