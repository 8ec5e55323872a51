package com.melbevio.resize.snappic.filters;

/**
 * A strong bell-shaped blur reaching a twentieth of the image's shorter side to each side. It
 * returns a new image and leaves its input as it was.
 */
public class GaussianBlur {

    public Image apply(Image inImage) {
        BlurKernel kernel = new BlurKernel();
        kernel.weights = IntList.createDefault();
        kernel.strength = Math.min(inImage.getWidth(), inImage.getHeight()) / 20f;
        return kernel.apply(inImage.copy());
    }
}
