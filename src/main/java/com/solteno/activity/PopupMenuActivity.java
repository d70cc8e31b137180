/*
 * Lets the user choose how many action slots the popup menu shows (one to nine), assign an action
 * to each slot, and pick the popup color, keeping all of it in default shared preferences. Nine
 * prebuilt layouts exist and only the one matching layoutType is visible; populateMenuItems fills
 * its slots from actionIds, a nine-entry list indexed by each slot's tag. Tapping a slot opens a
 * cached chooser, and handleActionSelected checks that the picked action's permission, service,
 * device-admin right or control center app is in place, starting the request and rejecting the
 * pick otherwise. Settings are written by the save button and in onPause, and read back in
 * onCreate and onResume. onPostCreate shows the wallpaper behind the screen and starts
 * BlurWallpaperTask to swap in a blurred copy.
 */
package com.solteno.activity;

import android.Manifest;
import android.app.WallpaperManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.assistive.assistivetouch.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solteno.customui.ColorSeekBar;
import com.solteno.customui.ImageViewState;
import com.solteno.customui.RelativeLayoutAnim;
import com.solteno.receiver.TurnOffReceiver;
import com.solteno.services.OverlayService;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.ActionItem;
import unnamed.ActionListAdapter;
import unnamed.AppUtils;
import unnamed.BlurHelper;

/**
 * Deprecation warnings are suppressed for the whole activity, which still calls older framework
 * methods such as the long-standing findViewById casts and AsyncTask.
 */
