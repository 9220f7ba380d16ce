/*
 * Stand-in for the mobile ads service's InterstitialAd: an ad is loaded as soon as loadAd is called.
 * show() uses up the loaded ad and posts onAdClosed() to the main thread, as if the ad had been
 * watched and closed. show() does nothing when no ad is loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        // There is no service to ask, so the unit id is not needed.
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        mainHandler.post(() -> {
            AdListener current = listener;
            if (current != null) {
                current.onAdClosed();
            }
        });
    }
}
