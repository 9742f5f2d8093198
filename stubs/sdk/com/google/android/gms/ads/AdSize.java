/** Stand-in for the AdMob SDK, which no registry here serves: blank ads that load at once. */
package com.google.android.gms.ads;

public final class AdSize
{
	public static final AdSize SMART_BANNER = new AdSize();

	public static AdSize getInlineAdaptiveBannerAdSize(int width, int maxHeight)
	{
		return new AdSize();
	}
}
