/*
 * Builds a preference screen with one entry that opens an external control center app. If that app
 * is installed at version 23 or later, its main activity is launched; otherwise a dialog links to
 * its store page. onAttach stores the context and reads "not_show_ads"; onCreate then gets the
 * PackageManager and, unless ads are hidden, creates an interstitial ad and requests it. onResume
 * shows a loaded ad or requests a new one, and closing an ad requests the next. The click handler
 * is set in onViewCreated, and the activity used for transitions and dialogs is stored in
 * onActivityCreated.
 */
package com.solteno.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.assistive.assistivetouch.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ControlCenterFragment extends PreferenceFragmentCompat {
    /**
     * Stays null until onActivityCreated. The dialog branches dereference it without a check.
     */
    private Activity activity;
    private PackageManager packageManager;
    /**
     * Stored in onAttach, or taken from getContext() in onCreate. It is used to start the store
     * intents and to show the toasts.
     */
    Context context;
    private InterstitialAd interstitialAd;
    /**
     * Read from "not_show_ads" in onAttach. When true, no interstitial ad is created, so the
     * checks in onResume do nothing.
     */
    private boolean adsHidden = false;

    /**
     * Returns false only when the installed version code is below 23. Any exception, including the
     * package being absent, returns true, so the result is meaningful only after
     * isControlCenterInstalled has returned true, as the click handler ensures.
     */
    private boolean isControlCenterUpToDate() {
        try {
            int versionCode = packageManager.getPackageInfo(
                    "com.solteno.controlcenter", 0).versionCode;
            if (versionCode < 23) {
                return false;
            }
        } catch (Throwable ignored) {
            return  true;
        }
        return true;
    }

    /**
     * getPackageInfo throws when the package is absent, so that case and any other failure return
     * false.
     */
    private boolean isControlCenterInstalled() {
        try {
            String packageName = packageManager.getPackageInfo(
                    "com.solteno.controlcenter", 0).packageName;
            if (packageName.equals("com.solteno.controlcenter")) {
                return true;
            }
        } catch (Throwable ignored) {
            return  false;
        }
        return false;
    }

    /**
     * Loads a fresh ad request into the existing interstitial. When none was created it does
     * nothing, and it ignores any error.
     */
    private void requestInterstitialAd() {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            if (interstitialAd != null) {
                interstitialAd.loadAd(adRequest);
            }
        } catch (Throwable ignored) { }
    }

    /**
     * Returns the stored boolean, or false when the key is missing or the read throws. This also
     * covers preferences not yet being set.
     */
    private boolean readBoolean(final String key) {
        boolean value = false;
        try {
            value = preferences.getBoolean(key, false);
        } catch (Throwable ignored) { }
        return value;
    }

    /**
     * Built on the first click that needs it and reused afterwards, with the title and message
     * reset before each show. Whichever branch builds it, the listeners do the same thing, so the
     * other branch can reuse it.
     */
    private AlertDialog updateDialog;

    /**
     * Default shared preferences, set in onAttach before readBoolean first runs.
     */
    private SharedPreferences preferences;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Runs before onCreate, which relies on adsHidden already being read here.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        adsHidden = readBoolean("not_show_ads");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to getContext() when no context was stored earlier.
        if (context == null) {
            context = getContext();
        }
        // The PackageManager is needed by the install and version checks called from the click
        // handler.
        packageManager = context.getPackageManager();

        // Ad setup happens only when ads are not hidden, and any failure during it is ignored,
        // leaving interstitialAd null or unloaded.
        if (!adsHidden) {
            try {
                interstitialAd = new InterstitialAd(context);
                // The ad unit id comes from the string resources.
                interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id));
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public final void onAdLoaded() {
                        super.onAdLoaded();
                    }
                    @Override
                    public final void onAdOpened() {
                        super.onAdOpened();
                    }
                    @Override
                    public final void onAdClosed() {
                        super.onAdClosed();
                        // Each onAdClosed() callback requests the next ad.
                        requestInterstitialAd();
                    }
                });
                // First request; onResume shows the ad once it has loaded.
                requestInterstitialAd();
            } catch (Throwable ignored) { }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // findPreference's result is used without a null check, so the key must exist in the
        // preferences XML.
        if (getPreferenceManager() != null) {
            final Preference preference = getPreferenceManager().findPreference("control_center_settings");
            preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    // Three cases: installed and current launches the app, installed but older
                    // shows the update dialog, and not installed shows the download dialog.
                    if (isControlCenterInstalled()) {
                        if (isControlCenterUpToDate()) {
                            final Intent intent = new Intent();
                            // The target activity is named explicitly and receives two boolean
                            // extras.
                            intent.setComponent(new ComponentName("com.solteno.controlcenter",
                                    "com.solteno.controlcenter.MainActivity"));
                            intent.putExtra("hideLayoutIntro", true);
                            intent.putExtra("not_show_exit_dialog", true);
                            ControlCenterFragment.this.startActivity(intent);
                            // activity is only set in onActivityCreated(Bundle). Until then the custom transition
                            // is skipped.
                            if (activity != null) {
                                activity.overridePendingTransition(R.anim.right_to_left, R.anim.empty_anim);
                            }
                        } else {
                            // Building the dialog needs activity, so this path expects
                            // onActivityCreated to have run.
                            if (updateDialog == null) {
                                final View dialogView = activity.getLayoutInflater()
                                        .inflate(R.layout.control_center_dialog, null);
                                // Tapping anywhere on the dialog's custom view opens the store
                                // page, the same as the OK button.
                                dialogView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        try {
                                            // Tries the store app's market: link first. When no
                                            // activity handles it, the web store page is tried,
                                            // and if that fails too a toast is shown.
                                            // FLAG_ACTIVITY_NEW_TASK is added because context need
                                            // not be an activity.
                                            final Intent intent = new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse("market://details?id=com.solteno.controlcenter"));
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        } catch (ActivityNotFoundException e) {
                                            try {
                                                final Intent intent = new Intent(Intent.ACTION_VIEW,
                                                        Uri.parse("http://play.google.com/store/apps/details?id=com.solteno.controlcenter"));
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                context.startActivity(intent);
                                            } catch (Throwable ignored) {
                                                Toast.makeText(context, R.string.application_not_found,
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                });
                                // The title and message given here are reset before every show
                                // anyway.
                                updateDialog = new AlertDialog.Builder(activity)
                                        .setTitle(R.string.update)
                                        .setMessage(R.string.update_control_center)
                                        .setView(dialogView)
                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                try {
                                                    final Intent intent = new Intent(Intent.ACTION_VIEW,
                                                            Uri.parse("market://details?id=com.solteno.controlcenter"));
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    context.startActivity(intent);
                                                } catch (ActivityNotFoundException e) {
                                                    try {
                                                        final Intent intent = new Intent(Intent.ACTION_VIEW,
                                                                Uri.parse("http://play.google.com/store/apps/details?id=com.solteno.controlcenter"));
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        context.startActivity(intent);
                                                    } catch (Throwable ignored) {
                                                        Toast.makeText(context, R.string.application_not_found,
                                                                Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            }
                                        })
                                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Cancelling closes the dialog; the instance is kept
                                                // for the next click.
                                                if (dialog != null) {
                                                    dialog.cancel();
                                                }
                                            }
                                        })
                                        .create();
                            }
                            // One dialog serves both cases, so each sets its own text.
                            updateDialog.setTitle(R.string.update);
                            updateDialog.setMessage(activity.getString(R.string.update_control_center));
                            updateDialog.show();
                        }
                    } else {
                        // Reached when the app is absent. This branch uses the same lazy build as
                        // the update branch, but with download texts.
                        if (updateDialog == null) {
                            final View dialogView = activity.getLayoutInflater()
                                    .inflate(R.layout.control_center_dialog, null);
                            // The custom view's click opens the store page, with the same fallback
                            // chain as the OK button.
                            dialogView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        final Intent intent = new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("market://details?id=com.solteno.controlcenter"));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        try {
                                            final Intent intent = new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse("http://play.google.com/store/apps/details?id=com.solteno.controlcenter"));
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        } catch (Throwable ignored) {
                                            Toast.makeText(context, R.string.application_not_found,
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });
                            // If the update branch built the dialog first, this builder is skipped
                            // and only the title and message below change.
                            updateDialog = new AlertDialog.Builder(activity)
                                    .setTitle(R.string.download)
                                    .setMessage(R.string.download_control_center)
                                    .setView(dialogView)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                final Intent intent = new Intent(Intent.ACTION_VIEW,
                                                        Uri.parse("market://details?id=com.solteno.controlcenter"));
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                context.startActivity(intent);
                                            } catch (ActivityNotFoundException e) {
                                                try {
                                                    final Intent intent = new Intent(Intent.ACTION_VIEW,
                                                            Uri.parse("http://play.google.com/store/apps/details?id=com.solteno.controlcenter"));
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    context.startActivity(intent);
                                                } catch (Throwable ignored) {
                                                    Toast.makeText(context, R.string.application_not_found,
                                                            Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    })
                                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (dialog != null) {
                                                dialog.cancel();
                                            }
                                        }
                                    })
                                    .create();
                        }
                        // Resets the texts because the reused dialog may last have shown the
                        // update wording.
                        updateDialog.setTitle(R.string.download);
                        updateDialog.setMessage(activity.getString(R.string.download_control_center));
                        updateDialog.show();
                    }
                    // Returning false lets the preference's default click handling continue.
                    return false;
                }
            });
        }
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // This XML must define the "control_center_settings" key used in onViewCreated(View, Bundle).
        addPreferencesFromResource(R.xml.control_center);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stores the activity for later clicks, then turns off nested scrolling on the list when the
     * view contains recycler_view.
     */
    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        activity = getActivity();
        if (getView() != null) {
            final RecyclerView list = (RecyclerView) getView().findViewById(R.id.recycler_view);
            if (list != null) {
                list.setNestedScrollingEnabled(false);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * On every resume while ads are allowed, a loaded ad is shown at once and an unloaded one is
     * requested again.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (!adsHidden) {
            if (interstitialAd != null) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    requestInterstitialAd();
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
}
