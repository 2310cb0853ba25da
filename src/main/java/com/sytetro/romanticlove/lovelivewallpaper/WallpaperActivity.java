/*
 * Live wallpaper service that keeps shared drawing state for its engines: screen density, a random
 * source and bitmap decode options set up in onCreate, plus the background bitmap and speed factor
 * reloaded whenever a preference changes. Each engine is created with a reference to this service.
 */
package com.sytetro.romanticlove.lovelivewallpaper;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;

import java.util.Random;

public class WallpaperActivity extends WallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener 
{	
	
	public static String prefsName;
	public static boolean backgroundEnabled = false;
	Bitmap wallpaperBitmap;
	int surfaceHeight = 0;
	BitmapFactory.Options decodeOptions;
	public float density;
	int surfaceWidth = 0;
	float speedFactor;
	Random random;
	SharedPreferences prefs;
	final Handler handler = new Handler();
	double timeAccumulator=0;
	
	
	
	@Override
	public void onCreate() 
	{
		super.onCreate();
		density = getResources().getDisplayMetrics().density;
		random = new Random();
		decodeOptions = new BitmapFactory.Options();
		// ARGB_4444 stores two bytes per pixel instead of four, halving bitmap memory at the cost
		// of colour depth.
		decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_4444;
		decodeOptions.inPurgeable = true;
		decodeOptions.inInputShareable = true;					
	}
	
	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine(this);
	}
	
	@Override
	public void onDestroy() 
	{	
		super.onDestroy();
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,String key) 
	{		
		String picture = sharedPreferences.getString("optionOne", getString(R.string.firstPicture));
		// A stored value that is not a number makes Float.valueOf throw NumberFormatException.
		speedFactor = Float.valueOf(prefs.getString("optionTwo", "0.02"));
		wallpaperBitmap = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(picture, "drawable", getPackageName()));	
	}
	
}
