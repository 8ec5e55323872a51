/*
 * Holds one static interstitial ad: loadInterstitial creates it and starts loading, isLoaded
 * reports whether it is ready, and show displays it once and drops the reference, so another load
 * is needed before the next show.
 */
package com.melbevio.resize.snappic.utils;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.melbevio.resize.snappic.R;

public class AdManager
{
	private static InterstitialAd interstitialAd;

	public static void loadInterstitial(Context context)
	{
		interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(context.getResources().getString(R.string.interestial_id));

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	public static boolean isLoaded()
	{
		return interstitialAd != null ? interstitialAd.isLoaded() : false;
	}

	public static void show()
	{
		if (interstitialAd != null)
		{
			interstitialAd.show();
			interstitialAd = null;
		}
	}
}
