/*
 * Robolectric checks of the launch path: the splash screen's timed hand-off to MainActivity,
 * cancelling that hand-off with back, and MainActivity's redirect to the wallpaper chooser. Time
 * moves only when the paused main looper is idled, so the delays are exact.
 */
package com.sytetro.romanticlove.lovelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest
{
	@Test
	public void splashStartsMainActivityAfterSixSeconds()
	{
		// Only create() is run, so the bar's visibility reflects onCreate alone.
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().get();
		assertEquals(View.VISIBLE, splash.progressBar.getVisibility());
		// Idling 5999 ms and then 1 ms pins the hand-off to exactly 6000 ms: nothing has started
		// at 5999, and MainActivity has started at 6000.
		ShadowLooper.idleMainLooper(5999, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());

		ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertEquals(View.GONE, splash.progressBar.getVisibility());
	}

	@Test
	public void backBeforeSixSecondsOpensNothing()
	{
		ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
		// Back is pressed and the activity fully torn down before the delay ends; idling the whole
		// 6 s afterwards shows that no pending start survives.
		controller.get().onBackPressed();
		controller.pause().stop().destroy();
		ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void mainActivityOpensLiveWallpaperChooserAndFinishes()
	{
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
		// The extra is read back as a ComponentName so it can be compared with the wallpaper
		// service's own component.
		ComponentName wallpaper = chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
		assertEquals(new ComponentName(main, WallpaperActivity.class), wallpaper);
		assertTrue(main.isFinishing());
	}
}
