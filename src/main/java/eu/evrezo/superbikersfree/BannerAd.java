/*
 * Manages one AdMob banner view laid over the game inside the activity's RelativeLayout, with a
 * Chartboost banner as fallback. Init creates the AdView hidden. SetPos places it as a top or
 * bottom strip, and SetPosSize places it in an explicit rectangle. Each builds layout params,
 * rebuilds the AdView at the new size through CheckBannerSize, adds it to the layout and starts a
 * load. The listener takes the Chartboost banner down when an AdMob ad loads and puts it up when
 * loading fails, and that banner gets the same layout params.
 */
package eu.evrezo.superbikersfree;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

class BannerAd
{
	private ActivityPlay m_MainActivity;
	
	final DGBannerAdListener m_Listener = new DGBannerAdListener();
	
	/**
	 * Static, so every BannerAd instance shares one AdView, and Init builds it only while none
	 * exists.
	 */
	static AdView m_BannerAd = null;	
	/**
	 * Starts at -1. SetPos stores its argument, with nonzero meaning bottom, and SetPosSize stores
	 * 2, so a SetPos call with 0 or 1 after SetPosSize rebuilds.
	 */
	static int m_BannerPos = -1;	
	static int m_Dx, m_Dy;	
	static RelativeLayout.LayoutParams m_Layout = null;	
	static int m_Px, m_Py;	
	/**
	 * Wanted visibility, kept apart from the view so that an AdView rebuilt in CheckBannerSize
	 * inherits it and loads only when visible.
	 */
	static int m_Visible = View.GONE;
	
	ChartboostAd m_ChartboostAd = null;
	
	private int PixelsToDP(int p_Value)
	{
		float l_Density = m_MainActivity.stContext.getResources().getDisplayMetrics().density;
		
		return((int)(p_Value / l_Density));
	}
	
	private int DPToPixels(int p_Value)
	{
		float l_Density = m_MainActivity.stContext.getResources().getDisplayMetrics().density;
		
		return((int)(p_Value * l_Density));
	}
		
	private AdSize GetAdSize()
	{
		return(AdSize.SMART_BANNER);
	}
	
	public void Init(ActivityPlay p_MainActivity)
	{
		m_MainActivity = p_MainActivity;
		
		// Create Banner
		if(m_BannerAd == null)
		{
			m_BannerAd = new AdView(m_MainActivity);
						
			m_BannerAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
						
			m_BannerAd.setAdSize(GetAdSize());
			
			// Hide Banner
			m_Visible = View.GONE;
			m_BannerAd.setVisibility(View.GONE);
			
			// Add Listener
			m_BannerAd.setAdListener(m_Listener);					
		}
		
		m_ChartboostAd = m_MainActivity.m_ChartboostAd;		
	}			
	
	public void CheckBannerSize(int p_Dx, int p_Dy)
	{				
		if((m_BannerAd != null) || (m_Dx != p_Dx) || (m_Dy != p_Dy))
		{			
			// A zero argument keeps the previously stored dimension, and a zero in either argument
			// selects SMART_BANNER below.
			if(p_Dx != 0) m_Dx = p_Dx;				
			if(p_Dy != 0) m_Dy = p_Dy;
			
			// The AdView is replaced rather than resized, so callers re-add the new view to the
			// layout afterwards.
			m_BannerAd.destroy();
			
			m_BannerAd = null;
			
			m_BannerAd = new AdView(m_MainActivity);
			
			if((p_Dx != 0) && (p_Dy != 0))
			{
				int l_Dx = PixelsToDP(m_Dx);
				
				// Width is capped at 728 dp, for example 1600 px at density 2.0 gives 800 dp,
				// clamped to 728.
				if(l_Dx > 728) l_Dx = 728; 
								
				m_BannerAd.setAdSize(AdSize.getInlineAdaptiveBannerAdSize(l_Dx, PixelsToDP(m_Dy)));	
			}
			else
			{
				m_BannerAd.setAdSize(AdSize.SMART_BANNER);
			}
			
			m_BannerAd.setVisibility(m_Visible);
			
			// Add Listener
			m_BannerAd.setAdListener(m_Listener);
			
			// ID
			m_BannerAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
						
			// Load
			if(m_Visible == View.VISIBLE) m_BannerAd.loadAd(new AdRequest.Builder().build());
		}
	}
	
