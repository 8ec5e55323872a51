package com.melbevio.resize.snappic.fragments;

public class GalleryPickerFragment extends android.support.v4.b.p {
}
