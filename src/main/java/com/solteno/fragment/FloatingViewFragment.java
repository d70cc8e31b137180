/*
 * Builds a preference screen from floating_view in which the "floating_size" and "floating_color"
 * entries both open FloatingViewActivity. The context is stored in onAttach, with a getContext()
 * fallback in onCreate, and is used to build the intent. The activity stored in onActivityCreated
 * applies the slide transition after the launch, and the transition is skipped while it is still
 * null. onActivityCreated also turns off nested scrolling on the preference list.
 */
package com.solteno.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.assistive.assistivetouch.R;
import com.solteno.activity.FloatingViewActivity;

public class FloatingViewFragment extends PreferenceFragmentCompat {
    private Activity activity;
    /**
     * Stored in onAttach, or taken from getContext() in onCreate, and used to build the launch
     * intents.
     */
    private Context context;

    private Preference sizePreference;
    private Preference colorPreference;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (context == null) {
            context = getContext();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        if (getPreferenceManager() != null) {
            // Both lookups are dereferenced without a null check, so floating_view must define
            // these keys.
            sizePreference = getPreferenceManager().findPreference("floating_size");
            sizePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    // The size and color entries launch the same activity with no extras.
                    FloatingViewFragment.this.startActivity(new Intent(context, FloatingViewActivity.class));
                    // activity is set only in onActivityCreated(Bundle). While it is null, no custom transition is
                    // applied.
                    if (activity != null) {
                        activity.overridePendingTransition(R.anim.right_to_left, R.anim.empty_anim);
                    }
                    // Returning false lets the preference's default click handling continue.
                    return false;
                }
            });
            colorPreference = getPreferenceManager().findPreference("floating_color");
            colorPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    FloatingViewFragment.this.startActivity(new Intent(context, FloatingViewActivity.class));
                    if (activity != null) {
                        activity.overridePendingTransition(R.anim.right_to_left, R.anim.empty_anim);
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.floating_view);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Stores the activity used for the transitions, then turns off nested scrolling on the
        // list when the view contains recycler_view.
        activity = getActivity();
        if (getView() != null) {
            final RecyclerView list = (RecyclerView) getView().findViewById(R.id.recycler_view);
            if (list != null) {
                list.setNestedScrollingEnabled(false);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
