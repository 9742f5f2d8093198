/*
 * Exercises the ad layer through the engine calls of DGRenderer. It launches the game and sets the
 * no-fill switches on AdRequest and Ad so that AdMob or Chartboost loads fail. Then it checks
 * banner placement, the fallback, the order of pause, reward and resume, and the requests that
 * follow. It reads this from the layout's views and from the call list of ShadowDGRenderer.
 * TearDown resets both switches because they are static and would carry into the next test.
 */
package eu.evrezo.superbikersfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.chartboost.sdk.ads.Ad;
import com.google.android.gms.ads.AdRequest;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest
{
	private final List<String> m_Calls = ShadowDGRenderer.m_Calls;

	@After
	public void TearDown()
	{
		AdRequest.m_NoFill = false;
		Ad.m_NoFill = false;
	}

	@Test
	public void TheBannerGoesToTheBottomInTheEngineColourAndFreeADHidesIt() throws Exception
	{
		ActivityPlay activity = Start.Launch();
		// Sets game coords of 320x470, and the banner's height and margin below are scaled to
		// them.
		Start.m_Renderer.UpdateGameCoords(0, 0, 320, 470);

		Start.Engine(() -> Start.m_Renderer.InitAD(1, Color.RED));
		assertTrue(m_Calls.contains("BackFromJava -100000"));
		assertSame(activity.m_Layout, BannerAd.m_BannerAd.getParent());
		RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams)BannerAd.m_BannerAd.getLayoutParams();
		// Position 1 puts the banner at the bottom. Its height is 95/768 of the 470-pixel height,
		// which is 95*470/768 = 58 in integer maths, so its top margin is 470 - 58 = 412.
		assertEquals(470 - 95 * 470 / 768, layout.topMargin);
		assertEquals(95 * 470 / 768, layout.height);
		assertEquals(Color.RED, ((ColorDrawable)BannerAd.m_BannerAd.getBackground()).getColor());
		assertEquals(View.VISIBLE, BannerAd.m_BannerAd.getVisibility());

		Start.Engine(() -> Start.m_Renderer.FreeAD());
		assertTrue(m_Calls.contains("BackFromJava -200000"));
		assertEquals(View.GONE, BannerAd.m_BannerAd.getVisibility());
	}

	@Test
	public void WithNoFillTheChartboostBannerShowsInItsPlace() throws Exception
	{
		// Every AdMob request fails, so the Chartboost banner takes the requested place.
		AdRequest.m_NoFill = true;
		ActivityPlay activity = Start.Launch();

		Start.Engine(() -> Start.m_Renderer.InitADPos(0, 10, 320, 50, Color.BLUE));

		// The Chartboost banner sits inside a container view, so the test checks the container's
		// parent and margin.
		View container = (View)activity.m_ChartboostAd.m_ChartboostBanner.getParent();
		assertSame(activity.m_Layout, container.getParent());
		assertEquals(10, ((RelativeLayout.LayoutParams)container.getLayoutParams()).topMargin);

		Start.Engine(() -> Start.m_Renderer.FreeAD());
		assertNull(container.getParent());

		// The AdMob banner loads, hiding the fallback, before the fallback's cache answers.
		activity.m_ChartboostAd.ShowBanner();
		activity.m_ChartboostAd.HideBanner();
		// Idle lets the cache answer arrive, and the hidden fallback must still stay off the
		// layout.
		Start.Idle();
		assertNull(activity.m_ChartboostAd.m_ChartboostBanner.getParent());
	}

	private void AssertRewarded() throws Exception
	{
		m_Calls.clear();
		Start.Engine(() -> Start.m_Renderer.InitRewardAD());

		// Pause must come before reward, and reward before resume. 0 <= pause also makes sure the
		// pause was found at all.
		int pause = m_Calls.indexOf("SetAndroidLoop 4");
		int reward = m_Calls.indexOf("BackFromJava -100002");
		assertTrue(0 <= pause && pause < reward && reward < m_Calls.indexOf("SetAndroidLoop -1"));
	}

	@Test
	public void ARewardedAdPausesRewardsAndResumes() throws Exception
	{
		// With Chartboost failing, the rewarded ad has to come from AdMob.
		Ad.m_NoFill = true;
		Start.Launch();
		AssertRewarded();
	}

	@Test
	public void WithNoAdMobFillChartboostCachesAgainAfterAFailedCacheAndShows() throws Exception
	{
		AdRequest.m_NoFill = true;
		Ad.m_NoFill = true;
		Start.Launch();
		// While both networks fail, no -100001 reaches the engine.
		assertFalse(m_Calls.contains("BackFromJava -100001"));
		Ad.m_NoFill = false;

		// The first call caches the interstitial again, the second shows it.
		Start.Engine(() -> Start.m_Renderer.InitInterAD());
		m_Calls.clear();
		Start.Engine(() -> Start.m_Renderer.InitInterAD());
		assertEquals(List.of("SetAndroidLoop 4", "SetAndroidLoop -1"), m_Calls);

		// The readiness check before the show lets the rewarded ad be cached again, as the two
		// interstitial calls above do.
		Start.Engine(() -> Start.m_Renderer.IsRewardADReady());
		AssertRewarded();
	}

	@Test
	public void TheInterstitialShowsAndTheNextOneIsRequested() throws Exception
	{
		// Without Chartboost, the second show needs the AdMob ad requested after the first.
		Ad.m_NoFill = true;
		Start.Launch();

		for (int show = 0; show < 2; show++)
		{
			m_Calls.clear();
			Start.Engine(() -> Start.m_Renderer.InitInterAD());
			assertEquals(List.of("SetAndroidLoop 4", "SetAndroidLoop -1"), m_Calls);
		}
	}

	@Test
	public void TheAppOpenAdIsRequestedAgainAfterAFailedLoadAndAfterEachShow() throws Exception
	{
		AdRequest.m_NoFill = true;
		Start.Launch();
		AdRequest.m_NoFill = false;
		m_Calls.clear();

		Start.Engine(() -> Start.m_Renderer.IsOpenAppADReady());
		// With fills back on, the readiness check answers -100100, so the load that failed at
		// launch has been requested again.
		assertEquals(List.of("BackFromJava -100100"), m_Calls);

		Start.Engine(() -> Start.m_Renderer.InitOpenAppAD());
		// The show pauses and resumes the render, and the -100100 after the resume comes from the
		// ad requested after the show.
		assertEquals(List.of("BackFromJava -100100", "SetAndroidLoop 4", "SetAndroidLoop -1", "BackFromJava -100100"), m_Calls);
	}

	@Test
	public void TheConsentStepSetsPersonalizedAdsAndGoesOn()
	{
		// Reset first, so that true after the launch can only come from this launch's consent
		// step.
		EUConsent.m_PersonalizedAds = false;

		ActivityPlay activity = Start.Launch();

		assertTrue(EUConsent.m_PersonalizedAds);
		// A set m_ChartboostAd shows that ContinueActivityPlayInit ran once consent was done.
		assertNotNull(activity.m_ChartboostAd);
	}
}
