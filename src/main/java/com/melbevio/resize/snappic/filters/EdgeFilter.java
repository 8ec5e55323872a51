/*
 * Replaces the image in place with a grey edge map. First it computes the luminance of every
 * pixel. Then, for each interior pixel, it adds the absolute vertical and horizontal gradients and
 * writes 255 minus the clamped sum as grey, so strong edges come out dark. The outer rows and
 * columns are never written and keep their colours.
 */
package com.melbevio.resize.snappic.filters;

import android.graphics.Color;
import android.graphics.Paint;

import com.melbevio.resize.snappic.imagefilter.ImageFilter;

public class EdgeFilter implements ImageFilter {

    @Override
    public Image apply(Image inImage) {

        int width = inImage.getWidth();
        int height = inImage.getHeight();
        // Stays null, so every pixel passes the approvedPoints checks below.
        boolean[][] approvedPoints = null;

        // 256 grey paints indexed by level; only their colours are read back, to choose the output
        // grey.
        Paint[] colors = new Paint[256];
        for (int n = 0; n <= 255; n++) {
            Paint p = new Paint();
            p.setColor(Color.rgb(n, n, n));
            colors[n] = p;
        }
        // Indexed [x][y]. All luminances are stored before any pixel is overwritten, so the
        // convolution reads unmodified values.
        int[][] grey = new int[width][height];
        for (int iY = 0; iY < height; iY++)
            for (int iX = 0; iX < width; iX++)
                if (approvedPoints == null || approvedPoints[iX][iY])
                    grey[iX][iY] = luminance(inImage.getRed(iX, iY), inImage.getGreen(iX, iY), inImage.getBlue(iX, iY));

        for (int iY = 1; iY < height - 1; iY++) {
            for (int iX = 1; iX < width - 1; iX++) //Convolution
            {
                if (approvedPoints == null || approvedPoints[iX][iY]) {
                    // Sobel-style gradients along y and x. Their absolute sum approximates edge
                    // strength.
                    int sumY = -grey[iX - 1][iY - 1] + grey[iX - 1][iY
                            + 1] - 2 * grey[iX][iY - 1] + 2 * grey[iX][iY + 1] - grey[iX + 1][iY - 1]
                            + grey[iX + 1][iY + 1];
                    int sumX = grey[iX - 1][iY - 1] + 2 * grey[iX - 1][iY]
                            + grey[iX - 1][iY + 1] - grey[iX + 1][iY - 1] - 2 * grey[iX + 1][iY]
                            - grey[iX + 1][iY + 1];

                    // A vertical step from 0 on the left to 255 on the right gives sumX = -4 * 255
                    // = -1020 and sumY = 0, so dist = 1020 before clampChannel maps it to a
                    // palette index.
                    int dist = Math.abs(sumY) + Math.abs(sumX);
                    inImage.setColor(iX, iY, colors[255 - Image.clampChannel(dist)]
                            .getColor());
                }
            }
        }
        return inImage;
    }

    private int luminance(int appliedR, int appliedG, int appliedB) {
        // The weights add up to 0.989, so white (255,255,255) maps to 252, not 255.
        return (int) (0.299 * appliedR + 0.58 * appliedG + 0.11 * appliedB);
    }
}
