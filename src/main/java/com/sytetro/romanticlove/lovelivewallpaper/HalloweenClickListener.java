/*
 * Settings-row click handler that inherits StoreClickListener's store search unchanged.
 */
package com.sytetro.romanticlove.lovelivewallpaper;

class HalloweenClickListener extends StoreClickListener
{
	HalloweenClickListener(WallpaperSettings settings)
	{
		super(settings);
	}
}
