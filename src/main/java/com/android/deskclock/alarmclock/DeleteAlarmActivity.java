/*
 * Shows the user's alarms in a checkable list and deletes the ones the user picks. onCreate reads
 * alarms from the provider cursor into alarmList and records each alarm id's checked state in
 * checkedData. The menu drives the rest: select-all rewrites checkedData and the list's checks,
 * and delete opens a confirmation dialog. The static handleDeleteAllEvent removes checked alarms
 * from both collections and from the provider, then either animates the rows away or finishes when
 * nothing is left. On configuration change the layout is re-inflated and rebound to the same
 * alarmList and checkedData, so the selection survives rotation.
 */
package com.android.deskclock.alarmclock;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.android.deskclock.DeskClockApplication;
import com.android.util.AndroidSystemUtils;
import com.android.util.AppUtils;
import com.android.util.DialogConfig;
import com.android.util.Logger;
import com.android.util.UIUtils;
import com.huawei.deskclock.R;
import com.huawei.deskclock.ui.NotchAdapterActivity;
import com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.huawei.uikit.hwscrollbarview.widget.HwScrollbarHelper;
import com.huawei.uikit.phone.hwscrollbarview.widget.HwScrollbarView;

import huawei.android.widget.ActionBarEx;
import huawei.android.widget.HwToolbar;
import huawei.android.widget.ListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeleteAlarmActivity extends NotchAdapterActivity {
    private static final String TAG = "DeleteAlarmActivity";
    /**
     * Alarms currently shown, in cursor order; the adapter is built on this list, and deletes
     * remove entries from it in place.
     */
    List<Alarm> alarmList;
    AlarmListAdapter adapter;
    /**
     * Maps alarm id to its checked flag, with one entry per listed alarm; entries for deleted
     * alarms are removed, so every check runs only over alarms still listed.
     */
    SparseBooleanArray checkedData;
    /**
     * True while no delete is running its animation or finish step; handleDeleteAllEvent clears it
     * and checks it before starting another.
     */
    boolean animationPending = true;
    private View.OnClickListener navigationClickListener = new DeleteAlarmClickListener2(this);
    private ListView.DeleteAnimatorCallback deleteAnimatorCallback;
    private ListView alarmListView;
    /**
     * Kept across re-inflation so bindAlarmList can reuse the same footer instead of inflating a
     * new one each time.
     */
    private View footerView;
    private AlertDialog deleteDialog;
    private HwToolbar toolbar;
    private View mainLayout;
    private HwScrollbarView scrollbarView;

    /**
     * Adds the left and right safe insets to the view's current padding, unless the activity is in
     * landscape-notch mode; each call adds them on top of whatever padding is already there.
     */
    static void adjustSafeInsetPadding(DeleteAlarmActivity activity, View view, Context context) {
        if (view == null || context == null) {
            Logger.error(TAG, "view or context can't be null");
            return;
        }
        if (!activity.isLandscapeNotch) {
            Rect rect = AppUtils.getSafeInsets();
            view.setPadding(view.getPaddingLeft() + rect.left, view.getPaddingTop(),
                    view.getPaddingRight() + rect.right, view.getPaddingBottom());
        }
    }

    /**
     * Centers content in a type-3 column on tablets, unfolded devices or portrait notch; for
     * example, with a width of 1600 px and a suggested width of 1000 px, each side gets 300 px,
     * and top padding becomes 0.
     */
    static void adjustColumnPadding(DeleteAlarmActivity activity, View view, Context context) {
        if (AppUtils.isTabletDevice() || AppUtils.isFoldExpanded() || activity.isPortraitNotch) {
            HwColumnSystem columnSystem = new HwColumnSystem(context);
            columnSystem.setColumnType(3);
            int suggestWidth = columnSystem.getSuggestWidth();
            // Center the content within the suggested column width
            int horizontalPadding = (context.getResources().getDisplayMetrics().widthPixels - suggestWidth) / 2;
            view.setPadding(horizontalPadding, 0, horizontalPadding, view.getPaddingBottom());
        }
    }

    /**
     * Rebuilds the views for the new layout but does not reload alarms, so alarmList and
     * checkedData keep their contents and bindAlarmList attaches a fresh adapter to them.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        Logger.debug(TAG, "onConfigurationChanged");
        updateNotchFlags();
        int layoutId;
        // The plain layout is used only on a phone that is not unfolded and has no portrait notch,
        // the same case adjustColumnPadding skips.
        if (!AppUtils.isTabletDevice() && !AppUtils.isFoldExpanded() && !isPortraitNotch) {
            layoutId = R.layout.delete_alarm;
        } else {
            layoutId = R.layout.column_delete_alarm;
        }
        setContentView(layoutId);
        initViews();
        setBackgroundColor();
        applyNavigationBarColor();
        enableCutoutLayout();
        fitDisplaySafeInsets();
        AppUtils.initActivityWindow(this);
        bindAlarmList();
        // The toolbar is a new view after setContentView, so its title is set again from the kept
        // selection.
        updateTitleString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, " onCreate");
        DeskClockApplication.getInstance().setWindowFlagEnabled(true, this);
        updateNotchFlags();
        int layoutId;
        if (!AppUtils.isTabletDevice() && !AppUtils.isFoldExpanded() && !isPortraitNotch) {
            layoutId = R.layout.delete_alarm;
        } else {
            layoutId = R.layout.column_delete_alarm;
        }
        setContentView(layoutId);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The status bar starts transparent; initViews then gives it the toolbar's color when the
        // toolbar background is a plain color.
        window.setStatusBarColor(Color.TRANSPARENT);

        initViews();
        setBackgroundColor();
        applyNavigationBarColor();
        enableCutoutLayout();
        alarmList = new ArrayList<>(4);
        checkedData = new SparseBooleanArray();
        // Id of the alarm to preselect, or -1 when the intent carries no such extra.
        int selectAlarmId = AppUtils.getIntExtra(getIntent(), "pressed_alarm_id", -1);
        Cursor alarmCursor = Alarms.getAlarmsCursor(DeskClockApplication.getInstance().getContentResolver());
        if (alarmCursor != null) {
            while (alarmCursor.moveToNext()) {
                Alarm alarm = new Alarm(alarmCursor);
                // Alarms whose queryType is 1 go into neither alarmList nor checkedData, so they
                // are never shown or deleted here.
                if (alarm.queryType() != 1) {
                    alarmList.add(alarm);
                    if (selectAlarmId == alarm.getId()) {
                        checkedData.put(alarm.getId(), true);
                    } else {
                        checkedData.put(alarm.getId(), false);
                    }
                }
            }
            alarmCursor.close();
        }
        bindAlarmList();
        fitDisplaySafeInsets();
        AppUtils.initActivityWindow(this);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_delete:
                String deleteMessage;
                // The message depends on the count: exactly one checked uses the single text, even
                // when it is the only alarm; all checked uses the delete-all text; otherwise, for
                // example with 3 checked, the plural text gets 3.
                int itemCount = getCheckedCount();
                if (itemCount == 1) {
                    deleteMessage = getString(R.string.delete_alarm_confirm);
                } else if (isAllSelected()) {
                    deleteMessage = getString(R.string.delete_all_alarms_confirm);
                } else {
                    deleteMessage = getResources().getQuantityString(R.plurals.delete_alarms_msg, itemCount, itemCount);
                }
                // With nothing checked no dialog is shown; onPrepareOptionsMenu also disables this
                // item in that case.
                if (!hasAnySelected()) {
                    Logger.error(TAG, "showDeleteDialog -> is not AnyOne Selected");
                    break;
                }
                // Kept in a field so onDestroy can dismiss it if the activity ends while it is
                // showing.
                deleteDialog = UIUtils.createAlertDialog(this, new DialogConfig(deleteMessage,
                        R.string.delete, android.R.string.cancel), new DeleteAlarmConfirmCallback(this),
                        1);
                if (deleteDialog != null) {
                    deleteDialog.show();
                }
                break;
            case R.id.item_select:
                // Whether to select or clear everything is read from the item's current title,
                // which onPrepareOptionsMenu sets from isAllSelected.
                boolean isAll = getResources().getString(R.string.list_select_all)
                        .equals(item.getTitle().toString());
                handleSelectAllEvent(isAll);
                // Re-runs onPrepareOptionsMenu so the select item flips its title and icon and the
                // delete item's enabled state follows.
                invalidateOptionsMenu();
                break;
            default:
                break;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    private void initViews() {
        applyToolbarMargin();
        mainLayout = findViewById(R.id.delete_layout_main);
        alarmListView = findViewById(R.id.delete_list);
        scrollbarView = findViewById(R.id.scrollbar);
        if (scrollbarView != null) {
            Rect rect = AppUtils.getSafeInsets();
            ViewGroup.LayoutParams layoutParams = scrollbarView.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams scrollbarViewLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
                // The scrollbar's end margin grows by the left safe inset on top of its layout
                // value.
                scrollbarViewLayoutParams.setMarginEnd(scrollbarViewLayoutParams.getMarginEnd() + rect.left);
                scrollbarView.setLayoutParams(scrollbarViewLayoutParams);
            }
        }
        HwScrollbarHelper.bindListView(alarmListView, scrollbarView);
        toolbar = findViewById(R.id.hwtoolbar);
        setActionBar(toolbar);
        // Reads the toolbar color so the status bar can match it; for any drawable other than a
        // ColorDrawable the status bar stays as it was.
        Drawable drawable = toolbar.getBackground().mutate();
        ColorDrawable colorDrawable = null;
        if (drawable instanceof ColorDrawable) {
            colorDrawable = (ColorDrawable) drawable;
        }
        if (colorDrawable != null) {
            int colorDrawableColor = colorDrawable.getColor();
            getWindow().setStatusBarColor(colorDrawableColor);
        }
        ActionBarEx.setStartIcon(getActionBar(), toolbar, true, null, navigationClickListener);
        alarmListView.setOverscrollFooter(new ColorDrawable(Color.TRANSPARENT));
        alarmListView.setOverscrollHeader(new ColorDrawable(Color.TRANSPARENT));
        Rect rect = AppUtils.getSafeInsets();
        // Safe-inset padding goes on the list only for phones outside landscape-notch mode; other
        // devices get their spacing from the column layout.
        if (!isLandscapeNotch && !AppUtils.isFoldExpanded() && !AppUtils.isTabletDevice()) {
            alarmListView.setPadding(rect.left, 0, rect.right, 0);
        }
    }

    /**
     * Deletes every checked alarm; static and given the activity so callbacks outside the activity
     * can invoke it.
     */
    static void handleDeleteAllEvent(DeleteAlarmActivity activity) {
        if (activity.alarmList == null) {
            Logger.error(TAG, "handleDeleteAllEvent -> mAlarmList is null");
            return;
        }
        if (activity.adapter == null) {
            Logger.error(TAG, "handleDeleteAllEvent -> mAdapter is null");
            return;
        }
        if (activity.checkedData == null) {
            Logger.error(TAG, "handleDeleteAllEvent -> mCheckedData is empty");
            return;
        }
        AndroidSystemUtils.reportParam(activity, 30, "");
        ArrayList<Alarm> mDeletingAlarms = new ArrayList<>(4);
        ArrayList<Alarm> mDeleteDisappearAlarms = new ArrayList<>(4);
        // An explicit iterator lets checked alarms be removed from alarmList during the scan.
        Iterator<Alarm> alarmIterator = activity.alarmList.iterator();
        while (alarmIterator.hasNext()) {
            Alarm itemData = alarmIterator.next();
            // Ids missing from checkedData read as false, so they are kept.
            if (activity.checkedData.get(itemData.getId())) {
                mDeletingAlarms.add(itemData);
                // The list of rows to animate is filled only when delete animation is on, so it is
                // always a subset of the deleting list.
                if (AppUtils.isDeleteAnimationEnabled) {
                    mDeleteDisappearAlarms.add(itemData);
                }
                activity.checkedData.delete(itemData.getId());
                alarmIterator.remove();
            }
        }
        activity.adapter.notifyDataSetChanged();
        // When nothing was checked, the method returns before touching the provider or the menu.
        if (mDeletingAlarms.size() == 0 && mDeleteDisappearAlarms.size() == 0) {
            return;
        }
        // The intent's "count" extra, 0 when absent, is passed through to Alarms.deleteAlarm.
        int alarmCount = AppUtils.getIntExtra(activity.getIntent(),
                "count", 0);
        Alarms.deleteAlarm(DeskClockApplication.getInstance(), mDeletingAlarms, alarmCount);
        // Deleted ids were removed from checkedData and the remaining ones are unchecked, so the
        // title shows the no-selection text.
        activity.updateTitleString();
        // animationPending is cleared while one delete runs its animation or finish step and the
        // menu refresh below. The animation's end sets it back; without the animation it is set
        // back here, so later deletes reach these steps too.
        if (!activity.animationPending) {
            return;
        }
        activity.animationPending = false;
        // The animator receives only the removed alarms, and a single callback is created once and
        // reused for later deletes.
        if (AppUtils.isDeleteAnimationEnabled) {
            if (activity.deleteAnimatorCallback == null) {
                activity.deleteAnimatorCallback = new DeleteAlarmCallback(activity);
            }
            activity.alarmListView.deleteItemsWithAnimator(mDeleteDisappearAlarms, activity.deleteAnimatorCallback);
        } else {
            activity.adapter.notifyDataSetChanged();
            // Without animation, an empty list ends the activity right away.
            if (activity.adapter.getCount() == 0) {
                Logger.error(TAG, "handleDeleteAllEvent -> mAdapter is empty");
                activity.finish();
            }
            activity.animationPending = true;
        }
        // Refreshes the menu; with nothing checked now, the delete item becomes disabled.
        activity.invalidateOptionsMenu();
    }

    /**
     * Counts entries whose flag is true; for example, {5: true, 7: false, 9: true} gives 2, and a
     * null map gives 0.
     */
    private int getCheckedCount() {
        if (checkedData == null) {
            return 0;
        }
        int count = 0;
        int length = checkedData.size();
        for (int index = 0; index < length; index++) {
            boolean isChecked = checkedData.get(checkedData.keyAt(index));
            if (isChecked) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Widens the toolbar's RelativeLayout parent by the left and right safe insets; nothing
     * changes in landscape-notch mode or if the parent is some other layout.
     */
    private void fitDisplaySafeInsets() {
        if (isLandscapeNotch) {
            return;
        }
        if (toolbar == null) {
            Logger.error(TAG, "fitDisplaySafeInsets" + "  DeleteAlarmActivity page-> mToolbar is null");
            return;
        }
        Rect rect = AppUtils.getSafeInsets();
        if (toolbar.getParent() instanceof RelativeLayout) {
            RelativeLayout toolbarParent = (RelativeLayout) toolbar.getParent();
            toolbarParent.setPadding(toolbarParent.getPaddingLeft() + rect.left,
                    toolbarParent.getPaddingTop(), toolbarParent.getPaddingRight() + rect.right,
                    toolbarParent.getPaddingBottom());
        }

    }

    private void bindAlarmList() {
        // The split toolbar is used unless in landscape-notch mode, and the footer below follows
        // the same choice.
        boolean isSplit = !isLandscapeNotch;
        ActionBarEx.setDynamicSplitToolbar(toolbar, isSplit);
        invalidateOptionsMenu();
        if (alarmListView == null) {
            Logger.info(TAG, "onConfigurationChanged -> mAlarmListView is null");
            return;
        }
        // A new adapter is built on each call, but it wraps the same alarmList, so checks and
        // deletions carry over.
        adapter = new AlarmListAdapter(this, this,
                R.layout.delete_alarm_list, alarmList);
        // The footer survives re-inflation and is reused unless a previous list view still holds
        // it; it is added only in split-toolbar mode and removed otherwise.
        if (footerView == null
                || (footerView.getParent() != null && footerView.getParent() != alarmListView)) {
            footerView = LayoutInflater.from(this).inflate(R.layout.list_footer_view,
                    alarmListView, false);
        }
        footerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        if (isSplit) {
            alarmListView.addFooterView(footerView, null, false);
        } else {
            alarmListView.removeFooterView(footerView);
        }
        alarmListView.setAdapter(adapter);
        // Scrolls to the position passed in the intent, or -1 when the intent has none.
        int alarmSelectPos = AppUtils.getIntExtra(getIntent(), "pressed_alarm_position", -1);
        alarmListView.setSelection(alarmSelectPos);
        adapter.notifyDataSetChanged();
    }

    /**
     * True when no entry is false, so an empty map also counts as all selected; null gives false.
     */
    private boolean isAllSelected() {
        if (checkedData == null) {
            Logger.error(TAG, "isAllSelected -> mCheckedData is null");
            return false;
        }

        int length = checkedData.size();
        for (int index = 0; index < length; index++) {
            boolean isChecked = checkedData.get(checkedData.keyAt(index));
            if (!isChecked) {
                return false;
            }
        }

        return true;
    }

    /**
     * True as soon as one entry is checked; false for an empty or null map.
     */
    private boolean hasAnySelected() {
        if (checkedData == null) {
            Logger.error(TAG, "isAllSelected -> mCheckedData is null");
            return false;
        }

        int length = checkedData.size();
        for (int index = 0; index < length; index++) {
            boolean isChecked = checkedData.get(checkedData.keyAt(index));
            if (isChecked) {
                return true;
            }
        }

        return false;
    }

    private void setBackgroundColor() {
        ActionBarEx.setSplitBackgroundDrawable(toolbar,
                new ColorDrawable(getResources().getColor(R.color.emui_toolbar_subbg)));
    }

    /**
     * In landscape-notch mode the navigation bar takes the page background color; otherwise it
     * matches the split toolbar's background.
     */
    private void applyNavigationBarColor() {
        int navBarColor = getColor(R.color.emui_toolbar_subbg);
        navBarColor = isLandscapeNotch
                ?
                getResources().getColor(R.color.color_background, getTheme())
                : navBarColor;
        Window window = getWindow();
        window.setNavigationBarColor(navBarColor);
    }

    /**
     * Clears checkedData and writes one entry per listed alarm, so ids that are no longer listed
     * disappear too; list positions are used for setItemChecked because they match alarmList
     * indexes.
     */
    void handleSelectAllEvent(boolean selectAll) {
        if (alarmList == null) {
            Logger.error(TAG, "handleSelectAllEvent -> mAlarmList is null");
            return;
        }
        if (adapter == null) {
            Logger.error(TAG, "handleSelectAllEvent -> mAdapter is null");
            return;
        }
        if (checkedData == null) {
            checkedData = new SparseBooleanArray();
        }
        int listLength = alarmList.size();
        checkedData.clear();
        for (int index = 0; index < listLength; index++) {
            Alarm alarm = alarmList.get(index);
            checkedData.put(alarm.getId(), selectAll);
            alarmListView.setItemChecked(index, selectAll);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * No checked alarms gives the "none" title; otherwise, for example with 2 checked, the plural
     * title is filled with 2.
     */
    final void updateTitleString() {
        if (toolbar == null) {
            Logger.error(TAG, "updateTitleString -> hwToolbar is null");
            return;
        }
        int checkedCount = getCheckedCount();
        if (checkedCount == 0) {
            toolbar.setTitle(getString(R.string.list_select_title_none));
        } else {
            toolbar.setTitle(getResources().getQuantityString(R.plurals.list_select_title,
                    checkedCount, checkedCount));
        }
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public View getLayoutViewGroup2() {
        // Returns the root layout found in initViews, which is looked up again after each
        // re-inflation.
        return mainLayout;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The activity closes with a fade instead of the default transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_list_delete, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and the animator callback released so neither outlives the
        // activity.
        AndroidSystemUtils.fixInputMethodLeak(this);
        if (alarmList != null) {
            alarmList.clear();
        }
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        deleteAnimatorCallback = null;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // A null menu is accepted without changes.
        if (menu == null) {
            return true;
        }
        MenuItem itemSelect = menu.findItem(R.id.item_select);
        MenuItem itemDelete = menu.findItem(R.id.item_delete);
        if (itemSelect == null || itemDelete == null) {
            Logger.error(TAG, "onPrepareOptionsMenu -> itemSelect | itemDelete is null");
            return super.onPrepareOptionsMenu(menu);
        }
        // The title and icon chosen here are what onMenuItemSelected reads back to decide between
        // select-all and clear-all.
        boolean isSelectedAll = isAllSelected();
        if (isSelectedAll) {
            itemSelect.setTitle(R.string.list_unselect_all);
            itemSelect.setIcon(R.drawable.ic_unselect_all);

        } else {
            itemSelect.setTitle(R.string.list_select_all);
            itemSelect.setIcon(R.drawable.ic_select_all);
        }
        itemSelect.setChecked(isSelectedAll);
        itemDelete.setEnabled(hasAnySelected());
        int showAsAction = MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT;
        // In landscape-notch mode the items show as icons only, without text.
        showAsAction = isLandscapeNotch ? MenuItem.SHOW_AS_ACTION_ALWAYS : showAsAction;
        itemSelect.setShowAsActionFlags(showAsAction);
        itemDelete.setShowAsActionFlags(showAsAction);

        return super.onPrepareOptionsMenu(menu);
    }
}
