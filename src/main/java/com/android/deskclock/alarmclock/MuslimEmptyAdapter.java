/*
 * Supplies one disabled row shown when there are no alarms, choosing the Muslim or normal layout
 * from MuslimPanel.alarmType. getView sets colors, visibility and start padding; above font scale
 * 1.45 it shows the text at once, otherwise it registers an AdapterLayoutListener that later calls
 * fitHeight. fitHeight stretches the row from its own top to the anchor view given by setAnchor,
 * so setAnchor must be called before the row is laid out for any sizing to happen.
 */
package com.android.deskclock.alarmclock;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.util.AppUtils;
import com.huawei.deskclock.R;

public class MuslimEmptyAdapter extends BaseAdapter {
    private AlarmClock alarmClock;
    private View anchorView;
    /**
     * Last non-zero height measured for muslimLayout; zero until fitHeight measures one, then used
     * as the row's minimum height and to skip the location-off coloring in getView.
     */
    private int cachedHeight;
    private Context context;
    private LayoutInflater inflater;
    private TextView muslimNoAlarmText;
    private RelativeLayout muslimLayout;
    /**
     * Subtracted from parentLayout's height in fitHeight to get the amount removed in full-screen
     * mode.
     */
    private int offset;
    private RelativeLayout parentLayout;
    private TextView noAlarmText;

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every position is disabled, so the placeholder row cannot be clicked or selected.
        return false;
    }

    public MuslimEmptyAdapter(AlarmClock alarmClock) {
        this.context = alarmClock.getActivity();
        this.inflater = LayoutInflater.from(this.context);
        this.alarmClock = alarmClock;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated fresh on each call, so the text and layout fields always point at the latest
        // row.
        if (MuslimPanel.alarmType == 1) {
            convertView = this.inflater.inflate(R.layout.muslim_no_alarm_lyt, null);
        } else {
            convertView = this.inflater.inflate(R.layout.normal_no_alarm_layout, null);
        }
        convertView.setEnabled(false);
        this.noAlarmText = (TextView) convertView.findViewById(R.id.no_alarm);
        this.muslimNoAlarmText = (TextView) convertView.findViewById(R.id.muslim_no_alarm);
        this.muslimLayout = (RelativeLayout) convertView.findViewById(R.id.muslim_no_alarm_layout);
        if (this.muslimLayout != null) {
            // This applies only while no height has been cached and location is off. Both texts
            // then take the main background color and the layout is made visible.
            if (this.cachedHeight == 0 && !MuslimUtils.isLocationEnabled(this.context)) {
                int col = this.context.getResources().getColor(R.color.main_background_color);
                this.noAlarmText.setTextColor(col);
                this.muslimNoAlarmText.setTextColor(col);
                this.muslimLayout.setVisibility(View.VISIBLE);
            }
        }
        // Start padding defaults to the card-start dimension, becomes 48dp on large screens, and
        // is replaced by the column offset on phone or fold layouts.
        int paddingStart = (int) this.context.getResources().getDimension(R.dimen.emui_dimens_card_start);
        if (AppUtils.isLargeScreen(this.context)) {
            paddingStart = (int) this.context.getResources().getDimension(R.dimen.dimen_48dp);
        }
        View childView = convertView.findViewById(R.id.no_alarm_parent);
        // Phone and fold layouts pad the whole row on both sides; other layouts pad only the inner
        // child, on the right in RTL and on the left otherwise.
        if (AppUtils.isPhoneLayout() || AppUtils.isFoldScreen()) {
            paddingStart = MuslimUtils.getColumnOffset(this.context);
            convertView.setPadding(paddingStart, 0, paddingStart, convertView.getPaddingBottom());
        } else if (AppUtils.isRtlLayout()) {
            childView.setPadding(0, 0, paddingStart, convertView.getPaddingBottom());
        } else {
            childView.setPadding(paddingStart, 0, 0, convertView.getPaddingBottom());
        }
        // Above font scale 1.45 the deferred fit is skipped and the text is shown at once in the
        // tertiary text color.
        if (AppUtils.getFontScale(this.context) > 1.45F) {
            this.noAlarmText.setVisibility(View.VISIBLE);
            if (this.muslimLayout != null) {
                TypedValue typedValue = new TypedValue();
                if (this.context.getTheme().resolveAttribute(android.R.attr.textColorTertiary, typedValue, true)) {
                    int color = this.context.getResources().getColor(typedValue.resourceId);
                    this.noAlarmText.setTextColor(color);
                    this.muslimNoAlarmText.setTextColor(color);
                }
                this.muslimLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Otherwise sizing waits for the child's first layout, when its on-screen position is
            // known.
            childView.getViewTreeObserver().addOnGlobalLayoutListener(new AdapterLayoutListener(this, childView));
        }
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    static void fitHeight(MuslimEmptyAdapter emptyAdapter, View childView) {
        // Without an anchor from setAnchor, or without a child, nothing changes.
        if (emptyAdapter.anchorView != null && childView != null) {
            ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams rllayoutParams = (RelativeLayout.LayoutParams) layoutParams;
                int[] anchorLocation = new int[2];
                emptyAdapter.anchorView.getLocationOnScreen(anchorLocation);
                int anchorHeight = anchorLocation[1];
                int[] fragmentLocation = new int[2];
                childView.getLocationOnScreen(fragmentLocation);
                // Height runs from the child's top to the anchor's top on screen, e.g. anchor at y
                // 1800 and child at y 600 give 1200 pixels.
                rllayoutParams.height = anchorHeight - fragmentLocation[1];
                boolean isLandscape = AppUtils.isPadLayout(emptyAdapter.context) && !AppUtils.isFoldScreen();
                // The parent-height correction is skipped on pad layouts that are not fold
                // screens, and when no parent layout was set.
                if (!(isLandscape || emptyAdapter.parentLayout == null)) {
                    // Applied only in full-screen mode: with parent height 300 and offset 100, 200
                    // is removed, turning 1200 into 1000.
                    int diff = emptyAdapter.parentLayout.getHeight() - emptyAdapter.offset;
                    if (emptyAdapter.alarmClock.isFullScreen()) {
                        rllayoutParams.height -= diff;
                    }
                }
                emptyAdapter.noAlarmText.setVisibility(View.VISIBLE);
                if (emptyAdapter.muslimLayout != null) {
                    TypedValue typedValue = new TypedValue();
                    if (emptyAdapter.context.getTheme().resolveAttribute(android.R.attr.textColorTertiary, typedValue, true)) {
                        int color = emptyAdapter.context.getResources().getColor(typedValue.resourceId);
                        emptyAdapter.noAlarmText.setTextColor(color);
                        emptyAdapter.muslimNoAlarmText.setTextColor(color);
                    }
                    emptyAdapter.muslimLayout.setVisibility(View.VISIBLE);
                    int muslimLayoutHeight = emptyAdapter.muslimLayout.getHeight();
                    if (muslimLayoutHeight != 0) {
                        emptyAdapter.cachedHeight = muslimLayoutHeight;
                    }
                    // The cached height acts as a floor: a computed 300 with a cached 400 becomes
                    // 400, while 1000 stays 1000.
                    if (emptyAdapter.cachedHeight != 0 && rllayoutParams.height < emptyAdapter.cachedHeight) {
                        rllayoutParams.height = emptyAdapter.cachedHeight;
                    }
                }
                childView.setLayoutParams(rllayoutParams);
            }
        }
    }

    /**
     * Must run before the row's first layout, since fitHeight does nothing without anchorView.
     */
    public void setAnchor(View anchorView, RelativeLayout parentLayout, int offset) {
        this.anchorView = anchorView;
        this.offset = offset;
        this.parentLayout = parentLayout;
    }

    @Override
    public int getCount() {
        // Always one row, the empty-state placeholder.
        return 1;
    }
}
