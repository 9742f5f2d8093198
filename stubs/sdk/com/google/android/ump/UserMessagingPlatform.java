/** Stand-in for the User Messaging Platform SDK, which no registry here serves: no consent form is ever required. */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform
{
	public static ConsentInformation getConsentInformation(Context context)
	{
		return new ConsentInformation();
	}

	/** No form is required, so it is dismissed on the main looper with no error. */
	public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener)
	{
		new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
	}

	public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener)
	{
		// Dismisses at once; UMP shows the privacy form.
		loadAndShowConsentFormIfRequired(activity, listener);
	}
}
