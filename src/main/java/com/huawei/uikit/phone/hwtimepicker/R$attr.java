/*
 * Holds the int identifiers of Android attribute resources as public static final fields, and does
 * nothing beyond these constants. Each field is a constant variable, so Java inlines its value
 * wherever it is named and also accepts it as a switch case label. A changed value therefore
 * reaches a referencing class only after that class is rebuilt. Fields follow their names in
 * character-code order, and values rise strictly along that order, from 0x7f04002a for alpha to
 * 0x7f04058b for ttcIndex.
 */
package com.huawei.uikit.phone.hwtimepicker;

public final class R$attr {
    /**
     * alpha sorts first because lowercase 'a' comes before the 'f', 'h' and 't' that begin every
     * other name here, and it carries the smallest value in the class.
     */
    public static final int alpha = 0x7f04002a;

    public static final int font = 0x7f0401c5;

    /**
     * The fontProvider fields sit between font and fontStyle because 'P' sorts before 'S'. Their
     * values, 0x7f0401c7 to 0x7f0401cc, continue from font's 0x7f0401c5 after skipping one number.
     */
    public static final int fontProviderAuthority = 0x7f0401c7;

    public static final int fontProviderCerts = 0x7f0401c8;

    public static final int fontProviderFetchStrategy = 0x7f0401c9;

    public static final int fontProviderFetchTimeout = 0x7f0401ca;

    public static final int fontProviderPackage = 0x7f0401cb;

    public static final int fontProviderQuery = 0x7f0401cc;

    public static final int fontStyle = 0x7f0401cd;

    public static final int fontVariationSettings = 0x7f0401cf;

    public static final int fontWeight = 0x7f0401d0;

    /**
     * The jump from fontWeight at 0x7f0401d0 to this field at 0x7f0401f4 shows that neighbouring
     * fields need not have neighbouring values, so no value can be worked out from a field's
     * position.
     */
    public static final int hwAdvancedNumberPickerStyle = 0x7f0401f4;

    public static final int hwAlertDialogDividerBackgroundColor = 0x7f0401f5;

    public static final int hwAutoSizeMinTextSize = 0x7f0401f6;

    public static final int hwAutoSizeStepGranularity = 0x7f0401f7;

    public static final int hwAutoSizeTextType = 0x7f0401f8;

    public static final int hwAuxiliaryEnable = 0x7f0401f9;

    public static final int hwBackgroundColor = 0x7f0401fa;

    public static final int hwBarAutoWidth = 0x7f0401fb;

    public static final int hwBarWidth = 0x7f0401fc;

    public static final int hwBgColor = 0x7f0401fd;

    public static final int hwBgEndColor = 0x7f0401fe;

    public static final int hwBgStartColor = 0x7f0401ff;

    public static final int hwBlurAlpha = 0x7f040200;

    public static final int hwBlurEffectEnable = 0x7f040201;

    public static final int hwBlurEnable = 0x7f040202;

    public static final int hwBlurOffsetX = 0x7f040203;

    public static final int hwBlurOffsetY = 0x7f040204;

    public static final int hwBlurRadius = 0x7f040205;

    public static final int hwBlurWidth = 0x7f040206;

    /**
     * Values skip from 0x7f040206 for hwBlurWidth to 0x7f04020e here, passing over seven numbers
     * between neighbouring fields.
     */
    public static final int hwButtonDrawableCenterEnabled = 0x7f04020e;

    public static final int hwButtonStyle = 0x7f04020f;

    public static final int hwButtonStyleType = 0x7f040210;

    public static final int hwButtonWaitIconColor = 0x7f040211;

    public static final int hwButtonWaitIconPadding = 0x7f040212;

    public static final int hwButtonWaitIconSize = 0x7f040213;

    public static final int hwButtonWaitTextColor = 0x7f040214;

    /**
     * Names compare by character code, so capital 'W' in hwButtonWaitTextColor sorts before
     * lowercase 'f' here. This field then takes the next value, 0x7f040215, after 0x7f040214.
     */
    public static final int hwButtonfocusedPathWidth = 0x7f040215;

    public static final int hwClickAnimationEnabled = 0x7f040216;

    public static final int hwClickEffectAlpha = 0x7f040217;

    public static final int hwClickEffectColor = 0x7f040218;

    public static final int hwClickEffectCornerRadius = 0x7f040219;

    public static final int hwClickEffectForceDoScaleAnim = 0x7f04021a;

    public static final int hwClickEffectMaxRecScale = 0x7f04021b;

    public static final int hwClickEffectMinRecScale = 0x7f04021c;

    public static final int hwClickEffectStyle = 0x7f04021d;

    public static final int hwColumnEnabled = 0x7f04021e;

    public static final int hwDialogBackground = 0x7f040224;

    public static final int hwDisabledAlpha = 0x7f040225;

    public static final int hwDrawableBitmapSize = 0x7f040226;

    public static final int hwFillColor = 0x7f04024a;

    public static final int hwFlickerColor = 0x7f04024b;

    public static final int hwFlickerEnable = 0x7f04024c;

    /**
     * The hwFocusGradient fields come before the hwFocused fields because capital 'G' has a lower
     * code than lowercase 'e'. Values run on without a break from 0x7f04024f to 0x7f040259.
     */
    public static final int hwFocusGradientFocusedElevation = 0x7f04024f;

    public static final int hwFocusGradientFocusedMaxScale = 0x7f040250;

    public static final int hwFocusGradientLinearLayoutStyle = 0x7f040251;

    public static final int hwFocusGradientNormalElevation = 0x7f040252;

    public static final int hwFocusedDrawable = 0x7f040253;

