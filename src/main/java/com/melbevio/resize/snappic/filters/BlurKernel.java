package com.melbevio.resize.snappic.filters;

public class BlurKernel {
    public IntList weights;
    public float strength;

    public Image apply(Image inImage) {
        return inImage;
    }
}
