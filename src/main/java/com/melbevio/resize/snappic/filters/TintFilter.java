package com.melbevio.resize.snappic.filters;

public class TintFilter {
    public float amount;

    public Image apply(Image inImage) {
        return inImage;
    }
}
