/*
 * Static helpers for the clock's layout and device checks: measuring the screen diagonal, sizing
 * the dial area, detecting fold, split-screen, freeform and lite states, building two-button alert
 * dialogs and adjusting dialog and large-font margins. The methods mostly stand alone, except
 * small chains such as isPadMultiWindow calling isInMultiWindow and isFreeformWindow. The only
 * state is static: deviceSize, filled once by calculateDeviceSize2, and animationStyle, read from
 * a system property when the class loads.
 */
package com.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.deskclock.DeskClockApplication;
import com.huawei.android.app.ActivityManagerEx;
import com.huawei.android.fsm.HwFoldScreenManagerEx;
import com.huawei.android.os.SystemPropertiesEx;
import com.huawei.android.util.HwPCUtilsEx;
import com.huawei.deskclock.R;
import com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem;

import java.lang.ref.WeakReference;

import ohos.abilityshell.HarmonyApplication;

/**
 * 类的描述: 适配类
 *
 */
public final class UIUtils {

    /**
     * style
     */
    public static final int STYLE_DEFAULT = 0;

    // 动画风格
    private static final String animationStyle = SystemPropertiesEx.get("ro.feature.animation.style", "default");

    // 当前设备对角线物理尺寸 单位英寸
    private static double deviceSize = -1;

    /**
     * 计算设备大小
     *
     * @param context 上下文
     */
    public static void calculateDeviceSize2(Context context) {
        // Returns once deviceSize holds anything but -1, so the diagonal is measured at most once;
        // without a WindowManager it stays -1 and the next call tries again.
        if (deviceSize != -1 || deviceSize != -1) {
            return;
        }
        WindowManager windowManager = context.getSystemService(WindowManager.class);
        if (windowManager != null) {
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(dm);
            // Pixels over dots per inch give inches, then Pythagoras: 1080 px at 400 dpi is 2.7
            // in, 2340 px at 400 dpi is 5.85 in, so the diagonal is about 6.44 in.
            double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
            double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
            deviceSize = Math.sqrt(x + y);
            Logger.debug("UIUtils", "calculateDeviceSize() sDeviceSize:" + deviceSize);
        }
    }

    /**
     * 获取指定场景下的 父布局高度:
     * <p>
     * 1. 横屏且为紧凑模型时 按屏幕宽度的一半乘以比例计算
     * <p>
     * 2. 其他情况取表盘父布局高度
     * <p>
     *
     * @param isLandscape   横屏设置
     * @param isCompactMode 是否紧凑模型
     * @param activity      activity
     * @return 根据条件计算出的高度
     */
    public static int getPortDialParentHeight(boolean isLandscape, boolean isCompactMode, Activity activity) {
        int miniDialHeight = 0;
        if (isLandscape && isCompactMode) {
            if (activity == null) {
                Logger.debug("locald_digit", "getPortDialParentHeight -> context = null");
                return miniDialHeight;
            }
            DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics(activity);
            if (displayMetrics != null) {
                float miniDialAspectRatio = AppUtils.isTablet() ? 0.6f : 0.7f;
                // Half the width (integer division) times 0.6 on tablets or 0.7 otherwise, made
                // even: width 1075 gives 537 * 0.7 = 375.9, truncated to 375 and bumped to 376.
                int miniDialPixel = (int) (displayMetrics.widthPixels / 2 * miniDialAspectRatio);
                if (miniDialPixel % 2 != 0) {
                    miniDialPixel++;
                }
                miniDialHeight = miniDialPixel;
            }
        } else {
            // Other cases defer to AppUtils.getDialParentHeight, passing activity even when null.
            miniDialHeight = AppUtils.getDialParentHeight(activity);
        }
        return miniDialHeight;
    }

