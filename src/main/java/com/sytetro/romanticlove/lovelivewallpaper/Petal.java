package com.sytetro.romanticlove.lovelivewallpaper;

import android.graphics.Bitmap;

/**
 * State of one falling item; it always starts neither landed nor flipped.
 */
public class Petal 
{
	Bitmap bitmap;
	int posX;
	int posY;
	float scale;
	int speed;
	boolean flipped;
	boolean landed;
	int type;
	public Petal(Bitmap bitmap, int posX, int posY, float scale, int speed, int type)
	{
		this.bitmap = bitmap;
		this.posX = posX;
		this.posY = posY;
		this.scale = scale;
		this.speed = speed;
		this.type = type;
		landed = false;
		flipped = false;
	}
}
