package com.android.alarmclock;

import android.animation.ValueAnimator;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.RemotableViewMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.android.deskclock.alarmclock.Alarms;
import com.android.deskclock.worldclock.CityPickerLauncher;
import com.android.util.Logger;
import com.android.util.TimeFormatter;
import com.huawei.deskclock.R;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Analog clock of the world clock widget and of the alarm page's header: dial, twelve numbers,
 * hour and minute hands, and on the alarm page the next-alarm hook. The alarm page's second hand
 * is a pair of image views that this view turns. The clock follows the phone's zone until a zone is
 * set on it (mode 2).
 */
@RemoteViews.RemoteView
public class WorldAnalogClock extends View {
    private static final String TAG = "WorldAnalogClock";

    private static final int MODE_OWN_ZONE = 2;

    /** Day is 06:00 to 17:59: a light dial with dark hands; night the reverse. */
    private static final int DAY_START_HOUR = 6;

    private static final int DAY_END_HOUR = 18;

    private static final int DAY_NUMBER_COLOR = 0xFF3A4150;

    private static final int NIGHT_NUMBER_COLOR = 0xFFE6E9EF;

    private static final long ROLLBACK_DURATION = 500L;

    /** The alarm page's clock: it shows the next-alarm hook and reports alarm changes. */
    boolean mIsAlert;

    long mNextAlarmTime;

    /** Dial hour (1 to 12) of the next alarm; 0 when there is none. */
    int mNextAlarmHour;

    Calendar mCalendar = Calendar.getInstance();

    ClockStateListener mListener;

    boolean mIsRollingBack;

    int mMode;

    /** The zone shown; null for the phone's zone. */
    String mTimeZone;

    private final Handler mHandler = new ClockHandler(this);

    private final BroadcastReceiver mTimeReceiver = new TimeChangeReceiver2(this);

    private boolean mReceiverRegistered;

    private final DialDrawable mDial = new DialDrawable();

    private final DialDrawable mHourHand = new DialDrawable();

    private final DialDrawable mMinuteHand = new DialDrawable();

    private final DialDrawable mHook = new DialDrawable();

    private final DialNumberRenderer mNumbers;

    private float mHourAngle;

    private float mMinuteAngle;

    private float mSecondAngle;

    private float mHookAngle;

    /** Share of the hand angles drawn: below 1 while the hands sweep in from twelve o'clock. */
    private float mRollback = 1f;

    private Boolean mDaytime;

    private int mDialSize;

    private int mWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    private ImageView mSecondImage;

    private ImageView mSecondShadowImage;

    public WorldAnalogClock(Context context) {
        this(context, null);
    }

