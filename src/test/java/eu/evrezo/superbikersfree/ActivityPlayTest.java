/*
 * Drives ActivityPlay through Start.Launch and reads what the engine got from the call list of
 * ShadowDGRenderer. It checks the start order, a second surface, the frame pacing, pause and
 * resume, and the user name and device id that reach the engine.
 */
package eu.evrezo.superbikersfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.provider.Settings;
import android.view.View;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityPlayTest
{
	/**
	 * This list is static and shared by every test class. Start.Launch clears it, and a test that
	 * only wants later calls clears it again after launching.
	 */
	private final List<String> m_Calls = ShadowDGRenderer.m_Calls;

	@Test
	public void StartInitsTheEngineOnceAndEndInitHidesTheSplash()
	{
		ActivityPlay activity = Start.Launch();

		// 320x470 is the GL view's size as Launch passes it. The index of AndroidInit anchors both
		// order checks: the surface size must come before it, and -660000 must come right after
		// it.
		int init = m_Calls.indexOf("AndroidInit 320 470 US UserName");
		assertTrue(m_Calls.indexOf("AndroidOnSurfaceChanged 320 470") < init);
		assertEquals(init + 1, m_Calls.indexOf("BackFromJava -660000"));
		assertEquals(View.GONE, activity.findViewById(R.id.splashscreen).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.progressRound).getVisibility());
		assertTrue(new File(activity.getFilesDir(), "datas/info.txt").exists());
	}

	@Test
	public void ASecondSurfaceReloadsTexturesWithoutASecondInit()
	{
		Start.Launch();
		// Clearing after the launch leaves only the calls that the second surface causes.
		m_Calls.clear();

		Start.m_Renderer.onSurfaceCreated(null, null);
		// Width and height are swapped, as on a rotation, so the check shows that the new size
		// still reaches the engine.
		Start.m_Renderer.onSurfaceChanged(null, 470, 320);

		assertEquals(List.of("AndroidReLoadAllTextures", "AndroidOnSurfaceChanged 470 320"), m_Calls);
	}

	@Test
	public void SetFrameRatePacesTheFrames()
	{
		Start.Launch();
		Start.m_Renderer.SetFrameRate(20);

		// At 20 frames a second each frame lasts at least 50 ms, so two frames after the change
		// take at least one full period even if the first one ends early.
		long start = System.currentTimeMillis();
		Start.m_Renderer.onDrawFrame(null);
		Start.m_Renderer.onDrawFrame(null);

		// The first frame may end early: the one before it ended a while ago.
		assertTrue(System.currentTimeMillis() - start >= 50);
		Start.m_Renderer.SetFrameRate(60);
	}

	@Test
	public void PauseAndResumePauseAndResumeTheRender()
	{
		Start.Launch();
		m_Calls.clear();

		Start.m_Controller.pause();
		Start.m_Controller.resume();

		// Pausing the controller reaches DGRenderer.PauseRender through ActivityPlay.onPause, and
		// the engine sees it as SetAndroidLoop 4. Resuming gives -1.
		assertEquals(List.of("SetAndroidLoop 4", "SetAndroidLoop -1"), m_Calls);
	}

	@Test
	public void TheUserNameAndTheDeviceIdGoToTheEngine()
	{
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		Settings.System.putString(resolver, "name", "Rider");
		// A device answers Settings.System's android_id from Settings.Secure; Robolectric keeps it
		// where it is put.
		Settings.System.putString(resolver, Settings.Secure.ANDROID_ID, "0123abcd");

		Start.Launch();
		// 3 is the game UI number, which comes back as the second argument of
		// AndroidSendStrToGameUI.
		Start.m_Renderer.SetGameUITextFromDeviceID(3);

		assertTrue(m_Calls.contains("AndroidInit 320 470 US Rider"));
		assertTrue(m_Calls.contains("AndroidSendStrToGameUI 0123abcd 3"));
	}
}
