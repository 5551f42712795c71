/*
 * Lets the user choose and order the cities shown on a clock card. The card's id, name and cities
 * arrive as intent extras and are parsed into cities and excludedIds, two lists kept aligned by
 * index. Tapping a row opens a city picker through pickCity, and onActivityResult replaces one
 * entry or the whole list. Dragging reorders both lists through onItemMove. Any edit sets changed,
 * and on back, home key or recent apps pushFormUpdate serialises the cities into an intent and
 * binds once to the form service to deliver it.
 */
package com.huawei.deskclock.cityform;

import android.app.ActionBar;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.deskclock.DeskClockApplication;
import com.android.deskclock.worldclock.City;
import com.android.deskclock.worldclock.CityPickerLauncher;
import com.android.util.AndroidSystemUtils;
import com.android.util.AppUtils;
import com.android.util.ClockUtils;
import com.android.util.Logger;
import com.android.util.SettingsConfig;
import com.huawei.android.app.WallpaperManagerEx;
import com.huawei.deskclock.R;
import com.huawei.deskclock.ui.NotchAdapterActivity;

import huawei.android.widget.HwToolbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import support.outline.common.text.CurveMath;
import support.ability.form.service.bind.NumberFormatter;

/**
 * Screen that edits one card's city list; the lists and adapter live on the instance and survive
 * configuration changes, which only rebuild the views.
 */
public class FaCityManagerActivity extends NotchAdapterActivity {
    /**
     * True when the device board name starts with one of five listed prefixes; together with a
     * notch check it decides whether the toolbar is padded by the status bar height.
     */
    private static final Boolean isSpecialBoard;

    private RecyclerView cityList; // 城市列表视图
    private TextView nameView; // 表卡片名称
    /**
     * Rows in display order; element i always pairs with excludedIds element i, so every insert,
     * remove or move must touch both lists the same way.
     */
    ArrayList<City> cities = new ArrayList<>();
    /**
     * City ids handed to the picker so cities already on the card are left out; same length and
     * order as cities.
     */
    private ArrayList<String> excludedIds = new ArrayList<>();
    /**
     * Created at construction with this activity, so it exists before onCreate and is reused when
     * the views are rebuilt.
     */
    CityListAdapter adapter = new CityListAdapter(this);

    private long formId;
    /**
     * "JS_CARD" selects single-city mode; any other non-empty name is handled as the multi-city
     * card. An empty name finishes the activity in loadFormData.
     */
    String formName;
    private int titleResId;
    ItemTouchHelper itemTouchHelper;
    private View rootView;
    /**
     * Set by any accepted picker result or drag; pushFormUpdate sends only when it is true and
     * clears it first, so each batch of edits is pushed once.
     */
    private boolean changed = false;

    private CityChangeObserver navBarObserver;

    private BitmapDrawable blurDrawable;

    static {
        isSpecialBoard = Build.BOARD.startsWith("MXX") || Build.BOARD.startsWith("MAX")
                || Build.BOARD.startsWith("MRX") || Build.BOARD.startsWith("MRR")
                || Build.BOARD.startsWith("MXY");
    }

    /**
     * Inflates the layout and gives the root a blurred wallpaper background darkened by the app
     * background colour. Runs in onCreate and again on every configuration change, so it finds all
     * views anew and releases the previous blur bitmap before replacing it.
     */
    private void initViews() {
        setContentView(R.layout.activity_fa_city_column);
        rootView = findViewById(R.id.fa_root_view);

        WallpaperManager wallpaperManager = getSystemService(WallpaperManager.class);
        Point size = AndroidSystemUtils.getRealDisplaySize(getApplication());
        boolean isLand = AppUtils.isLandscape(getApplication());
        if (size == null) {
            Logger.error("FaCityManagerActivity", "setRootViewBlurEnable failed point is null");
        } else {
            // In landscape x and y are swapped, so for a size of (2340, 1080) the blur rect is
            // 1080 wide and 2340 high.
            int mBlurWidth = isLand ? size.y : size.x;
            int mBlurHeight = isLand ? size.x : size.y;
            Bitmap bitmap = WallpaperManagerEx.getBlurBitmap(wallpaperManager, new Rect(0, 0, mBlurWidth, mBlurHeight));
            if (bitmap != null) {
                // The old bitmap is recycled only once a new one exists; if the blur call returns
                // null, the previous background stays.
                releaseBlurBitmap();
                blurDrawable = new BitmapDrawable(getResources(), bitmap);
                blurDrawable.setColorFilter(getResources().getColor(R.color.deskclock_background),
                        PorterDuff.Mode.DARKEN);
                rootView.setBackground(blurDrawable);
            }
        }

        enableCutoutLayout();
        setActionBar((HwToolbar) findViewById(R.id.hwtoolbar));
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);

