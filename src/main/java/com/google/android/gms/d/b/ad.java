package com.google.android.gms.d.b;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;

/**
 * Exactly one of the activity and the fragment is set, chosen by the constructor; the other stays
 * null.
 */
public class ad implements DialogInterface.OnClickListener {
   private final Activity a;
   private final Fragment b;
   private final Intent c;
   private final int d;

   public ad(Fragment fragment, Intent intent, int requestCode) {
      this.a = null;
      this.b = fragment;
      this.c = intent;
      this.d = requestCode;
   }

   public ad(Activity activity, Intent intent, int requestCode) {
      this.a = activity;
      this.b = null;
      this.c = intent;
      this.d = requestCode;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      try {
         // Start through the fragment when one was given, otherwise through the activity
         if (c != null && b != null) {
            b.startActivityForResult(c, d);
         } else if (c != null) {
            // Reached only when no fragment was given, so the activity from the other constructor
            // is the one set.
            a.startActivityForResult(c, d);
         }
         // Reached only when no exception was thrown, so a failed start leaves the dialog open and
         // only logs.
         dialog.dismiss();
      } catch (ActivityNotFoundException e) {
         Log.e("SettingsRedirect", "Can't redirect to app settings for Google Play services");
      }
   }
}
