/*
 * Passes the ad-personalisation choice held in EUConsent to Chartboost: personalized ads record
 * behavioral GDPR consent and CCPA opt-in to sale, and otherwise non-behavioral GDPR consent and
 * CCPA opt-out.
 */
package eu.evrezo.superbikersfree;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.privacy.model.CCPA;
import com.chartboost.sdk.privacy.model.GDPR;

public class ChartboostMed
{
    public static void Init(ActivityPlay p_MainActivity)
    {
        if(EUConsent.m_PersonalizedAds == true)
        {
            Chartboost.addDataUseConsent(p_MainActivity,new GDPR(GDPR.GDPR_CONSENT.BEHAVIORAL));
            Chartboost.addDataUseConsent(p_MainActivity,new CCPA(CCPA.CCPA_CONSENT.OPT_IN_SALE));
        }
        else
        {
            Chartboost.addDataUseConsent(p_MainActivity,new GDPR(GDPR.GDPR_CONSENT.NON_BEHAVIORAL));
            Chartboost.addDataUseConsent(p_MainActivity,new CCPA(CCPA.CCPA_CONSENT.OPT_OUT_SALE));
        }
    }
}
