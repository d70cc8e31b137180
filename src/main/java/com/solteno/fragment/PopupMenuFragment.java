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
import com.solteno.activity.PopupMenuActivity;

import unnamed.ir;
import unnamed.iu;

/**
 * Settings screen whose layout and colour entries both open PopupMenuActivity.
 */
public class PopupMenuFragment extends ir {

    private Activity activity;
    private Context context;
    private Preference colorPreference, layoutPreference;

    @Override
    public final View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.a(layoutInflater, viewGroup, bundle);
    }

    @Override
    public final void a(Context context) {
        super.a(context);
        this.context = context;
    }

    @Override
    public final void a(Bundle savedInstance) {
        super.a(savedInstance);
        if (context == null) {
            context = g();
        }
    }

    @Override
    public final void a(View view, Bundle savedInstance) {
        super.a(view, savedInstance);
        iu preferenceManager = this.a_4;
        if (preferenceManager != null) {
            layoutPreference = preferenceManager.a("popup_menu_layout");
            // The popup_menu_layout key must be found, since the result is used without a null
            // check.
            layoutPreference.m = new Preference.d() {
                @Override
                public final boolean a() {
                    PopupMenuFragment.this.a(new Intent(context, PopupMenuActivity.class));
                    // The activity is only set in c(Bundle), so the slide transition is skipped
                    // for a click before that.
                    if (activity != null) {
                        activity.overridePendingTransition(R.anim.right_to_left, R.anim.empty_anim);
                    }
                    return false;
                }
            };

            colorPreference = preferenceManager.a("popup_menu_color");
            // The popup_menu_color key must be found as well; it opens the same activity with the
            // same transition.
            colorPreference.m = new Preference.d() {
                @Override
                public final boolean a() {
                    PopupMenuFragment.this.a(new Intent(context, PopupMenuActivity.class));
                    if (activity != null) {
                        activity.overridePendingTransition(R.anim.right_to_left, R.anim.empty_anim);
                    }
                    return false;
                }
            };
        }
    }

    @Override
    public final void c(Bundle bundle) {
        super.c(bundle);
        // Stored for the click handlers' transition; it stays null until this runs.
        activity = h();
        if (P != null) {
            RecyclerView recyclerView = (RecyclerView) P.findViewById(R.id.list);
            if (recyclerView != null) {
                recyclerView.setNestedScrollingEnabled(false);
            }
        }
    }

    @Override
    public final void b() {
        c(R.xml.popup_menu);
    }

    @Override
    public final void c() {
        super.c();
    }

    @Override
    public final void o() {
        super.o();
    }

}
