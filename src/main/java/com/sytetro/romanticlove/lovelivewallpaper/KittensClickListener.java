/*
 * Settings-row click handler that inherits StoreClickListener's store search unchanged.
 */
package com.sytetro.romanticlove.lovelivewallpaper;

class KittensClickListener extends StoreClickListener
{
	KittensClickListener(WallpaperSettings settings)
	{
		super(settings);
	}
}
