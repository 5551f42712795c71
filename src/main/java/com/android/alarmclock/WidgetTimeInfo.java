/*
 * Draws the current time, am/pm labels and date of a digital clock in a chosen zone or the device
 * zone. onFinishInflate finds the child views, sizes text and the time row for orientation and
 * multi-window mode, takes the shared WidgetDataManager and draws once. onAttachedToWindow
 * registers the time receiver, the settings observer and the data observer, then applies colors
 * through refresh. onDetachedFromWindow undoes all three registrations. updateTime lays the time
 * out as separate hour, separator and minute views or as one combined string, and updateColon
 * picks the colon image.
 */
package com.android.alarmclock;

import android.appwidget.AppWidgetHostView;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.RemotableViewMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.android.util.AndroidSystemUtils;
import com.android.util.AppUtils;
import com.android.util.Logger;
import com.android.util.TimeFormatter;
import com.huawei.android.app.HwMultiWindowEx;
import com.huawei.android.os.SystemPropertiesEx;
import com.huawei.deskclock.R;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Digital clock widget view. Time is redrawn on tick, time and time zone changes, and settings
 * changes. Colors come from WidgetDataManager through refresh(). It is the digital clock of the
 * world clock widget's RemoteViews.
 */
@RemoteViews.RemoteView
public class WidgetTimeInfo extends RelativeLayout implements Refreshable {
    private TextView dateText;

    private TextView leftAmPmText;

    private TextView rightAmPmText;

    private LinearLayout timeLayout;

    private TextView hourText;

    private TextView minuteText;

    private TextView separatorText;

    private ImageView separatorImage;

    /**
     * Replaced by setTimeZone; updateTime resets its instant before each format, so only its zone
     * persists.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * True while the view shows the phone's zone ("default" or no zone given), so a zone change
     * moves it along.
     */
    boolean followsDeviceZone = true;

    /**
     * Pixel amount added to the date's top margin for the "my" language.
     */
    private int myLanguageMargin = 0;

    private ImageView digitalSeparatorImage;

    private WidgetDataManager dataManager;

    private static final String TAG = "WidgetTimeInfo";

    private final ContentObserver timeFormatObserver = new TimeInfoObserver(this, new Handler());

    private final BroadcastReceiver timeChangeReceiver = new TimeChangeReceiver(this);

    /**
     * Light-mode colon images load in field initializers and the dark-mode set in the constructor;
     * updateColon chooses among all six.
     */
    private Drawable colonDrawable = getResources().getDrawable(R.drawable.dualclock_widget_time_colon);

    private Drawable colonLightDrawable = getResources().
            getDrawable(R.drawable.dualclock_widget_time_colon_light);

    private Drawable colonShadowDrawable = getResources().
            getDrawable(R.drawable.dualclock_widget_time_colon_shadow);

    private Drawable colonDarkDrawable;

    private Drawable colonLightDarkDrawable;

    private Drawable colonShadowDarkDrawable;

    /**
     * Time-row heights in pixels, loaded in the constructor before inflation finishes and picked
     * in onFinishInflate by orientation, multi-window mode and the special-font flag.
     */
    private int landHeight;

    private int multiLandHeight;

    private int topHeight;

    private int multiTopHeight;

    private int multiLandPorscheHeight;

