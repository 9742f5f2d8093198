/*
 * Manages one Google rewarded ad with Chartboost as a fallback, reporting readiness, reward and
 * failure codes to the native side through DGRenderer. Init must run first, since loads use the
 * stored activity. The load callback stores the ad and attaches the shared show callback. That
 * callback clears the ad on dismissal or failure, and after dismissal it calls IsReady to start
 * the next load. Each request, readiness check and missing-ad show is also passed to the
 * Chartboost object when present.
 */
package eu.evrezo.superbikersfree;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardAd {

    private ActivityPlay m_MainActivity;
    /**
     * Stays true while an ad is held, since onAdLoaded doesn't reset it. Only a load failure,
     * dismissal or show failure clears it, so no second ad is loaded over a held one.
     */
    private boolean m_Loading = false;
    private RewardedAd m_RewardAd = null;

    /**
     * These callback objects are built once and reused by every load and show.
     */
    final DGRewardAdLoadCallBack m_LoadCallBack = new DGRewardAdLoadCallBack();
    final DGRewardAdCallBack m_CallBack = new DGRewardAdCallBack();
    final DGEarnedRewardAdCallBack m_EarnedCallBack = new DGEarnedRewardAdCallBack();

    ChartboostAd m_ChartboostAd = null;

    public void Init(ActivityPlay aMainActivity){
        m_MainActivity = aMainActivity;
        m_ChartboostAd = m_MainActivity.m_ChartboostAd;
        RequestNewReward();
    }

    public void RequestNewReward(){
        if ( !m_Loading ) {
            m_Loading = true;
            AdRequest rewardadRequest = new AdRequest.Builder().build();
            RewardedAd.load(m_MainActivity, "0",
                    rewardadRequest, m_LoadCallBack);
        }

        // Chartboost is asked to load on every call, even when the Google load is skipped as
        // already running.
        if ( m_ChartboostAd != null ){
            m_ChartboostAd.RequestNewReward();
        }

    }

    public void Show(){
        if ( m_RewardAd != null ){
            m_RewardAd.show(m_MainActivity, m_EarnedCallBack);
            // Rendering is paused right away; onAdShowedFullScreenContent pauses it again once the
            // ad is displayed.
            DGRenderer.PauseRender();
        }else{
            // Fall back to Chartboost when no rewarded ad is loaded
            RequestNewReward();
            if ( m_ChartboostAd != null ){
                m_ChartboostAd.ShowReward();
            }
        }
    }


    public void IsReady(){
        if ( m_RewardAd != null ){
            DGRenderer.BackFromJava(-100001);
        }else{
            RequestNewReward();
        }

        // Chartboost reports its own readiness separately, whether or not a Google ad is held.
        if ( m_ChartboostAd != null ){
            m_ChartboostAd.IsReadyReward();
        }
    }

    public class DGRewardAdLoadCallBack extends RewardedAdLoadCallback {
        public DGRewardAdLoadCallBack() {

        }

        @Override
        public void onAdLoaded(RewardedAd ad) {
            m_RewardAd = ad;
            m_RewardAd.setFullScreenContentCallback(m_CallBack);
            DGRenderer.BackFromJava(-100001);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            m_Loading = false;
            m_RewardAd = null;
            // With Chartboost present, its readiness check stands in for the failure code -100003.
            if ( m_ChartboostAd != null ){
                m_ChartboostAd.IsReadyReward();
            }else {

                DGRenderer.BackFromJava(-100003);
            }
        }
    }

    public class DGRewardAdCallBack extends FullScreenContentCallback {
        @Override
        public void onAdShowedFullScreenContent() {
            /// Called when fullscreen content is shown.
            DGRenderer.PauseRender();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            /// Called when fullscreen content is dismissed.
            m_Loading = false;
            m_RewardAd = null;
            DGRenderer.ResumeRender();

            IsReady();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            m_Loading = false;
            m_RewardAd = null;

            DGRenderer.ResumeRender();
        }
    }

    public class DGEarnedRewardAdCallBack implements OnUserEarnedRewardListener {
        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
            /// User earned the reward.
            DGRenderer.BackFromJava(-100002);
        }
    }
}
