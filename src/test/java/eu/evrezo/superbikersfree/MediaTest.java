/*
 * Checks the media and window requests that DGRenderer passes to ActivityPlay. It covers music
 * that plays, changes volume, pauses with the render and stops; a video laid over the game and
 * removed when it ends or is stopped; the alert dialog; and exit by finishing or by moving the
 * task to the back. Robolectric's shadows report the states of the player, the video and the
 * dialog.
 */
package eu.evrezo.superbikersfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.VideoView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class MediaTest
{
	@Test
	public void MusicPlaysLoudensPausesWithTheRenderAndStops() throws Exception
	{
		Start.Launch();

		Start.Engine(() -> Start.m_Renderer.PlayMusic("music.ogg", true));
		// The shadow is kept here because StopMusic nulls the static field while the test still
		// reads the released player's state.
		ShadowMediaPlayer player = shadowOf(ActivityPlay.m_MusicPlayer);
		assertTrue(ActivityPlay.m_MusicPlayer.isPlaying());
		assertTrue(ActivityPlay.m_MusicPlayer.isLooping());

		Start.Engine(() -> Start.m_Renderer.SetMusicVolume(0.5f));
		assertEquals(0.5f, player.getLeftVolume(), 0);
		assertEquals(0.5f, player.getRightVolume(), 0);

		DGRenderer.PauseRender();
		// PauseRender pauses the music too, so the player must stay stopped until ResumeRender.
		assertFalse(ActivityPlay.m_MusicPlayer.isPlaying());
		DGRenderer.ResumeRender();
		assertTrue(ActivityPlay.m_MusicPlayer.isPlaying());

		Start.Engine(() -> Start.m_Renderer.StopMusic());
		assertNull(ActivityPlay.m_MusicPlayer);
		// END is the shadow's state after release, which StopMusic calls after stop.
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
	}

	@Test
	public void VideoPlaysOverTheGameAndGoesWhenItEndsOrStops() throws Exception
	{
		ActivityPlay activity = Start.Launch();
		// PlayVideo adds its view after every existing child, so its index equals the child count
		// taken here.
		int views = activity.m_Layout.getChildCount();

		Start.Engine(() -> Start.m_Renderer.PlayVideo("intro.mp4"));
		ShadowVideoView video = shadowOf((VideoView)activity.m_Layout.getChildAt(views));
		assertEquals(new File(activity.getFilesDir(), "intro.mp4").getPath(), video.getVideoPath());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		// Firing the completion listener by hand runs StopVideo, which takes the view off the
		// layout.
		video.getOnCompletionListener().onCompletion(null);
		assertEquals(views, activity.m_Layout.getChildCount());

		Start.Engine(() -> Start.m_Renderer.PlayVideo("intro.mp4"));
		Start.Engine(() -> Start.m_Renderer.StopVideo());
		assertEquals(views, activity.m_Layout.getChildCount());
	}

	@Test
	public void DialogShowsTitleMessageAndOK() throws Exception
	{
		Start.Launch();

		Start.Engine(() -> Start.m_Renderer.ShowDialog("Title", "Message"));

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Title", shadowOf(dialog).getTitle());
		assertEquals("Message", shadowOf(dialog).getMessage());
		// The button text comes from android.R.string.ok, which reads OK in the test's default
		// English resources.
		assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void ExitFinishesOrSendsTheTaskToTheBack() throws Exception
	{
		ActivityPlay activity = Start.Launch();

		Start.Engine(() -> Start.m_Renderer.Exit(false));
		assertTrue(shadowOf(activity).isTaskMovedToBack());
		// Moving to the back must not finish the activity; only Exit(true) finishes it.
		assertFalse(activity.isFinishing());

		Start.Engine(() -> Start.m_Renderer.Exit(true));
		assertTrue(activity.isFinishing());
	}
}