    /**
     * 判断是不是双屏设备
     *
     * @return true 是双屏
     */
    public static boolean isDualDisplayFoldDevice() {
        String foldProp = SystemPropertiesEx.get("ro.config.hw_fold_disp");
        if (foldProp == null) {
            Logger.debug("UIUtils", "foldProp is null");
            return false;
        }
        // Exactly nine comma-separated fields are needed, field 1 equal to 0 and field 8 equal to
        // 1; a non-numeric field there is caught and yields false.
        String[] prop = foldProp.split(",");
        try {
            if (prop.length == 9 && Integer.parseInt(prop[1]) == 0 && Integer.parseInt(prop[8]) == 1) {
                Logger.debug("UIUtils", "isDualDisplayFoldDevice true");
                return true;
            }
        } catch (NumberFormatException exception) {
            Logger.error("UIUtils", "isDualDisplayFoldDevice -> number format exception");
        }
        Logger.debug("UIUtils", "isDualDisplayFoldDevice false");
        return false;
    }

    /**
     * 判断是不是双屏设备 并且已经被折叠
     * @return true / false
     */
    public static boolean isExternalDisplayDeviceAndFolded() {
        Logger.debug("UIUtils", "isExternalDisplayDeviceAndFolded: " + HwFoldScreenManagerEx.getFoldableState());
        // The fold state is read twice, once for the log and once for the check, which needs the
        // value 2.
        return isDualDisplayFoldDevice() && (HwFoldScreenManagerEx.getFoldableState() == 2);
    }

    /**
     * 判断当前页面 分屏的位置
     *
     * @param activity activity
     * @param target   分屏位置
     * @return true / false
     */
    public static boolean isInSplitStack(Activity activity, int target) {
        if ((activity == null) || (activity.getResources() == null)
            || (activity.getResources().getDisplayMetrics() == null)) {
            return false;
        }

        int deltaHeight = 0;

        // deltaHeight is the navigation bar height when shown, else 0; it is reused below as the
        // tolerance for a bar-sized mismatch.
        if (AndroidSystemUtils.isNavigationBarShown(activity)) {
            deltaHeight = AppUtils.getNavigationBarHeight(activity);
        }

        int statusBarHeight = AndroidSystemUtils.getStatusBarHeight(activity);
        SharedPreferences sharedPreferences = AppUtils.getPreferences(activity);

        int[] screen = new int[2];
        // screen[0] is the saved height and screen[1] the saved width; without preferences the
        // width is -1, so the shortcut below is skipped and stack bounds decide.
        if (sharedPreferences == null) {
            Logger.info("Config", "getScreenSize -> preference is null");
            screen[0] = 1;
            screen[1] = -1;
        } else {
            screen[0] = sharedPreferences.getInt("deviceHeight", -1);
            screen[1] = sharedPreferences.getInt("deviceWidth", -1);
        }

        int activityHeight = activity.getResources().getDisplayMetrics().heightPixels;

        // Shortcut: the saved height is compared with the activity height less both bars, or
        // activityHeight differs from the saved height by at most 120 either way.
        // Either way only target 0 matches and stack bounds are not queried.
        if (AppUtils.shouldCompareSavedScreenSize() && screen[0] != -1 && screen[1] != -1) {
            // Example: activity height 2200, navigation bar 100 and status bar 80 match a saved
            // height of 2020 exactly; a saved 2100 also matches, being within 120.
            if (screen[0] == activityHeight - deltaHeight - statusBarHeight
                || Math.abs(activityHeight - screen[0]) <= 120) {
                return target == 0;
            }
        }

        // Missing stack bounds, or no Rect under primaryBounds, give false.
        Bundle stackBounds = ActivityManagerEx.getSplitStacksPos(activity, target);
        if (stackBounds == null) {
            return false;
        }
        final String primaryBounds = "primaryBounds";
        Object bounds = stackBounds.get(primaryBounds);
        if (bounds instanceof Rect) {
            Rect stackRect = (Rect) bounds;

            int pcHeightDis = Math.abs(stackRect.height() - activityHeight);
            int activityWidth = activity.getResources().getDisplayMetrics().widthPixels;
            int phoneWidthDis = Math.abs(stackRect.width() - activityWidth);
            final int allowedDisplacement = 8;
            // One side must be equal or off by the bar height and the other within 8 px: a 1080 x
            // 2100 stack against a 1084 x 2200 activity with a 100 px bar differs by 100 and 4, so
            // it matches.
            if ((pcHeightDis == 0 || pcHeightDis == deltaHeight) && phoneWidthDis < allowedDisplacement) {
                return true;
            }

            if ((phoneWidthDis == 0 || phoneWidthDis == deltaHeight) && pcHeightDis < allowedDisplacement) {
                return true;
            }
        }
        return false;
    }

