/*
 * Settings screen for the wallpaper: it shows a banner ad, preloads an interstitial shown on
 * leaving with Back, binds its preferences to the file named by WallpaperActivity.prefsName, gives
 * eight icon entries their pictures and click listeners, and trims the background picture list to
 * a length chosen by the stored Pos value. The preference manager's listener is removed in
 * onDestroy.
 */
package com.sytetro.romanticlove.lovelivewallpaper;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sytetro.romanticlove.lovelivewallpaper.service.IconPreferenceScreen;

public class WallpaperSettings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener
{			
	int selectedOption;
	public boolean background;
	private InterstitialAd interstitialAd;
	
	
	/**
	 * Does nothing while the ad object is missing or the ad is still loading.
	 */
	public void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
	
	@Override
	protected boolean isValidFragment(String fragmentName) 
	{     
	    // Only a fragment named exactly as this class is accepted; for every other name the
	    // framework refuses to attach it.
	    return WallpaperSettings.class.getName().equals(fragmentName);
	}   
	@Override
	public void onBackPressed()
	{
		showInterstitial();
		// Rereads the stored background flag from the same file onCreate used, so the field picks
		// up a change made on this screen.
		SharedPreferences prefs = getSharedPreferences(WallpaperActivity.prefsName, MODE_PRIVATE);
		background = prefs.getBoolean("background", false);
		getPreferenceManager().getSharedPreferences().edit().apply();
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.addbaner);
		// The layout must contain an AdView with this id, or the lookup returns null and loadAd
		// throws.
		AdView mAdView = (AdView) findViewById(R.id.adModView);
		AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);		

        // Insert the Ad Unit ID
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.fullAds));
        AdRequest adRequest2 = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest2);	
        		
		// Reads from the file named by prefsName; the background flag and Pos take defaults when
		// missing, Pos becoming 10, which selects the full ten-entry list below.
		SharedPreferences prefs = getSharedPreferences(WallpaperActivity.prefsName, MODE_PRIVATE);
		prefs.registerOnSharedPreferenceChangeListener(this);
		background = prefs.getBoolean("background", false);
		selectedOption = prefs.getInt("Pos", 10);
		// Must come before addPreferencesFromResource so the preferences built from the XML read
		// and write this named file instead of the default one.
		getPreferenceManager().setSharedPreferencesName(WallpaperActivity.prefsName);		
		addPreferencesFromResource(R.xml.settings);
		// Listens on the preference manager's preferences as well, and this is the registration
		// removed in onDestroy.
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);	
		
		// Each key must name an IconPreferenceScreen in settings.xml; a missing key returns null
		// and setIcon throws. Each of the eight entries gets its own drawable and its own click
		// listener object holding this activity.
		IconPreferenceScreen icp1 = (IconPreferenceScreen) findPreference("re_kittens");
		icp1.setIcon(getResources().getDrawable(R.drawable.cat));
		icp1.setOnPreferenceClickListener(new KittensClickListener(this));
			
		
		IconPreferenceScreen icp2 = (IconPreferenceScreen) findPreference("re_spring");
		icp2.setIcon(getResources().getDrawable(R.drawable.spring));		
		icp2.setOnPreferenceClickListener(new SpringClickListener(this));

		IconPreferenceScreen icp3 = (IconPreferenceScreen) findPreference("re_garden");
		icp3.setIcon(getResources().getDrawable(R.drawable.garden));
		icp3.setOnPreferenceClickListener(new GardenClickListener(this));
		
		IconPreferenceScreen icp4 = (IconPreferenceScreen) findPreference("re_halloween");
		icp4.setIcon(getResources().getDrawable(R.drawable.halloween));						
		icp4.setOnPreferenceClickListener(new HalloweenClickListener(this));
		
		IconPreferenceScreen icp5 = (IconPreferenceScreen) findPreference("re_christmas");
		icp5.setIcon(getResources().getDrawable(R.drawable.chirmast));

		icp5.setOnPreferenceClickListener(new ChristmasClickListener(this));
		
		IconPreferenceScreen icp6 = (IconPreferenceScreen) findPreference("re_aquarium");
		icp6.setIcon(getResources().getDrawable(R.drawable.aquarium));

		icp6.setOnPreferenceClickListener(new AquariumClickListener(this));	
		
		
		IconPreferenceScreen icp7 = (IconPreferenceScreen) findPreference("re_autumn");
		icp7.setIcon(getResources().getDrawable(R.drawable.autumn));

		icp7.setOnPreferenceClickListener(new AutumnClickListener(this));	
		
		
		IconPreferenceScreen icp8 = (IconPreferenceScreen) findPreference("re_waterfall");
		icp8.setIcon(getResources().getDrawable(R.drawable.waterfall));

		icp8.setOnPreferenceClickListener(new WaterfallClickListener(this));	
		
		
		// Pos picks how many background pictures the list offers: a value N from 5 to 9 keeps the
		// first N names and values, for example 7 keeps cat[0] to cat[6] with catid[0] to
		// catid[6]. Both arrays must hold at least N items, or the index throws
		// ArrayIndexOutOfBoundsException.
		if(selectedOption == 5) 
		{		
			String cat[] = getResources()
			.getStringArray(R.array.optionOne_names);
			String catid[] = getResources()
			.getStringArray(R.array.optionOne_values);
			String[] entiresCatid = { catid[0], catid[1],catid[2],catid[3],catid[4]};
			ListPreference lp0 = (ListPreference) findPreference("optionOne");
			lp0.setEntries(new CharSequence[] { cat[0], cat[1],cat[2],cat[3],cat[4]});
			lp0.setEntryValues(entiresCatid);
			lp0.setTitle(getResources().getString(R.string.optionOneTitle));
			lp0.setDialogTitle(getResources().getString(R.string.optionOneTitleAddBg));

		}  
		else if(selectedOption == 6) 
		{
			String cat[] = getResources()
			.getStringArray(R.array.optionOne_names);
			String catid[] = getResources()
			.getStringArray(R.array.optionOne_values);
			String[] entiresCatid = { catid[0], catid[1],catid[2],
					catid[3],catid[4],catid[5]};
			ListPreference lp0 = (ListPreference) findPreference("optionOne");
			lp0.setEntries(new CharSequence[] { cat[0], cat[1],cat[2],cat[3],cat[4],cat[5]});
			lp0.setEntryValues(entiresCatid);
			lp0.setTitle(getResources().getString(R.string.optionOneTitle));
			lp0.setDialogTitle(getResources().getString(R.string.optionOneTitleAddBg));
		} 
		else if(selectedOption == 7)
		{
			String cat[] = getResources()
			.getStringArray(R.array.optionOne_names);
			String catid[] = getResources()
			.getStringArray(R.array.optionOne_values);
			String[] entiresCatid = { catid[0], catid[1],catid[2],
					catid[3],catid[4],catid[5],catid[6]};
			ListPreference lp0 = (ListPreference) findPreference("optionOne");
			lp0.setEntries(new CharSequence[] { cat[0], cat[1],cat[2],cat[3],cat[4],cat[5],cat[6]});
			lp0.setEntryValues(entiresCatid);
			lp0.setTitle(getResources().getString(R.string.optionOneTitle));
			lp0.setDialogTitle(getResources().getString(R.string.optionOneTitleAddBg));
		}   
		else if(selectedOption == 8) 
		{
			String cat[] = getResources()
			.getStringArray(R.array.optionOne_names);
			String catid[] = getResources()
			.getStringArray(R.array.optionOne_values);
			String[] entiresCatid = { catid[0], catid[1],catid[2],
					catid[3],catid[4],catid[5],catid[6],catid[7]};
			ListPreference lp0 = (ListPreference) findPreference("optionOne");
			lp0.setEntries(new CharSequence[] { cat[0], cat[1],cat[2],cat[3],cat[4],cat[5],cat[6],cat[7]});
			lp0.setEntryValues(entiresCatid);
			lp0.setTitle(getResources().getString(R.string.optionOneTitle));
			lp0.setDialogTitle(getResources().getString(R.string.optionOneTitleAddBg));
		}
		
		else if(selectedOption == 9) 
		{
			String cat[] = getResources()
			.getStringArray(R.array.optionOne_names);
			String catid[] = getResources()
			.getStringArray(R.array.optionOne_values);
			String[] entiresCatid = { catid[0], catid[1],catid[2],
					catid[3],catid[4],catid[5],catid[6],catid[7],catid[8]};
			ListPreference lp0 = (ListPreference) findPreference("optionOne");
			lp0.setEntries(new CharSequence[] { cat[0], cat[1],cat[2],cat[3],cat[4],cat[5],cat[6],cat[7],cat[8]});
			lp0.setEntryValues(entiresCatid);
			lp0.setTitle(getResources().getString(R.string.optionOneTitle));
			lp0.setDialogTitle(getResources().getString(R.string.optionOneTitleAddBg));
		} 

		else
			if (selectedOption <= 10)
			{
				String cat[] = getResources()
				.getStringArray(R.array.optionOne_names);
				String catid[] = getResources()
				.getStringArray(R.array.optionOne_values);
				String[] entiresCatid = { catid[0], catid[1],catid[2],
						catid[3],catid[4],catid[5],catid[6],catid[7],catid[8],catid[9]};
				ListPreference lp0 = (ListPreference) findPreference("optionOne");
				lp0.setEntries(new CharSequence[] { cat[0], cat[1],cat[2],cat[3],cat[4],cat[5],cat[6],cat[7],cat[8], cat[9]});
				lp0.setEntryValues(entiresCatid);
				lp0.setTitle(getResources().getString(R.string.optionOneTitle));
				// In this branch the dialog title uses the same string as the list title.
				lp0.setDialogTitle(getResources().getString(R.string.optionOneTitle));
			}

	}
	
	@Override
	protected void onDestroy() 
	{
		// Drops the listener registered on the preference manager's preferences so the destroyed
		// activity is no longer called on changes.
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
	}		
	
	@Override
	public void onStop() 
	{		
		super.onStop();
	}
	
	/**
	 * Changes to either registered preference file reach here but trigger no action.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,String key) 
	{		
	}

	
}
