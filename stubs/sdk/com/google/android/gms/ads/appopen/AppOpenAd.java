/** Stand-in for the AdMob SDK, which no registry here serves: blank ads that load at once. */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class AppOpenAd extends FullScreenAd
{
	public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd>
	{
	}

	public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback)
	{
		Answer(callback, new AppOpenAd());
	}

	public void show(Activity activity)
	{
		Play(null);
	}
}
