/** Stand-in for the AdMob SDK, which no registry here serves: blank ads that load at once. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd
{
	public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback)
	{
		Answer(callback, new RewardedAd());
	}

	public void show(Activity activity, OnUserEarnedRewardListener listener)
	{
		Play(() -> listener.onUserEarnedReward(new RewardItem() {}));
	}
}
