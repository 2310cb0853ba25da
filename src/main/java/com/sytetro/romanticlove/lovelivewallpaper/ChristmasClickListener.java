/*
 * Settings-row click handler that inherits StoreClickListener's store search unchanged.
 */
package com.sytetro.romanticlove.lovelivewallpaper;

class ChristmasClickListener extends StoreClickListener
{
	ChristmasClickListener(WallpaperSettings settings)
	{
		super(settings);
	}
}
