/** Stand-in for the Chartboost SDK, which no registry here serves: blank ads that cache at once. */
package com.chartboost.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.callbacks.StartCallback;
import com.chartboost.sdk.privacy.model.DataUseConsent;

public class Chartboost
{
	/** Consent goes with the ad requests; these blank ads ask no one, so it is not kept. */
	public static void addDataUseConsent(Context context, DataUseConsent dataUseConsent)
	{
	}

	/** Starts with no error, answered on the main looper. */
	public static void startWithAppId(Context context, String appId, String appSignature, StartCallback onStarted)
	{
		new Handler(Looper.getMainLooper()).post(() -> onStarted.onStartCompleted(null));
	}
}
