/* Stand-in for the StartApp ad service's ad: shows no ad; it is ready only after its own loadAd, until showAd. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    private boolean ready;

    public StartAppAd(Context context) {
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
    }

    public void loadAd() {
        ready = true;
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
