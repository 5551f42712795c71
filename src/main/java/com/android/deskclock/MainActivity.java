/*
 * Runs the alarm screen: it shows the current time, plays a swaying image and two pulsing circles
 * at the left and right screen edges, and turns a horizontal swipe of more than 100 px into snooze
 * (leftward) or stop (rightward). A touch down pauses the animations, moves drag the image and
 * grow the circle on one side, and a short release resumes everything. Closing reports the state,
 * finishes WearAlarmClockService through its static instance, sends close type and alarm id to
 * each connected Wear node on a background task, and ends the activity. A Handler message redraws
 * the clock text once a minute, timed from alarmTime.
 */
package com.android.deskclock;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;
import com.huawei.deskclock.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

public class MainActivity extends Activity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Set in each onCreate and returned by getInstance; onDestroy does not clear it.
     */
    private static MainActivity instance;
    public boolean handleBackground = true;
    private GoogleApiClient apiClient;
    private AlarmActionView leftBub;
    private AlarmActionView rightBub;
    private AnimatorSet leftBubAnimator;
    private AnimatorSet rightBubAnimator;
    private CloseDialogsReceiver screenReceiver;
    /**
     * 1 after a leftward swipe, 0 after a rightward swipe or a CLOSE_SYSTEM_DIALOGS broadcast;
     * stopAlarm2 reports 3 or 2 from it and FeedbackTask sends it to the nodes.
     */
    private int closeType;
    private int screenWidth;
    /**
     * Read from the "alarm_id" extra, -1 when absent; sent back with the feedback.
     */
    private long alarmId;
    private ImageView animImage;
    private AnimatorSet imageAnimator;
    private float touchDownX;
    private int touchSlop;
    /**
     * Stays true until the finger moves at least touchSlop pixels from touchDownX, so small jitter
     * neither drags the image nor grows a circle.
     */
    private boolean isTapCandidate = true;
    private Handler refreshHandler;
    private TextView clockText;
    /**
     * Epoch milliseconds from the "alarm_time" extra, 0 when absent; the minute refreshes are
     * timed from it.
     */
    private long alarmTime = 0;

    /**
     * translationX swings between from and to over 2 * duration with SwingInterpolator, restarting
     * forever; scaleX runs from 1.5 to 1.5, so it only holds the image at 1.5 width while the set
     * plays. With (-10, 10, 1000) each swing cycle lasts 2000 ms.
     */
    private AnimatorSet createImageAnimator(int from, int to, long duration) {
        ObjectAnimator oaSX = ObjectAnimator.ofFloat(this.animImage, "scaleX", new float[]{1.5F, 1.5F}).setDuration(2L * duration);
        ObjectAnimator oaTrans = ObjectAnimator.ofFloat(this.animImage, "translationX", new float[]{(float)from, (float)to}).setDuration(2L * duration);
        oaTrans.setInterpolator(new SwingInterpolator());
        oaSX.setRepeatMode(ValueAnimator.RESTART);
        oaTrans.setRepeatMode(ValueAnimator.RESTART);
        oaSX.setRepeatCount(ValueAnimator.INFINITE);
        oaTrans.setRepeatCount(ValueAnimator.INFINITE);
        AnimatorSet as = new AnimatorSet();
        as.play(oaTrans).with(oaSX);
        return as;
    }

    /**
     * Animates the view's radius from from to to over 2 * duration through setCircleRadius,
     * restarting forever. The start delay applies only before the first cycle, so the right
     * circle's 1150 ms delay keeps its pulses offset from the left circle's.
     */
    private AnimatorSet createBubAnimator(AlarmActionView view, float from, float to, Long duration, Long delay) {
        ObjectAnimator oBR = ObjectAnimator.ofFloat(view, "CircleRadius", new float[]{from, to}).setDuration(2L * duration);
        oBR.setInterpolator(new EaseInterpolator());
        oBR.setStartDelay(delay);
        oBR.setRepeatMode(ValueAnimator.RESTART);
        oBR.setRepeatCount(ValueAnimator.INFINITE);
        oBR.setStartDelay(delay);
        AnimatorSet as = new AnimatorSet();
        as.play(oBR);
        return as;
    }

    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * Packs closeType and alarmId into a DataMap and sends its bytes on the "/alarm_feedback" path
     * to one node; the send is asynchronous and its result is only logged when it fails.
     */
    private void sendMessageToPhone(final String nodeId) {
        DeskClockLog.info("MainActivity","sendMessageToPhone,mAlarmIdHere:" + this.alarmId + ", mCloseType:" + this.closeType);
        DataMap dataMap = new DataMap();
        dataMap.putInt("alarm_state_feedback", this.closeType);
        dataMap.putLong("alarm_id_feedback", this.alarmId);
        Wearable.MessageApi.sendMessage(this.apiClient, nodeId, "/alarm_feedback", dataMap.toByteArray()).setResultCallback(new ResultCallback<MessageApi.SendMessageResult>() {
            @Override
            public void onResult(MessageApi.SendMessageResult result) {
                if (!result.getStatus().isSuccess()) {
                    DeskClockLog.error("MainActivity","Failed to send message:" + result.getStatus().getStatusMessage());
                }

            }
        });
    }

    /**
     * Asks TimeTextFormatter for texts 2 and 3 and shows whichever is non-empty in its own view
     * while hiding the other; if both are non-empty, the textClock_en branch runs last and wins.
     * Neither view changes when both are empty.
     */
    private void showFormattedTime(Calendar now) {
        TimeTextFormatter formatter = new TimeTextFormatter(this, now);
        String strCh = formatter.getFormatText(2);
        String strEn = formatter.getFormatText(3);
        DeskClockLog.info("MainActivity","getFormatTime(),textLeft:" + strCh + ",textRight:" + strEn + ",end");
        if (!TextUtils.isEmpty(strCh)) {
            this.findViewById(R.id.textClock_ch).setVisibility(View.VISIBLE);
            this.findViewById(R.id.textClock_en).setVisibility(View.INVISIBLE);
            ((TextView)this.findViewById(R.id.textClock_ch)).setText(strCh);
        }
        if (!TextUtils.isEmpty(strEn)) {
            this.findViewById(R.id.textClock_en).setVisibility(View.VISIBLE);
            this.findViewById(R.id.textClock_ch).setVisibility(View.INVISIBLE);
            ((TextView)this.findViewById(R.id.textClock_en)).setText(strEn);
        }

    }

    /**
     * Must run after setContentView because it looks up views. The left circle is centred on x = 0
     * and the right one on the right screen edge; the three animators are only built here and
     * onResume starts them.
     */
    private void initViews() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.screenWidth = dm.widthPixels;
        this.touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        this.animImage = (ImageView)this.findViewById(R.id.animImage);
        this.leftBub = (AlarmActionView)this.findViewById(R.id.bub);
        this.leftBub.setBubX(0.0F);
        this.rightBub = (AlarmActionView)this.findViewById(R.id.bub2);
        this.rightBub.setBubX((float)this.screenWidth);
        this.clockText = (TextView)this.findViewById(R.id.textClock);
        this.imageAnimator = this.createImageAnimator(-10, 10, 1000L);
        this.leftBubAnimator = this.createBubAnimator(this.leftBub, 0.0F, 50.0F, Long.valueOf(1000L), Long.valueOf(0L));
        this.rightBubAnimator = this.createBubAnimator(this.rightBub, 0.0F, 50.0F, Long.valueOf(1000L), Long.valueOf(1150L));
        AlarmStateManager.setAlarmState(this, 1);
    }

    private void initApiClient() {
        // The connection callbacks only log; getNodeIds later blocks on this client from a worker
        // thread.
        this.apiClient = (new GoogleApiClient.Builder(this)).addApi(Wearable.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        this.apiClient.connect();
    }

    private void initRefreshHandler() {
        // Created in onCreate on the main thread, so its messages run there. Each 1001 message
        // redraws the text and queues the next one 60 s later; removing first keeps at most one
        // pending.
        this.refreshHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(1001 == msg.what) {
                    DeskClockLog.info("MainActivity","handleMessage() refresh time");
                    MainActivity.this.refreshClockText();
                    MainActivity.this.refreshHandler.removeMessages(1001);
                    MainActivity.this.refreshHandler.sendEmptyMessageDelayed(1001, 60000L);
                }
            }
        };
    }

    private void scheduleRefresh() {
        this.refreshHandler.removeMessages(1001);
        // Example: an alarm 20 s ago gives 60000 - 20000 + 100 = 40100 ms, so the first refresh
        // lands 100 ms after a full minute since alarmTime. After more than a minute, or with
        // alarmTime 0, nothing is queued here and onResume queues it instead.
        long deltaTime = System.currentTimeMillis() - alarmTime;
        DeskClockLog.info("MainActivity","sendFirstRefreshMessage(),deltaTime:" + deltaTime);
        if(deltaTime <= 60 * 1000) {
            // first refresh just after one minute has passed since the alarm time
            this.refreshHandler.sendEmptyMessageDelayed(1001, 60 * 1000 - deltaTime + 100);
        }
    }


    /**
     * Treats CLOSE_SYSTEM_DIALOGS as a stop: sets close type 0 and runs the same close path as a
     * rightward swipe. A null context, intent or action is logged and ignored.
     */
    private class CloseDialogsReceiver extends BroadcastReceiver {
        private CloseDialogsReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            DeskClockLog.info("MainActivity","onReceive() enter.");
            if (null == context) {
                DeskClockLog.error("MainActivity","onReceive() context is null.");
            } else if (null == intent) {
                DeskClockLog.error("MainActivity","onReceive() intent is null.");
            } else if (null == intent.getAction()) {
                DeskClockLog.error("MainActivity","onReceive() intent.getAction() is null.");
            } else {
                if ("android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(intent.getAction())) {
                    DeskClockLog.info("MainActivity","onReceive(): ACTION_CLOSE_SYSTEM_DIALOGS");
                    MainActivity.this.closeType = 0;
                    MainActivity.this.stopAlarm2();
                }

            }
        }
    }

    private void startAnimations() {
        // imageAnimator's started state stands for all three sets, so repeated calls do not
        // restart the circle pulses mid-cycle.
        if (this.imageAnimator.isStarted()) {
            return;
        }
        this.imageAnimator.start();
        this.leftBubAnimator.start();
        this.rightBubAnimator.start();
    }

    private void stopAnimations() {
        // Cancel leaves each animated property at its current value.
        if (!this.imageAnimator.isStarted()) {
            return;
        }
        this.imageAnimator.cancel();
        this.leftBubAnimator.cancel();
        this.rightBubAnimator.cancel();
    }

    private void refreshClockText() {
        // 24-hour mode gives text such as "07:05"; 12-hour mode gives "7:05" with no AM/PM and
        // also fills the separate text views through showFormattedTime.
        StringBuilder timeStringBuilder = new StringBuilder();
        boolean is24HourFormat = DateFormat.is24HourFormat(this);
        Calendar calendar = Calendar.getInstance();
        Date now = calendar.getTime();
        SimpleDateFormat sdf;
        if (is24HourFormat) {
            sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        } else {
            sdf = new SimpleDateFormat("h:mm", Locale.getDefault());
            this.showFormattedTime(calendar);
        }

        timeStringBuilder.append(sdf.format(now));
        this.clockText.setText(timeStringBuilder.toString());
        DeskClockLog.info("MainActivity","initClockText(),timeStringBuilder:" + timeStringBuilder.toString());
    }

    /**
     * Reports 3 for a snooze (close type 1) and 2 otherwise, finishes the service so its vibration
     * is cancelled, sends feedback off the main thread, and closes with no exit animation because
     * overridePendingTransition(0, 0) follows finish.
     */
    private void stopAlarm2() {
        DeskClockLog.info("MainActivity","stopAlarm() enter.");
        AlarmStateManager.reportCloseState(this, 1 == this.closeType ? 3 : 2);
        if (null != WearAlarmClockService.getInstance()) {
            WearAlarmClockService.getInstance().finishAlarm();
        }

        (new MainActivity.FeedbackTask()).execute(new Void[0]);
        this.finish();
        this.overridePendingTransition(0, 0);
    }

    private Collection<String> getNodeIds() {
        HashSet<String> results = new HashSet();
        // await blocks until the node list arrives, so this must not run on the main thread; only
        // FeedbackTask calls it. The HashSet drops duplicate ids.
        NodeApi.GetConnectedNodesResult nodes = (NodeApi.GetConnectedNodesResult)Wearable.NodeApi.getConnectedNodes(this.apiClient).await();
        Iterator it = nodes.getNodes().iterator();

        while(it.hasNext()) {
            Node node = (Node)it.next();
            results.add(node.getId());
        }

        return results;
    }

    private void registerScreenReceiver() {
        DeskClockLog.info("MainActivity","registerListener() enter.");
        this.screenReceiver = new MainActivity.CloseDialogsReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        // Only broadcasters holding this permission reach the receiver; a null Handler means
        // onReceive runs on the main thread.
        this.registerReceiver(this.screenReceiver, filter, "com.android.deskclock.SCREEN_RECEIVER", (Handler)null);
    }

    private void unregisterScreenReceiver() {
        DeskClockLog.info("MainActivity","unregisterListener() enter.");
        if (null != this.screenReceiver) {
            this.unregisterReceiver(this.screenReceiver);
        }

    }

    /**
     * None of the three connection callbacks changes state; sending feedback does not wait for
     * onConnected.
     */
    @Override
    public void onConnectionSuspended(int i) {
        DeskClockLog.info("MainActivity","onConnectionSuspended()");
    }

    @Override
    public void onConnected(Bundle bundle) {
        DeskClockLog.info("MainActivity","onConnected()");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        DeskClockLog.error("MainActivity","onConnectionFailed()");
    }

    /**
     * Sees every touch before any view does and always passes it on, so the swipe works over the
     * whole screen.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            DeskClockLog.info("MainActivity","dispatchTouchEvent(), ACTION_DOWN");
            this.touchDownX = event.getX();
            this.isTapCandidate = true;
            // Animations pause for the gesture so the drag can set the image and circles directly.
            this.stopAnimations();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float deltaDis = event.getX() - this.touchDownX;
            if (this.isTapCandidate) {
                // Once the slop is crossed the touch stays a drag until it ends; it never becomes
                // a tap candidate again.
                if (Math.abs(deltaDis) >= (float)this.touchSlop) {
                    this.isTapCandidate = false;
                }
            } else {
                float absDelta = Math.abs(deltaDis);
                // Alpha falls linearly to 0.2 at a full screen width of drag: width 400 and drag
                // 200 give 1 - 0.002 * 200 = 0.6.
                this.animImage.setAlpha(1.0F - 0.8F / (float)this.screenWidth * Math.abs(deltaDis));
                if (deltaDis > 0.0F) {
                    // A rightward drag grows the left circle to the drag distance in pixels and
                    // resets the right one, so only one circle is enlarged at a time.
                    this.leftBub.setCircleRadius(absDelta);
                    // A drag across the whole width moves the image 133 px; width 400 and drag 100
                    // give 33.25 px.
                    this.animImage.setTranslationX(deltaDis / (float)this.screenWidth * 133.0F);
                    this.rightBub.resetCircleRadius();
                } else {
                    this.rightBub.setCircleRadius(absDelta);
                    this.animImage.setTranslationX(deltaDis / (float)this.screenWidth * 133.0F);
                    this.leftBub.resetCircleRadius();
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            DeskClockLog.info("MainActivity","dispatchTouchEvent(),ACTION_UP");
            float upX = event.getX();
            // Only the down and up x positions count, with a fixed 100 px threshold: a drag that
            // goes 300 px left and comes back to 50 px left resumes the alarm.
            if (this.touchDownX - upX > 100.0F) {
                DeskClockLog.info("MainActivity","dispatchTouchEvent(),ACTION_UP,snooze");
                this.handleBackground = false;
                this.closeType = 1;
                this.stopAlarm2();
            } else if (upX - this.touchDownX > 100.0F) {
                DeskClockLog.info("MainActivity","dispatchTouchEvent(),ACTION_UP,stop");
                this.handleBackground = false;
                this.closeType = 0;
                this.stopAlarm2();
            } else {
                DeskClockLog.info("MainActivity","dispatchTouchEvent(),ACTION_UP,continue");
                // A short release puts both circles back to radius 1 and resumes the pulsing and
                // swaying.
                this.leftBub.resetCircleRadius();
                this.rightBub.resetCircleRadius();
                this.startAnimations();
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture is handled like a short release.
            DeskClockLog.info("MainActivity","dispatchTouchEvent(),ACTION_CANCEL");
            this.leftBub.resetCircleRadius();
            this.rightBub.resetCircleRadius();
            this.startAnimations();
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Order matters: extras are read before scheduleRefresh uses alarmTime, setContentView
     * precedes the view lookups in initViews, and initRefreshHandler must precede scheduleRefresh,
     * which posts to the handler.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeskClockLog.info("MainActivity","onCreate()");
        instance = this;
        this.alarmId = this.getIntent().getLongExtra("alarm_id", -1L);
        this.alarmTime = getIntent().getLongExtra("alarm_time", 0);
        // Keeps the display on while this window is visible.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.setContentView(R.layout.activity_main);
        this.initViews();
        this.initRefreshHandler();
        this.scheduleRefresh();
        this.initApiClient();
        this.registerScreenReceiver();
        DeskClockLog.info("MainActivity","onCreate() end, mAlarmIdHere:" + this.alarmId);
    }

    protected void onDestroy() {
        super.onDestroy();
        DeskClockLog.info("MainActivity","onDestroy() enter.");
        // Dropping the pending refresh stops the handler from touching this activity's views after
        // destruction.
        this.refreshHandler.removeMessages(1001);
        this.stopAnimations();
        AlarmStateManager.clearAlarmState(this);
        this.unregisterScreenReceiver();
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DeskClockLog.info("MainActivity","onNewIntent()");
        // Replaces the stored intent so later getIntent calls see the new alarm's extras; the
        // refresh is rescheduled from the new alarm time and the text redrawn at once.
        this.setIntent(intent);
        this.alarmId = this.getIntent().getLongExtra("alarm_id", -1L);
        this.alarmTime = getIntent().getLongExtra("alarm_time", 0);
        this.scheduleRefresh();
        this.refreshClockText();
        DeskClockLog.info("MainActivity","onNewIntent(),mAlarmIdHere:" + this.alarmId);
    }

    protected void onPause() {
        DeskClockLog.info("MainActivity","onPause()");
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
        DeskClockLog.info("MainActivity","onResume()");
        this.handleBackground = true;
        this.refreshClockText();
        if (!this.refreshHandler.hasMessages(1001)) {
            // Queues a refresh only when none is pending, aligned to whole minutes since
            // alarmTime: 150 s after the alarm, 150000 % 60000 = 30000, so the delay is 60000 -
            // 30000 + 100 = 30100 ms.
            this.refreshHandler.sendEmptyMessageDelayed(1001, 60000L - (System.currentTimeMillis() - this.alarmTime) % 60000L + 100L);
        }
        this.startAnimations();
    }

    protected void onStop() {
        super.onStop();
        DeskClockLog.info("MainActivity","onStop(),mIsHandleBackGround:" + this.handleBackground);
        // onResume redraws the text and queues the next minute.
        this.refreshHandler.removeMessages(1001);
    }

    // sends the close feedback to every connected node
    private class FeedbackTask extends AsyncTask<Void, Void, Void> {
        private FeedbackTask() {
        }

        /**
         * Runs on the AsyncTask worker thread: blocks for the connected nodes, then sends one
         * feedback message to each; nothing is returned.
         */
        protected Void doFeedbackInBackground(Void... params) {
            Iterator iterator = MainActivity.this.getNodeIds().iterator();

            while (iterator.hasNext()) {
                String nodeId = (String) iterator.next();
                MainActivity.this.sendMessageToPhone(nodeId);
            }

            return null;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return doFeedbackInBackground(voids);
        }
    }
}
