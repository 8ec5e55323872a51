package com.melbevio.resize.snappic.filters;

/**
 * A separable blur, along x and then along y. The reach, strength pixels to each side, is split
 * into as many equal spans as there are weights; each span contributes the mean of its pixels
 * times its weight, and the total is divided by the sum of the weights. The spans' means come from
 * running sums, so the work per pixel depends on the number of weights, not on the reach. Pixels
 * beyond the border repeat the edge pixel. The image is blurred in place and the same object is
 * returned.
 */
public class BlurKernel {
    public IntList weights;
    public float strength;

    public Image apply(Image inImage) {
        int reach = Math.round(strength);
        if (reach < 0) {
            reach = 0;
        }
        int n = weights.values.size();
        // Span k covers the offsets lo[k] .. hi[k] - 1 around the pixel. With fewer pixels than
        // weights some spans are empty and are left out.
        int[] lo = new int[n];
        int[] hi = new int[n];
        float[] factor = new float[n];
        float weightSum = 0;
        for (int k = 0; k < n; k++) {
            lo[k] = -reach + Math.round(k * (2f * reach + 1) / n);
            hi[k] = -reach + Math.round((k + 1) * (2f * reach + 1) / n);
            if (hi[k] > lo[k]) {
                int weight = weights.values.get(k);
                factor[k] = (float) weight / (hi[k] - lo[k]);
                weightSum += weight;
            }
        }
        blurLines(inImage, true, reach, lo, hi, factor, weightSum);
        blurLines(inImage, false, reach, lo, hi, factor, weightSum);
        return inImage;
    }

    private void blurLines(Image image, boolean alongX, int reach, int[] lo, int[] hi,
                           float[] factor, float weightSum) {
        int length = alongX ? image.getWidth() : image.getHeight();
        int lines = alongX ? image.getHeight() : image.getWidth();
        // Running sums of the line padded with reach + 1 edge pixels on each side: entry i holds
        // the sum of the first i padded pixels.
        ChannelBuffer sums = new ChannelBuffer(length + 2 * reach + 2);
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < sums.size - 1; i++) {
                int pos = i - reach;
                if (pos < 0) {
                    pos = 0;
                } else if (pos > length - 1) {
                    pos = length - 1;
                }
                int x = alongX ? pos : line;
                int y = alongX ? line : pos;
                sums.reds[i + 1] = sums.reds[i] + image.getRed(x, y);
                sums.greens[i + 1] = sums.greens[i] + image.getGreen(x, y);
                sums.blues[i + 1] = sums.blues[i] + image.getBlue(x, y);
            }
            for (int pos = 0; pos < length; pos++) {
                float r = 0, g = 0, b = 0;
                for (int k = 0; k < lo.length; k++) {
                    if (factor[k] == 0) {
                        continue;
                    }
                    int from = pos + reach + lo[k];
                    int to = pos + reach + hi[k];
                    r += factor[k] * (sums.reds[to] - sums.reds[from]);
                    g += factor[k] * (sums.greens[to] - sums.greens[from]);
                    b += factor[k] * (sums.blues[to] - sums.blues[from]);
                }
                int x = alongX ? pos : line;
                int y = alongX ? line : pos;
                image.setRgb(x, y, Image.clampChannel((int) (r / weightSum + 0.5f)),
                        Image.clampChannel((int) (g / weightSum + 0.5f)),
                        Image.clampChannel((int) (b / weightSum + 0.5f)));
            }
        }
    }
}
