package eu.evrezo.superbikersfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Shows the splash, runs the consent step, then sets up the ads, unpacks the game data and adds the
 * GL view whose DGRenderer drives the native engine. mHandler carries out what the engine asks
 * through DGRenderer, by the message's what code.
 */
public class ActivityPlay extends Activity
{
	public static Handler		mHandler;
	public static GLSurfaceView	mGLView			= null;
	public static MediaPlayer	m_MusicPlayer	= null;
	public static Context		stContext;

	RelativeLayout	m_Layout;
	DGWebView		m_WebView		= null;
	ChartboostAd	m_ChartboostAd	= null;

	private BannerAd	m_BannerAd		= null;
	private InterAd		m_InterAd		= null;
	private RewardAd	m_RewardAd		= null;
	private OpenAd		m_OpenAd		= null;
	private VideoView	m_VideoView		= null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Loaded before any view exists, since DGRenderer's native methods can only be called once
		// the library is in.
		System.loadLibrary("superbikersfree");

		stContext = this;
		// Bound to the main looper, so each request the engine sends from the GL thread runs on
		// the UI thread, where views may be touched.
		mHandler = new Handler(Looper.getMainLooper(), this::HandleMessage);

		setContentView(R.layout.play);
		m_Layout = findViewById(R.id.mainLayout);

