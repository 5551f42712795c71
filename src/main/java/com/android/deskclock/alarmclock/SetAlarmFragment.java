/*
 * Drives the alarm editing screen's settings list. It builds the rows from an XML layout chosen by
 * product layout, multi-window state and font scale, then fills them from the fragment arguments.
 * Clicks and switch changes are passed to the attached SetAlarm activity, which does the editing.
 * It also runs an optional voice briefing section, which it either restores from the arguments or
 * fills from asynchronous VoiceConnector requests whose replies go through parseMessage to the
 * apply and failure callbacks. Briefing text, template, mode, voice and voice id are copied into
 * static SetAlarm fields so the activity and saveVoice read the same values. mAlarmActivity is set
 * in onAttach, which the fragment lifecycle runs before onCreate.
 */
package com.android.deskclock.alarmclock;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteFullException;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.preference.TextArrowPreference;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.android.deskclock.DeskClockApplication;
import com.android.deskclock.VoiceConnector;
import com.android.util.AndroidSystemUtils;
import com.android.util.AppUtils;
import com.android.util.Logger;
import com.android.util.UIUtils;
import com.huawei.deskclock.R;
import com.huawei.deskclock.ui.DeleteButtonPreference;
import com.huawei.deskclock.ui.EmptyMarker;
import com.huawei.uikit.hwtimepicker.widget.HwTimePicker;

