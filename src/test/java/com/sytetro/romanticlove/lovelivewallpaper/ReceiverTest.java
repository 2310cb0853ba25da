/*
 * Robolectric checks of the unlock cycle run by Receiver and AlarmScheduler. Each "action"
 * broadcast posts a notification showing the next background, advances the stored Pos and
 * schedules the next alarm a minute ahead, until Pos reaches 10. The helpers read and write Pos in
 * the wallpaper's shared preferences and send package-scoped broadcasts. They drain the main
 * looper so the receiver has run before any assertion, fetch notification 1250 and check the
 * single pending alarm.
 */
package com.sytetro.romanticlove.lovelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sytetro.romanticlove.lovelivewallpaper.service.AlarmScheduler;
import com.sytetro.romanticlove.lovelivewallpaper.service.Receiver;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReceiverTest
{
	final Application context = RuntimeEnvironment.getApplication();
	final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

	void setPos(int pos)
	{
		context.getSharedPreferences(WallpaperActivity.prefsName, 0).edit().putInt("Pos", pos).commit();
	}

	int pos()
	{
		// The default of -1 tells an unset key apart from any stored position.
		return context.getSharedPreferences(WallpaperActivity.prefsName, 0).getInt("Pos", -1);
	}

	void broadcast(String action)
	{
		// setPackage limits the broadcast to this app's own receivers.
		context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
		ShadowLooper.idleMainLooper();
	}

	Notification notification()
	{
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1250);
	}

	ShadowAlarmManager.ScheduledAlarm assertAlarmInAMinute()
	{
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
		// The 2000 ms delta absorbs the time that passes between scheduling the alarm and reading
		// the clock here.
		assertEquals(Calendar.getInstance().getTimeInMillis() + 60000, alarm.triggerAtTime, 2000);
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals("action", fired.getAction());
		assertEquals(Receiver.class.getName(), fired.getComponent().getClassName());
		return alarm;
	}

	@Test
	public void bootSetsTheAlarmWhoseBroadcastPostsTheFirstPicture() throws Exception
	{
		broadcast(Intent.ACTION_BOOT_COMPLETED);
		assertAlarmInAMinute();
		// A one-shot alarm leaves the queue when it fires.
		alarms.getNextScheduledAlarm().operation.send();
		ShadowLooper.idleMainLooper();
		Bitmap picture = notification().extras.getParcelable(Notification.EXTRA_PICTURE);
		// With no Pos stored beforehand, the first broadcast shows bg6 and stores 6.
		assertTrue(picture.sameAs(BitmapFactory.decodeResource(context.getResources(), R.drawable.bg6)));
		assertEquals(6, pos());
	}

	@Test
	public void actionPostsPictureForPosOpensMainAndSchedulesTheNext()
	{
		// Example: Pos 7 gives picture bg8, leaves Pos at 8 and schedules a fresh alarm.
		setPos(7);
		broadcast("action");
		Notification notification = notification();
		Bitmap picture = notification.extras.getParcelable(Notification.EXTRA_PICTURE);
		assertTrue(picture.sameAs(BitmapFactory.decodeResource(context.getResources(), R.drawable.bg8)));
		// Tapping the notification body and tapping its first action button must both open
		// MainActivity.
		for (PendingIntent tap : new PendingIntent[] { notification.contentIntent, notification.actions[0].actionIntent })
			assertEquals(MainActivity.class.getName(), shadowOf(tap).getSavedIntent().getComponent().getClassName());
		assertEquals(8, pos());
		assertAlarmInAMinute();
	}

	@Test
	public void noAlarmOnceAllPicturesAreUnlocked()
	{
		// Pos 9 is the last step: the broadcast raises it to 10 and schedules nothing, and a later
		// boot schedules nothing either.
		setPos(9);
		broadcast("action");
		assertEquals(10, pos());
		assertTrue(alarms.getScheduledAlarms().isEmpty());

		broadcast(Intent.ACTION_BOOT_COMPLETED);
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	@Test
	public void cancelRemovesTheScheduledAlarm()
	{
		AlarmScheduler scheduler = new AlarmScheduler(context);
		scheduler.schedule();
		assertAlarmInAMinute();
		scheduler.cancel();
		assertTrue(alarms.getScheduledAlarms().isEmpty());

		// As Receiver does: a new scheduler cancels the alarm that an earlier one set.
		scheduler.schedule();
		new AlarmScheduler(context).cancel();
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}
}
