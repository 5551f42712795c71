/*
 * Keeps one process-wide color type for widget text and pushes changes to registered Refreshable
 * observers. The first registerDataObserver call stores the context, watches the launcher text and
 * background color settings with mWallpaperObserver and listens for launcher mode broadcasts with
 * mModeReceiver; later calls only add observers. Mode broadcasts set mIsEditMode and post
 * MSG_UPDATE, which leads to updateColorType. A changed type posts MSG_NOTIFY_CHANGE_COLOR, which
 * calls refresh on each observer. When the last observer unregisters, both listeners are removed
 * and the state returns to its defaults.
 */
package com.android.alarmclock;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.widget.TextView;

import com.android.util.AppUtils;
import com.android.util.ClockUtils;
import com.android.util.Logger;
import com.huawei.android.immersion.ImmersionStyle;
import com.huawei.android.os.SystemPropertiesEx;
import com.huawei.deskclock.R;

import java.util.ArrayList;
import java.util.List;

public class WidgetDataManager {
    private static final String MODE_TYPE_KEY = "launcher_mode_type";

    private static final int MSG_NOTIFY_CHANGE_COLOR = 2;

    private static final int MSG_UPDATE = 1;

    private static final String NORMAL_MODE = "normal_mode";

    private static final String EDIT_MODE = "edit_mode";

    private static final String TAG = "WidgetDataManager";

    /**
     * Created lazily by getInstance under the class monitor.
     */
    private static WidgetDataManager sInstance;

    /**
     * Set on the first registration and cleared when the last observer leaves; while it is null,
     * updateColorType returns without changing anything.
     */
    private Context mContext;

    /**
     * True while the launcher reports edit mode, which forces color type 2.
     */
    private boolean mIsEditMode = false;

    /**
     * Keeps the settings observer and the mode receiver from being registered twice; reset only
     * when the observer list empties.
     */
    private boolean mHasRegisteredObserver = false;

    private ContentObserver mWallpaperObserver = new WallpaperObserver(this, null);

    private final BroadcastReceiver mModeReceiver = new ModeChangeReceiver(this);

    /**
     * Written under this object's lock and read through the synchronized getColorType. In
     * setTextViewColor, 1 selects black text, 2 is plain white, and other values are white with a
     * shadow. 2 is also the value used in edit mode, after a reset and when no wallpaper colors
     * exist.
     */
    private int mColorType = 2;

    /**
     * Each observer appears at most once because of the contains check in registerDataObserver;
     * the capacity of 3 is only a sizing hint.
     */
    private List<Refreshable> mObservers = new ArrayList<Refreshable>(3);

    /**
     * Bound to the main looper, so the messages it handles run on the main thread.
     */
    Handler mHandler = new WidgetHandler(this, Looper.getMainLooper());

    /**
     * Resolves the type in order: edit mode forces 2. Otherwise it takes the secure setting, then
     * the system setting, then a value from the system wallpaper's primary color, then 2. Only a
     * value that differs from the current one is stored and announced.
     */
    public void updateColorType() {
        if (mContext == null) {
            Logger.warn(TAG, "mContext is null !");
            return;
        }
        // edit mode always uses the default color type
        int colortype = 2;
        if (!mIsEditMode) {
            // -1 is the default that marks the setting as absent, which triggers the next
            // fallback.
            colortype = Settings.Secure.getInt(mContext.getContentResolver(), "launcher_background_color", -1);
            if (colortype == -1) {
                colortype = Settings.System.getInt(mContext.getContentResolver(), "launcher_background_color", -1);
            }
            Logger.debug(TAG, "checkLightMode type = " + colortype);
            if (colortype == -1) {
                WallpaperColors wallpaperColors =
                    WallpaperManager.getInstance(mContext).getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
                if (wallpaperColors != null) {
                    // Adds 1 to the style suggestion, so a suggestion of 0 becomes type 1, the
                    // black-text case, and 1 becomes type 2.
                    colortype = ImmersionStyle.getSuggestionForgroundColorStyle(
                        wallpaperColors.getPrimaryColor().toArgb()) + 1;
                } else {
                    colortype = 2;
                }
            }
        }
        Logger.debug(TAG, "colorType = " + colortype);
        // Comparing first means an unchanged type sends no refresh to observers.
        if (colortype != getColorType()) {
            synchronized (this) {
                this.mColorType = colortype;
            }
            // Observers are notified later through the handler rather than inline on the calling
            // thread.
            this.mHandler.sendEmptyMessage(MSG_NOTIFY_CHANGE_COLOR);
        }
    }

