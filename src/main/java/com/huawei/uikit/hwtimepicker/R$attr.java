package com.huawei.uikit.hwtimepicker;

/**
 * Attr resource ids for hwtimepicker.
 */
public final class R$attr {
    /**
     * Holds only static ids, so the private constructor blocks instantiation.
     */
    private R$attr() {
    }

    /**
     * Each value is an attribute id that the resource system matches by number, so an edited value
     * points at a different attribute or at none. Fields given a literal here are compile-time
     * constants, so Java copies the number into every class that reads them. Code compiled earlier
     * keeps the old number until it is rebuilt.
     */
    public static final int alpha = 2130968618;

    public static final int font = 2130969029;

    public static final int fontProviderAuthority = 2130969031;

    public static final int fontProviderCerts = 2130969032;

    public static final int fontProviderFetchStrategy = 2130969033;

    public static final int fontProviderFetchTimeout = 2130969034;

    public static final int fontProviderPackage = 2130969035;

    public static final int fontProviderQuery = 2130969036;

    public static final int fontStyle = 2130969037;

    public static final int fontVariationSettings = 2130969039;

    public static final int fontWeight = 2130969040;

    public static final int hwAdvancedNumberPickerStyle = 2130969076;

    public static final int hwAlertDialogDividerBackgroundColor = 2130969077;

    /**
     * Indicate the min size of text when hwAutoSizeTextType attr is set to "uniform".
     */
    public static final int hwAutoSizeMinTextSize = 2130969078;

    /**
     * Indicate the step granularity size of text when hwAutoSizeTextType attr is set to "uniform".
     */
    public static final int hwAutoSizeStepGranularity = 2130969079;

    /**
     * Indicate the auto size type for TextView
     */
    public static final int hwAutoSizeTextType = 2130969080;

    /**
     * Indicate whether the current auxiliary button is enabled
     */
    public static final int hwAuxiliaryEnable = 2130969081;

    /**
     * This is a blank final, assigned in the static block at the end of the class rather than
     * here. It is therefore not a compile-time constant. Readers load it when this class
     * initializes, and it cannot be used as a switch case label or an annotation value.
     */
    public static final int hwBackgroundColor;

    public static final int hwBarAutoWidth = 2130969083;

    /**
     * Indicate the width of the bar used for progress indication.
     */
    public static final int hwBarWidth = 2130969084;

    public static final int hwBgColor = 2130969085;

    public static final int hwBgEndColor = 2130969086;

    public static final int hwBgStartColor = 2130969087;

    public static final int hwBlurAlpha = 2130969088;

    public static final int hwBlurEffectEnable = 2130969089;

    /**
     * Indicate whether the current Drawable is enable gaussian blur layer.
     */
    public static final int hwBlurEnable = 2130969090;

    public static final int hwBlurOffsetX = 2130969091;

    public static final int hwBlurOffsetY = 2130969092;

    public static final int hwBlurRadius = 2130969093;

    /**
     * Indicate the blur width of gaussian blur layer
     */
    public static final int hwBlurWidth = 2130969094;

    public static final int hwButtonDrawableCenterEnabled = 2130969102;

    public static final int hwButtonStyle = 2130969103;

    /**
     * The style for button text
     */
    public static final int hwButtonStyleType = 2130969104;

    /**
     * The color list of icon in the button with waiting state
     */
    public static final int hwButtonWaitIconColor = 2130969105;

    public static final int hwButtonWaitIconPadding = 2130969106;

    /**
     * The image size of icon in the button with waiting state
     */
    public static final int hwButtonWaitIconSize = 2130969107;

    /**
     * The color of text in the button with wait state
     */
    public static final int hwButtonWaitTextColor = 2130969108;

    public static final int hwButtonfocusedPathWidth = 2130969109;

    public static final int hwClickAnimationEnabled = 2130969110;

    public static final int hwClickEffectAlpha = 2130969111;

    public static final int hwClickEffectColor = 2130969112;

    public static final int hwClickEffectCornerRadius = 2130969113;

    public static final int hwClickEffectForceDoScaleAnim = 2130969114;

    public static final int hwClickEffectMaxRecScale = 2130969115;

    public static final int hwClickEffectMinRecScale = 2130969116;

    public static final int hwClickEffectStyle = 2130969117;

    public static final int hwColumnEnabled = 2130969118;

    public static final int hwDialogBackground = 2130969124;

    public static final int hwDisabledAlpha = 2130969125;

    /**
     * Indicate the bitmap size
     */
    public static final int hwDrawableBitmapSize = 2130969126;

    public static final int hwFillColor = 2130969162;

    public static final int hwFlickerColor = 2130969163;

    public static final int hwFlickerEnable = 2130969164;

    public static final int hwFocusGradientFocusedElevation = 2130969167;

    public static final int hwFocusGradientFocusedMaxScale = 2130969168;

    public static final int hwFocusGradientLinearLayoutStyle = 2130969169;

    public static final int hwFocusGradientNormalElevation = 2130969170;

    public static final int hwFocusedDrawable = 2130969171;

    public static final int hwFocusedElevationEnabled = 2130969172;

    public static final int hwFocusedGradientAnimEnabled = 2130969173;

    public static final int hwFocusedItemClickAnimEnabled = 2130969174;

    public static final int hwFocusedPathColor = 2130969175;

    public static final int hwFocusedPathPadding = 2130969176;

    public static final int hwFocusedScaleAnimEnabled = 2130969177;