import java.util.Calendar;
import java.util.UUID;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public class SetAlarmFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener, AlarmCallback, EmptyMarker {
    private static final String TAG = "SetAlarmFragment";
    private CalendarPreference mCalendarPreference;
    private Preference mDividerEditVoicePreference;
    private Preference mDividerSplitVoicePreference;
    private Preference mDividerVoicePreference;
    private Preference mRepeatDividerPreference;
    private Preference mVibrateDividerPreference;
    private DeleteButtonPreference mDeleteButtonPreference = null;
    /**
     * Created on the main looper and handed to the VoiceConnector in onCreate, so the connector
     * gets a handler bound to the UI thread, where rows may be added and removed.
     */
    private Handler mHandler = new SetAlarmHandler(this, Looper.getMainLooper());
    private HwTextArrowPreference mRepeatPreference;
    /**
     * Read from the "add" argument. It chooses between initVoice and queryCachedVoice and decides
     * whether the split divider is shown with the detail rows.
     */
    private boolean mAddMode = true;
    private SetAlarm mAlarmActivity = null;
    private SwitchPreference mVibratePreference = null;
    private TextArrowPreference mEditVoicePreference = null;
    private TextArrowPreference mLabelPreference = null;
    /**
     * A JSON string whose scenarioCard.enabled flag drives the briefing switch. It is copied to
     * SetAlarm.setScenarioDetail each time it changes.
     */
    private String mScenarioDetail = "";
    private String mScenarioTemplate = "";
    /**
     * Set to the loading text before a request and to a result-code message on failure. Successful
     * template and query replies reset it to empty.
     */
    private String mHintText = "";
    private Voice mVoice = null;
    private VoiceConnector mVoiceConnector = null;
    /**
     * Set by the briefing switch, then refreshed from SetAlarm.isVoiceChanged in saveVoice,
     * because the static flag is the one that counts across the screen.
     */
    private boolean mVoiceChanged = false;
    private SwitchPreference mVoiceBriefPreference = null;
    private TextArrowPreference mVoicePreference = null;
    private Preference mVoiceLinePreference = null;
    private TextArrowPreference mRingtonePreference = null;
    private TextArrowPreference mRingDurationPreference = null;
    private TextArrowPreference mSnoozeDurationPreference = null;
    private SwitchPreference mHolidayPreference = null;

    /**
     * Inserts a voice row keyed by voiceid when the alarm has none; otherwise it updates only
     * filedone on every row whose alarmid matches. A new row gets 0 or empty strings in the other
     * columns. A full database shows a toast and any other insert failure is only logged. The
     * update path has no try block, so its exceptions reach saveVoice, which catches them.
     */
    private void saveVoiceRecord(Context context, String voiceid, int alarmId, int filed) {
        String temp = Voice.queryIdByAlarmId(context, alarmId);
        if (TextUtils.isEmpty(temp)) {
            ContentValues values = new ContentValues(8);
            values.put("_id", voiceid);
            values.put("alarmid", Integer.valueOf(alarmId));
            values.put("filedone", Integer.valueOf(filed));
            values.put("filedtwo", 0);
            values.put("filedthree", 0);
            values.put("filedfour", "");
            values.put("filedfive", "");
            values.put("filedsix", "");
            try {
                Uri uri = context.getContentResolver().insert(VoiceColumns.CONTENT_URI, values);
                if (uri != null) {
                    Logger.d("Voice", "insertDatabase voiceId = " + ContentUris.parseId(uri));
                }
            } catch (SQLiteFullException e) {
                Toast.makeText(context, context.getResources().getString(R.string.memory_full_Toast), Toast.LENGTH_SHORT).show();
            } catch (Exception exception) {
                Logger.d("Voice", "insertDatabase failed");
            }
        } else {
            ContentValues values2 = new ContentValues();
            values2.put("filedone", Integer.valueOf(filed));
            StringBuilder result = new StringBuilder();
            result.append("updateVoice result = ");
            // update returns the number of matching rows, so a result of 0 means no row had this
            // alarm id.
            result.append(context.getContentResolver().update(VoiceColumns.CONTENT_URI, values2, "alarmid=?", new String[]{String.valueOf(alarmId)}));
            Logger.d("Voice", result.toString());
        }
    }

    /**
     * Sets voice state 0x3 before parsing, so the state changes even when the reply fails or has
     * no extras. On resultCode 0 the reply goes to applyTemplate, otherwise to
     * handleTemplateFailure.
     */
    static void handleSetAlarmResult(SetAlarmFragment setAlarmFragment, Message message) {
        try {
            setAlarmFragment.mAlarmActivity.setVoiceState(0x3);
            setAlarmFragment.parseMessage(message, (Consumer<Bundle>)((bundle) -> {
                setAlarmFragment.applyTemplate(bundle);
            }), (Consumer<Bundle>)((bundle) -> {
                setAlarmFragment.handleTemplateFailure(bundle);
            }));
        } catch (BadParcelableException bad) {
            Logger.d(TAG, "parseMessage BadParcelableException");
        }

    }

    /**
     * Routes an edit reply through parseMessage: resultCode 0 goes to applyEditResult, which may
     * send a follow-up request, and other codes go to handleEditFailure.
     */
    static void handleEditResult(SetAlarmFragment setAlarmFragment, Message message) {
        try {
            setAlarmFragment.parseMessage(message, (Consumer<Bundle>)((bundle) -> {
                setAlarmFragment.applyEditResult(bundle);
            }), (Consumer<Bundle>)((bundle) -> {
                setAlarmFragment.handleEditFailure(bundle);
            }));
        } catch (BadParcelableException bad) {
            Logger.d(TAG, "parseEditMessage BadParcelableException");
        }

    }

    /**
     * Routes a cached-briefing query reply through parseMessage: resultCode 0 goes to
     * applyQueriedVoice and other codes go to handleQueryFailure.
     */
    static void handleQueryResult(SetAlarmFragment setAlarmFragment, Message message) {
        try {
            setAlarmFragment.parseMessage(message, (Consumer<Bundle>)((bundle) -> {
                setAlarmFragment.applyQueriedVoice(bundle);
            }), (Consumer<Bundle>)((bundle) -> {
                setAlarmFragment.handleQueryFailure(bundle);
            }));
        } catch (BadParcelableException bad) {
            Logger.d(TAG, "queryVoice BadParcelableException");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A font scale of 1.75 or more picks the aging variant of each layout. For example, scale
        // 2.0 outside multi-window loads set_alarm_aging, while 1.3 loads set_alarm.
        if (AppUtils.isRilProduct() || AppUtils.isRilLayout()) {
            this.addPreferencesFromResource(AppUtils.getFontScale(this.getContext()) >= 1.75F ? R.xml.ril_set_alarm_aging : R.xml.ril_set_alarm);
        } else {
            int resId;
            if (UIUtils.isInMultiWindow(this.getActivity())) {
                resId = AppUtils.getFontScale(this.getContext()) >= 1.75F ? R.xml.set_alarm_mulwindow_aging : R.xml.set_alarm_mulwindow;
            } else {
                resId = AppUtils.getFontScale(this.getContext()) >= 1.75F ? R.xml.set_alarm_aging : R.xml.set_alarm;
            }

            this.addPreferencesFromResource(resId);
        }

        // Each row is looked up by key and kept only if it has the expected type, so a layout
        // without that row leaves the field null for the later null checks.
        if (this.findPreference("Vibrate_layout") instanceof SwitchPreference) {
            this.mVibratePreference = (SwitchPreference)this.findPreference("Vibrate_layout");
        }

        if (this.findPreference("repeat_layout") instanceof TextArrowPreference) {
            this.mRepeatPreference = (HwTextArrowPreference)this.findPreference("repeat_layout");
        }

        if (this.findPreference("Ringtone_layout") instanceof TextArrowPreference) {
            this.mRingtonePreference = (TextArrowPreference)this.findPreference("Ringtone_layout");
        }

        if (this.findPreference("label_layout") instanceof TextArrowPreference) {
            this.mLabelPreference = (TextArrowPreference)this.findPreference("label_layout");
        }

        if (this.findPreference("ring_duration_layout") instanceof TextArrowPreference) {
            this.mRingDurationPreference = (TextArrowPreference)this.findPreference("ring_duration_layout");
        }

        if (this.findPreference("snooze_duration_layout") instanceof TextArrowPreference) {
            this.mSnoozeDurationPreference = (TextArrowPreference)this.findPreference("snooze_duration_layout");
        }

        if (this.findPreference("delete_button_preference") instanceof DeleteButtonPreference) {
            this.mDeleteButtonPreference = (DeleteButtonPreference)this.findPreference("delete_button_preference");
        }

        if (this.findPreference("holiday_layout") instanceof SwitchPreference) {
            this.mHolidayPreference = (SwitchPreference)this.findPreference("holiday_layout");
            if (this.mHolidayPreference != null) {
                this.mHolidayPreference.setOnPreferenceClickListener(this);
                this.mHolidayPreference.setOnPreferenceChangeListener(this);
                // The holiday switch takes its title from the third entry (index 2) of the repeat
                // option array.
                String[] repeatArrays = this.getResources().getStringArray(R.array.List_alarmsetting_setrepeat);
                this.mHolidayPreference.setTitle(repeatArrays[2]);
                this.mHolidayPreference.setSummary(this.getResources().getString(R.string.holiday_summary));
                this.mRepeatDividerPreference = this.findPreference("repeat_divider_line_preference");
                // When holidays aren't supported and the divider row exists, both rows are removed
                // and their fields nulled, so every later holiday check skips them. The repeat row
                // is then marked selected.
                if (!AppUtils.isHolidaySupported() && this.mRepeatDividerPreference != null) {
                    this.getPreferenceScreen().removePreference(this.mHolidayPreference);
                    this.getPreferenceScreen().removePreference(this.mRepeatDividerPreference);
                    this.mHolidayPreference = null;
                    this.mRepeatDividerPreference = null;
                    this.mRepeatPreference.setRepeatSelected();
                }
            }
        }

        final Context context = this.getActivity();
        // The connector must exist before initVoice or queryCachedVoice run below, because both
        // send through it. onDestroy unbinds it.
        this.mVoiceConnector = new VoiceConnector(this.mHandler);
        // The voice rows are captured only when all three main voice rows have the expected types.
        // Otherwise every voice field stays null and the add and remove helpers skip them.
        if (this.findPreference("edit_voice_layout") instanceof TextArrowPreference && this.findPreference("voice_brief_layout") instanceof SwitchPreference && this.findPreference("voice_layout") instanceof TextArrowPreference) {
            if (this.findPreference("voice_layout") instanceof TextArrowPreference) {
                this.mVoicePreference = (HwTextArrowPreference)this.findPreference("voice_layout");
            }

            if (this.findPreference("edit_voice_layout") instanceof TextArrowPreference) {
                this.mEditVoicePreference = (HwTextArrowPreference)this.findPreference("edit_voice_layout");
            }

            if (this.findPreference("voice_brief_layout") instanceof SwitchPreference) {
                this.mVoiceBriefPreference = (SwitchPreference)this.findPreference("voice_brief_layout");
            }

            this.mDividerVoicePreference = this.findPreference("divider_line_voice_preference");
            this.mDividerEditVoicePreference = this.findPreference("divider_line_edit_voice_preference");
            this.mVoiceLinePreference = this.findPreference("voice_line_preference");
            this.mDividerSplitVoicePreference = this.findPreference("divider_line_split_voice_preference");
        }

        // Hides the whole voice section first. The branches below add back either the template
        // rows or the detail rows.
        this.removeVoicePreferences();
        Bundle localBundle = this.getArguments();
        if (localBundle != null) {
            try {
                boolean isChanged = localBundle.getBoolean("isChanged");
                this.mAddMode = localBundle.getBoolean("add");
                // With changed briefing state in the arguments on a supported device, the state is
                // restored directly and no request is sent. Otherwise the hint becomes the loading
                // text, a new alarm requests a template, and an existing alarm queries its cached
                // briefing.
                if (isChanged && AppUtils.isVoiceBriefingSupported(context)) {
                    this.mScenarioDetail = localBundle.getString("briefingJson");
                    this.mScenarioTemplate = localBundle.getString("briefingTemplate");
                    this.mVoice = localBundle.getParcelable("voice");
                    if (localBundle.getBoolean("voiceShow")) {
                        this.showTemplateVoicePreferences();
                    } else {
                        this.showDetailVoicePreferences();
                        this.mVoiceBriefPreference.setChecked(this.isBriefingEnabled(this.mScenarioDetail));
                    }
                } else {
                    this.mHintText = this.getResources().getString(R.string.voice_loading);
                    if (this.mAddMode) {
                        this.initVoice(context);
                    } else {
                        this.queryCachedVoice(context);
                    }
                }
            } catch (BadParcelableException bad) {
                Logger.d("SetAlarmFragment", "parseBundle, BadParcelableException!");
            } catch (Exception e) {
                Logger.d("SetAlarmFragment", "parseBundle, JSONException!");
            }
        }

        this.mVibratePreference.setOnPreferenceClickListener(this);
        this.mVibratePreference.setOnPreferenceChangeListener(this);
        this.mVibrateDividerPreference = this.findPreference("vibrate_divider_line_preference");
        // The vibrate row is removed on devices without a vibrator only if its divider row also
        // exists. Both fields are then nulled.
        if (!AppUtils.hasVibrator(this.mAlarmActivity) && this.mVibrateDividerPreference != null) {
            this.getPreferenceScreen().removePreference(this.mVibratePreference);
            this.getPreferenceScreen().removePreference(this.mVibrateDividerPreference);
            this.mVibratePreference = null;
            this.mVibrateDividerPreference = null;
        }

        // Ring-only products drop the vibrate rows whatever the vibrator check found, and the
        // ringtone row gets the ring title instead.
        if (AppUtils.isRingOnlyProduct()) {
            if (this.mVibratePreference != null) {
                this.getPreferenceScreen().removePreference(this.mVibratePreference);
            }

            if (this.mVibrateDividerPreference != null) {
                this.getPreferenceScreen().removePreference(this.mVibrateDividerPreference);
            }

            this.mVibratePreference = null;
            this.mVibrateDividerPreference = null;
            if (this.mRingtonePreference != null) {
                this.mRingtonePreference.setTitle(R.string.alarm_clock_ring);
            }
        }

        this.mRepeatPreference.setOnPreferenceClickListener(this);
        this.mRingtonePreference.setOnPreferenceClickListener(this);
        this.mLabelPreference.setOnPreferenceClickListener(this);
        this.mRingDurationPreference.setOnPreferenceClickListener(this);
        this.mSnoozeDurationPreference.setOnPreferenceClickListener(this);
        if (this.mDeleteButtonPreference != null) {
            this.mDeleteButtonPreference.setDeleteListener(this);
        }

        if (this.findPreference("calendar_layout") instanceof CalendarPreference) {
            this.mCalendarPreference = (CalendarPreference)this.findPreference("calendar_layout");
        }

        if (this.mCalendarPreference != null) {
            this.mCalendarPreference.setTimeChangedListener(this);
        }

        // Arguments are read again here to fill each row's detail text. Rows that were removed or
        // missing are null and skipped.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            String label = bundle.getString("label");
            boolean vibrate = bundle.getBoolean("vibrate");
            boolean showDelete = bundle.getBoolean("showDelete");
            String repeat = bundle.getString("repeat");
            String ringtone = bundle.getString("ringtone");
            String ringDuration = bundle.getString("ringDuration");
            String snoozeDuration = bundle.getString("snoozeDuration");
            if (this.mRepeatPreference != null) {
                this.mRepeatPreference.setDetail(repeat);
            }

            if (this.mRingtonePreference != null) {
                this.mRingtonePreference.setDetail(ringtone);
            }

            if (this.mVibratePreference != null) {
                this.mVibratePreference.setChecked(vibrate);
            }

            if (this.mLabelPreference != null) {
                this.mLabelPreference.setDetail(label);
            }

            if (this.mRingDurationPreference != null) {
                this.mRingDurationPreference.setDetail(ringDuration);
            }

            if (this.mSnoozeDurationPreference != null) {
                this.mSnoozeDurationPreference.setDetail(snoozeDuration);
            }

            if (this.mDeleteButtonPreference != null) {
                this.mDeleteButtonPreference.setShowDeleteButton(showDelete);
            }

            // A daysOfWeekType of 0x4 checks the holiday switch, blanks the repeat detail and
            // hides its arrow. This is the same state that switching holiday on produces in
            // onPreferenceChange.
            if (bundle.getInt("daysOfWeekType") == 0x4 && this.mHolidayPreference != null) {
                this.mHolidayPreference.setChecked(true);
                if (this.mRepeatPreference != null) {
                    this.mRepeatPreference.setDetail("");
                    this.setRepeatEnabled(false);
                }
            }
        }

    }

    /**
     * Maps result codes -1, -2 and -3 to their hint strings. Any other nonzero code leaves
     * mHintText as it was.
     */
    private void handleResultCode(Bundle bundle) {
        if (bundle.getInt("resultCode") == -1) {
            this.mHintText = this.getResources().getString(R.string.please_sign);
        }
        if (bundle.getInt("resultCode") == -2) {
            this.mHintText = this.getResources().getString(R.string.please_agree);
        }
        if (bundle.getInt("resultCode") == -3) {
            this.mHintText = this.getResources().getString(R.string.please_networking);
        }
    }

    /**
     * An empty scenarioDetail sends the section back to template rows with state 0x3. Otherwise it
     * shows the detail rows with the switch set from scenarioCard.enabled, and sets state 0x1 when
     * enabled or 0x2 when not.
     */
    public void applyEditResult(Bundle bundle) {
        this.mScenarioDetail = bundle.getString("scenarioDetail", "");
        this.removeVoicePreferences();
        if (TextUtils.isEmpty(this.mScenarioDetail)) {
            this.showTemplateVoicePreferences();
            SetAlarm.setTemplateMode(true);
            this.mAlarmActivity.setVoiceState(0x3);
        } else {
            this.showDetailVoicePreferences();
            SetAlarm.setTemplateMode(false);
            this.mVoiceBriefPreference.setChecked(this.isBriefingEnabled(this.mScenarioDetail));
            if (this.mVoiceBriefPreference.isChecked()) {
                this.mAlarmActivity.setVoiceState(0x1);
            } else {
                this.mAlarmActivity.setVoiceState(0x2);
            }
        }

        // The follow-up request uses mVoice's name when a voice exists, else the voice id stored
        // in SetAlarm. It is sent with code 0x4.
        Intent intent = new Intent("queryBriefingByAlarmId");
        if (this.mVoice != null) {
            intent.putExtra("alarmId", this.mVoice.getVoiceName());
            SetAlarm.setVoice(this.mVoice);
        } else {
            intent.putExtra("alarmId", SetAlarm.getVoiceId());
        }

        // sendRequest runs on the shared executor, off the main thread. The state below is copied
        // to SetAlarm right away and does not wait for the request.
        AppUtils.getExecutor().execute(() -> {
            Logger.d("SetAlarmFragment", "parseEditMessage isSuccess"
                    + mVoiceConnector.sendRequest(getActivity(), "com.huawei.vassistant.action.VoiceBriefing", "com.huawei.vassistant", intent, 0x4));
        });
        SetAlarm.setScenarioTemplate(this.mScenarioTemplate);
        SetAlarm.setScenarioDetail(this.mScenarioDetail);
    }

    /**
     * Falls back to the template rows and sets the hint from the result code.
     */
    public void handleEditFailure(Bundle bundle) {
        this.removeVoicePreferences();
        this.showTemplateVoicePreferences();
        this.handleResultCode(bundle);
    }
    /**
     * Stores the received template as both template and detail, so until the user edits it the
     * detail text equals the template. The hint is cleared.
     */
    public void applyTemplate(Bundle bundle) {
        this.mScenarioDetail = this.mScenarioTemplate = bundle.getString("scenarioTemplate", "");
        SetAlarm.setTemplateMode(true);
        this.mHintText = "";
        SetAlarm.setScenarioTemplate(this.mScenarioTemplate);
        SetAlarm.setScenarioDetail(this.mScenarioDetail);
    }
    /**
     * Only updates the hint. The rows shown at this point stay as they are.
     */
    public void handleTemplateFailure(Bundle bundle) {
        this.handleResultCode(bundle);
    }
    /**
     * A missing isTemplate flag counts as false, so such a reply takes the detail branch and reads
     * scenarioDetail, which defaults to empty. In the template branch the detail is set to the
     * template, matching applyTemplate.
     */
    public void applyQueriedVoice(Bundle bundle) {
        boolean isTemplate = bundle.getBoolean("isTemplate", false);
        this.mScenarioTemplate = bundle.getString("scenarioTemplate", "");
        this.removeVoicePreferences();
        if (isTemplate) {
            this.showTemplateVoicePreferences();
            this.mScenarioDetail = this.mScenarioTemplate;
            SetAlarm.setTemplateMode(true);
            this.mAlarmActivity.setVoiceState(0x3);
        } else {
            this.showDetailVoicePreferences();
            SetAlarm.setTemplateMode(false);
            this.mScenarioDetail = bundle.getString("scenarioDetail", "");
            this.mVoiceBriefPreference.setChecked(this.isBriefingEnabled(this.mScenarioDetail));
            if (this.mVoiceBriefPreference.isChecked()) {
                this.mAlarmActivity.setVoiceState(0x1);
            } else {
                this.mAlarmActivity.setVoiceState(0x2);
            }
        }
        this.mHintText = "";
        SetAlarm.setScenarioTemplate(this.mScenarioTemplate);
        SetAlarm.setScenarioDetail(this.mScenarioDetail);
    }
    public void handleQueryFailure(Bundle bundle) {
        this.handleResultCode(bundle);
    }

    /**
     * Runs only when briefing is supported. It hides the voice rows and, with no "id" argument,
     * uses alarm id 0 as Bundle.getInt's default.
     */
    private void queryCachedVoice(Context context) {
        if (AppUtils.isVoiceBriefingSupported(context)) {
            this.removeVoicePreferences();
            Bundle localBundle = this.getArguments();
            if (localBundle == null) {
                return;
            }
            try {
                int alarmId = localBundle.getInt("id");
                this.mVoice = new Voice((android.os.Parcel) null);
                this.mVoice.setAlarmKey(alarmId);
                // If no voice row exists for this alarm, the id is empty and a fresh UUID is used
                // in its place, so the request and SetAlarm still get a key.
                String id = Voice.queryIdByAlarmId(context, alarmId);
                StringBuilder tag = new StringBuilder();
                tag.append("voiceId = ");
                tag.append(id);
                Logger.d("SetAlarmFragment", tag.toString());
                // A null or empty id is replaced with a fresh UUID, so an alarm without a
                // stored voice row still gets a key for the request.
                if (TextUtils.isEmpty(id)) {
                    id = UUID.randomUUID().toString();
                }

                this.mVoice.setVoiceName(id);
                SetAlarm.setVoiceId(this.mVoice.getVoiceName());
                // Sends the cache query with code 0x3 on the executor. The rows stay hidden until
                // a reply reaches applyQueriedVoice.
                Intent intent = new Intent("queryBriefingCache");
                intent.putExtra("alarmId", this.mVoice.getVoiceName());
                SetAlarm.setVoice(this.mVoice);
                SetAlarm.setScenarioDetail(this.mScenarioDetail);
                AppUtils.getExecutor().execute(() -> {
                    Logger.d("SetAlarmFragment", "queryCacheVoice isSuccess"
                            + mVoiceConnector.sendRequest(context, "com.huawei.vassistant.action.VoiceBriefing", "com.huawei.vassistant", intent, 0x3));
                });
            } catch (BadParcelableException bad) {
                Logger.d("SetAlarmFragment", "queryCacheVoice BadParcelableException");
            } catch (RuntimeException runtime) {
                Logger.d("SetAlarmFragment", "queryCacheVoice RuntimeException error");
            } catch (Exception e) {
                Logger.d("SetAlarmFragment", "queryCacheVoice Exception error");
            }
        }

    }

    /**
     * Following the Preference contract, returning true lets the new value be stored and returning
     * false rejects it.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object objValue) {
        String key = preference.getKey();
        if ("Vibrate_layout".equals(key)) {
            if (objValue instanceof Boolean) {
                boolean isVibrate = (Boolean) objValue;
                this.mAlarmActivity.setVibrate(isVibrate);
                AndroidSystemUtils.reportIntParam(this.mAlarmActivity, 25, "VIBRATE_STATE", isVibrate ? 1 : 0);
            }
            return true;
        } else if ("holiday_layout".equals(key)) {
            boolean isHoliday = (Boolean) objValue;
            if (isHoliday) {
                AndroidSystemUtils.reportIntParam(this.mAlarmActivity, 102, "holidaySwitch", 1);
                boolean canHoliday = this.mAlarmActivity.enableHolidayRepeat();
                if (canHoliday) {
                    this.setRepeatEnabled(false);
                }
                return canHoliday;
            } else {
                AndroidSystemUtils.reportIntParam(this.mAlarmActivity, 102, "holidaySwitch", 0);
                this.setRepeatEnabled(true);
                this.mAlarmActivity.disableHolidayRepeat();
                return true;
            }
        } else if ("voice_brief_layout".equals(key)) {
            // Rewrites scenarioCard.enabled inside SetAlarm's current detail JSON. For example,
            // {"scenarioCard":{"enabled":false}} with the switch turned on becomes
            // {"scenarioCard":{"enabled":true}}. A null detail becomes "", and JSON that can't be
            // parsed is kept unchanged.
            boolean enabled = (Boolean) objValue;
            String temp = SetAlarm.getScenarioDetail();
            if (temp == null) {
                temp = "";
            } else {
                try {
                    JSONObject localJsonObject = new JSONObject(temp);
                    JSONObject card = localJsonObject.getJSONObject("scenarioCard");
                    card.put("enabled", enabled);
                    temp = localJsonObject.toString();
                } catch (JSONException e) {
                    Logger.d("SetAlarmFragment", "setBriefingEnabled exception");
                }
            }

            this.mScenarioDetail = temp;
            // Marks the briefing as changed both here and in SetAlarm. saveVoice reads the
            // SetAlarm flag to decide whether to send a saveBriefing request.
            this.mVoiceChanged = true;
            SetAlarm.setVoiceChanged(true);
            this.mAlarmActivity.onVoiceBriefingChanged();
            SetAlarm.setScenarioDetail(this.mScenarioDetail);
            return true;
        } else {
            Logger.warn("SetAlarmFragment", "onPreferenceChange in other case");
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.mCalendarPreference != null) {
            this.mCalendarPreference.onFragmentResume();
        }

        // Reads "add" from the arguments with false as its default.
        boolean add = this.getArguments().getBoolean("add", false);
        ListView view = null;
        if (getView() != null) {
            view = (ListView) getView().findViewById(android.R.id.list);
        }

        if (view != null) {
            view.setDivider(null);
            view.setSelector(new ColorDrawable(0));
        }

        // The footer is added only when the list exists and has no footer yet, so repeated resumes
        // don't stack footers. It also needs bottom space, the RIL layout and an existing alarm.
        boolean flag = view != null && view.getFooterViewsCount() < 1 ? true : false;
        if (!AppUtils.needsBottomSpace(this.getActivity()) || !AppUtils.isRilLayout()) {
            flag = false;
        }

        if (flag && !add) {
            LayoutInflater localLayoutInflater = LayoutInflater.from(this.getActivity());
            View footView = localLayoutInflater.inflate(R.layout.set_alarm_footview, view, false);
            view.addFooterView(footView, (Object)null, false);
        }

    }

    /**
     * Removes all seven voice rows. Null fields are skipped, and removing a row that isn't on
     * screen changes nothing.
     */
    private void removeVoicePreferences() {
        this.removeIfPresent(this.mEditVoicePreference);
        this.removeIfPresent(this.mDividerEditVoicePreference);
        this.removeIfPresent(this.mDividerVoicePreference);
        this.removeIfPresent(this.mVoiceBriefPreference);
        this.removeIfPresent(this.mVoiceLinePreference);
        this.removeIfPresent(this.mVoicePreference);
        this.removeIfPresent(this.mDividerSplitVoicePreference);
    }

    private void removeIfPresent(Preference preference) {
        if (preference != null) {
            this.getPreferenceScreen().removePreference(preference);
        }
    }

    private void addIfPresent(Preference preference) {
        if (preference != null) {
            this.getPreferenceScreen().addPreference(preference);
        }
    }

    /**
     * Adds the divider and the briefing entry row. The edit divider is added only at a font scale
     * of 1.75 or more outside the RIL layout. Listeners and texts are set again on each call.
     */
    private void showTemplateVoicePreferences() {
        this.addIfPresent(this.mDividerVoicePreference);
        this.addIfPresent(this.mVoicePreference);
        if (this.mVoicePreference == null) {
            return;
        }

        this.mVoicePreference.setOnPreferenceClickListener(this);
        this.mVoicePreference.setOnPreferenceChangeListener(this);
        this.mVoicePreference.setTitle(R.string.voice_briefing);
        this.mVoicePreference.setSummary(R.string.voice_summary);
        if (AppUtils.getFontScale(DeskClockApplication.getInstance()) >= 1.75F && !AppUtils.isRilLayout()) {
            this.addIfPresent(this.mDividerEditVoicePreference);
        }

    }

    /**
     * Adds the edit row, its divider, the switch and the line. The split divider is added only for
     * a new alarm. The listeners for the switch are set only when both the edit row and the switch
     * exist.
     */
    private void showDetailVoicePreferences() {
        this.addIfPresent(this.mEditVoicePreference);
        this.addIfPresent(this.mDividerEditVoicePreference);
        this.addIfPresent(this.mVoiceBriefPreference);
        this.addIfPresent(this.mVoiceLinePreference);
        if (this.mAddMode) {
            this.addIfPresent(this.mDividerSplitVoicePreference);
        }

        if (this.mEditVoicePreference == null) {
            return;
        }

        this.mEditVoicePreference.setOnPreferenceClickListener(this);
        this.mEditVoicePreference.setOnPreferenceChangeListener(this);
        this.mEditVoicePreference.setTitle(R.string.edit_voice_briefing);
        if (this.mVoiceBriefPreference == null) {
            return;
        }

        this.mVoiceBriefPreference.setOnPreferenceClickListener(this);
        this.mVoiceBriefPreference.setOnPreferenceChangeListener(this);
        this.mVoiceBriefPreference.setTitle(R.string.voice_briefing);
        this.mVoiceBriefPreference.setSummary(R.string.voice_summary);
    }

    /**
     * Returns false for null, JSON that can't be parsed, or a missing scenarioCard or enabled key.
     * For example, {"scenarioCard":{"enabled":true}} gives true, and "" throws inside and gives
     * false.
     */
    private boolean isBriefingEnabled(String scenarioDetail) {
        if (scenarioDetail == null) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(scenarioDetail);
            JSONObject card = json.getJSONObject("scenarioCard");
            return card.getBoolean("enabled");
        } catch (JSONException e) {
            Logger.d("SetAlarmFragment", "isBriefingEnabled exception");
            return false;
        }
    }

    /**
     * A message object that isn't an Intent is replaced by an empty Intent with no extras, so
     * neither callback runs. A missing resultCode reads as 0 and counts as success.
     */
    private void parseMessage(Message message, Consumer successConsumer, Consumer failureConsumer) {
        try {
            Bundle bundle;
            Intent intent = new Intent();
            if (message.obj instanceof Intent) {
                intent = (Intent) message.obj;
            }

            bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.getInt("resultCode") == 0) {
                    successConsumer.accept(bundle);
                } else {
                    failureConsumer.accept(bundle);
                }
            }
        } catch (BadParcelableException bad) {
            Logger.d("SetAlarmFragment", "parseBundle, BadParcelableException!");
        } catch (Exception e) {
            Logger.d("SetAlarmFragment", "parseBundle, JSONException!");
        }
    }

    /**
     * Shows the template rows before anything else, even when the arguments turn out to be null.
     * It then sets state 0x3, saves the voice key in SetAlarm and asks for a template with code
     * 0x2. The request carries no alarm id.
     */
    private void initVoice(Context context) {
        if (AppUtils.isVoiceBriefingSupported(context)) {
            this.showTemplateVoicePreferences();
            Bundle localBundle = this.getArguments();
            if (localBundle == null) {
                return;
            }

            int alarmId = localBundle.getInt("id");
            this.mVoice = new Voice((android.os.Parcel) null);
            this.mVoice.setAlarmKey(alarmId);
            try {
                this.mAlarmActivity.setVoiceState(0x3);
                String id = Voice.queryIdByAlarmId(context, alarmId);
                StringBuilder tag = new StringBuilder();
                tag.append("voiceId = ");
                tag.append(id);
                Logger.d("SetAlarmFragment", tag.toString());
                if (TextUtils.isEmpty(id)) {
                    id = UUID.randomUUID().toString();
                }

                this.mVoice.setVoiceName(id);
                SetAlarm.setVoiceId(this.mVoice.getVoiceName());
                SetAlarm.setVoice(this.mVoice);
                SetAlarm.setTemplateMode(true);
                SetAlarm.setScenarioDetail(this.mScenarioDetail);
                Intent intent = new Intent("queryBriefingTemplate");
                AppUtils.getExecutor().execute(() -> {
                    Logger.d("SetAlarmFragment", "initVoice isSuccess"
                            + mVoiceConnector.sendRequest(context, "com.huawei.vassistant.action.VoiceBriefing", "com.huawei.vassistant", intent, 0x2));
                });
            } catch (RuntimeException runtime) {
                Logger.d("SetAlarmFragment", "initVoice RuntimeException error");
            } catch (Exception e) {
                Logger.d("SetAlarmFragment", "initVoice Exception error");
            }
        }

    }

    /**
     * Only the picker's hour and minute reach the activity. The calendar and action arguments are
     * not used, and a null picker is ignored.
     */
    public void onTimePicked(HwTimePicker timePicker, Calendar calendar, String action) {
        if (timePicker == null) {
            return;
        }

        this.mAlarmActivity.setTime(timePicker.getHour(), timePicker.getMinute());
    }

    public void setHolidayChecked(boolean isChecked) {
        if (this.mHolidayPreference != null) {
            this.mHolidayPreference.setChecked(isChecked);
        }

    }

    public void setLabel(String label) {
        if (this.mLabelPreference != null) {
            this.mLabelPreference.setDetail(label);
        }
    }

    /**
     * The repeat arrow is shown again only when the new detail equals the never-repeat text. Any
     * other detail leaves the arrow as it was, for instance hidden by the holiday switch.
     */
    public void setRepeatDetail(String repeat) {
        if (this.mRepeatPreference != null) {
            this.mRepeatPreference.setDetail(repeat);
        }

        String noRepeat = this.getResources().getString(R.string.repeat_never);
        if (repeat != null && repeat.equals(noRepeat)) {
            this.setRepeatEnabled(true);
        }
    }

    public void setRingDuration(String detail) {
        if (this.mRingDurationPreference != null) {
            this.mRingDurationPreference.setDetail(detail);
        }

    }

    public void setRingtone(String detail) {
        if (this.mRingtonePreference != null) {
            this.mRingtonePreference.setDetail(detail);
        }

    }

    public void setSnoozeDuration(String detail) {
        if (this.mSnoozeDurationPreference != null) {
            this.mSnoozeDurationPreference.setDetail(detail);
        }

    }

    /**
     * Rebuilds the detail rows and sets the switch from code. setChecked does not call
     * onPreferenceChange, so this does not mark the briefing as changed.
     */
    public void showVoiceBriefing(boolean check) {
        this.removeVoicePreferences();
        this.showDetailVoicePreferences();
        this.mVoiceBriefPreference.setChecked(check);
    }

    public void refreshCalendar() {
        if (this.mCalendarPreference != null) {
            this.mCalendarPreference.refresh();
        }

    }

    /**
     * Requires a context, a voice id and a positive alarm id. If the briefing changed and the
     * caller asks to save, it stores field value 1 or 2 from the switch and sends saveBriefing
     * with code 0x4. If the caller asks to save without a change, it stores the current voice
     * state. Otherwise it only reports a quit event.
     */
    public void saveVoice(Context context, String voiceId, int alarmId, boolean chanaged) {
        if (context != null && voiceId != null && alarmId > 0) {
            try {
                if (AppUtils.isVoiceBriefingSupported(context)) {
                    int type = this.mAlarmActivity.getVoiceState();
                    this.mVoiceChanged = SetAlarm.isVoiceChanged();
                    if (this.mVoiceChanged && chanaged) {
                        int filed;
                        if (this.mVoiceBriefPreference.isChecked()) {
                            filed = 0x1;
                        } else {
                            filed = 0x2;
                        }

                        this.saveVoiceRecord(context, voiceId, alarmId, filed);
                        AndroidSystemUtils.reportIntParam(context, 120, "save", filed);
                        Intent intent = new Intent("saveBriefing");
                        intent.putExtra("alarmId", voiceId);
                        intent.putExtra("allAlarms", Voice.queryAllAlarmIds(context));
                        intent.putExtra("scenarioDetail", SetAlarm.getScenarioDetail());
                        // The static changed flag is cleared before the request is sent, so a
                        // later save without a new switch change takes the middle branch.
                        SetAlarm.setVoiceChanged(false);
                        AppUtils.getExecutor().execute(() -> {
                            Logger.d("SetAlarmFragment", "saveVoice isSuccess"
                                    + mVoiceConnector.sendRequest(context, "com.huawei.vassistant.action.VoiceBriefing", "com.huawei.vassistant", intent, 0x4));
                        });
                    } else if (chanaged) {
                        AndroidSystemUtils.reportIntParam(context, 120, "save", type);
                        this.saveVoiceRecord(context, voiceId, alarmId, type);
                    } else {
                        AndroidSystemUtils.reportIntParam(context, 120, "quit", type);
                    }
                    // Returning here skips the shared return below. An unsupported device falls
                    // through to that return without writing anything.
                    return;
                }
            } catch (RuntimeException runtime) {
                Logger.d("SetAlarmFragment", "dealSaveVoice RuntimeException error");
            } catch (Exception e) {
                Logger.d("SetAlarmFragment", "dealSaveVoice Exception error");
            }

            return;
        } else {
            Logger.d("SetAlarmFragment", "context or voiceId is null");
        }
    }

    /**
     * Both getters below pass the call to the activity, so they need this fragment to be attached
     * to a SetAlarm.
     */
    public int getAlarmIndex() {
        return this.mAlarmActivity.getAlarmIndex();
    }

    public TextArrowPreference getLabelPreference() {
        return this.mLabelPreference;
    }

    public int getAlarmState() {
        return this.mAlarmActivity.getAlarmState();
    }

    public HwTextArrowPreference getRepeatPreference() {
        return this.mRepeatPreference;
    }

    /**
     * Only toggles the repeat row's arrow. Row clicks still reach onPreferenceClick and open the
     * repeat picker.
     */
    public void setRepeatEnabled(boolean enabled) {
        if (this.mRepeatPreference != null) {
            this.mRepeatPreference.updateArrowVisibility(enabled);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mAlarmActivity stays null when the host is not a SetAlarm.
        if (activity instanceof SetAlarm) {
            this.mAlarmActivity = (SetAlarm)activity;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the connector's binding to the briefing service. mVoiceConnector is created in
        // onCreate, so the null check only matters if onCreate stopped early.
        if (this.mVoiceConnector != null) {
            this.mVoiceConnector.unbind(this.getActivity());
        }

    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (preference == null) {
            return false;
        }
        String key = preference.getKey();
        // The vibrate click reads the switch's current checked state and passes it to the
        // activity, alongside the change listener's report.
        if ("Vibrate_layout".equals(key) && preference instanceof SwitchPreference) {
            boolean isVibrate = ((SwitchPreference)preference).isChecked();
            this.mAlarmActivity.setVibrate(isVibrate);
            return true;
        } else if ("repeat_layout".equals(key)) {
            this.mAlarmActivity.showRepeatPicker();
            return true;
        } else if ("Ringtone_layout".equals(key)) {
            this.mAlarmActivity.showRingtonePicker();
            return true;
        } else if (!"voice_layout".equals(key) && !"edit_voice_layout".equals(key)) {
            if ("label_layout".equals(key)) {
                this.mAlarmActivity.showLabelEditor();
                return true;
            } else if ("ring_duration_layout".equals(key)) {
                this.mAlarmActivity.showRingDurationPicker();
                return true;
            } else if ("snooze_duration_layout".equals(key)) {
                this.mAlarmActivity.showSnoozeDurationPicker();
                return true;
            } else {
                Logger.warn(TAG, "onPreferenceClick in other case");
                return false;
            }
        } else {
            // Both briefing rows open the editor with mVoice's name, or with the stored voice id
            // when no voice exists. Only the entry row reports event 121.
            if ("voice_layout".equals(key)) {
                AndroidSystemUtils.reportParam(this.getContext(), 121, "");
            }

            if (this.mVoice != null) {
                this.mAlarmActivity.openVoiceBriefing(this.mVoice.getVoiceName());
            } else {
                this.mAlarmActivity.openVoiceBriefing(SetAlarm.getVoiceId());
            }
            return true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Forwards start to the calendar row, paired with the onFragmentResume call in onResume.
        if (this.mCalendarPreference != null) {
            this.mCalendarPreference.onFragmentStart();
        }

    }

    /**
     * Asks the activity to delete the alarm. Nothing happens when the fragment is not attached to
     * a SetAlarm.
     */
    public void clearSetAlarm() {
        if (this.mAlarmActivity != null) {
            this.mAlarmActivity.deleteAlarm();
        }

    }
}