		// True only where the consent step could not start; otherwise it calls
		// ContinueActivityPlayInit itself.
		if (EUConsent.InitConsent(this))
			ContinueActivityPlayInit();
	}

	public void ContinueActivityPlayInit()
	{
		ChartboostMed.Init(this);

		// First, so that the AdMob ads find it to fall back to.
		m_ChartboostAd = new ChartboostAd();
		m_ChartboostAd.Init(this);

		m_BannerAd = new BannerAd();
		m_BannerAd.Init(this);
		m_InterAd = new InterAd();
		m_InterAd.Init(this);
		m_RewardAd = new RewardAd();
		m_RewardAd.Init(this);
		m_OpenAd = new OpenAd(this);

		// Done before the GL view is added, so the files are in place when the renderer starts the
		// engine.
		UnpackDatas();

		mGLView = new GLSurfaceView(this);
		mGLView.setRenderer(new DGRenderer(this));
		// Under the splash, which EndInit hides.
		m_Layout.addView(mGLView, 0);
	}

	/**
	 * The engine reads its data from the files dir.
	 */
	private void UnpackDatas()
	{
		try (ZipInputStream zip = new ZipInputStream(getResources().openRawResource(R.raw.datas_zip)))
		{
			ZipEntry entry;
			while ((entry = zip.getNextEntry()) != null)
			{
				// Each launch writes every entry again, replacing the files from the last run.
				File file = new File(getFilesDir(), entry.getName());
				if (entry.isDirectory())
				{
					file.mkdirs();
					continue;
				}
				// A zip may list a file before its folder, so the parents are made here. The
				// parent is never null, as every path sits under the files dir.
				file.getParentFile().mkdirs();
				try (FileOutputStream out = new FileOutputStream(file))
				{
					Copy(zip, out);
				}
			}
		}
		catch (IOException e)
		{
		}
	}

	private static void Copy(InputStream in, OutputStream out) throws IOException
	{
		byte[] buffer = new byte[8192];
		int count;
		// read gives -1 at the end and, with this non-empty buffer, never 0, so the loop stops
		// only at the end of the stream.
		while ((count = in.read(buffer)) > 0)
			out.write(buffer, 0, count);
	}

	private boolean HandleMessage(Message msg)
	{
		Bundle b = msg.getData();

		switch (msg.what)
		{
			case 1:
				PlayMusic(b.getString("music"), b.getBoolean("loop"));
				break;
			case 2:
				new AlertDialog.Builder(this)
						.setTitle(b.getString("title"))
						.setMessage(b.getString("message"))
						.setPositiveButton(android.R.string.ok, null)
						.show();
				break;
			case 5:
				OpenURL(b);
				break;
			case 6:
			case 7:
			case 8:
			case 9:
				StartRequest(msg.what, b);
				break;
			case 10:
				m_BannerAd.SetPos(b.getInt("bannerpos"), b.getInt("back_color"));
				break;
			case 11:
				m_BannerAd.SetPosSize(b.getInt("px"), b.getInt("py"), b.getInt("dx"), b.getInt("dy"), b.getInt("back_color"));
				break;
			case 12:
				m_BannerAd.Hide();
				break;
			case 13:
				m_InterAd.Show();
				break;
			case 14:
				m_RewardAd.Show();
				break;
			case 15:
				m_RewardAd.IsReady();
				break;
			case 16:
				m_OpenAd.showAdIfAvailable(this);
				break;
			case 17:
				m_OpenAd.IsReady();
				break;
			case 24:
				PlayVideo(b.getString("video"));
				break;
			case 25:
				StopVideo();
				break;
			case 26:
				if (m_MusicPlayer != null)
					m_MusicPlayer.setVolume(b.getFloat("vol"), b.getFloat("vol"));
				break;
			case 27:
				StopMusic();
				break;
			case 28:
				if (b.getBoolean("destroy_app"))
					finish();
				else
					moveTaskToBack(true);
				break;
			case 38:
				findViewById(R.id.splashscreen).setVisibility(View.GONE);
				findViewById(R.id.progressRound).setVisibility(View.GONE);
				break;
			case 64:
				if ((m_WebView != null) && (m_WebView.GetGameUIRef() == b.getInt("num_gameui")))
					m_WebView.Destroy();
				break;
		}
		// Every code counts as handled, including codes the switch does not know, which are
		// dropped.
		return true;
	}

	private void PlayMusic(String music, boolean loop)
	{
		// Only one player at a time: the previous one is released even while it plays.
		if (m_MusicPlayer != null)
			m_MusicPlayer.release();

		m_MusicPlayer = new MediaPlayer();
		try
		{
			// The name is relative to the files dir: "music.ogg" plays filesDir/music.ogg.
			m_MusicPlayer.setDataSource(new File(getFilesDir(), music).getPath());
			m_MusicPlayer.setLooping(loop);
			// Prepares synchronously, so the main thread waits until the file is ready.
			m_MusicPlayer.prepare();
			m_MusicPlayer.start();
		}
		catch (IOException e)
		{
			// Left null on failure, so a later volume or stop request does nothing.
			m_MusicPlayer.release();
			m_MusicPlayer = null;
		}
	}

	private void StopMusic()
	{
		// Lets a second stop request, or one with no music, pass quietly.
		if (m_MusicPlayer == null) return;

		m_MusicPlayer.stop();
		m_MusicPlayer.release();
		m_MusicPlayer = null;
	}

	private void PlayVideo(String video)
	{
		// Keeps at most one video view in the layout.
		StopVideo();

		m_VideoView = new VideoView(this);
		m_VideoView.setVideoPath(new File(getFilesDir(), video).getPath());
		// When playback ends the view removes itself, and the game shows again.
		m_VideoView.setOnCompletionListener(player -> StopVideo());
		// Over the whole game.
		m_Layout.addView(m_VideoView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		m_VideoView.start();
	}

	private void StopVideo()
	{
		if (m_VideoView == null) return;

		m_VideoView.stopPlayback();
		m_Layout.removeView(m_VideoView);
		m_VideoView = null;
	}

	private void OpenURL(Bundle b)
	{
		if (b.getBoolean("use_webview"))
		{
			// At most one web view: a new URL closes the one that is open.
			if (m_WebView != null)
				m_WebView.Destroy();

			m_WebView = new DGWebView();
			m_WebView.Init(this, b.getString("url"), b.getString("params"), b.getInt("px"), b.getInt("py"), b.getInt("dx"), b.getInt("dy"), b.getInt("close_but"), b.getInt("gameui_ref"), b.getInt("back_color"));
		}
		else
		{
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(b.getString("url"))));
		}
	}

	/**
	 * Off the main thread: POSTs params when given, else a GET. The body goes to fname in the files
	 * dir when one is given, and only once it has all arrived, so a failed request writes nothing.
	 * Message 9 then sends fname to its game UI.
	 */
	private void StartRequest(int what, Bundle b)
	{
		// Read here on the main thread, before the worker starts, so the worker never touches the
		// bundle.
		String url		= b.getString("url");
		String params	= b.getString("params");
		String fname	= b.getString("fname");
		// Seconds to milliseconds: 2.5 gives 2500 and 5 gives 5000. For HttpURLConnection, 0 means
		// no timeout.
		int timeout		= (int)(b.getFloat("timeout") * 1000);
		int num_gameui	= b.getInt("num_gameui");
		File file		= (fname != null) ? new File(getFilesDir(), fname) : null;

		new Thread(() ->
		{
			try
			{
				HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
				connection.setConnectTimeout(timeout);
				connection.setReadTimeout(timeout);

				if (params != null)
				{
					connection.setDoOutput(true);
					try (OutputStream out = connection.getOutputStream())
					{
						// getBytes uses the platform's default charset.
						out.write(params.getBytes());
					}
				}

				ByteArrayOutputStream body = new ByteArrayOutputStream();
				// getInputStream throws on an HTTP error status such as 404, so nothing is written
				// for that response.
				try (InputStream in = connection.getInputStream())
				{
					Copy(in, body);
				}

				if (file != null)
				{
					try (FileOutputStream out = new FileOutputStream(file))
					{
						body.writeTo(out);
					}
				}

				if (what == 9)
					DGRenderer.AndroidSendStrToGameUI(fname, num_gameui);
			}
			catch (IOException e)
			{
			}
		}).start();
	}

	/**
	 * The back key closes a web view that shows a close button.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (m_WebView != null) && m_WebView.IsCloseBut())
		{
			m_WebView.Destroy();
			return true;
		}
		// Any other key, and the back key when no close button shows, gets the default handling.
		return super.onKeyDown(keyCode, event);
	}

	// The consent step answers after the first onResume, so the ads and the GL view may not be
	// there yet.
	@Override
	protected void onPause()
	{
		super.onPause();

		if (mGLView != null)
			mGLView.onPause();
		if (m_BannerAd != null)
			m_BannerAd.Pause();
		DGRenderer.PauseRender();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		if (mGLView != null)
			mGLView.onResume();
		if (m_BannerAd != null)
			m_BannerAd.Resume();
		DGRenderer.ResumeRender();
	}

	@Override
	protected void onDestroy()
	{
		if (m_BannerAd != null)
			m_BannerAd.Destroy();

		super.onDestroy();
	}
}
