/*
 * Drives interstitial and banner ads through static state: loadFullAD creates a fresh interstitial
 * for Globals.adMobFull, requests an ad and requests another each time one is closed, while
 * showLoadedFullAD shows it once loaded or, when none exists yet, starts loading. LoadBannerAd
 * adds a new banner to a given FrameLayout and requests an ad. Instances serve as an AdListener
 * whose onAdClosed reloads the shared interstitial.
 */
package com.pelnotra.mp3.splashexit.global;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class FullAdLoad extends AdListener
{
	private Context mContext;
	static AdView adView;
	static Handler second;
	static InterstitialAd interstitialAd;
	
	public static boolean isNetworkAvailable(Context context)
	{
		ConnectivityManager manager =
				(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		// No active network yields null and counts as offline; a network that exists but is not
		// connected also gives false.
		return networkInfo != null && networkInfo.isConnected();
	}
	
	public static void showLoadedFullAD(Context activity)
	{
		try
		{
			// The first call with no interstitial only starts loading and shows nothing; a later
			// call shows it once isLoaded is true, and while it is still loading the call does
			// nothing.
			if (interstitialAd != null)
			{
				if (interstitialAd.isLoaded())
					interstitialAd.show();
			}
			else
				loadFullAD(activity);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public static void loadFullAD(Context context)
	{
		
		interstitialAd = new InterstitialAd(context);
		
		interstitialAd.setAdUnitId(Globals.adMobFull);
		interstitialAd.loadAd(new AdRequest.Builder().build());
		
		interstitialAd.setAdListener(new AdListener()
		{
			@Override
			public void onAdClosed()
			{
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});
	}
	
	public static void LoadBannerAd(final FrameLayout frameLayout, Context context)
	{
		adView = new AdView(context);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(Globals.adMobBanner);
		// Each call adds another AdView to the frame and replaces the static adView reference.
		frameLayout.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}
	
	@Override
	public void onAdClosed()
	{
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}
	
	@Override
	public void onAdFailedToLoad(int errorCode)
	{
		switch (errorCode)
		{
			case AdRequest.ERROR_CODE_INTERNAL_ERROR:
				break;
			
			case AdRequest.ERROR_CODE_INVALID_REQUEST:
				break;
			
			case AdRequest.ERROR_CODE_NETWORK_ERROR:
				break;
			
			case AdRequest.ERROR_CODE_NO_FILL:
				break;
		}
	}
	
	@Override
	public void onAdLeftApplication()
	{
	
	}
	
	@Override
	public void onAdLoaded()
	{
	
	}
	
	@Override
	public void onAdOpened()
	{
	
	}
}
