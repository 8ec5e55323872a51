package com.melbevio.resize.snappic.filters;

public class Diffusion {
    public float amount;

    public Image apply(Image inImage) {
        return inImage;
    }
}
