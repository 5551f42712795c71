/*
 * Maps each named color key of this package to a fixed int value, held as public static final int
 * fields that callers read by name, and the class keeps no state and runs no code beyond those
 * initializers. Every initializer is a constant expression, so each field is a compile-time
 * constant: the Java compiler copies the number into any class that reads it, and a changed value
 * here reaches a caller only when that caller is recompiled. Names appear in ascending
 * character-code order and the values rise strictly with them, so no two names share a number.
 */
package com.huawei.uikit.hwadvancedcardview;

/**
 * Holds 603 int fields and nothing else, and being final it cannot be subclassed. Because the
 * values are constants, they can appear in switch case labels and in annotation arguments, which
 * plain static fields could not. Their order in the source does not affect their values, but
 * keeping both name order and value order aligned makes any inserted entry easy to spot.
 */
public final class R$color {
    /**
     * These four cardview entries run without a break from 2131099698 to 2131099701, one apart
     * each. Their names sort before every editor_ and emui_ name because "ca" precedes "ed" and
     * "em" in character order.
     */
    public static final int cardview_dark_background = 2131099698;
    public static final int cardview_light_background = 2131099699;
    public static final int cardview_shadow_end_color = 2131099700;
    public static final int cardview_shadow_start_color = 2131099701;
    /**
     * The value jumps from 2131099701 to 2131099828 here, a difference of 127, while the name
     * order still holds since "ed" sorts after "ca". The three editor_cursor names that follow are
     * again consecutive, ending at 2131099830.
     */
    public static final int editor_cursor_dark = 2131099828;
    public static final int editor_cursor_dark_emphasize = 2131099829;
    public static final int editor_cursor_light = 2131099830;
    /**
     * The emui_accent group shows the suffix ordering used throughout: _dark sorts before _inverse
     * because 'd' (100) is below 'i' (105), and _pressed before _translucent because 'p' is below
     * 't'. A base name always precedes its suffixed forms, because a shorter prefix sorts first.
     */
    public static final int emui_accent = 2131099831;
    public static final int emui_accent_dark = 2131099832;
    public static final int emui_accent_inverse = 2131099833;
    public static final int emui_accent_inverse_dark = 2131099834;
    public static final int emui_accent_inverse_translucent = 2131099835;
    public static final int emui_accent_pressed = 2131099836;
    public static final int emui_accent_pressed_dark = 2131099837;
    public static final int emui_accent_pressed_translucent = 2131099838;
    public static final int emui_accent_translucent = 2131099839;
    /**
     * emui_activated keeps the same pattern with _end and _start inserted between _dark and
     * _translucent, so the unsuffixed emui_activated_translucent lands last at 2131099848, after
     * emui_activated_start_translucent at 2131099847.
     */
    public static final int emui_activated = 2131099840;
    public static final int emui_activated_dark = 2131099841;
    public static final int emui_activated_end = 2131099842;
    public static final int emui_activated_end_dark = 2131099843;
    public static final int emui_activated_end_translucent = 2131099844;
    public static final int emui_activated_start = 2131099845;
    public static final int emui_activated_start_dark = 2131099846;
    public static final int emui_activated_start_translucent = 2131099847;
    public static final int emui_activated_translucent = 2131099848;
    /**
     * emui_appbar_bg comes directly before emui_appbar_bg_blur, because a name that is a prefix of
     * another sorts first. The blur variants therefore sit between emui_appbar_bg and
     * emui_appbar_bg_dark.
     */
    public static final int emui_appbar_bg = 2131099849;
    public static final int emui_appbar_bg_blur = 2131099850;
    public static final int emui_appbar_bg_blur_dark = 2131099851;
    public static final int emui_appbar_bg_blur_translucent = 2131099852;
    public static final int emui_appbar_bg_dark = 2131099853;
    public static final int emui_appbar_bg_translucent = 2131099854;
    public static final int emui_appbar_icon = 2131099855;
    public static final int emui_appbar_icon_dark = 2131099856;
    public static final int emui_appbar_icon_pressed = 2131099857;
    public static final int emui_appbar_icon_pressed_dark = 2131099858;
    public static final int emui_appbar_icon_pressed_translucent = 2131099859;
    public static final int emui_appbar_icon_translucent = 2131099860;
    public static final int emui_appbar_subbg = 2131099861;
    public static final int emui_appbar_subbg_dark = 2131099862;
    public static final int emui_appbar_subbg_translucent = 2131099863;
    public static final int emui_appbar_subtitle = 2131099864;
    public static final int emui_appbar_subtitle_dark = 2131099865;
    public static final int emui_appbar_subtitle_translucent = 2131099866;
    public static final int emui_appbar_title = 2131099867;
    public static final int emui_appbar_title_dark = 2131099868;
    public static final int emui_appbar_title_off = 2131099869;
    public static final int emui_appbar_title_off_dark = 2131099870;
    public static final int emui_appbar_title_off_translucent = 2131099871;
    public static final int emui_appbar_title_translucent = 2131099872;
    /**
     * The value steps by 2 here, from 2131099872 for emui_appbar_title_translucent to 2131099874
     * for emui_badge_red, rather than by one.
     */
    public static final int emui_badge_red = 2131099874;
    public static final int emui_badge_red_dark = 2131099875;
    public static final int emui_badge_red_translucent = 2131099876;
    /**
     * emui_black is declared only in this unsuffixed form, unlike its neighbors, which come with
     * _dark and _translucent siblings.
     */
    public static final int emui_black = 2131099877;
    public static final int emui_bottombar_bg = 2131099878;
    public static final int emui_bottombar_bg_blur = 2131099879;
    public static final int emui_bottombar_bg_blur_dark = 2131099880;
    public static final int emui_bottombar_bg_blur_translucent = 2131099881;
    public static final int emui_bottombar_bg_dark = 2131099882;
    public static final int emui_bottombar_bg_translucent = 2131099883;
    /**
     * The _auxcolor_01 and _auxcolor_02 entries sort before emui_bottombar_icon_off_dark because
     * "_a" comes before "_d". The plain _dark and _translucent forms of icon_off therefore sit
     * after all six auxcolor names, at 2131099891 and 2131099892.
     */
    public static final int emui_bottombar_icon_off = 2131099884;
    public static final int emui_bottombar_icon_off_auxcolor_01 = 2131099885;
    public static final int emui_bottombar_icon_off_auxcolor_01_dark = 2131099886;
    public static final int emui_bottombar_icon_off_auxcolor_01_translucent = 2131099887;
    public static final int emui_bottombar_icon_off_auxcolor_02 = 2131099888;
    public static final int emui_bottombar_icon_off_auxcolor_02_dark = 2131099889;
    public static final int emui_bottombar_icon_off_auxcolor_02_translucent = 2131099890;
    public static final int emui_bottombar_icon_off_dark = 2131099891;
    public static final int emui_bottombar_icon_off_translucent = 2131099892;
    public static final int emui_bottombar_icon_on = 2131099893;
    public static final int emui_bottombar_icon_on_auxcolor_01 = 2131099894;
    public static final int emui_bottombar_icon_on_auxcolor_01_dark = 2131099895;
    public static final int emui_bottombar_icon_on_auxcolor_01_translucent = 2131099896;
    public static final int emui_bottombar_icon_on_auxcolor_02 = 2131099897;
    public static final int emui_bottombar_icon_on_auxcolor_02_dark = 2131099898;
    public static final int emui_bottombar_icon_on_auxcolor_02_translucent = 2131099899;
    public static final int emui_bottombar_icon_on_dark = 2131099900;
    public static final int emui_bottombar_icon_on_translucent = 2131099901;
    public static final int emui_bottombar_subbg = 2131099902;
    public static final int emui_bottombar_subbg_blur = 2131099903;
    public static final int emui_bottombar_subbg_blur_dark = 2131099904;
    public static final int emui_bottombar_subbg_blur_translucent = 2131099905;
    public static final int emui_bottombar_subbg_dark = 2131099906;
    public static final int emui_bottombar_subbg_translucent = 2131099907;
    public static final int emui_bottombar_text_off = 2131099908;
    public static final int emui_bottombar_text_off_dark = 2131099909;
    public static final int emui_bottombar_text_off_translucent = 2131099910;
    public static final int emui_bottombar_text_on = 2131099911;
    public static final int emui_bottombar_text_on_dark = 2131099912;
    public static final int emui_bottombar_text_on_translucent = 2131099913;
    public static final int emui_bottomsheet_bg = 2131099914;
    public static final int emui_bottomsheet_bg_dark = 2131099915;
    public static final int emui_bottomsheet_bg_translucent = 2131099916;
    /**
     * emui_button_default_disabled sorts after emui_button_default_dark, since "da" precedes "di",
     * and before emui_button_default_translucent.
     */
    public static final int emui_button_default = 2131099917;
    public static final int emui_button_default_dark = 2131099918;
    public static final int emui_button_default_disabled = 2131099919;
    public static final int emui_button_default_disabled_dark = 2131099920;
    public static final int emui_button_default_disabled_translucent = 2131099921;
    public static final int emui_button_default_translucent = 2131099922;
    public static final int emui_card_bg = 2131099923;
    public static final int emui_card_bg_dark = 2131099924;
    public static final int emui_card_bg_translucent = 2131099925;
    public static final int emui_card_panel_bg = 2131099926;
    public static final int emui_card_panel_bg_dark = 2131099927;
    public static final int emui_card_panel_bg_translucent = 2131099928;
    public static final int emui_center_color = 2131099929;
    public static final int emui_center_color_dark = 2131099930;
    public static final int emui_center_color_translucent = 2131099931;
    public static final int emui_clickeffic_default_color = 2131099932;
    public static final int emui_clickeffic_default_color_dark = 2131099933;
    public static final int emui_clickeffic_default_color_translucent = 2131099934;
    /**
     * emui_color_10 follows emui_color_1 directly because '0' (48) is below '_' (95). As a worked
     * case, emui_color_1 is 2131099935, emui_color_10 is 2131099936 and emui_color_1_dark only
     * comes at 2131099942, after the whole emui_color_10 and emui_color_11 runs.
     */
    public static final int emui_color_1 = 2131099935;
    public static final int emui_color_10 = 2131099936;
    public static final int emui_color_10_dark = 2131099937;
    public static final int emui_color_10_translucent = 2131099938;
    public static final int emui_color_11 = 2131099939;
    public static final int emui_color_11_dark = 2131099940;
    public static final int emui_color_11_translucent = 2131099941;
    public static final int emui_color_1_dark = 2131099942;
    public static final int emui_color_1_translucent = 2131099943;
    public static final int emui_color_2 = 2131099944;
    public static final int emui_color_2_dark = 2131099945;
    public static final int emui_color_2_translucent = 2131099946;
    public static final int emui_color_3 = 2131099947;
    public static final int emui_color_3_dark = 2131099948;
    public static final int emui_color_3_translucent = 2131099949;
    public static final int emui_color_4 = 2131099950;
    public static final int emui_color_4_dark = 2131099951;
    public static final int emui_color_4_translucent = 2131099952;
    public static final int emui_color_5 = 2131099953;
    public static final int emui_color_5_dark = 2131099954;
    public static final int emui_color_5_translucent = 2131099955;
    public static final int emui_color_6 = 2131099956;
    public static final int emui_color_6_dark = 2131099957;
    public static final int emui_color_6_translucent = 2131099958;
    public static final int emui_color_7 = 2131099959;
    public static final int emui_color_7_dark = 2131099960;
    public static final int emui_color_7_translucent = 2131099961;
    public static final int emui_color_8 = 2131099962;
    public static final int emui_color_8_dark = 2131099963;
    public static final int emui_color_8_translucent = 2131099964;
    public static final int emui_color_9 = 2131099965;
    public static final int emui_color_9_dark = 2131099966;
    public static final int emui_color_9_translucent = 2131099967;
    /**
     * emui_color_badge follows emui_color_9_translucent because 'b' (98) is above '9' (57). Named
     * keys in this family therefore all come after the numbered ones.
     */
    public static final int emui_color_badge = 2131099968;
    public static final int emui_color_badge_dark = 2131099969;
    public static final int emui_color_badge_translucent = 2131099970;
    public static final int emui_color_bg = 2131099971;
    public static final int emui_color_bg_dark = 2131099972;
    public static final int emui_color_bg_floating = 2131099973;
    public static final int emui_color_bg_floating_dark = 2131099974;
    public static final int emui_color_bg_floating_translucent = 2131099975;
    public static final int emui_color_bg_translucent = 2131099976;
    public static final int emui_color_connected = 2131099977;
    public static final int emui_color_connected_dark = 2131099978;
    public static final int emui_color_connected_translucent = 2131099979;
    public static final int emui_color_divider_horizontal = 2131099980;
    public static final int emui_color_divider_horizontal_dark = 2131099981;
    public static final int emui_color_divider_horizontal_translucent = 2131099982;
    /**
     * The emui_color_fg numbering repeats the ordering of the emui_color_ series above. The plain
     * emui_color_fg_dark only appears at 2131100017, after emui_color_fg_9_translucent, since 'd'
     * sorts after every digit.
     */
    public static final int emui_color_fg = 2131099983;
    public static final int emui_color_fg_1 = 2131099984;
    public static final int emui_color_fg_10 = 2131099985;
    public static final int emui_color_fg_10_dark = 2131099986;
    public static final int emui_color_fg_10_translucent = 2131099987;
    public static final int emui_color_fg_11 = 2131099988;
    public static final int emui_color_fg_11_dark = 2131099989;
    public static final int emui_color_fg_11_translucent = 2131099990;
    public static final int emui_color_fg_1_dark = 2131099991;
    public static final int emui_color_fg_1_translucent = 2131099992;
    public static final int emui_color_fg_2 = 2131099993;
    public static final int emui_color_fg_2_dark = 2131099994;
    public static final int emui_color_fg_2_translucent = 2131099995;
    public static final int emui_color_fg_3 = 2131099996;
    public static final int emui_color_fg_3_dark = 2131099997;
    public static final int emui_color_fg_3_translucent = 2131099998;
    /**
     * The values cross from 2131099999 to 2131100000 here. This is only a decimal carry; the step
     * is still one.
     */
    public static final int emui_color_fg_4 = 2131099999;
    public static final int emui_color_fg_4_dark = 2131100000;
    public static final int emui_color_fg_4_translucent = 2131100001;
    public static final int emui_color_fg_5 = 2131100002;
    public static final int emui_color_fg_5_dark = 2131100003;
    public static final int emui_color_fg_5_translucent = 2131100004;
    public static final int emui_color_fg_6 = 2131100005;
    public static final int emui_color_fg_6_dark = 2131100006;
    public static final int emui_color_fg_6_translucent = 2131100007;
    public static final int emui_color_fg_7 = 2131100008;
    public static final int emui_color_fg_7_dark = 2131100009;
    public static final int emui_color_fg_7_translucent = 2131100010;
    public static final int emui_color_fg_8 = 2131100011;
    public static final int emui_color_fg_8_dark = 2131100012;
    public static final int emui_color_fg_8_translucent = 2131100013;
    public static final int emui_color_fg_9 = 2131100014;
    public static final int emui_color_fg_9_dark = 2131100015;
    public static final int emui_color_fg_9_translucent = 2131100016;
    public static final int emui_color_fg_dark = 2131100017;
    public static final int emui_color_fg_inverse = 2131100018;
    public static final int emui_color_fg_inverse_dark = 2131100019;
    public static final int emui_color_fg_inverse_disable = 2131100020;
    public static final int emui_color_fg_inverse_disable_dark = 2131100021;
    public static final int emui_color_fg_inverse_disable_translucent = 2131100022;
    public static final int emui_color_fg_inverse_translucent = 2131100023;
    public static final int emui_color_fg_translucent = 2131100024;
    public static final int emui_color_fourth = 2131100025;
    public static final int emui_color_fourth_dark = 2131100026;
    public static final int emui_color_fourth_translucent = 2131100027;
    /**
     * The gray entries have no _dark or _translucent forms, so emui_color_gray_10 at 2131100029
     * lies between emui_color_gray_1 at 2131100028 and emui_color_gray_2 at 2131100030.
     */
    public static final int emui_color_gray_1 = 2131100028;
    public static final int emui_color_gray_10 = 2131100029;
    public static final int emui_color_gray_2 = 2131100030;
    public static final int emui_color_gray_3 = 2131100031;
    public static final int emui_color_gray_4 = 2131100032;
    public static final int emui_color_gray_5 = 2131100033;
    public static final int emui_color_gray_6 = 2131100034;
    public static final int emui_color_gray_7 = 2131100035;
    public static final int emui_color_gray_8 = 2131100036;
    public static final int emui_color_gray_9 = 2131100037;
    public static final int emui_color_handup = 2131100038;
    public static final int emui_color_handup_dark = 2131100039;
    public static final int emui_color_handup_translucent = 2131100040;
    public static final int emui_color_list_divider = 2131100041;
    public static final int emui_color_list_divider_dark = 2131100042;
    public static final int emui_color_list_divider_translucent = 2131100043;
    public static final int emui_color_primary = 2131100044;
    public static final int emui_color_primary_dark = 2131100045;
    public static final int emui_color_primary_translucent = 2131100046;
    public static final int emui_color_progress = 2131100047;
    public static final int emui_color_progress_dark = 2131100048;
    public static final int emui_color_progress_translucent = 2131100049;
    /**
     * emui_color_secondary through emui_color_warning keep the three-name grouping of base, _dark
     * and _translucent, each triple taking three consecutive values.
     */
    public static final int emui_color_secondary = 2131100050;
    public static final int emui_color_secondary_dark = 2131100051;
    public static final int emui_color_secondary_translucent = 2131100052;
    public static final int emui_color_shadow = 2131100053;
    public static final int emui_color_shadow_dark = 2131100054;
    public static final int emui_color_shadow_translucent = 2131100055;
    public static final int emui_color_spinner_icon = 2131100056;
    public static final int emui_color_spinner_icon_dark = 2131100057;
    public static final int emui_color_spinner_icon_translucent = 2131100058;
    public static final int emui_color_subbg = 2131100059;
    public static final int emui_color_subbg_dark = 2131100060;
    public static final int emui_color_subbg_translucent = 2131100061;
    public static final int emui_color_subheader_divider = 2131100062;
    public static final int emui_color_subheader_divider_dark = 2131100063;
    public static final int emui_color_subheader_divider_translucent = 2131100064;
    public static final int emui_color_tertiary = 2131100065;
    public static final int emui_color_tertiary_dark = 2131100066;
    public static final int emui_color_tertiary_translucent = 2131100067;
    public static final int emui_color_text_highlight = 2131100068;
    public static final int emui_color_text_highlight_dark = 2131100069;
    public static final int emui_color_text_highlight_translucent = 2131100070;
    public static final int emui_color_text_primary = 2131100071;
    public static final int emui_color_text_primary_dark = 2131100072;
    public static final int emui_color_text_primary_translucent = 2131100073;
    public static final int emui_color_text_secondary = 2131100074;
    public static final int emui_color_text_secondary_dark = 2131100075;
    public static final int emui_color_text_secondary_translucent = 2131100076;
    public static final int emui_color_text_tertiary = 2131100077;
    public static final int emui_color_text_tertiary_dark = 2131100078;
    public static final int emui_color_text_tertiary_translucent = 2131100079;
    public static final int emui_color_tips_bg = 2131100080;
    public static final int emui_color_tips_bg_dark = 2131100081;
    public static final int emui_color_tips_bg_translucent = 2131100082;
    public static final int emui_color_tooltips_bg = 2131100083;
    public static final int emui_color_tooltips_bg_dark = 2131100084;
    public static final int emui_color_tooltips_bg_translucent = 2131100085;
    public static final int emui_color_warning = 2131100086;
    public static final int emui_color_warning_dark = 2131100087;
    public static final int emui_color_warning_translucent = 2131100088;
    /**
     * emui_control_focused_outline and its two suffixed forms sit between
     * emui_control_focused_dark and emui_control_focused_translucent, because "_o" falls between
     * "_d" and "_t".
     */
    public static final int emui_control_focused = 2131100089;
    public static final int emui_control_focused_dark = 2131100090;
    public static final int emui_control_focused_outline = 2131100091;
    public static final int emui_control_focused_outline_dark = 2131100092;
    public static final int emui_control_focused_outline_translucent = 2131100093;
    public static final int emui_control_focused_translucent = 2131100094;
    public static final int emui_control_highlight = 2131100095;
    public static final int emui_control_highlight_dark = 2131100096;
    public static final int emui_control_highlight_translucent = 2131100097;
    public static final int emui_control_hover = 2131100098;
    public static final int emui_control_hover_dark = 2131100099;
    public static final int emui_control_hover_translucent = 2131100100;
    public static final int emui_control_normal = 2131100101;
    public static final int emui_control_normal_dark = 2131100102;
    /**
     * emui_control_normal_disabled follows emui_control_normal_dark since "da" sorts before "di",
     * so the plain _translucent form of emui_control_normal ends the group at 2131100106.
     */
    public static final int emui_control_normal_disabled = 2131100103;
    public static final int emui_control_normal_disabled_dark = 2131100104;
    public static final int emui_control_normal_disabled_translucent = 2131100105;
    public static final int emui_control_normal_translucent = 2131100106;
    public static final int emui_dialog_bg = 2131100107;
    public static final int emui_dialog_bg_dark = 2131100108;
    public static final int emui_dialog_bg_translucent = 2131100109;
    public static final int emui_end_color = 2131100110;
    public static final int emui_end_color_dark = 2131100111;
    public static final int emui_end_color_translucent = 2131100112;
    /**
     * The value steps by 2 here, from 2131100112 to 2131100114, between emui_end_color_translucent
     * and emui_fab_bg_normal.
     */
    public static final int emui_fab_bg_normal = 2131100114;
    public static final int emui_fab_bg_normal_dark = 2131100115;
    public static final int emui_fab_bg_normal_translucent = 2131100116;
    public static final int emui_fab_bg_pressed = 2131100117;
    public static final int emui_fab_bg_pressed_dark = 2131100118;
    public static final int emui_fab_bg_pressed_translucent = 2131100119;
    public static final int emui_fab_icon = 2131100120;
    public static final int emui_fab_icon_dark = 2131100121;
    /**
     * emui_fab_icon_end and emui_fab_icon_start sit between emui_fab_icon_dark and
     * emui_fab_icon_translucent, in the same way as the activated group.
     */
    public static final int emui_fab_icon_end = 2131100122;
    public static final int emui_fab_icon_end_dark = 2131100123;
    public static final int emui_fab_icon_end_translucent = 2131100124;
    public static final int emui_fab_icon_start = 2131100125;
    public static final int emui_fab_icon_start_dark = 2131100126;
    public static final int emui_fab_icon_start_translucent = 2131100127;
    public static final int emui_fab_icon_translucent = 2131100128;
    /**
     * Another step of 2, from 2131100128 for emui_fab_icon_translucent to 2131100130 for
     * emui_fab_shadow_end.
     */
    public static final int emui_fab_shadow_end = 2131100130;
    public static final int emui_fab_shadow_end_dark = 2131100131;
    public static final int emui_fab_shadow_end_translucent = 2131100132;
    public static final int emui_fab_shadow_start = 2131100133;
    public static final int emui_fab_shadow_start_dark = 2131100134;
    public static final int emui_fab_shadow_start_translucent = 2131100135;
    public static final int emui_focused_color_1 = 2131100136;
    public static final int emui_focused_color_1_dark = 2131100137;
    public static final int emui_focused_color_1_translucent = 2131100138;
    public static final int emui_focused_color_2 = 2131100139;
    public static final int emui_focused_color_2_dark = 2131100140;
    public static final int emui_focused_color_2_translucent = 2131100141;
    public static final int emui_focused_color_3 = 2131100142;
    public static final int emui_focused_color_3_dark = 2131100143;
    public static final int emui_focused_color_3_translucent = 2131100144;
    public static final int emui_functional_blue = 2131100145;
    public static final int emui_functional_blue_dark = 2131100146;
    public static final int emui_functional_blue_inverse = 2131100147;
    public static final int emui_functional_blue_inverse_dark = 2131100148;
    public static final int emui_functional_blue_inverse_translucent = 2131100149;
    public static final int emui_functional_blue_translucent = 2131100150;
    /**
     * emui_functional_green is a single name with no suffixed siblings, placed between the blue
     * and red groups by plain name order.
     */
    public static final int emui_functional_green = 2131100151;
    public static final int emui_functional_red = 2131100152;
    public static final int emui_functional_red_dark = 2131100153;
    public static final int emui_functional_red_translucent = 2131100154;
    /**
     * The value steps by 4 here, from 2131100154 to 2131100158, between
     * emui_functional_red_translucent and emui_inputbox_bg.
     */
    public static final int emui_inputbox_bg = 2131100158;
    public static final int emui_inputbox_bg_dark = 2131100159;
    public static final int emui_inputbox_bg_translucent = 2131100160;
    public static final int emui_inputbox_subbg = 2131100161;
    public static final int emui_inputbox_subbg_dark = 2131100162;
    public static final int emui_inputbox_subbg_translucent = 2131100163;
    public static final int emui_list_separator_text = 2131100164;
    public static final int emui_list_separator_text_dark = 2131100165;
    public static final int emui_list_separator_text_translucent = 2131100166;
    public static final int emui_mask_light = 2131100167;
    public static final int emui_mask_light_dark = 2131100168;
    public static final int emui_mask_light_translucent = 2131100169;
    public static final int emui_mask_regular = 2131100170;
    public static final int emui_mask_regular_dark = 2131100171;
    public static final int emui_mask_regular_translucent = 2131100172;
    public static final int emui_mask_thick = 2131100173;
    public static final int emui_mask_thick_dark = 2131100174;
    public static final int emui_mask_thick_translucent = 2131100175;
    /**
     * emui_mask_thick comes before emui_mask_thin because 'c' (99) is below 'n' (110).
     */
    public static final int emui_mask_thin = 2131100176;
    public static final int emui_mask_thin_dark = 2131100177;
    public static final int emui_mask_thin_translucent = 2131100178;
    public static final int emui_navigationbar_bg = 2131100179;
    public static final int emui_navigationbar_bg_blur = 2131100180;
    public static final int emui_navigationbar_bg_blur_dark = 2131100181;
    public static final int emui_navigationbar_bg_blur_translucent = 2131100182;
    public static final int emui_navigationbar_bg_dark = 2131100183;
    public static final int emui_navigationbar_bg_translucent = 2131100184;
    public static final int emui_primary = 2131100185;
    public static final int emui_primary_dark = 2131100186;
    public static final int emui_primary_inverse = 2131100187;
    public static final int emui_primary_inverse_dark = 2131100188;
    public static final int emui_primary_inverse_translucent = 2131100189;
    /**
     * The value steps by 6 here, from 2131100189 for emui_primary_inverse_translucent to
     * 2131100195 for emui_primary_translucent.
     */
    public static final int emui_primary_translucent = 2131100195;
    public static final int emui_selector_button_default = 2131100196;
    public static final int emui_selector_button_default_dark = 2131100197;
    public static final int emui_selector_button_default_translucent = 2131100198;
    public static final int emui_selector_color_fourth = 2131100199;
    public static final int emui_selector_color_fourth_dark = 2131100200;
    public static final int emui_selector_color_fourth_translucent = 2131100201;
    public static final int emui_selector_color_primary = 2131100202;
    public static final int emui_selector_color_primary_dark = 2131100203;
    public static final int emui_selector_color_primary_translucent = 2131100204;
    public static final int emui_selector_color_secondary = 2131100205;
    public static final int emui_selector_color_secondary_dark = 2131100206;
    public static final int emui_selector_color_secondary_translucent = 2131100207;
    public static final int emui_selector_color_tertiary = 2131100208;
    public static final int emui_selector_color_tertiary_dark = 2131100209;
    public static final int emui_selector_color_tertiary_translucent = 2131100210;
    /**
     * emui_selector_control_normal follows the emui_selector_color_ names because "con" sorts
     * after "col".
     */
    public static final int emui_selector_control_normal = 2131100211;
    public static final int emui_selector_control_normal_dark = 2131100212;
    public static final int emui_selector_control_normal_translucent = 2131100213;
    public static final int emui_selector_text_color_highlight = 2131100214;
    public static final int emui_selector_text_color_highlight_dark = 2131100215;
    public static final int emui_selector_text_color_highlight_translucent = 2131100216;
    public static final int emui_selector_text_primary = 2131100217;
    public static final int emui_selector_text_primary_dark = 2131100218;
    /**
     * The _disable_only forms follow emui_selector_text_primary_dark since "da" precedes "di".
     * _inverse_disable_only comes next and _nodisable after it, which leaves
     * emui_selector_text_primary_translucent last at 2131100228.
     */
    public static final int emui_selector_text_primary_disable_only = 2131100219;
    public static final int emui_selector_text_primary_disable_only_dark = 2131100220;
    public static final int emui_selector_text_primary_disable_only_translucent = 2131100221;
    public static final int emui_selector_text_primary_inverse_disable_only = 2131100222;
    public static final int emui_selector_text_primary_inverse_disable_only_dark = 2131100223;
    public static final int emui_selector_text_primary_inverse_disable_only_translucent = 2131100224;
    public static final int emui_selector_text_primary_nodisable = 2131100225;
    public static final int emui_selector_text_primary_nodisable_dark = 2131100226;
    public static final int emui_selector_text_primary_nodisable_translucent = 2131100227;
    public static final int emui_selector_text_primary_translucent = 2131100228;
    public static final int emui_selector_text_secondary = 2131100229;
    public static final int emui_selector_text_secondary_dark = 2131100230;
    public static final int emui_selector_text_secondary_nodisable = 2131100231;
    public static final int emui_selector_text_secondary_nodisable_dark = 2131100232;
    public static final int emui_selector_text_secondary_nodisable_translucent = 2131100233;
    public static final int emui_selector_text_secondary_translucent = 2131100234;
    public static final int emui_selector_text_tertiary = 2131100235;
    public static final int emui_selector_text_tertiary_dark = 2131100236;
    public static final int emui_selector_text_tertiary_translucent = 2131100237;
    /**
     * The special color numbers run 1, 11, 2, 4, 7, 9 in name order, and emui_special_color_1_dark
     * falls after the emui_special_color_11 triple because '1' is below '_'.
     */
    public static final int emui_special_color_1 = 2131100238;
    public static final int emui_special_color_11 = 2131100239;
    public static final int emui_special_color_11_dark = 2131100240;
    public static final int emui_special_color_11_translucent = 2131100241;
    public static final int emui_special_color_1_dark = 2131100242;
    public static final int emui_special_color_1_translucent = 2131100243;
    public static final int emui_special_color_2 = 2131100244;
    public static final int emui_special_color_2_dark = 2131100245;
    public static final int emui_special_color_2_translucent = 2131100246;
    public static final int emui_special_color_4 = 2131100247;
    public static final int emui_special_color_4_dark = 2131100248;
    public static final int emui_special_color_4_translucent = 2131100249;
    public static final int emui_special_color_7 = 2131100250;
    public static final int emui_special_color_7_dark = 2131100251;
    public static final int emui_special_color_7_translucent = 2131100252;
    public static final int emui_special_color_9 = 2131100253;
    public static final int emui_special_color_9_dark = 2131100254;
    public static final int emui_special_color_9_translucent = 2131100255;
    /**
     * emui_start_color follows the emui_special_ names since "st" sorts after "sp", and
     * emui_stroke_color then follows it as a single entry because "str" sorts after "sta".
     */
    public static final int emui_start_color = 2131100256;
    public static final int emui_start_color_dark = 2131100257;
    public static final int emui_start_color_translucent = 2131100258;
    public static final int emui_stroke_color = 2131100259;
    public static final int emui_subtab_bg = 2131100260;
    public static final int emui_subtab_bg_blur = 2131100261;
    public static final int emui_subtab_bg_blur_dark = 2131100262;
    public static final int emui_subtab_bg_blur_translucent = 2131100263;
    public static final int emui_subtab_bg_dark = 2131100264;
    public static final int emui_subtab_bg_translucent = 2131100265;
    public static final int emui_subtab_line_on = 2131100266;
    public static final int emui_subtab_line_on_dark = 2131100267;
    public static final int emui_subtab_line_on_translucent = 2131100268;
    public static final int emui_subtab_text_off = 2131100269;
    public static final int emui_subtab_text_off_dark = 2131100270;
    public static final int emui_subtab_text_off_translucent = 2131100271;
    public static final int emui_subtab_text_on = 2131100272;
    public static final int emui_subtab_text_on_dark = 2131100273;
    public static final int emui_subtab_text_on_translucent = 2131100274;
    public static final int emui_switch_bg_off = 2131100275;
    public static final int emui_switch_bg_off_dark = 2131100276;
    public static final int emui_switch_bg_off_translucent = 2131100277;
    public static final int emui_switch_outline_off = 2131100278;
    public static final int emui_switch_outline_off_dark = 2131100279;
    public static final int emui_switch_outline_off_translucent = 2131100280;
    /**
     * emui_text_alert_dialog_list_item_dark is declared only with the _dark suffix; no unsuffixed
     * or _translucent form of it appears in this class.
     */
    public static final int emui_text_alert_dialog_list_item_dark = 2131100281;
    public static final int emui_text_disabled = 2131100282;
    public static final int emui_text_disabled_dark = 2131100283;
    public static final int emui_text_disabled_translucent = 2131100284;
    public static final int emui_text_highlight_inverse = 2131100285;
    public static final int emui_text_highlight_inverse_dark = 2131100286;
    public static final int emui_text_highlight_inverse_translucent = 2131100287;
    /**
     * emui_text_hint follows emui_text_highlight_inverse because "hin" sorts after "hig".
     * emui_text_hint_inverse then lies between emui_text_hint_dark and emui_text_hint_translucent.
     */
    public static final int emui_text_hint = 2131100288;
    public static final int emui_text_hint_dark = 2131100289;
    public static final int emui_text_hint_inverse = 2131100290;
    public static final int emui_text_hint_inverse_dark = 2131100291;
    public static final int emui_text_hint_inverse_translucent = 2131100292;
    public static final int emui_text_hint_translucent = 2131100293;
    public static final int emui_text_inverse_disable = 2131100294;
    public static final int emui_text_inverse_disable_dark = 2131100295;
    public static final int emui_text_inverse_disable_translucent = 2131100296;
    public static final int emui_text_primary = 2131100297;
    public static final int emui_text_primary_dark = 2131100298;
    public static final int emui_text_primary_inverse = 2131100299;
    public static final int emui_text_primary_inverse_dark = 2131100300;
    public static final int emui_text_primary_inverse_translucent = 2131100301;
    public static final int emui_text_primary_translucent = 2131100302;
    public static final int emui_text_secondary_inverse = 2131100303;
    public static final int emui_text_secondary_inverse_dark = 2131100304;
    public static final int emui_text_secondary_inverse_translucent = 2131100305;
    public static final int emui_text_tertiary_inverse = 2131100306;
    public static final int emui_text_tertiary_inverse_dark = 2131100307;
    public static final int emui_text_tertiary_inverse_translucent = 2131100308;
    public static final int emui_toast_bg = 2131100309;
    public static final int emui_toast_bg_dark = 2131100310;
    public static final int emui_toast_bg_translucent = 2131100311;
    public static final int emui_toggle_bg = 2131100312;
    public static final int emui_toggle_bg_dark = 2131100313;
    public static final int emui_toggle_bg_translucent = 2131100314;
    /**
     * In the toolbar group, _icon_actived precedes _icon_dark because 'a' is below 'd'. The
     * pressed and translucent forms come after, so emui_toolbar_icon_translucent ends that run at
     * 2131100329.
     */
    public static final int emui_toolbar_bg = 2131100315;
    public static final int emui_toolbar_bg_blur = 2131100316;
    public static final int emui_toolbar_bg_blur_dark = 2131100317;
    public static final int emui_toolbar_bg_blur_translucent = 2131100318;
    public static final int emui_toolbar_bg_dark = 2131100319;
    public static final int emui_toolbar_bg_translucent = 2131100320;
    public static final int emui_toolbar_icon = 2131100321;
    public static final int emui_toolbar_icon_actived = 2131100322;
    public static final int emui_toolbar_icon_actived_dark = 2131100323;
    public static final int emui_toolbar_icon_actived_translucent = 2131100324;
    public static final int emui_toolbar_icon_dark = 2131100325;
    public static final int emui_toolbar_icon_pressed = 2131100326;
    public static final int emui_toolbar_icon_pressed_dark = 2131100327;
    public static final int emui_toolbar_icon_pressed_translucent = 2131100328;
    public static final int emui_toolbar_icon_translucent = 2131100329;
    public static final int emui_toolbar_subbg = 2131100330;
    public static final int emui_toolbar_subbg_dark = 2131100331;
    public static final int emui_toolbar_subbg_translucent = 2131100332;
    public static final int emui_toolbar_text = 2131100333;
    public static final int emui_toolbar_text_actived = 2131100334;
    public static final int emui_toolbar_text_actived_dark = 2131100335;
    public static final int emui_toolbar_text_actived_translucent = 2131100336;
    public static final int emui_toolbar_text_dark = 2131100337;
    public static final int emui_toolbar_text_pressed = 2131100338;
    public static final int emui_toolbar_text_pressed_dark = 2131100339;
    public static final int emui_toolbar_text_pressed_translucent = 2131100340;
    public static final int emui_toolbar_text_translucent = 2131100341;
    /**
     * The value steps by 2 here, from 2131100341 to 2131100343, and emui_white carries no suffixed
     * siblings.
     */
    public static final int emui_white = 2131100343;
    /**
     * The value jumps by 25, from 2131100343 to 2131100368. The uppercase 'S' (83) in
     * _Shadow_Color sorts before the lowercase 'b' (98) in _background_color, so the three
     * Shadow_Color names precede hwadvancedcardview_background_color even though lowercase would
     * reverse that.
     */
    public static final int hwadvancedcardview_Shadow_Color_dark = 2131100368;
    public static final int hwadvancedcardview_Shadow_Color_light = 2131100369;
    public static final int hwadvancedcardview_Shadow_Color_translucent = 2131100370;
    public static final int hwadvancedcardview_background_color = 2131100371;
    /**
     * The value jumps by 90 here, from 2131100371 to 2131100461, and hwclickeffic sorts after
     * hwadvancedcardview because 'c' is above 'a'.
     */
    public static final int hwclickeffic_default_color_emui = 2131100461;
    public static final int hwclickeffic_default_color_emui_dark = 2131100462;
    /**
     * The value steps by 6, from 2131100462 to 2131100468, for the single hwedittext entry.
     */
    public static final int hwedittext_color_cursor = 2131100468;
    /**
     * The value jumps by 86, from 2131100468 to 2131100554. In this id_fa run of 84 names, each
     * base name is paired with a _dark form and none has a _translucent form, so the pairs take
     * two consecutive values each.
     */
    public static final int id_fa_color_activated = 2131100554;
    public static final int id_fa_color_activated_dark = 2131100555;
    public static final int id_fa_color_alert = 2131100556;
    public static final int id_fa_color_alert_dark = 2131100557;
    /**
     * background_blur and background_blur_dark fall between id_fa_color_background and
     * id_fa_color_background_dark, since "_b" sorts before "_d".
     */
    public static final int id_fa_color_background = 2131100558;
    public static final int id_fa_color_background_blur = 2131100559;
    public static final int id_fa_color_background_blur_dark = 2131100560;
    public static final int id_fa_color_background_dark = 2131100561;
    public static final int id_fa_color_click_effect = 2131100562;
    public static final int id_fa_color_click_effect_dark = 2131100563;
    public static final int id_fa_color_component_normal = 2131100564;
    public static final int id_fa_color_component_normal_dark = 2131100565;
    public static final int id_fa_color_connected = 2131100566;
    public static final int id_fa_color_connected_dark = 2131100567;
    public static final int id_fa_color_emphasize = 2131100568;
    public static final int id_fa_color_emphasize_dark = 2131100569;
    public static final int id_fa_color_emphasize_outline = 2131100570;
    public static final int id_fa_color_emphasize_outline_dark = 2131100571;
    /**
     * id_fa_color_foreground_contrary and its _dark form precede id_fa_color_foreground_dark
     * because "_c" sorts before "_d", which puts the plain _dark at 2131100575.
     */
    public static final int id_fa_color_foreground = 2131100572;
    public static final int id_fa_color_foreground_contrary = 2131100573;
    public static final int id_fa_color_foreground_contrary_dark = 2131100574;
    public static final int id_fa_color_foreground_dark = 2131100575;
    public static final int id_fa_color_handup = 2131100576;
    public static final int id_fa_color_handup_dark = 2131100577;
    public static final int id_fa_color_icon = 2131100578;
    public static final int id_fa_color_icon_dark = 2131100579;
    public static final int id_fa_color_icon_fourth = 2131100580;
    public static final int id_fa_color_icon_fourth_dark = 2131100581;
    public static final int id_fa_color_icon_primary = 2131100582;
    public static final int id_fa_color_icon_primary_contrary = 2131100583;
    public static final int id_fa_color_icon_primary_contrary_dark = 2131100584;
    public static final int id_fa_color_icon_primary_dark = 2131100585;
    public static final int id_fa_color_icon_secondary = 2131100586;
    public static final int id_fa_color_icon_secondary_dark = 2131100587;
    public static final int id_fa_color_icon_tertiary = 2131100588;
    public static final int id_fa_color_icon_tertiary_dark = 2131100589;
    public static final int id_fa_color_list_card_bg = 2131100590;
    public static final int id_fa_color_list_card_bg_blur = 2131100591;
    public static final int id_fa_color_list_card_bg_blur_dark = 2131100592;
    public static final int id_fa_color_list_card_bg_dark = 2131100593;
    public static final int id_fa_color_list_separator = 2131100594;
    public static final int id_fa_color_list_separator_dark = 2131100595;
    /**
     * The palette names follow the same digit rule as the emui_color_ series: palette10 through
     * palette12 come before palette1_dark, whose value is 2131100603.
     */
    public static final int id_fa_color_palette1 = 2131100596;
    public static final int id_fa_color_palette10 = 2131100597;
    public static final int id_fa_color_palette10_dark = 2131100598;
    public static final int id_fa_color_palette11 = 2131100599;
    public static final int id_fa_color_palette11_dark = 2131100600;
    public static final int id_fa_color_palette12 = 2131100601;
    public static final int id_fa_color_palette12_dark = 2131100602;
    public static final int id_fa_color_palette1_dark = 2131100603;
    public static final int id_fa_color_palette2 = 2131100604;
    public static final int id_fa_color_palette2_dark = 2131100605;
    public static final int id_fa_color_palette3 = 2131100606;
    public static final int id_fa_color_palette3_dark = 2131100607;
    public static final int id_fa_color_palette4 = 2131100608;
    public static final int id_fa_color_palette4_dark = 2131100609;
    public static final int id_fa_color_palette5 = 2131100610;
    public static final int id_fa_color_palette5_dark = 2131100611;
    public static final int id_fa_color_palette6 = 2131100612;
    public static final int id_fa_color_palette6_dark = 2131100613;
    public static final int id_fa_color_palette7 = 2131100614;
    public static final int id_fa_color_palette7_dark = 2131100615;
    public static final int id_fa_color_palette8 = 2131100616;
    public static final int id_fa_color_palette8_dark = 2131100617;
    public static final int id_fa_color_palette9 = 2131100618;
    public static final int id_fa_color_palette9_dark = 2131100619;
    public static final int id_fa_color_sub_background = 2131100620;
    public static final int id_fa_color_sub_background_dark = 2131100621;
    public static final int id_fa_color_text = 2131100622;
    public static final int id_fa_color_text_activated = 2131100623;
    public static final int id_fa_color_text_activated_dark = 2131100624;
    public static final int id_fa_color_text_dark = 2131100625;
    public static final int id_fa_color_text_fourth = 2131100626;
    public static final int id_fa_color_text_fourth_dark = 2131100627;
    public static final int id_fa_color_text_primary = 2131100628;
    public static final int id_fa_color_text_primary_contrary = 2131100629;
    public static final int id_fa_color_text_primary_contrary_dark = 2131100630;
    public static final int id_fa_color_text_primary_dark = 2131100631;
    public static final int id_fa_color_text_secondary = 2131100632;
    public static final int id_fa_color_text_secondary_dark = 2131100633;
    public static final int id_fa_color_text_tertiary = 2131100634;
    public static final int id_fa_color_text_tertiary_dark = 2131100635;
    public static final int id_fa_color_warning = 2131100636;
    public static final int id_fa_color_warning_dark = 2131100637;
    /**
     * The value jumps by 498 here, from 2131100637 to 2131101135, and the two notification names
     * are consecutive.
     */
    public static final int notification_action_color_filter = 2131101135;
    public static final int notification_icon_bg_color = 2131101136;
    /**
     * The value steps by 18 to 2131101154 and then by 2 to 2131101156, the largest value in the
     * class, still well under the int maximum of 2147483647.
     */
    public static final int ripple_material_light = 2131101154;
    public static final int secondary_text_default_material_light = 2131101156;

    /**
     * Being private and the only constructor, it stops any code outside this class from creating
     * an instance, so the fields are reached only as R$color.name.
     */
    private R$color() {}
}
