/** Stand-in for the AdMob SDK, which no registry here serves: blank ads that load at once. */
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdClosed()
	{
	}

	public void onAdLoaded()
	{
	}

	public void onAdFailedToLoad(LoadAdError error)
	{
	}

	public void onAdOpened()
	{
	}
}
