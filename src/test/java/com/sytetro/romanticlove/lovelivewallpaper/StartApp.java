/*
 * Manual walk-through that launches the app as a home screen would and prints each hand-off. The
 * splash hands off to MainActivity after six seconds, and MainActivity hands off to the live
 * wallpaper chooser. The wallpaper service then draws one frame into a 480x800 Surfaces, which is
 * saved as target/frame.png. Last, the settings activity named in the wallpaper's metadata lists
 * its pictures.
 */
package com.sytetro.romanticlove.lovelivewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.preference.ListPreference;
import android.service.wallpaper.WallpaperService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as its host would and shows what comes back: not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest, so the splash starts with the same intent
		// that a home screen tap sends.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		System.out.println("launch: " + launch);
		Activity splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
		// Six seconds of looper time covers the splash delay.
		ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("splash started: " + next + ", finishing: " + splash.isFinishing());
		// The splash's started intent is replayed into MainActivity to continue the chain.
		Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		System.out.println("main started: " + shadowOf(main).getNextStartedActivity() + ", finishing: " + main.isFinishing());

		ResolveInfo service = context.getPackageManager().queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE), 128).get(0);
		WallpaperInfo info = new WallpaperInfo(context, service);
		WallpaperActivity wallpaper = Robolectric.buildService(WallpaperActivity.class).create().get();
		WallpaperService.Engine engine = wallpaper.onCreateEngine();
		Surfaces surface = new Surfaces(engine, 480, 800);
		// Becoming visible posts a frame into surface.frame at once, so the frame can be saved
		// before the wallpaper is hidden.
		engine.onVisibilityChanged(true);
		File png = new File("target/frame.png");
		try (FileOutputStream out = new FileOutputStream(png))
		{
			surface.frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		engine.onVisibilityChanged(false);
		System.out.println("wallpaper " + info.getComponent().flattenToShortString() + " drew a frame: " + png.getAbsolutePath());

		// The activity is opened by the class name that the wallpaper declares, as the system's
		// settings button would open it.
		Intent settingsIntent = new Intent().setClassName(context, info.getSettingsActivity());
		WallpaperSettings settings = Robolectric.buildActivity(WallpaperSettings.class, settingsIntent).setup().get();
		ListPreference pictures = (ListPreference) settings.findPreference("optionOne");
		System.out.println("settings " + info.getSettingsActivity() + " pictures: " + Arrays.toString(pictures.getEntries()));
	}
}
