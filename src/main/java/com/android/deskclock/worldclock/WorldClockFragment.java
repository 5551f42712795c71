package com.android.deskclock.worldclock;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import com.android.deskclock.AlarmsMainActivity;
import com.android.deskclock.BaseFragment;
import com.android.deskclock.DigitalClock;
import com.android.util.AppUtils;
import com.android.util.Logger;
import com.huawei.deskclock.R;

import huawei.android.widget.ListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The world clock tab: a header with the local time (a tap swaps it for the date) above one row per
 * saved city, in sort_order, each with the city's time and its difference from the local time.
 * Cities are added through the city picker, deleted from their rows, and sorted on the sort screen
 * that a long press opens.
 */
public class WorldClockFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "WorldClockPage";
    private static final int CITY_QUERY_TOKEN = 20001;
    private static final int REQUEST_SORT_CITY = 1;
    private static final int REQUEST_ADD_CITY = 2;
    private static final long SCROLL_DURATION = 300;

    /** The accessibility delete and its cities; ListDeleteCallback.notifyResult clears them. */
    static boolean isDeleting;
    static List<City> deletingCities = new ArrayList<>();
    /** The swipe and button delete gate and its city; CityAdapter.setCities reopens the gate. */
    static boolean deleteInProgress;
    static List<City> pendingDeletedCities = new ArrayList<>();
    static Rect safeInsets;

    CityAdapter cityAdapter;
    Cursor cityCursor;
    ListView cityListView;
    List<String> cityIds = new ArrayList<>();
    Updater updater = new Updater();
    Handler handler;
    DigitalClock clockView;
    View timeView;
    TextView dateView;
    View headerView;
    ViewTreeObserver preDrawObserver;
    boolean accessibilityVisible;
    long lastFocusTime;
    AccessibilityHelper refreshHandler = new AccessibilityHelper();
    AccessibilityHelper focusHandler = refreshHandler;

    private final Interpolator interpolator = new PathInterpolator(0.2f, 0.0f, 0.2f, 1.0f);
    private CityQueryHandler queryHandler;
    private WorldClockObserver observer;
    private DateChangeReceiver dateChangeReceiver;
    private Runnable clockTick;
    /** The cursor the list was last built from; closed when a newer one replaces it. */
    private Cursor loadedCursor;
    private int lastSortOrder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initScreenOrientationStatus();
        View root = inflater.inflate(R.layout.world_clock, container, false);
        handler = new Handler(Looper.getMainLooper());
        cityListView = root.findViewById(R.id.world_clock_list);
        headerView = inflater.inflate(R.layout.world_clock_header, cityListView, false);
        cityListView.addHeaderView(headerView, null, false);
        clockView = headerView.findViewById(R.id.world_clock_time);
        timeView = clockView;
        dateView = headerView.findViewById(R.id.world_clock_date);
        headerView.setOnClickListener(new HeaderClickListener(this));
        headerView.setAccessibilityDelegate(new AccessibilityVisibilityDelegate(this));
        dateView.setAccessibilityDelegate(new TimeAnnouncementDelegate(this, dateView));
        root.findViewById(R.id.float_add).setOnClickListener(this);
        // The strip of the add button does not pass touches to the list under it.
        root.findViewById(R.id.fab_bottom_layout).setOnTouchListener(TouchConsumer.INSTANCE);
        queryHandler = new CityQueryHandler(this, inflater.getContext().getContentResolver());
        observer = new WorldClockObserver(new WeakReference<>(this), handler);
        dateChangeReceiver = new DateChangeReceiver(new WeakReference<>(this));
        clockTick = new ClockTickRunnable(new WeakReference<>(this), null);
        updateFormatTimeView(clockView, false);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        activity.getContentResolver().registerContentObserver(LocationColumns.LOCATIONS_URI, true, observer);
        activity.registerReceiver(dateChangeReceiver, new IntentFilter(Intent.ACTION_DATE_CHANGED));
        handler.post(clockTick);
        preDrawObserver = headerView.getViewTreeObserver();
        preDrawObserver.addOnPreDrawListener(new WorldClockPreDrawListener(new WeakReference<>(this), null));
        startQuery();
    }

    @Override
    public void onPause() {
        super.onPause();
        Activity activity = getActivity();
        activity.getContentResolver().unregisterContentObserver(observer);
        activity.unregisterReceiver(dateChangeReceiver);
        handler.removeCallbacks(clockTick);
        updater.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        queryHandler.cancelOperation(CITY_QUERY_TOKEN);
        if (loadedCursor != null) {
            loadedCursor.close();
            loadedCursor = null;
        }
        cityCursor = null;
        cityAdapter = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info(TAG, "onActivityResult requestCode = " + requestCode + ", resultCode = " + resultCode);
        if (requestCode == REQUEST_ADD_CITY && resultCode == Activity.RESULT_OK) {
            addCity(AppUtils.getBundleExtra(data));
        } else if (requestCode == REQUEST_SORT_CITY) {
            startQuery();
        }
    }

    /** Saves the picked city after the others; a city already on the page is not added twice. */
    private void addCity(Bundle result) {
        String cityId = AppUtils.getBundleString(result, "unique_id");
        String timeZone = AppUtils.getBundleString(result, "id");
        if (cityId == null || timeZone == null || cityIds.contains(cityId) || getActivity() == null) {
            return;
        }
        cityIds.add(cityId);
        lastSortOrder++;
        ContentValues values = new ContentValues();
        values.put("city_index", cityId);
        values.put("timezone", timeZone);
        values.put("sort_order", lastSortOrder);
        getActivity().getContentResolver().insert(LocationColumns.LOCATIONS_URI, values);
    }

    /** The add button: on the lock screen the keyguard is dismissed first (see onUnlocked). */
    @Override
    public void onClick(View view) {
        Activity activity = getActivity();
        KeyguardManager keyguardManager = activity.getSystemService(KeyguardManager.class);
        if (keyguardManager != null && keyguardManager.isKeyguardLocked()) {
            keyguardManager.requestDismissKeyguard(activity,
                    new AlarmsDismissCallback(this, (AlarmsMainActivity) activity));
        } else {
            launchCityPicker();
        }
    }

    void onUnlocked() {
        launchCityPicker();
    }

    private void launchCityPicker() {
        Bundle args = new Bundle();
        args.putStringArrayList("excluded_unique_ids", new ArrayList<>(cityIds));
        CityPickerLauncher.launchPicker(this, REQUEST_ADD_CITY, args);
    }

    /** A long press on a city opens the sort screen, on the lock screen once the keyguard is gone. */
    static boolean handleLongClick(WorldClockFragment page) {
        Activity activity = page.getActivity();
        if (activity == null) {
            return false;
        }
        KeyguardManager keyguardManager = activity.getSystemService(KeyguardManager.class);
        if (keyguardManager != null && keyguardManager.isKeyguardLocked()) {
            keyguardManager.requestDismissKeyguard(activity, new SortCityDismissCallback(page, activity));
        } else {
            page.startActivityForResult(new Intent(activity, SortCityActivity.class), REQUEST_SORT_CITY);
        }
        return true;
    }

    void startQuery() {
        queryHandler.cancelOperation(CITY_QUERY_TOKEN);
        queryHandler.startQuery(CITY_QUERY_TOKEN, cityIds.size(), LocationColumns.LOCATIONS_URI,
                new String[]{"_id", "city_index", "timezone", "sort_order"}, null, null, "sort_order");
    }

    /**
     * Shows the cities of the cursor. After a delete, the deleted row is first animated out; the
     * list is then rebuilt by ListDeleteCallback.
     */
    void onCitiesLoaded(Cursor cursor, Activity activity, int count) {
        if (loadedCursor != null && loadedCursor != cursor) {
            loadedCursor.close();
        }
        loadedCursor = cursor;
        lastSortOrder = cursor.moveToLast() ? cursor.getInt(cursor.getColumnIndex("sort_order")) : 0;
        List<City> cities = buildCityList(cursor);
        cityIds.clear();
        for (City city : cities) {
            cityIds.add(city.getCityId());
        }
        Logger.d(TAG, "onCitiesLoaded count = " + count);
        if (cityAdapter != null && (deleteInProgress || isDeleting)) {
            List<City> deleted = new ArrayList<>(deleteInProgress ? pendingDeletedCities : deletingCities);
            cityListView.deleteItemsWithAnimator(deleted, new ListDeleteCallback(this));
        } else if (cityAdapter == null) {
            cityAdapter = new CityAdapter(new WeakReference<>(this), cities, mIsInMultiWindowMode, mIsLandScreen);
            cityListView.setAdapter(cityAdapter);
        } else {
            cityAdapter.setCities(cities);
        }
        updater.start();
    }

    List<City> buildCityList(Cursor cursor) {
        List<City> cities = new ArrayList<>();
        if (cursor == null || cursor.isClosed()) {
            return cities;
        }
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            cities.add(new City(getContext(), cursor));
        }
        return cities;
    }

    /** Shows the local time (faded in when animated) and date. */
    void updateFormatTimeView(DigitalClock clock, boolean animate) {
        Calendar now = Calendar.getInstance();
        clock.setAnimationEnabled(animate);
        clock.updateTime(now);
        dateView.setText(DateUtils.formatDateTime(getContext(), now.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY));
    }

    /** A new day: the date and the rows' yesterday/today/tomorrow words change. */
    void onDateChanged() {
        updateFormatTimeView(clockView, false);
        if (cityAdapter != null) {
            cityAdapter.notifyDataSetChanged();
        }
    }

    /** Swaps the local time and date in the header. */
    void onClickHeader() {
        if (timeView.getVisibility() == View.VISIBLE) {
            timeView.startAnimation(createAnimation(true, interpolator, new HideTimeThenShowAnimationListener(this)));
            dateView.startAnimation(createAnimation(false, interpolator, null));
        } else {
            dateView.startAnimation(createAnimation(true, interpolator, new HideDateAnimationListener(this)));
            timeView.startAnimation(createAnimation(false, interpolator, new ShowTimeAnimationListener(this)));
        }
    }

    /** Keeps the list clocks current: the time broadcasts reach every clock of the list while it runs. */
    final class Updater {
        private final AdapterIntentReceiver receiver = new AdapterIntentReceiver(WorldClockFragment.this);
        private Context registeredContext;

        /** Does nothing without cities or when already running. */
        void start() {
            if (registeredContext == null && !cityIds.isEmpty() && getActivity() != null) {
                registeredContext = getActivity();
                IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
                filter.addAction(Intent.ACTION_TIME_CHANGED);
                filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
                registeredContext.registerReceiver(receiver, filter);
            }
        }

        void stop() {
            if (registeredContext != null) {
                registeredContext.unregisterReceiver(receiver);
                registeredContext = null;
            }
        }

        boolean isRunning() {
            return registeredContext != null;
        }
    }

    /** TalkBack upkeep: refreshes the header's content and brings a focused lower row into view. */
    final class AccessibilityHelper {
        void refresh() {
            if (headerView != null) {
                headerView.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
            }
        }

        void onItemFocused() {
            if (cityListView != null && headerView != null) {
                cityListView.smoothScrollBy(headerView.getHeight(), (int) SCROLL_DURATION);
            }
        }
    }
}
