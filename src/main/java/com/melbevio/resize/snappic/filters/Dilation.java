package com.melbevio.resize.snappic.filters;

/**
 * Each channel becomes the maximum of that channel over the square of the given radius around
 * the pixel (radius 1 is a 3x3 square), clipped at the image's border. It runs as a maximum along
 * x and then along y, which gives the same result. The image is changed in place and returned.
 */
public class Dilation {
    public int radius;

    public Image apply(Image inImage) {
        maxLines(inImage, true);
        maxLines(inImage, false);
        return inImage;
    }

    private void maxLines(Image image, boolean alongX) {
        int length = alongX ? image.getWidth() : image.getHeight();
        int lines = alongX ? image.getHeight() : image.getWidth();
        ChannelBuffer line = new ChannelBuffer(length);
        for (int l = 0; l < lines; l++) {
            for (int pos = 0; pos < length; pos++) {
                int x = alongX ? pos : l;
                int y = alongX ? l : pos;
                line.reds[pos] = image.getRed(x, y);
                line.greens[pos] = image.getGreen(x, y);
                line.blues[pos] = image.getBlue(x, y);
            }
            for (int pos = 0; pos < length; pos++) {
                int r = 0, g = 0, b = 0;
                int from = Math.max(0, pos - radius);
                int to = Math.min(length - 1, pos + radius);
                for (int i = from; i <= to; i++) {
                    r = Math.max(r, line.reds[i]);
                    g = Math.max(g, line.greens[i]);
                    b = Math.max(b, line.blues[i]);
                }
                int x = alongX ? pos : l;
                int y = alongX ? l : pos;
                image.setRgb(x, y, r, g, b);
            }
        }
    }
}
