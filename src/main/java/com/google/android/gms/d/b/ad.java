/*
 * Opens a stored intent for a result when a dialog button is clicked, starting it through the
 * fragment if one was given and otherwise through the activity, then dismisses the dialog. If no
 * activity can handle the intent, the error is logged and the dialog stays open.
 */
package com.google.android.gms.d.b;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;

public class ad implements DialogInterface.OnClickListener {
   private final Activity activity;
   private final Fragment fragment;
   private final Intent intent;
   private final int requestCode;

   public ad(Fragment fragment, Intent intent, int requestCode) {
      this.activity = null;
      this.fragment = fragment;
      this.intent = intent;
      this.requestCode = requestCode;
   }

   public ad(Activity activity, Intent intent, int requestCode) {
      this.activity = activity;
      this.fragment = null;
      this.intent = intent;
      this.requestCode = requestCode;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      try {
         // Start through the fragment when one was given, otherwise through the activity
         if (intent != null && fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
         } else if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
         }
         // Reached only when starting did not throw; with a null intent nothing is started but the
         // dialog is still dismissed.
         dialog.dismiss();
      } catch (ActivityNotFoundException e) {
         Log.e("SettingsRedirect", "Can't redirect to app settings for Google Play services");
      }
   }
}
