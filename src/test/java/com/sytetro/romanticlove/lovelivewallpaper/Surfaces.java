package com.sytetro.romanticlove.lovelivewallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;

import com.android.internal.view.BaseSurfaceHolder;

import java.lang.reflect.Field;

/**
 * The host's part for a wallpaper engine: a surface of the given size whose canvas draws into
 * frame, handed to the engine as the system would.
 */
class Surfaces extends BaseSurfaceHolder
{
	final Bitmap frame;
	int posted;
	
	Surfaces(WallpaperService.Engine engine, int width, int height) throws Exception
	{
		frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Field field = WallpaperService.Engine.class.getDeclaredField("mSurfaceHolder");
		field.setAccessible(true);
		field.set(engine, this);
		engine.onCreate(this);
		engine.onSurfaceCreated(this);
		engine.onSurfaceChanged(this, PixelFormat.RGBA_8888, width, height);
	}
	
	@Override
	public Canvas lockCanvas()
	{
		return new Canvas(frame);
	}
	
	@Override
	public void unlockCanvasAndPost(Canvas canvas)
	{
		posted++;
	}
	
	@Override
	public void onUpdateSurface() {}
	
	@Override
	public void onRelayoutContainer() {}
	
	@Override
	public boolean onAllowLockCanvas()
	{
		return true;
	}
	
	@Override
	public boolean isCreating()
	{
		return false;
	}
	
	@Override
	public void setKeepScreenOn(boolean screenOn) {}
}
