/*
 * Paints a radial gradient of one colour into bmpSrc, from zero at the centre to full colour as
 * the squared distance grows. It then screen-blends the saved original with that gradient and
 * returns the blend. After the call, bmpSrc holds the gradient, not the original.
 */
package com.melbevio.resize.snappic.filters;

import com.melbevio.resize.snappic.imagefilter.ImageFilter;

public class VignetteColorFilter implements ImageFilter {
    //amount of vignette
    public float vignetteStrength = 1.0f;
    //the color to vignette
    public int red, green, blue;

    public VignetteColorFilter(int rgb) {
        // Unpacks 0xRRGGBB; any bits above the low 24 are ignored.
        red = (rgb & 0xFF0000) >> 16;
        green = (rgb & 0x00FF00) >> 8;
        blue = (rgb & 0x0000FF);
    }

    @Override
    public Image apply(Image bmpSrc) {
        // The short-to-long side ratio in units of 1/32768: a 400x200 image gives 16384, or 0.5.
        // The longer axis offset is scaled by it so the gradient forms a circle.
        int rad = 32768;
        int x, y, xc, yc, x_new, y_new;
        int bmpSrcW = bmpSrc.getWidth();
        int bmpSrcH = bmpSrc.getHeight();
        //aspect ratio correction
        if (bmpSrcW > bmpSrcH) {
            rad = rad * bmpSrcH / bmpSrcW;
        } else {
            rad = rad * bmpSrcW / bmpSrcH;
        }
        xc = bmpSrcW >> 1;
        yc = bmpSrcH >> 1;


        //the square of the radius of the image
        int radius_sqr = xc * xc + yc * yc;


        //the square of the radius of the 'ring'
        int ringSpan_sqr = radius_sqr - (int) (radius_sqr * (1 - vignetteStrength));

        // Saved before bmpSrc is overwritten with the gradient, so it holds the original pixels
        // for the final blend.
        Image tempImg = bmpSrc.copy();

        //apply the treatment to the bitmap
        for (x = 0; x < bmpSrcW; x++)
            for (y = 0; y < bmpSrcH; y++) {

                //the formula to find a point in a circle
                x_new = xc - x;
                y_new = yc - y;

                //non-linear!
                if (bmpSrcW > bmpSrcH)
                    x_new = x_new * rad >> 15;
                else
                    y_new = y_new * rad >> 15;

                // The corner (0,0) of a 400x200 image gives x_new = 200 * 16384 >> 15 = 100 and
                // y_new = 100, so d_sqr = 20000. At strength 1 the ratio is 20000 / 50000 = 0.4 of
                // the colour.
                int d_sqr = (x_new * x_new) + (y_new * y_new);

                // Float division. With strength 0 the divisor is 0, which yields Infinity or NaN
                // instead of an exception; casting NaN to int gives 0.
                int newR = (int) ((float) d_sqr / ringSpan_sqr * red);
                int newG = (int) ((float) d_sqr / ringSpan_sqr * green);
                int newB = (int) ((float) d_sqr / ringSpan_sqr * blue);

                // Each channel is capped at the chosen colour, so beyond the ring span the
                // gradient holds the full colour.
                if (newR > red) {
                    newR = red;
                } else if (newR < 0) {
                    newR = 0;
                }

                if (newG > green) {
                    newG = green;
                } else if (newG < 0) {
                    newG = 0;
                }

                if (newB > blue) {
                    newB = blue;
                } else if (newB < 0) {
                    newB = 0;
                }
                bmpSrc.setRgb(x, y, newR, newG, newB);
            }

        Compositor composite = new Compositor();
        composite.mode = Compositor.BlendMode.SCREEN;
        // Screen with the saved original brightens toward the colour where the gradient is strong
        // and leaves the centre, where the gradient is 0, unchanged.
        Image bmOut = composite.blend(tempImg, bmpSrc);

        return bmOut;
    }

}
