package com.melbevio.resize.snappic.fragments;

public class ImagePickerFragment extends android.support.v4.b.p {
}
