/*
 * Runs a stopwatch tab on top of elapsedRealtime. Start, pause, lap and reset each change the
 * offset and start fields, then call setState, which stores the state name, the "sw_state"
 * preference, the ring's state and the data file, and redraws the buttons. While running,
 * StopWatchUpdater is posted on the ring view and StopwatchHandler gets message 0; a stopped
 * stopwatch draws its texts with showTimes. onCreate runs loadData before onCreateView, which
 * reads the loaded times for the first frame. onPause stops the updater and silences the tick;
 * onResume restarts it and, after such a pause, turns the second hand back into place.
 */
package com.android.deskclock.stopwatch;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.deskclock.BaseFragment;
import com.android.deskclock.DeskClockApplication;
import com.android.util.AppUtils;
import com.android.util.Logger;
import com.android.util.VibratorUtil;
import com.huawei.animationkit.neumorphism.view.clock.StopwatchView;
import com.huawei.deskclock.R;
import com.huawei.immersion.Vibetonz;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The stopwatch tab. Times count on SystemClock.elapsedRealtime(): a running stopwatch shows
 * offset + (now - start) for the total and for the current lap. The state goes to the default
 * preferences under "sw_state" (0 reset, 1 running, 2 paused), where the app shortcuts read it,
 * and the times and laps to the stopwatch data file, so the stopwatch goes on across page and
 * process restarts until a reset or a shutdown clears them.
 */
public class StopWatchPage extends BaseFragment {
    private static final String TAG = "StopWatchPage";
    static final int STATE_RESET = 0;
    static final int STATE_RUNNING = 1;
    static final int STATE_PAUSED = 2;
    /**
     * Indexed by STATE_RESET, STATE_RUNNING and STATE_PAUSED; loadData maps any other stored
     * number to reset before it indexes this array.
     */
    private static final String[] STATE_NAMES = {"reset", "running", "paused"};
    /**
     * Key prefix for the ring view's own saved state, written in setState and read back in
     * onCreateView.
     */
    private static final String RING_PREFIX = "stopwatch_";
    /** The longest time: the updater stops here, 100 hours less 1 ms. */
    private static final long MAX_TIME = 100 * 60 * 60 * 1000 - 1;

    /** The state in this process; the page keeps it in step with "sw_state". */
    static int stopwatchState = STATE_RESET;

    Vibetonz vibetonz;
    /** The laps, newest first. */
    List<Lap> laps = new ArrayList<>();
    boolean mIsLandScreen;
    /**
     * Name of stopwatchState; handleForegroundMessage hands the name from before the limit to its
     * toast.
     */
    String currentState = STATE_NAMES[STATE_RESET];
    /**
     * Total time gathered before the last start or resume; 0 after a reset.
     */
    long totalOffset;
    /**
     * elapsedRealtime of the last start or resume; it is read only while running.
     */
    long totalStart;
    /**
     * The same pair for the current lap; lap() sets the offset to 0 and the start to the lap's
     * instant.
     */
    long intervalOffset;
    long intervalStart;
    long lastAnnounceTime;
    long lastAccessibilityTime;
    Handler timeoutHandler;
    CircleStopWatch watch;
    Runnable updateRunnable;
    TextView totalText;
    TextView intervalText;
    TextView totalTimeText;
    TextView intervalTimeText;
    View accessibilityView;
    View totalTimeLayout;
    View animatedLayout;
    SharedPreferences prefs;

    private Context appContext;
    private ImageView secondHand;
    private ImageView secondHandShadow;
    private ListView lapList;
    private LapAdapter lapAdapter;
    private View resetButton;
    private View lapButton;
    private TextView startButton;
    private View pauseButton;
    /**
     * Set in onPause and cleared at the end of onResume, so the return rotation plays only when
     * the page comes back, not on its first resume.
     */
    private boolean returning;

    /**
     * Reads the preference rather than stopwatchState, so it gives the stored state even where no
     * page has loaded in this process.
     */
    public static boolean isRunning() {
        return AppUtils.getDefaultPreferences(DeskClockApplication.getInstance()).getInt("sw_state", 0) == STATE_RUNNING;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context and prefs must exist before loadData, which takes the data file path from
        // appContext and syncs the preference.
        appContext = getActivity().getApplicationContext();
        prefs = AppUtils.getDefaultPreferences(appContext);
        timeoutHandler = new StopwatchHandler(this);
        updateRunnable = new StopWatchUpdater(this);
        // Loaded here, before any view exists, so onCreateView can draw the restored times.
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.stopwatch_page, container, false);
        // The orientation check fills the base class field, which is then copied.
        initScreenOrientationStatus();
        mIsLandScreen = super.mIsLandScreen;
        StopwatchView dial = root.findViewById(R.id.stopwatch_dial);
        watch = root.findViewById(R.id.stopwatch_ring_view);
        secondHand = root.findViewById(R.id.secondhand);
        secondHandShadow = root.findViewById(R.id.secondhand_shadow);
        // The same sizes as the alarm tab's dial: the face fills the header, the hands 91% of it.
        int size = AppUtils.getHeaderHeight(appContext, AppUtils.isTablet());
        dial.setRadius(size / 2.0f);
        watch.setDialSize(size);
        watch.setHandImage(secondHand);
        watch.setHandShadowImage(secondHandShadow);
        watch.setStopwatchView(dial);
        // Restores what setState saved under the same prefix.
        watch.restoreState(prefs, RING_PREFIX);
        accessibilityView = root.findViewById(R.id.stopwatch_ring_parent);
        // Room for the dial plus its offset above and below: a 600 px header with an offset of 20
        // gives 640 px.
        accessibilityView.getLayoutParams().height = (int) (size + 2 * dial.getOffsetY());

