package com.sytetro.romanticlove.lovelivewallpaper;

/**
 * Attribute arrays for obtainStyledAttributes; index 0 of IconPreferenceScreen is its icon.
 */
public final class Styleables
{
	public static final int[] IconPreferenceScreen = { android.R.attr.icon };
}
