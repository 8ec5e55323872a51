package com.melbevio.resize.snappic.filters;

public class Sharpening {
    public float amount;

    public Image apply(Image inImage) {
        return inImage;
    }
}
