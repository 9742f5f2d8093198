/*
 * Runs the consent flow of the User Messaging Platform library at startup. Every callback path
 * (request error, form error or success) ends in ContinueActivityPlayInit, so the activity resumes
 * its setup only after the flow settles; only the success path stores canRequestAds into
 * m_PersonalizedAds. InitConsent returns false once the asynchronous request is started and true
 * if setting it up threw.
 */
package eu.evrezo.superbikersfree;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

public class EUConsent
{
    /**
     * Stays true unless the form flow completes without error.
     */
    public static boolean   m_PersonalizedAds   = true;

    static ConsentInformation consentInformation;

    public static boolean InitConsent(ActivityPlay activityPlay)
    {
        try
        {
            ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build();


            consentInformation = UserMessagingPlatform.getConsentInformation(activityPlay);
            consentInformation.requestConsentInfoUpdate(
                    activityPlay,
                    params,
                    () ->
                    {
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                                activityPlay,
                                loadAndShowError ->
                                {
                                    // On a form error, setup continues and the flag keeps its
                                    // previous value.
                                    if (loadAndShowError != null)
                                    {
                                        activityPlay.ContinueActivityPlayInit();
                                    }
                                    else
                                    {
                                        m_PersonalizedAds       = consentInformation.canRequestAds();
                                        activityPlay.ContinueActivityPlayInit();
                                    }
                                });
                    },
                    requestConsentError ->
                    {
                        activityPlay.ContinueActivityPlayInit();
                    });


            // False tells the caller to wait for ContinueActivityPlayInit; true means setup threw,
            // so the caller cannot count on that callback.
            return false;
        }
        catch( Throwable t )
        {
            return true;
        }
    }

    public static void showPrivacyOptionsForm(ActivityPlay activityPlay)
    {
        // Errors from the privacy options form are ignored.
        UserMessagingPlatform.showPrivacyOptionsForm(activityPlay, formError -> {});
    }

}
