/** Stand-in for the AdMob SDK, which no registry here serves: blank ads that load at once. */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT>
{
	public void onAdLoaded(AdT ad)
	{
	}

	public void onAdFailedToLoad(LoadAdError error)
	{
	}
}
