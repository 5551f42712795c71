/*
 * Runs the alarm tab of the clock app: a clock header (analog dial, digital clock, or the
 * mHonorAnalogClock variant with its second hand), a next-alarm line, an optional Muslim prayer
 * panel, and a swipeable list of alarms. onCreate builds the MuslimPanel, registers the content
 * observer and creates BackgroundQueryHandler; onCreateView inflates a layout chosen from device
 * type, window mode, orientation and accessibility state, wires every view, and only then calls
 * startQuery. onQueryComplete stores the cursor in mCursor and calls updateUi, which installs the
 * empty view, the Muslim empty adapter, or an AlarmSwipeAdapter fed by getAlarmsByCursor. The
 * clock style is shared static state in ClockUtils, saved as "clock_style" in the
 * "setting_activity" preferences; mHandler posts mRunnable while the digital mode is shown. Card
 * taps start the editor for a result, and onActivityResult plays the card close transition and
 * handles location permission results.
 */
package com.android.deskclock.alarmclock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.AsyncQueryHandler;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.alarmclock.HonorWorldAnalogClock;
import com.android.alarmclock.MuslimClockService;
import com.android.deskclock.AlarmScheduler;
import com.android.deskclock.BaseFragment;
import com.android.deskclock.DeskClockApplication;
import com.android.deskclock.DigitalClock;
import com.android.util.AndroidSystemUtils;
import com.android.util.AppUtils;
import com.android.util.ClockUtils;
import com.android.util.DialogConfig;
import com.android.util.Logger;
import com.android.util.PermissionUtils;
import com.android.util.SettingsConfig;
import com.android.util.TimeFormatter;
import com.android.util.UIUtils;
import com.huawei.animationkit.neumorphism.view.clock.ClockView;
import com.huawei.deskclock.R;
import com.huawei.deskclock.ui.AnalogClockView;
import com.huawei.deskclock.ui.ClockMoveAnimator;
import com.huawei.deskclock.ui.NavigationBarAdapter;
import com.huawei.deskclock.ui.TextUpdateListener;
import com.huawei.uikit.hwscrollbarview.widget.HwScrollbarHelper;
import com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView;
import com.huawei.uikit.phone.hwfloatingactionbutton.widget.HwFloatingActionButton;
import com.huawei.uikit.phone.hwscrollbarview.widget.HwScrollbarView;

import huawei.android.widget.HwToolbar;
import huawei.android.widget.ListView;
import huawei.android.widget.SwipeLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 该类主要功能是对闹钟界面显示的
 *
 */
