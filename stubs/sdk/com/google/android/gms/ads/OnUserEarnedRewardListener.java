/** Stand-in for the AdMob SDK, which no registry here serves: blank ads that load at once. */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener
{
	void onUserEarnedReward(RewardItem rewardItem);
}
