/*
 * Robolectric checks of WallpaperSettings: the optionOne picture list narrowed by the stored Pos,
 * the fragment check and back behaviour, the store-search rows and the icon row layout. open()
 * stores Pos, when it is given, before building the activity, so the list built during setup sees
 * it. Preferences persist across open() calls within one test.
 */
package com.sytetro.romanticlove.lovelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytetro.romanticlove.lovelivewallpaper.service.IconPreferenceScreen;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
	/**
	 * Keys of the eight icon rows; each row is expected to be an IconPreferenceScreen with a
	 * store-search click listener.
	 */
	static final String[] ROWS = { "re_kittens", "re_spring", "re_garden", "re_halloween",
			"re_christmas", "re_aquarium", "re_autumn", "re_waterfall" };

	WallpaperSettings open(Integer pos)
	{
		if (pos != null)
			RuntimeEnvironment.getApplication().getSharedPreferences(WallpaperActivity.prefsName, 0)
					.edit().putInt("Pos", pos).commit();
		return Robolectric.buildActivity(WallpaperSettings.class).setup().get();
	}

	CharSequence[] pictures(WallpaperSettings settings)
	{
		// The entry values are the drawable names, from bg1 upward.
		return ((ListPreference) settings.findPreference("optionOne")).getEntryValues();
	}

	@Test
	public void pictureListShowsAllTenUntilPosLimitsIt()
	{
		// open(null) comes first because later open(pos) calls leave Pos stored for the rest of
		// the test.
		WallpaperSettings settings = open(null);
		assertEquals(10, pictures(settings).length);
		assertEquals("bg10", pictures(settings)[9]);
		assertNotNull(settings.findPreference("optionTwo"));
		for (String row : ROWS)
			assertTrue(settings.findPreference(row) instanceof IconPreferenceScreen);

		// Pos 5 keeps bg1 to bg5, Pos 9 keeps nine entries, and with no Pos all ten show, ending
		// at bg10.
		assertEquals(Arrays.asList("bg1", "bg2", "bg3", "bg4", "bg5"), Arrays.asList(pictures(open(5))));
		assertEquals(9, pictures(open(9)).length);
	}

	@Test
	public void backFinishesAndOnlyItsOwnFragmentIsValid()
	{
		WallpaperSettings settings = open(null);
		assertTrue(settings.isValidFragment(WallpaperSettings.class.getName()));
		assertFalse(settings.isValidFragment("com.example.OtherFragment"));
		settings.onBackPressed();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void eachRowOpensTheStoreForItsWallpaper()
	{
		WallpaperSettings settings = open(null);
		for (String row : ROWS)
		{
			Preference preference = settings.findPreference(row);
			assertTrue(preference.getOnPreferenceClickListener().onPreferenceClick(preference));
			Intent store = shadowOf(settings).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertEquals("market", store.getData().getScheme());
			// getQueryParameter decodes the Uri.encode'd title, so a title containing spaces still
			// compares equal.
			assertEquals(preference.getTitle().toString(), store.getData().getQueryParameter("q"));
		}
	}

	@Test
	public void iconRowShowsItsIconBesideTheTitle()
	{
		WallpaperSettings settings = open(null);
		Preference row = settings.findPreference("re_kittens");
		// A null convertView makes the preference inflate its own row layout.
		View view = row.getView(null, settings.getListView());
		assertSame(row.getIcon(), ((ImageView) view.findViewById(R.id.icon)).getDrawable());
		assertEquals(row.getTitle(), ((TextView) view.findViewById(android.R.id.title)).getText());

		// Built from an attribute set alone, to show that the icon attribute is read on the XML
		// constructor path.
		IconPreferenceScreen fromXml = new IconPreferenceScreen(settings, Robolectric.buildAttributeSet()
				.addAttribute(android.R.attr.icon, "@drawable/cat").build());
		assertNotNull(fromXml.getIcon());
	}
}
