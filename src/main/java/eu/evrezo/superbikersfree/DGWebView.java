/*
 * Builds a WebView overlay at a given pixel rectangle on the activity's m_Layout, with an optional
 * close button centered along the rectangle's bottom edge. Lifecycle events go to the engine as
 * codes: -700000 when opening, -760000 when the main page fails to load, and -750000 when the
 * overlay is destroyed. Each code goes to BackFromJava when the game UI reference is -1 and
 * otherwise to that game UI as a trigger. Init must run before Destroy, and Destroy also clears
 * the activity's m_WebView field.
 */
package eu.evrezo.superbikersfree;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

public class DGWebView
{
    private ActivityPlay m_MainActivity;

    private RelativeLayout.LayoutParams m_LayoutWebView = null;
    private RelativeLayout.LayoutParams m_LayoutClose   = null;
    private WebView m_WebView       = null;
    private WebViewClient m_WebViewClient = null;
    private ImageButton m_ButClose      = null;

    /**
     * -1 means there is no game UI, so notifications go to BackFromJava.
     */
    private int m_GameUIRef = -1;

    public void Init(ActivityPlay activity_play, String url, String data, int px, int py, int dx, int dy, int closebut, int GameUIRef, int colorback)
    {
        m_MainActivity = activity_play;
        m_GameUIRef = GameUIRef;

        if (m_GameUIRef==-1)
            DGRenderer.BackFromJava(-700000);
        else
            DGRenderer.AndroidSendTriggerToGameUI(-700000, m_GameUIRef);

        m_LayoutWebView = new RelativeLayout.LayoutParams(dx, dy);

        // In a RelativeLayout, left and top margins place the view's top-left corner at (px, py).
        m_LayoutWebView.setMargins(px,py, 0 ,0);


        m_WebView = new WebView(m_MainActivity);
        m_WebViewClient = new WebViewClient();

        m_WebView.setLayoutParams(m_LayoutWebView);
        m_WebView.setWebViewClient(m_WebViewClient);
        m_WebView.getSettings().setJavaScriptEnabled(true);
        m_WebView.getSettings().setDomStorageEnabled(true);

        m_WebView.setBackgroundColor(colorback);

        // Any positive closebut value adds the button; zero or a negative value leaves the overlay
        // without one.
        if (closebut>0)
        {
            m_ButClose = new ImageButton(m_MainActivity);
            m_ButClose.setImageResource(R.drawable.webview_close);
            m_ButClose.setBackgroundColor(Color.TRANSPARENT);

            Drawable dw = m_ButClose.getDrawable();
            if (dw != null)
            {
                // The icon is clamped only in width, then centered horizontally inside the
                // rectangle and aligned to its bottom edge; for example, px=0, py=0, dx=300,
                // dy=400 and a 64x48 icon give x=118 and y=352.
                int w = dw.getIntrinsicWidth();
                if (w>dx) w = dx;
                int h = dw.getIntrinsicHeight();
                int x = px+(dx-w)/2;
                int y = py+dy-h;
                m_LayoutClose = new RelativeLayout.LayoutParams(w,h);
                m_LayoutClose.setMargins(x,y, 0 ,0);
            }
            else
            {
                // Without a drawable, the button falls back to the bottom center of the whole
                // parent layout rather than the web view rectangle.
                m_LayoutClose = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                m_LayoutClose.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                m_LayoutClose.addRule(RelativeLayout.CENTER_HORIZONTAL);
                m_LayoutClose.setMargins(0,0,0,0);
            }

            m_ButClose.setLayoutParams(m_LayoutClose);

            m_ButClose.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    Destroy();
                }
            });

        }

        m_WebView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
            {
                // Only the page itself failing counts, not one of its images or scripts.
                if (!request.isForMainFrame()) return;

                if (m_GameUIRef==-1)
                    DGRenderer.BackFromJava(-760000);
                else
                    DGRenderer.AndroidSendTriggerToGameUI(-760000, m_GameUIRef);
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
            }
        });

        // With data, the page is fetched by POST using the string's bytes in the platform default
        // charset; otherwise a plain GET load is used.
        if (data != null)
            m_WebView.postUrl(url, data.getBytes());
        else
            m_WebView.loadUrl(url);

        // The button is added after the web view so that it is drawn on top of it.
        m_MainActivity.m_Layout.addView(m_WebView);
        if (closebut>0)
            m_MainActivity.m_Layout.addView(m_ButClose);
    }

    /**
     * Null checks make a second call harmless: it sends no second -750000, and any exception
     * during teardown is swallowed.
     */
    public void Destroy()
    {
        try
        {
            if (m_ButClose!=null)
            {
                m_MainActivity.m_Layout.removeView(m_ButClose);
                m_ButClose = null;
            }

            if (m_WebView!=null)
            {
                m_MainActivity.m_Layout.removeView(m_WebView);
                m_WebView.destroy();
                m_WebView = null;
                m_WebViewClient = null;
                m_LayoutWebView = null;
                m_LayoutClose = null;

                m_MainActivity.m_WebView = null;

                if (m_GameUIRef==-1)
                    DGRenderer.BackFromJava(-750000);
                else
                    DGRenderer.AndroidSendTriggerToGameUI(-750000, m_GameUIRef);

            }
        }
        catch(Throwable t)
        {
        }
    }

    public int GetGameUIRef()
    {
        return m_GameUIRef;
    }

    /**
     * True from Init with a close button until Destroy clears it.
     */
    public boolean IsCloseBut()
    {
        return (m_ButClose!=null);
    }
}