    /**
     * Maps the mode extra onto mIsEditMode. A missing or unknown value keeps the current mode but
     * still requests a recompute.
     */
    static void onLauncherModeChanged(WidgetDataManager manager, Intent intent) {
        String modeType = AppUtils.getStringExtra(intent, WidgetDataManager.MODE_TYPE_KEY);
        Logger.debug(WidgetDataManager.TAG, "refreshWidgetColor launcher mode = " + modeType);
        if (WidgetDataManager.NORMAL_MODE.equals(modeType)) {
            manager.mIsEditMode = false;
        } else if (WidgetDataManager.EDIT_MODE.equals(modeType)) {
            manager.mIsEditMode = true;
        } else {
            Logger.warn(WidgetDataManager.TAG, "refreshWidgetColor -> other : type = " + modeType);
        }

        // Skips posting while an update is already queued, so a burst of mode broadcasts leads to
        // one recompute.
        if (!manager.mHandler.hasMessages(MSG_UPDATE)) {
            manager.mHandler.sendEmptyMessage(MSG_UPDATE);
        }
    }

    /**
     * MSG_UPDATE recomputes the color type. MSG_NOTIFY_CHANGE_COLOR calls refresh on every
     * observer in registration order. Other codes are ignored.
     */
    static void handleWidgetMessage(WidgetDataManager manager, Message msg) {
        if (msg.what == WidgetDataManager.MSG_UPDATE) {
            manager.updateColorType();
        } else if (msg.what == WidgetDataManager.MSG_NOTIFY_CHANGE_COLOR) {
            for (Refreshable observer : manager.mObservers) {
                Logger.debug(WidgetDataManager.TAG, "MSG_NOTIFY_CHANGE_COLOR observer = " + observer);
                observer.refresh();
            }
        }
    }

    /**
     * Only the first call that passes a context sets up the listeners, using that context; later
     * calls ignore their context and only add the observer.
     */
    public void registerDataObserver(Context context, Refreshable observer) {
        Logger.debug(TAG, "registerDataObserver mHasRegEdit = " + this.mHasRegisteredObserver + "   mClockObserver.size = " + this.mObservers.size());
        if (context == null) {
            Logger.warn(TAG, "registerDataObserver->context or observer is null");
            return;
        }
        Uri lightUri;
        Uri backGroundUri;
        if (!this.mHasRegisteredObserver) {
            this.mContext = context;
            if (context.getContentResolver() != null) {
                // Secure settings are watched when the tint property is true or the API level is
                // above 28; otherwise System settings are watched.
                if (SystemPropertiesEx.getBoolean("ro.config.hw_tint", false) || Build.VERSION.SDK_INT > 28) {
                    lightUri = Settings.Secure.getUriFor("launcher_text_color");
                    backGroundUri = Settings.Secure.getUriFor("launcher_background_color");
                } else {
                    lightUri = Settings.System.getUriFor("launcher_text_color");
                    backGroundUri = Settings.System.getUriFor("launcher_background_color");
                }

                if (lightUri != null) {
                    // A failed registration is logged and swallowed, so setup continues with the
                    // next step.
                    try {
                        this.mContext.getContentResolver().registerContentObserver(lightUri, false, this.mWallpaperObserver);
                    } catch (SecurityException e) {
                        Logger.error(TAG, "register wall paper oclsbserver security exception");
                    } catch (Exception e) {
                        Logger.error(TAG, "register wall paper observer exception");
                    }
                }

                if (backGroundUri != null) {
                    try {
                        this.mContext.getContentResolver().registerContentObserver(backGroundUri, false, this.mWallpaperObserver);
                    } catch (SecurityException e) {
                        Logger.error(TAG, "register old wall paper observer security exception");
                    } catch (Exception e) {
                        Logger.error(TAG, "register old wall paper observer exception");
                    }
                }
            }

            // Only broadcasters holding the EDIT_MODE permission can reach this receiver.
            IntentFilter filter = new IntentFilter("com.huawei.android.launcher.mode_change_action");
            if (mContext != null) {
                // The choice between the application context and the stored context must match the
                // one made in unregisterDataObserver. unregisterReceiver throws
                // IllegalArgumentException for a receiver that was never registered on that
                // context.
                if (ClockUtils.shouldUseAppContext()) {
                    Context appContext = this.mContext.getApplicationContext();
                    if (appContext == null) {
                        Logger.debug(TAG, "appContext is null!");
                    } else {
                        appContext.registerReceiver(this.mModeReceiver, filter, "com.huawei.android.launcher.permission.EDIT_MODE", null);
                    }
                } else {
                    this.mContext.registerReceiver(this.mModeReceiver, filter, "com.huawei.android.launcher.permission.EDIT_MODE", null);
                }
            } else {
                Logger.debug(TAG, "mContext is null!");
            }

            // Set even if some registrations failed, so they are not retried until a full
            // teardown.
            this.mHasRegisteredObserver = true;
        }

        if (!this.mObservers.contains(observer)) {
            Logger.debug(TAG, "registerDataObserver->add observer");
            this.mObservers.add(observer);
        }
    }

