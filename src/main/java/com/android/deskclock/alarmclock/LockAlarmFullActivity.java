package com.android.deskclock.alarmclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.deskclock.AlarmReceiver;
import com.android.deskclock.DigitalClock;
import com.android.deskclock.voice.RaiseAlarmVoiceManager;
import com.android.deskclock.widgetlayout.BlurBitmapRelativeLayout;
import com.android.util.AppUtils;
import com.android.util.Logger;
import com.huawei.android.app.StatusBarManagerEx;
import com.huawei.android.os.SystemPropertiesEx;
import com.huawei.deskclock.R;
import com.huawei.deskclock.ui.HwBlurBaseActivity;
import com.huawei.deskclock.ui.bali.BaliAlarmCache;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The full-screen alert of a ringing alarm, shown over the lock screen. It shows the alarm's time
 * and label; swiping the ball up or tapping close dismisses the alarm, tapping snooze snoozes it,
 * and home, back or the power key snooze it (a prayer alarm is marked missed instead). It closes
 * by itself when the ring ends elsewhere or its alarm is deleted.
 */
public class LockAlarmFullActivity extends HwBlurBaseActivity {
    private static final String TAG = "LockAlarmFullActivity";
    private static final String PERMISSION = "com.huawei.deskclock.broadcast.permission";
    private static final String ALARM_ALERT_CONFLICT = "huawei.deskclock.ALARM_ALERT_CONFLICT";
    private static final long TIPS_DELAY = 3000L;

    /** Whether AlarmKlaxon is ringing; home and back only snooze while it is. */
    private static boolean isServiceOn;

    Alarm mAlarm;
    AudioManager mAudioManager;
    int mSettingsVol;
    LockAlarmActionHandler mControlAlarm;
    long mCreateTime;
    boolean mIsShowHead;
    boolean visible;
    boolean mUserHandler;
    View mHivoiceLayout;
    TextView mHivoiceText;
    int mSwitcherCount;
    String[] text;
    long delayTime = TIPS_DELAY;
    Handler mChangeTextHandler;
    Handler mTipsHandler;
    StatusBarManagerEx mStatusBarManager = new StatusBarManagerEx();
    View musTipAlarm;
    View mMuslimBackgroundImg;

    private Handler mHandler;
    private BlurBitmapRelativeLayout mRootView;
    private View mContentView;
    private View mCoverView;
    private PortBallFrameView mBallView;
    private PortBallHorizontalFrameView mCoverBallView;
    private MetaBallGlView mGlView;
    private RaiseAlarmVoiceManager mRaiseVoiceManager;
    private final List<BroadcastReceiver> mReceivers = new ArrayList<>();

