/*
 * Runs ActivityPlay's web paths against a local HttpServer. It covers POST and GET requests made
 * off the main thread and the files they write, the map download handed to its game UI, the
 * in-game web view with its close button, back key and close message, and the browser intent.
 * Start.Engine joins the request thread, so each assertion sees the finished request.
 */
package eu.evrezo.superbikersfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebTest
{
	private final List<String> m_Calls = ShadowDGRenderer.m_Calls;
	private HttpServer m_Server;
	private String m_Url;
	/**
	 * volatile because the server's thread writes it and the test thread reads it.
	 */
	private volatile String m_Request;
	private ActivityPlay m_Activity;

	@Before
	public void SetUp() throws Exception
	{
		// Answers each request with its method and body; /missing answers 404.
		m_Server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		m_Server.createContext("/", exchange ->
		{
			m_Request = exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] body = "map data".getBytes(StandardCharsets.UTF_8);
			// A 404 still sends a body, but HttpURLConnection.getInputStream throws for it.
			// StartRequest then stops before writing any file.
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		m_Server.start();
		m_Url = "http://127.0.0.1:" + m_Server.getAddress().getPort() + "/";
		m_Activity = Start.Launch();
	}

	@After
	public void TearDown()
	{
		m_Server.stop(0);
	}

	private File FilesDir(String fname)
	{
		return new File(m_Activity.getFilesDir(), fname);
	}

	@Test
	public void PostParamsArriveAndTheBodyLandsInTheTextFile() throws Exception
	{
		// 5 is the timeout in seconds, which StartRequest turns into 5000 ms for both connect and
		// read.
		Start.Engine(() -> Start.m_Renderer.StartURLToTextFile(m_Url, "score=12&name=Bob", 5, "reply.txt"));

		assertEquals("POST score=12&name=Bob", m_Request);
		assertEquals("map data", Files.readString(FilesDir("reply.txt").toPath()));
	}

	@Test
	public void AFailedRequestWritesNoFile() throws Exception
	{
		Start.Engine(() -> Start.m_Renderer.DownloadFileFromURL(m_Url + "missing", 5, "missing.txt"));

		// With no params nothing is written to the connection, so the server records a GET with an
		// empty body.
		assertEquals("GET ", m_Request);
		assertFalse(FilesDir("missing.txt").exists());
	}

	@Test
	public void TheGameUIMapDownloadReachesItsGameUI() throws Exception
	{
		// 7 is the game UI number that must come back with the file name. StartRequest writes the
		// file before it makes that call.
		Start.Engine(() -> Start.m_Renderer.DownloadGameUIMapFromURL(m_Url, 5, "map.txt", 7, 0, false));

		assertEquals("map data", Files.readString(FilesDir("map.txt").toPath()));
		assertTrue(m_Calls.contains("AndroidSendStrToGameUI map.txt 7"));
	}

	@Test
	public void TheWebViewOpensAndItsCloseButtonTheBackKeyAndMessage64CloseIt() throws Exception
	{
		int views = m_Activity.m_Layout.getChildCount();

		Start.Engine(() -> Start.m_Renderer.OpenURL(m_Url, null, true, 10, 20, 300, 200, 1, -1, 0));
		assertTrue(m_Calls.contains("BackFromJava -700000"));
		// The web view is added after every existing child, so it sits at index views and its
		// close button follows at views + 1.
		assertEquals(m_Url, shadowOf((WebView)m_Activity.m_Layout.getChildAt(views)).getLastLoadedUrl());
		// Clicking the close button sends -750000 and removes both the web view and the button.
		m_Activity.m_Layout.getChildAt(views + 1).performClick();
		assertTrue(m_Calls.contains("BackFromJava -750000"));
		assertEquals(views, m_Activity.m_Layout.getChildCount());

		Start.Engine(() -> Start.m_Renderer.OpenURL(m_Url, null, true, 10, 20, 300, 200, 1, -1, 0));
		// onKeyDown returns true only when it closed a web view that shows a close button.
		assertTrue(m_Activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertNull(m_Activity.m_WebView);

		// Without a close button the back key would not close this view, and the open and close
		// codes go to game UI 5 as triggers.
		Start.Engine(() -> Start.m_Renderer.OpenURL(m_Url, null, true, 10, 20, 300, 200, 0, 5, 0));
		assertTrue(m_Calls.contains("AndroidSendTriggerToGameUI -700000 5"));
		Start.Engine(() -> Start.m_Renderer.CloseWebViewGameUI(4));
		// Message 64 for game UI 4 does not match this view's 5, so it stays open as the one extra
		// child.
		assertEquals(views + 1, m_Activity.m_Layout.getChildCount());
		Start.Engine(() -> Start.m_Renderer.CloseWebViewGameUI(5));
		assertTrue(m_Calls.contains("AndroidSendTriggerToGameUI -750000 5"));
		assertEquals(views, m_Activity.m_Layout.getChildCount());
	}

	@Test
	public void AUrlWithoutTheWebViewStartsTheBrowser() throws Exception
	{
		// With the web view off, ActivityPlay starts an ACTION_VIEW intent for the URL instead.
		Start.Engine(() -> Start.m_Renderer.OpenURL(m_Url, null, false, 0, 0, 0, 0, 0, -1, 0));

		Intent intent = shadowOf(m_Activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(m_Url, intent.getDataString());
	}
}
