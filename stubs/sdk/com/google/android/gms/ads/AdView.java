/** Stand-in for the AdMob SDK, which no registry here serves: blank ads that load at once. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
	private AdListener m_Listener;

	public AdView(Context context)
	{
		super(context);
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdSize(AdSize adSize)
	{
	}

	public void setAdListener(AdListener listener)
	{
		m_Listener = listener;
	}

	/**
	 * Unlike AdMob, needs no unit id or size.
	 */
	public void loadAd(AdRequest request)
	{
		FullScreenAd.Post(() ->
		{
			if (AdRequest.m_NoFill)
				m_Listener.onAdFailedToLoad(FullScreenAd.NoFill());
			else
				m_Listener.onAdLoaded();
		});
	}

	public void pause()
	{
	}

	public void resume()
	{
	}

	public void destroy()
	{
	}
}
