package com.melbevio.resize.snappic.filters;

public class Glow {
    public float amount;

    public Image apply(Image inImage) {
        return inImage;
    }
}
