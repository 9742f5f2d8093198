/** Stand-in for the Chartboost SDK, which no registry here serves: blank ads that cache at once. */
package com.chartboost.sdk.privacy.model;

public class CCPA extends DataUseConsent
{
	public enum CCPA_CONSENT
	{
		OPT_OUT_SALE, OPT_IN_SALE
	}

	public CCPA(CCPA_CONSENT consent)
	{
	}
}
