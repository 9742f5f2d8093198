package eu.evrezo.superbikersfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: under Robolectric, launches ActivityPlay, plays the GL thread's part, then makes each
 * engine call given on the command line, such as 'ShowDialog Hello World' or 'InitAD 1 -16777216',
 * and prints what the screen shows. The tests launch the game through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	static ActivityController<ActivityPlay>	m_Controller;
	static DGRenderer						m_Renderer;

	public static void main(String[] args)
	{
		// The test runs in Robolectric's own class loader, so the calls travel as a property.
		System.setProperty("start.calls", String.join("\n", args));
		// Runs the Run test below, which reads the calls back from the property.
		Result result = JUnitCore.runClasses(Start.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/**
	 * Launches the game as a device would, from a clean state, and plays the GL thread's part:
	 * surface created, surface changed to the GL view's size (320x470 here), three frames.
	 */
	static ActivityPlay Launch()
	{
		// Cleared so each launch starts like a fresh process, whatever an earlier test left.
		ShadowDGRenderer.m_Calls.clear();
		BannerAd.m_BannerAd = null;
		BannerAd.m_Layout = null;
		// A pause left over from an earlier test would otherwise stop the frames.
		ReflectionHelpers.setStaticField(DGRenderer.class, "m_PauseRender", false);
		// This device plays any media file.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());

		// setup takes the activity through create, start and resume, and makes it visible.
		m_Controller = Robolectric.buildActivity(ActivityPlay.class).setup();
		// Runs what was posted during setup before the renderer is looked up.
		Idle();
		// Read from GLSurfaceView's own field, so its callbacks can be called here directly.
		m_Renderer = ReflectionHelpers.getField(ActivityPlay.mGLView, "mRenderer");
		m_Renderer.onSurfaceCreated(null, null);
		m_Renderer.onSurfaceChanged(null, ActivityPlay.mGLView.getWidth(), ActivityPlay.mGLView.getHeight());
		for (int frame = 0; frame < 3; frame++)
			m_Renderer.onDrawFrame(null);
		Idle();
		return m_Controller.get();
	}

	static void Idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Makes one engine call, then runs the main looper, waits up to 10 s for each thread that the
	 * call started, and runs the main looper again.
	 */
	static void Engine(Runnable call) throws InterruptedException
	{
		// Threads alive before the call, so only the ones the call started are joined.
		Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
		call.run();
		Idle();
		for (Thread thread : Thread.getAllStackTraces().keySet())
		{
			if (!before.contains(thread))
				thread.join(10000);
		}
		Idle();
	}

	/**
	 * "Name arg ...": a DGRenderer method and its arguments; its last String takes the rest of the
	 * line.
	 */
	static void Engine(String call) throws Exception
	{
		String name = call.split(" ")[0];
		// The first method with that name is taken; getDeclaredMethods gives no set order among
		// overloads.
		for (Method method : DGRenderer.class.getDeclaredMethods())
		{
			if (!method.getName().equals(name))
				continue;

			Class<?>[] types = method.getParameterTypes();
			// Limit of count + 1: with two String parameters, "ShowDialog Hello big World" gives
			// "Hello" and "big World". Too few words throw ArrayIndexOutOfBoundsException.
			String[] words = call.split(" ", types.length + 1);
			Object[] values = new Object[types.length];
			for (int i = 0; i < types.length; i++)
			{
				String word = words[i + 1];
				// Any word other than "true", in any case, gives false for a boolean.
				values[i] = (types[i] == int.class) ? Integer.valueOf(word)
						: (types[i] == float.class) ? Float.valueOf(word)
						: (types[i] == boolean.class) ? Boolean.valueOf(word)
						: word;
			}
			method.setAccessible(true);
			Engine(() ->
			{
				try
				{
					method.invoke(m_Renderer, values);
				}
				catch (ReflectiveOperationException e)
				{
					throw new RuntimeException(e);
				}
			});
			return;
		}
		throw new IllegalArgumentException("DGRenderer has no method " + name);
	}

	@Test
	public void Run() throws Exception
	{
		ActivityPlay activity = Launch();
		// With no calls the property is empty and splits to one empty string, which is skipped.
		for (String call : System.getProperty("start.calls", "").split("\n"))
		{
			if (!call.isEmpty())
				Engine(call);
		}

		for (int i = 0; i < activity.m_Layout.getChildCount(); i++)
		{
			View view = activity.m_Layout.getChildAt(i);
			System.out.println("view: " + view.getClass().getSimpleName() + " id " + view.getId()
					+ (view.getVisibility() == View.VISIBLE ? " visible" : " hidden")
					+ " at " + view.getLeft() + "," + view.getTop() + " size " + view.getWidth() + "x" + view.getHeight());
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null)
			System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage() + (dialog.isShowing() ? "" : " (closed)"));
		Intent started = shadowOf(activity).getNextStartedActivity();
		if (started != null)
			System.out.println("activity started: " + started);
		if (activity.isFinishing())
			System.out.println("activity finishing");
		System.out.println("music: " + (((ActivityPlay.m_MusicPlayer != null) && ActivityPlay.m_MusicPlayer.isPlaying()) ? "playing" : "none"));
	}
}
