/*
 * Loads and shows one app-open ad at a time and reports to the native renderer through DGRenderer.
 * A held ad and two flags form the shared state. The load path runs only when nothing is held or
 * loading, and IsReady and onAdLoaded send the same ready code. Showing pauses rendering until
 * dismissal or a show failure resumes it and releases the ad.
 */
package eu.evrezo.superbikersfree;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class OpenAd {
    /**
     * True from the start of a load until its callback fires, which blocks overlapping requests.
     */
    private boolean m_IsLoading = false;

    /**
     * Set before show() so that a second call while the ad is on screen does nothing; it is
     * cleared only by the dismiss or failure callback.
     */
    private boolean m_IsShowing = false;
    private AppOpenAd m_AppOpenAd = null;

    /**
     * Starts the first load at once, so an ad may already be held when IsReady is first called.
     */
    public OpenAd(ActivityPlay mainActivity) {
        RequestNewOpenAd(mainActivity);
    }

    /**
     * Reports when an ad is already held. With none held, starts a load, as after a failed one;
     * the ready code then comes from onAdLoaded.
     */
    public void IsReady(){
        if ( m_AppOpenAd != null ) {
            // Tell the native side an open ad is loaded
            DGRenderer.BackFromJava(-100100);
        } else {
            RequestNewOpenAd(ActivityPlay.stContext);
        }
    }

    private void RequestNewOpenAd(Context context) {
        // Loads only when idle and empty: a held ad stays until shown, so repeated IsReady calls
        // never stack loads.
        if (!m_IsLoading) {
            if (m_AppOpenAd == null) {
                m_IsLoading = true;
                AdRequest lAdRequest = new AdRequest.Builder().build();
                AppOpenAd.load(
                        context, "ca-app-pub-0000000000000000/0000000000", lAdRequest,
                        new AppOpenAd.AppOpenAdLoadCallback() {
                            @Override
                            public void onAdLoaded(AppOpenAd ad) {
                                m_AppOpenAd = ad;
                                m_IsLoading = false;
                                DGRenderer.BackFromJava(-100100);
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // There is no retry here; the next IsReady call starts another
                                // load.
                                m_IsLoading = false;
                            }
                        });
            }
        }
    }

    public void showAdIfAvailable(
            final Activity activity) {
            if (!m_IsShowing) {
                if (m_AppOpenAd != null) {
                    FullScreenContentCallback fullScreenContentCallback =
                            new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Dropping the used ad on dismiss or failure lets the null
                                    // check admit a fresh load, started here for the next show.
                                    m_AppOpenAd = null;
                                    m_IsShowing = false;
                                    DGRenderer.ResumeRender();
                                    RequestNewOpenAd(activity);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(
                                        AdError adError) {
                                    // Unlike dismissal, no reload starts here; the next IsReady
                                    // call requests one.
                                    m_AppOpenAd = null;
                                    m_IsShowing = false;
                                    DGRenderer.ResumeRender();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    DGRenderer.PauseRender();
                                }
                            };
                    // The callback is attached before show() so the pause and resume hooks cover
                    // this display.
                    m_AppOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                    m_IsShowing = true;
                    m_AppOpenAd.show(activity);
                }
            }
    }
}
