/*
 * Hosts the utility settings screen, which is built from the utility_settings XML resource, and
 * reacts to changes in its shared preferences. onActivityCreated registers the fragment as a
 * change listener and onDestroy unregisters it, so onSharedPreferenceChanged runs only between
 * those calls. On API 23 and later, turning on the clear-view switch without write-settings access
 * opens a dialog. That dialog either sends the user to the system permission screen or turns the
 * switch back off. onResume then re-syncs the switch, and other keys show a snackbar hint or
 * relaunch the app through the splash screen.
 */
package com.solteno.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v14.preference.SwitchPreference;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.assistive.assistivetouch.R;
import com.solteno.intro.SplashActivity;

import unnamed.AppUtils;

public class UtilitySettingsFragment extends PreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set in onCreate; onSharedPreferenceChanged returns early while it is still null.
     */
    Context context;
    /**
     * Looked up by key in onViewCreated; onResume and the dialog's cancel button change its
     * checked state.
     */
    SwitchPreference clearViewPreference;

    /**
     * Anchors a long snackbar to the activity's content view with the accent color as its
     * background. Any failure, including a null activity, is swallowed so a hint cannot crash the
     * settings screen.
     */
    private static void showSnackbar(Activity activity, int message) {
        try {
            Snackbar snackbar = Snackbar.make(
                    activity.getWindow().getDecorView().findViewById(android.R.id.content),
                    message,
                    Snackbar.LENGTH_LONG);

            View sbView = snackbar.getView();
            sbView.setBackgroundResource(R.color.colorAccent);
            snackbar.show();
        } catch (Throwable e) {
            // ignore
        }
    }

    // Opens the system screen that grants write-settings permission
    private void requestWriteSettingsPermission() {
        try {
            // Settings.System.canWrite exists only from API 23, so older releases skip the
            // request, and it is also skipped when access is already held.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context)) {
                // The package: URI opens the permission page for this app rather than the general
                // list.
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + context.getPackageName())), 6);
            }
        } catch (Throwable e) {
            // Reached when no activity can handle the settings intent, among other failures.
            Toast.makeText(context, R.string.application_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final PreferenceManager preferenceManager = getPreferenceManager();
        if (preferenceManager != null) {
            // The cast assumes the XML declares showClearView as a SwitchPreference.
            clearViewPreference = (SwitchPreference) preferenceManager.findPreference("showClearView");

            PreferenceCategory utilityCategory = (PreferenceCategory) preferenceManager
                    .findPreference("utilityCategory");
            SwitchPreference showOnEverythingPrefs = (SwitchPreference) preferenceManager
                    .findPreference("show_on_everything");
            try {
                // On Sony devices the show-on-everything switch stays at any version. Elsewhere it
                // is removed below API 25, so a non-Sony device on API 24 loses it and one on API
                // 25 keeps it. Any failure, such as a missing category, leaves the screen
                // unchanged.
                if (!Build.MANUFACTURER.toLowerCase().contains("sony")) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                        utilityCategory.removePreference(showOnEverythingPrefs);
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // PreferenceFragmentCompat calls this from onCreate, so the preferences looked up in
        // onViewCreated already exist.
        addPreferencesFromResource(R.xml.utility_settings);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The switch shows on only when the stored flag is set and write access is granted. A user
        // who turned it on but backed out of the permission screen sees it off on return. Below
        // API 23 the stored state is left as is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            clearViewPreference.setChecked(AppUtils.getBoolPreference(context,
                    "showClearView") && Settings.System.canWrite(context));
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Stays registered for the fragment's whole life up to the unregister in onDestroy,
            // not only while resumed.
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
            View v = getView();
            if (v != null) {
                RecyclerView recyclerView = (RecyclerView) v
                        .findViewById(R.id.recycler_view);
                if (recyclerView != null) {
                    // Turns off nested scrolling on the preference list so it does not pass scroll
                    // events to an enclosing scrolling parent.
                    recyclerView.setNestedScrollingEnabled(false);
                }
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs,
            String key) {
        // The context check skips events that arrive before onCreate has stored it.
        if (key == null || context == null) return;

        switch (key) {
            case "show_notification":
                showSnackbar(getActivity(), R.string.show_notification_content);
                break;
            case "show_popup_menu_immediately":
                // The hint appears only when the option is switched on, not when it is switched
                // off.
                if (prefs.getBoolean(key, false)) {
                    showSnackbar(getActivity(), R.string.disable_double_tap);
                }
                break;
            case "showClearView":
                // Reads the stored value; switching it off needs no permission and falls through
                // to the break.
                if (AppUtils.getBoolPreference(context, key)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.System.canWrite(context)) {
                            try {
                                final AlertDialog.Builder builder = new AlertDialog.Builder(
                                        getActivity(), R.style.MyAlertDialogStyle);
                                builder.setTitle(R.string.show_clear_view_title);
                                builder.setMessage(R.string.write_settings_permission_details);
                                builder.setPositiveButton(android.R.string.ok,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                    int which) {
                                                // Only launches the system screen; onResume later
                                                // shows whether access was actually granted.
                                                requestWriteSettingsPermission();
                                            }
                                        });
                                DialogInterface.OnClickListener cancelListener =
                                        new DialogInterface.OnClickListener() {
                                            public final void onClick(DialogInterface dialog,
                                                    int which) {
                                                // Besides closing, cancel unchecks the switch. That
                                                // stores false and fires this listener again with
                                                // the flag off, so the dialog does not reopen.
                                                builder.create();
                                                builder.create().dismiss();
                                                if (clearViewPreference != null) {
                                                    clearViewPreference.setChecked(false);
                                                }
                                            }
                                        };
                                builder.setNegativeButton(android.R.string.cancel, cancelListener);
                                builder.show();
                            } catch (Throwable e) {
                            }
                        }
                    }
                }
                break;
            case "changeLanguage":
                if (getActivity() != null) {
                    // Finishing and relaunching through the splash screen rebuilds the screens
                    // after the language choice changes.
                    getActivity().finish();

                    Intent splashActivity = new Intent(context, SplashActivity.class);
                    startActivity(splashActivity);
                }
                break;
            default:
                break;
        }
    }
}