	public void SetPos(int p_Pos, int p_Color)
	{
		if(m_BannerAd == null) return;
		
		// Rebuilds only on first placement or a change of position. Repeat calls with the same
		// position go straight to the visibility check.
		if((m_Layout == null) || (m_BannerPos != p_Pos))
		{
			m_BannerPos = p_Pos;
						
			// Fill Parent			
			int l_Dx = DGRenderer.m_GameResolDx;
			// Height is 95/768 of the game height, for example 1536 gives 190. For a bottom strip
			// with game Y offset 0, m_Py is 1536 - 190 = 1346.
			int l_Dy = 95 * DGRenderer.m_GameResolDy / 768;
						
			// Position
			m_Px = DGRenderer.m_GameResolX;
			
			if(p_Pos != 0)
				m_Py = DGRenderer.m_GameResolDy - l_Dy - DGRenderer.m_GameResolY;			
			else
				m_Py = -DGRenderer.m_GameResolY;
			
			// Removes the old view while m_BannerAd still refers to it, before CheckBannerSize
			// replaces it. A non-null m_Layout means a view was added.
			if(m_Layout != null) m_MainActivity.m_Layout.removeView(m_BannerAd);
						
			m_Layout = new RelativeLayout.LayoutParams(l_Dx, l_Dy);
			
			// Position
			m_Layout.setMargins(m_Px, m_Py, 0, 0);
						
			m_ChartboostAd.SetBannerLayoutParams(m_Layout);
			
			// Check Size
			CheckBannerSize(l_Dx, l_Dy);
			
			// Banner Background, on the AdView that CheckBannerSize has just rebuilt
			m_BannerAd.setBackgroundColor(p_Color);
			
			// Add to Layout
			m_MainActivity.m_Layout.addView(m_BannerAd, m_Layout);		
			
			DGRenderer.BackFromJava(-100000);
		}
				
		// Loads only on the first show or after Hide. When the banner is already visible,
		// CheckBannerSize has already loaded the rebuilt view.
		if(m_Visible != View.VISIBLE)
		{
			m_Visible = View.VISIBLE;
			
			m_BannerAd.setVisibility(View.VISIBLE);
			
			m_BannerAd.loadAd(new AdRequest.Builder().build());
		}
	}
		
	public void SetPosSize(int p_Px, int p_Py, int p_Dx, int p_Dy, int p_Color)
	{
		if(m_BannerAd == null) return;
		
		if((m_Layout == null) || (m_BannerPos != 2) || (m_Px != p_Px) || (m_Py != p_Py) || (m_Dx != p_Dx) || (m_Dy != p_Dy))
		{
			m_BannerPos = 2;
						
			// Position
			m_Px = p_Px;
			m_Py = p_Py;
			
			if(m_Layout != null) m_MainActivity.m_Layout.removeView(m_BannerAd);
			
			m_Layout = new RelativeLayout.LayoutParams(p_Dx, p_Dy);
			
			// Position
			m_Layout.setMargins(m_Px, m_Py, 0, 0);
			
			m_ChartboostAd.SetBannerLayoutParams(m_Layout);
									
			// Check Size
			CheckBannerSize(p_Dx, p_Dy);
			
			// Banner Background, on the AdView that CheckBannerSize has just rebuilt
			m_BannerAd.setBackgroundColor(p_Color);
			
			// Add to Layout
			m_MainActivity.m_Layout.addView(m_BannerAd, m_Layout);
						
			DGRenderer.BackFromJava(-100000);
		}
		
		if(m_Visible != View.VISIBLE)
		{
			m_Visible = View.VISIBLE;
			
			m_BannerAd.setVisibility(View.VISIBLE);
			
			m_BannerAd.loadAd(new AdRequest.Builder().build());
		}
	}
			
	public void Pause()
	{
		if(m_BannerAd == null) return;
			
		m_BannerAd.pause();
	}	
	
	public void Resume()
	{
		if(m_BannerAd == null) return;

		m_BannerAd.resume();
	}
	
	public void Hide()
	{
		// Set before the null check so that a later rebuild stays hidden.
		m_Visible = View.GONE;

		if(m_BannerAd == null) return;
			
		m_BannerAd.setVisibility(View.GONE);
		
		// The Chartboost fallback, when on screen, goes too
		if(m_ChartboostAd != null) m_ChartboostAd.HideBanner();
		
		DGRenderer.BackFromJava(-200000);		
	}
	
	public void Destroy()
	{
		m_Visible = View.GONE;
		
		if(m_BannerAd == null) return;
			
		m_BannerAd.destroy();
	}
	
	public class DGBannerAdListener extends AdListener
	{
		@Override
		public void onAdClosed()
		{
		}

		@Override
		public void onAdLoaded()
		{
			// AdMob has filled the slot, so the fallback comes down and the current params are
			// reapplied to the AdView.
			if(m_ChartboostAd != null)
			{
				m_ChartboostAd.HideBanner();
			}
									
			if((m_BannerAd != null) && (m_Layout != null))
			{
				m_MainActivity.m_Layout.updateViewLayout(m_BannerAd,m_Layout);
			}
		}

		@Override
		public void onAdFailedToLoad(LoadAdError error)
		{
			// Fall back to the Chartboost banner
			if(m_ChartboostAd != null)
			{				
				m_ChartboostAd.ShowBanner();
			}
		}

		@Override
		public void onAdOpened()
		{
			// Code to be executed when an ad opens an overlay that covers the screen.			
		}
	}
}