    public static final int hwFromXDelta = 2130969179;

    public static final int hwFromYDelta = 2130969180;

    public static final int hwHoveredColor = 2130969187;

    public static final int hwHoveredDrawable = 2130969188;

    public static final int hwHoveredZoomScale = 2130969189;

    /**
     * Indicate whether the low frame loading is enabled
     */
    public static final int hwLowFrameLoading = 2130969203;

    /**
     * Indicate the duration of low frame loading animation
     */
    public static final int hwLowFrameLoadingDuration = 2130969204;

    public static final int hwMasterTextColor = 2130969205;

    /**
     * The master text size of Long-press Master Slave
     */
    public static final int hwMasterTextSize = 2130969206;

    public static final int hwMaxWidth = 2130969208;

    public static final int hwMinHeight = 2130969210;

    public static final int hwMinWidth = 2130969215;

    /**
     * Reference the drawable of the selected line for NumberPicker.
     */
    public static final int hwNumberPickerSelectionDivider = 2130969216;

    /**
     * Indicate the minimum distance between two dividing lines of a selected line.
     */
    public static final int hwNumberPickerSelectionDividerDistance = 2130969217;

    /**
     * Indicate the height of the dividing line of the selected line, that is, the stroke width.
     */
    public static final int hwNumberPickerSelectionDividerHeight = 2130969218;

    public static final int hwPressedColor = 2130969224;

    public static final int hwPrimaryTextColor = 2130969225;

    public static final int hwPrimaryTextSize = 2130969226;

    public static final int hwProgressBarBackgroundRingAlpha = 2130969227;

    public static final int hwProgressBarBackgroundRingBlurRadius = 2130969228;

    public static final int hwProgressBarBackgroundRingStrokeWidth = 2130969229;

    /**
     * Indicate the radius of the comet on the drawable.
     */
    public static final int hwProgressBarCometRadius = 2130969230;

    /**
     * Control tail transparency attenuation rate.
     */
    public static final int hwProgressBarCometTailAlphaTransferFactor = 2130969231;

    /**
     * Indicate the length of the comet tail on the drawable.
     */
    public static final int hwProgressBarCometTailCount = 2130969232;

    /**
     * Indicate the angular range of the tail of the comet on the drawable.
     */
    public static final int hwProgressBarCometTailRangeDegrees = 2130969233;

    public static final int hwProgressBarDimensionScaleBaseline = 2130969234;

    public static final int hwProgressBarDuration = 2130969235;

    public static final int hwProgressBarGlowingEnabled = 2130969236;

    public static final int hwProgressBarOrbitRadius = 2130969237;

    public static final int hwProgressBarRingAlpha = 2130969238;

    public static final int hwProgressBarRingBlurRadius = 2130969239;

    public static final int hwProgressBarRingRadius = 2130969240;

    public static final int hwProgressBarRingStrokeWidth = 2130969241;

    public static final int hwProgressBarRingTrackColor = 2130969242;

    public static final int hwProgressBarRingType = 2130969243;

    public static final int hwProgressBarRingWidth = 2130969244;

    public static final int hwProgressBarStyle = 2130969245;

    public static final int hwProgressBarTickWidth = 2130969246;

    public static final int hwSecondaryTextColor = 2130969264;

    public static final int hwSecondaryTextSize = 2130969265;

    /**
     * Indicate the drawable of the divider line of selected line for NumberPicker.
     */
    public static final int hwSelectionDividerRectCenter = 2130969266;

    /**
     * Indicate the drawable of the divider line of selected line for NumberPicker.
     */
    public static final int hwSelectionDividerRectLeft = 2130969267;

    /**
     * Indicate the drawable of the divider line of selected line for NumberPicker.
     */
    public static final int hwSelectionDividerRectRight = 2130969268;

    /**
     * Indicates the sensitive mode of NumberPicker.
     */
    public static final int hwSensitivityMode = 2130969269;

    public static final int hwShadowEnabled = 2130969270;

    public static final int hwShadowSize = 2130969271;

    public static final int hwSizeMode = 2130969273;

    public static final int hwSlaveTextSize = 2130969274;

    public static final int hwSlaverTextColor = 2130969275;

    public static final int hwSolidColor = 2130969276;

    public static final int hwStateDrawable = 2130969279;

    public static final int hwTextCursorColor = 2130969300;

    public static final int hwTextPrimaryColor = 2130969302;

    public static final int hwTextViewStyle = 2130969303;

    /**
     * The default theme of the page element
     */
    public static final int hwTheme;

    /**
     * Like hwBackgroundColor and hwTheme, this is left blank and gets its value in the static
     * block. It must be assigned exactly once there, or the class does not compile.
     */
    public static final int hwTimePickerStyle;

    public static final int hwToXDelta = 2130969312;

    public static final int hwToYDelta = 2130969313;

    public static final int hwUnfocusedMasterColor = 2130969315;

    public static final int hwUnfocusedPrimaryColor = 2130969316;

    public static final int hwWidgetStyle = 2130969320;

    /**
     * Indicate the index of the font in a TTC, with 0 being the first font, 1 being the second, etc.
     */
    public static final int ttcIndex = 2130969995;

    static {
        // Every blank final declared above must be assigned exactly once in this block. A missing
        // or repeated assignment is a compile error.
        hwBackgroundColor = 2130969082;
        hwTheme = 2130969304;
        hwTimePickerStyle = 2130969308;
    }
}