        // At font scale 3.2 or more on a phone in landscape, the title and subtitle are shrunk to
        // fixed sizes so they still fit.
        if (AppUtils.getFontScale(this) >= 3.2f && !AppUtils.isTabletDevice() && AppUtils
                .isLandscape(this)) {
            TextView appTitle = (TextView) findViewById(R.id.app_name);
            TextView fileInfo = (TextView) findViewById(R.id.fa_select_city);

            appTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
            fileInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8.75f);
        }
        nameView = (TextView) findViewById(R.id.fa_name);
        cityList = (RecyclerView) findViewById(R.id.fa_city_list);
        // titleResId is set by loadFormData, which runs before this method in onCreate; 0 leaves
        // the layout's own text.
        if (titleResId != 0) {
            nameView.setText(titleResId);
        }
    }

    /**
     * -1 means nothing pending, 1 asks DragCallback.onChildDraw to raise the dragged row, and 0
     * asks it to lower the row; onDragStateChanged writes it and onChildDraw resets it to -1.
     */
    int elevateState = -1;
    /**
     * Forwards close-system-dialogs broadcasts to handleCloseDialog.
     */
    private BroadcastReceiver closeReceiver = new CloseDialogReceiver(this);

    /**
     * Order matters: loadFormData sets the title before initViews shows it, and setupList and
     * setupItemTouch both need the cityList that initViews finds.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        DeskClockApplication.getInstance().setWindowFlagEnabled(true, this);
        super.onCreate(savedInstanceState);
        Logger.debug("FaCityManagerActivity", "onCreate");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        SettingsConfig.setTabIndex(1);
        loadFormData(getIntent());
        initViews();
        applyStatusBarPadding();
        setupList();
        setupItemTouch();
        IntentFilter filter = CurveMath.createIntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        // Only senders holding INJECT_EVENTS can deliver this broadcast to the receiver.
        registerReceiver(closeReceiver, filter, "android.permission.INJECT_EVENTS", null);

        // The navigation bar observer is registered only on tablets at font scale 1.75 or more,
        // the same font threshold below which applyBottomMargin does nothing.
        if (AppUtils.getFontScale(this) >= 1.75f && AppUtils.isTabletDevice()) {
            navBarObserver = new CityChangeObserver(new Handler(Looper.getMainLooper()), this);
            Context ctx = DeskClockApplication.getInstance();
            if (ctx != null && ctx.getContentResolver() != null) {
                Uri uri = Settings.Global.getUriFor("navigationbar_is_min");
                if (uri != null) {
                    ctx.getContentResolver().registerContentObserver(uri, false, navBarObserver);
                }
            }
        }
        AppUtils.setStatusBarTransparent(this);
    }

    /**
     * navBarObserver is non-null only if onCreate registered it, so the check mirrors that
     * registration.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseBlurBitmap();
        unregisterReceiver(closeReceiver);
        if (navBarObserver != null) {
            Context ctx = DeskClockApplication.getInstance();
            if (ctx != null && ctx.getContentResolver() != null) {
                ctx.getContentResolver().unregisterContentObserver(navBarObserver);
            }
            navBarObserver = null;
        }
    }

    /**
     * Reloads the card into the same lists and refreshes the rows; if the new intent has no form
     * name, loadFormData finishes the activity and the old lists stay.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug("FaCityManagerActivity", "onNewIntent");
        loadFormData(intent);
        if (titleResId != 0) {
            nameView.setText(titleResId);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Called again after every configuration change, because initViews inflates a new RecyclerView
     * that needs the layout manager, adapter and touch listener.
     */
    private void setupList() {
        cityList.setLayoutManager(new LinearLayoutManager(this));
        cityList.setHasFixedSize(true);
        cityList.setNestedScrollingEnabled(false);
        cityList.setAdapter(adapter);
        // The listener returns false, so ItemTouchHelper and the list still receive each event.
        cityList.setOnTouchListener(new ActivityTouchListener(this));
        applyBottomMargin();
    }

    /**
     * Pads the toolbar by the system status bar height only on the listed boards when the screen
     * has a notch.
     */
    private void applyStatusBarPadding() {
        if (isSpecialBoard && AppUtils.isNotchScreen(this)) {
            int statusBarHeightId = getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
            int statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId);
            View appBarLayout = findViewById(R.id.toolbar_layout);
            appBarLayout.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    /**
     * Reserves the navigation bar's height below the list only at font scale 1.75 or more. A
     * non-positive reported height leaves the margin as it was, while a hidden bar sets the margin
     * to 0. Example: a height of 126 with the bar shown gives a bottom margin of 126.
     */
    final void applyBottomMargin() {
        if (AppUtils.getFontScale(this) < 1.75f) {
            return;
        }
        int height = AppUtils.getNavigationBarHeight(this);
        if (height <= 0) {
            return;
        }
        if (!AndroidSystemUtils.isNavigationBarShown(this)) {
            height = 0;
        }
        ViewGroup.LayoutParams params = cityList.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) params;
            layoutParams.bottomMargin = height;
        }
    }

    /**
     * Clears the filter and recycles the bitmap before dropping the drawable; the isRecycled check
     * lets this run twice, from initViews and onDestroy.
     */
    private void releaseBlurBitmap() {
        if (blurDrawable != null) {
            blurDrawable.clearColorFilter();
            Bitmap bitmap = blurDrawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            blurDrawable = null;
        }
    }

    /**
     * A missing intent or empty form name returns before the lists are touched. Otherwise both
     * lists are cleared first, so a missing city extra leaves an empty list, and parse errors are
     * logged rather than thrown.
     */
    private void loadFormData(Intent intent) {
        if (intent == null) {
            return;
        }
        formId = AppUtils.getLongExtra(intent, "ohos.extra.param.key.form_identity", 0L);
        formName = AppUtils.getStringExtra(intent, "ohos.extra.param.key.form_name");
        if (TextUtils.isEmpty(formName)) {
            finish();
            Logger.error("FaCityManagerActivity", "form name is null.");
            return;
        }
        cities.clear();
        excludedIds.clear();
        Logger.debug("FaCityManagerActivity", "mFaFormId = " + formId + ", formName = " + formName);
        // Single-city card: the one city arrives as a JSON object under "city"; the multi-city
        // card sends a JSON array under "citys".
        if (formName.equals("JS_CARD")) {
            String cityStr = AppUtils.getStringExtra(intent, "city");
            if (TextUtils.isEmpty(cityStr)) {
                return;
            }
            CurveMath.logDebug("data = ", cityStr, "FaCityManagerActivity");
            try {
                JSONObject jo = new JSONObject(cityStr);
                City city = new CityItem(jo);
                cities.add(city);
                excludedIds.add(city.getCityId());
            } catch (JSONException e) {
                Logger.error("FaCityManagerActivity", "format json error");
            }
            titleResId = R.string.fa_name_sigle;
            AndroidSystemUtils.reportParam(this, 117, "");
        } else {
            titleResId = R.string.fa_name_three;
            AndroidSystemUtils.reportParam(this, 118, "");
            String citysStr = AppUtils.getStringExtra(intent, "citys");
            if (TextUtils.isEmpty(citysStr)) {
                return;
            }
            try {
                JSONArray ja = new JSONArray(citysStr);
                // Each array element becomes one row in array order; if element k fails to parse,
                // rows 0 to k-1 are kept and the rest are dropped.
                for (int i = 0; i < ja.length(); i++) {
                    City city = new CityItem(ja.getJSONObject(i));
                    cities.add(city);
                    excludedIds.add(city.getCityId());
                }
            } catch (JSONException e) {
                Logger.error("FaCityManagerActivity", "format json error");
            }
        }
    }

    /**
     * Elevation is 8dp in pixels, for example 24 px at density 3. The helper is created once and
     * attached again after a configuration change so it follows the new cityList.
     */
    private void setupItemTouch() {
        float elevation = TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, getResources().getDisplayMetrics());
        if (itemTouchHelper == null) {
            itemTouchHelper = new ItemTouchHelper(new DragCallback(this, ItemTouchHelper.UP
                | ItemTouchHelper.DOWN, 0, elevation));
        }
        itemTouchHelper.attachToRecyclerView(cityList);
    }

    /**
     * Both hooks give the NotchAdapterActivity base the root view inflated by initViews.
     */
    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public View getLayoutViewGroup2() {
        return rootView;
    }

    /**
     * changed is set for every OK result, even when the bundle is missing or the request code is
     * unknown. The bundle's id is passed as the time-zone argument of CityItem and unique_id as
     * the city index.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (!changed) {
            changed = true;
        }
        Bundle bundle = AppUtils.getBundleExtra(data);
        if (bundle == null) {
            Logger.debug("FaCityManagerActivity", "bundle is null ");
            return;
        }
        Logger.debug("FaCityManagerActivity", "requestCode = " + requestCode);

        String name;
        String id = AppUtils.getBundleString(bundle, "id");
        name = AppUtils.getBundleString(bundle, "name");
        String indexId = AppUtils.getBundleString(bundle, "unique_id");
        name = CityPickerLauncher.normalizeName(name);
        City city = new CityItem(indexId, id, name);
        // 0: 单城市表卡; 1~3: 多城市表卡中第一到第三个城市
        switch (requestCode) {
            case 0:
                cities.clear();
                cities.add(city);
                excludedIds.clear();
                excludedIds.add(city.getCityId());
                break;
            case 1:
                cities.remove(0);
                cities.add(0, city);
                excludedIds.remove(0);
                excludedIds.add(0, city.getCityId());
                break;
            case 2:
                cities.remove(1);
                cities.add(1, city);
                excludedIds.remove(1);
                excludedIds.add(1, city.getCityId());
                break;
            case 3:
                cities.remove(2);
                cities.add(2, city);
                excludedIds.remove(2);
                excludedIds.add(2, city.getCityId());
                break;
            default:
                CurveMath.logInt("onActivityResult -> others : requestCode = ",
                    requestCode, "FaCityManagerActivity");
                return;
        }
        // Full refresh, because a code 0 result can change the number of rows.
        adapter.notifyDataSetChanged();
    }

    /**
     * Pushes pending edits before super finishes the activity.
     */
    @Override
    public void onBackPressed() {
        CurveMath.logMessage(
                CurveMath.startMessage("onBackPressed isChanged = "), changed, "FaCityManagerActivity");
        pushFormUpdate();
        super.onBackPressed();
    }

    /**
     * Rebuilds the whole view tree for the new configuration; cities, excludedIds and the adapter
     * survive, so the rebuilt list shows the current order.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.debug("FaCityManagerActivity", "onConfigurationChanged");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initViews();
        setupList();
        setupItemTouch();
        applyStatusBarPadding();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Toolbar up arrow takes the same path as back, so pending edits are pushed there too.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does nothing unless changed, which is cleared before sending, so a failed bind is not
     * retried on the next exit. The intent targets FormServiceAbility in this package with the
     * update_form action and is delivered by binding; FormServiceConnection unbinds as soon as it
     * connects.
     */
    private void pushFormUpdate() {
        if (!changed) {
            return;
        }
        changed = false;
        Intent intent = new Intent();
        intent.putExtra("ohos.extra.param.key.form_identity", formId);
        if (TextUtils.isEmpty(formName)) {
            Logger.error("FaCityManagerActivity", "mFormName is null");
        } else {
            intent.putExtra("ohos.extra.param.key.form_name", formName);
            // Single-city card sends only the first city's JSON under "city"; an empty list sends
            // no city extra at all.
            if (formName.equals("JS_CARD")) {
                if (cities.size() > 0) {
                    String data = cities.get(0).toString();
                    intent.putExtra("city", data);
                }
            } else {
                JSONArray ja = new JSONArray();
                for (int i = 0; i < cities.size(); i++) {
                    try {
                        // Relies on toString returning JSON, which CityItem does, and that output
                        // includes isEdit true; a city that fails to parse is skipped and the rest
                        // are still sent.
                        JSONObject jo = new JSONObject(cities.get(i).toString());
                        ja.put(jo);
                    } catch (JSONException e) {
                        Logger.error("FaCityManagerActivity", "format error");
                    }
                }
                String data = ja.toString();
                intent.putExtra("citys", data);
            }
        }
        intent.setComponent(new ComponentName(getPackageName(),
                "com.huawei.ohos.deskclock.FormServiceAbility"));
        intent.setAction("com.huawei.ohos.deskclock.update_form");
        try {
            NumberFormatter.bindFormService(this, intent, new FormServiceConnection(this, this));
        } catch (Exception e) {
            Logger.debug("FaCityManagerActivity", "can not start Ability");
        }
    }

    /**
     * Refreshes every row when a finger lifts and returns false so the list and ItemTouchHelper
     * still handle the event.
     */
    public boolean onListTouch(View v, MotionEvent event) {
        if (adapter != null && event.getAction() == MotionEvent.ACTION_UP) {
            adapter.notifyDataSetChanged();
        }
        return false;
    }

    /**
     * position is the row position from ItemClickListener. Positions 0, 1 and 2 map to
     * requestCode 1, 2 and 3. Any other position, and every JS_CARD form, uses 0, which replaces
     * the whole list.
     */
    static void pickCity(FaCityManagerActivity activity, int position) {
        if (TextUtils.isEmpty(activity.formName)) {
            Logger.error("FaCityManagerActivity", "form Name is null");
            return;
        }
        Logger.debug("FaCityManagerActivity", "OnItemClickListener id = " + position);
        int requestCode;
        Bundle args = new Bundle();
        // Every form passes the current excluded ids; rows 0 to 2 of a multi-city card each get
        // their own request code, request type and report id.
        if (!activity.formName.equals("JS_CARD")) {
            args.putStringArrayList("excluded_unique_ids", activity.excludedIds);
            if (position == 0) {
                requestCode = 1;
                args.putInt("request_type", 5);
                args.putString(
                        "request_description", "HWDESKCLOCK_DUAL_CLOCKS_CHANGE_FIRST_CITY");
                AndroidSystemUtils
                        .reportParam(activity, 114, "");
            } else if (position == 1) {
                requestCode = 2;
                args.putInt("request_type", 6);
                args
                        .putString(
                                "request_description",
                                "HWDESKCLOCK_DUAL_CLOCKS_CHANGE_SECOND_CITY");
                AndroidSystemUtils
                        .reportParam(activity, 115, "");
            } else if (position == 2) {
                requestCode = 3;
                args.putInt(
                        "request_type", 10);
                args
                        .putString(
                                "request_description",
                                "HWDESKCLOCK_DUAL_CLOCKS_CHANGE_THIRD_CITY");
                AndroidSystemUtils
                        .reportParam(activity, 116, "");
            } else {
                requestCode = 0;
                Logger.error("FaCityManagerActivity", "do nothing.");
            }
        } else {
            args.putStringArrayList("excluded_unique_ids", activity.excludedIds);
            requestCode = 0;
            args.putInt("request_type", 11);
            args.putString(
                    "request_description", "HWDESKCLOCK_CHANGE_CITY");
            AndroidSystemUtils
                    .reportParam(activity, 113, "");
        }
        // requestCode tells onActivityResult which row, or the whole list, to replace.
        CityPickerLauncher.launchPicker(activity, requestCode, args);
    }

    /**
     * Called after the move, so cities already has the new order. Moving up announces the city now
     * below; moving down announces the city now above. Example: from 2 to 0 names cities[1]. The
     * sort screen of the world clock announces its moves here too.
     */
    public static void showMoveToast(Context activity, List<City> cities, int from, int to) {
        if (from < 0 || to < 0) {
            return;
        }
        String announcement = null;
        City lastCity = null;
        City nextCity = null;
        // Neighbours are read around the new index. At index 0 there is no city above, so a
        // downward move that ends there announces nothing.
        if (to >= 1) {
            lastCity = cities.get(to - 1);
        }
        if (to < cities.size() - 1) {
            nextCity = cities.get(to + 1);
        }
        // from equal to to counts as a downward move and names the city above, if there is one.
        boolean moveUp = from > to;
        if (nextCity != null && moveUp) {
            announcement = String.format(Locale.ROOT, activity.getString(
                    R.string.world_clock_item_move_obove), nextCity.getDisplayName());
        }
        if (lastCity != null && !moveUp) {
            announcement = String.format(Locale.ROOT, activity.getString(
                    R.string.world_clock_item_move_below), lastCity.getDisplayName());
        }
        // Null when the neighbour needed for the move's direction does not exist.
        if (announcement != null) {
            ClockUtils.sendAccessibilityAnnouncement(activity, announcement, 0);
        }
    }

    /**
     * Moves the entry the same way in both lists so they stay aligned. Example: from 0 to 2 on [A,
     * B, C] removes A, leaving [B, C], then inserts it at 2 to give [B, C, A]. ItemTouchHelper
     * calls this whenever the dragged row passes another row.
     */
    static boolean onItemMove(FaCityManagerActivity activity, RecyclerView.ViewHolder
            source, RecyclerView.ViewHolder target) {
        if (source == null || target == null || activity.adapter == null) {
            return false;
        }
        CityListAdapter listAdapter = activity.adapter;
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (listAdapter.activity.cities != null) {
            listAdapter.activity.cities.add(to, listAdapter.activity.cities.remove(from));
            listAdapter.activity.excludedIds.add(to, listAdapter.activity.excludedIds.remove(from));
            if (ClockUtils.isTalkBackEnabled(listAdapter.activity)) {
                showMoveToast(listAdapter.activity, listAdapter.activity.cities, from, to);
            }
            // A drag counts as an edit, so the new order is pushed on exit.
            listAdapter.activity.changed = true;
            listAdapter.notifyItemMoved(from, to);
        }
        if (target instanceof CityViewHolder) {
            // Makes the target row's divider visible if its adapter position reads 1.
            if (target.getAdapterPosition() == 1) {
                ((CityViewHolder) target).getDivider().setVisibility(View.VISIBLE);
            }
        }
        // Returns true even when the list is null, so ItemTouchHelper still treats the move as
        // done.
        return true;
    }

    /**
     * Drag start asks for elevation and return to idle asks for none. Swipe states leave the flag
     * alone, and setupItemTouch passes 0 swipe directions anyway.
     */
    static void onDragStateChanged(FaCityManagerActivity activity, int state) {
        if (state == ItemTouchHelper.ACTION_STATE_DRAG) {
            activity.elevateState = 1;
        }
        if (state == ItemTouchHelper.ACTION_STATE_IDLE) {
            activity.elevateState = 0;
        }
    }

    /**
     * Pushes pending edits when system dialogs close because of the home key or recent apps, since
     * onBackPressed does not run on those exits. A missing reason or any other reason does
     * nothing.
     */
    static void handleCloseDialog(FaCityManagerActivity activity, Intent intent) {
        String reason = AppUtils.getStringExtra(intent, "reason");
        if (reason != null) {
            Logger.debug("FaCityManagerActivity", "reason:" + reason);
            if (reason.equals("recentapps") || reason
                    .equals("homekey")) {
                activity.pushFormUpdate();
            } else {
                Logger.debug("FaCityManagerActivity", "do nothing.");
            }
        }
    }
}
