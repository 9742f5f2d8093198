/** Stand-in for the Chartboost SDK, which no registry here serves: blank ads that cache at once. */
package com.chartboost.sdk.privacy.model;

public class GDPR extends DataUseConsent
{
	public enum GDPR_CONSENT
	{
		NON_BEHAVIORAL, BEHAVIORAL
	}

	public GDPR(GDPR_CONSENT consent)
	{
	}
}
