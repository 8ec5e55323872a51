/*
 * Blurs the image with a weighted kernel and overlay-blends that blur onto an unblurred copy. It
 * then applies a tint with amount -0.6 to the blended result and returns it.
 */
package com.melbevio.resize.snappic.filters;

import com.melbevio.resize.snappic.imagefilter.ImageFilter;

public class ColorOverlayFilter implements ImageFilter  {
    private BlurKernel kernel;
    private TintFilter tint ;

    public ColorOverlayFilter(float strength,IntList weights) {
        kernel = new BlurKernel();
        kernel.weights = weights;
        kernel.strength = strength;
        tint = new TintFilter();
        tint.amount=-0.6f;
    }

    @Override
    public Image apply(Image inImage) {
        // Keeps the unfiltered pixels for the overlay, whatever kernel.apply does to inImage.
        Image original = inImage.copy();
        Image bmGaussian = kernel.apply(inImage);
        Compositor blender = new Compositor();
        blender.mode = Compositor.BlendMode.OVERLAY;
        Image bImage = blender.blend(original, bmGaussian);
        bImage = tint.apply(bImage);
        return bImage;
    }
}
