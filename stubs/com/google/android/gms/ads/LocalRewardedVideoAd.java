/*
 * Stand-in for the mobile ads service's rewarded video ad, behind the RewardedVideoAd interface.
 * An ad is loaded as soon as loadAd is called, and onRewardedVideoAdLoaded is posted to the main
 * thread. show() uses up the loaded ad and posts, as if the video had been watched and closed:
 * onRewardedVideoAdOpened, onRewardedVideoStarted, onRewardedVideoCompleted, onRewarded and
 * onRewardedVideoAdClosed, in that order. show() does nothing when no ad is loaded. destroy drops
 * the listener, so callbacks still waiting are not delivered.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class LocalRewardedVideoAd implements RewardedVideoAd {

    private static final RewardItem REWARD = new RewardItem() {
    };

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    @Override
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd(String adUnitId, AdRequest request) {
        loaded = true;
        mainHandler.post(() -> {
            RewardedVideoAdListener current = listener;
            if (current != null) {
                current.onRewardedVideoAdLoaded();
            }
        });
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        mainHandler.post(() -> {
            RewardedVideoAdListener current = listener;
            if (current == null) {
                return;
            }
            current.onRewardedVideoAdOpened();
            current.onRewardedVideoStarted();
            current.onRewardedVideoCompleted();
            current.onRewarded(REWARD);
            current.onRewardedVideoAdClosed();
        });
    }

    @Override
    public void pause(Context context) {
    }

    @Override
    public void resume(Context context) {
    }

    @Override
    public void destroy(Context context) {
        listener = null;
        loaded = false;
    }
}
