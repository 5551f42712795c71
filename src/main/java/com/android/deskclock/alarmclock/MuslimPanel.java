/*
 * Drives the Muslim prayer-alarm part of the alarm screen: the normal and Muslim sub-tabs, a
 * header with the last update date in Gregorian and Hijri form, a card asking to turn location on,
 * and the policy consent card. loadMuslimStatus reads the stored status. initMuslim, or
 * enableMuslim when the user turns the feature on, builds the sub-tabs and registers the
 * location-mode receiver, which unregisterLocationReceiver later removes. The static alarmType is
 * shared with AlarmSubTabListener and AddAlarmClickListener2, with 0 for the normal tab and 1 for
 * the Muslim tab. Large text changes which header views are set up here and which margins are
 * applied.
 */
package com.android.deskclock.alarmclock;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.icu.text.DateFormat;
import android.icu.util.IslamicCalendar;
import android.icu.util.ULocale;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.alarmclock.MuslimAppWidgetProvider;
import com.android.deskclock.DeskClockApplication;
import com.android.util.AppUtils;
import com.android.util.Logger;
import com.huawei.deskclock.R;
import com.huawei.uikit.hwsubtab.widget.HwSubTabWidget;
import com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView;
import com.huawei.uikit.phone.hwfloatingactionbutton.widget.HwFloatingActionButton;

import java.util.Calendar;
import java.util.Locale;

