/*
 * Robolectric checks of the live wallpaper engine drawing into a 480x800 Surfaces: the first
 * frame's layering, the 40 ms redraw loop and when it stops, and the petal grow, shrink, fade and
 * respawn rules. They also cover touch moving one petal per press and the reload on changed
 * preferences. bind() gives each test a fresh service, engine and surface, and nothing is posted
 * until a test makes the engine visible.
 */
package com.sytetro.romanticlove.lovelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest
{
	WallpaperActivity service;
	WallpaperEngine engine;
	Surfaces surface;

	@Before
	public void bind() throws Exception
	{
		service = Robolectric.buildService(WallpaperActivity.class).create().get();
		engine = (WallpaperEngine) service.onCreateEngine();
		surface = new Surfaces(engine, 480, 800);
	}

	Petal petal(int i)
	{
		return (Petal) engine.sprites.get(i);
	}

	List<Petal> petalsAt(int x, int y)
	{
		List<Petal> found = new ArrayList<>();
		// Positions must match the touch point exactly, so only a petal placed there counts, not
		// one drifting nearby.
		for (int i = 0; i < engine.sprites.size(); i++)
			if (petal(i).posX == x && petal(i).posY == y)
				found.add(petal(i));
		return found;
	}

	@Test
	public void drawsBackgroundOverPinkWithPetals()
	{
		engine.onVisibilityChanged(true);
		assertEquals(1, surface.posted);
		assertEquals(15, engine.sprites.size());
		assertEquals(Color.parseColor("#F772A7"), surface.frame.getPixel(0, 0));
		// The centre of the stretched background, clear of petals.
		assertEquals(service.wallpaperBitmap.getPixel(45, 80), surface.frame.getPixel(240, 400));
		// An opaque petal, e8 at 0.3 scale with its top-left at (300, 533): its centre shows.
		assertEquals(petal(11).bitmap.getPixel(24, 24), surface.frame.getPixel(307, 540));
	}

	@Test
	public void redrawsEvery40msWhileVisibleAndStopsWhenHiddenOrSurfaceGoes()
	{
		engine.onVisibilityChanged(true);
		// Each 40 ms idle runs one scheduled redraw, so the frame from becoming visible plus two
		// more gives 3.
		ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS);
		ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS);
		assertEquals(3, surface.posted);

		engine.onVisibilityChanged(false);
		// While hidden, 400 ms covers ten frame periods and posts nothing.
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
		assertEquals(3, surface.posted);

		engine.onVisibilityChanged(true);
		// Becoming visible again posts one frame at once, then the destroyed surface stops the
		// loop, so the count ends at 4.
		engine.onSurfaceDestroyed(surface);
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
		assertEquals(4, surface.posted);
	}

	@Test
	public void petalsGrowShrinkFadeAndRespawnInsideSurface()
	{
		// Petal 0 is set one step below full size and opacity while growing and brightening; petal
		// 1 is set one step above zero while shrinking and fading, and placed off the surface.
		Petal growing = petal(0);
		growing.scale = 0.95F;
		growing.shrinking = false;
		growing.alpha = 249;
		growing.fading = false;
		Petal shrinking = petal(1);
		shrinking.scale = 0.02F;
		shrinking.shrinking = true;
		shrinking.alpha = 51;
		shrinking.fading = true;
		shrinking.posX = 5000;
		shrinking.posY = 5000;

		// One update moves scale by speedFactor, 0.02 here, and alpha by 1. Petal 0 goes from 0.95
		// to 0.97 and turns to shrinking; its alpha goes from 249 to 250 and turns to fading.
		// Petal 1 goes from 0.02 to 0, turns back to growing and respawns inside 480x800; its
		// alpha goes from 51 to 50 and turns back.
		engine.updateSprites(null);

		assertEquals(0.97F, growing.scale, 1e-4);
		assertTrue(growing.shrinking);
		assertEquals(250, growing.alpha);
		assertTrue(growing.fading);
		assertEquals(0.0F, shrinking.scale, 1e-4);
		assertFalse(shrinking.shrinking);
		assertTrue(shrinking.posX >= 0 && shrinking.posX < 480);
		assertTrue(shrinking.posY >= 0 && shrinking.posY < 800);
		assertEquals(50, shrinking.alpha);
		assertFalse(shrinking.fading);
	}

	@Test
	public void onePressMovesOnePetalToTheTouch()
	{
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
		assertEquals(1, petalsAt(100, 200).size());
		Petal moved = petalsAt(100, 200).get(0);
		// Placed at full size and opacity, then the frame's update took one step.
		assertEquals(1.0F + service.speedFactor, moved.scale, 1e-4);
		assertEquals(256, moved.alpha);

		// Still pressed: later frames move no other petal there.
		moved.posX = 0;
		// Moving the petal away shows whether a press that is still held would pull another petal
		// onto the spot.
		ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS);
		assertEquals(0, petalsAt(100, 200).size());

		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 200, 0));
		ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS);
		assertEquals(0, petalsAt(100, 200).size());

		// A press released before the next frame still moves a petal in that frame.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 300, 0));
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300, 300, 0));
		ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS);
		assertEquals(1, petalsAt(300, 300).size());
	}

	@Test
	public void changedSettingsReloadPictureAndSpeed()
	{
		// The commit alone triggers the reload, with no engine call, and optionTwo's string "0.04"
		// becomes the float speedFactor.
		service.prefs.edit().putString("optionOne", "bg3").putString("optionTwo", "0.04").commit();
		assertEquals(0.04F, service.speedFactor, 1e-6);
		int bg3 = BitmapFactory.decodeResource(service.getResources(), R.drawable.bg3).getPixel(45, 80);
		assertEquals(bg3, service.wallpaperBitmap.getPixel(45, 80));
	}
}
