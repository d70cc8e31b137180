/*
 * Builds a settings screen from the popup_menu preference resource, where both the layout entry
 * and the color entry open PopupMenuActivity. The context from onAttach, or getContext() as a
 * fallback in onCreate, builds those intents. The host activity is stored in onActivityCreated and
 * used to play a right-to-left slide when the new screen opens.
 */
package com.solteno.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.assistive.assistivetouch.R;
import com.solteno.activity.PopupMenuActivity;

public class PopupMenuFragment extends PreferenceFragmentCompat {

    /**
     * Null until onActivityCreated runs, and each click handler checks it before playing the
     * transition.
     */
    private Activity activity;
    /**
     * Used as the source context when building the intent for PopupMenuActivity.
     */
    private Context context;
    private Preference colorPreference, layoutPreference;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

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
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        PreferenceManager preferenceManager = getPreferenceManager();
        if (preferenceManager != null) {
            // Both keys must exist in the popup_menu resource, since setOnPreferenceClickListener
            // is called on each lookup result directly.
            layoutPreference = preferenceManager.findPreference("popup_menu_layout");
            layoutPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    // Starting through the fragment instead of the activity keeps the call tied to
                    // this fragment's host.
                    PopupMenuFragment.this.startActivity(new Intent(context, PopupMenuActivity.class));
                    // The activity is only set in onActivityCreated(Bundle), so the slide transition is skipped
                    // for a click before that.
                    if (activity != null) {
                        activity.overridePendingTransition(R.anim.right_to_left, R.anim.empty_anim);
                    }
                    return false;
                }
            });

            colorPreference = preferenceManager.findPreference("popup_menu_color");
            // The color entry builds the same intent and plays the same transition as the layout
            // entry, so both entries open an identical screen.
            colorPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    PopupMenuFragment.this.startActivity(new Intent(context, PopupMenuActivity.class));
                    if (activity != null) {
                        activity.overridePendingTransition(R.anim.right_to_left, R.anim.empty_anim);
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Captured only here, which makes the transition in both click handlers depend on this
        // callback having run.
        activity = getActivity();
        if (getView() != null) {
            RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.recycler_view);
            if (recyclerView != null) {
                // The preference list stops passing nested scroll events to its parents.
                recyclerView.setNestedScrollingEnabled(false);
            }
        }
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Supplies the popup_menu_layout and popup_menu_color entries that onViewCreated looks up.
        addPreferencesFromResource(R.xml.popup_menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

}
