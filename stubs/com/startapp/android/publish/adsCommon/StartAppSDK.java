/* Stand-in for the StartApp ad service: does nothing. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
    }

    public static void init(Context context, String devId, String appId, boolean returnAds) {
    }
}
