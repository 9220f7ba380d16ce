/* Stand-in for the mobile ads service's RewardItem: the reward passed to onRewarded. The app reads nothing from it. */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
