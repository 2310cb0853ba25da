package com.sytetro.romanticlove.lovelivewallpaper;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

/**
 * Opens the app store on a search for the clicked row's title.
 */
class StoreClickListener implements Preference.OnPreferenceClickListener
{
	
	final WallpaperSettings settings;
	
	StoreClickListener(WallpaperSettings settings)
	{
		this.settings = settings;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		Uri uri = Uri.parse("market://search?q=" + Uri.encode(preference.getTitle().toString()));
		settings.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		return true;
	}
}
