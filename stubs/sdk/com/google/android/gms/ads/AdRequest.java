/** Stand-in for the AdMob SDK, which no registry here serves: blank ads that load at once. */
package com.google.android.gms.ads;

public class AdRequest
{
	/** Stand-in only, set by tests: every AdMob load then fails with no fill. */
	public static boolean m_NoFill = false;

	public static class Builder
	{
		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