        totalText = root.findViewById(R.id.stopwatch_total_time);
        totalTimeText = totalText;
        intervalText = root.findViewById(R.id.stopwatch_interval_time);
        intervalTimeText = intervalText;
        totalTimeLayout = root.findViewById(R.id.stopwatch_time_layout);
        totalTimeLayout.setAccessibilityDelegate(new StopwatchAccessibilityDelegate(this));

        animatedLayout = root.findViewById(R.id.stopwatch_lap_mark);
        lapList = root.findViewById(R.id.stopwatch_lap_list);
        lapAdapter = new LapAdapter(this, getActivity());
        lapList.setAdapter(lapAdapter);

        resetButton = root.findViewById(R.id.stopwatch_reset_tv_btn);
        lapButton = root.findViewById(R.id.stopwatch_meter_times_tv_btn);
        startButton = root.findViewById(R.id.stopwatch_start_tv_btn);
        pauseButton = root.findViewById(R.id.stopwatch_stop_tv_btn);
        resetButton.setOnClickListener(v -> reset());
        lapButton.setOnClickListener(v -> lap());
        startButton.setOnClickListener(v -> start());
        pauseButton.setOnClickListener(v -> pause());

        // One timestamp for both the ring and the texts, so they agree.
        long now = SystemClock.elapsedRealtime();
        watch.setTotalTime(currentTotal(now));
        showTimes(now);
        updateButtons();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shortcut action runs first, so a start it makes is already seen as running by the
        // check below.
        runQuickAction(getActivity().getIntent());
        if (stopwatchState == STATE_RUNNING) {
            // Removing first keeps a single updater chain when start() has just posted one.
            watch.removeCallbacks(updateRunnable);
            watch.post(updateRunnable);
            timeoutHandler.sendEmptyMessage(0);
            if (returning) {
                playRotationDuringReturn();
            }
        }
        returning = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        returning = true;
        // Updates stop off screen; the times keep counting in elapsedRealtime and are recomputed
        // on return.
        watch.removeCallbacks(updateRunnable);
        if (stopwatchState == STATE_RUNNING) {
            sendPauseSound();
        }
    }

    /**
     * A shortcut's quick action for this tab: 1 start, 2 pause, 3 resume. It is taken once and
     * only when the stopwatch is in the state the action fits.
     */
    private void runQuickAction(Intent intent) {
        // Only intents for this tab (index 2) that carry the quick-action flag count.
        if (!AppUtils.getBooleanExtra(intent, "is_quickaction_type", false)
                || AppUtils.getIntExtra(intent, "deskclock.select.tab", -1) != 2) {
            return;
        }
        // Removing the flag stops the same activity intent from repeating the action on the next
        // resume.
        intent.removeExtra("is_quickaction_type");
        int type = AppUtils.getIntExtra(intent, "quickaction_type", 0);
        Logger.info(TAG, "quick action " + type + " in state " + stopwatchState);
        // An action that does not fit the state, such as a pause while reset, is dropped.
        if ((type == 1 && stopwatchState == STATE_RESET) || (type == 3 && stopwatchState == STATE_PAUSED)) {
            start();
        } else if (type == 2 && stopwatchState == STATE_RUNNING) {
            pause();
        }
    }

    private long currentTotal(long now) {
        // Example: offset 5,000, started at 100,000, now 103,250 gives 8,250 ms; when not running
        // it is the offset alone.
        return totalOffset + (stopwatchState == STATE_RUNNING ? now - totalStart : 0);
    }

    private long currentInterval(long now) {
        return intervalOffset + (stopwatchState == STATE_RUNNING ? now - intervalStart : 0);
    }

    /** Starts from reset or resumes after a pause. */
    void start() {
        long now = SystemClock.elapsedRealtime();
        // From reset the offsets are 0; after a pause they hold the time so far, so the count goes
        // on from there.
        totalStart = now;
        intervalStart = now;
        setState(STATE_RUNNING);
        watch.start();
        watch.removeCallbacks(updateRunnable);
        watch.post(updateRunnable);
        timeoutHandler.sendEmptyMessage(0);
    }

    void pause() {
        long now = SystemClock.elapsedRealtime();
        // The offsets must be taken while the state is still running, since currentTotal adds the
        // running part only then.
        totalOffset = currentTotal(now);
        intervalOffset = currentInterval(now);
        watch.removeCallbacks(updateRunnable);
        setState(STATE_PAUSED);
        watch.onStopped();
        watch.setTotalTime(totalOffset);
        showTimes(now);
        sendPauseSound();
    }

    /** Records the lap running now and starts the next one. */
    void lap() {
        long now = SystemClock.elapsedRealtime();
        // Newest first: the lap's own time and the total at that instant.
        laps.add(0, new Lap(currentInterval(now), currentTotal(now)));
        // The next lap counts from zero at this same instant.
        intervalOffset = 0;
        intervalStart = now;
        // Same state again, only to save the new lap and the restarted lap clock.
        setState(stopwatchState);
        lapAdapter.notifyDataSetChanged();
        showTimes(now);
        VibratorUtil.doClockStopwatchVibrate();
        // The list slides down by a row while the new row's mark fades.
        RemoveItemAnimation animation = new RemoveItemAnimation();
        animation.setFallbackHeight(getResources().getDimensionPixelSize(R.dimen.dimen_48dp));
        animation.bindMarkView(new WeakReference<>(this));
        animation.setDuration(300);
        animation.setAnimationListener(new StopwatchAnimationListener(this));
        lapList.startAnimation(animation);
    }

    void reset() {
        // The start times are left as they are; start() sets them again before they are read.
        totalOffset = 0;
        intervalOffset = 0;
        laps.clear();
        lapAdapter.notifyDataSetChanged();
        watch.reset();
        watch.animateToNextMinute();
        // With STATE_RESET, saveData deletes the data file instead of writing it.
        setState(STATE_RESET);
        showTimes(SystemClock.elapsedRealtime());
        // Reset also ends the tick service.
        appContext.stopService(new Intent(appContext, StopwatchService.class));
    }

    /** The 100-hour limit is reached: the stopwatch stops there and says so. */
    void handleForegroundMessage() {
        // Taken before pause() changes it, for the toast.
        String before = currentState;
        pause();
        // pause() may stop a little past the limit, and the overshoot comes off the lap too.
        // Example: a total of 360,000,250 is 251 over 359,999,999, so a lap of 10,000,251 becomes
        // 10,000,000.
        intervalOffset -= totalOffset - MAX_TIME;
        totalOffset = MAX_TIME;
        // Saves again, now with the clamped times.
        setState(STATE_PAUSED);
        watch.setTotalTime(totalOffset);
        showTimes(SystemClock.elapsedRealtime());
        watch.post(new NotZeroingToastRunnable(this, before));
    }

    /**
     * Every state change goes through here, so the static field, the name, the preference, the
     * ring's saved state and the data file stay in step.
     */
    private void setState(int state) {
        stopwatchState = state;
        currentState = STATE_NAMES[state];
        prefs.edit().putInt("sw_state", state).apply();
        watch.saveState(prefs, RING_PREFIX);
        saveData();
        updateButtons();
    }

    private void updateButtons() {
        // Views exist only after onCreateView; calls made before that skip the buttons.
        if (startButton == null) {
            return;
        }
        // Reset shows only reset and a disabled lap button with start; running shows lap and
        // pause; paused shows reset and start as resume.
        resetButton.setVisibility(stopwatchState == STATE_PAUSED ? View.VISIBLE : View.GONE);
        lapButton.setVisibility(stopwatchState == STATE_PAUSED ? View.GONE : View.VISIBLE);
        lapButton.setEnabled(stopwatchState == STATE_RUNNING);
        startButton.setVisibility(stopwatchState == STATE_RUNNING ? View.GONE : View.VISIBLE);
        startButton.setText(stopwatchState == STATE_PAUSED ? R.string.stopwatch_resume : R.string.stopwatch_start);
        pauseButton.setVisibility(stopwatchState == STATE_RUNNING ? View.VISIBLE : View.GONE);
    }

    /** The texts of a stopped stopwatch; while running, StopWatchUpdater keeps them current. */
    private void showTimes(long now) {
        if (totalText == null) {
            return;
        }
        totalText.setText(TimeFormatter.formatTime(currentTotal(now), false));
        intervalText.setText(TimeFormatter.formatTime(currentInterval(now), false));
        // With no laps the lap time equals the total, so it is hidden but keeps its space.
        intervalText.setVisibility(laps.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    /** Silences the tick and lets the CPU sleep. */
    private void sendPauseSound() {
        // Sent only to this package; release_wakelock asks for the CPU lock to be freed as well.
        appContext.sendBroadcast(new Intent(StopwatchService.ACTION_PAUSE)
                .setPackage(appContext.getPackageName()).putExtra("release_wakelock", true));
    }

    /**
     * The shown time without its hundredths, spoken as a duration: "01:02.34" reads as
     * "1 minute, 2 seconds".
     */
    String toAccessibleTime(String time) {
        // The third separator is the decimal one; cutting at its last occurrence drops the
        // hundredths, and without it the text is used whole.
        String decimal = AppUtils.getTimeSeparators(appContext)[2];
        int end = time.lastIndexOf(decimal);
        return AppUtils.formatContentDescription(end < 0 ? time : time.substring(0, end), appContext);
    }

    String getSpokenTime(String time) {
        return toAccessibleTime(time);
    }

    /** The highlight over the newest lap row. */
    View getMarkView() {
        return animatedLayout;
    }

    @Override
    public ImageView getSecondHand() {
        return secondHand;
    }

    @Override
    public float getSecondHandRotation(Context context) {
        // 0 when there is no view yet.
        return secondHand == null ? 0.0f : secondHand.getRotation();
    }

    /**
     * Back on screen, the second hand turns from where it stopped to the running time instead of
     * jumping; the ticks leave it alone until StopwatchAnimatorListener lets them go on.
     */
    @Override
    public void playRotationDuringReturn() {
        if (secondHand == null) {
            return;
        }
        // 360 degrees per 60,000 ms is 0.006 per ms, one turn a minute. Example: a total of 75,500
        // ms is 15,500 into the minute, 93 degrees.
        float from = secondHand.getRotation() % 360;
        float to = currentTotal(SystemClock.elapsedRealtime()) % 60000 * 0.006f;
        // Keeps the hand turning forward: from 300 to 93 animates 300 to 453, shown modulo 360.
        if (to < from) {
            to += 360;
        }
        // Holds the ring's own hand updates until the listener lets them go on.
        watch.setPaused(true);
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.addUpdateListener(animation -> {
            float rotation = (float) animation.getAnimatedValue() % 360;
            secondHand.setRotation(rotation);
            secondHandShadow.setRotation(rotation);
        });
        animator.addListener(new StopwatchAnimatorListener(this));
        animator.setDuration(300);
        animator.setInterpolator(AppUtils.getInterpolator(appContext, 0));
        animator.start();
    }

    private void saveData() {
        // The file is rewritten whole on each change.
        String path = AppUtils.getStopwatchDataName(appContext);
        if (stopwatchState == STATE_RESET) {
            AppUtils.clearData(path);
            return;
        }
        // Layout: state, the four time longs, the lap count, then two longs per lap; loadData
        // reads in exactly this order.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(path))) {
            out.writeInt(stopwatchState);
            out.writeLong(totalOffset);
            out.writeLong(totalStart);
            out.writeLong(intervalOffset);
            out.writeLong(intervalStart);
            out.writeInt(laps.size());
            for (Lap lap : laps) {
                out.writeLong(lap.elapsedTime);
                out.writeLong(lap.roundedTime);
            }
        } catch (IOException e) {
            Logger.error(TAG, "saveData failed: " + e.getMessage());
        }
    }

    /** No data file, or one that cannot be read, is a reset stopwatch. */
    private void loadData() {
        // Anything not read below stays a reset stopwatch.
        int state = STATE_RESET;
        laps.clear();
        File file = new File(AppUtils.getStopwatchDataName(appContext));
        if (file.exists()) {
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                state = in.readInt();
                totalOffset = in.readLong();
                totalStart = in.readLong();
                intervalOffset = in.readLong();
                intervalStart = in.readLong();
                // The lap count comes first; a file cut short ends in an EOFException, handled
                // below.
                for (int i = in.readInt(); i > 0; i--) {
                    Lap lap = new Lap(0, 0);
                    lap.elapsedTime = in.readLong();
                    lap.roundedTime = in.readLong();
                    laps.add(lap);
                }
            } catch (IOException e) {
                Logger.error(TAG, "loadData failed: " + e.getMessage());
                state = STATE_RESET;
                laps.clear();
            }
        }
        // Also catches any unknown stored number, so STATE_NAMES is never indexed out of range.
        if (state != STATE_RUNNING && state != STATE_PAUSED) {
            state = STATE_RESET;
            totalOffset = 0;
            intervalOffset = 0;
        }
        stopwatchState = state;
        currentState = STATE_NAMES[state];
        // Written only on a mismatch, for example a data file gone while the preference still says
        // running.
        if (prefs.getInt("sw_state", 0) != state) {
            prefs.edit().putInt("sw_state", state).apply();
        }
    }
}
