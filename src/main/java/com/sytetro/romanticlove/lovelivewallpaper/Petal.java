package com.sytetro.romanticlove.lovelivewallpaper;

import android.graphics.Bitmap;

/**
 * State of one falling item; it always starts neither fading nor shrinking.
 */
public class Petal 
{
	Bitmap bitmap;
	int posX;
	int posY;
	float scale;
	int rotation;
	boolean shrinking;
	boolean fading;
	int alpha;
	public Petal(Bitmap bitmap, int posX, int posY, float scale, int rotation, int alpha)
	{
		this.bitmap = bitmap;
		this.posX = posX;
		this.posY = posY;
		this.scale = scale;
		this.rotation = rotation;
		this.alpha = alpha;
		fading = false;
		shrinking = false;
	}
}
