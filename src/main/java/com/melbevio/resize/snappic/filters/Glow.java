package com.melbevio.resize.snappic.filters;

/**
 * Screens a blurred copy of the image over it. Amount is the blur's reach as a share of the
 * image's shorter side. The image is changed in place and returned.
 */
public class Glow {
    public float amount;

    public Image apply(Image inImage) {
        BlurKernel kernel = new BlurKernel();
        kernel.weights = IntList.create();
        kernel.strength = amount * Math.min(inImage.getWidth(), inImage.getHeight());
        Image glow = kernel.apply(inImage.copy());

        Compositor screen = new Compositor();
        screen.mode = Compositor.BlendMode.SCREEN;
        return screen.blend(inImage, glow);
    }
}
