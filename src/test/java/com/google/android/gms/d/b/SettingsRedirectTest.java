/*
 * Robolectric tests that build an ad around either the activity or a fragment it hosts, with one
 * shared settings intent and request code 7. Each test clicks the positive button on a freshly
 * shown dialog. It then reads the activity's shadow for an intent started for result and checks
 * whether the dialog is still showing.
 */
package com.google.android.gms.d.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsRedirectTest
{
	/**
	 * setup() runs the activity through create, start and resume, so it can host a fragment and
	 * show dialogs.
	 */
	final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
	final Intent settings = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");

	AlertDialog dialog()
	{
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		// The dialog is shown before the click, so isShowing() afterwards tells a dismissed dialog
		// apart from one that never opened.
		dialog.show();
		return dialog;
	}

	@Test
	public void startsThroughTheActivityAndDismisses()
	{
		AlertDialog dialog = dialog();
		new ad(activity, settings, 7).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertSame(settings, started.intent);
		assertEquals(7, started.requestCode);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void startsThroughTheFragmentWhenGiven()
	{
		Fragment fragment = new Fragment();
		activity.getSupportFragmentManager().beginTransaction().add(fragment, "redirect").commitNow();
		AlertDialog dialog = dialog();
		new ad(fragment, settings, 7).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(settings.getAction(), shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void noActivityFoundLeavesTheDialogOpen()
	{
		// With activity checking on, the shadow package manager resolves no handler for the
		// settings action, so starting it fails as it would on a device without one.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		AlertDialog dialog = dialog();
		new ad(activity, settings, 7).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertTrue(dialog.isShowing());
	}
}
