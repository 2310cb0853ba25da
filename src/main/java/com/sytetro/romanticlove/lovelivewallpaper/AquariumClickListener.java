/*
 * Settings-row click handler that inherits StoreClickListener's store search unchanged.
 */
package com.sytetro.romanticlove.lovelivewallpaper;

class AquariumClickListener extends StoreClickListener
{
	AquariumClickListener(WallpaperSettings settings)
	{
		super(settings);
	}
}
