package com.melbevio.resize.snappic.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtils {

	/** Density-independent pixels to pixels, rounded. */
	public static int dpToPx(Context context, float dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	/** The screen's width in density-independent pixels. */
	public static float getScreenWidthDp(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels / metrics.density;
	}
}
