/*
 * Implements the GLSurfaceView renderer that connects a native engine to the Android activity. On
 * the GL thread, onSurfaceChanged stores the surface size and passes it to native code. It then
 * initializes the engine once through CheckInit and reports orientation changes as numeric codes
 * through BackFromJava. onDrawFrame runs one native loop step and then sleeps so that each frame
 * lasts at least m_DeltaTimeRef milliseconds. Most other public methods put their arguments in a
 * Bundle on a Message, tagged by a numeric what code, and post it to ActivityPlay.mHandler, so the
 * work runs on that handler's thread; the rest have empty bodies.
 */
package eu.evrezo.superbikersfree;

import android.app.Activity;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class DGRenderer implements GLSurfaceView.Renderer 
{
    /**
     * Static, so it is shared by every renderer and by the static pause/resume calls; it makes
     * repeated PauseRender or ResumeRender calls do nothing until the state flips.
     */
    private static boolean m_PauseRender;
    private boolean 	m_EngineInitialized;
    /**
     * Starts as UNDEFINED, so the first valid surface change that has a landscape or portrait
     * orientation always reports it.
     */
    private int 		m_LastConfigOrient = Configuration.ORIENTATION_UNDEFINED;

    /**
     * onSurfaceChanged overwrites these before it calls CheckInit, so the 320x240 defaults reach
     * AndroidInit only if CheckInit runs before any nonzero surface size arrives.
     */
    public static int m_Width    = 320;
    public static int m_Height   = 240;
    /**
     * Written only by UpdateGameCoords; nothing in this class reads them.
     */
    public static int m_GameResolX, m_GameResolY, m_GameResolDx, m_GameResolDy;

    /**
     * Target frame time in milliseconds; integer division makes 1000/60 equal 16, which caps the
     * rate at about 62 frames per second.
     */
    static long m_DeltaTimeRef = 1000/60;
    static long m_DeltaTime, m_StartTime, m_EndTime;

    Activity m_Activity;

    DGRenderer(Activity activity)
    {
        super();
        m_Activity              = activity;
        m_EngineInitialized     = false;
    }

    /**
     * Acts only on the first call after a resume: it sets the flag, sends 4 to the native loop
     * control and pauses the music if it is playing.
     */
    public static void PauseRender()
    {
        if (!m_PauseRender)
        {
            m_PauseRender   = true;
            SetAndroidLoop(4);
            if (ActivityPlay.m_MusicPlayer!=null)
            {
                if (ActivityPlay.m_MusicPlayer.isPlaying())
                    ActivityPlay.m_MusicPlayer.pause();
            }
        }
    }

    /**
     * Mirror of PauseRender: it acts only while paused, sends -1 to the native loop control and
     * restarts the music if it is stopped.
     */
    public static void ResumeRender()
    {
        if (m_PauseRender)
        {
            m_PauseRender   = false;

            SetAndroidLoop(-1);

            if (ActivityPlay.m_MusicPlayer!=null)
            {
                if (!ActivityPlay.m_MusicPlayer.isPlaying())
                    ActivityPlay.m_MusicPlayer.start();
            }

        }
    }

    native public void AndroidInit(int RenderWidth, int RenderHeight, char CodeCountry0, char CodeCountry1, String UserName);
    native public void AndroidLoop();
    native public void AndroidOnSurfaceChanged(int RenderWidth, int RenderHeight);
    native public void AndroidReLoadAllTextures();

    public static native void BackFromJava(int code);
    public static native void AndroidSendStrToGameUI(String str, int num_gameui);
    public static native void AndroidSendTriggerToGameUI(int num_trigger, int num_gameui);



    /**
     * Reads the system setting "name"; a null result or any exception gives the fixed fallback
     * "UserName", so the result is never null.
     */
    public String getUserName()
    {
        try
        {
            String name = Settings.System.getString(m_Activity.getContentResolver(), "name");
            if (name != null)
                return name; // UserName OK
        }
        catch( Throwable t )
        {

        }
        // if something goes wrong, return a default UserName
        return "UserName";
    }

    /**
     * Runs its body once per renderer, guarded by m_EngineInitialized; the engine is set up with
     * the current size, a two-letter country code and the user name.
     */
    public void CheckInit()
    {
        if (!m_EngineInitialized)
        {
            String country_code = "00";

            try
            {
                // Below API 24 only the single deprecated locale exists; from API 24 on, the first
                // entry of the locale list is used.
                if (Build.VERSION.SDK_INT<Build.VERSION_CODES.N)
                    country_code = m_Activity.getResources().getConfiguration().locale.getCountry();
                else
                    country_code = m_Activity.getResources().getConfiguration().getLocales().get(0).getCountry();
                // A country shorter than two characters, such as an empty one, becomes "00" so
                // that charAt(1) below has a character; for example, "FR" gives 'F' and 'R'.
                if (country_code.length()<2)
                    country_code = "00";
            }
            catch (Throwable t)
            {
            }

            String UserName = getUserName();

            char CodeCountry0 = country_code.charAt(0);
            char CodeCountry1 = country_code.charAt(1);

            AndroidInit(m_Width, m_Height, CodeCountry0, CodeCountry1, UserName);

            // With a start time of 0, the first onDrawFrame measures a delta equal to the current
            // epoch milliseconds, far above m_DeltaTimeRef, so the first frame never sleeps.
            m_StartTime = 0;

            // Posts message 38 after AndroidInit returns and before the flag is set.
            EndInit();

            m_EngineInitialized = true;

        }
    }

    static native void SetAndroidLoop(int Value);

    /**
     * A new GL context loses all textures, so they are reloaded; on the first creation the engine
     * is not yet initialized and nothing is done, because setup happens in onSurfaceChanged.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        if (m_EngineInitialized)
            AndroidReLoadAllTextures();
    }
    @Override
    public void onSurfaceChanged(GL10 gl, int w, int h)
    {
        // A zero width or height is ignored entirely, with no size update, no init and no
        // orientation report.
        if ((w!=0)&&(h!=0))
        {
            m_Width = w;
            m_Height = h;

            ActivityPlay.mGLView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

            // Called before CheckInit, so on the first valid change the native side gets the size
            // before AndroidInit runs.
            AndroidOnSurfaceChanged(w,h);

            CheckInit();

            Configuration newConfig = m_Activity.getResources().getConfiguration();
            // Reports only when the orientation differs from the last one seen: landscape sends
            // -670000 and portrait sends -660000; any other value is stored but sends nothing.
            if ((m_LastConfigOrient != newConfig.orientation))
            {
                m_LastConfigOrient = newConfig.orientation;

                switch (newConfig.orientation)
                {
                    case Configuration.ORIENTATION_LANDSCAPE:
                        BackFromJava(-670000);
                        break;
                    case Configuration.ORIENTATION_PORTRAIT:
                        BackFromJava(-660000);
                        break;
                }
            }
        }
    }

    /// android call back

    @Override
    public void onDrawFrame(GL10 gl)
    {
        // The delta below covers this loop step plus whatever time passed between frames, because
        // m_StartTime is taken at the end of the previous call, after its sleep.
        AndroidLoop();

        m_EndTime = System.currentTimeMillis();

        m_DeltaTime = m_EndTime - m_StartTime;

        // Example: with a reference of 16 ms and a delta of 10 ms, the thread sleeps 6 ms; a delta
        // of 16 ms or more means no sleep. An interrupt only ends the sleep early.
        if (m_DeltaTime<m_DeltaTimeRef)
        {
            try
            {
                Thread.sleep(m_DeltaTimeRef-m_DeltaTime);
            }
            catch(InterruptedException e)
            {
            }
        }

        m_StartTime = System.currentTimeMillis();

    }

    /**
     * The three in-app methods ignore the product id and answer at once with a code (-153, or -157
     * for the check) without contacting any store.
     */
    public void InAppProductData(String androidpID)
    {
        BackFromJava(-153);
    }

    public void InAppPayment(String androidpID)
    {
        BackFromJava(-153);
    }

    public void InAppCheck(String androidpID)
    {
        BackFromJava(-157);
    }

    public void StartURL(String url, String data, float timeout)
    {
        // obtainMessage takes a pooled Message bound to the handler; the handler tells requests
        // apart only by what, so each code and the Bundle key names used in this class must stay
        // in step with the handler.
        Message msg = ActivityPlay.mHandler.obtainMessage();
        msg.what    = 6;
        Bundle b = msg.getData();
        b.putString("url", url);
        b.putString("params", data);
        b.putFloat("timeout",timeout);
        ActivityPlay.mHandler.sendMessage(msg);
    }

    public void StartURLToTextFile(String url, String data, float timeout, String filename)
    {
        Message msg = ActivityPlay.mHandler.obtainMessage();
        msg.what    = 7;
        Bundle b = msg.getData();
        b.putString("url", url);
        b.putString("params",data);
        b.putFloat("timeout",timeout);
        b.putString("fname", filename);
        ActivityPlay.mHandler.sendMessage(msg);
    }

    public void DownloadFileFromURL(String url, float timeout, String filename)
    {
        Message msg = ActivityPlay.mHandler.obtainMessage();
        msg.what    = 8;
        Bundle b = msg.getData();
        b.putString("url", url);
        b.putFloat("timeout",timeout);
        b.putString("fname", filename);
        ActivityPlay.mHandler.sendMessage(msg);
    }

    public void DownloadGameUIMapFromURL(String url, float timeout, String filename, int GameUIRef, int map_type, boolean homothetic)
    {
        Message msg = ActivityPlay.mHandler.obtainMessage();
        msg.what    = 9;
        Bundle b = msg.getData();
        b.putString("url", url);
        b.putFloat("timeout",timeout);
        b.putString("fname", filename);
        b.putInt("num_gameui", GameUIRef);
        b.putInt("map_type", map_type);
        b.putBoolean("homothetic", homothetic);
        ActivityPlay.mHandler.sendMessage(msg);
    }

    /**
     * Message 64 carries only the game UI reference, under "num_gameui".
     */
    public void CloseWebViewGameUI(int GameUIRef)
    {
        Message msg = ActivityPlay.mHandler.obtainMessage();
        msg.what    = 64;
        Bundle b = msg.getData();
        b.putInt("num_gameui", GameUIRef);
        ActivityPlay.mHandler.sendMessage(msg);
    }


    /**
     * Message 5 carries the target rectangle (px, py, dx, dy), close button flag, game UI
     * reference and background color along with the URL and POST data.
     */
    public void OpenURL(String url, String data, boolean UseWebView, int x, int y, int dx, int dy, int CloseButton, int GameUIRef, int colorback)
    {
        Message msg = ActivityPlay.mHandler.obtainMessage();
        msg.what    = 5;
        Bundle b = msg.getData();
        b.putString("url", url);
        b.putString("params",data);
        b.putBoolean("use_webview",UseWebView);
        b.putInt("px",x);
        b.putInt("py",y);
        b.putInt("dx",dx);
        b.putInt("dy",dy);
        b.putInt("close_but", CloseButton);
        b.putInt("gameui_ref", GameUIRef);
        b.putInt("back_color", colorback);
        ActivityPlay.mHandler.sendMessage(msg);
    }

    /**
     * Empty body: the call returns without doing anything, like the other empty methods in this
     * class.
     */
    public void AppReview()
    {

    }

    public void StartVibrate()
    {
    }

    public void OpenKeyboard(int typekb)
    {
    }

    public void CloseKeyboard()
    {
    }

    public void ShowDialog(String title, String message)
    {
        Message msg = ActivityPlay.mHandler.obtainMessage();
        msg.what    = 2;
        Bundle b = msg.getData();
        b.putString("title", title);
        b.putString("message", message);
        ActivityPlay.mHandler.sendMessage(msg);
    }

    /**
     * Message 28 passes destroy_app through unchanged; the handler decides what it means.
     */
    public void Exit(boolean destroy_app)
    {
        Message msg = ActivityPlay.mHandler.obtainMessage();
        msg.what    = 28;
        Bundle b = msg.getData();
        b.putBoolean("destroy_app", destroy_app);
        ActivityPlay.mHandler.sendMessage(msg);
    }

    /**
     * Message 38 has no payload; CheckInit posts it once, right after AndroidInit.
     */
    public void EndInit()
    {
        Message msg = ActivityPlay.mHandler.obtainMessage();
        msg.what    = 38;
        ActivityPlay.mHandler.sendMessage(msg);
    }

    /**
     * Only stores the four values in the static fields; no message is posted and nothing here
     * reads them back.
     */
    public void UpdateGameCoords(int x, int y, int dx, int dy)
    {
        m_GameResolX = x;
        m_GameResolY = y;
        m_GameResolDx = dx;
        m_GameResolDy = dy;
    }

    /**
     * The ad messages use what codes 10 to 17: banner init with position and color, banner placed
     * by rectangle, banner free, interstitial init, reward init and readiness check, and open-app
     * init and readiness check.
     */
    public void InitAD(int bannerpos, int colorback)
    {
        Message msg = ActivityPlay.mHandler.obtainMessage();
        msg.what = 10;
        Bundle b = msg.getData();
        b.putInt("bannerpos", bannerpos);
        b.putInt("back_color", colorback);
        ActivityPlay.mHandler.sendMessage(msg);
    }

    public void InitADPos(int x, int y, int dx, int dy, int colorback)
    {
        Message msg = ActivityPlay.mHandler.obtainMessage();
        msg.what = 11;
        Bundle b = msg.getData();
        b.putInt("px", x);
        b.putInt("py", y);
        b.putInt("dx", dx);
        b.putInt("dy", dy);
        b.putInt("back_color", colorback);
        ActivityPlay.mHandler.sendMessage(msg);
    }

    /**
     * Message 12 has no payload.
     */
    public void FreeAD()
    {
        Message msg = ActivityPlay.mHandler.obtainMessage();
        msg.what = 12;
        ActivityPlay.mHandler.sendMessage(msg);
    }

    public void InitInterAD()
    {
        Message msg = ActivityPlay.mHandler.obtainMessage();
        msg.what = 13;
        ActivityPlay.mHandler.sendMessage(msg);
    }

    public void InitRewardAD()
    {
        Message msg = ActivityPlay.mHandler.obtainMessage();
        msg.what = 14;
        ActivityPlay.mHandler.sendMessage(msg);
    }

    public void IsRewardADReady()
    {
        Message msg = ActivityPlay.mHandler.obtainMessage();
        msg.what = 15;
        ActivityPlay.mHandler.sendMessage(msg);
    }

    public void InitOpenAppAD()
    {
        Message msg = ActivityPlay.mHandler.obtainMessage();
        msg.what = 16;
        ActivityPlay.mHandler.sendMessage(msg);
    }

    public void IsOpenAppADReady()
    {
        Message msg = ActivityPlay.mHandler.obtainMessage();
        msg.what = 17;
        ActivityPlay.mHandler.sendMessage(msg);
    }

    /**
     * Video uses codes 24 (play, with the file name under "video") and 25 (stop).
     */
    public void PlayVideo(String filename)
    {
        Message msg = ActivityPlay.mHandler.obtainMessage();
        msg.what = 24;
        Bundle b = msg.getData();
        b.putString("video", filename);
        ActivityPlay.mHandler.sendMessage(msg);
    }

    public void StopVideo()
    {
        Message msg = ActivityPlay.mHandler.obtainMessage();
        msg.what = 25;
        ActivityPlay.mHandler.sendMessage(msg);
    }

    /**
     * Music uses codes 1 (play, with file name and loop flag), 26 (volume) and 27 (stop).
     */
    public void PlayMusic(String filename, boolean loop)
    {
        Message msg = ActivityPlay.mHandler.obtainMessage();
        msg.what = 1;
        Bundle b = msg.getData();
        b.putString("music", filename);
        b.putBoolean("loop", loop);
        ActivityPlay.mHandler.sendMessage(msg);
    }

    public void SetMusicVolume(float vol)
    {
        Message msg = ActivityPlay.mHandler.obtainMessage();
        msg.what = 26;
        Bundle b = msg.getData();
        b.putFloat("vol", vol);
        ActivityPlay.mHandler.sendMessage(msg);
    }

    public void StopMusic()
    {
        Message msg = ActivityPlay.mHandler.obtainMessage();
        msg.what = 27;
        ActivityPlay.mHandler.sendMessage(msg);
    }

    //////////// Synthesizer
    public void SyntheVocalSetLang(String lang, String country)
    {

    }

    public void SendFacebookMessage(String title, String message)
    {
    }

    /**
     * The speech setters below accept their arguments and return without any effect.
     */
    public void SyntheVocalSetRate(float rate)
    {
    }

    public void SyntheVocalSetPitch(float pitch)
    {
    }

    public void SyntheVocalSetVolume(float v)
    {
    }

    public void SyntheVocalSetVoice(int selected_voice)
    {
    }

    public void SyntheVocalVoicesQuality(int min_2_max_10)
    {
    }

    public void SyntheVocalGetNbVoices(int miliseconds_delay)
    {
    }

    public void SyntheVocalSpeak(String text)
    {
    }

    public void SyntheVocalStop()
    {
    }

    /////// Accelerometer

    public void UseAccelerometer(boolean UseIt)
    {
        // Message 41 carries the on/off flag under "use_accel".
        Message msg = ActivityPlay.mHandler.obtainMessage();
        msg.what = 41;
        Bundle b = msg.getData();
        b.putBoolean("use_accel", UseIt);
        ActivityPlay.mHandler.sendMessage(msg);
    }

    /**
     * frame_rate must be positive: for example, 30 gives (int)33.33 = 33 ms per frame; zero yields
     * infinity, which casts to Integer.MAX_VALUE, and a negative rate gives a negative target, so
     * onDrawFrame never sleeps.
     */
    public void SetFrameRate(float frame_rate)
    {
        m_DeltaTimeRef = (int)(1000.0f/frame_rate);    // 1000ms divide by frame rate to get ms per frame
    }

    //// Bluetooth

    public void BluetoothConnect(String json)
    {

    }

    public void BluetoothDisconnect(String json)
    {

    }
    public void BluetoothWrite(String json, String datahex64, int rep)
    {

    }

    /////// location

    public void StartLocation()
    {

    }

    public void StopLocation()
    {

    }

    /////// google play games

    public void GooglePlayGamesInit(boolean subscribe)
    {
    }

    public void GooglePlayGamesLeaderboardSubmit(String LeaderboardID, int score)
    {
    }

    public void GooglePlayGamesLeaderboardShow(String LeaderboardID)
    {
    }

    public void GooglePlayGamesAchievementComplete(String AchievementID)
    {
    }

    public void GooglePlayGamesAchievementIncrement(String AchievementID, int num_steps)
    {
    }

    public void GooglePlayGamesAchievementsShow()
    {
    }

    /////// Screen

    public void SetScreenBrightness(int perc_0_2_20_max)
    {
    }

    /// qr

    public void CodeBarShow()
    {

    }

    public void CodeBarScanToGameUIText(int qr_type, int threshold, int num_gameui, int div_freq, int sizey)
    {

    }

    public void CodeBarSetScanQuality(int value)
    {
    }


    public void CodeBarUpdatePos(int BarNum, int sizex)
    {

    }

    public void CodeBarHide()
    {

    }

    public void Share(String jsonstr)
    {

    }

    /**
     * Reads the device id string and passes it straight to the native side for the given game UI.
     */
    public void SetGameUITextFromDeviceID(int num_gameui)
    {
        String androidId = Settings.System.getString(m_Activity.getContentResolver(), Settings.Secure.ANDROID_ID);

        AndroidSendStrToGameUI(androidId, num_gameui);
    }

    public void SetGameUITextFromFirebaseToken(int num_gameui)
    {
    }
}
