/*
 * Shades a grid onto the image in place to give a bevelled look. Pixels on lines near each
 * multiple of period are lightened or darkened by offset. The new channel values go through
 * Image.clampChannel.
 */
package com.melbevio.resize.snappic.filters;

import com.melbevio.resize.snappic.imagefilter.ImageFilter;

public class GridFilter implements ImageFilter {

    /**
     * The constructor keeps this at least 1, so the % operations below never divide by zero.
     */
    int period;
    int offset;

    public GridFilter(int every, int lightenOrDarkenDistance) {
        if (every < 1) {
            every = 1;
        }
        period = every;
        offset = lightenOrDarkenDistance;
    }

    @Override
    public Image apply(Image inImage) {

        for (int iX = 0; iX < inImage.getWidth(); iX++) {
            for (int iY = 0; iY < inImage.getHeight(); iY++) {

                int r = inImage.getRed(iX, iY);
                int g = inImage.getGreen(iX, iY);
                int b = inImage.getBlue(iX, iY);

                int toGray = 0;

                // With period 10: rows 1, 11, 21 are darkened, rows 8, 18 are lightened, columns
                // 1, 11 are lightened and columns 8, 18 are darkened. Line pixels where the other
                // coordinate is 0 or 9 mod 10 are left alone. The first matching branch wins. With
                // period 1, every x % 1 is 0, so no pixel changes.
                if (((iY - 1) % period) == 0
                        && iX % period > 0
                        && (iX + 1) % period > 0) {
                    toGray = -offset;
                } else if (((iY + 2) % period) == 0
                        && iX % period > 0
                        && (iX + 1) % period > 0) {
                    toGray = offset;
                } else if (((iX - 1) % period) == 0
                        && iY % period > 0
                        && (iY + 1) % period > 0) {
                    toGray = offset;
                } else if (((iX + 2) % period) == 0
                        && iY % period > 0
                        && (iY + 1) % period > 0) {
                    toGray = -offset;
                }

                r = r + toGray;
                g = g + toGray;
                b = b + toGray;
                inImage.setRgb(iX, iY, Image.clampChannel(r), Image.clampChannel(g), Image.clampChannel(b));
            }
        }
        return inImage;
    }
}
