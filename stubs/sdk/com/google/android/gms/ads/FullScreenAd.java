/**
 * Stand-in for the AdMob SDK, which no registry here serves: what its full-screen ads share. A
 * load answers on the main looper with a blank ad, or with no fill while AdRequest.m_NoFill is
 * set; show() plays the ad as a person who watched it to the end, then closed it.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd
{
	private FullScreenContentCallback m_Callback;

	public void setFullScreenContentCallback(FullScreenContentCallback callback)
	{
		m_Callback = callback;
	}

	protected static <AdT> void Answer(AdLoadCallback<AdT> callback, AdT ad)
	{
		Post(() ->
		{
			if (AdRequest.m_NoFill)
				callback.onAdFailedToLoad(NoFill());
			else
				callback.onAdLoaded(ad);
		});
	}

	/** earned, when not null, runs between shown and dismissed. */
	protected void Play(Runnable earned)
	{
		// Without a content callback this throws; AdMob allows none.
		Post(() ->
		{
			m_Callback.onAdShowedFullScreenContent();
			if (earned != null)
				earned.run();
			m_Callback.onAdDismissedFullScreenContent();
		});
	}

	static LoadAdError NoFill()
	{
		return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
	}

	static void Post(Runnable task)
	{
		new Handler(Looper.getMainLooper()).post(task);
	}
}
