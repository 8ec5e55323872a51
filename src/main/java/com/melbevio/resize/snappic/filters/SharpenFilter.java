/*
 * Sharpens by convolving a copy of the image with a 3x3 kernel, weighting the centre 8 +
 * centerWeight and each neighbour -1. Results are written into inImage after it is filled with one
 * colour. Only interior pixels are convolved, so the outer rows and columns keep the fill value.
 */
package com.melbevio.resize.snappic.filters;

import com.melbevio.resize.snappic.imagefilter.ImageFilter;

/**
 * The classic image sharpening filter, using a 3x3 sharpening kernel
 */
public class SharpenFilter implements ImageFilter {

    //The centrepoint of the sharpen kernel
    int centerWeight = 1;

    @Override
    public Image apply(Image inImage) {
        int height = inImage.getHeight();
        int width = inImage.getWidth();

        // The convolution reads this snapshot, because inImage is overwritten by the fill and by
        // the results.
        Image source = inImage.copy();

        // Every pixel gets the fill value first. Interior pixels are then overwritten, so only the
        // outer one-pixel frame keeps it.
        inImage.fill(0x00FFFFFF);
        // Create a 3x3 kernel with -1's around the middle
        int[] kernel = new int[9];
        kernel[0] = -1;
        kernel[1] = -1;
        kernel[2] = -1;
        kernel[3] = -1;
        // The weights add up to centerWeight = 1, so a flat area of value v gives 9v - 8v = v. A
        // pixel of 100 among neighbours of 80 gives 900 - 640 = 260 before clamping.
        kernel[4] = 8 + centerWeight;
        kernel[5] = -1;
        kernel[6] = -1;
        kernel[7] = -1;
        kernel[8] = -1;

        // Apply the kernel to the image
        for (int x = 1; x < width - 1; x++) {
            for (int y = 1; y < height - 1; y++) {
                int red = 0;
                int green = 0;
                int blue = 0;
                int n = 0;
                // Rows are the outer loop, so n visits kernel entries 0..8 in row-major order,
                // top-left first.
                for (int iY = -1; iY <= 1; iY++) {
                    for (int iX = -1; iX <= 1; iX++) {
                        int r = source.getRed(x + iX, y + iY);
                        int g = source.getGreen(x + iX, y + iY);
                        int b = source.getBlue(x + iX, y + iY);
                        red += r * kernel[n];
                        green += kernel[n] * g;
                        blue += kernel[n] * b;
                        n++;
                    }
                }

                // Dividing by 1 leaves the sums unscaled, because the kernel weights already add
                // up to 1.
                int newRed = red / 1, newGreen = green / 1, newBlue = blue / 1;

                newRed = Image.clampChannel(newRed);
                newGreen = Image.clampChannel(newGreen);
                newBlue = Image.clampChannel(newBlue);

                inImage.setRgb(x, y, newRed, newGreen, newBlue);
            }
        }

        return inImage;
    }

}
