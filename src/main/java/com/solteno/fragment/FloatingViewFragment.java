package com.solteno.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.assistive.assistivetouch.R;
import com.solteno.activity.FloatingViewActivity;

import unnamed.PreferenceFragment;

/**
 * Settings screen whose size and colour entries both open FloatingViewActivity.
 */
public class FloatingViewFragment extends PreferenceFragment {
    private Activity activity;
    private Context context;

    private Preference sizePreference;
    private Preference colorPreference;

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        return super.a(inflater, container, savedInstanceState);
    }

    @Override
    public final void a(Context context) {
        super.a(context);
        this.context = context;
    }

    @Override
    public final void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        if (context == null) {
            context = g();
        }
    }

    @Override
    public final void a(View view, Bundle bundle) {
        super.a(view, bundle);

        // "floating_size" and "floating_color" must exist in R.xml.floating_view. A missing key
        // makes the assignment below throw.
        if (a_4 != null) {
            sizePreference = a_4.findPreference("floating_size");
            sizePreference.m = new Preference.d() {
                @Override
                public final boolean a() {
                    FloatingViewFragment.this.a(new Intent(context, FloatingViewActivity.class));
                    // activity is set only in c(Bundle). While it is null, no custom transition is
                    // applied.
                    if (activity != null) {
                        activity.overridePendingTransition(R.anim.right_to_left, R.anim.empty_anim);
                    }
                    // Both handlers return false after launching.
                    return false;
                }
            };
            colorPreference = a_4.findPreference("floating_color");
            colorPreference.m = new Preference.d() {
                @Override
                public final boolean a() {
                    FloatingViewFragment.this.a(new Intent(context, FloatingViewActivity.class));
                    if (activity != null) {
                        activity.overridePendingTransition(R.anim.right_to_left, R.anim.empty_anim);
                    }
                    return false;
                }
            };
        }
    }

    @Override
    public final void b() {
        c(R.xml.floating_view);
    }

    @Override
    public final void c() {
        super.c();
    }

    @Override
    public final void c(Bundle bundle) {
        super.c(bundle);
        // Assigned here for use by the preference click handlers.
        activity = h();
        if (P != null) {
            final RecyclerView list = (RecyclerView) P.findViewById(R.id.list);
            if (list != null) {
                // Stops the list from taking part in nested scrolling with its parent.
                list.setNestedScrollingEnabled(false);
            }
        }
    }

    @Override
    public final void o() {
        super.o();
    }
}
