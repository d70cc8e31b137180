package com.solteno.receiver;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device administrator that may lock the screen (force-lock policy, res/xml/device_admin.xml).
 */
public class TurnOffReceiver extends DeviceAdminReceiver {
}
