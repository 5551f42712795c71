/*
 * Shows one prayer alarm's name and time, its current ringtone title and a vibration switch. The
 * alarm comes from saved state first and the intent second, and without either the screen closes
 * at once. A ringtone pick returned through onActivityResult and every switch toggle both write
 * through Alarms.updateAlarm, and the object is kept in onSaveInstanceState so a recreated screen
 * shows those changes.
 */
package com.android.deskclock.alarmclock;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Switch;
import android.widget.TextView;

import com.android.deskclock.RingtoneUtils;
import com.android.util.AppUtils;
import com.android.util.Logger;
import com.huawei.deskclock.R;

import java.util.Calendar;

/**
 * A prayer alarm's ring settings, opened from its card in the prayer list (extras
 * intent.extra.alarm and extra_muslim_alarm_position). The prayer's time comes from the location,
 * so only its ringtone and vibration are chosen here; each change is saved at once.
 */
public class SetMuslimAlarmRingActivity extends Activity {
    private static final String TAG = "SetMuslimAlarmRingActivity";
    private static final int REQUEST_RINGTONE = 1;

    private Alarm alarm;
    private TextView ringSummary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the intent, because after a change the intent's copy is older than
        // the saved one.
        alarm = savedInstanceState == null ? null : (Alarm) savedInstanceState.getParcelable("intent.extra.alarm");
        if (alarm == null) {
            alarm = (Alarm) AppUtils.getParcelableExtra(getIntent(), "intent.extra.alarm");
        }
        // Nothing to show without an alarm; the return keeps onCreate from touching views that
        // were never set.
        if (alarm == null) {
            finish();
            return;
        }
        setContentView(R.layout.set_muslim_alarm_ring);
        // Today's date with the alarm's hour and minute, used only to format the time text.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, alarm.getHour());
        calendar.set(Calendar.MINUTE, alarm.getMinutes());
        String name = MuslimUtils.getPrayerName(alarm.getLabel());
        setTitle(name);
        ((TextView) findViewById(R.id.muslim_ring_title)).setText(name + "  " + Alarms.formatTime(this, calendar));
        ringSummary = findViewById(R.id.muslim_ring_summary);
        showRingtone();
        findViewById(R.id.muslim_ring_row).setOnClickListener(view -> showRingtonePicker());
        Switch vibrate = findViewById(R.id.muslim_vibrate_switch);
        vibrate.setChecked(alarm.isVibrate());
        vibrate.setOnCheckedChangeListener((button, isChecked) -> {
            alarm.saveAlarmVibrate(isChecked);
            Alarms.updateAlarm(this, alarm);
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("intent.extra.alarm", alarm);
    }

    private void showRingtone() {
        // Silent alarms and tones without a title both show the silent text.
        String title = alarm.isSilent() ? null : RingtoneUtils.getRingtoneTitle(this, alarm.getAlert());
        ringSummary.setText(title == null ? getString(R.string.ringtone_silent) : title);
    }

    private void showRingtonePicker() {
        Intent intent = RingtoneUtils.alarmPickerIntent(alarm.isSilent() ? null : alarm.getAlert());
        try {
            startActivityForResult(intent, REQUEST_RINGTONE);
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, "showRingtonePicker: no ringtone picker");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with data is stored, written to the provider and shown.
        if (requestCode == REQUEST_RINGTONE && resultCode == RESULT_OK && data != null) {
            alarm.saveAlarmAlert(RingtoneUtils.pickedUri(data));
            Alarms.updateAlarm(this, alarm);
            showRingtone();
        }
    }
}
