/*
 * Settings-row click handler that inherits StoreClickListener's store search unchanged.
 */
package com.sytetro.romanticlove.lovelivewallpaper;

class SpringClickListener extends StoreClickListener
{
	SpringClickListener(WallpaperSettings settings)
	{
		super(settings);
	}
}