    /**
     * Removes the observer. Only when the list becomes empty are the settings observer and mode
     * receiver removed and all state reset, so a later registration starts fresh.
     */
    public void unregisterDataObserver(Context context, Refreshable observer) {
        if (context == null) {
            Logger.warn(TAG, "registerDataObserver->context or observer is null");
            return;
        }
        if (mObservers.contains(observer)) {
            mObservers.remove(observer);
            Logger.debug(TAG, "unregisterDataObserver->remove current observer");
        }

        if (mHasRegisteredObserver && mObservers.size() == 0) {
            if (mContext != null && mContext.getContentResolver() != null) {
                mContext.getContentResolver().unregisterContentObserver(mWallpaperObserver);
            }

            if (mContext != null) {
                // Mirrors the context choice made at registration so the receiver is unregistered
                // from the same context it was registered on.
                if (ClockUtils.shouldUseAppContext()) {
                    Context appContext = mContext.getApplicationContext();
                    if (appContext == null) {
                        Logger.debug(TAG, "appContext is null!");
                    } else {
                        appContext.unregisterReceiver(mModeReceiver);
                    }
                } else {
                    mContext.unregisterReceiver(mModeReceiver);
                }
            } else {
                Logger.debug(TAG, "mContext is null!");
            }

            // Back to the defaults, so the next registerDataObserver call performs full setup
            // again.
            mContext = null;
            mHasRegisteredObserver = false;
            mIsEditMode = false;

            synchronized (this) {
                mColorType = 2;
            }
        }
    }

    private WidgetDataManager() {
    }

    /**
     * The static synchronized method and the inner block both lock the class object, so the
     * instance is created once.
     */
    public static synchronized WidgetDataManager getInstance() {
        WidgetDataManager widgetDataManager;
        synchronized (WidgetDataManager.class) {
            if (sInstance == null) {
                sInstance = new WidgetDataManager();
            }
            widgetDataManager = sInstance;
        }
        return widgetDataManager;
    }

    public synchronized int getColorType() {
        return this.mColorType;
    }

    /**
     * Type 1 gives the black resource color with no shadow. Type 2 gives plain white with no
     * shadow, except on one product matched by name. Any other type gives white with a shadow 2
     * pixels down and a radius of 4.
     */
    public void setTextViewColor(TextView textView) {
        Logger.debug(TAG, "setTextViewColor");
        // A null view is ignored and nothing is changed.
        if (textView != null) {
            int tvColor = Color.WHITE;
            int shadowColor = Color.TRANSPARENT;
            int colortype = getColorType();
            float dx = 0.0f;
            float dy = 0.0f;
            float radius = 0.0f;
            if (colortype == 1) {
                tvColor = textView.getContext().getResources().getColor(R.color.widget_black_color);
            } else if (colortype != 2 || "HDN-L1J".equalsIgnoreCase(Build.PRODUCT)) {
                tvColor = Color.WHITE;
                dx = 0.0f;
                dy = 2.0f;
                radius = 4.0f;
                shadowColor = textView.getContext().getResources().getColor(R.color.digital_widget_separator_tv_shadow);
            } else {
                Logger.debug(TAG, "colortype=" + colortype);
            }
            textView.setTextColor(tvColor);
            textView.setShadowLayer(radius, dx, dy, shadowColor);
        }
    }
}
