/**
 * Stand-in for the Chartboost SDK, which no registry here serves: what its ads share. A cache
 * answers on the main looper with no error or, while m_NoFill is set, a no-fill error; show()
 * plays the ad as a person who watched it to the end, then closed it.
 */
package com.chartboost.sdk.ads;

import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.callbacks.AdCallback;
import com.chartboost.sdk.callbacks.DismissibleAdCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.DismissEvent;
import com.chartboost.sdk.events.ShowEvent;

public abstract class Ad
{
	/** Stand-in only, set by tests: every Chartboost cache then fails with no fill. */
	public static boolean m_NoFill = false;

	private final DismissibleAdCallback m_Callback;
	private boolean m_Cached = false;

	Ad(DismissibleAdCallback callback)
	{
		m_Callback = callback;
	}

	public void cache()
	{
		Cache(m_Callback, () -> m_Cached = true);
	}

	public boolean isCached()
	{
		return m_Cached;
	}

	/** A shown ad is used up. */
	public void show()
	{
		m_Cached = false;
		// Plays even when not cached and never records an impression.
		Post(() ->
		{
			m_Callback.onAdRequestedToShow(new ShowEvent());
			m_Callback.onAdShown(new ShowEvent(), null);
			Earned();
			m_Callback.onAdDismiss(new DismissEvent());
		});
	}

	/** Runs between shown and dismissed. */
	void Earned()
	{
	}

	static void Cache(AdCallback callback, Runnable cached)
	{
		Post(() ->
		{
			if (m_NoFill)
			{
				callback.onAdLoaded(new CacheEvent(), new CacheError());
				return;
			}
			if (cached != null)
				cached.run();
			callback.onAdLoaded(new CacheEvent(), null);
		});
	}

	static void Post(Runnable task)
	{
		new Handler(Looper.getMainLooper()).post(task);
	}
}
