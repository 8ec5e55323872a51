package com.melbevio.resize.snappic.filters;

public class Dilation {
    public int radius;

    public Image apply(Image inImage) {
        return inImage;
    }
}