    /**
     * 创建对话框
     *
     * @param context        上下文
     * @param config         DialogConfig 信息
     * @param confirmListener 回调信息
     * @param type           类型
     * @return AlertDialog
     */
    public static AlertDialog createAlertDialog(Context context, DialogConfig config,
                                                ConfirmListener confirmListener, int type) {
        // Each button gets its own wrapper around the same confirmListener, so confirm and cancel
        // are routed separately.
        return createAlertDialog(context, config, new ConfirmClickListener(confirmListener),
            new CancelClickListener(confirmListener), type);
    }

    /**
     * Same dialog, with one listener for both buttons; it tells them apart by the button id.
     */
    public static AlertDialog createAlertDialog(Context context, DialogConfig config,
                                                DialogInterface.OnClickListener listener, int type) {
        return createAlertDialog(context, config, listener, listener, type);
    }

    private static AlertDialog createAlertDialog(Context context, DialogConfig config,
            DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener,
            int type) {
        WeakReference<Context> weakReferences = new WeakReference<Context>(context);
        context = weakReferences.get();
        // A null context returns null without building anything, so callers must handle a null
        // dialog.
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater mInflater = LayoutInflater.from(context);
            View dialogContent = mInflater.inflate(R.layout.alarm_dialog_scroll_text, null);
            TextView messageView = dialogContent.findViewById(R.id.message_tv);
            // Without message_tv the dialog still shows, just without the message; the size is
            // fixed at 16 sp.
            if (messageView != null) {
                messageView.setText(config.content);
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
            builder.setView(dialogContent).setPositiveButton(config.positive,
                positiveListener).setNegativeButton(config.negative,
                negativeListener).setOnCancelListener(
                (dialog) -> dialog.dismiss());
            // show() must come first, because getButton returns the button only once the dialog
            // has been created.
            AlertDialog alertDialog = builder.show();
            // Type 1 colours the positive button with the delete-button red; other types keep the
            // default.
            if (type == 1) {
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(context.getColor(R.color.red_txt_color_for_delete_btn));
            }
            return alertDialog;
        }
        return null;
    }

    /**
     * 判断当前dragBar 高度
     *
     * @param activity 上下文
     * @return height
     */
    public static int getDragBarHeight(Activity activity) {
        // The application is cast to HarmonyApplication, so any other type throws
        // ClassCastException; its resources are used, not the activity's.
        HarmonyApplication harmonyApplication = (HarmonyApplication) DeskClockApplication.getInstance();
        Resources resources = harmonyApplication.getResources();
        if (activity == null || resources == null) {
            return 0;
        }
        int windowMode = ActivityManagerEx.getActivityWindowMode(activity);
        // 100、101 为分屏窗口模式
        if (windowMode == 100 || windowMode == 101) {
            // getIdentifier looks the dimension up by name at run time and returns 0 when it is
            // absent, leaving the height 0.
            int resId = resources.getIdentifier("hw_multiwindow_height_of_drag_bar", "dimen", "androidhwext");

            final int smallestValue = 0;
            if (resId > smallestValue) {
                return resources.getDimensionPixelSize(resId);
            }
        }
        return 0;
    }

    /**
     * 是否是Lite 设备
     * 
     * @return 是返回true 否则返回false
     */
    public static boolean isLiteDevice() {
        boolean isLiteEnabled = SystemPropertiesEx.getBoolean("ro.build.hw_emui_lite.enable", false);
        return isLiteEnabled || isLiteFeatureLevel();
    }

    /**
     * 是否是荣耀设备
     * 
     * @return 是返回true 否则返回false
     */
    public static boolean isHonorDevice() {
        return "HONOR".equalsIgnoreCase(Build.BRAND);
    }

