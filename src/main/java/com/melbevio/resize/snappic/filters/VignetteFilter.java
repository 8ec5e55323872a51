package com.melbevio.resize.snappic.filters;

import com.melbevio.resize.snappic.imagefilter.ImageFilter;

public class VignetteFilter implements ImageFilter {
    public float falloff = 0.50f;

    public VignetteFilter() {
        falloff = 0.5f;
    }

    @Override
    public Image apply(Image bmpSrc) {
        int radius, xc, yc,
                x, y, nX, nY, gval,
                w, w_sqr, d_sqr, f_sqr;

        // Aspect correction factor in fixed point, where 32768 means 1.0. A 400x200 image gives
        // 16384 (0.5), which is applied to the longer axis so the fade follows the image's shape.
        radius = 32768;

        //aspect ratio correction
        if (bmpSrc.getWidth() > bmpSrc.getHeight()) {
            radius = radius * bmpSrc.getHeight() / bmpSrc.getWidth();
        } else
        {
            radius = radius * bmpSrc.getWidth() / bmpSrc.getHeight();
        }
        xc = bmpSrc.getWidth() >> 1;
        yc = bmpSrc.getHeight() >> 1;


        //the square of the radius of the image
        f_sqr = (xc * xc + yc * yc);


        //the square of the radius of the 'ring'
        w_sqr = (int) (f_sqr * (1 - falloff));

        //the difference of the two squares above
        w = f_sqr - w_sqr;

        for (x = 0; x < bmpSrc.getWidth(); x++) {
            for (y = 0; y < bmpSrc.getHeight(); y++) {
                int r = bmpSrc.getRed(x, y);
                int g = bmpSrc.getGreen(x, y);
                int b = bmpSrc.getBlue(x, y);

                //the formula to find a point in a circle
                nX = xc - x;
                nY = yc - y;

                //non-linear!
                if (bmpSrc.getWidth() > bmpSrc.getHeight())
                    nX = nX * radius >> 15;
                else
                    nY = nY * radius >> 15;

                d_sqr = (nX * nX) + (nY * nY);

                //outside the visible area, 'black' it out
                if (d_sqr > w_sqr) {
                    //fade it quadratically
                    gval = (f_sqr - d_sqr << 8) / w;
                    gval = gval * gval;

                    //set the pixel
                    int newR = r * gval >> 16;
                    int newG = g * gval >> 16;
                    int newB = gval * b >> 16;

                    if (newR > 255)
                        newR = 255;
                    else if (newR < 0)
                        newR = 0;

                    r = newR;

                    if (newG > 255)
                        newG = 255;
                    else if (newG < 0)
                        newG = 0;

                    g = newG;


                    if (newB > 255)
                        newB = 255;
                    else if (newB < 0)
                        newB = 0;

                    b = newB;
                }


                bmpSrc.setRgb(x, y, r, g, b);
            }
        }

        return bmpSrc;
    }
}
