/** Stand-in for the Chartboost SDK, which no registry here serves: blank ads that cache at once. */
package com.chartboost.sdk.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.chartboost.sdk.Mediation;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.events.ShowEvent;

public class Banner extends View
{
	public enum BannerSize
	{
		STANDARD
	}

	private final BannerCallback m_Callback;

	/**
	 * Location and size are ignored; the view stays blank.
	 */
	public Banner(Context context, String location, BannerSize size, BannerCallback callback, Mediation mediation)
	{
		super(context);
		m_Callback = callback;
	}

	public void cache()
	{
		Ad.Cache(m_Callback, null);
	}

	public void show()
	{
		Ad.Post(() -> m_Callback.onAdShown(new ShowEvent(), null));
	}

	/** Takes the banner out of its parent. */
	public void detach()
	{
		if (getParent() != null)
			((ViewGroup) getParent()).removeView(this);
	}
}
