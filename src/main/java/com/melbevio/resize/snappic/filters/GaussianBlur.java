package com.melbevio.resize.snappic.filters;

public class GaussianBlur {
    

    public Image apply(Image inImage) {
        return inImage;
    }
}
