/*
 * Sets and clears one one-shot wake-up alarm that, one minute after schedule is called, broadcasts
 * an intent with action "action" to Receiver. cancel rebuilds a matching PendingIntent instead of
 * using the fields, so it works on a fresh instance, and Receiver calls cancel before schedule so
 * one such alarm is pending at a time.
 */
package com.sytetro.romanticlove.lovelivewallpaper.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class AlarmScheduler {
    public Context context;
    public AlarmManager alarmManager;
    public PendingIntent alarmIntent;

    public AlarmScheduler(Context context) {
        this.context = context;
    }

    public void schedule() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, 1);
        Intent i = new Intent(context, Receiver.class);
        i.setAction("action");
        alarmIntent = PendingIntent.getBroadcast(context, 0, i, 0);
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
    }

    public void cancel() {
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The same PendingIntent that schedule sets, so a new instance cancels it too.
        alarmIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, Receiver.class).setAction("action"), 0);
        alarmManager.cancel(alarmIntent);
        alarmIntent = null;
        alarmManager = null;
    }
}
