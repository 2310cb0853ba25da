/*
 * Handles two broadcasts with a counter stored as "Pos" in the wallpaper's preferences, defaulting
 * to 5. On boot completed it re-arms the one-minute alarm while the counter is at most 9. On the
 * alarm's "action" broadcast it posts a notification that opens MainActivity and shows the picture
 * chosen by the counter, then increments and stores the counter and re-arms the alarm only while
 * the new value is at most 9. Starting from 5, this gives five notifications about a minute apart,
 * showing bg6 to bg10 in turn.
 */
package com.sytetro.romanticlove.lovelivewallpaper.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.sytetro.romanticlove.lovelivewallpaper.MainActivity;
import com.sytetro.romanticlove.lovelivewallpaper.R;
import com.sytetro.romanticlove.lovelivewallpaper.WallpaperActivity;

public class Receiver extends BroadcastReceiver {
    public Bitmap bitmap;

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = context.getSharedPreferences(WallpaperActivity.prefsName, Context.MODE_PRIVATE);
        int pos = prefs.getInt("Pos", 5);
        // Counter values 5 to 9 pick bg6 to bg10; any other value leaves bitmap as it was, null
        // unless this instance set it earlier.
        switch (pos) {
            case 5:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg6);
                break;
            case 6:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg7);
                break;
            case 7:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg8);
                break;
            case 8:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg9);
                break;
            case 9:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg10);
                break;
        }
        // Alarms do not survive a reboot, so boot re-arms the chain if it has not yet finished.
        if (intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")) {
            if (pos <= 9) {
                AlarmScheduler scheduler = new AlarmScheduler(context);
                scheduler.cancel();
                scheduler.schedule();
            }
        } else if (intent.getAction().equalsIgnoreCase("action")) {
            Intent i = new Intent(context, MainActivity.class);
            // NEW_TASK is needed to start an activity from a receiver context, and CLEAR_TASK
            // clears any existing task of MainActivity first.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // FLAG_UPDATE_CURRENT reuses the PendingIntent for request code 0 with this intent's
            // data, and it serves both the notification tap and its action button.
            PendingIntent appIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder notification = new NotificationCompat.Builder(context
            ).setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(context.getString(R.string.notification_from))
                    .setContentText(context.getString(R.string.notification_main_text))
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
            notification.setContentIntent(appIntent);
            notification.addAction(R.drawable.ic_launcher,
                    context.getString(R.string.notification_icon_text),
                    appIntent);
            // The fixed id 1250 makes each new notification replace the previous one.
            notificationManager.notify(1250, notification.build());
            AlarmScheduler scheduler = new AlarmScheduler(context);
            // Example: pos 9 posts bg10, becomes 10, is stored as 10 and schedules nothing, so
            // later boots do not re-arm the alarm either.
            pos++;
            if (pos <= 9) {
                scheduler.cancel();
                scheduler.schedule();
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("Pos", pos);
            editor.commit();
            editor.apply();
        }
    }
}
