/*
 * Runs five stages in order, each taking the previous stage's output: exposure adjustment, the
 * Glow edge stage, Gaussian blur, a 50% multiply blend of the edge image over the blurred image,
 * and a vignette. All stage settings are fixed in the constructor, so apply only sequences the
 * calls.
 */
package com.melbevio.resize.snappic.filters;

import com.melbevio.resize.snappic.imagefilter.ImageFilter;

public class CompositeFilter implements ImageFilter {
    private ExposureFilter exposureStage;
    private Glow edgeStage;
    private GaussianBlur blurStage;
    private Compositor blendStage;
    private VignetteFilter vignetteStage;

    public CompositeFilter() {
        exposureStage = new ExposureFilter();
        // In ExposureFilter's arithmetic, brightness 0.05 is an offset of (int) 12.75 = 12, and
        // contrast 0.5 is a factor of 73729/32768, about 2.25.
        exposureStage.brightness = 0.05f;
        exposureStage.contrast = 0.5f;

        blurStage = new GaussianBlur();

        blendStage = new Compositor();
        blendStage.opacity = 0.5f; //50%
        blendStage.mode = Compositor.BlendMode.MULTIPLY;

        vignetteStage = new VignetteFilter();
        // VignetteFilter leaves pixels unshaded inside a squared radius of f_sqr * (1 - 0.6),
        // which is 40% of the centre-to-corner squared distance.
        vignetteStage.falloff = 0.6f;

        edgeStage = new Glow();
        edgeStage.amount = 0.02f;
    }

    @Override
    public Image apply(Image inImage) {
        Image tmpImage;

        // adjust brightness and contrast
        tmpImage = exposureStage.apply(inImage);

        // highlight edges
        Image edgeImage = edgeStage.apply(tmpImage);

        // smooth colors
        tmpImage = blurStage.apply(edgeImage);

        // blend the edges over the smoothed image at 50%
        tmpImage = blendStage.blend(tmpImage, edgeImage);

        //add vignette
        tmpImage = vignetteStage.apply(tmpImage);
        // The edge image feeds both the blur and the blend, so the blend pairs the smoothed edges
        // with the sharp ones.
        return tmpImage;
    }
}