    public WorldAnalogClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNumbers = new DialNumberRenderer(getResources(), 0);
        onTimeChanged();
    }

    /** Called by the widget's RemoteViews with "setTimeZone" (a zone id) or "setWidgetId". */
    @RemotableViewMethod
    public void callRemoteableMethod(Bundle bundle) {
        if (bundle.containsKey("setTimeZone")) {
            mTimeZone = bundle.getString("setTimeZone");
            mMode = MODE_OWN_ZONE;
            onTimeChanged();
            invalidate();
        }
        if (bundle.containsKey("setWidgetId")) {
            mWidgetId = bundle.getInt("setWidgetId");
            setOnClickListener(view -> pickCity());
        }
    }

    /** A tap on a widget clock opens the city picker for that clock: type 5 the first, 6 the second. */
    private void pickCity() {
        boolean first = getId() == R.id.firstWorldClock;
        Logger.debug(TAG, "pickCity widgetId = " + mWidgetId + ", first = " + first);
        Bundle args = new Bundle();
        args.putInt("request_type", first ? 5 : 6);
        args.putString("request_description",
                first ? "HWDESKCLOCK_DUAL_CLOCKS_CHANGE_FIRST_CITY" : "HWDESKCLOCK_DUAL_CLOCKS_CHANGE_SECOND_CITY");
        args.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, mWidgetId);
        CityPickerLauncher.launchPicker(getContext(), args);
    }

    /** Takes the zone again (it may have changed) and the time. */
    void onTimeChanged() {
        mCalendar = Calendar.getInstance(mTimeZone == null ? TimeZone.getDefault() : TimeZone.getTimeZone(mTimeZone));
        setCoordinates();
        updateContentDescription();
    }

    void updateContentDescription() {
        setContentDescription(TimeFormatter.formatTime(getContext(), mCalendar));
    }

    /** Reads the time, picks the day or night look and places the dial parts for the view's size. */
    void setCoordinates() {
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        float minutes = mCalendar.get(Calendar.MINUTE) + mCalendar.get(Calendar.SECOND) / 60f;
        mMinuteAngle = minutes * 6f;
        mHourAngle = (hour % 12 + minutes / 60f) * 30f;
        mSecondAngle = mCalendar.get(Calendar.SECOND) * 6f;
        boolean daytime = hour >= DAY_START_HOUR && hour < DAY_END_HOUR;
        if (mDaytime == null || mDaytime != daytime) {
            mDaytime = daytime;
            mDial.drawable = getContext().getDrawable(daytime ? R.drawable.worldclock_dial_light : R.drawable.worldclock_dial_dark);
            mHourHand.drawable = getContext().getDrawable(daytime
                    ? R.drawable.image_clock_worldclock_dial_hourhand_light : R.drawable.image_clock_worldclock_dial_hourhand_black);
            mMinuteHand.drawable = getContext().getDrawable(daytime
                    ? R.drawable.image_clock_worldclock_dial_minutehand_light : R.drawable.image_clock_worldclock_dial_minutehand_black);
            mHook.drawable = getContext().getDrawable(R.drawable.worldclock_alarm_hook);
        }
        int size = Math.min(getWidth(), getHeight());
        float top = (getHeight() - size) / 2f;
        place(mDial, (getWidth() - size) / 2f, top, size, size);
        place(mHourHand, top, size);
        place(mMinuteHand, top, size);
        int hookSize = size / 10;
        place(mHook, (getWidth() - hookSize) / 2f, top + hookSize / 2f, hookSize, hookSize);
        if (!mIsRollingBack) {
            rotateSecondImages(mSecondAngle);
        }
    }

    private static void place(DialDrawable part, float x, float y, int width, int height) {
        part.setDrawablePosition(part.drawable, x, y);
        part.widthPx = width;
        part.heightPx = height;
    }

    /** A hand is a strip as high as the dial, centred on it, its width kept in proportion. */
    private void place(DialDrawable hand, float top, int size) {
        Drawable drawable = hand.drawable;
        int width = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicWidth() * size / drawable.getIntrinsicHeight() : 0;
        place(hand, (getWidth() - width) / 2f, top, width, size);
    }

    /** The next alarm, for the hook and for the alarm page's next-alarm text. */
    void calculatorTime() {
        mNextAlarmTime = Alarms.getNowAlarmTime(getContext());
        mNextAlarmHour = 0;
        if (mNextAlarmTime > 0) {
            Calendar alarm = Calendar.getInstance(mCalendar.getTimeZone());
            alarm.setTimeInMillis(mNextAlarmTime);
            int hour = alarm.get(Calendar.HOUR);
            mNextAlarmHour = hour == 0 ? 12 : hour;
            mHookAngle = (hour + alarm.get(Calendar.MINUTE) / 60f) * 30f;
        }
        mHook.visible = mNextAlarmHour > 0;
    }

    void sendDelayedMessage(long delay) {
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, delay);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mReceiverRegistered) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            getContext().registerReceiver(mTimeReceiver, filter);
            mReceiverRegistered = true;
        }
        mNumbers.updateLocale();
        onTimeChanged();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacksAndMessages(null);
        if (mReceiverRegistered) {
            getContext().unregisterReceiver(mTimeReceiver);
            mReceiverRegistered = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDialSize > 0) {
            setMeasuredDimension(resolveSize(mDialSize, widthMeasureSpec), resolveSize(mDialSize, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        setCoordinates();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        draw(canvas, mDial, 0f, centerX, centerY);
        mNumbers.setSize(Math.min(getWidth(), getHeight()) / 2, 0.8f);
        mNumbers.drawNumbers(canvas, mDaytime ? DAY_NUMBER_COLOR : NIGHT_NUMBER_COLOR, centerX, centerY);
        if (mIsAlert && mHook.visible) {
            draw(canvas, mHook, mHookAngle, centerX, centerY);
        }
        draw(canvas, mHourHand, mHourAngle * mRollback, centerX, centerY);
        draw(canvas, mMinuteHand, mMinuteAngle * mRollback, centerX, centerY);
        // The next redraw: each second while a second hand is shown, otherwise at the next minute.
        long now = System.currentTimeMillis();
        sendDelayedMessage(mSecondImage != null ? 1000L - now % 1000L : 60000L - now % 60000L);
    }

    private static void draw(Canvas canvas, DialDrawable part, float angle, float centerX, float centerY) {
        if (part.drawable == null) {
            return;
        }
        canvas.save();
        canvas.rotate(angle, centerX, centerY);
        part.drawable.setBounds((int) part.drawableX, (int) part.drawableY, (int) part.drawableX + part.widthPx,
                (int) part.drawableY + part.heightPx);
        part.drawable.draw(canvas);
        canvas.restore();
    }

    /** The alarm page's clock: it listens for next-alarm changes. */
    public void setListener(ClockStateListener listener) {
        mListener = listener;
        mIsAlert = listener != null;
    }

    /** The dial fills the alarm page's header of this height. */
    public void setParentHeight(int height) {
        mDialSize = height;
        requestLayout();
    }

    /** The second hand's image (or its shadow), sized to the dial. */
    public void setSecondImage(ImageView image, boolean shadow) {
        if (image != null && mDialSize > 0) {
            ViewGroup.LayoutParams params = image.getLayoutParams();
            params.width = mDialSize;
            params.height = mDialSize;
            image.setLayoutParams(params);
        }
        if (shadow) {
            mSecondShadowImage = image;
        } else {
            mSecondImage = image;
        }
    }

    public void initSecondImageRotation() {
        setCoordinates();
        rotateSecondImages(mSecondAngle);
    }

    private void rotateSecondImages(float angle) {
        if (mSecondImage != null) {
            mSecondImage.setRotation(angle);
        }
        if (mSecondShadowImage != null) {
            mSecondShadowImage.setRotation(angle);
        }
    }

    /** On return to the alarm page the hands sweep from twelve o'clock to the time. */
    public void playRotationDuringReturn() {
        setCoordinates();
        mIsRollingBack = true;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ROLLBACK_DURATION);
        animator.addUpdateListener(animation -> {
            mRollback = (float) animation.getAnimatedValue();
            rotateSecondImages(mSecondAngle * mRollback);
            invalidate();
        });
        animator.addListener(new RollbackAnimatorListener(this));
        animator.start();
    }

    /** The second hand's images show and hide with the clock. */
    @Override
    @RemotableViewMethod
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (mSecondImage != null) {
            mSecondImage.setVisibility(visibility);
        }
        if (mSecondShadowImage != null) {
            mSecondShadowImage.setVisibility(visibility);
        }
    }
}
