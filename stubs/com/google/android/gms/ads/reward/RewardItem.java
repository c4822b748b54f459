// Stand-in for Google Mobile Ads, which is not rebuilt here: the reward a rewarded ad would hand on.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
