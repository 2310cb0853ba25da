/*
 * Posted by the splash screen after its delay: opens the main screen, finishes the splash, hides
 * its progress bar and shows an interstitial if one has loaded.
 */
package com.sytetro.romanticlove.lovelivewallpaper;

import android.content.Intent;
import android.view.View;

class SplashLauncher implements Runnable
{
	
	final SplashScreen splash;
	
	SplashLauncher (SplashScreen splash)
	{
		this.splash = splash;
	}
	
	@Override
	public void run()
	{
		Intent intent = new Intent(splash, MainActivity.class);		
		splash.startActivity(intent);
		splash.finish();
		splash.progressBar.setVisibility(View.GONE);		
		splash.showInterstitial();
	}
}
