package com.melbevio.resize.snappic.fragments;

/** The same sticker grid, for the category that selectItem gives it. */
public class StickerCategoryUpperLogFragment extends StickerGridFragment {
}
