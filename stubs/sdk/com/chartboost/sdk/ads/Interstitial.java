/** Stand-in for the Chartboost SDK, which no registry here serves: blank ads that cache at once. */
package com.chartboost.sdk.ads;

import com.chartboost.sdk.Mediation;
import com.chartboost.sdk.callbacks.InterstitialCallback;

public class Interstitial extends Ad
{
	public Interstitial(String location, InterstitialCallback callback, Mediation mediation)
	{
		super(callback);
	}
}
