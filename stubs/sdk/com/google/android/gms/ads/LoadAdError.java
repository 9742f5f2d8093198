/** Stand-in for the AdMob SDK, which no registry here serves: blank ads that load at once. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError
{
	public LoadAdError(int code, String message, String domain)
	{
		super(code, message, domain);
	}
}