    /**
     * "default" is the phone's zone. TimeZone.getTimeZone returns GMT for an unknown ID, so a bad
     * name shows GMT time rather than failing.
     */
    static void setTimeZone(WidgetTimeInfo widgetTimeInfo, String timeZoneName) {
        widgetTimeInfo.calendar = Calendar.getInstance("default".equals(timeZoneName)
                ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZoneName));
    }

    /** Called by the widget's RemoteViews with the key "setTimeZone" (a zone id or "default"). */
    @RemotableViewMethod
    public void callRemoteableMethod(Bundle bundle) {
        String timeZoneName = bundle.getString("setTimeZone");
        if (timeZoneName != null) {
            // The follow flag is set before the zone swap, and updateTime redraws at once in the
            // new zone.
            followsDeviceZone = "default".equals(timeZoneName);
            setTimeZone(this, timeZoneName);
            updateTime();
        }
    }

    /**
     * Needs dataManager and separatorImage, both set during onFinishInflate. With the font
     * property on and dark mode, the dark variants are used; color type 2 and 1 pick the plain and
     * light images, any other value the shadow image.
     */
    private void updateColon() {
        if (SystemPropertiesEx.getBoolean("ro.config.pd_font_enable", false)
                && AppUtils.isDarkMode(getContext())) {
            if (dataManager.getColorType() == 2) {
                separatorImage.setImageDrawable(colonDarkDrawable);
            } else if (dataManager.getColorType() == 1) {
                separatorImage.setImageDrawable(colonLightDarkDrawable);
            } else {
                separatorImage.setImageDrawable(colonShadowDarkDrawable);
            }
        } else {
            if (dataManager.getColorType() == 2) {
                separatorImage.setImageDrawable(colonDrawable);
            } else if (dataManager.getColorType() == 1) {
                separatorImage.setImageDrawable(colonLightDrawable);
            } else {
                separatorImage.setImageDrawable(colonShadowDrawable);
            }
        }
    }

    public void updateTime() {
        // Only the instant is refreshed; the calendar keeps its zone, so fields are formatted in
        // the widget's zone.
        calendar.setTimeInMillis(System.currentTimeMillis());
        final TimeFormatter timeFormatter = new TimeFormatter(getContext(), calendar);
        boolean is24Hour = DateFormat.is24HourFormat(getContext());

        // Separate views are used only when neither the time style nor the locale is combined;
        // either flag switches to the single-string layout.
        if (!AppUtils.isCombinedTimeStyle() && !AppUtils.isCombinedTimeLocale()) {
            // Every child is hidden first and then only the needed views are shown, so nothing
            // stays visible from the other layout.
            int child = timeLayout.getChildCount();
            for (int i = 0; i < child; i++) {
                timeLayout.getChildAt(i).setVisibility(GONE);
            }
            timeLayout.setContentDescription(timeFormatter.getField(7));
            hourText.setText(timeFormatter.getField(4));
            hourText.setVisibility(VISIBLE);
            minuteText.setText(timeFormatter.getField(5));
            minuteText.setVisibility(VISIBLE);
            // This assignment is what gives updateColon its image view; it is first needed when
            // onFinishInflate calls updateTime.
            separatorImage = timeLayout.findViewById(R.id.digital_separator);
            separatorText = timeLayout.findViewById(R.id.digital_separator_tv);
            // The image colon is used only when isColonVisible holds; otherwise the separator
            // field is shown as text, whatever it contains.
            if (isColonVisible(timeFormatter)) {
                separatorImage.setVisibility(VISIBLE);
                separatorText.setVisibility(GONE);
                updateColon();
            } else {
                separatorText.setText(timeFormatter.getField(6));
                separatorText.setVisibility(VISIBLE);
                separatorImage.setVisibility(GONE);
            }
        } else {
            // hour, separator and minute are shown together in the hour view
            int child = timeLayout.getChildCount();
            for (int i = 0; i < child; i++) {
                timeLayout.getChildAt(i).setVisibility(GONE);
            }
            timeLayout.setContentDescription(timeFormatter.getField(7));
            // Hour, separator and minute fields join in the hour view: fields "10", ":" and "25"
            // show "10:25", while the minute view and both separators stay hidden.
            hourText.setText(timeFormatter.getField(4) + timeFormatter.getField(
                    6) + timeFormatter.getField(5));
            hourText.setVisibility(VISIBLE);
            minuteText.setVisibility(GONE);
            separatorImage = timeLayout.findViewById(R.id.digital_separator);
            separatorText = timeLayout.findViewById(R.id.digital_separator_tv);
            separatorText.setVisibility(GONE);
            separatorImage.setVisibility(GONE);
        }
        // The am/pm labels and the date are filled in both layouts.
        leftAmPmText.setText(timeFormatter.getField(2));
        rightAmPmText.setText(timeFormatter.getField(3));
        dateText.setText(timeFormatter.getField(9));
    }

    @Override
    public void onAttachedToWindow() {
        ViewParent parent = getParent();
        // The clock fills the host because the parent's padding is zeroed; an AppWidgetHostView
        // parent and any other View parent are treated alike.
        if (parent instanceof AppWidgetHostView) {
            AppWidgetHostView hostView = (AppWidgetHostView) parent;
            hostView.setPadding(0, 0, 0, 0);
        } else if (parent instanceof View) {
            View hostView = (View) parent;
            hostView.setPadding(0, 0, 0, 0);
        } else {
            Logger.info(TAG, "onAttachedToWindow -> in other case");
        }

        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // Tick, time and zone broadcasts are delivered on this view's handler thread; no sender
        // permission is required.
        getContext().registerReceiver(timeChangeReceiver, filter, null, getHandler());
        // With notifyForDescendants true, a change to any system setting under this URI is
        // reported, not only the time format.
        getContext().getContentResolver().registerContentObserver(
                android.provider.Settings.System.CONTENT_URI, true, timeFormatObserver);
        setOnClickListener(new WidgetClickListener(this));
        AndroidSystemUtils.reportParam(getContext(), 58, "");
        // Registers this view as the Refreshable for color changes; undone in
        // onDetachedFromWindow.
        dataManager.registerDataObserver(getContext(), this);

        // The color type is read before refresh so the first colors and colon image match it.
        dataManager.updateColorType();
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes the three registrations made on attach.
        getContext().unregisterReceiver(timeChangeReceiver);
        getContext().getContentResolver().unregisterContentObserver(timeFormatObserver);
        dataManager.unregisterDataObserver(getContext(), this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        dateText = findViewById(R.id.date);
        leftAmPmText = findViewById(R.id.left_amPm);
        rightAmPmText = findViewById(R.id.right_amPm);
        timeLayout = findViewById(R.id.time_layout);
        hourText = timeLayout.findViewById(R.id.digital_hour_time);
        minuteText = timeLayout.findViewById(R.id.digital_minute_time);
        separatorText = timeLayout.findViewById(R.id.digital_separator_tv);
        digitalSeparatorImage = timeLayout.findViewById(R.id.digital_separator);
        TimeFormatter timeFormatter = new TimeFormatter(getContext(), calendar);
        // milanFlag needs the font property, special font support and a non-combined locale;
        // isColonVisible needs those too plus a ":" separator, so a visible colon implies
        // milanFlag.
        boolean milanFlag = SystemPropertiesEx.getBoolean("ro.config.pd_font_enable", false)
                && AppUtils.isSpecialFontSupported() && !AppUtils.isCombinedTimeLocale();
        boolean isColon = isColonVisible(timeFormatter);
        // Landscape full screen gives 66 dp digits and separator with milanFlag and a colon, and
        // 48/48 without milanFlag. Landscape multi-window with milanFlag but a non-colon separator
        // gives 48 dp digits, a 38 dp separator and height multiLandPorscheHeight.
        if (AppUtils.isLandscape(getContext())) {
            float hSize;
            float cSize;
            int height;
            if (HwMultiWindowEx.isInMultiWindowMode()) {
                if (milanFlag) {
                    hSize = 48.0F;
                    height = multiLandPorscheHeight;
                } else {
                    hSize = 38.0F;
                    height = multiLandHeight;
                }
                cSize = isColon ? 48.0F : 38.0F;
            } else {
                hSize = milanFlag ? 66.0F : 48.0F;
                cSize = isColon ? 66.0F : 48.0F;
                height = landHeight;
            }
            // Landscape uses 12 dp for the date, 10 dp for am/pm, and scales the colon image to
            // 0.8.
            setTextSizes(hSize, cSize, 12.0F, 10.0F, 0.8F);
            ViewGroup.LayoutParams layoutParams = timeLayout.getLayoutParams();
            layoutParams.height = height;
            timeLayout.setLayoutParams(layoutParams);
        } else {
            // Portrait uses 66 dp digits with milanFlag, else 58; the separator is 66 dp only with
            // a visible colon. The height is multiTopHeight in multi-window mode, else topHeight.
            // Dates are 16 dp, am/pm 12 dp, and the colon scale is 1.0.
            float hSize = milanFlag ? 66.0F : 58.0F;
            float cSize = isColon ? 66.0F : 58.0F;
            int height;
            if (HwMultiWindowEx.isInMultiWindowMode()) {
                height = multiTopHeight;
            } else {
                height = topHeight;
            }
            setTextSizes(hSize, cSize, 16.0F, 12.0F, 1.0F);
            ViewGroup.LayoutParams layoutParams = timeLayout.getLayoutParams();
            layoutParams.height = height;
            timeLayout.setLayoutParams(layoutParams);
        }

        // The margin is added to the existing top margin rather than replacing it; only
        // RelativeLayout params are changed.
        if ("my".equals(Locale.getDefault().getLanguage())) {
            ViewGroup.LayoutParams lp = dateText.getLayoutParams();
            if (lp instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lp;
                layoutParams.topMargin = layoutParams.topMargin + myLanguageMargin;
                dateText.setLayoutParams(layoutParams);
            }
        }
        // dataManager must be set before updateTime, whose colon branch calls updateColon and
        // reads the color type.
        dataManager = WidgetDataManager.getInstance();
        updateTime();
    }

    public WidgetTimeInfo(Context context) {
        // Delegates with null attributes.
        this(context, null);
    }

    public WidgetTimeInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        myLanguageMargin = getResources().getDimensionPixelSize(
                R.dimen.digit_clock_widget_my_language);
        landHeight = getResources().getDimensionPixelSize(R.dimen.widget_digital_top_height_land);
        multiLandHeight = getResources().getDimensionPixelSize(
                R.dimen.widget_digital_top_height_mutilland);
        topHeight = getResources().getDimensionPixelSize(R.dimen.widget_digital_top_height);
        multiTopHeight = getResources().getDimensionPixelSize(R.dimen.widget_digital_top_height_mutil);
        multiLandPorscheHeight = getResources().getDimensionPixelSize(
                R.dimen.widget_digital_top_height_mutilland_porsche);
        colonDarkDrawable = getResources().getDrawable(R.drawable.dualclock_widget_time_colon_for_dark);
        colonLightDarkDrawable = getResources().
                getDrawable(R.drawable.dualclock_widget_time_colon_light_for_dark);
        colonShadowDarkDrawable = getResources().
                getDrawable(R.drawable.dualclock_widget_time_colon_shadow_for_dark);
    }

    /**
     * Uses the same property and font checks as milanFlag in onFinishInflate; when false,
     * updateTime shows the separator field as text.
     */
    private boolean isColonVisible(TimeFormatter timeFormatter) {
        boolean fontPlugin = SystemPropertiesEx.getBoolean("ro.config.pd_font_enable", false);
        boolean milanFlag = AppUtils.isSpecialFontSupported()
                && !AppUtils.isCombinedTimeLocale();
        boolean isColon = ":".equals(timeFormatter.getField(6));
        return fontPlugin && milanFlag && isColon;
    }

    /**
     * number sizes hour and minute, color the separator text, and weekday the am/pm labels. image
     * scales the colon image. Sizes are in dp, so the system font scale does not enlarge these.
     */
    private void setTextSizes(float number, float color, float date, float weekday, float image) {
        dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, date);
        leftAmPmText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, weekday);
        rightAmPmText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, weekday);
        hourText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, number);
        minuteText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, number);
        separatorText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, color);
        // The colon image is scaled rather than resized, so its layout bounds stay as the layout
        // file sets them.
        digitalSeparatorImage.setScaleX(image);
        digitalSeparatorImage.setScaleY(image);
    }

    @Override
    public void refresh() {
        dataManager.setTextViewColor(leftAmPmText);
        dataManager.setTextViewColor(rightAmPmText);
        dataManager.setTextViewColor(dateText);
        dataManager.setTextViewColor(hourText);
        dataManager.setTextViewColor(minuteText);
        dataManager.setTextViewColor(separatorText);
        updateColon();
    }
}
