package com.android.deskclock.alarmclock;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.android.deskclock.AlarmViewHolder;
import com.android.deskclock.BackgroundExecutor;
import com.android.deskclock.DigitalClock;
import com.android.util.AppUtils;
import com.android.util.ClockUtils;
import com.android.util.Logger;
import com.huawei.deskclock.R;

import huawei.android.widget.BaseSwipeAdapter;
import huawei.android.widget.SwipeLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The rows of the alarm tab. Tapping a card opens the editor and a long press the delete screen;
 * the switch turns the alarm on or off, and swiping a row reveals its delete button.
 */
public class AlarmSwipeAdapter extends BaseSwipeAdapter {
    private static final String TAG = "AlarmSwipeAdapter";
    private static final float DISABLED_ALPHA = 0.6f;

    private final AlarmClock alarmClock;
    private final List<Alarm> alarms = new ArrayList<>();
    private final List<Alarm> deleteItems = new ArrayList<>();
    /** A multi-window smaller than most of the screen gets narrower side margins. */
    private final boolean compact;
    private boolean deleteFlag;

    AlarmSwipeAdapter(AlarmClock alarmClock, List<Alarm> alarms, boolean inMultiWindow, boolean lessThanMostScreen) {
        this.alarmClock = alarmClock;
        this.compact = inMultiWindow && lessThanMostScreen;
        updateData(alarms);
    }

    /** Shows the given alarms (none for null); any swipe delete is then done. */
    public void updateData(List<Alarm> list) {
        alarms.clear();
        if (list != null) {
            alarms.addAll(list);
        }
        deleteFlag = false;
        deleteItems.clear();
        notifyDataSetChanged();
    }

    /** Whether a swipe delete is waiting for the list to drop its rows. */
    public boolean getDeleteFlag() {
        return deleteFlag;
    }

    /** Clearing the flag ends the delete: the deleted alarms leave the rows. */
    public void setDeleteFlag(boolean flag) {
        deleteFlag = flag;
        if (!flag) {
            alarms.removeAll(deleteItems);
            deleteItems.clear();
        }
    }

    public List<Alarm> getDeletItems() {
        return deleteItems;
    }

    /** Closes every row that is swiped open. */
    public void closeSlideView(boolean smooth) {
        ViewGroup list = alarmClock.mAlarmsList;
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof SwipeLayout && ((SwipeLayout) child).getOpenStatus() != SwipeLayout.Status.Close) {
                ((SwipeLayout) child).close(smooth);
            }
        }
    }

    @Override
    public int getCount() {
        return alarms.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < alarms.size() ? alarms.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position >= 0 && position < alarms.size() ? alarms.get(position).getId() : -1;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alarm_list_item, parent, false);
        AlarmViewHolder holder = new AlarmViewHolder();
        holder.setDigitalClock((DigitalClock) view.findViewById(R.id.digitalClock));
        holder.setDaysOfWeek((DayOfWeekLayout) view.findViewById(R.id.daysOfWeek));
        view.setTag(holder);
        SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
        swipeLayout.setSwipeMode(SwipeLayout.SwipeMode.ACTION);
        swipeLayout.setClickToClose(true);
        swipeLayout.addDrag(AppUtils.isRtl() ? SwipeLayout.DragEdge.Left : SwipeLayout.DragEdge.Right,
                swipeLayout.findViewById(R.id.swipe_delete));
        if (compact) {
            int margin = parent.getResources().getDimensionPixelSize(R.dimen.dimen_12dp);
            view.setPaddingRelative(margin, view.getPaddingTop(), margin, view.getPaddingBottom());
        }
        return view;
    }

    @Override
    public void fillValues(int position, View view) {
        Alarm alarm = alarms.get(position);
        AlarmViewHolder holder = (AlarmViewHolder) view.getTag();
        SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
        // A recycled row may still be swiped open from the alarm it showed before.
        swipeLayout.close(false, false);
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, alarm.getHour());
        time.set(Calendar.MINUTE, alarm.getMinutes());
        holder.getDigitalClock().updateTime(time);
        holder.getDaysOfWeek().bindAlarm(alarm);
        // A snoozed alarm still counts as on, as in the delete screen.
        SharedPreferences prefs = AppUtils.getSharedPreferences(view.getContext(), "AlarmClock", 0);
        boolean enabled = alarm.isEnabled() || Alarms.hasAlarmBeenSnoozed(prefs, alarm.getId());
        setRowEnabled(holder, enabled);
        Switch alarmSwitch = (Switch) view.findViewById(R.id.alarm_switch);
        // The old listener goes first, so binding the state does not toggle the alarm.
        alarmSwitch.setOnCheckedChangeListener(null);
        alarmSwitch.setChecked(enabled);
        alarmSwitch.setOnCheckedChangeListener((button, checked) -> {
            Logger.info(TAG, "alarm " + alarm.getId() + " enabled = " + checked);
            setRowEnabled(holder, checked);
            BackgroundExecutor.execute(() -> ClockUtils.setAlarmEnabled(checked, alarm));
        });
        view.findViewById(R.id.switch_layout).setOnClickListener(new SwitchToggleListener(alarmSwitch));
        View card = view.findViewById(R.id.card_view);
        card.setOnClickListener(v -> alarmClock.clickCardView(view, position));
        card.setOnLongClickListener(new CardLongClickListener(alarmClock, position));
        view.findViewById(R.id.swipe_delete).setOnClickListener(v -> delete(alarm, swipeLayout));
    }

    private static void setRowEnabled(AlarmViewHolder holder, boolean enabled) {
        holder.getDigitalClock().setAlpha(enabled ? 1.0f : DISABLED_ALPHA);
        holder.getDaysOfWeek().setAlpha(enabled ? 1.0f : DISABLED_ALPHA);
    }

    /** The row closes and the alarm is deleted; the list drops it when the provider reloads. */
    private void delete(Alarm alarm, SwipeLayout swipeLayout) {
        Logger.info(TAG, "swipe delete alarm " + alarm.getId());
        deleteFlag = true;
        deleteItems.add(alarm);
        swipeLayout.post(new SwipeCloseTask(swipeLayout));
        BackgroundExecutor.execute(new AlarmDeleteTask(alarm));
    }
}
