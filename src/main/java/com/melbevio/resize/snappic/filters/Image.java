package com.melbevio.resize.snappic.filters;

import android.graphics.Bitmap;

public class Image {
    public Image(Bitmap bitmap) {
    }

    public Bitmap toBitmap() { return null; }
    public int getWidth() { return 0; }
    public int getHeight() { return 0; }
    public int getRed(int x, int y) { return 0; }
    public int getGreen(int x, int y) { return 0; }
    public int getBlue(int x, int y) { return 0; }
    public void setRgb(int x, int y, int r, int g, int b) { }
    public void setColor(int x, int y, int color) { }
    public Image copy() { return this; }
    public void fill(int color) { }
    public static int clampChannel(int v) { return v; }
}
