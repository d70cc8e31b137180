/*
 * Starts the overlay service whenever this receiver gets a broadcast, unless the user has turned
 * the switchEnable preference off.
 */
package com.solteno.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solteno.services.OverlayService;

import android.support.v7.preference.PreferenceManager;

public class BootReceiver extends BroadcastReceiver {

    private String tag = "BootReceiver";
    private Context context;

    private boolean isSwitchEnabled() {
        try {
            // A missing key defaults to true and the catch also answers true, so the service
            // starts unless the preference is explicitly false.
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("switchEnable", true);
        } catch (Throwable e) {
            return true;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (context == null || intent == null) {
            return;
        }

        try {

            // Stored so isSwitchEnabled can read preferences through this call's context.
            this.context = context;

            if (isSwitchEnabled()) {
                context.startService(new Intent(context, OverlayService.class));
            }

        } catch (Throwable t) {
        }

    }
}
