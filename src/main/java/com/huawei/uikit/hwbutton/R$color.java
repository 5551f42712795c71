/*
 * Holds int constants, one per color name, following the Android R-class layout, where each value
 * is an identifier handed to a resource lookup rather than a packed color. Nothing here runs:
 * there are no methods, no changing state and no call order to respect, because every field is a
 * compile-time constant and the only constructor is private. Callers read a field such as
 * emui_accent and pass the number on. The names are listed in character order, and the values rise
 * in that same order down the list.
 */
package com.huawei.uikit.hwbutton;

/**
 * The '$' in R$color is a legal Java identifier character, so code names this type exactly as
 * written. Being final with a private constructor, the class can't be instantiated or subclassed,
 * and all access goes through its static fields. Each field is static final int with a literal
 * initializer, which makes it a compile-time constant. Java copies such values into every class
 * that reads them, so callers built against an older copy keep their old numbers until rebuilt.
 * The same rule lets these fields serve as switch case labels.
 */
public final class R$color {
    /**
     * These two names come first because the list is in character order and "androidx" sorts
     * before "editor" and "emui". Their values, 0x7f060020 and 0x7f060021, sit far below the next
     * field, 0x7f0600b4. The values are therefore not one unbroken run, so code must never derive
     * one id from another by adding an offset.
     */
    public static final int androidx_core_ripple_material_light = 0x7f060020;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f060021;
    /**
     * This group has three members with no _translucent sibling. editor_cursor_dark comes before
     * editor_cursor_dark_emphasize because a name that is a prefix of another sorts first. The
     * values 0x7f0600b4 to 0x7f0600b6 are consecutive.
     */
    public static final int editor_cursor_dark = 0x7f0600b4;
    public static final int editor_cursor_dark_emphasize = 0x7f0600b5;
    public static final int editor_cursor_light = 0x7f0600b6;
    /**
     * The nine emui_accent names run from 0x7f0600b7 to 0x7f0600bf. The plain name comes first,
     * then each suffix in character order, so emui_accent_translucent lands after the longer
     * _inverse and _pressed members rather than next to emui_accent_dark. Find or add a member by
     * its full name, not by its position in the group.
     */
    public static final int emui_accent = 0x7f0600b7;
    public static final int emui_accent_dark = 0x7f0600b8;
    public static final int emui_accent_inverse = 0x7f0600b9;
    public static final int emui_accent_inverse_dark = 0x7f0600ba;
    public static final int emui_accent_inverse_translucent = 0x7f0600bb;
    public static final int emui_accent_pressed = 0x7f0600bc;
    public static final int emui_accent_pressed_dark = 0x7f0600bd;
    public static final int emui_accent_pressed_translucent = 0x7f0600be;
    public static final int emui_accent_translucent = 0x7f0600bf;
    /**
     * The start and end groups each carry their own _dark and _translucent members. They sort
     * between emui_activated_dark (0x7f0600c1) and emui_activated_translucent (0x7f0600c8), which
     * splits the plain name's own variants seven values apart.
     */
    public static final int emui_activated = 0x7f0600c0;
    public static final int emui_activated_dark = 0x7f0600c1;
    public static final int emui_activated_end = 0x7f0600c2;
    public static final int emui_activated_end_dark = 0x7f0600c3;
    public static final int emui_activated_end_translucent = 0x7f0600c4;
    public static final int emui_activated_start = 0x7f0600c5;
    public static final int emui_activated_start_dark = 0x7f0600c6;
    public static final int emui_activated_start_translucent = 0x7f0600c7;
    public static final int emui_activated_translucent = 0x7f0600c8;
    /**
     * Each appbar background name has six members: bg, bg_blur, bg_blur_dark, bg_blur_translucent,
     * bg_dark and bg_translucent, here 0x7f0600c9 to 0x7f0600ce. The same six-member shape appears
     * again for emui_bottombar_bg, emui_bottombar_subbg, emui_navigationbar_bg, emui_subtab_bg and
     * emui_toolbar_bg.
     */
    public static final int emui_appbar_bg = 0x7f0600c9;
    public static final int emui_appbar_bg_blur = 0x7f0600ca;
    public static final int emui_appbar_bg_blur_dark = 0x7f0600cb;
    public static final int emui_appbar_bg_blur_translucent = 0x7f0600cc;
    public static final int emui_appbar_bg_dark = 0x7f0600cd;
    public static final int emui_appbar_bg_translucent = 0x7f0600ce;
    public static final int emui_appbar_icon = 0x7f0600cf;
    public static final int emui_appbar_icon_dark = 0x7f0600d0;
    public static final int emui_appbar_icon_pressed = 0x7f0600d1;
    public static final int emui_appbar_icon_pressed_dark = 0x7f0600d2;
    public static final int emui_appbar_icon_pressed_translucent = 0x7f0600d3;
    public static final int emui_appbar_icon_translucent = 0x7f0600d4;
    public static final int emui_appbar_subbg = 0x7f0600d5;
    public static final int emui_appbar_subbg_dark = 0x7f0600d6;
    public static final int emui_appbar_subbg_translucent = 0x7f0600d7;
    public static final int emui_appbar_subtitle = 0x7f0600d8;
    public static final int emui_appbar_subtitle_dark = 0x7f0600d9;
    public static final int emui_appbar_subtitle_translucent = 0x7f0600da;
    public static final int emui_appbar_title = 0x7f0600db;
    public static final int emui_appbar_title_dark = 0x7f0600dc;
    /**
     * The title_off trio sorts between emui_appbar_title_dark and emui_appbar_title_translucent,
     * because "off" sorts before "translucent" after the shared "title_" prefix.
     */
    public static final int emui_appbar_title_off = 0x7f0600dd;
    public static final int emui_appbar_title_off_dark = 0x7f0600de;
    public static final int emui_appbar_title_off_translucent = 0x7f0600df;
    public static final int emui_appbar_title_translucent = 0x7f0600e0;
    /**
     * No field in this class holds 0x7f0600e1. The rise from emui_appbar_title_translucent
     * (0x7f0600e0) to emui_badge_red (0x7f0600e2) skips one value. Adding 1 to the previous field
     * would give 0x7f0600e1, not this field's value, so a field's row position is not a usable
     * offset.
     */
    public static final int emui_badge_red = 0x7f0600e2;
    public static final int emui_badge_red_dark = 0x7f0600e3;
    public static final int emui_badge_red_translucent = 0x7f0600e4;
    /**
     * emui_black has no _dark or _translucent sibling in this class. Neither do emui_white,
     * emui_functional_green, emui_stroke_color or the emui_color_gray names. Code that pairs a
     * name with suffixed siblings finds no partner for these.
     */
    public static final int emui_black = 0x7f0600e5;
    public static final int emui_bottombar_bg = 0x7f0600e6;
    public static final int emui_bottombar_bg_blur = 0x7f0600e7;
    public static final int emui_bottombar_bg_blur_dark = 0x7f0600e8;
    public static final int emui_bottombar_bg_blur_translucent = 0x7f0600e9;
    public static final int emui_bottombar_bg_dark = 0x7f0600ea;
    public static final int emui_bottombar_bg_translucent = 0x7f0600eb;
    /**
     * The auxcolor numbers are written with two digits, so _01 sorts before _02 and the list order
     * matches the number. The emui_color_N names lack that padding and sort differently. The
     * icon_on names below repeat this same nine-member layout with values 0x7f0600f5 to
     * 0x7f0600fd.
     */
    public static final int emui_bottombar_icon_off = 0x7f0600ec;
    public static final int emui_bottombar_icon_off_auxcolor_01 = 0x7f0600ed;
    public static final int emui_bottombar_icon_off_auxcolor_01_dark = 0x7f0600ee;
    public static final int emui_bottombar_icon_off_auxcolor_01_translucent = 0x7f0600ef;
    public static final int emui_bottombar_icon_off_auxcolor_02 = 0x7f0600f0;
    public static final int emui_bottombar_icon_off_auxcolor_02_dark = 0x7f0600f1;
    public static final int emui_bottombar_icon_off_auxcolor_02_translucent = 0x7f0600f2;
    public static final int emui_bottombar_icon_off_dark = 0x7f0600f3;
    public static final int emui_bottombar_icon_off_translucent = 0x7f0600f4;
    public static final int emui_bottombar_icon_on = 0x7f0600f5;
    public static final int emui_bottombar_icon_on_auxcolor_01 = 0x7f0600f6;
    public static final int emui_bottombar_icon_on_auxcolor_01_dark = 0x7f0600f7;
    public static final int emui_bottombar_icon_on_auxcolor_01_translucent = 0x7f0600f8;
    public static final int emui_bottombar_icon_on_auxcolor_02 = 0x7f0600f9;
    public static final int emui_bottombar_icon_on_auxcolor_02_dark = 0x7f0600fa;
    public static final int emui_bottombar_icon_on_auxcolor_02_translucent = 0x7f0600fb;
    public static final int emui_bottombar_icon_on_dark = 0x7f0600fc;
    public static final int emui_bottombar_icon_on_translucent = 0x7f0600fd;
    public static final int emui_bottombar_subbg = 0x7f0600fe;
    public static final int emui_bottombar_subbg_blur = 0x7f0600ff;
    public static final int emui_bottombar_subbg_blur_dark = 0x7f060100;
    public static final int emui_bottombar_subbg_blur_translucent = 0x7f060101;
    public static final int emui_bottombar_subbg_dark = 0x7f060102;
    public static final int emui_bottombar_subbg_translucent = 0x7f060103;
    public static final int emui_bottombar_text_off = 0x7f060104;
    public static final int emui_bottombar_text_off_dark = 0x7f060105;
    public static final int emui_bottombar_text_off_translucent = 0x7f060106;
    public static final int emui_bottombar_text_on = 0x7f060107;
    public static final int emui_bottombar_text_on_dark = 0x7f060108;
    public static final int emui_bottombar_text_on_translucent = 0x7f060109;
    public static final int emui_bottomsheet_bg = 0x7f06010a;
    public static final int emui_bottomsheet_bg_dark = 0x7f06010b;
    public static final int emui_bottomsheet_bg_translucent = 0x7f06010c;
    /**
     * The emui_button_default names take six consecutive values, 0x7f06010d to 0x7f060112. The
     * three _disabled members sort between _dark and _translucent, so the plain name's translucent
     * form is the last of the six.
     */
    public static final int emui_button_default = 0x7f06010d;
    public static final int emui_button_default_dark = 0x7f06010e;
    public static final int emui_button_default_disabled = 0x7f06010f;
    public static final int emui_button_default_disabled_dark = 0x7f060110;
    public static final int emui_button_default_disabled_translucent = 0x7f060111;
    public static final int emui_button_default_translucent = 0x7f060112;
    /**
     * The card_bg and card_panel_bg names each form a plain, _dark and _translucent trio. They
     * take 0x7f060113 to 0x7f060118 in that order, because "bg" sorts before "panel".
     */
    public static final int emui_card_bg = 0x7f060113;
    public static final int emui_card_bg_dark = 0x7f060114;
    public static final int emui_card_bg_translucent = 0x7f060115;
    public static final int emui_card_panel_bg = 0x7f060116;
    public static final int emui_card_panel_bg_dark = 0x7f060117;
    public static final int emui_card_panel_bg_translucent = 0x7f060118;
    public static final int emui_center_color = 0x7f060119;
    public static final int emui_center_color_dark = 0x7f06011a;
    public static final int emui_center_color_translucent = 0x7f06011b;
    public static final int emui_clickeffic_default_color = 0x7f06011c;
    public static final int emui_clickeffic_default_color_dark = 0x7f06011d;
    public static final int emui_clickeffic_default_color_translucent = 0x7f06011e;
    /**
     * The list follows character order, not numeric order. '_' (0x5F) sorts above the digits 0x30
     * to 0x39, so emui_color_10 (0x7f060120) and emui_color_11 (0x7f060123) both come before
     * emui_color_1_dark (0x7f060126). Counting 1, 2, 3 down the rows therefore lands on the wrong
     * member.
     */
    public static final int emui_color_1 = 0x7f06011f;
    public static final int emui_color_10 = 0x7f060120;
    public static final int emui_color_10_dark = 0x7f060121;
    public static final int emui_color_10_translucent = 0x7f060122;
    public static final int emui_color_11 = 0x7f060123;
    public static final int emui_color_11_dark = 0x7f060124;
    public static final int emui_color_11_translucent = 0x7f060125;
    public static final int emui_color_1_dark = 0x7f060126;
    public static final int emui_color_1_translucent = 0x7f060127;
    public static final int emui_color_2 = 0x7f060128;
    public static final int emui_color_2_dark = 0x7f060129;
    public static final int emui_color_2_translucent = 0x7f06012a;
    public static final int emui_color_3 = 0x7f06012b;
    public static final int emui_color_3_dark = 0x7f06012c;
    public static final int emui_color_3_translucent = 0x7f06012d;
    public static final int emui_color_4 = 0x7f06012e;
    public static final int emui_color_4_dark = 0x7f06012f;
    public static final int emui_color_4_translucent = 0x7f060130;
    public static final int emui_color_5 = 0x7f060131;
    public static final int emui_color_5_dark = 0x7f060132;
    public static final int emui_color_5_translucent = 0x7f060133;
    public static final int emui_color_6 = 0x7f060134;
    public static final int emui_color_6_dark = 0x7f060135;
    public static final int emui_color_6_translucent = 0x7f060136;
    public static final int emui_color_7 = 0x7f060137;
    public static final int emui_color_7_dark = 0x7f060138;
    public static final int emui_color_7_translucent = 0x7f060139;
    public static final int emui_color_8 = 0x7f06013a;
    public static final int emui_color_8_dark = 0x7f06013b;
    public static final int emui_color_8_translucent = 0x7f06013c;
    public static final int emui_color_9 = 0x7f06013d;
    public static final int emui_color_9_dark = 0x7f06013e;
    public static final int emui_color_9_translucent = 0x7f06013f;
    public static final int emui_color_badge = 0x7f060140;
    public static final int emui_color_badge_dark = 0x7f060141;
    public static final int emui_color_badge_translucent = 0x7f060142;
    /**
     * emui_color_bg_floating and its two siblings sort between emui_color_bg_dark and
     * emui_color_bg_translucent. That leaves the plain emui_color_bg (0x7f060143) and its
     * _translucent member (0x7f060148) five values apart.
     */
    public static final int emui_color_bg = 0x7f060143;
    public static final int emui_color_bg_dark = 0x7f060144;
    public static final int emui_color_bg_floating = 0x7f060145;
    public static final int emui_color_bg_floating_dark = 0x7f060146;
    public static final int emui_color_bg_floating_translucent = 0x7f060147;
    public static final int emui_color_bg_translucent = 0x7f060148;
    public static final int emui_color_connected = 0x7f060149;
    public static final int emui_color_connected_dark = 0x7f06014a;
    public static final int emui_color_connected_translucent = 0x7f06014b;
    public static final int emui_color_divider_horizontal = 0x7f06014c;
    public static final int emui_color_divider_horizontal_dark = 0x7f06014d;
    public static final int emui_color_divider_horizontal_translucent = 0x7f06014e;
    /**
     * The fg numbers follow the same character order as emui_color_N. The plain emui_color_fg is
     * 0x7f06014f while emui_color_fg_dark is 0x7f060171, 0x22 (34) values later, because all the
     * numbered fg names sort between them.
     */
    public static final int emui_color_fg = 0x7f06014f;
    public static final int emui_color_fg_1 = 0x7f060150;
    public static final int emui_color_fg_10 = 0x7f060151;
    public static final int emui_color_fg_10_dark = 0x7f060152;
    public static final int emui_color_fg_10_translucent = 0x7f060153;
    public static final int emui_color_fg_11 = 0x7f060154;
    public static final int emui_color_fg_11_dark = 0x7f060155;
    public static final int emui_color_fg_11_translucent = 0x7f060156;
    public static final int emui_color_fg_1_dark = 0x7f060157;
    public static final int emui_color_fg_1_translucent = 0x7f060158;
    public static final int emui_color_fg_2 = 0x7f060159;
    public static final int emui_color_fg_2_dark = 0x7f06015a;
    public static final int emui_color_fg_2_translucent = 0x7f06015b;
    public static final int emui_color_fg_3 = 0x7f06015c;
    public static final int emui_color_fg_3_dark = 0x7f06015d;
    public static final int emui_color_fg_3_translucent = 0x7f06015e;
    public static final int emui_color_fg_4 = 0x7f06015f;
    public static final int emui_color_fg_4_dark = 0x7f060160;
    public static final int emui_color_fg_4_translucent = 0x7f060161;
    public static final int emui_color_fg_5 = 0x7f060162;
    public static final int emui_color_fg_5_dark = 0x7f060163;
    public static final int emui_color_fg_5_translucent = 0x7f060164;
    public static final int emui_color_fg_6 = 0x7f060165;
    public static final int emui_color_fg_6_dark = 0x7f060166;
    public static final int emui_color_fg_6_translucent = 0x7f060167;
    public static final int emui_color_fg_7 = 0x7f060168;
    public static final int emui_color_fg_7_dark = 0x7f060169;
    public static final int emui_color_fg_7_translucent = 0x7f06016a;
    public static final int emui_color_fg_8 = 0x7f06016b;
    public static final int emui_color_fg_8_dark = 0x7f06016c;
    public static final int emui_color_fg_8_translucent = 0x7f06016d;
    public static final int emui_color_fg_9 = 0x7f06016e;
    public static final int emui_color_fg_9_dark = 0x7f06016f;
    public static final int emui_color_fg_9_translucent = 0x7f060170;
    public static final int emui_color_fg_dark = 0x7f060171;
    /**
     * The fg_inverse names carry a nested _disable trio, placed between fg_inverse_dark and
     * fg_inverse_translucent. Together the group spans 0x7f060172 to 0x7f060177.
     */
    public static final int emui_color_fg_inverse = 0x7f060172;
    public static final int emui_color_fg_inverse_dark = 0x7f060173;
    public static final int emui_color_fg_inverse_disable = 0x7f060174;
    public static final int emui_color_fg_inverse_disable_dark = 0x7f060175;
    public static final int emui_color_fg_inverse_disable_translucent = 0x7f060176;
    public static final int emui_color_fg_inverse_translucent = 0x7f060177;
    public static final int emui_color_fg_translucent = 0x7f060178;
    public static final int emui_color_fourth = 0x7f060179;
    public static final int emui_color_fourth_dark = 0x7f06017a;
    public static final int emui_color_fourth_translucent = 0x7f06017b;
    /**
     * The ten gray names have no _dark or _translucent members and take ten consecutive values,
     * 0x7f06017c to 0x7f060185. By character order, emui_color_gray_10 is second, right after
     * emui_color_gray_1.
     */
    public static final int emui_color_gray_1 = 0x7f06017c;
    public static final int emui_color_gray_10 = 0x7f06017d;
    public static final int emui_color_gray_2 = 0x7f06017e;
    public static final int emui_color_gray_3 = 0x7f06017f;
    public static final int emui_color_gray_4 = 0x7f060180;
    public static final int emui_color_gray_5 = 0x7f060181;
    public static final int emui_color_gray_6 = 0x7f060182;
    public static final int emui_color_gray_7 = 0x7f060183;
    public static final int emui_color_gray_8 = 0x7f060184;
    public static final int emui_color_gray_9 = 0x7f060185;
    public static final int emui_color_handup = 0x7f060186;
    public static final int emui_color_handup_dark = 0x7f060187;
    public static final int emui_color_handup_translucent = 0x7f060188;
    public static final int emui_color_list_divider = 0x7f060189;
    public static final int emui_color_list_divider_dark = 0x7f06018a;
    public static final int emui_color_list_divider_translucent = 0x7f06018b;
    public static final int emui_color_primary = 0x7f06018c;
    public static final int emui_color_primary_dark = 0x7f06018d;
    public static final int emui_color_primary_translucent = 0x7f06018e;
    public static final int emui_color_progress = 0x7f06018f;
    public static final int emui_color_progress_dark = 0x7f060190;
    public static final int emui_color_progress_translucent = 0x7f060191;
    public static final int emui_color_secondary = 0x7f060192;
    public static final int emui_color_secondary_dark = 0x7f060193;
    public static final int emui_color_secondary_translucent = 0x7f060194;
    public static final int emui_color_shadow = 0x7f060195;
    public static final int emui_color_shadow_dark = 0x7f060196;
    public static final int emui_color_shadow_translucent = 0x7f060197;
    public static final int emui_color_spinner_icon = 0x7f060198;
    public static final int emui_color_spinner_icon_dark = 0x7f060199;
    public static final int emui_color_spinner_icon_translucent = 0x7f06019a;
    public static final int emui_color_subbg = 0x7f06019b;
    public static final int emui_color_subbg_dark = 0x7f06019c;
    public static final int emui_color_subbg_translucent = 0x7f06019d;
    public static final int emui_color_subheader_divider = 0x7f06019e;
    public static final int emui_color_subheader_divider_dark = 0x7f06019f;
    public static final int emui_color_subheader_divider_translucent = 0x7f0601a0;
    public static final int emui_color_tertiary = 0x7f0601a1;
    public static final int emui_color_tertiary_dark = 0x7f0601a2;
    public static final int emui_color_tertiary_translucent = 0x7f0601a3;
    public static final int emui_color_text_highlight = 0x7f0601a4;
    public static final int emui_color_text_highlight_dark = 0x7f0601a5;
    public static final int emui_color_text_highlight_translucent = 0x7f0601a6;
    public static final int emui_color_text_primary = 0x7f0601a7;
    public static final int emui_color_text_primary_dark = 0x7f0601a8;
    public static final int emui_color_text_primary_translucent = 0x7f0601a9;
    public static final int emui_color_text_secondary = 0x7f0601aa;
    public static final int emui_color_text_secondary_dark = 0x7f0601ab;
    public static final int emui_color_text_secondary_translucent = 0x7f0601ac;
    public static final int emui_color_text_tertiary = 0x7f0601ad;
    public static final int emui_color_text_tertiary_dark = 0x7f0601ae;
    public static final int emui_color_text_tertiary_translucent = 0x7f0601af;
    public static final int emui_color_tips_bg = 0x7f0601b0;
    public static final int emui_color_tips_bg_dark = 0x7f0601b1;
    public static final int emui_color_tips_bg_translucent = 0x7f0601b2;
    public static final int emui_color_tooltips_bg = 0x7f0601b3;
    public static final int emui_color_tooltips_bg_dark = 0x7f0601b4;
    public static final int emui_color_tooltips_bg_translucent = 0x7f0601b5;
    public static final int emui_color_warning = 0x7f0601b6;
    public static final int emui_color_warning_dark = 0x7f0601b7;
    public static final int emui_color_warning_translucent = 0x7f0601b8;
    /**
     * emui_control_focused has an _outline subgroup, and emui_control_normal has a _disabled
     * subgroup. Each subgroup sits between the plain name's _dark and _translucent members. So,
     * for example, emui_control_normal_translucent (0x7f0601ca) is three values after
     * emui_control_normal_disabled_translucent.
     */
    public static final int emui_control_focused = 0x7f0601b9;
    public static final int emui_control_focused_dark = 0x7f0601ba;
    public static final int emui_control_focused_outline = 0x7f0601bb;
    public static final int emui_control_focused_outline_dark = 0x7f0601bc;
    public static final int emui_control_focused_outline_translucent = 0x7f0601bd;
    public static final int emui_control_focused_translucent = 0x7f0601be;
    public static final int emui_control_highlight = 0x7f0601bf;
    public static final int emui_control_highlight_dark = 0x7f0601c0;
    public static final int emui_control_highlight_translucent = 0x7f0601c1;
    public static final int emui_control_hover = 0x7f0601c2;
    public static final int emui_control_hover_dark = 0x7f0601c3;
    public static final int emui_control_hover_translucent = 0x7f0601c4;
    public static final int emui_control_normal = 0x7f0601c5;
    public static final int emui_control_normal_dark = 0x7f0601c6;
    public static final int emui_control_normal_disabled = 0x7f0601c7;
    public static final int emui_control_normal_disabled_dark = 0x7f0601c8;
    public static final int emui_control_normal_disabled_translucent = 0x7f0601c9;
    public static final int emui_control_normal_translucent = 0x7f0601ca;
    public static final int emui_dialog_bg = 0x7f0601cb;
    public static final int emui_dialog_bg_dark = 0x7f0601cc;
    public static final int emui_dialog_bg_translucent = 0x7f0601cd;
    public static final int emui_end_color = 0x7f0601ce;
    public static final int emui_end_color_dark = 0x7f0601cf;
    public static final int emui_end_color_translucent = 0x7f0601d0;
    /**
     * No field here holds 0x7f0601d1. The step from emui_end_color_translucent (0x7f0601d0) to
     * emui_fab_bg_normal (0x7f0601d2) skips that value.
     */
    public static final int emui_fab_bg_normal = 0x7f0601d2;
    public static final int emui_fab_bg_normal_dark = 0x7f0601d3;
    public static final int emui_fab_bg_normal_translucent = 0x7f0601d4;
    public static final int emui_fab_bg_pressed = 0x7f0601d5;
    public static final int emui_fab_bg_pressed_dark = 0x7f0601d6;
    public static final int emui_fab_bg_pressed_translucent = 0x7f0601d7;
    public static final int emui_fab_icon = 0x7f0601d8;
    public static final int emui_fab_icon_dark = 0x7f0601d9;
    public static final int emui_fab_icon_end = 0x7f0601da;
    public static final int emui_fab_icon_end_dark = 0x7f0601db;
    public static final int emui_fab_icon_end_translucent = 0x7f0601dc;
    public static final int emui_fab_icon_start = 0x7f0601dd;
    public static final int emui_fab_icon_start_dark = 0x7f0601de;
    public static final int emui_fab_icon_start_translucent = 0x7f0601df;
    public static final int emui_fab_icon_translucent = 0x7f0601e0;
    /**
     * No field here holds 0x7f0601e1, between emui_fab_icon_translucent and emui_fab_shadow_end.
     * The fab icon and shadow names each split into start and end trios.
     */
    public static final int emui_fab_shadow_end = 0x7f0601e2;
    public static final int emui_fab_shadow_end_dark = 0x7f0601e3;
    public static final int emui_fab_shadow_end_translucent = 0x7f0601e4;
    public static final int emui_fab_shadow_start = 0x7f0601e5;
    public static final int emui_fab_shadow_start_dark = 0x7f0601e6;
    public static final int emui_fab_shadow_start_translucent = 0x7f0601e7;
    /**
     * The focused_color names use single digits 1 to 3, so here character order and numeric order
     * agree, giving nine consecutive values.
     */
    public static final int emui_focused_color_1 = 0x7f0601e8;
    public static final int emui_focused_color_1_dark = 0x7f0601e9;
    public static final int emui_focused_color_1_translucent = 0x7f0601ea;
    public static final int emui_focused_color_2 = 0x7f0601eb;
    public static final int emui_focused_color_2_dark = 0x7f0601ec;
    public static final int emui_focused_color_2_translucent = 0x7f0601ed;
    public static final int emui_focused_color_3 = 0x7f0601ee;
    public static final int emui_focused_color_3_dark = 0x7f0601ef;
    public static final int emui_focused_color_3_translucent = 0x7f0601f0;
    /**
     * The three functional colors differ in shape. Blue has plain, _dark, _inverse and
     * _translucent forms (six names). Green is a single name. Red is a plain, _dark and
     * _translucent trio.
     */
    public static final int emui_functional_blue = 0x7f0601f1;
    public static final int emui_functional_blue_dark = 0x7f0601f2;
    public static final int emui_functional_blue_inverse = 0x7f0601f3;
    public static final int emui_functional_blue_inverse_dark = 0x7f0601f4;
    public static final int emui_functional_blue_inverse_translucent = 0x7f0601f5;
    public static final int emui_functional_blue_translucent = 0x7f0601f6;
    public static final int emui_functional_green = 0x7f0601f7;
    public static final int emui_functional_red = 0x7f0601f8;
    public static final int emui_functional_red_dark = 0x7f0601f9;
    public static final int emui_functional_red_translucent = 0x7f0601fa;
    /**
     * Three values, 0x7f0601fb to 0x7f0601fd, belong to no field here. emui_inputbox_bg starts at
     * 0x7f0601fe, right after emui_functional_red_translucent at 0x7f0601fa.
     */
    public static final int emui_inputbox_bg = 0x7f0601fe;
    public static final int emui_inputbox_bg_dark = 0x7f0601ff;
    public static final int emui_inputbox_bg_translucent = 0x7f060200;
    public static final int emui_inputbox_subbg = 0x7f060201;
    public static final int emui_inputbox_subbg_dark = 0x7f060202;
    public static final int emui_inputbox_subbg_translucent = 0x7f060203;
    public static final int emui_list_separator_text = 0x7f060204;
    public static final int emui_list_separator_text_dark = 0x7f060205;
    public static final int emui_list_separator_text_translucent = 0x7f060206;
    /**
     * The four mask names appear in character order (light, regular, thick, thin), each with _dark
     * and _translucent members, spanning twelve consecutive values.
     */
    public static final int emui_mask_light = 0x7f060207;
    public static final int emui_mask_light_dark = 0x7f060208;
    public static final int emui_mask_light_translucent = 0x7f060209;
    public static final int emui_mask_regular = 0x7f06020a;
    public static final int emui_mask_regular_dark = 0x7f06020b;
    public static final int emui_mask_regular_translucent = 0x7f06020c;
    public static final int emui_mask_thick = 0x7f06020d;
    public static final int emui_mask_thick_dark = 0x7f06020e;
    public static final int emui_mask_thick_translucent = 0x7f06020f;
    public static final int emui_mask_thin = 0x7f060210;
    public static final int emui_mask_thin_dark = 0x7f060211;
    public static final int emui_mask_thin_translucent = 0x7f060212;
    public static final int emui_navigationbar_bg = 0x7f060213;
    public static final int emui_navigationbar_bg_blur = 0x7f060214;
    public static final int emui_navigationbar_bg_blur_dark = 0x7f060215;
    public static final int emui_navigationbar_bg_blur_translucent = 0x7f060216;
    public static final int emui_navigationbar_bg_dark = 0x7f060217;
    public static final int emui_navigationbar_bg_translucent = 0x7f060218;
    public static final int emui_primary = 0x7f060219;
    public static final int emui_primary_dark = 0x7f06021a;
    public static final int emui_primary_inverse = 0x7f06021b;
    public static final int emui_primary_inverse_dark = 0x7f06021c;
    public static final int emui_primary_inverse_translucent = 0x7f06021d;
    /**
     * emui_primary_translucent is 0x7f060223, while the field before it is 0x7f06021d. The five
     * values in between belong to no field here.
     */
    public static final int emui_primary_translucent = 0x7f060223;
    /**
     * The selector names repeat the plain, _dark and _translucent trio for button, color, control
     * and text names, from 0x7f060224 onward without a skip.
     */
    public static final int emui_selector_button_default = 0x7f060224;
    public static final int emui_selector_button_default_dark = 0x7f060225;
    public static final int emui_selector_button_default_translucent = 0x7f060226;
    public static final int emui_selector_color_fourth = 0x7f060227;
    public static final int emui_selector_color_fourth_dark = 0x7f060228;
    public static final int emui_selector_color_fourth_translucent = 0x7f060229;
    public static final int emui_selector_color_primary = 0x7f06022a;
    public static final int emui_selector_color_primary_dark = 0x7f06022b;
    public static final int emui_selector_color_primary_translucent = 0x7f06022c;
    public static final int emui_selector_color_secondary = 0x7f06022d;
    public static final int emui_selector_color_secondary_dark = 0x7f06022e;
    public static final int emui_selector_color_secondary_translucent = 0x7f06022f;
    public static final int emui_selector_color_tertiary = 0x7f060230;
    public static final int emui_selector_color_tertiary_dark = 0x7f060231;
    public static final int emui_selector_color_tertiary_translucent = 0x7f060232;
    public static final int emui_selector_control_normal = 0x7f060233;
    public static final int emui_selector_control_normal_dark = 0x7f060234;
    public static final int emui_selector_control_normal_translucent = 0x7f060235;
    public static final int emui_selector_text_color_highlight = 0x7f060236;
    public static final int emui_selector_text_color_highlight_dark = 0x7f060237;
    public static final int emui_selector_text_color_highlight_translucent = 0x7f060238;
    public static final int emui_selector_text_primary = 0x7f060239;
    public static final int emui_selector_text_primary_dark = 0x7f06023a;
    /**
     * emui_selector_text_primary has _disable_only, _inverse_disable_only and _nodisable trios,
     * all sorting before its own _translucent member. That puts
     * emui_selector_text_primary_translucent at 0x7f060244, eleven values after
     * emui_selector_text_primary_dark.
     */
    public static final int emui_selector_text_primary_disable_only = 0x7f06023b;
    public static final int emui_selector_text_primary_disable_only_dark = 0x7f06023c;
    public static final int emui_selector_text_primary_disable_only_translucent = 0x7f06023d;
    public static final int emui_selector_text_primary_inverse_disable_only = 0x7f06023e;
    public static final int emui_selector_text_primary_inverse_disable_only_dark = 0x7f06023f;
    public static final int emui_selector_text_primary_inverse_disable_only_translucent = 0x7f060240;
    public static final int emui_selector_text_primary_nodisable = 0x7f060241;
    public static final int emui_selector_text_primary_nodisable_dark = 0x7f060242;
    public static final int emui_selector_text_primary_nodisable_translucent = 0x7f060243;
    public static final int emui_selector_text_primary_translucent = 0x7f060244;
    public static final int emui_selector_text_secondary = 0x7f060245;
    public static final int emui_selector_text_secondary_dark = 0x7f060246;
    public static final int emui_selector_text_secondary_nodisable = 0x7f060247;
    public static final int emui_selector_text_secondary_nodisable_dark = 0x7f060248;
    public static final int emui_selector_text_secondary_nodisable_translucent = 0x7f060249;
    public static final int emui_selector_text_secondary_translucent = 0x7f06024a;
    public static final int emui_selector_text_tertiary = 0x7f06024b;
    public static final int emui_selector_text_tertiary_dark = 0x7f06024c;
    public static final int emui_selector_text_tertiary_translucent = 0x7f06024d;
    /**
     * Only six special_color numbers exist here: 1, 11, 2, 4, 7 and 9, in that order. A loop over
     * 1 to 11 would find no field for 3, 5, 6, 8 or 10.
     */
    public static final int emui_special_color_1 = 0x7f06024e;
    public static final int emui_special_color_11 = 0x7f06024f;
    public static final int emui_special_color_11_dark = 0x7f060250;
    public static final int emui_special_color_11_translucent = 0x7f060251;
    public static final int emui_special_color_1_dark = 0x7f060252;
    public static final int emui_special_color_1_translucent = 0x7f060253;
    public static final int emui_special_color_2 = 0x7f060254;
    public static final int emui_special_color_2_dark = 0x7f060255;
    public static final int emui_special_color_2_translucent = 0x7f060256;
    public static final int emui_special_color_4 = 0x7f060257;
    public static final int emui_special_color_4_dark = 0x7f060258;
    public static final int emui_special_color_4_translucent = 0x7f060259;
    public static final int emui_special_color_7 = 0x7f06025a;
    public static final int emui_special_color_7_dark = 0x7f06025b;
    public static final int emui_special_color_7_translucent = 0x7f06025c;
    public static final int emui_special_color_9 = 0x7f06025d;
    public static final int emui_special_color_9_dark = 0x7f06025e;
    public static final int emui_special_color_9_translucent = 0x7f06025f;
    public static final int emui_start_color = 0x7f060260;
    public static final int emui_start_color_dark = 0x7f060261;
    public static final int emui_start_color_translucent = 0x7f060262;
    public static final int emui_stroke_color = 0x7f060263;
    public static final int emui_subtab_bg = 0x7f060264;
    public static final int emui_subtab_bg_blur = 0x7f060265;
    public static final int emui_subtab_bg_blur_dark = 0x7f060266;
    public static final int emui_subtab_bg_blur_translucent = 0x7f060267;
    public static final int emui_subtab_bg_dark = 0x7f060268;
    public static final int emui_subtab_bg_translucent = 0x7f060269;
    public static final int emui_subtab_line_on = 0x7f06026a;
    public static final int emui_subtab_line_on_dark = 0x7f06026b;
    public static final int emui_subtab_line_on_translucent = 0x7f06026c;
    public static final int emui_subtab_text_off = 0x7f06026d;
    public static final int emui_subtab_text_off_dark = 0x7f06026e;
    public static final int emui_subtab_text_off_translucent = 0x7f06026f;
    public static final int emui_subtab_text_on = 0x7f060270;
    public static final int emui_subtab_text_on_dark = 0x7f060271;
    public static final int emui_subtab_text_on_translucent = 0x7f060272;
    public static final int emui_switch_bg_off = 0x7f060273;
    public static final int emui_switch_bg_off_dark = 0x7f060274;
    public static final int emui_switch_bg_off_translucent = 0x7f060275;
    public static final int emui_switch_outline_off = 0x7f060276;
    public static final int emui_switch_outline_off_dark = 0x7f060277;
    public static final int emui_switch_outline_off_translucent = 0x7f060278;
    /**
     * Only a _dark form of this name exists in this class, with no plain or _translucent member
     * beside it.
     */
    public static final int emui_text_alert_dialog_list_item_dark = 0x7f060279;
    public static final int emui_text_disabled = 0x7f06027a;
    public static final int emui_text_disabled_dark = 0x7f06027b;
    public static final int emui_text_disabled_translucent = 0x7f06027c;
    public static final int emui_text_highlight_inverse = 0x7f06027d;
    public static final int emui_text_highlight_inverse_dark = 0x7f06027e;
    public static final int emui_text_highlight_inverse_translucent = 0x7f06027f;
    /**
     * Text hint names come as a plain trio and an inverse trio. The inverse trio sorts between
     * emui_text_hint_dark and emui_text_hint_translucent.
     */
    public static final int emui_text_hint = 0x7f060280;
    public static final int emui_text_hint_dark = 0x7f060281;
    public static final int emui_text_hint_inverse = 0x7f060282;
    public static final int emui_text_hint_inverse_dark = 0x7f060283;
    public static final int emui_text_hint_inverse_translucent = 0x7f060284;
    public static final int emui_text_hint_translucent = 0x7f060285;
    public static final int emui_text_inverse_disable = 0x7f060286;
    public static final int emui_text_inverse_disable_dark = 0x7f060287;
    public static final int emui_text_inverse_disable_translucent = 0x7f060288;
    public static final int emui_text_primary = 0x7f060289;
    public static final int emui_text_primary_dark = 0x7f06028a;
    public static final int emui_text_primary_inverse = 0x7f06028b;
    public static final int emui_text_primary_inverse_dark = 0x7f06028c;
    public static final int emui_text_primary_inverse_translucent = 0x7f06028d;
    public static final int emui_text_primary_translucent = 0x7f06028e;
    public static final int emui_text_secondary_inverse = 0x7f06028f;
    public static final int emui_text_secondary_inverse_dark = 0x7f060290;
    public static final int emui_text_secondary_inverse_translucent = 0x7f060291;
    public static final int emui_text_tertiary_inverse = 0x7f060292;
    public static final int emui_text_tertiary_inverse_dark = 0x7f060293;
    public static final int emui_text_tertiary_inverse_translucent = 0x7f060294;
    public static final int emui_toast_bg = 0x7f060295;
    public static final int emui_toast_bg_dark = 0x7f060296;
    public static final int emui_toast_bg_translucent = 0x7f060297;
    public static final int emui_toggle_bg = 0x7f060298;
    public static final int emui_toggle_bg_dark = 0x7f060299;
    public static final int emui_toggle_bg_translucent = 0x7f06029a;
    public static final int emui_toolbar_bg = 0x7f06029b;
    public static final int emui_toolbar_bg_blur = 0x7f06029c;
    public static final int emui_toolbar_bg_blur_dark = 0x7f06029d;
    public static final int emui_toolbar_bg_blur_translucent = 0x7f06029e;
    public static final int emui_toolbar_bg_dark = 0x7f06029f;
    public static final int emui_toolbar_bg_translucent = 0x7f0602a0;
    /**
     * The toolbar icon and text names each carry _actived and _pressed trios. Those trios sort
     * between the plain name and its _dark member, so the plain emui_toolbar_icon (0x7f0602a1) and
     * emui_toolbar_icon_dark (0x7f0602a5) are four apart.
     */
    public static final int emui_toolbar_icon = 0x7f0602a1;
    public static final int emui_toolbar_icon_actived = 0x7f0602a2;
    public static final int emui_toolbar_icon_actived_dark = 0x7f0602a3;
    public static final int emui_toolbar_icon_actived_translucent = 0x7f0602a4;
    public static final int emui_toolbar_icon_dark = 0x7f0602a5;
    public static final int emui_toolbar_icon_pressed = 0x7f0602a6;
    public static final int emui_toolbar_icon_pressed_dark = 0x7f0602a7;
    public static final int emui_toolbar_icon_pressed_translucent = 0x7f0602a8;
    public static final int emui_toolbar_icon_translucent = 0x7f0602a9;
    public static final int emui_toolbar_subbg = 0x7f0602aa;
    public static final int emui_toolbar_subbg_dark = 0x7f0602ab;
    public static final int emui_toolbar_subbg_translucent = 0x7f0602ac;
    public static final int emui_toolbar_text = 0x7f0602ad;
    public static final int emui_toolbar_text_actived = 0x7f0602ae;
    public static final int emui_toolbar_text_actived_dark = 0x7f0602af;
    public static final int emui_toolbar_text_actived_translucent = 0x7f0602b0;
    public static final int emui_toolbar_text_dark = 0x7f0602b1;
    public static final int emui_toolbar_text_pressed = 0x7f0602b2;
    public static final int emui_toolbar_text_pressed_dark = 0x7f0602b3;
    public static final int emui_toolbar_text_pressed_translucent = 0x7f0602b4;
    public static final int emui_toolbar_text_translucent = 0x7f0602b5;
    /**
     * emui_white is 0x7f0602b7, and no field here holds 0x7f0602b6, the value after
     * emui_toolbar_text_translucent.
     */
    public static final int emui_white = 0x7f0602b7;
    /**
     * The next field is 0x7f0602d3, 0x1c (28) above emui_white. That leaves 27 values with no
     * field here.
     */
    public static final int hwadvancedcardview_background_color = 0x7f0602d3;
    /**
     * The 49 hwbutton names fill 0x7f0602f3 to 0x7f060323 with no skip. Their suffix order differs
     * from the emui names: here _disable follows _dark, as in hwbutton_accent_dark_disable, while
     * emui_button_default_disabled_dark puts _dark last. So a single suffix-joining rule can't
     * build both kinds of name.
     */
    public static final int hwbutton_accent_dark_disable = 0x7f0602f3;
    public static final int hwbutton_accent_disable = 0x7f0602f4;
    public static final int hwbutton_bg_stroked_color_translucent = 0x7f0602f5;
    public static final int hwbutton_bg_stroked_color_translucent_disable = 0x7f0602f6;
    public static final int hwbutton_color_emui_accent_disable = 0x7f0602f7;
    public static final int hwbutton_color_emui_accent_disable_dark = 0x7f0602f8;
    public static final int hwbutton_color_emui_accent_disable_translucent = 0x7f0602f9;
    public static final int hwbutton_color_emui_disable_translucent = 0x7f0602fa;
    public static final int hwbutton_color_fg_inverse_dark_disable = 0x7f0602fb;
    public static final int hwbutton_color_fg_inverse_disable_translucent_disable = 0x7f0602fc;
    public static final int hwbutton_color_fg_inverse_text_disable = 0x7f0602fd;
    public static final int hwbutton_color_fg_inverse_translucent = 0x7f0602fe;
    public static final int hwbutton_default_disable_translucent = 0x7f0602ff;
    public static final int hwbutton_default_functional_blue_dark_disable = 0x7f060300;
    public static final int hwbutton_default_functional_blue_disable = 0x7f060301;
    public static final int hwbutton_default_pressed_color_layer = 0x7f060302;
    public static final int hwbutton_default_pressed_color_layer_dark = 0x7f060303;
    public static final int hwbutton_default_pressed_color_layer_translucent = 0x7f060304;
    public static final int hwbutton_default_translucent_disable = 0x7f060305;
    public static final int hwbutton_emphasize_emui_press_translucent = 0x7f060306;
    public static final int hwbutton_emphasize_pressed_color_layer = 0x7f060307;
    public static final int hwbutton_emphasize_pressed_color_layer_dark = 0x7f060308;
    public static final int hwbutton_emphasize_pressed_color_layer_translucent = 0x7f060309;
    public static final int hwbutton_focused_path_color = 0x7f06030a;
    public static final int hwbutton_focused_path_color_dark = 0x7f06030b;
    public static final int hwbutton_focused_path_color_translucent = 0x7f06030c;
    public static final int hwbutton_functional_blue_dark_disable = 0x7f06030d;
    public static final int hwbutton_functional_blue_disable = 0x7f06030e;
    public static final int hwbutton_functional_blue_translucent_disable = 0x7f06030f;
    public static final int hwbutton_functional_red_dark_disable = 0x7f060310;
    public static final int hwbutton_functional_red_disable = 0x7f060311;
    public static final int hwbutton_functional_red_translucent_disable = 0x7f060312;
    /**
     * The default selector has only a _dark sibling, while the emphasize selector also has a
     * _translucent one. Not every hwbutton name comes as a full trio.
     */
    public static final int hwbutton_selector_color_default_emui = 0x7f060313;
    public static final int hwbutton_selector_color_default_emui_dark = 0x7f060314;
    public static final int hwbutton_selector_color_emphasize_emui = 0x7f060315;
    public static final int hwbutton_selector_color_emphasize_emui_dark = 0x7f060316;
    public static final int hwbutton_selector_color_emphasize_emui_translucent = 0x7f060317;
    public static final int hwbutton_selector_text_emphasize_emui = 0x7f060318;
    public static final int hwbutton_selector_text_emphasize_emui_dark = 0x7f060319;
    public static final int hwbutton_selector_text_emphasize_emui_translucent = 0x7f06031a;
    public static final int hwbutton_selector_text_normal_emui = 0x7f06031b;
    public static final int hwbutton_selector_text_normal_emui_dark = 0x7f06031c;
    public static final int hwbutton_selector_text_normal_emui_translucent = 0x7f06031d;
    public static final int hwbutton_selector_text_warning = 0x7f06031e;
    public static final int hwbutton_selector_text_warning_dark = 0x7f06031f;
    public static final int hwbutton_selector_text_warning_translucent = 0x7f060320;
    public static final int hwbutton_text_emphasize_emui_translucent = 0x7f060321;
    public static final int hwbutton_text_emphasize_emui_translucent_disable = 0x7f060322;
    public static final int hwbutton_text_primary_inverse_translucent_disable = 0x7f060323;
    /**
     * After a skip, the click-effect pair takes 0x7f06032d and 0x7f06032e. The cursor color
     * follows at 0x7f060334, and the progress bar names begin at 0x7f06035b.
     */
    public static final int hwclickeffic_default_color_emui = 0x7f06032d;
    public static final int hwclickeffic_default_color_emui_dark = 0x7f06032e;
    public static final int hwedittext_color_cursor = 0x7f060334;
    /**
     * The progress bar names do not share one shape. hwprogressbar_flicker_color is a single name,
     * the indeterminate color has only a _dark sibling, and background and secondary progress each
     * form a full trio.
     */
    public static final int hwprogressbar_background_color = 0x7f06035b;
    public static final int hwprogressbar_background_color_dark = 0x7f06035c;
    public static final int hwprogressbar_background_color_translucent = 0x7f06035d;
    public static final int hwprogressbar_first_progress_color = 0x7f06035e;
    public static final int hwprogressbar_first_progress_color_dark = 0x7f06035f;
    public static final int hwprogressbar_first_progress_color_transcent = 0x7f060360;
    public static final int hwprogressbar_flicker_color = 0x7f060361;
    public static final int hwprogressbar_indeterminate_color = 0x7f060362;
    public static final int hwprogressbar_indeterminate_color_dark = 0x7f060363;
    public static final int hwprogressbar_secondary_progress_color = 0x7f060364;
    public static final int hwprogressbar_secondary_progress_color_dark = 0x7f060365;
    public static final int hwprogressbar_secondary_progress_color_translucent = 0x7f060366;
    /**
     * Each id_fa name pairs only with a _dark sibling, with no _translucent form. The 84 names
     * fill 0x7f06038a to 0x7f0603dd, which is 0x53 plus one, without a skip.
     */
    public static final int id_fa_color_activated = 0x7f06038a;
    public static final int id_fa_color_activated_dark = 0x7f06038b;
    public static final int id_fa_color_alert = 0x7f06038c;
    public static final int id_fa_color_alert_dark = 0x7f06038d;
    public static final int id_fa_color_background = 0x7f06038e;
    public static final int id_fa_color_background_blur = 0x7f06038f;
    public static final int id_fa_color_background_blur_dark = 0x7f060390;
    public static final int id_fa_color_background_dark = 0x7f060391;
    public static final int id_fa_color_click_effect = 0x7f060392;
    public static final int id_fa_color_click_effect_dark = 0x7f060393;
    public static final int id_fa_color_component_normal = 0x7f060394;
    public static final int id_fa_color_component_normal_dark = 0x7f060395;
    public static final int id_fa_color_connected = 0x7f060396;
    public static final int id_fa_color_connected_dark = 0x7f060397;
    public static final int id_fa_color_emphasize = 0x7f060398;
    public static final int id_fa_color_emphasize_dark = 0x7f060399;
    public static final int id_fa_color_emphasize_outline = 0x7f06039a;
    public static final int id_fa_color_emphasize_outline_dark = 0x7f06039b;
    public static final int id_fa_color_foreground = 0x7f06039c;
    public static final int id_fa_color_foreground_contrary = 0x7f06039d;
    public static final int id_fa_color_foreground_contrary_dark = 0x7f06039e;
    public static final int id_fa_color_foreground_dark = 0x7f06039f;
    public static final int id_fa_color_handup = 0x7f0603a0;
    public static final int id_fa_color_handup_dark = 0x7f0603a1;
    public static final int id_fa_color_icon = 0x7f0603a2;
    public static final int id_fa_color_icon_dark = 0x7f0603a3;
    public static final int id_fa_color_icon_fourth = 0x7f0603a4;
    public static final int id_fa_color_icon_fourth_dark = 0x7f0603a5;
    public static final int id_fa_color_icon_primary = 0x7f0603a6;
    public static final int id_fa_color_icon_primary_contrary = 0x7f0603a7;
    public static final int id_fa_color_icon_primary_contrary_dark = 0x7f0603a8;
    public static final int id_fa_color_icon_primary_dark = 0x7f0603a9;
    public static final int id_fa_color_icon_secondary = 0x7f0603aa;
    public static final int id_fa_color_icon_secondary_dark = 0x7f0603ab;
    public static final int id_fa_color_icon_tertiary = 0x7f0603ac;
    public static final int id_fa_color_icon_tertiary_dark = 0x7f0603ad;
    public static final int id_fa_color_list_card_bg = 0x7f0603ae;
    public static final int id_fa_color_list_card_bg_blur = 0x7f0603af;
    public static final int id_fa_color_list_card_bg_blur_dark = 0x7f0603b0;
    public static final int id_fa_color_list_card_bg_dark = 0x7f0603b1;
    public static final int id_fa_color_list_separator = 0x7f0603b2;
    public static final int id_fa_color_list_separator_dark = 0x7f0603b3;
    /**
     * Unlike emui_color_N, these numbers have no '_' before the digit. The same character order
     * still puts palette10 through palette12_dark (0x7f0603ba) before palette1_dark (0x7f0603bb).
     */
    public static final int id_fa_color_palette1 = 0x7f0603b4;
    public static final int id_fa_color_palette10 = 0x7f0603b5;
    public static final int id_fa_color_palette10_dark = 0x7f0603b6;
    public static final int id_fa_color_palette11 = 0x7f0603b7;
    public static final int id_fa_color_palette11_dark = 0x7f0603b8;
    public static final int id_fa_color_palette12 = 0x7f0603b9;
    public static final int id_fa_color_palette12_dark = 0x7f0603ba;
    public static final int id_fa_color_palette1_dark = 0x7f0603bb;
    public static final int id_fa_color_palette2 = 0x7f0603bc;
    public static final int id_fa_color_palette2_dark = 0x7f0603bd;
    public static final int id_fa_color_palette3 = 0x7f0603be;
    public static final int id_fa_color_palette3_dark = 0x7f0603bf;
    public static final int id_fa_color_palette4 = 0x7f0603c0;
    public static final int id_fa_color_palette4_dark = 0x7f0603c1;
    public static final int id_fa_color_palette5 = 0x7f0603c2;
    public static final int id_fa_color_palette5_dark = 0x7f0603c3;
    public static final int id_fa_color_palette6 = 0x7f0603c4;
    public static final int id_fa_color_palette6_dark = 0x7f0603c5;
    public static final int id_fa_color_palette7 = 0x7f0603c6;
    public static final int id_fa_color_palette7_dark = 0x7f0603c7;
    public static final int id_fa_color_palette8 = 0x7f0603c8;
    public static final int id_fa_color_palette8_dark = 0x7f0603c9;
    public static final int id_fa_color_palette9 = 0x7f0603ca;
    public static final int id_fa_color_palette9_dark = 0x7f0603cb;
    public static final int id_fa_color_sub_background = 0x7f0603cc;
    public static final int id_fa_color_sub_background_dark = 0x7f0603cd;
    public static final int id_fa_color_text = 0x7f0603ce;
    public static final int id_fa_color_text_activated = 0x7f0603cf;
    public static final int id_fa_color_text_activated_dark = 0x7f0603d0;
    public static final int id_fa_color_text_dark = 0x7f0603d1;
    public static final int id_fa_color_text_fourth = 0x7f0603d2;
    public static final int id_fa_color_text_fourth_dark = 0x7f0603d3;
    public static final int id_fa_color_text_primary = 0x7f0603d4;
    public static final int id_fa_color_text_primary_contrary = 0x7f0603d5;
    public static final int id_fa_color_text_primary_contrary_dark = 0x7f0603d6;
    public static final int id_fa_color_text_primary_dark = 0x7f0603d7;
    public static final int id_fa_color_text_secondary = 0x7f0603d8;
    public static final int id_fa_color_text_secondary_dark = 0x7f0603d9;
    public static final int id_fa_color_text_tertiary = 0x7f0603da;
    public static final int id_fa_color_text_tertiary_dark = 0x7f0603db;
    public static final int id_fa_color_warning = 0x7f0603dc;
    public static final int id_fa_color_warning_dark = 0x7f0603dd;
    /**
     * The last two values jump from 0x7f0603dd to 0x7f0605cf, a difference of 0x1f2 (498), so 497
     * values in between belong to no field here.
     */
    public static final int notification_action_color_filter = 0x7f0605cf;
    public static final int notification_icon_bg_color = 0x7f0605d0;

    /**
     * Being private, this constructor keeps other code from creating instances. Since it is the
     * only constructor, the class holds nothing but its static constants.
     */
    private R$color() {
    }
}
