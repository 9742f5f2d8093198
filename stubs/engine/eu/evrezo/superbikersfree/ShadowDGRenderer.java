package eu.evrezo.superbikersfree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native game engine, which is not rebuilt here: a Robolectric shadow of
 * DGRenderer's native methods that prints and records each call, for the start and the tests.
 */
@Implements(className = "eu.evrezo.superbikersfree.DGRenderer", isInAndroidSdk = false)
public class ShadowDGRenderer
{
	/** Each call to the engine, oldest first, as its name and arguments. */
	public static final List<String> m_Calls = Collections.synchronizedList(new ArrayList<>());

	private static void Record(String call)
	{
		System.out.println("engine: " + call);
		m_Calls.add(call);
	}

	@Implementation
	protected void AndroidInit(int RenderWidth, int RenderHeight, char CodeCountry0, char CodeCountry1, String UserName)
	{
		Record("AndroidInit " + RenderWidth + " " + RenderHeight + " " + CodeCountry0 + CodeCountry1 + " " + UserName);
	}

	@Implementation
	protected void AndroidLoop()
	{
		Record("AndroidLoop");
	}

	@Implementation
	protected void AndroidOnSurfaceChanged(int RenderWidth, int RenderHeight)
	{
		Record("AndroidOnSurfaceChanged " + RenderWidth + " " + RenderHeight);
	}

	@Implementation
	protected void AndroidReLoadAllTextures()
	{
		Record("AndroidReLoadAllTextures");
	}

	@Implementation
	protected static void BackFromJava(int code)
	{
		Record("BackFromJava " + code);
	}

	@Implementation
	protected static void AndroidSendStrToGameUI(String str, int num_gameui)
	{
		Record("AndroidSendStrToGameUI " + str + " " + num_gameui);
	}

	@Implementation
	protected static void AndroidSendTriggerToGameUI(int num_trigger, int num_gameui)
	{
		Record("AndroidSendTriggerToGameUI " + num_trigger + " " + num_gameui);
	}

	@Implementation
	protected static void SetAndroidLoop(int Value)
	{
		Record("SetAndroidLoop " + Value);
	}
}
