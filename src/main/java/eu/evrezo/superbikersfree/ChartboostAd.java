/*
 * Drives the Chartboost SDK for rewarded ads, interstitials and a fallback banner. Init starts the
 * SDK, and a successful start creates the banner object. Rewarded ads and interstitials go through
 * request, cache, show and dismiss. A loading flag blocks repeat requests until dismissal or a
 * failed cache or show clears it. The renderer is paused while an ad is on screen and resumed on
 * dismissal, and reward events reach DGRenderer through BackFromJava. BannerAd supplies the
 * banner's layout params and calls ShowBanner when AdMob fails and HideBanner when AdMob loads.
 */
package eu.evrezo.superbikersfree;

import android.content.Context;
import android.widget.RelativeLayout;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ClickError;
import com.chartboost.sdk.events.ClickEvent;
import com.chartboost.sdk.events.DismissEvent;
import com.chartboost.sdk.events.ImpressionEvent;
import com.chartboost.sdk.events.RewardEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;
import com.chartboost.sdk.events.StartError;

public class ChartboostAd {
    private ActivityPlay m_MainActivity;
    private Context m_MainContext;

    /**
     * Set in Init before the SDK start completes, so requests are accepted from then on.
     */
    private boolean m_Init			= false;
    private boolean m_LoadingReward 	= false;
    private boolean m_LoadingInter	= false;
    /**
     * True from ShowBanner until HideBanner. It stops a double add or remove of the container and
     * cancels a pending show in the banner's load callback.
     */
    private boolean m_BannerVisible 	= false;

    Interstitial m_ChartboostInterstitial = null;
    Rewarded m_ChartboostRewarded = null;
    Banner m_ChartboostBanner = null;

    private RelativeLayout m_BannerLayout = null;
    private RelativeLayout.LayoutParams m_BannerLayoutParams = null;

    public void Init( ActivityPlay p_MainActivity )
    {
        m_MainActivity = p_MainActivity;
        m_MainContext = m_MainActivity.stContext;
        m_Init = true;

        Chartboost.startWithAppId(m_MainContext, "000000000000000000000000", "0000000000000000000000000000000000000000", this::handleStartError);
    }

    private void handleStartError(StartError error) {
        if (error == null) {
            // The banner exists only after a successful start, so ShowBanner and HideBanner do
            // nothing when the start failed.
            m_Init = true;

            InitBanner();
        }
    }

    RewardedCallback rewardedCallback = new RewardedCallback() {

        @Override
        public void onAdShown(final ShowEvent showEvent, final ShowError showError) {

            // A failed show has no dismiss to follow, so it neither pauses nor keeps the flag.
            if (showError == null) DGRenderer.PauseRender();
            else m_LoadingReward = false;
        }

        @Override
        public void onAdRequestedToShow(ShowEvent showEvent) {

        }

        @Override
        public void onAdDismiss(final DismissEvent dismissEvent) {

            m_LoadingReward = false;

            DGRenderer.ResumeRender();

            // Checks the next ad at once, reporting a cached one or requesting a new cache.
            IsReadyReward();
        }

        @Override
        public void onAdLoaded(final CacheEvent cacheEvent, final CacheError cacheError) {

            // Reward Available; a failed cache clears the flag so that a later request retries.
            if (cacheError == null) DGRenderer.BackFromJava(-100001);
            else m_LoadingReward = false;
        }

        @Override
        public void onRewardEarned(RewardEvent rewardEvent) {
            // Reward given

            DGRenderer.BackFromJava(-100002);
        }

        @Override
        public void onAdClicked(ClickEvent clickEvent, ClickError clickError) {

        }

        @Override
        public void onImpressionRecorded(ImpressionEvent impressionEvent) {}
    };

    public void RequestNewReward()
    {				
        if(m_Init == false) return;

        // Already Loading ?
        if(m_LoadingReward) return;

        // Stays true after a successful cache, so later requests cannot replace a cached ad until
        // it is dismissed.
        m_LoadingReward = true;

        // Request

        m_ChartboostRewarded = new Rewarded( "Default", rewardedCallback, null);
        m_ChartboostRewarded.cache();
    }

    public void ShowReward()
    {
        // Does nothing until RequestNewReward has created an ad object. An uncached ad triggers a
        // request, which the loading flag suppresses while the earlier cache is pending.
        if(m_ChartboostRewarded != null)
        {
            if( m_ChartboostRewarded.isCached())
            {
                m_ChartboostRewarded.show();
            }
            else
            {
                RequestNewReward();
            }
        }
    }

