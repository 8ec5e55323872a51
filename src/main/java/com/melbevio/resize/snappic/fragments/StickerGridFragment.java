package com.melbevio.resize.snappic.fragments;

public class StickerGridFragment extends android.app.Fragment {
}
