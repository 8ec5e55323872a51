package com.melbevio.resize.snappic.filters;

import android.graphics.Bitmap;

/**
 * The pixels every filter reads and writes: one ARGB int per pixel, row by row.
 */
public class Image {
    private final int width;
    private final int height;
    private final int[] pixels;

    public Image(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    }

    private Image(int width, int height, int[] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }

    /** A new ARGB_8888 bitmap holding these pixels. */
    public Bitmap toBitmap() {
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRed(int x, int y) {
        return (pixels[y * width + x] >> 16) & 0xFF;
    }

    public int getGreen(int x, int y) {
        return (pixels[y * width + x] >> 8) & 0xFF;
    }

    public int getBlue(int x, int y) {
        return pixels[y * width + x] & 0xFF;
    }

    /** Sets an opaque colour from channels in 0..255. */
    public void setRgb(int x, int y, int r, int g, int b) {
        pixels[y * width + x] = 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    public void setColor(int x, int y, int color) {
        pixels[y * width + x] = color;
    }

    /** An independent copy. */
    public Image copy() {
        return new Image(width, height, pixels.clone());
    }

    public void fill(int color) {
        java.util.Arrays.fill(pixels, color);
    }

    /** Clamps a channel value to 0..255. */
    public static int clampChannel(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
