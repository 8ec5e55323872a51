package com.melbevio.resize.snappic;

public class ResizeCropMainActivity extends android.support.v7.a.d {
}
