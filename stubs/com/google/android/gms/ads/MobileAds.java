/* Stand-in for the mobile ads service's MobileAds: hands out rewarded video ads. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    private MobileAds() {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new LocalRewardedVideoAd();
    }
}
