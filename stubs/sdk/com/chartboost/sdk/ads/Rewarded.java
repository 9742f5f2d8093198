/** Stand-in for the Chartboost SDK, which no registry here serves: blank ads that cache at once. */
package com.chartboost.sdk.ads;

import com.chartboost.sdk.Mediation;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.events.RewardEvent;

public class Rewarded extends Ad
{
	private final RewardedCallback m_Callback;

	public Rewarded(String location, RewardedCallback callback, Mediation mediation)
	{
		super(callback);
		m_Callback = callback;
	}

	@Override
	void Earned()
	{
		m_Callback.onRewardEarned(new RewardEvent());
	}
}
