/*
 * Launch step that sends the user to the platform live wallpaper picker with this app's wallpaper
 * service already selected.
 */
package com.sytetro.romanticlove.lovelivewallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens the system's live wallpaper chooser on WallpaperActivity, then closes.
 */
public class MainActivity extends Activity 
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, WallpaperActivity.class));
		startActivity(intent);
		// Finishing right after the start means back from the chooser skips this empty activity.
		finish();
	}
}