    public static void setIsServiceOn(boolean on) {
        isServiceOn = on;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCreateTime = System.currentTimeMillis();
        mAlarm = (Alarm) AppUtils.getParcelableExtra(getIntent(), "intent.extra.alarm");
        if (mAlarm == null) {
            Logger.error(TAG, "onCreate : no alarm, finish");
            finish();
            return;
        }
        Logger.info(TAG, "onCreate : alarm id = " + mAlarm.getId());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setShowWhenLocked(true);
        setTurnScreenOn(true);
        setContentView(R.layout.lock_alarm_full);
        mAudioManager = getSystemService(AudioManager.class);
        mSettingsVol = mAudioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        mRootView = findViewById(R.id.lock_alarm_root);
        mContentView = findViewById(R.id.lock_alarm_content);
        mCoverView = findViewById(R.id.cover_layout);
        mHivoiceLayout = findViewById(R.id.hivoice_layout);
        mHivoiceText = findViewById(R.id.hivoice_text);
        musTipAlarm = findViewById(R.id.mus_tip_alarm);
        mMuslimBackgroundImg = findViewById(R.id.muslim_background_img);
        mControlAlarm = new LockAlarmActionHandler(this, this, mRootView);
        mTipsHandler = new TipsHandler(this, Looper.myLooper());
        mChangeTextHandler = new HiVoiceTextHandler(this, Looper.myLooper());
        mHandler = new LockAlarmHandler(this, (TipsHandler) mTipsHandler);
        showAlarm();
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new LockAlarmLayoutListener(this));
        mRootView.setHasOpenWideGamut(hasOpenWideGamut());
        mRootView.updateBackground(mAlarm.getAlert());
        initEdgeEffect();
        mRaiseVoiceManager = new RaiseAlarmVoiceManager(this);
        mRaiseVoiceManager.setAlarm(mAlarm);
        mRaiseVoiceManager.setShowFullActivity(true);
        registerReceivers();
        // The cover-screen page hands its snooze and close to this screen while it shows.
        BaliAlarmCache.getInstance().setCache(mAlarm, true, false, 0);
    }

    /**
     * The alarm's time and label, the snooze length, and the views for taps and swipes. Snooze is
     * off once the alarm went unanswered as often as it may snooze, and for prayer alarms.
     */
    private void showAlarm() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, mAlarm.getHour());
        calendar.set(Calendar.MINUTE, mAlarm.getMinutes());
        ((DigitalClock) findViewById(R.id.digital_clock)).updateTime(calendar);
        ((TextView) findViewById(R.id.cover_time)).setText(Alarms.formatTime(this, calendar));
        boolean isPrayer = mAlarm.getAlarmType() == 1;
        String label = isPrayer ? MuslimUtils.getPrayerName(mAlarm.getLabel()) : mAlarm.getLabelOrDefault(this);
        ((TextView) findViewById(R.id.alarm_label)).setText(label);
        if (isPrayer) {
            ((TextView) musTipAlarm).setText(label);
        }
        String snoozeText = getResources().getQuantityString(R.plurals.alarm_alert_snooze_button_text,
                mAlarm.getSnoozeDuration(), mAlarm.getSnoozeDuration());
        ((TextView) findViewById(R.id.snooze_pause_tip)).setText(snoozeText);
        ((TextView) findViewById(R.id.cover_snooze_layout)).setText(snoozeText);
        boolean canSnooze = !isPrayer && Alarms.getAutoSilentCount(this, mAlarm.getId()) < mAlarm.getSnoozeTimes();
        View.OnClickListener clickListener = new LockAlarmClickListener(this);
        for (int id : new int[]{R.id.close_layout, R.id.snooze_layout, R.id.snooze_pause_tip, R.id.cover_snooze_layout}) {
            View view = findViewById(id);
            view.setOnClickListener(clickListener);
            view.setAccessibilityDelegate(new ButtonAccessibilityDelegate(this));
            if (id != R.id.close_layout) {
                view.setEnabled(canSnooze);
                view.setVisibility(canSnooze ? View.VISIBLE : View.INVISIBLE);
            }
        }
        mBallView = findViewById(R.id.port_ball_view);
        mBallView.setHandler(mHandler);
        mCoverBallView = findViewById(R.id.cover_ball_view);
        mCoverBallView.setHandler(mHandler);
    }

    /**
     * On a curved screen, touches that no button takes draw the edge glow.
     */
    private void initEdgeEffect() {
        if (TextUtils.isEmpty(SystemPropertiesEx.get("ro.config.hw_curved_side_disp", ""))) {
            return;
        }
        FrameLayout overlay = findViewById(R.id.lock_alarm_overlay);
        mGlView = new MetaBallGlView(this);
        overlay.addView(mGlView.getSurfaceView(), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        overlay.setOnTouchListener(new LockAlarmFullTouchListener(this, overlay));
    }

    private void registerReceivers() {
        register(new LockAlarmReceiver(this), null, "com.android.deskclock.ALARM_SNOOZE",
                "huawei.deskclock.action.TIMER_ALERT_CONFLICT", "com.android.deskclock.ALARM_DELETE", ALARM_ALERT_CONFLICT);
        // The cover-screen page sends these with the permission.
        register(new LockAlarmReceiver(this), PERMISSION, "com.android.deskclock.bali_screen_close_action",
                "com.android.deskclock.bali_screen_snooze_action");
        register(new LockAlarmFinishReceiver(this), null, "action_notify_finish_alert");
        register(new LockAlarmStateReceiver(this), null, "com.huawei.android.cover.STATE",
                Intent.ACTION_SCREEN_OFF, "com.huawei.action.hwmultidisplay.SCREEN_OFF");
        register(new LockAlarmHardKeyReceiver(this), null, Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        register(new HiVoiceTipsReceiver(this), null, "com.huawei.hivoice.tips.action");
    }

    private void register(BroadcastReceiver receiver, String permission, String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        registerReceiver(receiver, filter, permission, null);
        mReceivers.add(receiver);
    }

    /**
     * Dismisses the alarm; fromScreen tells that the user did it on this screen (it is logged).
     */
    void closeAlarm(boolean fromScreen) {
        if (mUserHandler) {
            return;
        }
        if (fromScreen) {
            getPrintString("fullScreenClickAlarmCloseToClose");
        }
        mControlAlarm.dismiss(false, mAlarm);
        AlarmReceiver.sendCloseOrSnoozeAction(getApplicationContext(), 2, mAlarm.getId());
        mUserHandler = true;
        finish();
    }

    /**
     * Snoozes the alarm; a non-empty reason is logged.
     */
    void snoozeAlarm(String reason) {
        if (mUserHandler) {
            return;
        }
        if (!TextUtils.isEmpty(reason)) {
            getPrintString(reason);
        }
        LockAlarmActionHandler.snooze(mControlAlarm, mAlarm);
        mUserHandler = true;
        finish();
    }

    /**
     * Writes what the user did with the alarm to the app's log and returns the record.
     */
    String getPrintString(String operation) {
        String record = AppUtils.getBaseInfo(this) + " alarmId:" + mAlarm.getId() + " operationType:" + operation
                + " vibrateType:" + mAlarm.getVibrateType() + " ringToneType:"
                + AppUtils.getRingToneType(mAlarm.getAlert(), mAlarm, this) + " ringDuration:" + mAlarm.getRingDuration()
                + AppUtils.getLogSuffix();
        AppUtils.writeToFile(operation, record, this);
        return record;
    }

    /**
     * The ball was swiped far enough.
     */
    void lockSuccess() {
        closeAlarm(true);
    }

    @Override
    public void onBackPressed() {
        onHomeOrBack();
    }

    /**
     * Home or back while the alarm rings: LockAlarmHandler snoozes (or misses) it once.
     */
    private void onHomeOrBack() {
        if (mUserHandler || mHandler.hasMessages(801)) {
            return;
        }
        if (!isServiceOn) {
            finish();
            return;
        }
        mHandler.sendEmptyMessage(801);
    }

    /**
     * The system closes its dialogs when the home or recents key is pressed.
     */
    void handleHardKeyConflict(Intent intent) {
        String reason = intent.getStringExtra("reason");
        if ("homekey".equals(reason) || "recentapps".equals(reason)) {
            onHomeOrBack();
        }
    }

    /**
     * The power key turned the screen off while the alarm rang.
     */
    void handleScreenOff(Context context, String action) {
        Logger.info(TAG, "handleScreenOff : " + action);
        onHomeOrBack();
    }

    /**
     * A closed flip cover shows only the cover part, with its own sideways swipe to close.
     */
    void handleCoverStateChanged(Intent intent) {
        boolean coverOpen = intent.getBooleanExtra("coverOpen", true);
        Logger.info(TAG, "handleCoverStateChanged : coverOpen = " + coverOpen);
        mContentView.setVisibility(coverOpen ? View.VISIBLE : View.INVISIBLE);
        mCoverView.setVisibility(coverOpen ? View.GONE : View.VISIBLE);
        if (!coverOpen) {
            mCoverBallView.setSwipeThreshold(mRootView.getWidth());
        }
    }

    /**
     * Other LockAlarmReceiver actions: another alarm began to ring, so this screen gives way to
     * that alarm's screen.
     */
    void receiveSeparated(Intent intent, String action) {
        Alarm ringing = AlarmKlaxon.getCurrentAlarm();
        if (ALARM_ALERT_CONFLICT.equals(action) && ringing != null && ringing.getId() != mAlarm.getId()) {
            Logger.info(TAG, "alarm " + ringing.getId() + " rings now, finish");
            finish();
        }
    }

    /**
     * Voice tips arrived: they are shown in turn, one every delayTime.
     */
    void initView() {
        if (mHivoiceLayout == null) {
            return;
        }
        mHivoiceLayout.setVisibility(View.VISIBLE);
        mSwitcherCount = 0;
        mChangeTextHandler.removeMessages(1);
        mChangeTextHandler.sendEmptyMessage(1);
    }

    /**
     * Touches on the curved-screen overlay move the edge glow; lifting the finger lets it go.
     */
    void onOverlayTouch(FrameLayout overlay, View view, MotionEvent event) {
        if (mGlView == null) {
            return;
        }
        ParticleRenderer renderer = mGlView.getRenderer();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                renderer.setOffset(event.getX(), event.getY());
                renderer.setDrawState(ParticleRenderer.DrawStates.STARTDRAW);
                break;
            case MotionEvent.ACTION_MOVE:
                renderer.setOffset(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                renderer.setDrawState(ParticleRenderer.DrawStates.DISDRAW);
                break;
            default:
                break;
        }
    }

    /**
     * After the first layout: the swipe widths follow the screen, and a prayer alarm's mosque
     * picture and tip are placed on top of the snooze button.
     */
    void updateGlobalLayout(LockAlarmLayoutListener listener) {
        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        mBallView.setBallWidth(mRootView.getWidth());
        mCoverBallView.setSwipeThreshold(mRootView.getWidth());
        if (mAlarm.getAlarmType() == 1) {
            int position = findViewById(R.id.snooze_layout).getTop();
            musTipAlarm.setVisibility(View.VISIBLE);
            mMuslimBackgroundImg.setVisibility(View.VISIBLE);
            musTipAlarm.getViewTreeObserver().addOnGlobalLayoutListener(new MosqueLayoutListener(this, position));
            mMuslimBackgroundImg.getViewTreeObserver().addOnGlobalLayoutListener(new MosqueLayoutListener2(this, position));
        }
    }

    /**
     * The mosque picture ends at position; the tip sits right above it.
     */
    void setMosqueLayoutParams(View view, int position, boolean isBackground) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int bottom = isBackground ? position : position - mMuslimBackgroundImg.getHeight();
        params.topMargin = Math.max(0, bottom - view.getHeight());
        view.setLayoutParams(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (BroadcastReceiver receiver : mReceivers) {
            unregisterReceiver(receiver);
        }
        mReceivers.clear();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mTipsHandler.removeCallbacksAndMessages(null);
            mChangeTextHandler.removeCallbacksAndMessages(null);
        }
        mHivoiceLayout = null;
        if (mRaiseVoiceManager != null) {
            mRaiseVoiceManager.setShowFullActivity(false);
            mRaiseVoiceManager.restoreVolume();
            mRaiseVoiceManager.release();
        }
    }
}
