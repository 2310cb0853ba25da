package com.sytetro.romanticlove.lovelivewallpaper.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * Builds the "action" broadcast PendingIntent that Receiver handles.
 */
public class AlarmScheduler {
    public Context context;
    public AlarmManager alarmManager;
    public PendingIntent alarmIntent;

    public AlarmScheduler(Context context) {
        this.context = context;
    }

    public void schedule() {
        Calendar calendar = Calendar.getInstance();
        // The target time is one minute from now.
        calendar.add(Calendar.MINUTE, 1);
        Intent i = new Intent(context, Receiver.class);
        i.setAction("action");
        // Request code 0 and flags 0 return the same PendingIntent for an equal intent.
        alarmIntent = PendingIntent.getBroadcast(context, 0, i, 0);
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        calendar.get(Calendar.HOUR_OF_DAY);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
    }

    public void cancel() {
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Both fields are cleared afterwards, so schedule must run again before this instance has
        // an intent to cancel.
        alarmManager.cancel(alarmIntent);
        alarmIntent = null;
        alarmManager = null;
    }
}