public class AlarmClock extends BaseFragment implements
        View.OnClickListener, TextUpdateListener, ViewTreeObserver.OnGlobalLayoutListener {
    private static final float ACTIONBAR_TITLE_TEXTSIZE = 18.0f;
    private static final float CARD_CORNER_RADIUS = 50.0F;
    private static final int CARD_OPEN_CODE = 100;
    private static final int DEFAULT_ANIMATION_SCALE = 2;
    /**
     * Initial capacity of the list that getAlarmsByCursor builds; the list still grows past four
     * entries.
     */
    public static final int DEFAULT_LIST_SIZE = 4;
    private static final float DEGREE_OF_ROUND = 360.0f;
    /**
     * 360 degrees divided over 60 seconds gives 6 degrees per second, so getSecondHandRotation
     * returns 90 at second 15.
     */
    private static final float DEGREE_OF_SECOND = 6.0f;
    /**
     * ListView.getCount includes header and footer rows, and initAlarmsList always adds one
     * footer. closeSideWhenDelItemsInEditPage uses this gap of two to notice that the cursor holds
     * fewer alarms than the list shows.
     */
    private static final int DIFFERENT_COUNT_WHEN_DELETE = 2;
    private static final long DURATION_TIME150 = 150;
    private static final long DURATION_TIME400 = 400;
    private static final long DURATION_TIME50 = 50;
    private static final String HW_WINDOW_MANAGER_CLASS_NAME = "com.huawei.android.app.WindowManagerEx";
    private static final int INT_TWO = 2;
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 105;
    /** The no-location card's permission request (LocationSettingsClickListener). */
    static final int LOCATION_CARD_REQUEST_CODE = 109;
    /**
     * addNewAlarm refuses only when the count is strictly greater than this, so a list of exactly
     * 1000 alarms can still take one more.
     */
    private static final int MAX_ALARM_NUMBER = 1000;
    private static final int MILL_SECONDS = 1000;
    private static final int MINUTES_OF_HOUR = 60;
    private static final int MUSLIM_DOUBLE = 2;
    /**
     * Serves as the request code for the editor opened by startCardOpenAnimation, and as the
     * result code that onRequestPermissionsResult passes to onActivityResult.
     */
    private static final int RESULT_CODE_100 = 100;
    private static final int RESULT_CODE_101 = 101;
    private static final float SCALE_VALUE = 0.6f;

    /**
     * Divisor for the right_weight integer resource in onGlobalLayout, so the weight is read as a
     * share out of 100.
     */
    private static final int TOTAL_WEIGHT = 100;
    /**
     * UpdateHandler tests the same value as a literal 2 in handleMessage.
     */
    private static final int UPDATE_TITLE_MSG = 2;
    private static final float VALUE_FROM = 0.9f;
    /**
     * Stays null when the class lookup in the static block fails. Calls through it then throw
     * NullPointerException, which the RuntimeException handlers in the card animation methods
     * catch and log.
     */
    private static Class sHwWindowManager;
    private View mAlarmTitleView;
    private View mAlarmView;
    private AlarmContentObserver mAlarmContentObserver;
    private RelativeLayout mAlarmNormalContent;
    private HwScrollbarView mAlarmScrollView;

    /**
     * Used as the selection argument of startQuery. Type 1 is queried with no sort order;
     * setAlarmType changes it and clears the list adapter.
     */
    private int mAlarmType = 0;
    private BackgroundQueryHandler mBackgroundQueryHandler;
    /**
     * Registered through LocalBroadcastManager in onCreateView and removed in onDestroyView;
     * isReceiverRegistered keeps it from being registered twice.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.android.deskclock.updatealarmlist".equals(intent.getAction())) {
                com.android.util.Logger.info("AlarmClock", "updateui by updatealarmlist");
                updateUi();
            }
        }
    };
    ViewTreeObserver mViewTreeObserver;
    /**
     * Set true only when initLayoutInMultiWindowMode inflates one of the multi-window layouts. It
     * makes initAlarmsList add a header row, shifts clicked positions by one, turns off
     * dispatchTouchEvent, and keeps the list visible when it is empty.
     */
    private boolean mCanFreeSlide = false;
    /**
     * The card last opened by startCardOpenAnimation; startCardCloseAnimation reads it to find the
     * card the close transition returns to.
     */
    View mClickView;
    ClockMoveAnimator mClockMoveAnimator;
    /**
     * Owned by this fragment: set in onQueryComplete and closed in onDestroyView after the adapter
     * has been detached from it.
     */
    Cursor mCursor;
    /**
     * True while MuslimEmptyAdapter is installed on the list, so taps and long presses on its rows
     * are ignored.
     */
    private boolean isEmptyAdapter;
    /**
     * Time of the last accessibility announcement made by updateFormatTimeView, which speaks the
     * time at most once every 5000 ms.
     */
    long mLastTime;
    private LocalBroadcastManager mLocalBroadcastManager;
    boolean mIsHonor = false;
    private ClockView mDialView;
    private int mDigitLytHeight;
    DigitalClock mDigitalClock;
    private HwFloatingActionButton mAddAlarmButton;

    private AnimationSet mAnalogClockAnim;
    private int mAnalogLytHeight;
    private AnimationSet mDigitClockAnim;
    private int mFinalDistanceFromHeader;
    private RelativeLayout mFabBottomLayout;
    private int mHeaderViewHeight;
    private HwToolbar mToolBar;
    private LinearLayout mHeaderLyt;
    /**
     * Next alarm as a fractional hour, or -1 when none is set; UpdateHandler keeps rescheduling
     * itself only while this is above zero.
     */
    float mNextAlarmHour;
    private ImageView mSecondhand;
    private ImageView mSecondhandShadow;
    private boolean mIsMuslimTabChanged;
    private MuslimEmptyAdapter mEmptyAdapter;
    /**
     * Set when a long press opens the delete page, so the click that may follow the long press
     * does not also open the editor. onResume and clickCardView clear it.
     */
    private boolean mLongPress = false;
    private View mMuslimHeader;
    TextView mFullTime;
    private TextView mNextAlarmTimeTextView;
    AnalogClockView mAnalogClock;
    HonorWorldAnalogClock mHonorAnalogClock;
    ListView mAlarmsList;
    private ListView.DeleteAnimatorCallback mListDeleteAnimatorCallback;
    private AlertDialog mAlertDialog;
    private View mNoAlarmView;
    BaseAdapter mAdapter;
    RelativeLayout mAlarmClockPanel;
    RelativeLayout mAlarmClockLayout;
    RelativeLayout mAlarmClockNext;
    long mNextAlarmTime;
    RelativeLayout mContentLayoutLeft;
    RelativeLayout mAlarmTitleLayout;
    View mMuslimCard;
    MuslimPanel mMuslimClock;
    /**
     * Holds the fragment through a WeakReference, so pending messages do not keep a destroyed
     * fragment reachable.
     */
    Handler mHandler = new UpdateHandler(new WeakReference<AlarmClock>(this));
    private Runnable mRunnable = new AlarmClockRunnable(new WeakReference<AlarmClock>(this));
    private boolean mIs24Hour = false;
    boolean isNeedshowClockPanel;
    private boolean isReceiverRegistered = false;
    /**
     * Token shared by startQuery, onQueryComplete and the cancel call in onDestroy.
     */
    private static final int ALARM_LIST_QUERY_TOKEN = 10001;
    private static final float CONTROL_X1 = 0.3f;
    private static final float CONTROL_X2 = 0.1f;
    private static final float CONTROL_Y1 = 0.15f;
    private static final float CONTROL_Y2 = 0.85f;
    private static final float VALUE_PIVOT = 0.5f;
    private boolean isDialMovedUp = false;
    /**
     * Cubic Bezier easing with control points (0.3, 0.15) and (0.1, 0.85), shared by every header
     * switch animation.
     */
    private Interpolator m20To90Interpolator = new PathInterpolator(CONTROL_X1, CONTROL_Y1, CONTROL_X2, CONTROL_Y2);
    private static final String TAG = "AlarmClock";
    private static final String SET_ALARM_CLASS = "com.android.deskclock.alarmclock.SetAlarm";
    private static final String DELETE_ALARM_CLASS = "com.android.deskclock.alarmclock.DeleteAlarmActivity";

    static {
        try {
            // Looked up once per class load; the card transitions later find their method on this
            // class by reflection.
            sHwWindowManager = Class.forName("com.huawei.android.app.WindowManagerEx");
        } catch (Exception e) {
            com.android.util.Logger.error(TAG, "init window manager exception");
        }
    }

    /**
     * Switches between analog and digital clock when the header is tapped.
     */
    public void onClickHeader() {
        // XOR with 1 flips the mode between 0 and 1; the new value is saved at once so that
        // onResume and updateUi, which compare the preference with the current mode, see no
        // difference.
        ClockUtils.setShowMode(ClockUtils.getShowMode() ^ 1);
        SharedPreferences.Editor editor = AppUtils.getSharedPrefs(getActivity(), "setting_activity", 0).edit();
        editor.putInt("clock_style", ClockUtils.getShowMode());
        editor.apply();
        // A panel that has been laid out (height not zero), or no panel at all, gets the animated
        // switch; a panel with zero height switches by visibility alone, since there is nothing to
        // animate yet.
        if (mAlarmClockPanel == null || mAlarmClockPanel.getHeight() != 0) {
            if (com.android.util.UIUtils.isLiteFeatureLevel()) {
                showDialAnimForLite();
            } else {
                showDialAnim();
            }
        } else if (ClockUtils.getShowMode() == 0) {
            translateToDigitMode();
        } else {
            mHeaderViewHeight = mAnalogLytHeight;
            mAnalogClock.setVisibility(View.VISIBLE);
            if (mIsHonor) {
                mSecondhand.setVisibility(View.INVISIBLE);
                mSecondhandShadow.setVisibility(View.INVISIBLE);
            }
            mDigitalClock.setVisibility(View.INVISIBLE);
            if (mHonorAnalogClock != null) {
                mHonorAnalogClock.setVisibility(View.INVISIBLE);
            }
            mHandler.removeCallbacks(mRunnable);
        }
        com.android.util.AndroidSystemUtils.reportIntParam(getActivity(), 91, "show_mode", ClockUtils.getShowMode());
    }

    /**
     * Mode 1 here means the user just switched to analog: showBig shrinks and fades the digital
     * side away and the tick runnable stops. Mode 0 runs showLittle and restarts mRunnable, except
     * when mIsHonor is set.
     */
    private void showDialAnim() {
        if (ClockUtils.getShowMode() == 1) {
            if (!mIsLandScreen) {
                mHeaderViewHeight = mAnalogLytHeight;
            }
            mAnalogClock.setVisibility(View.INVISIBLE);
            showBig();
            mHandler.removeCallbacks(mRunnable);
            return;
        }
        com.android.util.Logger.debug(TAG, "land screen status");
        showLittle();
        mHandler.removeCallbacks(mRunnable);
        if (!mIsHonor) {
            mHandler.post(mRunnable);
        }
    }

    /**
     * Plays the window transition back from the editor onto the tapped card. The card's bounds in
     * window and screen coordinates and its corner radius go to the reflected transition call with
     * false for the closing direction; the callback clears the card's pressed state on the list's
     * handler thread.
     */
    private void startCardCloseAnimation(int resultCode) {
        // A RESULT_OK result is logged as a return from deleting the alarm, so no close animation
        // is played for a card that is going away.
        if (resultCode == Activity.RESULT_OK) {
            com.android.util.Logger.debug(TAG, "click delete alarm back");
            return;
        }
        View rootView = mClickView;
        if (rootView == null) {
            return;
        }
        HwAdvancedCardView card = (HwAdvancedCardView) rootView.findViewById(R.id.card_view);
        Runnable cardCallback = new Runnable() {
            @Override
            public void run() {
                card.setPressed(false);
            }
        };
        // DEFAULT_ANIMATION_SCALE is 2 here only as the array length that getLocationInWindow
        // needs for x and y.
        int[] paramsRect1 = new int[DEFAULT_ANIMATION_SCALE];
        card.getLocationInWindow(paramsRect1);
        int[] paramsRect = new int[DEFAULT_ANIMATION_SCALE];
        card.getLocationOnScreen(paramsRect);
        Rect rectInWindow = new Rect();
        // The rectangle runs from the card's top-left corner to that corner plus its width and
        // height; a card at (40, 300) that is 1000 by 200 px gives (40, 300, 1040, 500).
        rectInWindow.set(paramsRect1[0], paramsRect1[1], paramsRect1[0] +
                card.getWidth(), paramsRect1[1] + card.getHeight());
        Rect rectOnScreen = new Rect();
        rectOnScreen.set(paramsRect[0], paramsRect[1], paramsRect[0] +
                card.getWidth(), paramsRect[1] + card.getHeight());
        Bundle bundle = new Bundle();
        bundle.putParcelable("CARD_RECT_IN_WINDOW", rectInWindow);
        bundle.putParcelable("CARD_RECT_ON_SCREEN", rectOnScreen);
        bundle.putFloat("CARD_CORNER_RADIUS", CARD_CORNER_RADIUS);
        String failedStr = "card close Exception";
        // Failures are only logged; a failed transition leaves the card pressed until it is
        // redrawn.
        try {
            sHwWindowManager.getMethod("overridePendingCardToAppTransition",
                    boolean.class, Bundle.class, Handler.class, Runnable.class)
                    .invoke(null, false, bundle, mAlarmsList.getHandler(), cardCallback);
        } catch (RuntimeException e) {
            failedStr = "card close runtimeException";
            com.android.util.Logger.error(TAG, failedStr);
        } catch (Exception e) {
            com.android.util.Logger.error(TAG, failedStr);
        }
    }

    /**
     * Marks the card pressed, remembers it in mClickView, asks for the opening card transition,
     * and then starts the editor whether or not the transition call worked. The editor's result
     * comes back to onActivityResult under RESULT_CODE_100, which leads to
     * startCardCloseAnimation.
     */
    private void startCardOpenAnimation(View cardView, Alarm alarm) {
        if (cardView == null) {
            return;
        }
        mClickView = cardView;
        HwAdvancedCardView card = (HwAdvancedCardView) cardView.findViewById(R.id.card_view);
        card.setPressed(true);
        int[] paramsRect1 = new int[DEFAULT_ANIMATION_SCALE];
        card.getLocationInWindow(paramsRect1);
        int[] paramsRect = new int[DEFAULT_ANIMATION_SCALE];
        card.getLocationOnScreen(paramsRect);
        Rect rectInWindow = new Rect();
        rectInWindow.set(paramsRect1[0], paramsRect1[1], paramsRect1[0] +
                card.getWidth(), paramsRect1[1] + card.getHeight());
        Rect rectOnScreen = new Rect();
        rectOnScreen.set(paramsRect[0], paramsRect[1], paramsRect[0] +
                card.getWidth(), paramsRect[1] + card.getHeight());
        Runnable cardCallback = new Runnable() {
            @Override
            public void run() {
                cardView.setPressed(false);
                card.setPressed(false);
            }
        };
        String failedStr = "card open Exception";
        try {
            Bundle bundle = new Bundle();
            bundle.putParcelable("CARD_RECT_IN_WINDOW", rectInWindow);
            bundle.putParcelable("CARD_RECT_ON_SCREEN", rectOnScreen);
            bundle.putFloat("CARD_CORNER_RADIUS", CARD_CORNER_RADIUS);

            sHwWindowManager.getMethod("overridePendingCardToAppTransition",
                    boolean.class, Bundle.class, Handler.class, Runnable.class)
                    .invoke(null, true, bundle, mAlarmsList.getHandler(), cardCallback);
        } catch (RuntimeException e) {
            failedStr = "card open runtimeException";
            com.android.util.Logger.error(TAG, failedStr);
        } catch (Exception e) {
            com.android.util.Logger.error(TAG, failedStr);
        }
        Intent intent = new Intent().setClassName(getContext(), SET_ALARM_CLASS);
        intent.putExtra("intent.extra.alarm", alarm);
        // The editor gets the current adapter count, while addNewAlarm passes that count plus one
        // for a new alarm.
        intent.putExtra("alarmCount", mAdapter.getCount());
        intent.putExtra("type", "editAndSave");
        startActivityForResult(intent, RESULT_CODE_100);
    }

    /**
     * Shows the empty state. When the list had been dragged to its bottom limit the header is
     * animated back first, so the empty view is not hidden under it.
     */
    private void updateUIWhileNotExistAlarm() {
        if (mClockMoveAnimator != null && mClockMoveAnimator.isAtBottomLimit()) {
            mClockMoveAnimator.animateShow();
        }
        // The ViewStub can be inflated only once; mNoAlarmView keeps the inflated view, and a
        // missing stub just leaves it null.
        if (mNoAlarmView == null) {
            ViewStub noAlarmViewStub = mAlarmView.findViewById(R.id.noalarmview);
            if (noAlarmViewStub != null) {
                mNoAlarmView = noAlarmViewStub.inflate();
                com.android.util.Logger.info(TAG, "the no alarm view is new...");
            }
        }
        if (!mIsLandScreen) {
            if (mNoAlarmView != null) {
                LayoutParams params = mNoAlarmView.getLayoutParams();
                RelativeLayout.LayoutParams layoutParams = null;
                if (params instanceof RelativeLayout.LayoutParams) {
                    layoutParams = (RelativeLayout.LayoutParams) params;
                }
                // In free-slide layouts the empty view keeps its own margin; otherwise it is
                // pushed down by the header height so it starts below the dial.
                if (!(layoutParams == null || mCanFreeSlide)) {
                    layoutParams.topMargin = mHeaderViewHeight;
                }
            }
            if (mAlarmNormalContent != null) {
                // The dial may have been faded and shifted by ClockMoveAnimator, so alpha and top
                // padding are reset and isDialMovedUp is cleared.
                mAlarmNormalContent.setAlpha(1.0f);
                mAlarmNormalContent.setPadding(mAlarmNormalContent.getPaddingLeft(), 0,
                        mAlarmNormalContent.getPaddingRight(), mAlarmNormalContent.getPaddingBottom());
                isDialMovedUp = false;
            }
        }
        mAlarmTitleView.setVisibility(View.GONE);
        if (mNoAlarmView != null) {
            mNoAlarmView.setVisibility(View.VISIBLE);
        }
        if (mAlarmClockNext != null) {
            mAlarmClockNext.setFocusable(false);
        }
        if (mAlarmScrollView != null) {
            mAlarmScrollView.setVisibility(View.GONE);
        }
        // In free-slide mode the list stays visible because its header row holds the dial;
        // hideOrShowEmptyViewInMulWindowMode swaps the empty views inside that layout instead.
        if (!mCanFreeSlide) {
            mAlarmsList.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the screen from mCursor and does nothing while the cursor is missing or closed.
     * The Muslim panel has its own list handling; otherwise the clock mode is brought back in line
     * with the saved preference, the empty or filled state is shown, and the adapter is created on
     * the first call and refreshed on later ones.
     */
    final void updateUi() {
        if (mCursor != null && !mCursor.isClosed()) {
            int numAlarms = mCursor.getCount();
            boolean hasAlarms = numAlarms >= 1;
            if (mMuslimClock.isMuslimEnabled()) {
                updateMuslimAlarmList(hasAlarms);
            } else {
                int clockStyle = AppUtils.getSharedPrefs(getActivity(), "setting_activity",
                        Context.MODE_PRIVATE).getInt("clock_style", 1);
                // The default of 1 matches showLocalTime, so a missing preference means analog
                // mode in both places.
                if (clockStyle != ClockUtils.getShowMode()) {
                    ClockUtils.setShowMode(clockStyle);
                    initMode();
                }
                if (!hasAlarms) {
                    updateUIWhileNotExistAlarm();
                    hideOrShowEmptyViewInMulWindowMode(true);
                } else {
                    if (mNoAlarmView != null) {
                        mNoAlarmView.setVisibility(View.GONE);
                    }
                    mAlarmTitleView.setVisibility(View.VISIBLE);
                    if (mAlarmClockNext != null) {
                        mAlarmClockNext.setFocusable(true);
                    }
                    if (mAlarmScrollView != null) {
                        mAlarmScrollView.setVisibility(View.VISIBLE);
                    }
                    mAlarmsList.setVisibility(View.VISIBLE);
                    hideOrShowEmptyViewInMulWindowMode(false);
                }
                // On the first call the adapter is built from a fresh snapshot of the cursor;
                // later calls go through setSwipeAdapter so a delete animation that is running can
                // finish.
                if (mAdapter == null) {
                    mAdapter = new AlarmSwipeAdapter(this, getAlarmsByCursor(),
                            mIsInMultiWindowMode, isLessThanMostScreen());
                    if (!mIsLandScreen && mAlarmClockPanel != null && mAlarmClockNext != null) {
                        mAlarmsList.setHeaderDividersEnabled(false);
                    }
                    mAlarmsList.setAdapter(mAdapter);
                } else {
                    // Must run before setSwipeAdapter, because it compares the new cursor count
                    // with the rows the list still shows.
                    closeSideWhenDelItemsInEditPage(numAlarms);
                    setSwipeAdapter();
                }
            }
            // Runs for both the Muslim and the normal branch.
            mAlarmsList.setVerticalScrollBarEnabled(true);
            com.android.util.Logger.debug(TAG, "AlarmClock -> updateUi : existAlarm = " + hasAlarms);
        }
    }

    /**
     * Opens the alarm editor for a new alarm unless the alarm limit is reached.
     */
    public void addNewAlarm() {
        // Does nothing until the first query has created mAdapter, so a tap that comes early is
        // dropped rather than starting the editor with no count.
        com.android.util.AndroidSystemUtils.reportParam(getActivity(), 9, "");
        Activity activity = getActivity();
        if (activity != null && mAdapter != null) {
            // Uses the cursor count, while the editor receives the adapter count plus one as the
            // new alarm's number.
            if (mCursor != null && mCursor.getCount() > MAX_ALARM_NUMBER) {
                com.android.util.Logger.info(TAG, "Maximum limit please remove useless alarm clock.");
                AlarmScheduler.showToast(activity, R.string.alarm_full_Toast, Toast.LENGTH_LONG);
            } else {
                try {
                    Intent intent = new Intent().setClassName(getContext(), SET_ALARM_CLASS);
                    intent.putExtra("alarmCount", mAdapter.getCount() + 1);
                    intent.putExtra("type", "addAndSave");
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    com.android.util.Logger.debug(TAG, "addNewAlarm cannot find SetAlarm.class");
                }
            }
        }
    }

    @Override
    public void adjustForDark() {
        if (getHost() == null) {
            com.android.util.Logger.error(TAG, "while adjustForDark, it is is not Attached to activity");
        } else if (mSecondhand == null || mAnalogClock == null) {
            com.android.util.Logger.debug(TAG, "adjustForDark -> (mSecondhand == null) || (mAnalogClock == null)");
        } else if (mAnalogClock.isDarkMode()) {
            if (mSecondhandShadow != null) {
                mSecondhandShadow.setBackgroundColor(getResources().getColor(R.color.translateColor));
            }
            if (mSecondhand != null) {
                mSecondhand.setBackgroundColor(getResources().getColor(R.color.translateColor));
            }
        }
    }

    /**
     * Opens the tapped alarm. ListView.getAdapter returns a wrapper whose positions count header
     * rows, so the row index from the item is shifted past the Muslim header rows and the
     * free-slide header. For example, row 2 with one Muslim header reads wrapper item 3.
     */
    public void clickCardView(View view, int position) {
        if (isEmptyAdapter) {
            return;
        }
        if (AppUtils.isRestrictedMode()) {
            return;
        }
        if (mClockMoveAnimator != null && mClockMoveAnimator.hasMoved()) {
            com.android.util.Logger.warn(TAG, "setLongClickListener -> isMove");
            return;
        }
        Activity activity = getActivity();
        if (activity != null && mAlarmsList != null) {
            int status = MuslimUtils.getAlarmInt(activity, "muslim_status");
            // Status 1 and 0 both count as enabled here, matching the header rows that
            // initMuslimCard and the Muslim panel add.
            boolean isMuslimEnabled = status == 1 || status == 0;
            int headCount = mAlarmsList.getHeaderViewsCount();
            if (isMuslimEnabled && headCount > 0) {
                position += headCount;
            }
            if (mCanFreeSlide) {
                position++;
            }
            // Rows may come back as a Cursor or an Alarm depending on the adapter in use; anything
            // else, such as a footer row, is ignored.
            Object object = mAlarmsList.getAdapter().getItem(position);
            Alarm alarm;
            if (object instanceof Cursor) {
                alarm = new Alarm((Cursor) object);
            } else if (object instanceof Alarm) {
                alarm = (Alarm) object;
            } else {
                return;
            }
            // Type 1 alarms open SetMuslimAlarmRingActivity instead of the editor and skip the
            // swipe and long-press checks.
            if (alarm.getAlarmType() == 1) {
                Activity currentActivity = getActivity();
                if (currentActivity != null) {
                    try {
                        Intent intent = new Intent(currentActivity, SetMuslimAlarmRingActivity.class);
                        intent.putExtra("intent.extra.alarm", alarm);
                        intent.putExtra("extra_muslim_alarm_position", position);
                        currentActivity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        com.android.util.Logger.debug("MuslimClock", "cannot find SetMuslimAlarmRingActivity.class");
                    }
                }
                return;
            }
            // A tap on a row whose swipe actions are open closes them and does not open the
            // editor.
            if (isItemSwipeOpenToClose(view)) {
                return;
            }
            if (!mLongPress && mHandler != null) {
                com.android.util.AndroidSystemUtils.reportParam(activity, 14, "");
                startCardOpenAnimation(view, alarm);
            }
            // Cleared after every handled tap, so only the click right after a long press is
            // swallowed.
            mLongPress = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event == null || mCanFreeSlide
                || (!AppUtils.isPadDevice() && mIsLandScreen)) {
            return false;
        }
        if (!(mMuslimClock != null && mMuslimClock.isMuslimEnabled())
                && (mAdapter == null || mAdapter.isEmpty())) {
            return false;
        }
        if (mClockMoveAnimator == null) {
            return false;
        }
        if (mAlarmScrollView != null) {
            int[] scrollViewLocation = new int[2];
            mAlarmScrollView.getLocationOnScreen(scrollViewLocation);
            int mAlarmScrollViewX = scrollViewLocation[0];
            // Touches that fall horizontally within the scrollbar go to normal dispatch so the
            // scrollbar can be dragged. An ACTION_UP after the animator has moved still goes to
            // the animator, so the drag it started is finished.
            if (event.getX() > mAlarmScrollViewX
                    && event.getX() < mAlarmScrollViewX + mAlarmScrollView.getWidth()) {
                if (event.getAction() != MotionEvent.ACTION_UP || !mClockMoveAnimator.hasMoved()) {
                    return super.dispatchTouchEvent(event);
                }
                com.android.util.Logger.debug(TAG, "touch mAlarmScrollView");
            }
        }
        return mClockMoveAnimator.handleTouchEvent(event, mIsLandScreen);
    }

    public void hideContentView() {
        if (mClockMoveAnimator != null && mAlarmNormalContent != null && !mCanFreeSlide) {
            // Twice the content height is passed as the offset, which is at least as far as the
            // content can move.
            mClockMoveAnimator.setOffset(mAlarmNormalContent.getHeight() * DEFAULT_ANIMATION_SCALE);
        }
    }

    @Override
    public boolean isDarkMode() {
        if (mAnalogClock == null) {
            com.android.util.Logger.debug(TAG, "isDarkMode -> mAnalogClock == null");
            return false;
        }
        return mAnalogClock.isDarkMode();
    }

    @Override
    public boolean isDialMovedUp() {
        com.android.util.Logger.debug(TAG, "isDialMovedUp -> isDialMovedUp = " + isDialMovedUp);
        return isDialMovedUp;
    }

    public boolean isFullScreen() {
        // Counts as full screen when the animator has pushed the list to its bottom limit; false
        // before the animator exists.
        return mClockMoveAnimator == null ? false : mClockMoveAnimator.isAtBottomLimit();
    }

    /**
     * Opens the delete page for a long-pressed alarm. Only the free-slide header shift is applied
     * to the position, and only type 0 alarms open the page; any row that resolves to an alarm
     * still returns true, so the long press is consumed.
     */
    public boolean longClickCardView(int position) {
        if (isEmptyAdapter) {
            com.android.util.Logger.warn(TAG, "setLongClickListener -> isEmptyAdapter");
            return false;
        }
        Activity activity = getActivity();
        if (activity == null) {
            com.android.util.Logger.warn(TAG, "setLongClickListener -> activity is null");
            return false;
        }
        if (mCanFreeSlide) {
            position++;
        }
        Object object = mAlarmsList.getAdapter().getItem(position);
        Alarm alarm;
        if (object instanceof Cursor) {
            alarm = new Alarm((Cursor) object);
        } else if (object instanceof Alarm) {
            alarm = (Alarm) object;
        } else {
            return false;
        }
        if (alarm.getAlarmType() == 0) {
            // Set before the activity starts so that a click delivered after this long press is
            // ignored by clickCardView.
            mLongPress = true;
            com.android.util.AndroidSystemUtils.reportParam(activity, 29, "");
            Intent intent = new Intent().setClassName(activity, DELETE_ALARM_CLASS);
            intent.putExtra("pressed_alarm_id", alarm.getId());
            intent.putExtra("pressed_alarm_position", position);
            intent.putExtra("count", mAdapter.getCount());
            startActivity(intent);
            // The fade replaces the default activity transition so that the delete page appears
            // over the list in place.
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_CODE_100 answers the editor opened from a card. The two location codes arrive
        // both from real activity results and from onRequestPermissionsResult.
        switch (requestCode) {
            case RESULT_CODE_100:
                startCardCloseAnimation(resultCode);
                break;
            case LOCATION_CARD_REQUEST_CODE:
                // The no-location card asked for the location permission: once it is held, the
                // prayer times are worked out again.
                if (PermissionUtils.hasLocationPermission(getActivity())) {
                    MuslimUtils.startServiceSafely(getActivity().getApplicationContext(),
                            new Intent(getActivity(), MuslimDataService.class));
                }
                break;
            case LOCATION_PERMISSION_REQUEST_CODE:
                // Prayer alarms are enabled only when the result code is 100 or 101 and the
                // permissions are held; in every other case the switch reaches the default break.
                if ((resultCode == RESULT_CODE_101 || resultCode == RESULT_CODE_100)
                        && PermissionUtils.hasPermission(getActivity())) {
                    setMuslimAlarmEnable();
                    break;
                }
            default:
                break;
        }
        // Runs for every request code, after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // open_muslim enables prayer alarms at once when the permissions are already held,
        // otherwise it asks for them; the answer comes back through onRequestPermissionsResult.
        // close_muslim asks for confirmation first.
        switch (view.getId()) {
            case R.id.open_muslim: {
                if (PermissionUtils.hasPermission(activity)) {
                    setMuslimAlarmEnable();
                } else {
                    requestPermissions(PermissionUtils.getPermissions(), LOCATION_PERMISSION_REQUEST_CODE);
                }
                break;
            }
            case R.id.close_muslim: {
                showDialog(activity);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        com.android.util.Logger.debug(TAG, "onCreate -> activity = " + activity);
        if (activity == null) {
            return;
        }
        mIs24Hour = DateFormat.is24HourFormat(activity);
        // Must exist before loadMuslimStatus below and before onCreateView, which checks it many
        // times.
        mMuslimClock = new MuslimPanel(this, activity);
        if (mAlarmContentObserver == null) {
            mAlarmContentObserver = new AlarmContentObserver(null, new WeakReference<AlarmClock>(this));
        }
        mMuslimClock.loadMuslimStatus();
        initAnimator();
        // The query runs off the main thread, and the result lands through BackgroundQueryHandler.
        // It starts once the views exist (onCreateView), since a result may come back at once.
        mBackgroundQueryHandler = new BackgroundQueryHandler(this, activity.getContentResolver());
        activity.getContentResolver().registerContentObserver(
                Alarm.Columns.CONTENT_URI, true, mAlarmContentObserver);
        // Runs on the IO executor, so onCreate does not wait on file work.
        writeToFile();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        com.android.util.Logger.debug(TAG, "onCreateView");
        if (inflater == null) {
            return null;
        }
        initAccessibilityLayout(inflater, container);
        setToolbar(mAlarmView);
        initAlarmsList();
        initDigitalClock();
        initViews();
        setSideDistance();
        initMuslimCard(inflater);
        mAddAlarmButton = mAlarmView.findViewById(R.id.float_add);
        mAddAlarmButton.setContentDescription(getString(R.string.add_alarm_clock));
        mAddAlarmButton.setOnClickListener(new AddAlarmClickListener(this));
        // Fills the next-alarm line once now; later updates come from UpdateHandler and from the
        // dialog that turns the Muslim panel off.
        updateNextAlarmInfo();
        mAnalogClock.setAlarmCallback(new AlarmClockRef(this));
        if (mHonorAnalogClock != null) {
            mHonorAnalogClock.setListener(new AlarmClockListener(this));
        }
        registerLocalBroadcastReceiver();
        // The empty view is inflated and shown before any data arrives; updateUi hides it once
        // alarms load, and initMuslimClockInCreateView hides it when the Muslim panel is on.
        ViewStub noAlarmViewStub = mAlarmView.findViewById(R.id.noalarmview);
        if (noAlarmViewStub != null) {
            mNoAlarmView = noAlarmViewStub.inflate();
            mNoAlarmView.setVisibility(View.VISIBLE);
        }
        initMuslimClockInCreateView();
        // In restricted mode the add button is disabled, and clickCardView ignores taps as well.
        if (AppUtils.isRestrictedMode()) {
            mAddAlarmButton.setEnabled(false);
        }
        initSecondHand();
        setSecondImage();
        showLocalTime();
        initClockMoveAnimator();
        startQuery();
        return mAlarmView;
    }

    @Override
    public void onDestroy() {
        com.android.util.Logger.info(TAG, "onDestroy");
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
        if (mBackgroundQueryHandler != null) {
            mBackgroundQueryHandler.cancelOperation(ALARM_LIST_QUERY_TOKEN);
            mBackgroundQueryHandler.removeCallbacksAndMessages(null);
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.getContentResolver().unregisterContentObserver(mAlarmContentObserver);
            com.android.util.AndroidSystemUtils.fixInputMethodLeak(activity);
        }
        mAlarmContentObserver = null;
        mHandler.removeCallbacks(mRunnable);
        // An exception thrown by the superclass's onDestroy is logged, so AlarmScheduler.release
        // and the field reset below still run.
        try {
            super.onDestroy();
        } catch (RuntimeException e) {
            com.android.util.Logger.error(TAG, "onDestroy : Exception");
        }
        AlarmScheduler.release();
        setObject2Null();
    }

    @Override
    public void onDestroyView() {
        com.android.util.Logger.info(TAG, "onDestroyView");
        unregisterLocalBroadcastReceiver();
        if (mMuslimClock.isMuslimEnabled()) {
            mMuslimClock.unregisterLocationReceiver();
        }
        if (mAdapter instanceof android.widget.CursorAdapter) {
            ((android.widget.CursorAdapter) mAdapter).changeCursor(null);
        }
        if (mAdapter instanceof AlarmSwipeAdapter) {
            ((AlarmSwipeAdapter) mAdapter).updateData(null);
        }
        mAdapter = null;
        if (mCursor != null) {
            mCursor.close();
            mCursor = null;
        }
        // The tick runnable may still be queued, and it must not run once the views are gone.
        mHandler.removeCallbacks(mRunnable);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        com.android.util.Logger.info(TAG, "onPause");
        // Stops the tick while the fragment is not visible; onResume posts it again in digital
        // mode.
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        com.android.util.Logger.info(TAG, "onRequestPermissionsResult  requestCode =" + requestCode);
        // Every permission answer is routed into onActivityResult with code 100; the grant array
        // is not read because the handlers there check the permission again.
        onActivityResult(requestCode, RESULT_CODE_100, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.android.util.Logger.info(TAG, "onResume");
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        boolean isChanged = false;
        boolean newIs24Hour = DateFormat.is24HourFormat(activity);
        if (mIs24Hour != newIs24Hour && mAdapter != null) {
            mIs24Hour = newIs24Hour;
            // Rows format their times when they are bound, so a change of the 24-hour setting only
            // needs a rebind.
            mAdapter.notifyDataSetChanged();
        }
        mLongPress = false;
        if ((mAdapter != null && mAdapter.getCount() == 0) && mAlarmClockPanel != null) {
            mAlarmClockPanel.setPadding(mAlarmClockPanel.getPaddingLeft(), 0,
                    mAlarmClockPanel.getPaddingRight(), mAlarmClockPanel.getPaddingBottom());
        }
        boolean updateUi = false;
        // True whenever an open cursor is held, that is, once the first query has finished.
        boolean isFirstStart = !(mCursor == null || mCursor.isClosed());
        int clockStyle = AppUtils.getSharedPrefs(getActivity(), "setting_activity",
                Context.MODE_PRIVATE).getInt("clock_style", 1);
        if (clockStyle != ClockUtils.getShowMode()) {
            isChanged = true;
        }
        // updateUi runs here only when the stored style differs from the current mode and data is
        // already loaded; updateUi itself then applies the stored mode.
        if (isChanged && isFirstStart) {
            updateUi = true;
        }
        if (updateUi) {
            updateUi();
        }
        // The tick is restarted only when the saved current tab is 0. The digital time is filled
        // in at once so it does not wait for the first tick.
        if (SettingsConfig.readCurrentTab(AppUtils.getSettingsPrefs(activity)) == 0) {
            if (ClockUtils.getShowMode() == 0) {
                updateFormatTimeView(mFullTime, false);
                mHandler.removeCallbacks(mRunnable);
                mHandler.post(mRunnable);
            } else {
                mHandler.removeCallbacks(mRunnable);
            }
        }
        if (mMuslimClock.isMuslimEnabled()) {
            mMuslimClock.refreshPrayerTime();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every new start begins with the dial treated as not moved up, whatever ClockMoveAnimator
        // left behind.
        isDialMovedUp = false;
        com.android.util.Logger.debug(TAG, "onStart");
        hidePanelInMulWindowMode();
    }

    @Override
    public void onStop() {
        super.onStop();
        com.android.util.Logger.info(TAG, "onStop");
    }

    /**
     * Perform alarm query in background thread.
     */
    public void startQuery() {
        com.android.util.Logger.info(TAG, "startQuery");
        if (mBackgroundQueryHandler != null) {
            mBackgroundQueryHandler.startQuery(ALARM_LIST_QUERY_TOKEN, 0, Alarm.Columns.CONTENT_URI,
                    null, "alarmtype = ?", new String[]{String.valueOf(mAlarmType)},
                    mAlarmType == 1 ? null : "hour, minutes ASC");
        }
    }

    @Override
    public void update(String time) {
        View rootView = mAlarmView;
        if (rootView == null || TextUtils.isEmpty(time)) {
            return;
        }
        View targetView = rootView.findViewById(R.id.fl_accessibility);
        if (targetView == null) {
            return;
        }
        targetView.setContentDescription(time);
        if (targetView.isAccessibilityFocused()) {
            // The event is sent only when the view already holds accessibility focus, so the new
            // time is read out without moving focus.
            targetView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    @Override
    public float getSecondHandRotation(Context context) {
        // Rotation in degrees for the current second: 45 seconds gives 270.
        return Calendar.getInstance().get(Calendar.SECOND) * DEGREE_OF_SECOND;
    }

    @Override
    public void setTranslateBackground() {
        // Skipped when detached, so getResources is never reached without a host, and skipped as
        // well when mIsHonor is set.
        if (getHost() == null || mIsHonor) {
            com.android.util.Logger.error(TAG, "while setTranslateBackground, it is not attached to activity");
            return;
        }
        if (mHeaderLyt != null) {
            mHeaderLyt.setBackgroundColor(getResources().getColor(R.color.translateColor));
        }
        if (mAlarmClockLayout != null) {
            mAlarmClockLayout.setBackgroundColor(getResources().getColor(R.color.translateColor));
        }
    }

    @Override
    public ImageView getSecondHand() {
        return mSecondhand;
    }

    @Override
    public int getToolBarHeight() {
        return mToolBar.getHeight();
    }

    @Override
    public void recoverTranslateBackground() {
        if (mHeaderLyt != null) {
            // Both the color and the resource are set to 0 so the header ends up with no
            // background at all.
            mHeaderLyt.setBackgroundColor(0);
            mHeaderLyt.setBackgroundResource(0);
        }
    }

    @Override
    public void playRotationDuringReturn() {
        if (mAnalogClock != null && !mIsHonor) {
            mAnalogClock.animateSecondHand();
        }
        if (mHonorAnalogClock != null) {
            mHonorAnalogClock.playRotationDuringReturn();
        }
    }

    @Override
    public void onGlobalLayout() {
        if (mAlarmView == null) {
            return;
        }
        LinearLayout alarmClockLayout = mAlarmView.findViewById(R.id.alarm_clock_layout);
        if (alarmClockLayout == null) {
            return;
        }
        alarmClockLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int layoutWidth = alarmClockLayout.getMeasuredWidth();
        // A layout measured narrower than it is tall has not yet taken the landscape size, so the
        // width is worked out from the display width minus the status bar height.
        if (layoutWidth < alarmClockLayout.getMeasuredHeight()) {
            int statusBarHeight = getResources()
                    .getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));
            DisplayMetrics metrics = AppUtils.getDisplayMetrics(getContext());
            if (metrics != null) {
                layoutWidth = metrics.widthPixels - statusBarHeight;
            }
        }
        RelativeLayout contentRight = mAlarmView.findViewById(R.id.content_right);
        if (contentRight == null) {
            return;
        }
        if (contentRight.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            // Give the right pane a fixed width derived from its weight share of the layout width.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentRight.getLayoutParams();
            // With a weight resource of 40 and a layout width of 2000 px the pane gets 40 × 2000 /
            // 100 = 800 px; setting the weight to 0 makes the width fixed.
            layoutParams.width = getActivity().getResources().getInteger(R.integer.right_weight)
                    * layoutWidth / TOTAL_WEIGHT;
            layoutParams.weight = 0.0f;
            contentRight.setLayoutParams(layoutParams);
        }
    }

    /**
     * Update the next alarm text.
     */
    public void updateNextAlarmInfo() {
        if (mNextAlarmTimeTextView != null) {
            Context context = DeskClockApplication.getInstance();
            long nextAlarmMilliseconds = Alarms.getNowAlarmTime(context);
            String nextAlarmStr = "";
            if (nextAlarmMilliseconds > 0 && context != null) {
                // The remaining time is split into parts. For example, 93,900,000 ms gives 26
                // whole hours and 1565 % 60 = 5 minutes, which is 1 day, 2 hours and 5 minutes.
                long alarmTime = nextAlarmMilliseconds - System.currentTimeMillis();
                long totalHours = alarmTime / 3600000;
                long minutes = (alarmTime / 60000) % 60;
                long days = totalHours / 24;
                long hours = totalHours % 24;
                // A part that is zero becomes an empty string, so the format in the string array
                // only shows the parts that are present.
                String daysStr = (days == 0 ? "" : context.getResources().getQuantityString(R.plurals.alarmtimecontent_days,
                        (int) days, Integer.valueOf((int) days)));
                String minutesStr = (minutes == 0 ? "" : context.getResources().getQuantityString(
                        R.plurals.alarmtimecontent_minutes, (int) minutes, Integer.valueOf((int) minutes)));
                String hoursStr = (hours == 0 ? "" : context.getResources().getQuantityString(
                        R.plurals.alarmtimecontent_hours, (int) hours, Integer.valueOf((int) hours)));
                boolean hasDays = days > 0;
                boolean hasHours = hours > 0;
                boolean hasMinutes = minutes > 0;
                // showTime can only be true when some part is nonzero, so the test below picks
                // type 3 whenever any part is above zero and type 0 only when less than a minute
                // is left.
                boolean showTime = (hasDays ^ hasHours) ? hasMinutes : hasDays;
                Resources resources = context.getResources();
                String[] differentTimeFormatString = resources.getStringArray(R.array.alarmclock_set_time_context);
                String nextTimeString = "";
                int timeType;
                if (showTime || (hasDays | hasHours | hasMinutes)) {
                    timeType = 3;
                } else {
                    if (minutes != 0) {
                        com.android.util.Logger.error("ToastMaster", "The time calculation is abnormal. ");
                    }
                    timeType = 0;
                }
                if (timeType != 0) {
                    nextTimeString = String.format(Locale.ROOT, differentTimeFormatString[timeType],
                            daysStr, hoursStr, minutesStr);
                    // For the iw language the U+202A directional formatting character is removed
                    // from the formatted text.
                    if ("iw".equals(Locale.getDefault().getLanguage())) {
                        nextAlarmStr = nextTimeString.replaceAll("\u202a", "");
                    } else {
                        nextAlarmStr = nextTimeString;
                    }
                } else {
                    // Entry 0 of the string array takes the number 1 in place of the day, hour and
                    // minute parts.
                    nextAlarmStr = String.format(Locale.ROOT, differentTimeFormatString[timeType], 1);
                }
            }
            if (TextUtils.isEmpty(nextAlarmStr)) {
                mNextAlarmTimeTextView.setText(R.string.tips_all_alarms_closed);
            } else {
                mNextAlarmTimeTextView.setText(nextAlarmStr);
            }
        }
    }

    /**
     * Returns the dial offset and that offset minus twice 16dp, with the dial radius set to half
     * the screen width while they are measured. With an offset of 100 px and 16dp as 48 px the
     * result is {100, 4}. invalidateHeaderHeight resets the radius before it reads the offset
     * again.
     */
    private float[] calculateOffsetFromHeader() {
        float[] paddingFromHeaderHint = new float[2];
        int diff = getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
        int screenWidth = AppUtils.getScreenWidthPx(getContext());
        mDialView.setRadius(screenWidth / 2.0f);
        paddingFromHeaderHint[0] = mDialView.getOffsetY();
        paddingFromHeaderHint[1] = paddingFromHeaderHint[0] - diff * DEFAULT_ANIMATION_SCALE;
        return paddingFromHeaderHint;
    }

    final void calculatorTime() {
        // Reads the next alarm from the application context, so this works without the fragment
        // being attached.
        mNextAlarmTime = Alarms.getNowAlarmTime(DeskClockApplication.getInstance());
        if (mNextAlarmTime > 0) {
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(mNextAlarmTime);
            // The result is a fractional hour: 07:30 gives 7 + 30 / 60 = 7.5.
            int hour = now.get(Calendar.HOUR_OF_DAY);
            mNextAlarmHour = now.get(Calendar.MINUTE) * 1.0f / 60.0f + hour;
        } else {
            // A negative value stops UpdateHandler from scheduling further updates.
            mNextAlarmHour = -1.0f;
        }
    }

    private void closeSideWhenDelItemsInEditPage(int numAlarm) {
        // Closes any open swipe row when the cursor now holds fewer alarms than the list shows,
        // and no animated delete is running. For example, 5 alarms plus a footer make 6 rows: a
        // new count of 4 is at most 6 - 2, so the rows are closed, while an unchanged count of 5
        // is not.
        if (!(mAlarmsList == null || ((AlarmSwipeAdapter) mAdapter).getDeleteFlag())
                && numAlarm <= mAlarmsList.getCount() - DIFFERENT_COUNT_WHEN_DELETE) {
            ((AlarmSwipeAdapter) mAdapter).closeSlideView(true);
        }
    }

    /**
     * Installs or refreshes the swipe adapter for the Muslim branch. A panel switch forces a new
     * adapter, an adapter left out while the empty adapter was shown is put back before its data
     * is refreshed, and any other adapter type is replaced.
     */
    private void exsitAlarm() {
        mAlarmTitleView.setVisibility(View.VISIBLE);
        if (mIsMuslimTabChanged) {
            mIsMuslimTabChanged = false;
            mAdapter = new AlarmSwipeAdapter(this,
                    getAlarmsByCursor(), mIsInMultiWindowMode,
                    isLessThanMostScreen());
            mAlarmsList.setAdapter(mAdapter);
        } else if (mAdapter instanceof AlarmSwipeAdapter) {
            if (isEmptyAdapter) {
                mAlarmsList.setAdapter(mAdapter);
            }
            setSwipeAdapter();
        } else {
            mAdapter = new AlarmSwipeAdapter(this,
                    getAlarmsByCursor(), mIsInMultiWindowMode,
                    isLessThanMostScreen());
            mAlarmsList.setAdapter(mAdapter);
        }
        // Cleared in every branch, so clicks and long presses work again.
        isEmptyAdapter = false;
    }

    final List getAlarmsByCursor() {
        // Null means no data yet, which is kept apart from an empty cursor returning an empty
        // list. Reading moves the cursor's position to its last row.
        if (mCursor == null || mCursor.isClosed()) {
            return null;
        }
        List<Alarm> alarms = new ArrayList<Alarm>(DEFAULT_LIST_SIZE);
        if (mCursor.getCount() == 0) {
            return alarms;
        }
        mCursor.moveToFirst();
        do {
            alarms.add(new Alarm(mCursor));
        } while (mCursor.moveToNext());
        return alarms;
    }

    private int getPortDialParentHeight() {
        return UIUtils.getPortDialParentHeight(mCanFreeSlide,
                isLessThanMostScreen(), getActivity());
    }

    /**
     * Only free-slide layouts keep the list visible when empty, so they swap their own empty
     * views; true shows the no-alarm parent and hides view_empty.
     */
    private void hideOrShowEmptyViewInMulWindowMode(boolean isVisible) {
        if (!mCanFreeSlide) {
            return;
        }
        View mViewEmpty = mAlarmView.findViewById(R.id.view_empty);
        View mNoAlarmViewParent = mAlarmView.findViewById(R.id.no_alarm_parent);
        mViewEmpty.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        mNoAlarmViewParent.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * In free-slide layouts the header panel is hidden and the next-alarm text gets a 16dp top
     * margin instead.
     */
    private void hidePanelInMulWindowMode() {
        if (mAlarmView == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        View mWorldClockHeadItem = mAlarmView.findViewById(R.id.world_clock_head_item);
        View mTextNextAlarmTime = mAlarmView.findViewById(R.id.next_alarm_time);
        if (mCanFreeSlide && mWorldClockHeadItem != null && mTextNextAlarmTime != null) {
            mWorldClockHeadItem.setVisibility(View.GONE);
            int topMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
            LayoutParams layoutParams = mTextNextAlarmTime.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = topMargin;
            }
        }
    }

    /**
     * Chooses between the plain and the accessibility layouts and passes both sizes on to
     * initLocationView. Accessibility layouts are used only when the accessibility service is
     * enabled and touch exploration is on; a null inflater or container returns before anything is
     * inflated.
     */
    private void initAccessibilityLayout(LayoutInflater inflater, ViewGroup container) {
        if (inflater == null || container == null) {
            return;
        }
        // Must run before the layout choice, which reads mIsLandScreen and the window mode fields.
        initScreenOrientationStatus();
        Object manager = getActivity().getSystemService("accessibility");
        boolean mIsAccessibilityEnable = false;
        if (manager instanceof AccessibilityManager) {
            AccessibilityManager mAccessibilityManager = (AccessibilityManager) manager;
            if (mAccessibilityManager.isEnabled() && mAccessibilityManager.isTouchExplorationEnabled()) {
                mIsAccessibilityEnable = true;
            }
        }
        int container_RIL = R.layout.ril_alarm_clock;
        int container_normail = R.layout.alarm_clock;
        if (mIsAccessibilityEnable) {
            container_RIL = R.layout.ril_alarm_clock_accessibility;
            container_normail = R.layout.alarm_clock_accessibility;
        }
        initLocationView(inflater, container, container_RIL, container_normail);
    }

    private void initAlarmClockAccessibility() {
        final View mFlAccessibility = mAlarmView.findViewById(R.id.fl_accessibility);
        if (mFlAccessibility == null) {
            return;
        }
        // The click action label follows the current state: in dark mode it offers the light look,
        // otherwise the dark look.
        mFlAccessibility.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo nodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                Context context = mFlAccessibility.getContext();
                if (context == null) {
                    return;
                }
                CharSequence title;
                if (isDarkMode()) {
                    title = context.getResources().getString(R.string.accessibility_turn_to_light_mode);
                } else {
                    title = context.getResources().getString(R.string.accessibility_turn_to_dark_mode);
                }
                AccessibilityNodeInfo.AccessibilityAction autoAction =
                        new AccessibilityNodeInfo.AccessibilityAction(
                                AccessibilityNodeInfo.ACTION_CLICK, title);
                nodeInfo.addAction(autoAction);
            }
        });
    }

    private void initAlarmsList() {
        mAlarmsList = mAlarmView.findViewById(R.id.alarms_list);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View footView = inflater.inflate(R.layout.listview_null_footview, mAlarmsList, false);
        // The footer consumes its own touches, so taps on the empty area below the last alarm are
        // not treated as row clicks.
        footView.setOnTouchListener(ConsumeTouchListener.INSTANCE);
        mAlarmsList.addFooterView(footView);
        // This header row is the reason clickCardView and longClickCardView add one to positions
        // in free-slide mode.
        if (mIsInMultiWindowMode && mCanFreeSlide) {
            inflater = LayoutInflater.from(getActivity());
            View headView = inflater.inflate(R.layout.list_alarmclock_headview, mAlarmsList, false);
            mAlarmsList.addHeaderView(headView);
        }
        mAlarmsList.setOverscrollFooter(new ColorDrawable(0));
        mAlarmsList.setOverscrollHeader(new ColorDrawable(0));
        mAlarmScrollView = mAlarmView.findViewById(R.id.scrollbar);
        Rect rect = AppUtils.getSafeInsets();
        // Only portrait phones pad the list for the display cutout: on the left side in
        // right-to-left layouts and on the right side otherwise.
        if (!mIsLandScreen && !AppUtils.isPadDevice() && !AppUtils.isFoldDevice()) {
            if (AppUtils.isRtlLayout()) {
                mAlarmsList.setPadding(rect.left, 0, 0, 0);
            } else {
                mAlarmsList.setPadding(0, 0, rect.right, 0);
            }
        }
        if (mAlarmScrollView != null) {
            LayoutParams params = mAlarmScrollView.getLayoutParams();
            if (params instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
                // The scrollbar moves in from its end edge by the left safe inset, and
                // HwScrollbarHelper then ties it to the list's scrolling.
                layoutParams.setMarginEnd(layoutParams.getMarginEnd() + rect.left);
                mAlarmScrollView.setLayoutParams(layoutParams);
            }
            HwScrollbarHelper.bindListView(mAlarmsList, mAlarmScrollView);
        }
    }

    private void initAnimator() {
        // Runs after an animated delete from setSwipeAdapter finishes. The delete flag is cleared
        // before the refresh so that later updateUi calls load cursor data again.
        mListDeleteAnimatorCallback = new ListView.DeleteAnimatorCallback() {
            @Override
            public void onAnimationEnd() {
                com.android.util.Logger.debug(TAG, "onAnimationEnd:");
                ((AlarmSwipeAdapter) mAdapter).setDeleteFlag(false);
                ((AlarmSwipeAdapter) mAdapter).notifyDataSetChanged();
            }
        };
    }

    /**
     * Builds the animator that drags the dial. On pads the offset is adjusted per layout: with a
     * dial offset of 100 px and 16dp as 48 px, landscape gives (100 - 48) × 2 - 48 = 56, while
     * portrait adds mFinalDistanceFromHeader and subtracts 16dp in multi-window or 40dp otherwise.
     */
    private void initClockMoveAnimator() {
        if (mClockMoveAnimator != null) {
            mClockMoveAnimator = null;
        }
        int mDialOffsetY = (int) mDialView.getOffsetY();
        if (AppUtils.isPadDevice()) {
            int topSpace = getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
            if (!mIsLandScreenExceptFoldable && mIsInMultiWindowMode) {
                mDialOffsetY = mFinalDistanceFromHeader + mDialOffsetY - topSpace;
            } else if (mIsLandScreenExceptFoldable) {
                mDialOffsetY = (mDialOffsetY - topSpace) * DEFAULT_ANIMATION_SCALE - topSpace;
            } else {
                topSpace = getResources().getDimensionPixelSize(R.dimen.dimen_40dp);
                mDialOffsetY = mFinalDistanceFromHeader + mDialOffsetY - topSpace;
            }
        }
        mClockMoveAnimator = new ClockMoveAnimator(mAlarmNormalContent, mAlarmClockPanel, mAlarmsList, mDialOffsetY);
    }

    /**
     * Inflates the digital clock stub and sizes its AM/PM labels to the height of the main time
     * text. At font scale 1.75 or more the labels are set to 26.1 / scale sp, so scale 2.0 gives
     * 13.05 sp.
     */
    private void initDigitalClock() {
        ViewStub stubDigital = mAlarmView.findViewById(R.id.digital_content);
        if (stubDigital == null) {
            return;
        }
        View digitalView = stubDigital.inflate();
        // This local view is separate from the mFullTime field, which initViews fills later from
        // the same id.
        TextView mFullTime = digitalView.findViewById(R.id.digital_full_time);
        TextView mLeftAmPm = digitalView.findViewById(R.id.digital_left_ampm);
        TextView mRightAmPm = digitalView.findViewById(R.id.digital_right_ampm);
        int amPmLayoutHeight = (int) mFullTime.getTextSize();
        mLeftAmPm.setHeight(amPmLayoutHeight);
        mRightAmPm.setHeight(amPmLayoutHeight);
        float fontScale = AppUtils.getFontScale(getContext());
        if (fontScale >= 1.75f) {
            float textSize = 26.1f / fontScale;
            mLeftAmPm.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            mRightAmPm.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    /**
     * isInit is true on the fold and pad path, which chooses between the large and the
     * multi-window variants; false is the phone path. The narrower split-screen variants in each
     * pair are the only ones that set mCanFreeSlide.
     */
    private void initLayoutInMultiWindowMode(LayoutInflater inflater,
                                             ViewGroup container, boolean isInit) {
        boolean isFreeformWindow = com.android.util.UIUtils.isFreeformWindow(getActivity());
        if (isInit) {
            if (isFreeformWindow || !isLessThanHalfScreen() || AppUtils.isFolded(getActivity())) {
                mAlarmView = inflater.inflate(R.layout.ril_alarm_clock, container, false);
            } else {
                mAlarmView = inflater.inflate(
                        R.layout.ril_alarm_clock_mulwindow, container, false);
                mCanFreeSlide = true;
            }
        } else if (isFreeformWindow || !isLessThanMostScreen()) {
            mAlarmView = inflater.inflate(R.layout.alarm_clock_floatingwindow,
                    container, false);
        } else {
            mAlarmView = inflater
                    .inflate(R.layout.alarm_clock_mulwindow,
                            container, false);
            mCanFreeSlide = true;
        }
        initDragBarHeightInMulWindowMode(mAlarmView);
    }

    private void initLocationView(LayoutInflater inflater, ViewGroup container,
                                  int container_RIL, int container_normail) {
        // Fold and pad devices, other than dual display folds, use the large layouts and never
        // register the landscape width listener.
        if ((AppUtils.isFoldDevice() || AppUtils.isPadDevice())
                && !UIUtils.isDualDisplayFoldDevice()) {
            if (mIsInMultiWindowMode) {
                initLayoutInMultiWindowMode(inflater, container, true);
            } else {
                mAlarmView = inflater.inflate(container_RIL, container, false);
            }
            return;
        }
        if (mIsInMultiWindowMode) {
            initLayoutInMultiWindowMode(inflater, container, false);
        } else {
            mAlarmView = inflater.inflate(container_normail, container, false);
        }
        // Phones in landscape fix the right pane's width in onGlobalLayout after the first
        // measure.
        if (mIsLandScreen) {
            if (mAlarmView.findViewById(R.id.alarm_clock_layout) != null) {
                View rootView = mAlarmView.findViewById(R.id.alarm_clock_layout);
                rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            }
        }
    }

    /**
     * Sets top margins from the dial offset. Portrait and pad layouts adjust the content parent
     * and the next-alarm row; landscape phones and dual display folds adjust the title row and the
     * dial margins instead.
     */
    private void initMargin(float offsetY) {
        View normalContentParent = null;
        if (!(mIsLandScreen && !AppUtils.isPadDevice()) && !UIUtils.isDualDisplayFoldDevice()) {
            normalContentParent = mAlarmView.findViewById(R.id.normal_content_parent);
            updateTopMargin(normalContentParent, offsetY);
            float marginTop = getContext().getResources().getDimension(R.dimen.dimen_24dp);
            updateTopMargin(mAlarmClockNext, offsetY, marginTop);
            updateAccessibilityTopAndBottomMargins(normalContentParent, offsetY, marginTop);
            // Portrait pads in a narrow window also get a 12dp top padding on the content parent.
            if (AppUtils.isPadDevice() && !mIsLandScreen && isLessThanMostScreen()) {
                int paddingTop = (int) getContext().getResources().getDimension(R.dimen.dimen_12dp);
                normalContentParent.setPadding(normalContentParent.getPaddingLeft(), paddingTop,
                        normalContentParent.getPaddingRight(), normalContentParent.getPaddingBottom());
            }
            return;
        }
        updateTopMargin(mAlarmTitleLayout, offsetY);
        updateDialMargin(mHeaderViewHeight);
        updateAccessibilityTopAndBottomMargins(mAlarmView.findViewById(R.id.alarm_clock_layout),
                offsetY, getContext().getResources().getDimension(R.dimen.dimen_16dp));
    }

    /**
     * Mode 0 shows the digital clock, or the Honor analog clock with its second hand. Mode 1 shows
     * the analog clock.
     */
    private void initMode() {
        if (ClockUtils.getShowMode() == 0) {
            mAnalogClock.setVisibility(View.GONE);
            mSecondhandShadow.setVisibility(View.GONE);
            if (mIsHonor) {
                if (mHonorAnalogClock != null) {
                    mHonorAnalogClock.setVisibility(View.VISIBLE);
                }
                mSecondhand.setVisibility(View.VISIBLE);
            } else {
                mSecondhand.setVisibility(View.GONE);
                mDigitalClock.setVisibility(View.VISIBLE);
            }
        } else {
            mAnalogClock.setVisibility(View.VISIBLE);
            if (mHonorAnalogClock != null) {
                mHonorAnalogClock.setVisibility(View.INVISIBLE);
            }
            mSecondhand.setVisibility(mIsHonor ? View.GONE : View.VISIBLE);
            mDigitalClock.setVisibility(View.INVISIBLE);
        }
    }

    private void initMuslimCard(LayoutInflater inflater) {
        // Status 0 shows the prayer card that offers the feature, hiding the clock panel and the
        // next-alarm row in its place.
        if (mMuslimClock.getMuslimStatus() == 0) {
            if (mAlarmClockPanel != null) {
                mAlarmClockPanel.setVisibility(View.GONE);
            }
            if (mAlarmClockNext != null) {
                mAlarmClockNext.setVisibility(View.GONE);
            }
            Activity activity = getActivity();
            if (mIsLandScreen && !AppUtils.isPadDevice()) {
                mMuslimCard = inflater.inflate(R.layout.alarm_muslim_card_land, mAlarmsList, false);
                float fontScale = AppUtils.getFontScale(getContext());
                // Large font scales enlarge the landscape card's padding, and above 1.75 the
                // buttons are stacked vertically on non-fold devices so their labels fit.
                if (fontScale > 1.45f) {
                    LinearLayout muslimRootView = mMuslimCard.findViewById(R.id.root_view);
                    int muslimTopPadding = getContext().getResources().
                            getDimensionPixelSize(R.dimen.dimen_15dp);
                    int muslimOtherPadding = getContext().getResources().
                            getDimensionPixelSize(R.dimen.dimen_12dp);
                    muslimRootView.setPadding(muslimOtherPadding, muslimTopPadding,
                            muslimOtherPadding, muslimOtherPadding);
                }
                if (!AppUtils.isFoldDevice() && fontScale > 1.75f) {
                    LinearLayout layout = mMuslimCard.findViewById(R.id.muslim_card_button_layout);
                    layout.setOrientation(LinearLayout.VERTICAL);
                }
            } else {
                mMuslimCard = inflater.inflate(R.layout.alarm_muslim_card, mAlarmsList, false);
                if (!AppUtils.isFoldDevice() && !AppUtils.isPadDevice() && AppUtils.getFontScale(getContext()) > 2.0f) {
                    LinearLayout layout = mMuslimCard.findViewById(R.id.muslim_card_button_layout);
                    layout.setOrientation(LinearLayout.VERTICAL);
                }
            }
            mMuslimClock.bindPolicyView(mMuslimCard, this);
            mMuslimCard.setVisibility(View.VISIBLE);
            // A prayer widget on the home screen is asked to update through MuslimClockService.
            if (activity != null && MuslimUtils.hasMuslimWidget(activity)) {
                Intent intent = new Intent(activity, MuslimClockService.class);
                intent.setAction("com.huawei.deskclock.muslim_widget_update");
                MuslimUtils.startServiceSafely(activity.getApplicationContext(), intent);
            }
            // On landscape phones the card replaces the dial in the left pane; everywhere else it
            // becomes a list header, which is why clickCardView adds the header count.
            if (mIsLandScreen && !AppUtils.isPadDevice()) {
                mAnalogClock.setVisibility(View.GONE);
                mAlarmTitleLayout.setVisibility(View.GONE);
                mAlarmClockLayout.setVisibility(View.GONE);
                mContentLayoutLeft.addView(mMuslimCard);
                return;
            }
            mAlarmsList.addHeaderView(mMuslimCard);
        }
    }

    private void initMuslimClockInCreateView() {
        // With the panel enabled the empty view is hidden at once, and the panel takes over the
        // add button, the optional large header and the layout.
        if (mMuslimClock.isMuslimEnabled()) {
            if (mNoAlarmView != null) {
                mNoAlarmView.setVisibility(View.GONE);
            }
            mMuslimClock.setFloatingActionButton(mAddAlarmButton);
            initMuslimHeader();
            mMuslimClock.initMuslim(mAlarmView);
        }
    }

    private void initMuslimHeader() {
        // The full header view is only inflated for large text; addMuslimHeaderView and
        // removeMuslimHeaderView do nothing while it is null.
        if (MuslimUtils.isLargeText(getActivity())) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            mMuslimHeader = inflater.inflate(R.layout.muslim_whole_header, mAlarmsList, false);
            mMuslimClock.setupHeaderView(mMuslimHeader);
        }
    }

    private void initSecondHand() {
        mSecondhand = mAlarmView.findViewById(R.id.secondhand);
        mSecondhandShadow = mAlarmView.findViewById(R.id.secondhand_shadow);
        if (mIsHonor) {
            // mIsHonor starts with the shadow hidden, matching the visibility that onClickHeader
            // sets.
            mSecondhandShadow.setVisibility(View.INVISIBLE);
        }
    }

    private void initTreeObserver() {
        // The listener removes itself on the first pre-draw, so only the first frame re-applies
        // the bottom margin through ClockMoveAnimator.
        mViewTreeObserver = mAlarmClockPanel.getViewTreeObserver();
        if (mViewTreeObserver == null) {
            return;
        }
        mViewTreeObserver.addOnPreDrawListener(
                new AlarmClock.PreviewObserver(new WeakReference<>(this)));
    }

    private void initViews() {
        // Finds the header views for the chosen layout, wires header taps to the mode switch, and
        // then sizes the header.
        mDialView = mAlarmView.findViewById(R.id.analog_clock_dial);
        mAnalogClock = mAlarmView.findViewById(R.id.analog_clock);
        mAnalogClock.setClockView(mDialView);
        mAnalogClock.setUpdateListener(this);
        if (mIsHonor) {
            mHonorAnalogClock = mAlarmView.findViewById(R.id.honor_analog_clock);
        }
        mDigitalClock = mAlarmView.findViewById(R.id.digital_clock);
        mDigitalClock.setAnimationEnabled(true);
        mFabBottomLayout = mAlarmView.findViewById(R.id.fab_bottom_layout);
        mNextAlarmTimeTextView = mAlarmView.findViewById(R.id.next_alarm_time);
        mAlarmTitleView = mAlarmView.findViewById(R.id.alarm_title);
        mHeaderLyt = mAlarmView.findViewById(R.id.time_show);
        mFullTime = mAlarmView.findViewById(R.id.digital_full_time);
        // Landscape phones and dual display folds use the header item as the tappable clock
        // layout; other layouts use it as the panel that ClockMoveAnimator drags.
        if ((mIsLandScreen && !AppUtils.isPadDevice())
                || UIUtils.isDualDisplayFoldDevice()) {
            mAlarmClockLayout = mAlarmView.findViewById(R.id.world_clock_head_item);
            mContentLayoutLeft = mAlarmView.findViewById(R.id.content_left);
            mAlarmTitleLayout = mAlarmView.findViewById(R.id.alarm_title_layout);
            mAlarmClockLayout.setOnClickListener(new AlarmClockHeaderTapListener(this));
            setNextClockTextSizeInAging();
        } else {
            mAlarmNormalContent = mAlarmView.findViewById(R.id.alarm_normal_content);
            mAlarmClockPanel = mAlarmView.findViewById(R.id.world_clock_head_item);
            mAlarmClockNext = mAlarmView.findViewById(R.id.next_alarm_layout);
            if (mIsLandScreen && AppUtils.isPadDevice()) {
                int toolbarMarginStart = getActivity().getResources().getDimensionPixelSize(R.dimen.toolbar_margin_start_pad_land);
                mNextAlarmTimeTextView.setPadding(toolbarMarginStart, 0, toolbarMarginStart, 0);
            }
            mAlarmClockPanel.setOnClickListener(new AlarmClockHeaderClickListener(this));
            mAlarmClockPanel.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo nodeInfo) {
                    super.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                    CharSequence mSwitchClockString;
                    if (host != null) {
                        Context context = host.getContext();
                        if (context == null) {
                            return;
                        }
                        // The action label names the mode the tap will switch to: analog while
                        // mode 0 is shown, digital otherwise.
                        if (ClockUtils.getShowMode() == 0) {
                            mSwitchClockString = context.getResources().getString(R.string.accessibility_turn_to_analog);
                        } else {
                            mSwitchClockString = context.getResources().getString(R.string.accessibility_turn_to_digital);
                        }
                        AccessibilityNodeInfo.AccessibilityAction action =
                                new AccessibilityNodeInfo.AccessibilityAction(
                                        AccessibilityNodeInfo.ACTION_CLICK, mSwitchClockString);
                        nodeInfo.addAction(action);
                    }
                }
            });
            initTreeObserver();
        }
        // Must run after the layout fields above are found, because initMargin changes their
        // margins.
        invalidateHeaderHeight();
        initAlarmClockAccessibility();
    }

    /**
     * Picks the dial height for the layout, sets the dial radius and the header height from it,
     * and on pads records mFinalDistanceFromHeader for the later offset calculations.
     */
    private void invalidateHeaderHeight() {
        float[] paddingFromHeaderHint = null;
        if (mIsLandScreenExceptFoldable) {
            mHeaderViewHeight = AppUtils.getHeaderHeight(getContext(), AppUtils.isPadDevice());
        } else {
            mHeaderViewHeight = getPortDialParentHeight();
            if (AppUtils.isPadDevice()) {
                paddingFromHeaderHint = calculateOffsetFromHeader();
            }
        }
        if (UIUtils.isDualDisplayFoldDevice()) {
            // Dual display folds use 28% of the screen width minus 96dp: a width of 2200 px with
            // 96dp as 288 px gives 1912 × 0.28, about 535 px.
            mHeaderViewHeight = (int) (((float) (AppUtils.getRealScreenSize(getContext())[0]
                    - getResources().getDimensionPixelOffset(R.dimen.dimen_96dp)))
                    * 0.28f);
        }
        // Both mode heights are set only outside landscape; in landscape showDialAnim and
        // showDialAnimForLite also leave mHeaderViewHeight alone.
        if (!mIsLandScreen) {
            mDigitLytHeight = mHeaderViewHeight;
            mAnalogLytHeight = mHeaderViewHeight;
        }
        mDialView.setRadius(mHeaderViewHeight / 2.0f);
        mAnalogClock.setDialSize(mHeaderViewHeight);
        float offsetY = mDialView.getOffsetY();
        View worldClockLayout = mAlarmView.findViewById(R.id.world_clock_head_item);
        // The header row is sized to hold the dial plus an offset of mDialView.getOffsetY() above and below
        // it. For example, a header height of 600 px and an offset of 40 px give 2 × 40 + 600 =
        // 680 px before AppUtils.adjustHeight is applied.
        int lytHeight = (int) ((((float) DEFAULT_ANIMATION_SCALE) * offsetY) + ((float) mHeaderViewHeight));
        worldClockLayout.getLayoutParams().height = AppUtils.adjustHeight(lytHeight);
        if (!(paddingFromHeaderHint == null || paddingFromHeaderHint.length <= 1)) {
            // The pad distance compares the offset at the header radius with the offset at half
            // the screen width. With 60 px against {100, 4} it is |40 - 4| = 36 px.
            mFinalDistanceFromHeader = (int) Math.abs(Math.abs(offsetY - paddingFromHeaderHint[0]) - paddingFromHeaderHint[1]);
        }
        initMargin(offsetY);
        worldClockLayout.invalidate();
        if (mHonorAnalogClock != null) {
            mHonorAnalogClock.setParentHeight(mHeaderViewHeight);
        }
    }

    /**
     * Returns true, after starting the close animation, when the tapped row's swipe actions were
     * open. A view without a swipe layout counts as closed.
     */
    private boolean isItemSwipeOpenToClose(View view) {
        if (view == null) {
            com.android.util.Logger.warn(TAG, "isItemSwipeOpenToClose -> view is null");
            return false;
        }
        SwipeLayout mSwipeLayout = (SwipeLayout) view.findViewById(R.id.swipe);
        if (mSwipeLayout == null) {
            com.android.util.Logger.warn(TAG, "isItemSwipeOpenToClose -> swipeLayout is null");
            return false;
        } else if (mSwipeLayout.getOpenStatus() == SwipeLayout.Status.Close) {
            return false;
        } else {
            mSwipeLayout.close(true);
            return true;
        }
    }

    private void registerLocalBroadcastReceiver() {
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter itFilter = new IntentFilter("com.android.deskclock.updatealarmlist");
        if (!isReceiverRegistered) {
            mLocalBroadcastManager.registerReceiver(mReceiver, itFilter);
            isReceiverRegistered = true;
        }
    }

    /**
     * Switches the screen to the prayer panel. The offering card is taken away and the clock panel
     * comes back, either in the left pane on landscape phones or as a list header elsewhere,
     * before the panel lays itself out.
     */
    private void setMuslimAlarmEnable() {
        if (getActivity() == null) {
            return;
        }
        if (mNoAlarmView != null) {
            mNoAlarmView.setVisibility(View.GONE);
        }
        mAlarmTitleView.setVisibility(View.VISIBLE);
        mMuslimClock.setMuslimEnabled(true);
        mMuslimClock.setFloatingActionButton(mAddAlarmButton);
        if (mIsLandScreen && !AppUtils.isPadDevice()) {
            mAnalogClock.setVisibility(View.VISIBLE);
            mAlarmTitleLayout.setVisibility(View.VISIBLE);
            if (mMuslimCard != null) {
                mContentLayoutLeft.removeView(mMuslimCard);
                mAlarmClockLayout.setVisibility(View.VISIBLE);
            }
            initMuslimHeader();
        } else {
            // The large prayer header is inflated only above font scale 1.75 on portrait phones or
            // above 2.0 on pads.
            if ((!AppUtils.isPadDevice() && !mIsLandScreen && AppUtils.getFontScale(getContext()) > 1.75f)
                    || (AppUtils.isPadDevice() && AppUtils.getFontScale(getContext()) > 2.0f)) {
                initMuslimHeader();
            }
            mAlarmsList.removeHeaderView(mMuslimCard);
            mAlarmClockPanel.setVisibility(View.VISIBLE);
            mAlarmClockNext.setVisibility(View.VISIBLE);
        }
        mMuslimClock.enableMuslim(mAlarmView);
    }

    /**
     * Only applies from font scale 1.75; autosizing is turned off first so the size read
     * afterwards is the fixed text size.
     */
    private void setNextClockTextSizeInAging() {
        float fontScale = AppUtils.getFontScale(getContext());
        if (fontScale < 1.75f) {
            return;
        }
        if (mNextAlarmTimeTextView == null || mAlarmTitleView == null) {
            return;
        }
        mAlarmTitleView.setPadding(0, 0, 0, 0);
        fontScale = AppUtils.getFontScale(getContext());
        if (fontScale < 1.75f) {
            return;
        }
        mNextAlarmTimeTextView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
        float nextAlarmTimeFontSize = mNextAlarmTimeTextView.getTextSize();
        // getTextSize is already in pixels with the font scale applied. Dividing 1.45 × that size
        // by fontScale and setting it in pixels caps the growth. For example, 40 px at scale 2.0
        // becomes 29 px.
        float setText = nextAlarmTimeFontSize * 1.45f;
        mNextAlarmTimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, setText / fontScale);
    }

    /**
     * Drops the references that tie views and the animator to this fragment after onDestroy.
     */
    private void setObject2Null() {
        mAlarmView = null;
        mAlarmsList = null;
        mAdapter = null;
        mListDeleteAnimatorCallback = null;
        mClockMoveAnimator = null;
    }

    private void setSecondImage() {
        // The second views are registered with the analog clock and, where present, with
        // mHonorAnalogClock, so either can rotate them; the second argument marks the shadow.
        mAnalogClock.setSecondHandView(mSecondhand, false);
        mAnalogClock.setSecondHandView(mSecondhandShadow, true);
        mAnalogClock.updateSecondHandRotation();
        if (mHonorAnalogClock != null) {
            mHonorAnalogClock.setSecondImage(mSecondhand, false);
            mHonorAnalogClock.setSecondImage(mSecondhandShadow, true);
            mHonorAnalogClock.initSecondImageRotation();
        }
    }

    /**
     * Adds the left and right safe insets to the paddings of the button row, panel, next-alarm row
     * and toolbar parent. Paddings are increased rather than set, so this runs once per view tree.
     */
    private void setSideDistance() {
        if (mIsLandScreen) {
            return;
        }
        Rect rect = AppUtils.getSafeInsets();
        if (mFabBottomLayout != null) {
            mFabBottomLayout
                    .setPadding(mFabBottomLayout.getPaddingLeft() + rect.left,
                            mFabBottomLayout.getPaddingTop(),
                            mFabBottomLayout.getPaddingRight() + rect.right,
                            mFabBottomLayout.getPaddingBottom());
        }
        if (mAlarmClockPanel != null) {
            mAlarmClockPanel
                    .setPadding(mAlarmClockPanel.getPaddingLeft() + rect.left,
                            mAlarmClockPanel.getPaddingTop(),
                            mAlarmClockPanel.getPaddingRight() + rect.right,
                            mAlarmClockPanel.getPaddingBottom());
        }
        if (mAlarmClockNext != null) {
            mAlarmClockNext
                    .setPadding(mAlarmClockNext.getPaddingLeft() + rect.left,
                            mAlarmClockNext.getPaddingTop(),
                            mAlarmClockNext.getPaddingRight() + rect.right,
                            mAlarmClockNext.getPaddingBottom());
        }
        if (mToolBar == null || !(mToolBar.getParent() instanceof RelativeLayout)) {
            return;
        }
        RelativeLayout relativeLayout = (RelativeLayout) mToolBar.getParent();
        relativeLayout.setPadding(relativeLayout.getPaddingLeft() + rect.left,
                relativeLayout.getPaddingTop(),
                relativeLayout.getPaddingRight() + rect.right,
                relativeLayout.getPaddingBottom());
    }

    private void setSwipeAdapter() {
        // Deletes are animated only in tablet mode while the adapter marks a delete in progress;
        // the animator callback then refreshes the rows. Otherwise the adapter takes a fresh
        // cursor snapshot.
        if (((AlarmSwipeAdapter) mAdapter).getDeleteFlag() && AppUtils.isTabletMode) {
            mAlarmsList.deleteItemsWithAnimator(((AlarmSwipeAdapter) mAdapter)
                    .getDeletItems(), mListDeleteAnimatorCallback);
        } else {
            ((AlarmSwipeAdapter) mAdapter).updateData(getAlarmsByCursor());
        }
    }

    private void setToolbar(View rootView) {
        // Installs the toolbar as the action bar and titles it with the first navigation tab.
        NavigationBarAdapter.Tab tab;
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        mToolBar = rootView.findViewById(R.id.hwtoolbar);
        if (mToolBar != null) {
            activity.setActionBar(mToolBar);
        }
        tab = NavigationBarAdapter.Tab.values()[0];
        int titleId = tab.getTitleRes();
        float actionBarFontScale = AppUtils.getFontScale(activity);
        boolean isAging = actionBarFontScale >= 1.75f && !UIUtils.isDualDisplayFoldDevice();
        // Landscape phones at large font scale replace the action bar title with an 18 sp
        // TextView, so the title is not scaled with the rest of the text.
        if (activity.getActionBar() != null && isAging && mIsLandScreen && !AppUtils.isPadDevice()) {
            activity.getActionBar().setDisplayShowTitleEnabled(false);
            TextView textViewTitle = new TextView(activity);
            if (mToolBar != null) {
                mToolBar.addView(textViewTitle);
            }
            textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, ACTIONBAR_TITLE_TEXTSIZE);
            int marginStart = activity.getResources()
                    .getDimensionPixelSize(R.dimen.dimen_24dp);
            textViewTitle.setPadding(marginStart, 0, 0,
                    activity.getResources().getDimensionPixelSize(R.dimen.dimen_15dp));
            updateTextViewTitle(textViewTitle, titleId);
        } else {
            // Other large-font layouts make the toolbar parent taller: pads in landscape use the
            // footer height, everything else the timer margin.
            if (isAging) {
                View toolbarParent = rootView.findViewById(R.id.toolbar_parent);
                int layoutParamsHeight;
                int dialogHeight = (int) getResources().getDimension(R.dimen.timer_relate_margintop);
                if (AppUtils.isPadDevice() && mIsLandScreen) {
                    layoutParamsHeight = (int) getResources().getDimension(R.dimen.set_alarm_footview_height);
                } else {
                    layoutParamsHeight = dialogHeight;
                }
                toolbarParent.getLayoutParams().height = layoutParamsHeight;
            }
            updateTitle(activity.getActionBar(), titleId);
        }
        if (AppUtils.isPadDevice()) {
            View toolbarParent = rootView.findViewById(R.id.toolbar_parent);
            if (toolbarParent != null) {
                toolbarParent.setBackground(getResources().getDrawable(R.drawable.toolbar_shape_gradient_pad));
            }
            // Pads in landscape indent the toolbar from its start edge, which is the right edge in
            // right-to-left layouts.
            if (mIsLandScreenExceptFoldable && mToolBar != null && toolbarParent != null) {
                int startPadding = activity.getResources().getDimensionPixelSize(R.dimen.toolbar_margin_start_pad_land);
                if (AppUtils.isRtlLayout()) {
                    toolbarParent.setPadding(0, 0, startPadding, 0);
                } else {
                    toolbarParent.setPadding(startPadding, 0, 0, 0);
                }
            }
        }
    }

    private void showAppareAnim() {
        // Scales from 0.9 to 1 around the view's center.
        ScaleAnimation scaleAnimation = new ScaleAnimation(VALUE_FROM, 1.0f, VALUE_FROM, 1.0f,
                Animation.RELATIVE_TO_SELF, VALUE_PIVOT, Animation.RELATIVE_TO_SELF, VALUE_PIVOT);
        scaleAnimation
                .setInterpolator(m20To90Interpolator);
        scaleAnimation.setDuration(DURATION_TIME400);
        AlphaAnimation alphaAnimatoin = new AlphaAnimation(0.0f, 1.0f);
        mDigitClockAnim = new AnimationSet(false);
        mDigitClockAnim.addAnimation(scaleAnimation);
        mDigitClockAnim.addAnimation(alphaAnimatoin);
        alphaAnimatoin.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view becomes VISIBLE only when the fade-in ends, and the header height is
                // fixed again once the switch is done.
                if (mIsHonor) {
                    if (mHonorAnalogClock != null) {
                        mHonorAnalogClock.setVisibility(View.VISIBLE);
                    }
                    mSecondhand.setVisibility(View.VISIBLE);
                } else {
                    mDigitalClock.setVisibility(View.VISIBLE);
                }
                if (mHeaderLyt != null) {
                    mHeaderLyt.setMinimumHeight(mHeaderViewHeight);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        alphaAnimatoin.setDuration(DURATION_TIME50);
        if (mIsHonor) {
            if (mHonorAnalogClock != null) {
                mHonorAnalogClock.startAnimation(mDigitClockAnim);
            }
            mSecondhand.startAnimation(mDigitClockAnim);
            mSecondhandShadow.startAnimation(mDigitClockAnim);
        } else {
            mDigitalClock.startAnimation(mDigitClockAnim);
        }
    }

    /**
     * Switches to analog: the analog views play createAnimation(false), while the digital or
     * mIsHonor views shrink to 60% and fade out over 150 ms.
     */
    private void showBig() {
        mAnalogClockAnim = createAnimation(false,
                m20To90Interpolator, null);
        AnimationSet animationSet = createAnimation(false,
                m20To90Interpolator, null);
        mAnalogClock.startAnimation(mAnalogClockAnim);
        if (mDialView != null) {
            mDialView.startAnimation(animationSet);
        }
        if (!mIsHonor) {
            mSecondhand.startAnimation(mAnalogClockAnim);
            mSecondhandShadow.startAnimation(mAnalogClockAnim);
        }
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.6f, 1.0f,
                0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation
                .setInterpolator(m20To90Interpolator);
        scaleAnimation.setDuration(DURATION_TIME400);
        AlphaAnimation alphaAnimatoin = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimatoin.setDuration(DURATION_TIME150);
        alphaAnimatoin.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mIsHonor) {
                    if (mHonorAnalogClock != null) {
                        mHonorAnalogClock.setVisibility(View.VISIBLE);
                    }
                    if (mAnalogClock != null) {
                        mAnalogClock.setVisibility(View.INVISIBLE);
                    }
                }
                if (mHeaderLyt != null) {
                    mHeaderLyt.setMinimumHeight(mHeaderViewHeight);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // A shared interpolator set is used here, unlike the set built in showAppareAnim.
        mDigitClockAnim = new AnimationSet(true);
        mDigitClockAnim.addAnimation(scaleAnimation);
        mDigitClockAnim.addAnimation(alphaAnimatoin);
        if (mIsHonor) {
            if (mHonorAnalogClock != null) {
                mHonorAnalogClock.startAnimation(mDigitClockAnim);
            }
            mSecondhand.startAnimation(mDigitClockAnim);
            mSecondhandShadow.startAnimation(mDigitClockAnim);
        } else {
            mDigitalClock.startAnimation(mDigitClockAnim);
        }
    }

    /**
     * The no-animation switch used on lite devices: only visibilities change, and the tick
     * runnable runs only in mode 0.
     */
    private void showDialAnimForLite() {
        if (ClockUtils.getShowMode() == 1) {
            if (!mIsLandScreen) {
                mHeaderViewHeight = mAnalogLytHeight;
            }
            mDigitalClock.setVisibility(View.INVISIBLE);
            if (mHonorAnalogClock != null) {
                mHonorAnalogClock.setVisibility(View.INVISIBLE);
            }
            mAnalogClock.setVisibility(View.VISIBLE);
            mHandler.removeCallbacks(mRunnable);
        } else {
            if (mIsHonor) {
                if (mHonorAnalogClock != null) {
                    mHonorAnalogClock.setVisibility(View.VISIBLE);
                }
            } else {
                mDigitalClock.setVisibility(View.VISIBLE);
            }
            mAnalogClock.setVisibility(View.INVISIBLE);
            mHandler.removeCallbacks(mRunnable);
            mHandler.post(mRunnable);
        }
    }

    /**
     * Asks for confirmation before turning the prayer panel off. On the positive button the tab is
     * marked changed, so exsitAlarm builds a new adapter, and the clock header views come back.
     */
    private void showDialog(Context context) {
        String message = context.getString(R.string.dialog_muslim_confirm);
        DialogConfig config = new DialogConfig(message, R.string.dialog_muslim_not_enable, android.R.string.cancel);
        mAlertDialog = com.android.util.UIUtils.createAlertDialog(context, config, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dialog.dismiss();
                    setMuslimTabChanged();
                    mMuslimClock.setMuslimEnabled(false);
                    updateNextAlarmInfo();
                    if (mIsLandScreen && !AppUtils.isPadDevice()) {
                        mAnalogClock.setVisibility(View.VISIBLE);
                        mAlarmTitleLayout.setVisibility(View.VISIBLE);
                        mAlarmClockLayout.setVisibility(View.VISIBLE);
                        mContentLayoutLeft.removeView(mMuslimCard);
                    } else {
                        removeMuslimHeaderView();
                        mAlarmClockPanel.setVisibility(View.VISIBLE);
                        mAlarmClockNext.setVisibility(View.VISIBLE);
                    }
                    // The empty adapter is only removed by updateUi, so it is called when that
                    // adapter was still installed.
                    if (isEmptyAdapter) {
                        updateUi();
                    }
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.dismiss();
                }
            }
        }, 0);

    }

    /**
     * Switches to digital: the analog views play createAnimation(true), and showAppareAnim brings
     * the digital views in; when the analog set ends, the header's minimum height is fixed.
     */
    private void showLittle() {
        mAnalogClockAnim = createAnimation(true,
                m20To90Interpolator, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (mHeaderLyt != null) {
                            mHeaderLyt.setMinimumHeight(mHeaderViewHeight);
                        }
                    }
                });
        AnimationSet animationSet = createAnimation(true,
                m20To90Interpolator, null);
        if (!mIsHonor) {
            mSecondhandShadow.startAnimation(mAnalogClockAnim);
            mSecondhand.startAnimation(mAnalogClockAnim);
        }
        if (mDialView != null) {
            mDialView.startAnimation(animationSet);
        }
        mAnalogClock.startAnimation(mAnalogClockAnim);
        showAppareAnim();
    }

    private void showLocalTime() {
        // Applies the saved style when the view is created, with 1 as the default as in updateUi
        // and onResume.
        ClockUtils.setShowMode(AppUtils.getSharedPrefs(getActivity(), "setting_activity", 0)
                .getInt("clock_style", 1));
        initMode();
    }

    /**
     * Switches to digital without animation. The mIsHonor path shows the Honor clock and its
     * second hand and stops the tick; otherwise the digital clock is shown and the tick runnable
     * posted.
     */
    private void translateToDigitMode() {
        mHeaderViewHeight = mDigitLytHeight;
        mAnalogClock.setVisibility(View.GONE);
        if (mIsHonor) {
            mSecondhand.setVisibility(View.VISIBLE);
            mSecondhandShadow.setVisibility(View.VISIBLE);
            if (mHonorAnalogClock != null) {
                mHonorAnalogClock.setVisibility(View.VISIBLE);
            }
            mHandler.removeCallbacks(mRunnable);
            return;
        }
        mDigitalClock.setVisibility(View.VISIBLE);
        mHandler.post(mRunnable);
    }

    private void unregisterLocalBroadcastReceiver() {
        // The flag keeps unregister from failing when the receiver was never registered, for
        // example when onCreateView returned early.
        if (isReceiverRegistered) {
            mLocalBroadcastManager.unregisterReceiver(mReceiver);
            isReceiverRegistered = false;
        }
    }

    /**
     * Sets the accessibility container's top margin to the amount the content parent's margin is
     * negative, and raises its bottom margin when the dial offset goes beyond the header hint.
     */
    private void updateAccessibilityTopAndBottomMargins(View normalContentParent,
                                                        float offsetY, float paddingFromHeaderHint) {
        if (mAlarmView == null) {
            return;
        }
        View accessibilityLayout = mAlarmView.findViewById(R.id.fl_accessibility);
        if (accessibilityLayout == null || normalContentParent == null) {
            return;
        }
        int topSpace = 0;
        LayoutParams normalLayoutParams = normalContentParent.getLayoutParams();
        if (normalLayoutParams instanceof MarginLayoutParams) {
            topSpace = ((MarginLayoutParams) normalLayoutParams).topMargin;
            // A margin of -30 gives a top margin of 30 and a positive margin gives 0, so the
            // container stays in line with content that was pulled upward.
            if (topSpace < 0) {
                topSpace = 0 - topSpace;
            } else {
                topSpace = 0;
            }
        }
        LayoutParams params = accessibilityLayout.getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            MarginLayoutParams layoutParams = (MarginLayoutParams) params;
            layoutParams.topMargin = topSpace;
            float diffMargin = paddingFromHeaderHint - offsetY;
            // With a hint of 72 and an offset of 100 the difference is -28, so the bottom margin
            // grows by 28.
            if (diffMargin < 0.0f) {
                layoutParams.bottomMargin = (int) (layoutParams.bottomMargin - diffMargin);
            }
        }
    }

    /**
     * Splits the landscape height left after the 48dp action bar, the dial, the title row and a
     * 16dp margin: two thirds go below the title, one third above the dial less its offset and the
     * safe insets. 1080 - 144 - 600 - 100 - 48 leaves 188, giving a 125 px bottom margin.
     */
    private void updateDialMargin(int parentHeadHeight) {
        if (mAlarmTitleLayout == null) {
            return;
        }
        int actionBarHeight = getResources().getDimensionPixelSize(R.dimen.dimen_48dp);
        int toolbarMarginTop = getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
        LayoutParams titleLayoutparams = mAlarmTitleLayout.getLayoutParams();
        int screenHeightExceptForActionbar = AppUtils.getRealScreenSize(getActivity())[1]
                - actionBarHeight - parentHeadHeight - titleLayoutparams.height - toolbarMarginTop;
        if (titleLayoutparams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleLayoutparams;
            layoutParams.bottomMargin = (screenHeightExceptForActionbar * 2) / 3;
        }
        View alarmClockLayout = mAlarmView.findViewById(R.id.alarm_clock_layout);
        if (alarmClockLayout == null) {
            return;
        }
        LayoutParams params = alarmClockLayout.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
            Rect paddingSafeRect = AppUtils.getSafeInsets();
            layoutParams.topMargin = (int) ((screenHeightExceptForActionbar / 3.0f) - mDialView.getOffsetY())
                    - paddingSafeRect.left - paddingSafeRect.right;
            // A negative top margin is replaced by the same amount of top padding on the right
            // pane, so the content moves down instead of being cut off.
            if (layoutParams.topMargin < 0) {
                View contentRight = mAlarmView.findViewById(R.id.content_right);
                int translateOffsetY = -layoutParams.topMargin;
                contentRight.setPadding(0, translateOffsetY, 0, 0);
            }
        }
    }

    /**
     * Shows the current time in fullTime, upper-cased with the English locale when asked. The
     * accessibility text is refreshed at most once every 5000 ms.
     */
    final void updateFormatTimeView(TextView fullTime, boolean isUpper) {
        if (getActivity() == null) {
            return;
        }
        String timeStr = TimeFormatter.formatTime(getActivity(), Calendar.getInstance());
        if (isUpper) {
            timeStr = timeStr.toUpperCase(Locale.ENGLISH);
        }
        fullTime.setText(timeStr);
        long timestamp = System.currentTimeMillis();
        if (timestamp - mLastTime >= 5000) {
            update(timeStr);
            mLastTime = timestamp;
        }
    }

    /**
     * Updates the prayer panel's list. With no alarms the swipe adapter is refreshed one last time
     * and replaced by MuslimEmptyAdapter, anchored the way initClockMoveAnimator offsets the dial;
     * otherwise exsitAlarm puts the swipe adapter back.
     */
    private void updateMuslimAlarmList(boolean exsitAlarm) {
        if (mAlarmsList == null) {
            return;
        }
        if (!exsitAlarm) {
            if ((!isEmptyAdapter) && (mAdapter != null)) {
                setSwipeAdapter();
            }
            // The first row's swipe is closed without animation, so it does not stay open behind
            // the empty adapter.
            View view = mAlarmsList.getChildAt(0);
            if (view instanceof SwipeLayout) {
                ((SwipeLayout) view).close(false, true);
            }
            if (mEmptyAdapter == null) {
                mEmptyAdapter = new MuslimEmptyAdapter(this);
            }
            mAlarmsList.setAdapter(mEmptyAdapter);
            mAlarmsList.setBackground(null);
            mMuslimClock.setUpdateTimeVisible(false);
            int anchorPosition = (int) mDialView.getOffsetY();
            if (AppUtils.isPadDevice()) {
                int paddingFromHeaderHint = getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
                if (mIsLandScreenExceptFoldable) {
                    anchorPosition = (anchorPosition - paddingFromHeaderHint)
                            * DEFAULT_ANIMATION_SCALE - paddingFromHeaderHint;
                } else {
                    paddingFromHeaderHint = getResources().getDimensionPixelSize(R.dimen.dimen_40dp);
                    anchorPosition = anchorPosition + mFinalDistanceFromHeader - paddingFromHeaderHint;
                }
            }
            mEmptyAdapter.setAnchor(mFabBottomLayout, mAlarmClockPanel, anchorPosition);
            isEmptyAdapter = true;
        } else {
            exsitAlarm();
        }
        // The update time is hidden while the empty adapter is shown, then refreshed from the
        // current location state.
        mMuslimClock.setHideUpdateTime(isEmptyAdapter);
        mMuslimClock.refreshUpdateTime(MuslimUtils.isLocationEnabled(getActivity()), getActivity());
    }

    /**
     * Uses 16dp as the target margin, or 40dp on large-screen phones that are not in multi-window
     * mode.
     */
    private void updateTopMargin(View lytTime, float offsetY) {
        Resources resources = getContext().getResources();
        float marginTop = resources.getDimension(R.dimen.dimen_16dp);
        if (!AppUtils.isPhoneWithLargeScreen(getContext())
                || mIsInMultiWindowMode) {
            updateTopMargin(lytTime, offsetY, marginTop);
        } else {
            marginTop = getResources().getDimensionPixelSize(R.dimen.dimen_40dp);
            updateTopMargin(lytTime, offsetY, marginTop);
        }
    }

    /**
     * Sets the top margin to the hint minus the dial offset, with a negative offset counted as 0:
     * a hint of 48 and an offset of 20 give 28. Both RelativeLayout and LinearLayout parameters
     * are handled.
     */
    private void updateTopMargin(View lytTime, float offsetY, float paddingFromHeaderHint) {
        if (lytTime == null) {
            return;
        }
        if (offsetY < 0.0f) {
            offsetY = 0.0f;
        }
        LayoutParams layoutParams = lytTime.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = (int) (paddingFromHeaderHint - offsetY);
        }
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).topMargin = (int) (paddingFromHeaderHint - offsetY);
        }
    }

    private void writeToFile() {
        // Runs AlarmClockWriteLogRunnable on the IO executor, away from the main thread.
        AppUtils.getIoExecutor().execute(new AlarmClockWriteLogRunnable(this));
    }

    public void addMuslimHeaderView() {
        if (mMuslimHeader != null) {
            // The header is added as not selectable, so it is not counted as a clickable row.
            mAlarmsList.addHeaderView(mMuslimHeader, null, false);
        }
    }

    public ClockMoveAnimator getClockMoveAnimator() {
        return mClockMoveAnimator;
    }

    public MuslimEmptyAdapter getEmptyAdapter() {
        return mEmptyAdapter;
    }

    public void removeMuslimHeaderView() {
        if (mMuslimHeader != null) {
            mAlarmsList.removeHeaderView(mMuslimHeader);
        }
    }

    /**
     * Clears the list adapter; the new type takes effect on the next startQuery.
     */
    public void setAlarmType(int type) {
        mAlarmType = type;
        mAlarmsList.setAdapter(null);
    }

    /**
     * Read by exsitAlarm, which builds a new adapter once and then clears the flag.
     */
    public void setMuslimTabChanged() {
        mIsMuslimTabChanged = true;
    }

    /**
     * Refreshes the next-alarm text once per message with what 2, and sends the next one at the
     * start of the following minute for as long as a next alarm is set.
     */
    static final class UpdateHandler extends Handler {
        private WeakReference mContextWR;

        UpdateHandler(WeakReference contextWR) {
            this.mContextWR = contextWR;
        }

        public void handleMessage(Message msg) {
            if (this.mContextWR == null || this.mContextWR.get() == null) {
                Logger.d("AlarmClock", "mContextWR is null");
                return;
            }
            AlarmClock activity = (AlarmClock) this.mContextWR.get();
            switch (msg.what) {
                case 2:
                    // Checked before the refresh: at second 45 the next message is delayed (60 -
                    // 45) × 1000 = 15000 ms. With no alarm, pending messages are removed instead.
                    boolean needRemove = activity.mNextAlarmHour > 0.0f;
                    activity.updateNextAlarmInfo();
                    if (needRemove) {
                        sendEmptyMessageDelayed(2, (60 - Calendar.getInstance().get(Calendar.SECOND)) * 1000);
                        break;
                    }
                    removeMessages(2);
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * One-time pre-draw hook from initTreeObserver; it returns true so the frame is still drawn.
     */
    static final class PreviewObserver implements ViewTreeObserver.OnPreDrawListener {
        private WeakReference mAlarmClock;

        PreviewObserver(WeakReference wr) {
            this.mAlarmClock = wr;
        }

        public boolean onPreDraw() {
            AlarmClock alarmClock = (AlarmClock) this.mAlarmClock.get();
            if (alarmClock == null) {
                return true;
            }
            // Removal goes through the stored observer only while it is alive; the bottom margin
            // is applied on every call that reaches this point.
            if (alarmClock.mViewTreeObserver != null && alarmClock.mViewTreeObserver.isAlive()) {
                alarmClock.mViewTreeObserver.removeOnPreDrawListener(this);
                if (alarmClock.mAlarmClockPanel != null) {
                    Logger.d("AlarmClock", "onPreDraw -> getMeasuredHeight = " + alarmClock.mAlarmClockPanel.getMeasuredHeight());
                }
            }
            if (alarmClock.mClockMoveAnimator != null) {
                alarmClock.mClockMoveAnimator.applyBottomMargin();
            }
            return true;
        }
    }

    /**
     * Receives the alarm query result on the main thread. It holds the fragment directly, so
     * onDestroy cancels the token and drops queued messages before the fragment goes away.
     */
    static final class BackgroundQueryHandler extends AsyncQueryHandler {
        final AlarmClock alarmClock;

        BackgroundQueryHandler(AlarmClock alarmClock, ContentResolver cr) {
            super(cr);
            this.alarmClock = alarmClock;
        }

        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            Logger.i("AlarmClock", "onQueryComplete......");
            // A detached fragment ignores the result.
            if (this.alarmClock.getActivity() != null) {
                switch (token) {
                    case ALARM_LIST_QUERY_TOKEN:
                        // Only the alarm list query is handled. A null or closed cursor leaves mCursor
                        // and the UI as they were; otherwise the count is reported before updateUi.
                        if (cursor == null || cursor.isClosed()) {
                            Logger.w("AlarmClock", "the alarm cursor has been closed.");
                            return;
                        }
                        this.alarmClock.mCursor = cursor;
                        AndroidSystemUtils.reportIntParam(this.alarmClock.getActivity(), 64, "ALARM_COUNT", this.alarmClock.mCursor.getCount());
                        this.alarmClock.updateUi();
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
