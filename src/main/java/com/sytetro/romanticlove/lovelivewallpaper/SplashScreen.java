/*
 * Shows a splash layout with a progress bar, begins loading a full-screen ad, and after
 * splashDelay milliseconds (6000, so six seconds) runs a SplashLauncher that opens the main
 * screen. Destroying the activity first drops the pending launch.
 */
package com.sytetro.romanticlove.lovelivewallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashScreen extends Activity 
{
	
	private static int splashDelay = 6000;
	ProgressBar progressBar;
	
	private InterstitialAd interstitialAd;
	private final Handler handler = new Handler();
	
	final void showInterstitial()
	{
		// If the ad has not finished loading by the time the delay ends, no ad is shown.
		if (interstitialAd.isLoaded()) 
		{
        	interstitialAd.show();
        }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.splash_screen);
		
		progressBar = (ProgressBar)findViewById(R.id.progressBar1);
		
		

		// Insert the Ad Unit ID
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.fullAds));
        
        AdRequest adRequest = new AdRequest.Builder()
        .build();
        interstitialAd.loadAd(adRequest);
		// The handler was created on the main thread with the activity, so the launcher runs there
		// too.
		handler.postDelayed(new SplashLauncher(this), splashDelay);
	}
	
	@Override
	protected void onDestroy() 
	{
		// Leaving before the delay ends opens nothing.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
