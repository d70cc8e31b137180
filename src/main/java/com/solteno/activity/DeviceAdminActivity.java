/*
 * Asks the user to enable TurnOffReceiver as a device administrator by launching the system
 * add-admin screen with an explanation string, then closes itself at once; if that screen cannot
 * be started, a short toast is shown instead.
 */
package com.solteno.activity;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.assistive.assistivetouch.R;
import com.solteno.receiver.TurnOffReceiver;

import android.support.v7.app.AppCompatActivity;

public class DeviceAdminActivity extends AppCompatActivity {

    private String TAG = "DeviceAdminActivity";
    private ComponentName adminComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adminComponent = new ComponentName(this, TurnOffReceiver.class);
        try {
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
            intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                    getResources().getString(R.string.device_management_explanation));
            startActivity(intent);
        } catch (Throwable e) {
            Toast.makeText(this, R.string.application_not_found, Toast.LENGTH_SHORT).show();
        }
        // finish runs on both paths, so this activity itself never stays on screen.
        finish();
    }
}
