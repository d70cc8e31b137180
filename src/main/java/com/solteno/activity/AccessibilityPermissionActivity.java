/*
 * Prompts the user to turn on the app's accessibility service and sends them to the system
 * accessibility settings. onCreate shows a dialog. Its OK button tells OverlayService to destroy
 * all overlay views and then opens the settings screen, while Cancel closes the dialog and
 * finishes the activity. Each time the activity resumes, including on return from settings, it
 * sends a stop-everything request to OverlayService and shows the dialog again while the service
 * is still off.
 */
package com.solteno.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.assistive.assistivetouch.R;
import com.solteno.services.OverlayService;

import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import unnamed.AppUtils;

public class AccessibilityPermissionActivity extends AppCompatActivity {
    /**
     * Holds the application context set in onCreate; the click handlers, the fallback path and
     * onResume all use it, so it must be assigned before showAccessibilityDialog runs.
     */
    private Context context;
    private String tag = "AccessibilityPermission";
    /**
     * Created on the first call and then kept, so later calls show this same dialog rather than
     * one from the newly built builder.
     */
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accessibility_permission);
        context = getApplicationContext();
        showAccessibilityDialog();
    }

    private void showAccessibilityDialog() {
        try {
            final View dialogView = getLayoutInflater().inflate(R.layout.accessibility_dialog_view, null);
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            alertDialogBuilder.setTitle(R.string.acc_dialog_title);
            alertDialogBuilder.setView(dialogView);
            alertDialogBuilder.setPositiveButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int i) {
                            try {
                                // Destroy all overlay views before opening the accessibility settings
                                Intent intent = new Intent(context, OverlayService.class);
                                intent.putExtra("extraDestroyAllOverlayView", true);
                                startService(intent);
                                intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                                // The result is not read here; the check happens in onResume when
                                // the user comes back from settings.
                                startActivityForResult(intent, 0);
                            } catch (Throwable th) {
                                Toast.makeText(context, R.string.application_not_found,
                                    Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
            );
            alertDialogBuilder.setNegativeButton(android.R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int i) {
                            // By the time a button is clicked the dialog already exists, so
                            // normally this only dismisses it before finishing.
                            if (alertDialog == null) {
                                alertDialog = alertDialogBuilder.create();
                            }
                            if (alertDialog != null) {
                                alertDialog.dismiss();
                            }
                            finish();
                        }
                    }
            );
            alertDialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public final void onDismiss(DialogInterface dialogInterface) {
                }
            });
            if (alertDialog == null) {
                alertDialog = alertDialogBuilder.create();
            }
            if (alertDialog != null) {
                alertDialog.show();
            }
        } catch (Throwable th) {
            // If the dialog can't be built or shown, the summary toast and a direct jump to
            // settings stand in for it.
            Toast.makeText(context, R.string.acc_dialog_summary,
                    Toast.LENGTH_LONG).show();
            try {
                Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                startActivityForResult(intent, 0);
            } catch (Throwable th2) {
                Toast.makeText(context, R.string.application_not_found,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stop Everything in the OverlayService
        Intent intent = new Intent(context, OverlayService.class);
        intent.putExtra("extraStopEverything", true);
        startService(intent);
        // On first launch the dialog from onCreate is already up, so while the service is off this
        // shows the same cached dialog again.
        if (!AppUtils.isAccessibilityServiceEnabled(context)) {
            showAccessibilityDialog();
        }
    }
}
