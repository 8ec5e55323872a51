package com.melbevio.resize.snappic.filters;

/**
 * Unsharp mask: each channel moves away from a lightly blurred copy by amount times the
 * difference. The image is changed in place and returned.
 */
public class Sharpening {
    public float amount;

    public Image apply(Image inImage) {
        BlurKernel kernel = new BlurKernel();
        kernel.weights = IntList.create();
        kernel.strength = 2;
        Image blurred = kernel.apply(inImage.copy());
        for (int x = 0; x < inImage.getWidth(); x++) {
            for (int y = 0; y < inImage.getHeight(); y++) {
                int r = inImage.getRed(x, y);
                int g = inImage.getGreen(x, y);
                int b = inImage.getBlue(x, y);
                r += Math.round(amount * (r - blurred.getRed(x, y)));
                g += Math.round(amount * (g - blurred.getGreen(x, y)));
                b += Math.round(amount * (b - blurred.getBlue(x, y)));
                inImage.setRgb(x, y, Image.clampChannel(r), Image.clampChannel(g),
                        Image.clampChannel(b));
            }
        }
        return inImage;
    }
}