    public static final int hwFocusedElevationEnabled = 0x7f040254;

    public static final int hwFocusedGradientAnimEnabled = 0x7f040255;

    public static final int hwFocusedItemClickAnimEnabled = 0x7f040256;

    public static final int hwFocusedPathColor = 0x7f040257;

    public static final int hwFocusedPathPadding = 0x7f040258;

    public static final int hwFocusedScaleAnimEnabled = 0x7f040259;

    public static final int hwFromXDelta = 0x7f04025b;

    public static final int hwFromYDelta = 0x7f04025c;

    public static final int hwHoveredColor = 0x7f040263;

    public static final int hwHoveredDrawable = 0x7f040264;

    public static final int hwHoveredZoomScale = 0x7f040265;

    public static final int hwLowFrameLoading = 0x7f040273;

    public static final int hwLowFrameLoadingDuration = 0x7f040274;

    public static final int hwMasterTextColor = 0x7f040275;

    public static final int hwMasterTextSize = 0x7f040276;

    public static final int hwMaxWidth = 0x7f040278;

    public static final int hwMinHeight = 0x7f04027a;

    public static final int hwMinWidth = 0x7f04027f;

    public static final int hwNumberPickerSelectionDivider = 0x7f040280;

    public static final int hwNumberPickerSelectionDividerDistance = 0x7f040281;

    public static final int hwNumberPickerSelectionDividerHeight = 0x7f040282;

    public static final int hwPressedColor = 0x7f040288;

    public static final int hwPrimaryTextColor = 0x7f040289;

    public static final int hwPrimaryTextSize = 0x7f04028a;

    /**
     * The twenty hwProgressBar fields hold consecutive values from 0x7f04028b to 0x7f04029e. They
     * are ordered by the text after the shared prefix, for example RingStrokeWidth,
     * RingTrackColor, RingType, then RingWidth.
     */
    public static final int hwProgressBarBackgroundRingAlpha = 0x7f04028b;

    public static final int hwProgressBarBackgroundRingBlurRadius = 0x7f04028c;

    public static final int hwProgressBarBackgroundRingStrokeWidth = 0x7f04028d;

    public static final int hwProgressBarCometRadius = 0x7f04028e;

    public static final int hwProgressBarCometTailAlphaTransferFactor = 0x7f04028f;

    public static final int hwProgressBarCometTailCount = 0x7f040290;

    public static final int hwProgressBarCometTailRangeDegrees = 0x7f040291;

    public static final int hwProgressBarDimensionScaleBaseline = 0x7f040292;

    public static final int hwProgressBarDuration = 0x7f040293;

    public static final int hwProgressBarGlowingEnabled = 0x7f040294;

    public static final int hwProgressBarOrbitRadius = 0x7f040295;

    public static final int hwProgressBarRingAlpha = 0x7f040296;

    public static final int hwProgressBarRingBlurRadius = 0x7f040297;

    public static final int hwProgressBarRingRadius = 0x7f040298;

    public static final int hwProgressBarRingStrokeWidth = 0x7f040299;

    public static final int hwProgressBarRingTrackColor = 0x7f04029a;

    public static final int hwProgressBarRingType = 0x7f04029b;

    public static final int hwProgressBarRingWidth = 0x7f04029c;

    public static final int hwProgressBarStyle = 0x7f04029d;

    public static final int hwProgressBarTickWidth = 0x7f04029e;

    /**
     * hwSecondaryTextColor follows hwProgressBarTickWidth with a gap in values, from 0x7f04029e to
     * 0x7f0402b0.
     */
    public static final int hwSecondaryTextColor = 0x7f0402b0;

    public static final int hwSecondaryTextSize = 0x7f0402b1;

    public static final int hwSelectionDividerRectCenter = 0x7f0402b2;

    public static final int hwSelectionDividerRectLeft = 0x7f0402b3;

    public static final int hwSelectionDividerRectRight = 0x7f0402b4;

    public static final int hwSensitivityMode = 0x7f0402b5;

    public static final int hwShadowEnabled = 0x7f0402b6;

    public static final int hwShadowSize = 0x7f0402b7;

    public static final int hwSizeMode = 0x7f0402b9;

    /**
     * hwSlaveTextSize precedes hwSlaverTextColor because, after the shared 'hwSlave', capital 'T'
     * has a lower code than lowercase 'r'.
     */
    public static final int hwSlaveTextSize = 0x7f0402ba;

    public static final int hwSlaverTextColor = 0x7f0402bb;

    public static final int hwSolidColor = 0x7f0402bc;

    public static final int hwStateDrawable = 0x7f0402bf;

    public static final int hwTextCursorColor = 0x7f0402d4;

    public static final int hwTextPrimaryColor = 0x7f0402d6;

    public static final int hwTextViewStyle = 0x7f0402d7;

    public static final int hwTheme = 0x7f0402d8;

    public static final int hwTimePickerStyle = 0x7f0402dc;

    public static final int hwToXDelta = 0x7f0402e0;

    public static final int hwToYDelta = 0x7f0402e1;

    public static final int hwUnfocusedMasterColor = 0x7f0402e3;

    public static final int hwUnfocusedPrimaryColor = 0x7f0402e4;

    public static final int hwWidgetStyle = 0x7f0402e8;

    /**
     * ttcIndex sorts last and has the largest value, 0x7f04058b, well past hwWidgetStyle at
     * 0x7f0402e8.
     */
    public static final int ttcIndex = 0x7f04058b;

    /**
     * The private constructor stops code outside the class from creating instances, so the fields
     * are reached only through the class name.
     */
    private R$attr() {
    }
}