    /**
     * 判断窗口是否是自由窗口
     * @return 是窗口
     */
    public static boolean isFreeformWindow(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            int windowMode = ActivityManagerEx.getActivityWindowMode(activity);
            // 102 为自由窗口模式
            return windowMode == 102;
        }
        return false;
    }

    /**
     * 当前窗口是否在分屏中
     * @param context 上下文
     * @return true / false
     */
    public static boolean isInMultiWindow(Context context) {
        if (context == null) {
            return false;
        }
        // A context on an external display, or any non-Activity context, counts as not in
        // multi-window.
        if (HwPCUtilsEx.isValidExtDisplayId(context)) {
            return false;
        }
        if (context instanceof Activity) {
            return ((Activity) context).isInMultiWindowMode();
        }

        return false;
    }

    /**
     * 是否是LITE模式
     * 
     * @return 是返回true 否则返回false
     */
    public static boolean isLiteFeatureLevel() {
        Logger.debug("UIUtils", "LITE_FEATURE_LEVEL = " + animationStyle);
        // animationStyle is read once at class load, so later property changes are not seen.
        return "simple".equals(animationStyle) || "supersimple".equals(animationStyle);
    }

    /**
     * 平板是否是分屏模式
     * @param cxt 上下文
     * @return 是分屏模式反馈true
     */
    public static boolean isPadMultiWindow(Context cxt) {
        if (cxt == null) {
            return false;
        }

        return AppUtils.isTablet() && isInMultiWindow(cxt) && !isFreeformWindow(cxt);
    }

    /**
     * 针对大字体适配
     *
     * @param mainView 布局
     * @param viewId   处理的ID
     */
    public static void setMarginsForLargeFont(View mainView, int viewId) {
        if ((mainView == null) || (mainView.getContext() == null)) {
            return;
        }
        Context context = mainView.getContext();

        final float largeScaleLevel = 1.75f;
        float scaleLevel = AppUtils.getFontScale(context);
        // Scales up to 1.75 change nothing; 2.0 up to 3.2 sets 20 dp top and bottom, 3.2 and above
        // 24 dp, and a scale like 1.9 passes yet changes nothing.
        if (scaleLevel <= largeScaleLevel) {
            return;
        }

        View view = mainView.findViewById(viewId);
        if (view == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = null;
        // Only views whose layout params carry margins are changed, and the params are edited in
        // place.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        }
        if (marginLayoutParams == null) {
            return;
        }

        final float extraLargeScaleLevel = 3.2f;
        final float largerScaleLevel = 2.0f;
        if (scaleLevel >= extraLargeScaleLevel) {
            int margin = (int) context.getResources().getDimension(R.dimen.dimen_24dp);
            marginLayoutParams.topMargin = margin;
            marginLayoutParams.bottomMargin = margin;
        } else if (scaleLevel >= largerScaleLevel) {
            int margin = (int) context.getResources().getDimension(R.dimen.dimen_20dp);
            marginLayoutParams.topMargin = margin;
            marginLayoutParams.bottomMargin = margin;
        }
    }

    /**
     * 调整闹钟页面的Dialog
     *
     * @param dialogView    对话框
     * @param isPadVertical 是否是平板横屏
     * @param isPad         是否是板块
     */
    public static void setDialogMargins(View dialogView, boolean isPadVertical, boolean isPad) {
        if (dialogView == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        int dimen = dialogView.getResources().getDimensionPixelOffset(R.dimen.dimen_4dp);
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            // Pad vertical gets 4 dp above and below, other pads 4 dp on top only, everything else
            // 4 dp at the bottom only.
            if (isPadVertical) {
                marginLayoutParams.bottomMargin = dimen;
                marginLayoutParams.topMargin = dimen;
            } else if (isPad) {
                marginLayoutParams.topMargin = dimen;
                marginLayoutParams.bottomMargin = 0;
            } else {
                marginLayoutParams.bottomMargin = dimen;
                marginLayoutParams.topMargin = 0;
            }
        }
    }

    /**
     * 调整Dialog的宽度
     *
     * @param dialogView   对话框
     * @param context      上下文
     */
    public static void setDialogWidth(View dialogView, Context context) {
        if ((dialogView == null) || (context == null)) {
            return;
        }

        // dialogView must already have layout params, since the suggested width is written
        // straight into them.
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        final int Margins = 3;
        int suggestWidth = HwColumnSystem.getSuggestWidth(context, Margins);
        layoutParams.width = suggestWidth;
    }
}
