/*
 * Builds a settings screen from the policy_settings preference resource, with one entry that opens
 * a privacy policy web page and one that revokes this app's device admin rights, which are
 * registered through TurnOffReceiver. onCreate builds the admin component and fetches the
 * DevicePolicyManager, and onViewCreated then finds the entries and attaches click handlers.
 * onResume adds or removes the admin entry to match the current admin state. The category and
 * admin entry fields are shared by onViewCreated, the click handler and onResume, so an entry
 * removed earlier can be added back later.
 */
package com.solteno.fragment;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.assistive.assistivetouch.R;
import com.solteno.receiver.TurnOffReceiver;

public class PolicyFragment extends PreferenceFragmentCompat {

    /**
     * Set in onAttach, or from getContext() in onCreate if onAttach did not set it; used for the
     * admin component, the system service and the toast.
     */
    private Context context;
    private PreferenceCategory category;
    /**
     * Kept as a field even while it is detached from the category, so onResume can attach the same
     * object again.
     */
    private Preference deviceAdminPreference;
    private DevicePolicyManager devicePolicyManager;
    /**
     * Names TurnOffReceiver as the admin receiver whose rights are checked and revoked.
     */
    private ComponentName adminComponent;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        if (context == null) {
            context = getContext();
        }
        // Both values are built once here, and every later admin check and revoke uses them.
        adminComponent = new ComponentName(context, TurnOffReceiver.class);
        devicePolicyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        PreferenceManager preferenceManager = getPreferenceManager();
        if (preferenceManager != null) {
            // The preferences are already inflated at this point, because onCreatePreferences runs
            // during super.onCreate.
            category = (PreferenceCategory) preferenceManager.findPreference("policy_category");
            Preference privacyPolicyPreference = preferenceManager.findPreference("privacy_policy");
            privacyPolicyPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://developer-blog.example/2016/06/assistive-touch-policy.html"));
                        // NEW_TASK starts the browser in its own task rather than on top of this
                        // screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        PolicyFragment.this.startActivity(intent);
                    } catch (Throwable error) {
                        // Reached when no installed app can handle the view intent, for example
                        // when no browser exists, and the user sees a short toast instead.
                        Toast.makeText(context, R.string.application_not_found, Toast.LENGTH_SHORT).show();
                    }
                    // Returning false leaves the click unmarked as handled.
                    return false;
                }
            });

            deviceAdminPreference = preferenceManager.findPreference("device_admin");
            // If either lookup returns null, no admin handling is wired up at all, and onResume
            // skips its check too.
            if (category != null && deviceAdminPreference != null) {
                deviceAdminPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public final boolean onPreferenceClick(Preference preference) {
                        try {
                            // Rights are revoked before the entry is removed, so a throwing revoke
                            // skips the removal and leaves the entry visible.
                            devicePolicyManager.removeActiveAdmin(adminComponent);
                            category.removePreference(deviceAdminPreference);
                            try {
                                Activity activity = PolicyFragment.this.getActivity();
                                // The snackbar sits in its own try, so failing to find the
                                // activity or its content view only skips the message.
                                Snackbar snackBar = Snackbar.make(activity.getWindow().getDecorView().findViewById(android.R.id.content),
                                        R.string.deactivate_device_admin_success, Snackbar.LENGTH_LONG);
                                snackBar.getView().setBackgroundResource(R.color.colorAccent);
                                snackBar.show();
                            } catch (Throwable ignored) {}
                        } catch (Throwable error) {
                        }
                        return false;
                    }
                });
                // Sets the entry for the admin state at view creation; onResume() checks again because
                // the state can change while the screen is away.
                if (!isDeviceAdminActive()) {
                    category.removePreference(deviceAdminPreference);
                }
            }
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        if (getView() != null) {
            // The RecyclerView here is the preference list, and turning off nested scrolling stops
            // it from passing scroll events to its parents.
            RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.recycler_view);
            if (recyclerView != null) {
                recyclerView.setNestedScrollingEnabled(false);
            }
        }
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Inflates the entries whose keys policy_settings must define: policy_category,
        // privacy_policy and device_admin.
        addPreferencesFromResource(R.xml.policy_settings);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Show the device admin entry only while admin rights are active
        if (category != null && deviceAdminPreference != null) {
            if (isDeviceAdminActive()) {
                // After the user grants admin rights in another screen and comes back, the entry
                // appears again, and after revoking elsewhere it disappears.
                category.addPreference(deviceAdminPreference);
            } else {
                category.removePreference(deviceAdminPreference);
            }
        }
    }

    /**
     * Needs onCreate(Bundle) to have run first; both fields are null before that.
     */
    private boolean isDeviceAdminActive() {
        return devicePolicyManager.isAdminActive(adminComponent);
    }

}
