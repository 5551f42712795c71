/*
 * Builds the alarm editor's dialogs on the SetAlarm owner and reports each choice through the
 * SelectDialogCallBack overload that matches the dialog. The owner receives the open days dialog,
 * the name input view and the modified flag. In the repeat list, custom (type 3) chains into the
 * weekday dialog, and the other types are turned into a day list from a bit mask at once. In the
 * ring-duration list, positions map to minutes through RING_DURATIONS.
 */
package com.android.deskclock.alarmclock;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.widget.EditText;

import com.huawei.deskclock.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;

/**
 * Builds the alarm editor's choice dialogs (name, repeat, repeat days, ring duration) and hands
 * the choice to a SelectDialogCallBack.
 */
public class AlarmSetDialogManager {
    /** Ring durations in minutes, in list order; RingDurationCallback maps the positions back. */
    static final int[] RING_DURATIONS = {1, 5, 10, 15, 20, 30};
    private static final int MAX_NAME_LENGTH = 200;
    /**
     * In milliseconds; the keyboard is opened on a daemon Timer thread once the name dialog is
     * showing.
     */
    private static final long KEYBOARD_DELAY = 200;
    /** The repeat types the repeat list offers; 4 (work days) is set through the holiday switch. */
    private static final int[] REPEAT_TYPES = {0, 1, 2, 3};
    /** Where each repeat type stands in List_alarmsetting_setrepeat. */
    private static final int[] REPEAT_NAME_INDEX = {0, 1, 3, 4, 2};
    /**
     * Bits 0 to 4 are set, which is keys 0 to 4, Monday to Friday, in the days dialog's numbering;
     * 127 sets all seven bits.
     */
    private static final int WEEKDAYS_MASK = 31;
    private static final int EVERY_DAY_MASK = 127;

    /**
     * The name dialog gives a String, the days dialog a SparseBooleanArray, the ring-duration list
     * a position, and fixed repeat types the name, the day list and the type.
     */
    public interface SelectDialogCallBack {
        void confirm(int position);

        void confirm(String value);

        void confirm(SparseBooleanArray checked);

        void confirm(String type, List days, int flag);

        void cancel();
    }

    private final SetAlarm owner;
    private String name;

    AlarmSetDialogManager(SetAlarm owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    /** The name of a repeat type (0 once ... 4 work days) as the repeat list shows it. */
    static String getRepeatTypeAll(Context context, int type) {
        // Example: type 2 maps to index 3 and type 4 to index 2. A type outside 0 to 4 overruns
        // REPEAT_NAME_INDEX and throws.
        return context.getResources().getStringArray(R.array.List_alarmsetting_setrepeat)[REPEAT_NAME_INDEX[type]];
    }

    /** Takes a confirmed name: the label row shows it, or the default label when it is empty. */
    void setName(String name) {
        this.name = name;
        owner.fragment.setLabel(TextUtils.isEmpty(name) ? owner.getString(R.string.default_label) : name);
        setDirty(true);
    }

    void setDirty(boolean dirty) {
        owner.isModified = dirty;
    }

    Dialog showNameDialog(SelectDialogCallBack callBack) {
        EditText input = new EditText(owner);
        input.setSingleLine(true);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_NAME_LENGTH)});
        input.setText(name);
        // Puts the cursor after the existing name, not at its start.
        input.setSelection(input.length());
        owner.inputView = input;
        input.addTextChangedListener(new InputLengthWatcher(owner));
        Dialog dialog = new AlertDialog.Builder(owner).setTitle(R.string.label_title).setView(input)
                .setPositiveButton(android.R.string.ok, (d, which) -> callBack.confirm(input.getText().toString()))
                .setNegativeButton(android.R.string.cancel, new SetAlarmDialogClickListener(owner))
                .show();
        new Timer(true).schedule(new OpenInputMethodTask(owner), KEYBOARD_DELAY);
        return dialog;
    }

    Dialog showRepeatDialog(Alarm alarm, SelectDialogCallBack callBack) {
        String[] items = new String[REPEAT_TYPES.length];
        // Stays -1, so no row is preselected, when the alarm's type is not in the list, as with
        // type 4.
        int checked = -1;
        for (int i = 0; i < items.length; i++) {
            items[i] = getRepeatTypeAll(owner, REPEAT_TYPES[i]);
            if (REPEAT_TYPES[i] == alarm.getDaysOfWeekType()) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(owner).setTitle(R.string.repeat_title)
                .setSingleChoiceItems(items, checked, (d, which) -> {
                    // Dismissed first so that the custom days dialog does not open on top of the
                    // repeat list.
                    d.dismiss();
                    pickRepeat(REPEAT_TYPES[which], alarm, callBack);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Once, Mon to Fri and every day are set at once; custom asks for the days. */
    private void pickRepeat(int type, Alarm alarm, SelectDialogCallBack callBack) {
        if (type == 3) {
            // The stored coded bits preselect the days; the owner keeps the dialog in its dialog
            // field.
            owner.dialog = showDaysDialog(alarm.getDaysOfWeek().getCoded(), callBack);
            return;
        }
        // Example: type 1 gives days 0 to 4, type 2 gives 0 to 6, and type 0 gives an empty list.
        int mask = type == 1 ? WEEKDAYS_MASK : (type == 2 ? EVERY_DAY_MASK : 0);
        List<Integer> days = new ArrayList<>(7);
        for (int day = 0; day < 7; day++) {
            if ((mask & (1 << day)) != 0) {
                days.add(day);
            }
        }
        callBack.confirm(getRepeatTypeAll(owner, type), days, type);
    }

    /** The days from Monday (key 0) to Sunday (key 6); every key is put, checked or not. */
    private Dialog showDaysDialog(int coded, SelectDialogCallBack callBack) {
        String[] weekdays = DateFormatSymbols.getInstance().getWeekdays();
        String[] names = new String[7];
        boolean[] checked = new boolean[7];
        for (int day = 0; day < 7; day++) {
            // getWeekdays is indexed by the Calendar constants, Sunday 1 to Saturday 7. Day 0
            // gives 1 % 7 + 1 = 2, which is Monday; day 6 gives 7 % 7 + 1 = 1, which is Sunday.
            names[day] = weekdays[(day + 1) % 7 + Calendar.SUNDAY];
            checked[day] = (coded & (1 << day)) != 0;
        }
        return new AlertDialog.Builder(owner).setTitle(R.string.repeat_title)
                .setMultiChoiceItems(names, checked, (d, day, isChecked) -> checked[day] = isChecked)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    SparseBooleanArray result = new SparseBooleanArray(7);
                    for (int day = 0; day < 7; day++) {
                        result.put(day, checked[day]);
                    }
                    callBack.confirm(result);
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> callBack.cancel())
                .show();
    }

    Dialog showRingDurationDialog(int minutes, SelectDialogCallBack callBack) {
        String[] items = new String[RING_DURATIONS.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = owner.getResources().getQuantityString(R.plurals.setting_intervals, RING_DURATIONS[i],
                    RING_DURATIONS[i]);
        }
        return new AlertDialog.Builder(owner).setTitle(R.string.ring_duration_title)
                .setSingleChoiceItems(items, Math.max(0, Arrays.binarySearch(RING_DURATIONS, minutes)), (d, which) -> {
                    d.dismiss();
                    // Passes the list position, not minutes; the receiver looks up
                    // RING_DURATIONS[which].
                    callBack.confirm(which);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
