/*
 * Robolectric tests of the two editor screens. PopupMenuActivity is driven through its add and
 * minus buttons, the per-slot action dialog, the colour picker and its save button, and the test
 * then reads what was written to the default SharedPreferences. FloatingViewActivity is checked
 * for restoring saved size and colour, keeping a size floor, recolouring its preview live, and on
 * save writing preferences and starting a service with a change flag.
 */
package com.assistive.assistivetouch;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solteno.activity.FloatingViewActivity;
import com.solteno.activity.PopupMenuActivity;
import com.solteno.customui.ColorSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ActionListAdapter;

import static com.assistive.assistivetouch.OverlayServiceTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private Application app;
    private SharedPreferences prefs;
    private ShadowApplication shadowApp;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        shadowApp = shadowOf(app);
    }

    /**
     * Each slot is a ViewGroup whose second child is the TextView holding the action's label.
     */
    private String label(PopupMenuActivity activity, int slot) {
        return ((TextView) ((android.view.ViewGroup) activity.findViewById(slot)).getChildAt(1)).getText().toString();
    }

    /**
     * Opens a slot's action dialog and clicks the list entry at position action. Scrolling first
     * makes the RecyclerView bind that holder, and each idle(100) lets posted dialog and click
     * work run on the main looper.
     */
    private void choose(PopupMenuActivity activity, int slot, int action) {
        activity.findViewById(slot).performClick();
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.list_action);
        list.scrollToPosition(action);
        idle(100);
        list.findViewHolderForAdapterPosition(action).itemView.performClick();
        idle(100);
    }

    @Test
    public void popupEditorStepsLayoutsChoosesActionsAndSaves() {
        ActivityController<PopupMenuActivity> controller = Robolectric.buildActivity(PopupMenuActivity.class).setup();
        PopupMenuActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu6).getVisibility());
        assertEquals(app.getString(R.string.control_center), label(activity, R.id.menu6_icon4));
        ColorSeekBar picker = (ColorSeekBar) activity.findViewById(R.id.popup_menu_color_picker);
        assertEquals(230, picker.getColorBarPosition());
        assertEquals(25, picker.getAlphaBarPosition());
        // The expected alpha byte 0xe6 is 230, which is 255 minus the alpha bar's 25.
        assertEquals(0xe6000000, picker.getColor());

        activity.findViewById(R.id.add_button).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu7).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.menu6).getVisibility());
        // From seven slots, nine minus clicks would go below one, yet menu1 is visible, so the
        // count stops at one. The next add makes two, the layout_type saved later.
        for (int i = 0; i < 9; i++) activity.findViewById(R.id.minus_button).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu1).getVisibility());
        activity.findViewById(R.id.add_button).performClick();

        // List position 15 gives the wifi action for the second slot of the two-slot layout.
        choose(activity, R.id.menu2_icon2, 15);
        assertEquals(app.getString(R.string.action_wifi), label(activity, R.id.menu2_icon2));
        // Position 10 brings up a need-permission alert, and afterwards the slot's label is
        // expand-notification rather than the entry picked.
        choose(activity, R.id.menu2_icon1, 10);
        assertEquals(app.getString(R.string.need_permission),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(app.getString(R.string.action_expand_notification), label(activity, R.id.menu2_icon1));

        picker.setColorBarPosition(0);
        // Save writes layout_type 2 and the action codes joined by the separator
        // PopupMenuTest.choose also uses: 8 and 15 for the two slots, followed by 17. It also
        // writes the picker's colour and bar position 0.
        activity.findViewById(R.id.popup_save_button).performClick();
        assertEquals(2, prefs.getInt("layout_type", 0));
        assertTrue(prefs.getString("action_choose", "").startsWith("8\u201a\u2017\u201a15\u201a\u2017\u201a17"));
        assertEquals(picker.getColor(), prefs.getInt("popup_color", 0));
        assertEquals(0, prefs.getInt("popup_color_position", -1));

        activity.findViewById(R.id.add_button).performClick();
        choose(activity, R.id.menu3_icon2, 0);
        // Going to three slots, filling the second and stepping back to two leaves menu2's second
        // slot showing the add_action placeholder with its label hidden, though it held wifi
        // before.
        activity.findViewById(R.id.minus_button).performClick();
        android.view.ViewGroup emptied = (android.view.ViewGroup) activity.findViewById(R.id.menu2_icon2);
        assertEquals(R.drawable.add_action, shadowOf(((ImageView) emptied.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, emptied.getChildAt(1).getVisibility());

        activity.onBackPressed();
        assertEquals(R.anim.left_to_right, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void floatingEditorRestoresKeepsMinimumRecoloursAndSaves() {
        prefs.edit().putInt("floating_size_choice", 80).commit();
        FloatingViewActivity activity = Robolectric.buildActivity(FloatingViewActivity.class).setup().get();
        AppCompatSeekBar size = (AppCompatSeekBar) activity.findViewById(R.id.change_floating_size);
        assertEquals(80, size.getProgress());
        // Progress 5 is raised to 20, the smallest size the screen keeps, and 20 is what save then
        // writes.
        size.setProgress(5);
        assertEquals(20, size.getProgress());

        ColorSeekBar picker = (ColorSeekBar) activity.findViewById(R.id.floating_color_picker);
        assertEquals(226, picker.getColorBarPosition());
        // Moving the picker recolours the preview at once. The GradientDrawable in the
        // background_color layer of the icon's LayerDrawable takes the picker colour before any
        // save.
        picker.setColorBarPosition(96);
        ImageView icon = (ImageView) activity.findViewById(R.id.icon_floating_view);
        GradientDrawable background = (GradientDrawable) ((LayerDrawable) icon.getBackground()).findDrawableByLayerId(R.id.background_color);
        assertEquals(picker.getColor(), background.getColor().getDefaultColor());

        // Clearing earlier service starts makes the next started service the one that save sends.
        shadowApp.clearStartedServices();
        activity.findViewById(R.id.floating_save_button).performClick();
        assertEquals(20, prefs.getInt("floating_size_choice", 0));
        assertEquals(picker.getColor(), prefs.getInt("floating_color_choice", 0));
        assertEquals(96, prefs.getInt("floating_color_position", 0));
        Intent intent = shadowApp.getNextStartedService();
        assertTrue(intent.getBooleanExtra("extraChangeFloatingSizeColor", false));
    }
}
