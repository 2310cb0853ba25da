/*
 * Settings-row click handler that inherits StoreClickListener's store search unchanged.
 */
package com.sytetro.romanticlove.lovelivewallpaper;

class AutumnClickListener extends StoreClickListener
{
	AutumnClickListener(WallpaperSettings settings)
	{
		super(settings);
	}
}
