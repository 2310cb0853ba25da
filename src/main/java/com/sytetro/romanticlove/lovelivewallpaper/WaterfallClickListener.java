/*
 * Settings-row click handler that inherits StoreClickListener's store search unchanged.
 */
package com.sytetro.romanticlove.lovelivewallpaper;

class WaterfallClickListener extends StoreClickListener
{
	WaterfallClickListener(WallpaperSettings settings)
	{
		super(settings);
	}
}
