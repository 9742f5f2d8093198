/** Stand-in for the AdMob SDK, which no registry here serves: blank ads that load at once. */
package com.google.android.gms.ads;

public class AdError
{
	public AdError(int code, String message, String domain)
	{
	}
}