    /**
     * Readiness is reported through the renderer callback, not a return value, and nothing is
     * reported when there is no ad object.
     */
    public void IsReadyReward()
    {
        if(m_ChartboostRewarded != null)
        {
            if( m_ChartboostRewarded.isCached())
            {
                // Reward Available
                DGRenderer.BackFromJava(-100001);
            }
            else
            {
                RequestNewReward();
            }
        }
    }

    InterstitialCallback interstitialCallback = new InterstitialCallback() {
        @Override
        public void onAdRequestedToShow(ShowEvent showEvent) {

        }

        @Override
        public void onAdShown(ShowEvent showEvent, ShowError showError) {
            // A failed show has no dismiss to follow, so it neither pauses nor keeps the flag.
            if (showError == null) DGRenderer.PauseRender();
            else m_LoadingInter = false;
        }

        @Override
        public void onAdClicked(ClickEvent clickEvent, ClickError clickError) {

        }

        @Override
        public void onAdDismiss(DismissEvent dismissEvent) {
            // Dismissal, a failed cache or a failed show clears this flag.
            m_LoadingInter = false;

            DGRenderer.ResumeRender();
        }

        @Override
        public void onAdLoaded(CacheEvent cacheEvent, CacheError cacheError) {
            // Unlike the rewarded path, a successful cache sends no signal to the renderer.
            if (cacheError != null) m_LoadingInter = false;
        }

        @Override
        public void onImpressionRecorded(ImpressionEvent impressionEvent) {

        }
    };

    public void RequestNewInterstitial()
    {		
        if(m_Init == false) return;

        // Already Loading ?
        if(m_LoadingInter) return;

        m_LoadingInter = true;

        // Request

        m_ChartboostInterstitial = new Interstitial("Default",interstitialCallback, null);

        m_ChartboostInterstitial.cache();
    }

    public void ShowInterstitial()
    {
        if(m_ChartboostInterstitial != null)
        {
            if(m_ChartboostInterstitial.isCached())
            {
                m_ChartboostInterstitial.show();
            }
            else
            {
                RequestNewInterstitial();
            }
        }
    }

    public void InitBanner()
    {
        if(m_Init == false) return;

        m_ChartboostBanner = new Banner(m_MainContext, "Default", Banner.BannerSize.STANDARD, new BannerCallback() {
            @Override
            public void onAdRequestedToShow(ShowEvent showEvent) {

            }

            @Override
            public void onAdShown(ShowEvent showEvent, ShowError showError) {

            }

            @Override
            public void onAdClicked(ClickEvent clickEvent, ClickError clickError) {

            }

            @Override
            public void onAdLoaded(CacheEvent cacheEvent, CacheError cacheError) {
                // Show, unless HideBanner has taken the banner down while it cached
                if( cacheError == null && m_BannerVisible ) {

                // The container gets the latest params before showing, in case BannerAd moved the
                // slot while the ad was caching.
                m_MainActivity.m_Layout.updateViewLayout(m_BannerLayout, m_BannerLayoutParams);
                m_ChartboostBanner.show();
            }
            }

            @Override
            public void onImpressionRecorded(ImpressionEvent impressionEvent) {}
        }, null);
    }

    public void SetBannerLayoutParams(RelativeLayout.LayoutParams p_BannerLayoutParams)
    {
        // The same params object BannerAd uses for its AdView. It is applied to the live container
        // only while the banner is visible.
        m_BannerLayoutParams = p_BannerLayoutParams;

        if(m_BannerVisible == true)
        {
            m_MainActivity.m_Layout.updateViewLayout(m_BannerLayout, m_BannerLayoutParams);
        }
    }

    public void InitBannerLayout() {

        // Builds the container once, and only after params exist. HideBanner drops it, so the next
        // show builds a fresh one with the current params.
        if (m_BannerLayoutParams != null && m_BannerLayout == null) {
            m_BannerLayout = new RelativeLayout(m_MainContext);

            m_BannerLayout.setLayoutParams(m_BannerLayoutParams);
            m_BannerLayout.addView(m_ChartboostBanner);
        }
    }

    public void ShowBanner()
    {
        if(m_ChartboostBanner == null) return;

        if(m_BannerVisible) return;

        // Marked visible before caching, so onAdLoaded shows the banner unless HideBanner runs
        // first.
        m_BannerVisible = true;

        InitBannerLayout();

        m_MainActivity.m_Layout.addView(m_BannerLayout);
        m_ChartboostBanner.cache();
    }

    public void HideBanner()
    {
        if (m_ChartboostBanner == null) return;
        if (m_BannerVisible == false) return;

        m_BannerVisible = false;

        m_ChartboostBanner.detach();

        m_MainActivity.m_Layout.removeView(m_BannerLayout);

        m_BannerLayout = null;
    }
}