public class MuslimPanel {
    /**
     * Acts only when the no-location layout has been found and text is large. It attaches a
     * GlobalLayoutOnceListener to the no-location card and tells the empty-list adapter to redraw,
     * skipping the adapter when there is none.
     */
    static void notifyAdapterChanged(MuslimPanel muslimPanel) {
        if (muslimPanel.noLocationLayout != null && MuslimUtils.isLargeText(muslimPanel.context)) {
            muslimPanel.noLocationCard.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutOnceListener(muslimPanel));
            BaseAdapter emptyAdapter = muslimPanel.alarmClock.getEmptyAdapter();
            if (emptyAdapter != null) {
                emptyAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Taken from alarmClock.getActivity() in the constructor; most methods check it for null
     * before touching preferences or resources.
     */
    Context context;
    /**
     * Stored status: loadMuslimStatus turns an unset -1 into 0 in a Muslim region, enableMuslim
     * writes 1, and resetMuslimStatus puts back -1.
     */
    private int muslimStatus;
    Activity hostActivity;

    private TextView updateTimeView;
    View headerView;
    private View headerLayout;
    private HwSubTabWidget subTabWidget;
    HwAdvancedCardView noLocationCard;
    AlarmClock alarmClock;
    /**
     * Set true by loadMuslimStatus when the status is 1 or through setMuslimEnabled;
     * loadMuslimStatus itself never clears it.
     */
    private boolean isMuslimAlarmEnabled = false;
    MuslimNoLocationLayout noLocationLayout;
    /**
     * Read by refreshUpdateTime, which keeps the update-time view gone when this is true even
     * after new text is set.
     */
    private boolean hideUpdateTime = false;
    HwFloatingActionButton fab;
    /**
     * One receiver instance for the location MODE_CHANGED broadcast, registered in initMuslim or
     * enableMuslim.
     */
    private final BroadcastReceiver locationReceiver = new LocationModeReceiver(this);
    /**
     * Static, so every panel and both tab listeners see the same value; 0 is the normal tab and 1
     * the Muslim tab.
     */
    static int alarmType;

    public void setMuslimEnabled(boolean enabled) {
        this.isMuslimAlarmEnabled = enabled;
    }

    public void resetMuslimStatus() {
        this.muslimStatus = -1;
    }

    public void setUpdateTimeVisible(boolean visible) {
        this.updateTimeView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public int getMuslimStatus() {
        return this.muslimStatus;
    }

    public boolean isMuslimEnabled() {
        return this.isMuslimAlarmEnabled;
    }

    public void setFloatingActionButton(HwFloatingActionButton fab) {
        this.fab = fab;
    }

    public void setHideUpdateTime(boolean hideUpdateTime) {
        this.hideUpdateTime = hideUpdateTime;
    }

    /**
     * Call only after initMuslim or enableMuslim has registered the receiver: Android throws
     * IllegalArgumentException when a receiver that is not registered is unregistered.
     */
    public void unregisterLocationReceiver() {
        if (this.context != null) {
            this.context.unregisterReceiver(this.locationReceiver);
        }
    }

    public void refreshPrayerTime() {
        if (this.context != null) {
            // Without a stored prayer time the header text is left as it is.
            if (!TextUtils.isEmpty(MuslimUtils.getAlarmString(this.context, "muslim_prayer_time"))) {
                refreshUpdateTime(MuslimUtils.isLocationEnabled(this.context), this.context);
            }
        }
    }

    /**
     * Rescales sizes through AppUtils.toDefaultDpiSize. A TextView gets its text size, top, start
     * and end margins and all four paddings rescaled, and a LinearLayout only its top margin. Any
     * other view is logged and left alone. Margins change only when the layout params are
     * LinearLayout.LayoutParams and are edited in place.
     */
    private void applyDefaultDpiSize(View view) {
        if (view != null) {
            LinearLayout.LayoutParams linearParam;
            if (!(view instanceof TextView)) {
                if (view instanceof LinearLayout) {
                    ViewGroup.LayoutParams mWrapParam = ((LinearLayout) view).getLayoutParams();
                    LinearLayout.LayoutParams mParam = null;
                    if (mWrapParam instanceof LinearLayout.LayoutParams) {
                        mParam = (LinearLayout.LayoutParams) mWrapParam;
                    }
                    linearParam = mParam;

                    if (linearParam == null) {
                        return;
                    } else {
                        linearParam.topMargin = AppUtils.toDefaultDpiSize(linearParam.topMargin);
                        return;
                    }
                }
                Logger.i("MuslimClock", "setDefaultDpiViewSize else run");
                return;
            }
            TextView textView = (TextView) view;
            // Pixels match the value that getTextSize returns.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.toDefaultDpiSize(textView.getTextSize()));
            ViewGroup.LayoutParams mWrapParam = textView.getLayoutParams();
            LinearLayout.LayoutParams mParam = null;
            if (mWrapParam instanceof LinearLayout.LayoutParams) {
                mParam = (LinearLayout.LayoutParams) mWrapParam;
            }
            linearParam = mParam;
            if (linearParam != null) {
                linearParam.topMargin = AppUtils.toDefaultDpiSize(linearParam.topMargin);
                linearParam.setMarginStart(AppUtils.toDefaultDpiSize(linearParam.getMarginStart()));
                linearParam.setMarginEnd(AppUtils.toDefaultDpiSize(linearParam.getMarginEnd()));
                // Padding is rescaled only together with the margins, so a TextView without
                // LinearLayout params keeps its padding and only gets the new text size.
                textView.setPaddingRelative(AppUtils.toDefaultDpiSize(textView.getPaddingStart()), AppUtils.toDefaultDpiSize(textView.getPaddingTop()), AppUtils.toDefaultDpiSize(textView.getPaddingEnd()), AppUtils.toDefaultDpiSize(textView.getPaddingBottom()));
            }
        }
    }

    /**
     * locationEnabled tells whether location is enabled. When it is off, the success flag is
     * cleared, the stored update text is shown and the no-location card becomes visible.
     */
    public void refreshUpdateTime(boolean locationEnabled, Context context) {
        if (context != null) {
            CharSequence updateTimeText;
            // Stays false when location is off, so the stored fallback text is shown instead of
            // today's dates.
            boolean isUpdateSuccess = false;
            if (!locationEnabled) {
                MuslimUtils.putAlarmBoolean(context, "muslim_update_success", false);
            } else {
                isUpdateSuccess = MuslimUtils.getAlarmBoolean(context, "muslim_update_success");
            }
            if (isUpdateSuccess) {
                Calendar calendar = Calendar.getInstance();
                if (calendar == null) {
                    updateTimeText = "";
                } else {
                    StringBuilder builder = new StringBuilder();
                    // This text is taken before the offset below is applied.
                    String gregorianText = DateUtils.formatDateTime(context, calendar.getTimeInMillis(),
                            DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY);
                    IslamicCalendar islamicCalendar = new IslamicCalendar(Locale.getDefault());
                    // The Hijri offset in days moves only the Hijri date; for example, an offset of
                    // -1 shows the Hijri date of the day before.
                    calendar.add(Calendar.DATE, MuslimUtils.getHijriDateOffset(DeskClockApplication.getInstance()));
                    islamicCalendar.setTimeInMillis(calendar.getTimeInMillis());
                    // A locale with a variant or keywords is rebuilt from language, script,
                    // country and only the calendar keyword; for example,
                    // en_US@calendar=islamic;numbers=arab becomes en_US@calendar=islamic.
                    ULocale forLocale = ULocale.forLocale(Locale.getDefault());
                    if (!(forLocale.getVariant().length() == 0 && forLocale.getKeywords() == null)) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(forLocale.getLanguage());
                        String script = forLocale.getScript();
                        if (script.length() > 0) {
                            stringBuilder.append("_");
                            stringBuilder.append(script);
                        }
                        String country = forLocale.getCountry();
                        if (country.length() > 0) {
                            stringBuilder.append("_");
                            stringBuilder.append(country);
                        }
                        String keywordValue = forLocale.getKeywordValue("calendar");
                        if (keywordValue != null) {
                            stringBuilder.append("@calendar=");
                            stringBuilder.append(keywordValue);
                        }
                        forLocale = new ULocale(stringBuilder.toString());
                    }
                    // LONG date style with no time part, so the Hijri line holds only the date.
                    DateFormat dateTimeFormat = islamicCalendar.getDateTimeFormat(DateFormat.LONG, DateFormat.NONE, forLocale);
                    Logger.d("MuslimUtils", dateTimeFormat.format(islamicCalendar));
                    String hijriText = dateTimeFormat.format(islamicCalendar);
                    // The result is two lines: the Gregorian date, then the Hijri date, joined by
                    // the system line separator.
                    updateTimeText = builder.append(gregorianText).append(System.lineSeparator()).append(hijriText).toString();
                }
            } else {
                updateTimeText = MuslimUtils.getUpdateTimeText(context);
            }
            this.updateTimeView.setText(updateTimeText);
            this.updateTimeView.setVisibility(this.hideUpdateTime ? View.GONE : View.VISIBLE);
            // The no-location card is visible exactly when location is off.
            this.noLocationCard.setVisibility(locationEnabled ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * tabType is 0 for the normal tab and 1 otherwise. Only with large text: the normal tab gets a
     * 16dp bottom margin under the sub-tabs and the Muslim tab gets none.
     */
    static void updateSubTabMargin(MuslimPanel muslimPanel, int tabType) {
        int dimension = (int) muslimPanel.context.getResources().getDimension(R.dimen.dimen_16dp);
        if (MuslimUtils.isLargeText(muslimPanel.context)) {
            ViewGroup.LayoutParams layoutParams = muslimPanel.subTabWidget.getLayoutParams();
            // Only RelativeLayout params are changed; with any other parent the margin stays as it
            // is.
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) layoutParams;
                if (tabType == 0) {
                    relativeParams.bottomMargin = dimension;
                } else {
                    relativeParams.bottomMargin = 0;
                }
                muslimPanel.subTabWidget.setLayoutParams(relativeParams);
            }
        }
    }

    /**
     * Binds the policy consent card. The checkbox and the open button reflect the stored
     * agreement, with the open button enabled only once it is agreed. The agreement sentence gets
     * a clickable link. The close and open buttons share the caller's listener, so the caller must
     * tell them apart by view id. Last, the card's texts and layouts are rescaled and padded.
     */
    public void bindPolicyView(View view, View.OnClickListener onClickListener) {
        if (view != null) {
            TextView closeButton = (TextView) view.findViewById(R.id.close_muslim);
            TextView openButton = (TextView) view.findViewById(R.id.open_muslim);
            TextView providerOne = (TextView) view.findViewById(R.id.muslim_provider_one);
            TextView providerTwo = (TextView) view.findViewById(R.id.muslim_provider_two);
            providerOne.setText(MuslimUtils.formatWithLocale(this.context.getString(R.string.muslim_alarm_provide_one), 1));
            providerTwo.setText(MuslimUtils.formatWithLocale(this.context.getString(R.string.muslim_alarm_provide_two), 2));
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.agree_policy_checkbox);
            // Stored agreement flag; the open button starts disabled until it is true.
            boolean policyAgreed = MuslimUtils.getAlarmBoolean(this.context, "muslim_policy_status");
            openButton.setEnabled(policyAgreed);
            checkBox.setChecked(policyAgreed);
            SpannableString spannableString = new SpannableString(this.context.getString(R.string.i_agree_muslim_clock_policy, new Object[]{this.context.getString(R.string.agree_muslim_clock_policy)}));
            String linkText = this.context.getString(R.string.agree_muslim_clock_policy);
            // The link span covers the first occurrence of the link text inside the formatted
            // sentence.
            int linkStart = spannableString.toString().indexOf(linkText);
            int linkEnd = linkText.length() + linkStart;
            // Text inserted at either edge of the link does not extend it.
            spannableString.setSpan(new MuslimPolicyLinkSpan(this), linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView policyText = (TextView) view.findViewById(R.id.i_agree_policy_textView);
            policyText.setText(spannableString);
            // LinkMovementMethod is what passes taps on the span to MuslimPolicyLinkSpan; without
            // it the link text is not clickable.
            policyText.setMovementMethod(LinkMovementMethod.getInstance());
            // The listener receives openButton so checkbox changes can reach the open button.
            checkBox.setOnCheckedChangeListener(new MuslimPolicySwitchListener(this, openButton));
            closeButton.setOnClickListener(onClickListener);
            openButton.setOnClickListener(onClickListener);
            applyDefaultDpiSize(view.findViewById(R.id.muslim_provider_title));
            applyDefaultDpiSize(view.findViewById(R.id.muslim_provider_one));
            applyDefaultDpiSize(view.findViewById(R.id.muslim_provider_two));
            applyDefaultDpiSize(view.findViewById(R.id.i_agree_policy_linearlayout));
            applyDefaultDpiSize(view.findViewById(R.id.i_agree_policy_textView));
            applyDefaultDpiSize(view.findViewById(R.id.muslim_card_button_layout));
            MuslimUtils.applyPadding(this.context, view, true, (int) this.context.getResources().getDimension(R.dimen.dimen_16dp));
            Logger.d("MuslimClock", "MuslimClock fitMuslimCardDisplaySafeInsets done");
        }
    }

    /**
     * Finds the header, update-time view and no-location card, makes the header visible and sends
     * taps on the card to LocationSettingsClickListener. With large text the whole view gets
     * padding with 16dp; otherwise only the header layout does, with 0. Large text also sets the
     * card and update-time margins and adds a DeferredLayoutListener to the card.
     */
    public void setupHeaderView(View view) {
        if (view == null) {
            return;
        }
        this.headerView = view.findViewById(R.id.muslim_header);
        this.headerView.setVisibility(View.VISIBLE);
        this.updateTimeView = (TextView) view.findViewById(R.id.muslim_alarms_update_time);
        this.noLocationCard = (HwAdvancedCardView) view.findViewById(R.id.no_location);
        this.noLocationLayout = (MuslimNoLocationLayout) this.noLocationCard.findViewById(R.id.muslim_no_location_layout);
        this.noLocationCard.setOnClickListener(new LocationSettingsClickListener(this));
        if (MuslimUtils.isLargeText(this.context)) {
            int dimension = (int) this.context.getResources().getDimension(R.dimen.dimen_16dp);
            MuslimUtils.applyPadding(this.context, view, false, dimension);
            Logger.d("MuslimClock", "MuslimClock fitHeaderViewDisplaySafeInsets done");
        } else {
            this.headerLayout = view.findViewById(R.id.muslim_header_layout);
            if (this.headerLayout == null) {
                Logger.e("MuslimClock", "fitHeaderViewDisplaySafeInsets -> mMuslimHeaderView is null");
            } else {
                MuslimUtils.applyPadding(this.context, this.headerLayout, false, 0);
                Logger.d("MuslimClock", "MuslimClock fitHeaderViewDisplaySafeInsets done");
            }
        }
        // Cases with large text: a phone in landscape gets only a 48dp start margin, a phone in
        // portrait 12dp start and end, and a large screen 0 start and end; the last two also get a
        // 12dp bottom margin.
        if (MuslimUtils.isLargeText(this.context)) {
            if (!AppUtils.isLargeScreenDevice() && AppUtils.isLandscape(this.context)) {
                applyHeaderStartMargin(this.noLocationCard);
                applyHeaderStartMargin(this.updateTimeView);
            } else {
                int startMarginRes;
                int endMarginRes;
                if (!AppUtils.isLargeScreenDevice() && !AppUtils.isLandscape(this.context)) {
                    startMarginRes = R.dimen.dimen_12dp;
                    endMarginRes = R.dimen.dimen_12dp;
                } else {
                    startMarginRes = 0;
                    endMarginRes = 0;
                }
                applyMargins(this.noLocationCard, startMarginRes, 0, endMarginRes, R.dimen.dimen_12dp);
                applyMargins(this.updateTimeView, startMarginRes, 0, endMarginRes, R.dimen.dimen_12dp);
            }
            this.noLocationLayout = (MuslimNoLocationLayout) this.noLocationCard.findViewById(R.id.muslim_no_location_layout);
            this.noLocationCard.getViewTreeObserver().addOnGlobalLayoutListener(new DeferredLayoutListener(this));
        }
    }

    /**
     * Reads the stored status. In a Muslim region an unset -1 is written back as 0, so later reads
     * no longer see -1. A status of 1 turns the enabled flag on, and any other value is only
     * logged.
     */
    public void loadMuslimStatus() {
        if (this.context == null) {
            return;
        }
        this.muslimStatus = MuslimUtils.getAlarmInt(this.context, "muslim_status");
        if (MuslimUtils.isMuslimRegion(this.context) && this.muslimStatus == -1) {
            MuslimUtils.putAlarmInt(this.context, "muslim_status", 0);
            this.muslimStatus = 0;
        } else if (this.muslimStatus == 1) {
            this.isMuslimAlarmEnabled = true;
        } else {
            Logger.i("MuslimClock", "onCreateMuslim mMuslimStatus = " + this.muslimStatus);
        }
    }

    /**
     * Builds the tabs and listens for location-mode changes without changing any stored state.
     */
    public void initMuslim(View view) {
        setupSubTabs(view);
        IntentFilter filter = new IntentFilter("android.location.MODE_CHANGED");
        if (this.context != null) {
            this.context.registerReceiver(this.locationReceiver, filter);
        }
    }

    /**
     * Turns the feature on: the tab flag is cleared so setupSubTabs preselects the Muslim tab. It
     * then registers for location changes, stores status 1 and starts MuslimDataService. Last, it
     * sets the secure muslim_widget setting to 1 and enables the MuslimAppWidgetProvider
     * component.
     */
    public void enableMuslim(View view) {
        if (this.context == null) {
            return;
        }
        MuslimUtils.putAlarmBoolean(this.context, "muslim_layout_muslim_tab", false);
        setupSubTabs(view);
        IntentFilter filter = new IntentFilter("android.location.MODE_CHANGED");
        if (this.context != null) {
            this.context.registerReceiver(this.locationReceiver, filter);
        }
        MuslimUtils.putAlarmInt(this.context, "muslim_status", 1);
        Intent intent = new Intent(this.context, MuslimDataService.class);
        MuslimUtils.startServiceSafely(this.context.getApplicationContext(), intent);
        Settings.Secure.putInt(this.context.getContentResolver(), "muslim_widget", 1);
        ComponentName componentName = new ComponentName(this.context, MuslimAppWidgetProvider.class.getName());
        // DONT_KILL_APP keeps the app running while the widget is enabled.
        this.context.getPackageManager().setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * The context comes from alarmClock, while the host activity is passed in separately.
     */
    public MuslimPanel(AlarmClock alarmClock, Activity activity) {
        this.context = alarmClock.getActivity();
        this.hostActivity = activity;
        this.alarmClock = alarmClock;
    }

    /**
     * Shows the declaration button and builds the two sub-tabs, tagged 1 for normal and 2 for
     * Muslim, which AlarmSubTabListener turns into 0 and 1. The header is set up here only without
     * large text.
     */
    private void setupSubTabs(View view) {
        if (this.context != null) {
            ImageView imageView = (ImageView) view.findViewById(R.id.muslim_declaration_button);
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new MuslimMenuClickListener(this));
            TypedValue typedValue = new TypedValue();
            // The theme attribute is resolved against the current theme; when it resolves, its
            // dimension is added to the button's existing end margin, otherwise the margin is left
            // unchanged.
            if (this.context.getTheme().resolveAttribute(33620169, typedValue, true)) {
                int dimensionPixelSize = this.context.getResources().getDimensionPixelSize(typedValue.resourceId);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) layoutParams;
                    relativeParams.setMarginEnd(relativeParams.getMarginEnd() + dimensionPixelSize);
                    imageView.setLayoutParams(relativeParams);
                }
            }
            if (!MuslimUtils.isLargeText(this.context)) {
                setupHeaderView(view);
            }
            AlarmSubTabListener alarmSubTabListener = new AlarmSubTabListener(this);
            this.subTabWidget = (HwSubTabWidget) view.findViewById(R.id.subTab_layout);
            this.subTabWidget.setVisibility(View.VISIBLE);
            boolean alarmBoolean = MuslimUtils.getAlarmBoolean(this.context, "muslim_layout_muslim_tab");
            // The stored flag picks the preselected tab: true selects the normal tab, false
            // selects the Muslim tab through the XOR.
            this.subTabWidget.addSubTab(this.subTabWidget.newSubTab(this.context.getString(R.string.normal_alarm), alarmSubTabListener, Integer.valueOf(1)), alarmBoolean);
            this.subTabWidget.addSubTab(this.subTabWidget.newSubTab(this.context.getString(R.string.muslim_alarm), alarmSubTabListener, Integer.valueOf(2)), alarmBoolean ^ true);
        }
    }

    /**
     * Sets only the start margin, to 48dp, and keeps the other margins; views without LinearLayout
     * params are left alone.
     */
    private void applyHeaderStartMargin(View view) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layoutParams;
                linearParams.setMarginStart((int) this.context.getResources().getDimension(R.dimen.dimen_48dp));
                view.setLayoutParams(linearParams);
            }
        }
    }

    // Each argument is a dimension resource id, or 0 for no margin.
    private void applyMargins(View view, int startRes, int topRes, int endRes, int bottomRes) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layoutParams;
                int bottom = 0;
                // getDimension returns float pixels and the int cast truncates them; for example,
                // 12dp at density 2.625 is 31.5 px and becomes 31.
                int start = startRes == 0 ? 0 : (int) this.context.getResources().getDimension(startRes);
                int top = topRes == 0 ? 0 : (int) this.context.getResources().getDimension(topRes);
                int end = endRes == 0 ? 0 : (int) this.context.getResources().getDimension(endRes);
                if (bottomRes != 0) {
                    bottom = (int) this.context.getResources().getDimension(bottomRes);
                }
                linearParams.setMargins(start, top, end, bottom);
                view.setLayoutParams(linearParams);
            }
        }
    }
}