@SuppressWarnings("deprecation")
public class PopupMenuActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Layout type used when none was ever saved: onCreate reads 0 from preferences and substitutes
     * this value, so a first launch shows the six-slot layout.
     */
    private static int defaultLayoutType = 6;

    String TAG = "PopupMenuActivity";

    /**
     * Holds the application context, set in onCreate, so toasts, the adapter, service intents and
     * store intents outlive any single dialog; activity-only calls use this instead.
     */
    Context context;

    /**
     * Package manager used only to look up the control center app's package info when action 19 is
     * chosen.
     */
    private PackageManager pm;
    /**
     * One container per layout type, 1 through 9; container N holds N slot views, each a
     * LinearLayout whose tag is its index into actionIds.
     */
    private RelativeLayoutAnim menu1Layout, menu2Layout, menu3Layout, menu4Layout,
            menu5Layout, menu6Layout, menu7Layout, menu8Layout, menu9Layout;
    /**
     * Background view that first shows the plain wallpaper, then the blurred copy produced by
     * BlurWallpaperTask; it is null until onPostCreate runs.
     */
    private ImageView backgroundImage;

    /**
     * Default shared preferences, read and written under the keys layout_type, action_choose,
     * action_N, popup_color, popup_color_position and popup_alpha_position.
     */
    private SharedPreferences preferences;
    /**
     * Slot most recently tapped; the cached chooser callback reads this field when an action is
     * picked, so the choice lands on the latest slot and not on the one that first built the
     * dialog.
     */
    LinearLayout selectedIconLayout;
    /**
     * Container whose background drawable is tinted live by the color picker and on resume from
     * the saved color.
     */
    private RelativeLayout cornerLayout;
    /**
     * Color and alpha picker, found in onPostCreate; saveColorSettings checks it for null because
     * it does not exist while onCreate runs.
     */
    private ColorSeekBar colorPicker;

    /**
     * Chooser entries built once by buildActionItems; the chooser adapter is given this same list
     * when the dialog is first built.
     */
    private ArrayList<ActionItem> actionItems = new ArrayList<>();

    /**
     * Number of visible slots; the add and minus buttons keep it within 1 to 9, while onCreate can
     * briefly hold 0 from preferences before replacing it with the default.
     */
    private int layoutType = defaultLayoutType;

    // action types of the nine icon slots
    ArrayList<Integer> actionIds = new ArrayList<>(Arrays.asList(8,
            2, 17, 19,
            7, 1,
            0, 0, 0));

    /**
     * Device policy service and the admin receiver component, used together for action 10 to test
     * and request device-admin rights.
     */
    private DevicePolicyManager mDevicePolicyManager;
    ComponentName mAdminComponent;

    /**
     * Each dialog field is built lazily on first need and reused, so repeated picks show the same
     * dialog instead of stacking new ones.
     */
    private AlertDialog accessibilityDialog;
    private AlertDialog controlCenterDialog;
    private AlertDialog deviceAdminDialog;
    AlertDialog actionChooserDialog;

    /**
     * Action id treated as an empty slot; slots holding it show the add icon with a hidden label.
     */
    private final int fallbackAction;

    /**
     * Sets the empty-slot action id to 0, matching the id the chooser callback treats as clearing
     * a slot.
     */
    public PopupMenuActivity() {
        fallbackAction = 0;
    }

    // tint a shape, gradient or color drawable with the given color
    public static void setDrawableColor(int color, Drawable d) {
        // Each branch calls mutate first so the tint changes only this view's drawable and not
        // others sharing the same constant state; drawables of any other type are left as they
        // are.
        if (d instanceof ShapeDrawable) {
            ((ShapeDrawable) d.mutate()).getPaint().setColor(color);
        } else if (d instanceof GradientDrawable) {
            ((GradientDrawable) d.mutate()).setColor(color);
        } else if (d instanceof ColorDrawable) {
            ((ColorDrawable) d.mutate()).setColor(color);
        }
    }

    // event click
    @Override
    public void onClick(View v) {
        // Slot taps are told apart from button taps by type: every slot is a LinearLayout, while
        // the add, minus and save buttons are image views handled by id below.
        if (v != null) {
            if (v instanceof LinearLayout) {
                // Remembered before the dialog is shown because the chooser callback runs later
                // and reads this field to know which slot to update.
                selectedIconLayout = (LinearLayout) v;
                // The chooser is built only on the first slot tap and kept; later taps reuse it,
                // relying on actionItems already being filled by buildActionItems at the end of
                // onCreate.
                if (actionChooserDialog == null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogAnimation);
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View view = inflater.inflate(R.layout.application_list, null);

                    if (view != null) {
                        ActionListAdapter adapter = new ActionListAdapter(context, actionItems);
                        // The callback takes the chosen action type; the slot is changed only when
                        // handleActionSelected accepts it, so an action whose requirement is
                        // missing leaves the slot as it was while the request is started.
                        adapter.listener = (actionType) -> {
                            // The slot's first child is taken as the icon and its second as the
                            // label; a layout with other child types here would fail the casts.
                            if (handleActionSelected(actionType) && selectedIconLayout != null) {
                                ImageViewState imgView = (ImageViewState) selectedIconLayout.getChildAt(0);
                                TextView textView = (TextView) selectedIconLayout.getChildAt(1);
                                // Choosing action 0 empties the slot: it shows the add icon and
                                // hides the label, the same look populateMenuItems gives a slot
                                // holding fallbackAction.
                                if (actionType == 0) {
                                    if (imgView != null)
                                        imgView.setImageResource(R.drawable.add_action);
                                    if (textView != null)
                                        textView.setVisibility(View.INVISIBLE);
                                } else {
                                    if (imgView != null)
                                        imgView.setImageResource(AppUtils.actionIcons.get(actionType));
                                    if (textView != null) {
                                        textView.setVisibility(View.VISIBLE);
                                        textView.setText(AppUtils.actionLabels.get(actionType));
                                    }
                                }
                                // The tag is parsed as the slot's index into the nine-entry list
                                // and must be 0 to 8; for example tag 3 with action 7 turns the
                                // initial list 8, 2, 17, 19, ... into 8, 2, 17, 7, ....
                                if (selectedIconLayout.getTag() != null) {
                                    int indexPos = Integer.parseInt(selectedIconLayout.getTag().toString());
                                    actionIds.set(indexPos, actionType);
                                }
                            }
                            // The dialog is dismissed whether or not the pick was accepted, so a
                            // rejected pick closes the chooser and leaves the permission or setup
                            // screen in front.
                            if (actionChooserDialog != null) actionChooserDialog.dismiss();
                        };

                        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list_action);

                        if (recyclerView != null) {
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));
                            recyclerView.setAdapter(adapter);
                        }
                        builder.setView(view);
                        builder.setTitle(R.string.choose_action);

                        actionChooserDialog = builder.create();
                    }
                }
                // Shown on every slot tap, including the first, once the builder above has
                // produced a dialog.
                if (actionChooserDialog != null) actionChooserDialog.show();
            } else {
                // Save shows a snackbar and writes both the slot choices and the color at once;
                // the same two writes also run in onPause.
                switch (v.getId()) {
                    case R.id.popup_save_button:
                        AppUtils.showSnackBar(this);
                        saveActionSettings();
                        saveColorSettings();
                        break;
                    case R.id.add_button:
                        // Add grows the layout by one slot up to nine; at nine the tap does
                        // nothing. switchLayout then shows the new container with animation and
                        // fills it from actionIds.
                        if (layoutType < 9) {
                            layoutType += 1;
                            switchLayout(layoutType);
                        }
                        break;
                    case R.id.minus_button:
                        // Minus shrinks the layout down to one slot; the choices of slots that
                        // disappear stay in actionIds and are still saved, since saving writes all
                        // nine entries.
                        if (layoutType > 1) {
                            layoutType -= 1;
                            switchLayout(layoutType);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup order matters: views and listeners are wired first, saved choices are loaded next,
        // and the chooser entries are built last so the first slot tap finds them ready.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup_menu);

        if (getDelegate().getSupportActionBar() != null) {
            getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The application context is kept in a field because toasts and store intents launched
        // from dialog callbacks use it, adding FLAG_ACTIVITY_NEW_TASK where needed.
        context = getApplicationContext();
        pm = getPackageManager();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // The admin component names this app's TurnOffReceiver; handleActionSelected checks and
        // requests admin rights for that exact component.
        mAdminComponent = new ComponentName(this, TurnOffReceiver.class);
        mDevicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);

        // All nine containers are looked up even though only one is visible, because
        // showMenuLayout changes the visibility of each of them.
        menu1Layout = (RelativeLayoutAnim) findViewById(R.id.menu1);
        menu2Layout = (RelativeLayoutAnim) findViewById(R.id.menu2);
        menu3Layout = (RelativeLayoutAnim) findViewById(R.id.menu3);
        menu4Layout = (RelativeLayoutAnim) findViewById(R.id.menu4);
        menu5Layout = (RelativeLayoutAnim) findViewById(R.id.menu5);
        menu6Layout = (RelativeLayoutAnim) findViewById(R.id.menu6);
        menu7Layout = (RelativeLayoutAnim) findViewById(R.id.menu7);
        menu8Layout = (RelativeLayoutAnim) findViewById(R.id.menu8);
        menu9Layout = (RelativeLayoutAnim) findViewById(R.id.menu9);

        AppCompatImageView add = (AppCompatImageView) findViewById(R.id.add_button);
        AppCompatImageView minus = (AppCompatImageView) findViewById(R.id.minus_button);
        AppCompatImageView save = (AppCompatImageView) findViewById(R.id.popup_save_button);

        // Every slot in every container gets this activity as its click listener, so onClick
        // handles slot taps for whichever layout is showing.
        LinearLayout menu1Icon1El = (LinearLayout) findViewById(R.id.menu1_icon1);
        menu1Icon1El.setOnClickListener(this);

        LinearLayout menu2Icon1El = (LinearLayout) findViewById(R.id.menu2_icon1);
        LinearLayout menu2Icon2El = (LinearLayout) findViewById(R.id.menu2_icon2);
        menu2Icon1El.setOnClickListener(this);
        menu2Icon2El.setOnClickListener(this);

        LinearLayout menu3Icon1El = (LinearLayout) findViewById(R.id.menu3_icon1);
        LinearLayout menu3Icon2El = (LinearLayout) findViewById(R.id.menu3_icon2);
        LinearLayout menu3Icon3El = (LinearLayout) findViewById(R.id.menu3_icon3);
        menu3Icon1El.setOnClickListener(this);
        menu3Icon2El.setOnClickListener(this);
        menu3Icon3El.setOnClickListener(this);

        LinearLayout menu4Icon1El = (LinearLayout) findViewById(R.id.menu4_icon1);
        LinearLayout menu4Icon2El = (LinearLayout) findViewById(R.id.menu4_icon2);
        LinearLayout menu4Icon3El = (LinearLayout) findViewById(R.id.menu4_icon3);
        LinearLayout menu4Icon4El = (LinearLayout) findViewById(R.id.menu4_icon4);
        menu4Icon1El.setOnClickListener(this);
        menu4Icon2El.setOnClickListener(this);
        menu4Icon3El.setOnClickListener(this);
        menu4Icon4El.setOnClickListener(this);

        LinearLayout menu5Icon1El = (LinearLayout) findViewById(R.id.menu5_icon1);
        LinearLayout menu5Icon2El = (LinearLayout) findViewById(R.id.menu5_icon2);
        LinearLayout menu5Icon3El = (LinearLayout) findViewById(R.id.menu5_icon3);
        LinearLayout menu5Icon4El = (LinearLayout) findViewById(R.id.menu5_icon4);
        LinearLayout menu5Icon5El = (LinearLayout) findViewById(R.id.menu5_icon5);
        menu5Icon1El.setOnClickListener(this);
        menu5Icon2El.setOnClickListener(this);
        menu5Icon3El.setOnClickListener(this);
        menu5Icon4El.setOnClickListener(this);
        menu5Icon5El.setOnClickListener(this);

        LinearLayout menu6Icon1El = (LinearLayout) findViewById(R.id.menu6_icon1);
        LinearLayout menu6Icon2El = (LinearLayout) findViewById(R.id.menu6_icon2);
        LinearLayout menu6Icon3El = (LinearLayout) findViewById(R.id.menu6_icon3);
        LinearLayout menu6Icon4El = (LinearLayout) findViewById(R.id.menu6_icon4);
        LinearLayout menu6Icon5El = (LinearLayout) findViewById(R.id.menu6_icon5);
        LinearLayout menu6Icon6El = (LinearLayout) findViewById(R.id.menu6_icon6);
        menu6Icon1El.setOnClickListener(this);
        menu6Icon2El.setOnClickListener(this);
        menu6Icon3El.setOnClickListener(this);
        menu6Icon4El.setOnClickListener(this);
        menu6Icon5El.setOnClickListener(this);
        menu6Icon6El.setOnClickListener(this);

        LinearLayout menu7Icon1El = (LinearLayout) findViewById(R.id.menu7_icon1);
        LinearLayout menu7Icon2El = (LinearLayout) findViewById(R.id.menu7_icon2);
        LinearLayout menu7Icon3El = (LinearLayout) findViewById(R.id.menu7_icon3);
        LinearLayout menu7Icon4El = (LinearLayout) findViewById(R.id.menu7_icon4);
        LinearLayout menu7Icon5El = (LinearLayout) findViewById(R.id.menu7_icon5);
        LinearLayout menu7Icon6El = (LinearLayout) findViewById(R.id.menu7_icon6);
        LinearLayout menu7Icon7El = (LinearLayout) findViewById(R.id.menu7_icon7);
        menu7Icon1El.setOnClickListener(this);
        menu7Icon2El.setOnClickListener(this);
        menu7Icon3El.setOnClickListener(this);
        menu7Icon4El.setOnClickListener(this);
        menu7Icon5El.setOnClickListener(this);
        menu7Icon6El.setOnClickListener(this);
        menu7Icon7El.setOnClickListener(this);

        LinearLayout menu8Icon1El = (LinearLayout) findViewById(R.id.menu8_icon1);
        LinearLayout menu8Icon2El = (LinearLayout) findViewById(R.id.menu8_icon2);
        LinearLayout menu8Icon3El = (LinearLayout) findViewById(R.id.menu8_icon3);
        LinearLayout menu8Icon4El = (LinearLayout) findViewById(R.id.menu8_icon4);
        LinearLayout menu8Icon5El = (LinearLayout) findViewById(R.id.menu8_icon5);
        LinearLayout menu8Icon6El = (LinearLayout) findViewById(R.id.menu8_icon6);
        LinearLayout menu8Icon7El = (LinearLayout) findViewById(R.id.menu8_icon7);
        LinearLayout menu8Icon8El = (LinearLayout) findViewById(R.id.menu8_icon8);
        menu8Icon1El.setOnClickListener(this);
        menu8Icon2El.setOnClickListener(this);
        menu8Icon3El.setOnClickListener(this);
        menu8Icon4El.setOnClickListener(this);
        menu8Icon5El.setOnClickListener(this);
        menu8Icon6El.setOnClickListener(this);
        menu8Icon7El.setOnClickListener(this);
        menu8Icon8El.setOnClickListener(this);

        LinearLayout menu9Icon1El = (LinearLayout) findViewById(R.id.menu9_icon1);
        LinearLayout menu9Icon2El = (LinearLayout) findViewById(R.id.menu9_icon2);
        LinearLayout menu9Icon3El = (LinearLayout) findViewById(R.id.menu9_icon3);
        LinearLayout menu9Icon4El = (LinearLayout) findViewById(R.id.menu9_icon4);
        LinearLayout menu9Icon5El = (LinearLayout) findViewById(R.id.menu9_icon5);
        LinearLayout menu9Icon6El = (LinearLayout) findViewById(R.id.menu9_icon6);
        LinearLayout menu9Icon7El = (LinearLayout) findViewById(R.id.menu9_icon7);
        LinearLayout menu9Icon8El = (LinearLayout) findViewById(R.id.menu9_icon8);
        LinearLayout menu9Icon9El = (LinearLayout) findViewById(R.id.menu9_icon9);
        menu9Icon1El.setOnClickListener(this);
        menu9Icon2El.setOnClickListener(this);
        menu9Icon3El.setOnClickListener(this);
        menu9Icon4El.setOnClickListener(this);
        menu9Icon5El.setOnClickListener(this);
        menu9Icon6El.setOnClickListener(this);
        menu9Icon7El.setOnClickListener(this);
        menu9Icon8El.setOnClickListener(this);
        menu9Icon9El.setOnClickListener(this);

        // The three buttons share the same listener; onClick sends them to the switch by view id
        // because they are not LinearLayouts.
        add.setOnClickListener(this);
        minus.setOnClickListener(this);
        save.setOnClickListener(this);
        try {
            // With nothing saved this reads 0, so loadActionChoices(0) loads no entries and the
            // layout falls back to six slots showing the initial ids 8, 2, 17, 19, 7, 1.
            layoutType = preferences.getInt("layout_type", 0);
            // Choices are loaded before the 0 check, so only a saved nonzero layout type restores
            // that many entries from preferences.
            loadActionChoices(layoutType);
            // Replaces the missing value with the default so the add and minus bounds start from a
            // valid type.
            if (layoutType == 0) {
                layoutType = defaultLayoutType;
            }
            // Animation is off here so the saved layout appears at once when the screen opens.
            showMenuLayout(layoutType, false);
            switch (layoutType) {
                case 1:
                    populateMenuItems(menu1Layout);
                    break;
                case 2:
                    populateMenuItems(menu2Layout);
                    break;
                case 3:
                    populateMenuItems(menu3Layout);
                    break;
                case 4:
                    populateMenuItems(menu4Layout);
                    break;
                case 5:
                    populateMenuItems(menu5Layout);
                    break;
                case 6:
                    populateMenuItems(menu6Layout);
                    break;
                case 7:
                    populateMenuItems(menu7Layout);
                    break;
                case 8:
                    populateMenuItems(menu8Layout);
                    break;
                case 9:
                    populateMenuItems(menu9Layout);
                    break;
                default:
                    break;
            }
        } catch (Throwable tr) {
        }
        // Runs outside the try, so the chooser entries are built even if loading or layout setup
        // throws and the error is swallowed.
        buildActionItems();
    }

    // show the chosen menu layout and hide the others
    private void showMenuLayout(int layoutType, boolean animation) {
        // The animation flag is set on all nine containers before any visibility changes, so the
        // whole switch happens with the same flag.
        menu1Layout.setEnableAnimation(animation);
        menu2Layout.setEnableAnimation(animation);
        menu3Layout.setEnableAnimation(animation);
        menu4Layout.setEnableAnimation(animation);
        menu5Layout.setEnableAnimation(animation);
        menu6Layout.setEnableAnimation(animation);
        menu7Layout.setEnableAnimation(animation);
        menu8Layout.setEnableAnimation(animation);
        menu9Layout.setEnableAnimation(animation);
        // Exactly one container is made visible for types 1 to 9; any other value falls to the
        // default branch and changes no visibility.
        switch (layoutType) {
            case 1:
                menu1Layout.setVisibility(View.VISIBLE);
                menu2Layout.setVisibility(View.GONE);
                menu3Layout.setVisibility(View.GONE);
                menu4Layout.setVisibility(View.GONE);
                menu5Layout.setVisibility(View.GONE);
                menu6Layout.setVisibility(View.GONE);
                menu7Layout.setVisibility(View.GONE);
                menu8Layout.setVisibility(View.GONE);
                menu9Layout.setVisibility(View.GONE);
                break;
            case 2:
                menu1Layout.setVisibility(View.GONE);
                menu2Layout.setVisibility(View.VISIBLE);
                menu3Layout.setVisibility(View.GONE);
                menu4Layout.setVisibility(View.GONE);
                menu5Layout.setVisibility(View.GONE);
                menu6Layout.setVisibility(View.GONE);
                menu7Layout.setVisibility(View.GONE);
                menu8Layout.setVisibility(View.GONE);
                menu9Layout.setVisibility(View.GONE);
                break;
            case 3:
                menu1Layout.setVisibility(View.GONE);
                menu2Layout.setVisibility(View.GONE);
                menu3Layout.setVisibility(View.VISIBLE);
                menu4Layout.setVisibility(View.GONE);
                menu5Layout.setVisibility(View.GONE);
                menu6Layout.setVisibility(View.GONE);
                menu7Layout.setVisibility(View.GONE);
                menu8Layout.setVisibility(View.GONE);
                menu9Layout.setVisibility(View.GONE);
                break;
            case 4:
                menu1Layout.setVisibility(View.GONE);
                menu2Layout.setVisibility(View.GONE);
                menu3Layout.setVisibility(View.GONE);
                menu4Layout.setVisibility(View.VISIBLE);
                menu5Layout.setVisibility(View.GONE);
                menu6Layout.setVisibility(View.GONE);
                menu7Layout.setVisibility(View.GONE);
                menu8Layout.setVisibility(View.GONE);
                menu9Layout.setVisibility(View.GONE);
                break;
            case 5:
                menu1Layout.setVisibility(View.GONE);
                menu2Layout.setVisibility(View.GONE);
                menu3Layout.setVisibility(View.GONE);
                menu4Layout.setVisibility(View.GONE);
                menu5Layout.setVisibility(View.VISIBLE);
                menu6Layout.setVisibility(View.GONE);
                menu7Layout.setVisibility(View.GONE);
                menu8Layout.setVisibility(View.GONE);
                menu9Layout.setVisibility(View.GONE);
                break;
            case 6:
                menu1Layout.setVisibility(View.GONE);
                menu2Layout.setVisibility(View.GONE);
                menu3Layout.setVisibility(View.GONE);
                menu4Layout.setVisibility(View.GONE);
                menu5Layout.setVisibility(View.GONE);
                menu6Layout.setVisibility(View.VISIBLE);
                menu7Layout.setVisibility(View.GONE);
                menu8Layout.setVisibility(View.GONE);
                menu9Layout.setVisibility(View.GONE);
                break;
            case 7:
                menu1Layout.setVisibility(View.GONE);
                menu2Layout.setVisibility(View.GONE);
                menu3Layout.setVisibility(View.GONE);
                menu4Layout.setVisibility(View.GONE);
                menu5Layout.setVisibility(View.GONE);
                menu6Layout.setVisibility(View.GONE);
                menu7Layout.setVisibility(View.VISIBLE);
                menu8Layout.setVisibility(View.GONE);
                menu9Layout.setVisibility(View.GONE);
                break;
            case 8:
                menu1Layout.setVisibility(View.GONE);
                menu2Layout.setVisibility(View.GONE);
                menu3Layout.setVisibility(View.GONE);
                menu4Layout.setVisibility(View.GONE);
                menu5Layout.setVisibility(View.GONE);
                menu6Layout.setVisibility(View.GONE);
                menu7Layout.setVisibility(View.GONE);
                menu8Layout.setVisibility(View.VISIBLE);
                menu9Layout.setVisibility(View.GONE);
                break;
            case 9:
                menu1Layout.setVisibility(View.GONE);
                menu2Layout.setVisibility(View.GONE);
                menu3Layout.setVisibility(View.GONE);
                menu4Layout.setVisibility(View.GONE);
                menu5Layout.setVisibility(View.GONE);
                menu6Layout.setVisibility(View.GONE);
                menu7Layout.setVisibility(View.GONE);
                menu8Layout.setVisibility(View.GONE);
                menu9Layout.setVisibility(View.VISIBLE);
                break;
            // Values outside 1 to 9 leave every container as it was.
            default:
                break;
        }
    }

    /**
     * Walks the given container's slots and sets each slot's icon and label from the action id
     * stored at the slot's tag index; a null container is ignored.
     */
    private void populateMenuItems(RelativeLayoutAnim layout) {
        if (layout != null) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                View layoutToAdd = layout.getChildAt(i);
                if (layoutToAdd != null && layoutToAdd instanceof LinearLayout) {
                    LinearLayout linearLayout = (LinearLayout) layoutToAdd;
                    int childCount = linearLayout.getChildCount();
                    // A slot without a tag reads index 0, so it would show the first slot's
                    // action.
                    int index = layoutToAdd.getTag() != null ? Integer.parseInt(layoutToAdd.getTag().toString()) : 0;
                    for (int j = 0; j < childCount; j++) {
                        // The same id is read for every child of the slot; each child is then
                        // styled by its type, so icon children get the image and text children the
                        // label.
                        int clickId = actionIds != null ? actionIds.get(index) : 0;
                        View view = linearLayout.getChildAt(j);
                        // A slot whose action equals fallbackAction (0) shows the add icon, as a
                        // slot cleared in the chooser does, and its label is hidden.
                        if (view != null && view instanceof ImageViewState)
                            ((ImageViewState) view).setImageResource(clickId != fallbackAction
                                    ? AppUtils.actionIcons.get(clickId) : R.drawable.add_action);
                        // The same child is fetched again so the second check tests it as a
                        // TextView; an ImageViewState child is handled only by the check above.
                        view = linearLayout.getChildAt(j);
                        if (view != null && view instanceof TextView) {
                            if (clickId != fallbackAction) {
                                view.setVisibility(View.VISIBLE);
                                ((TextView) view).setText(AppUtils.actionLabels.get(clickId));
                            } else
                                view.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Used by the add and minus buttons: the new container is shown with animation and then filled
     * from actionIds, so earlier choices reappear in the new layout.
     */
    private void switchLayout(int layoutType) {
        showMenuLayout(layoutType, true);
        switch (layoutType) {
            case 1:
                populateMenuItems(menu1Layout);
                break;
            case 2:
                populateMenuItems(menu2Layout);
                break;
            case 3:
                populateMenuItems(menu3Layout);
                break;
            case 4:
                populateMenuItems(menu4Layout);
                break;
            case 5:
                populateMenuItems(menu5Layout);
                break;
            case 6:
                populateMenuItems(menu6Layout);
                break;
            case 7:
                populateMenuItems(menu7Layout);
                break;
            case 8:
                populateMenuItems(menu8Layout);
                break;
            case 9:
                populateMenuItems(menu9Layout);
                break;
            default:
                break;
        }
    }

    // check that the chosen action has what it needs, asking for it otherwise
    final boolean handleActionSelected(int actionType) {
        // Starts true, so any action not listed below needs nothing extra and is accepted at once.
        boolean isOk = true;
        // Each listed case sets the result to false when its requirement is missing and starts the
        // matching request, so the user must pick the action again once it is granted.
        switch (actionType) {
            // Actions 6, 11, 18 and 21 need permission to change system settings, which is asked
            // for through the system screen for this package.
            case 6:
                if (!canWriteSettings()) {
                    isOk = false;
                    requestWriteSettings();
                }
                break;
            case 11:
                if (!canWriteSettings()) {
                    isOk = false;
                    requestWriteSettings();
                }
                break;
            case 18:
                if (!canWriteSettings()) {
                    isOk = false;
                    requestWriteSettings();
                }
                break;
            case 21:
                if (!canWriteSettings()) {
                    isOk = false;
                    requestWriteSettings();
                }
                break;
            // Actions 3 and 8 need the app's accessibility service; without it the explanation
            // dialog is shown.
            case 3:
            case 8:
                if (!AppUtils.isAccessibilityServiceEnabled(context)) {
                    isOk = false;
                    showAccessibilityDialog();
                }
                break;
            // Action 9 needs the camera permission at run time; before asking, the switch is
            // turned off and the overlay service is started with extraStopEverything false.
            case 9:
                if (!hasCameraPermission()) {
                    isOk = false;
                    if (!hasCameraPermission()) {
                        AppUtils.disableSwitch(context);
                        Intent serviceIntent = new Intent(context, OverlayService.class);
                        serviceIntent.putExtra("extraStopEverything", false);
                        startService(serviceIntent);
                        String[] permissions = new String[]{
                                Manifest.permission.CAMERA
                        };
                        // Request code 0 is the one onRequestPermissionsResult matches to restart
                        // the overlay service with extraStopEverything true.
                        ActivityCompat.requestPermissions(this, permissions, 0);
                    }
                }
                break;
            case 19:
                // Three outcomes: installed and current is accepted; installed but older asks for
                // an update; not installed asks for a download.
                if (isControlCenterInstalled()) {
                    if (!isControlCenterUpToDate()) {
                        isOk = false;
                        // The control center dialog is created once and cached. The update branch
                        // and the download branch share the same field, so each sets its own title
                        // and message before showing it.
                        if (controlCenterDialog == null) {
                            View dialogView = getLayoutInflater().inflate(R.layout.control_center_dialog, null);
                            // Tapping the dialog's custom view and pressing OK do the same thing:
                            // open the app's store page with the market scheme, fall back to the
                            // web store page if no app handles it, and show a toast if that also
                            // fails.
                            dialogView.setOnClickListener(view -> {

                                //start google play
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.solteno.controlcenter"));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                } catch (android.content.ActivityNotFoundException anfe) {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.solteno.controlcenter"));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                    } catch (Throwable err) {
                                        Toast.makeText(context, R.string.application_not_found, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            // Built with the update texts the first time, but the lines after the
                            // block set the title and message again because the cached dialog may
                            // have been built by the download branch.
                            controlCenterDialog = new AlertDialog.Builder(this)
                                    .setTitle(R.string.update)
                                    .setMessage(R.string.update_control_center)
                                    .setView(dialogView)
                                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                                        //start google play
                                        try {
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.solteno.controlcenter"));
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        } catch (android.content.ActivityNotFoundException anfe) {
                                            try {
                                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.solteno.controlcenter"));
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                context.startActivity(intent);
                                            } catch (Throwable err) {
                                                Toast.makeText(context, R.string.application_not_found, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    })
                                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                                        if (dialog != null) {
                                            dialog.cancel();
                                        }
                                    })
                                    .create();
                        }
                        // Overwrites whatever texts the cached dialog last showed, so the same
                        // dialog can switch between update and download wording.
                        controlCenterDialog.setTitle(R.string.update);
                        controlCenterDialog.setMessage(getString(R.string.update_control_center));
                        controlCenterDialog.show();
                    }
                } else {
                    // Reached when the package lookup fails, so the pick is rejected and the
                    // download texts are set on the shared dialog before it is shown.
                    isOk = false;
                    if (controlCenterDialog == null) {
                        View dialogView = getLayoutInflater().inflate(R.layout.control_center_dialog, null);
                        dialogView.setOnClickListener(view -> {

                            //start google play
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.solteno.controlcenter"));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } catch (android.content.ActivityNotFoundException anfe) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.solteno.controlcenter"));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                } catch (Throwable err) {
                                    Toast.makeText(context, R.string.application_not_found, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                        controlCenterDialog = new AlertDialog.Builder(this)
                                .setTitle(R.string.download)
                                .setMessage(R.string.download_control_center)
                                .setView(dialogView)
                                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                                    //start google play
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.solteno.controlcenter"));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                    } catch (android.content.ActivityNotFoundException anfe) {
                                        try {
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.solteno.controlcenter"));
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        } catch (Throwable err) {
                                            Toast.makeText(context, R.string.application_not_found, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                })
                                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                                    if (dialog != null) {
                                        dialog.cancel();
                                    }
                                })
                                .create();
                    }
                    controlCenterDialog.setTitle(R.string.download);
                    controlCenterDialog.setMessage(getString(R.string.download_control_center));
                    controlCenterDialog.show();
                }
                break;
            case 10:
                // A missing policy service counts as not admin, so the request dialog is shown
                // rather than calling the service.
                boolean admin = mDevicePolicyManager != null && mDevicePolicyManager.isAdminActive(mAdminComponent);
                if (!admin) {
                    isOk = false;
                    // OK opens the system screen for granting admin to TurnOffReceiver with an
                    // explanation string; cancel needs no code because the dialog closes itself on
                    // button press.
                    if (deviceAdminDialog == null) {
                        deviceAdminDialog = new AlertDialog.Builder(this)
                                .setTitle(R.string.need_permission)
                                .setMessage(R.string.device_management_explanation_dialog)
                                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                                    try {
                                        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                                        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, mAdminComponent);
                                        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                                                getResources().getString(R.string.device_management_explanation));
                                        startActivity(intent);
                                    } catch (Throwable ex) {
                                        Toast.makeText(PopupMenuActivity.this, R.string.application_not_found, Toast.LENGTH_SHORT).show();
                                    }
                                })
                                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {

                                })
                                .create();
                    }
                    deviceAdminDialog.show();
                }
                break;
            default:
                break;
        }
        // Callers change the slot only on true; a false result means a request or dialog has
        // already been started.
        return isOk;
    }

    /**
     * Loads the first layoutType entries of actionIds, preferring the joined string written by
     * saveActionSettings and falling back to the per-index keys on any failure.
     */
    private void loadActionChoices(int layoutType) {
        try {
            String listString = preferences.getString("action_choose", null);
            // Splits with the same separator that saveActionSettings joins with, so each part is
            // one action id in slot order.
            String[] listAction = TextUtils.split(listString, "\u201a\u2017\u201a");
            // When the split yields no parts, the older per-index keys are read instead.
            if (listAction == null || listAction.length == 0) {
                loadActionsFromPrefs(layoutType);
            } else {
                // Only the visible slots are restored; for layout type 3 and a saved list
                // beginning 8, 2, 17, entries 0 to 2 become 8, 2, 17 and entries 3 to 8 keep their
                // initial values.
                for (int i = 0; i < layoutType; i++) {
                    actionIds.set(i, Integer.parseInt(listAction[i]));
                }
            }
        } catch (Throwable th) {
            // A missing string, a non-numeric part or too few parts ends here, and the per-index
            // keys then overwrite entries 0 to layoutType minus 1.
            loadActionsFromPrefs(layoutType);
        }
    }

    /**
     * Reads keys action_0, action_1 and so on up to layoutType minus 1, using 0 (empty slot) for
     * any key that was never written; errors are ignored and leave the rest of the list as it was.
     */
    private void loadActionsFromPrefs(int layoutType) {
        try {
            for (int i = 0; i < layoutType; i++) {
                int actionChoose = preferences.getInt("action_" + i, 0);
                actionIds.set(i, actionChoose);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Builds one chooser entry per label in AppUtils, pairing each with the icon at the same index
     * and keeping that index as the entry's action id.
     */
    private void buildActionItems() {
        for (int i = 0; i < AppUtils.actionLabels.size(); i++) {
            // Index 22 is left out on devices older than Lollipop; the remaining entries keep
            // their own indexes as ids, so ids still match the AppUtils tables despite the gap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP || i != 22) {
                String actionLabel = getString(AppUtils.actionLabels.get(i));
                actionItems.add(new ActionItem(i, actionLabel, AppUtils.actionIcons.get(i)));
            }
        }
    }

    /**
     * Writes the layout type and then all nine slot ids, including slots hidden by a smaller
     * layout, so shrinking and regrowing the layout keeps earlier choices once saved.
     */
    private void saveActionSettings() {
        try {
            SharedPreferences.Editor editor = preferences.edit();
            // The layout type is applied in its own edit before the id list, so a failure while
            // joining the list still leaves the layout type saved.
            editor.putInt("layout_type", layoutType);
            editor.apply();
            if (actionIds != null) {
                try {
                    // The list is copied into an array of boxed ids for joining; with the initial
                    // choices it holds 8, 2, 17, 19, 7, 1, 0, 0, 0.
                    Integer[] integers = actionIds.toArray(new Integer[actionIds.size()]);
                    // The separator must match the one loadActionChoices splits on, or saved
                    // choices would fail to parse and fall back to the per-index keys.
                    String listString = TextUtils.join("\u201a\u2017\u201a", integers);
                    preferences.edit().putString("action_choose", listString).apply();
                } catch (Throwable tr) {
                }
            }
        } catch (Throwable tr) {
        }
    }

    /**
     * Saves the picked color together with both bar positions, so onResume can tint the background
     * and also put the sliders back where they were.
     */
    private void saveColorSettings() {
        try {
            // The picker is found only in onPostCreate, so a save attempted earlier writes
            // nothing.
            if (colorPicker != null) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("popup_color", colorPicker.getColor());
                editor.putInt("popup_color_position", colorPicker.getColorBarPosition());
                editor.putInt("popup_alpha_position", colorPicker.getAlphaBarPosition());
                editor.apply();
            }
        } catch (Throwable tr) {
        }
    }

    /**
     * Explains why the accessibility service is needed and offers to open the accessibility
     * settings; if building or showing the dialog throws, it shows a long toast and opens those
     * settings directly.
     */
    private void showAccessibilityDialog() {
        try {
            View accDialogView = getLayoutInflater().inflate(R.layout.accessibility_dialog_view, null);
            // A new builder is made on each call, but once a dialog exists it is reused, so only
            // the first builder's view and buttons are ever shown.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            builder.setTitle(R.string.acc_dialog_title);
            builder.setView(accDialogView);
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                try {
                    Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                    startActivityForResult(intent, 0);
                } catch (Throwable ex) {
                    Toast.makeText(context, R.string.application_not_found, Toast.LENGTH_SHORT).show();
                }
            });
            // Cancel creates the dialog if needed before dismissing it, so it never dismisses a
            // null dialog.
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                if (accessibilityDialog == null) {
                    accessibilityDialog = builder.create();
                }
                if (accessibilityDialog != null) {
                    accessibilityDialog.dismiss();
                }
            });
            // Created on first use and then kept for later picks of actions 3 and 8.
            if (accessibilityDialog == null) {
                accessibilityDialog = builder.create();
            }
            if (accessibilityDialog != null) {
                accessibilityDialog.show();
            }
        } catch (Throwable th) {
            // On failure the user still reaches the accessibility settings, with a toast that
            // explains what to enable.
            Toast.makeText(PopupMenuActivity.this, R.string.acc_dialog_summary, Toast.LENGTH_LONG).show();
            try {
                Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                startActivityForResult(intent, 0);
            } catch (Throwable ex) {
                Toast.makeText(context, R.string.application_not_found, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Before Marshmallow apps could change system settings without this run-time grant, so the
     * check is true there.
     */
    private boolean canWriteSettings() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
    }

    /**
     * Opens the system screen for this package's settings-write grant, only on Marshmallow or
     * later and only while the grant is missing.
     */
    private void requestWriteSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context)) {
            try {
                // The package URI points the screen at this app; a device without that screen gets
                // a toast instead.
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            } catch (Throwable th) {
                Toast.makeText(context, R.string.application_not_found, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Camera access is a run-time permission only from Marshmallow on; older versions count as
     * granted.
     */
    private boolean hasCameraPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Counts the installed control center app as current when its version code is at least 23;
     * version code 22 would lead to the update dialog.
     */
    private boolean isControlCenterUpToDate() {
        try {
            PackageInfo packageInfo = pm.getPackageInfo("com.solteno.controlcenter", 0);
            return packageInfo.versionCode >= 23;
        } catch (Throwable e) {
            // A failed lookup counts as up to date, so this alone never starts the update dialog.
            return true;
        }
    }

    /**
     * getPackageInfo throws when the package is absent, which the catch turns into false and leads
     * to the download dialog.
     */
    private boolean isControlCenterInstalled() {
        try {
            PackageInfo packageInfo = pm.getPackageInfo("com.solteno.controlcenter", 0);
            return (packageInfo.packageName.equals("com.solteno.controlcenter"));
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Up navigation goes to the parent activity and plays the same slide-out as the back key;
     * other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isSet;
        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                overridePendingTransition(R.anim.empty_anim, R.anim.left_to_right);
                isSet = true;
                break;
            default:
                isSet = super.onOptionsItemSelected(item);
                break;
        }
        return isSet;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is set after the super call so the closing activity slides out to the
        // right.
        overridePendingTransition(R.anim.empty_anim, R.anim.left_to_right);
    }

    /**
     * Saving here keeps slot choices and color even when the user leaves without pressing save.
     */
    @Override
    protected void onPause() {
        super.onPause();
        saveActionSettings();
        saveColorSettings();
    }

    /**
     * Runs after onCreate and onStart but before onResume, so the picker and corner layout exist
     * by the time onResume restores the color.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Background setup is skipped when the view is missing; any failure reading the wallpaper
        // is swallowed and leaves the background unset.
        backgroundImage = (ImageView) findViewById(R.id.popup_menu_activity_background);

        if (backgroundImage != null) {
            try {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
                // The current wallpaper drawable is used twice: shown at once through Glide as a
                // placeholder, and handed to the blur task.
                Drawable drawable = wallpaperManager.getDrawable();
                Glide
                        .with(PopupMenuActivity.this)
                        .load("")
                        .placeholder(drawable)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .centerCrop()
                        .into(backgroundImage);
                // Runs the blur off the main thread; the blurred result replaces the placeholder
                // in onPostExecute.
                new BlurWallpaperTask().execute(drawable);
            } catch (Throwable th) {
            }
        }
        // Both views must exist here, since the picker listener is attached without a null check.
        cornerLayout = (RelativeLayout) findViewById(R.id.popup_menu_corner_layout);
        colorPicker = (ColorSeekBar) findViewById(R.id.popup_menu_color_picker);

        // Every change on the picker tints the corner background right away; the value is stored
        // only when settings are saved.
        colorPicker.setOnColorChangeListener(color -> setDrawableColor(color, cornerLayout.getBackground()));
    }

    /**
     * Handles the camera request from handleActionSelected, which used code 0.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 0: {
                // Once the permission dialog closes, the overlay service is started again with
                // extraStopEverything true, but only while the switch is enabled.
                if (AppUtils.isSwitchEnabled(context)) {
                    Intent serviceIntent = new Intent(context, OverlayService.class);
                    serviceIntent.putExtra("extraStopEverything", true);
                    startService(serviceIntent);
                }
            }
        }
        // Passed on to the base class so other handlers of permission results still run.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Restores the saved tint and slider positions each time the screen comes forward; if nothing
     * was saved the defaults shown below are used, and errors are ignored.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (colorPicker != null && cornerLayout != null) {
                // The saved color is applied to the background directly, and the bar positions are
                // then restored separately.
                setDrawableColor(preferences.getInt("popup_color", 0xe6020100), cornerLayout.getBackground());
                // Positions are restored after the tint so the sliders match the color that was
                // just applied.
                colorPicker.setColorBarPosition(preferences.getInt("popup_color_position", 230));
                colorPicker.setAlphaBarPosition(preferences.getInt("popup_alpha_position", 25));
            }
        } catch (Throwable tr) {
        }
    }

    /**
     * Blurs the wallpaper drawable in the background and shows the result in backgroundImage; any
     * drawable it cannot blur is handed back and shown as it was.
     */
    final class BlurWallpaperTask extends AsyncTask<Drawable, Void, Drawable> {

        /**
         * Radius and scale factor passed to BlurHelper.blur; the bitmap is scaled by 0.01 before
         * blurring.
         */
        private int blurRadius = 2;
        private float scaleRatio = 0.01f;
        /**
         * Resources are taken from the activity when the task is created so the result drawable
         * can be built on the worker thread.
         */
        private Resources resources = getResources();

        /**
         * Runs off the main thread, so the blur does not block the UI.
         */
        @Override
        protected Drawable doInBackground(Drawable... drawables) {
            return blurDrawable(drawables);
        }

        /**
         * Runs on the main thread; a null result leaves the current background, and the new one is
         * cross-faded over the placeholder.
         */
        @Override
        protected void onPostExecute(Drawable drawable) {
            if (drawable != null) {
                try {
                    Glide.with(PopupMenuActivity.this).load("").placeholder(drawable)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .crossFade().centerCrop().into(backgroundImage);
                } catch (Throwable th) {
                }
            }
        }

        /**
         * Only the first drawable is used; it must be a BitmapDrawable, and any other type throws
         * in the cast, is caught, and is returned as it was.
         */
        private Drawable blurDrawable(Drawable... drawable) {
            Drawable wallpaper = drawable[0];
            if (wallpaper != null) {
                try {
                    // A wallpaper that is not backed by a bitmap fails this cast and is handled by
                    // the catch below.
                    Bitmap bitmap = ((BitmapDrawable) wallpaper).getBitmap();
                    if (bitmap != null) {
                        // A null blur result falls through to returning the original drawable.
                        Bitmap blurred = BlurHelper.blur(bitmap, scaleRatio, blurRadius);
                        if (blurred != null)
                            return new BitmapDrawable(resources, blurred);
                    }
                } catch (Throwable th) {
                }
            }
            // Returning the original, which may itself be null, lets onPostExecute show the plain
            // wallpaper or skip the update.
            return drawable[0];
        }
    }
}
