/*
 * Settings-row click handler that inherits StoreClickListener's store search unchanged.
 */
package com.sytetro.romanticlove.lovelivewallpaper;

class GardenClickListener extends StoreClickListener
{
	GardenClickListener(WallpaperSettings settings)
	{
		super(settings);
	}
}
