/*
 * Keeps one interstitial ad from the Google Mobile Ads library ready, with the activity's
 * m_ChartboostAd as a fallback. m_Loading blocks duplicate loads from the time a request starts
 * until the ad is dismissed or fails. The load callback stores the ad and attaches m_CallBack, and
 * Show either displays it and pauses rendering, or requests a new one and asks the fallback to
 * show. Dismissal resumes rendering and requests the next ad.
 */
package eu.evrezo.superbikersfree;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterAd
{
    private ActivityPlay m_MainActivity;

    /**
     * Remains true after a successful load, so further requests skip loading until the ad is
     * dismissed or fails to load or show.
     */
    private boolean                     m_Loading = false;

    private InterstitialAd              m_InterAD   = null;

    final DGInterAdLoadCallBack         m_LoadCallBack  = new DGInterAdLoadCallBack();
    final DGInterAdCallBack             m_CallBack      = new DGInterAdCallBack();


    /**
     * Copied from the activity in Init; null turns the fallback off.
     */
    ChartboostAd                         m_ChartboostAd  = null;

    public void Init(ActivityPlay mainActivity)
    {
        m_MainActivity = mainActivity;

        m_ChartboostAd = m_MainActivity.m_ChartboostAd;

        RequestNewInterstitial();
    }

    public void RequestNewInterstitial()
    {
        if (!m_Loading)
        {
            m_Loading = true;

            AdRequest adRequest = new AdRequest.Builder().build();

            String id = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

            InterstitialAd.load(m_MainActivity, id, adRequest, m_LoadCallBack);
        }

        // The fallback is asked for an ad on every call, even when the own load is skipped.
        if (m_ChartboostAd!=null)
            m_ChartboostAd.RequestNewInterstitial();
    }

    public void Show()
    {
        if (m_InterAD!=null)
        {
            m_InterAD.show(m_MainActivity);
            // onAdShowedFullScreenContent also pauses rendering; the guard in PauseRender makes
            // the second call do nothing.
            DGRenderer.PauseRender();
        }
        else
        {
            RequestNewInterstitial();

            if (m_ChartboostAd!=null)
                m_ChartboostAd.ShowInterstitial();
        }
    }

    public class DGInterAdCallBack extends FullScreenContentCallback
    {

        @Override
        public void onAdShowedFullScreenContent()
        {
            // called when fullscreen content is shown.

            DGRenderer.PauseRender();
        }

        @Override
        public void onAdDismissedFullScreenContent()
        {
            m_Loading   = false;
            m_InterAD   = null;
            DGRenderer.ResumeRender();
            RequestNewInterstitial();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError)
        {
            // called when fullscreen content failed to show.

            m_Loading   = false;
            // Unlike dismissal, a failure to show requests no new ad; the next Show or
            // RequestNewInterstitial call starts one.
            m_InterAD   = null;
            DGRenderer.ResumeRender();
        }

    }

    public class DGInterAdLoadCallBack extends InterstitialAdLoadCallback
    {
        @Override
        public void onAdLoaded(InterstitialAd ad)
        {
            m_InterAD = ad;
            m_InterAD.setFullScreenContentCallback(m_CallBack);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError)
        {
            // Clearing the flag lets the next RequestNewInterstitial call retry the load.
            m_Loading   = false;
            m_InterAD   = null;
        }
    }

}
