/*
 * Builds a blur kernel from weight lists supplied by IntList.create and blurs a copy of the image.
 * It then screen-blends the blur over the original at 25% opacity.
 */
package com.melbevio.resize.snappic.filters;

import java.util.List;

import com.melbevio.resize.snappic.imagefilter.ImageFilter;

public class SketchFilter implements ImageFilter {
    private BlurKernel kernel;
    public Compositor blender = new Compositor();
    public boolean useSecondPass = false;
    public float sketchStrength = 40.0f;

    public SketchFilter() {
        blender.opacity = 0.25f;
        blender.mode = Compositor.BlendMode.SCREEN;
        // This is set just before the check, so the branch below runs on every construction. It
        // drops the last weight of the first list and appends a second list.
        useSecondPass = true;

        List<Integer> lst = IntList.create().values;

        if (useSecondPass) {
            lst.remove(lst.size() - 1);
            lst.addAll(IntList.create().values);
        }

        kernel = new BlurKernel();
        kernel.strength = sketchStrength;
        kernel.weights = new IntList(lst);
    }

    @Override
    public Image apply(Image inImage) {
        // The blur runs on a copy, so inImage reaches the blend unblurred.
        Image bmGaussian = kernel.apply(inImage.copy());
        Image bImage = blender.blend(inImage, bmGaussian);
        return bImage;
    }
}
