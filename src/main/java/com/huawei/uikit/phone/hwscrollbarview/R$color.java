/*
 * Holds the integer IDs of color resources as named constants, so code can ask the resource table
 * for a color by name instead of by raw number. The class only groups these constants: it has no
 * state, no methods, and cannot be instantiated or subclassed. Every value shares the upper half
 * 0x7f06, so entries differ only in their low 16 bits. In the order listed, both the names and
 * their values ascend, which puts each name with suffixes such as _dark or _translucent next to
 * its base name.
 */
package com.huawei.uikit.phone.hwscrollbarview;

/**
 * ID constants for color
 *
 */
public final class R$color {

    /**
     * The private constructor and the final class together mean the constants can only be read
     * statically; no instance or subclass of this holder can exist.
     */
    private R$color() {
    }

    /**
     * Each field is a static final int set from a literal, so the Java compiler copies its value
     * into every class that reads it; changing a number here has no effect on a caller until that
     * caller is recompiled as well.
     */
    public static final int androidx_core_ripple_material_light = 0x7f060020;
    /**
     * Names and values rise together: androidx_core_ripple_material_light gets 0x7f060020 and the
     * name after it in ASCII order gets 0x7f060021, so a new name would have to be placed by that
     * same order to keep the list sorted.
     */
    public static final int androidx_core_secondary_text_default_material_light = 0x7f060021;
    /**
     * Values need not be consecutive: this line jumps from 0x7f060021 to 0x7f0600B4, so no code
     * may derive one ID from another by adding an offset; each color must be named by its own
     * constant.
     */
    public static final int editor_cursor_dark = 0x7f0600B4;
    public static final int editor_cursor_dark_emphasize = 0x7f0600B5;
    public static final int editor_cursor_light = 0x7f0600B6;
    /**
     * Within a family the base name comes first and longer names follow in ASCII order:
     * emui_accent 0x7f0600B7, emui_accent_dark 0x7f0600B8, emui_accent_inverse 0x7f0600B9, because
     * '_d' sorts before '_i' and '_p' before '_t'.
     */
    public static final int emui_accent = 0x7f0600B7;
    public static final int emui_accent_dark = 0x7f0600B8;
    public static final int emui_accent_inverse = 0x7f0600B9;
    public static final int emui_accent_inverse_dark = 0x7f0600BA;
    public static final int emui_accent_inverse_translucent = 0x7f0600BB;
    public static final int emui_accent_pressed = 0x7f0600BC;
    public static final int emui_accent_pressed_dark = 0x7f0600BD;
    public static final int emui_accent_pressed_translucent = 0x7f0600BE;
    public static final int emui_accent_translucent = 0x7f0600BF;
    /**
     * The emui_activated family shows that _end and _start names sit between _dark and
     * _translucent: _dark 0x7f0600C1, _end 0x7f0600C2, _start 0x7f0600C5, _translucent 0x7f0600C8,
     * matching the letter order d, e, s, t.
     */
    public static final int emui_activated = 0x7f0600C0;
    public static final int emui_activated_dark = 0x7f0600C1;
    public static final int emui_activated_end = 0x7f0600C2;
    public static final int emui_activated_end_dark = 0x7f0600C3;
    public static final int emui_activated_end_translucent = 0x7f0600C4;
    public static final int emui_activated_start = 0x7f0600C5;
    public static final int emui_activated_start_dark = 0x7f0600C6;
    public static final int emui_activated_start_translucent = 0x7f0600C7;
    public static final int emui_activated_translucent = 0x7f0600C8;
    /**
     * The app bar names begin with _bg, then _bg_blur and its variants, then _bg_dark; this is
     * because 'b' in blur sorts before 'd' in dark, giving 0x7f0600C9, 0x7f0600CA, then
     * 0x7f0600CD.
     */
    public static final int emui_appbar_bg = 0x7f0600C9;
    public static final int emui_appbar_bg_blur = 0x7f0600CA;
    public static final int emui_appbar_bg_blur_dark = 0x7f0600CB;
    public static final int emui_appbar_bg_blur_translucent = 0x7f0600CC;
    public static final int emui_appbar_bg_dark = 0x7f0600CD;
    public static final int emui_appbar_bg_translucent = 0x7f0600CE;
    /**
     * In ASCII order _icon_pressed follows _icon_dark, so the pressed entries 0x7f0600D1 to
     * 0x7f0600D3 fall between the dark entry 0x7f0600D0 and the translucent entry 0x7f0600D4.
     */
    public static final int emui_appbar_icon = 0x7f0600CF;
    public static final int emui_appbar_icon_dark = 0x7f0600D0;
    public static final int emui_appbar_icon_pressed = 0x7f0600D1;
    public static final int emui_appbar_icon_pressed_dark = 0x7f0600D2;
    public static final int emui_appbar_icon_pressed_translucent = 0x7f0600D3;
    public static final int emui_appbar_icon_translucent = 0x7f0600D4;
    public static final int emui_appbar_subbg = 0x7f0600D5;
    public static final int emui_appbar_subbg_dark = 0x7f0600D6;
    public static final int emui_appbar_subbg_translucent = 0x7f0600D7;
    public static final int emui_appbar_subtitle = 0x7f0600D8;
    public static final int emui_appbar_subtitle_dark = 0x7f0600D9;
    public static final int emui_appbar_subtitle_translucent = 0x7f0600DA;
    /**
     * The title entries interleave by letter: _title 0x7f0600DB, _title_dark 0x7f0600DC,
     * _title_off 0x7f0600DD with its two variants, and only then _title_translucent 0x7f0600E0,
     * since 'o' sorts before 't'.
     */
    public static final int emui_appbar_title = 0x7f0600DB;
    public static final int emui_appbar_title_dark = 0x7f0600DC;
    public static final int emui_appbar_title_off = 0x7f0600DD;
    public static final int emui_appbar_title_off_dark = 0x7f0600DE;
    public static final int emui_appbar_title_off_translucent = 0x7f0600DF;
    public static final int emui_appbar_title_translucent = 0x7f0600E0;
    /**
     * Here the value skips from 0x7f0600E0 to 0x7f0600E2, again showing that adjacent constants in
     * this list are not always one apart.
     */
    public static final int emui_badge_red = 0x7f0600E2;
    public static final int emui_badge_red_dark = 0x7f0600E3;
    public static final int emui_badge_red_translucent = 0x7f0600E4;
    /**
     * emui_black stands alone with no _dark or _translucent partner in this class, so any code
     * that picks a color by appending a suffix to a base name cannot rely on every base having
     * both partners.
     */
    public static final int emui_black = 0x7f0600E5;
    /**
     * The bottom bar background family runs 0x7f0600E6 to 0x7f0600EB, with the three _blur names
     * placed before _bg_dark for the same ASCII reason as in the app bar family.
     */
    public static final int emui_bottombar_bg = 0x7f0600E6;
    public static final int emui_bottombar_bg_blur = 0x7f0600E7;
    public static final int emui_bottombar_bg_blur_dark = 0x7f0600E8;
    public static final int emui_bottombar_bg_blur_translucent = 0x7f0600E9;
    public static final int emui_bottombar_bg_dark = 0x7f0600EA;
    public static final int emui_bottombar_bg_translucent = 0x7f0600EB;
    /**
     * Names ending in _auxcolor_01 and _auxcolor_02 sort before _dark because 'a' precedes 'd':
     * icon_off 0x7f0600EC, icon_off_auxcolor_01 0x7f0600ED, icon_off_dark only at 0x7f0600F3,
     * after both auxcolor groups.
     */
    public static final int emui_bottombar_icon_off = 0x7f0600EC;
    public static final int emui_bottombar_icon_off_auxcolor_01 = 0x7f0600ED;
    public static final int emui_bottombar_icon_off_auxcolor_01_dark = 0x7f0600EE;
    public static final int emui_bottombar_icon_off_auxcolor_01_translucent = 0x7f0600EF;
    public static final int emui_bottombar_icon_off_auxcolor_02 = 0x7f0600F0;
    public static final int emui_bottombar_icon_off_auxcolor_02_dark = 0x7f0600F1;
    public static final int emui_bottombar_icon_off_auxcolor_02_translucent = 0x7f0600F2;
    public static final int emui_bottombar_icon_off_dark = 0x7f0600F3;
    public static final int emui_bottombar_icon_off_translucent = 0x7f0600F4;
    /**
     * The _icon_on family repeats the layout of _icon_off nine values later: icon_on 0x7f0600F5
     * against icon_off 0x7f0600EC, each with the same six auxcolor entries and then _dark and
     * _translucent.
     */
    public static final int emui_bottombar_icon_on = 0x7f0600F5;
    public static final int emui_bottombar_icon_on_auxcolor_01 = 0x7f0600F6;
    public static final int emui_bottombar_icon_on_auxcolor_01_dark = 0x7f0600F7;
    public static final int emui_bottombar_icon_on_auxcolor_01_translucent = 0x7f0600F8;
    public static final int emui_bottombar_icon_on_auxcolor_02 = 0x7f0600F9;
    public static final int emui_bottombar_icon_on_auxcolor_02_dark = 0x7f0600FA;
    public static final int emui_bottombar_icon_on_auxcolor_02_translucent = 0x7f0600FB;
    public static final int emui_bottombar_icon_on_dark = 0x7f0600FC;
    public static final int emui_bottombar_icon_on_translucent = 0x7f0600FD;
    public static final int emui_bottombar_subbg = 0x7f0600FE;
    /**
     * The low byte carries into the next one here: emui_bottombar_subbg_blur is 0x7f0600FF and the
     * next entry is 0x7f060100, so the values keep rising past a byte boundary.
     */
    public static final int emui_bottombar_subbg_blur = 0x7f0600FF;
    public static final int emui_bottombar_subbg_blur_dark = 0x7f060100;
    public static final int emui_bottombar_subbg_blur_translucent = 0x7f060101;
    public static final int emui_bottombar_subbg_dark = 0x7f060102;
    public static final int emui_bottombar_subbg_translucent = 0x7f060103;
    /**
     * The text_off entries 0x7f060104 to 0x7f060106 come before text_on 0x7f060107 to 0x7f060109
     * because "off" sorts before "on" ('f' precedes 'n').
     */
    public static final int emui_bottombar_text_off = 0x7f060104;
    public static final int emui_bottombar_text_off_dark = 0x7f060105;
    public static final int emui_bottombar_text_off_translucent = 0x7f060106;
    public static final int emui_bottombar_text_on = 0x7f060107;
    public static final int emui_bottombar_text_on_dark = 0x7f060108;
    public static final int emui_bottombar_text_on_translucent = 0x7f060109;
    public static final int emui_bottomsheet_bg = 0x7f06010A;
    public static final int emui_bottomsheet_bg_dark = 0x7f06010B;
    public static final int emui_bottomsheet_bg_translucent = 0x7f06010C;
    /**
     * The button entries place _default_disabled and its variants between _default_dark and
     * _default_translucent: 0x7f06010E, then 0x7f06010F to 0x7f060111, then 0x7f060112.
     */
    public static final int emui_button_default = 0x7f06010D;
    public static final int emui_button_default_dark = 0x7f06010E;
    public static final int emui_button_default_disabled = 0x7f06010F;
    public static final int emui_button_default_disabled_dark = 0x7f060110;
    public static final int emui_button_default_disabled_translucent = 0x7f060111;
    public static final int emui_button_default_translucent = 0x7f060112;
    /**
     * The card entries 0x7f060113 to 0x7f060118 list _card_bg before _card_panel_bg, as 'b' sorts
     * before 'p'; each base has one _dark and one _translucent partner.
     */
    public static final int emui_card_bg = 0x7f060113;
    public static final int emui_card_bg_dark = 0x7f060114;
    public static final int emui_card_bg_translucent = 0x7f060115;
    public static final int emui_card_panel_bg = 0x7f060116;
    public static final int emui_card_panel_bg_dark = 0x7f060117;
    public static final int emui_card_panel_bg_translucent = 0x7f060118;
    public static final int emui_center_color = 0x7f060119;
    public static final int emui_center_color_dark = 0x7f06011A;
    public static final int emui_center_color_translucent = 0x7f06011B;
    /**
     * The click-effect entries spell "clickeffic" as written; that spelling is part of the
     * constant name, so callers must use it exactly as it appears here.
     */
    public static final int emui_clickeffic_default_color = 0x7f06011C;
    public static final int emui_clickeffic_default_color_dark = 0x7f06011D;
    public static final int emui_clickeffic_default_color_translucent = 0x7f06011E;
    /**
     * The numbered colors are sorted as text, not as numbers: emui_color_1 0x7f06011F,
     * emui_color_10 0x7f060120, emui_color_11 0x7f060123, and only then emui_color_1_dark
     * 0x7f060126, because digits sort before '_'.
     */
    public static final int emui_color_1 = 0x7f06011F;
    public static final int emui_color_10 = 0x7f060120;
    public static final int emui_color_10_dark = 0x7f060121;
    public static final int emui_color_10_translucent = 0x7f060122;
    public static final int emui_color_11 = 0x7f060123;
    public static final int emui_color_11_dark = 0x7f060124;
    public static final int emui_color_11_translucent = 0x7f060125;
    public static final int emui_color_1_dark = 0x7f060126;
    public static final int emui_color_1_translucent = 0x7f060127;
    /**
     * From emui_color_2 onward each number is followed directly by its own variants, three values
     * per color: _2 0x7f060128, _3 0x7f06012B, up to _9 0x7f06013D, each three values past the one
     * before.
     */
    public static final int emui_color_2 = 0x7f060128;
    public static final int emui_color_2_dark = 0x7f060129;
    public static final int emui_color_2_translucent = 0x7f06012A;
    public static final int emui_color_3 = 0x7f06012B;
    public static final int emui_color_3_dark = 0x7f06012C;
    public static final int emui_color_3_translucent = 0x7f06012D;
    public static final int emui_color_4 = 0x7f06012E;
    public static final int emui_color_4_dark = 0x7f06012F;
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
    public static final int emui_color_8 = 0x7f06013A;
    public static final int emui_color_8_dark = 0x7f06013B;
    public static final int emui_color_8_translucent = 0x7f06013C;
    public static final int emui_color_9 = 0x7f06013D;
    public static final int emui_color_9_dark = 0x7f06013E;
    public static final int emui_color_9_translucent = 0x7f06013F;
    public static final int emui_color_badge = 0x7f060140;
    public static final int emui_color_badge_dark = 0x7f060141;
    public static final int emui_color_badge_translucent = 0x7f060142;
    /**
     * The emui_color_bg entries interleave with the floating names: _bg 0x7f060143, _bg_dark
     * 0x7f060144, the _bg_floating family 0x7f060145 to 0x7f060147, then _bg_translucent
     * 0x7f060148.
     */
    public static final int emui_color_bg = 0x7f060143;
    public static final int emui_color_bg_dark = 0x7f060144;
    public static final int emui_color_bg_floating = 0x7f060145;
    public static final int emui_color_bg_floating_dark = 0x7f060146;
    public static final int emui_color_bg_floating_translucent = 0x7f060147;
    public static final int emui_color_bg_translucent = 0x7f060148;
    public static final int emui_color_connected = 0x7f060149;
    public static final int emui_color_connected_dark = 0x7f06014A;
    public static final int emui_color_connected_translucent = 0x7f06014B;
    public static final int emui_color_divider_horizontal = 0x7f06014C;
    public static final int emui_color_divider_horizontal_dark = 0x7f06014D;
    public static final int emui_color_divider_horizontal_translucent = 0x7f06014E;
    /**
     * The foreground entries follow the same text sort as the numbered colors: emui_color_fg
     * 0x7f06014F, fg_1 0x7f060150, fg_10 0x7f060151, fg_11 0x7f060154, then fg_1_dark 0x7f060157.
     */
    public static final int emui_color_fg = 0x7f06014F;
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
    public static final int emui_color_fg_2_dark = 0x7f06015A;
    public static final int emui_color_fg_2_translucent = 0x7f06015B;
    public static final int emui_color_fg_3 = 0x7f06015C;
    public static final int emui_color_fg_3_dark = 0x7f06015D;
    public static final int emui_color_fg_3_translucent = 0x7f06015E;
    public static final int emui_color_fg_4 = 0x7f06015F;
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
    public static final int emui_color_fg_7_translucent = 0x7f06016A;
    public static final int emui_color_fg_8 = 0x7f06016B;
    public static final int emui_color_fg_8_dark = 0x7f06016C;
    public static final int emui_color_fg_8_translucent = 0x7f06016D;
    public static final int emui_color_fg_9 = 0x7f06016E;
    public static final int emui_color_fg_9_dark = 0x7f06016F;
    public static final int emui_color_fg_9_translucent = 0x7f060170;
    /**
     * emui_color_fg_dark lands at 0x7f060171, after all the numbered fg entries up to
     * fg_9_translucent 0x7f060170, because the letter 'd' sorts after every digit.
     */
    public static final int emui_color_fg_dark = 0x7f060171;
    /**
     * The inverse foreground entries place _inverse_disable and its variants between _inverse_dark
     * 0x7f060173 and _inverse_translucent 0x7f060177, since "disable" sorts before "translucent".
     */
    public static final int emui_color_fg_inverse = 0x7f060172;
    public static final int emui_color_fg_inverse_dark = 0x7f060173;
    public static final int emui_color_fg_inverse_disable = 0x7f060174;
    public static final int emui_color_fg_inverse_disable_dark = 0x7f060175;
    public static final int emui_color_fg_inverse_disable_translucent = 0x7f060176;
    public static final int emui_color_fg_inverse_translucent = 0x7f060177;
    public static final int emui_color_fg_translucent = 0x7f060178;
    public static final int emui_color_fourth = 0x7f060179;
    public static final int emui_color_fourth_dark = 0x7f06017A;
    public static final int emui_color_fourth_translucent = 0x7f06017B;
    /**
     * The gray scale holds ten values with no _dark or _translucent partners, and it sorts as
     * text: gray_1 0x7f06017C, gray_10 0x7f06017D, gray_2 0x7f06017E, through gray_9 0x7f060185.
     */
    public static final int emui_color_gray_1 = 0x7f06017C;
    public static final int emui_color_gray_10 = 0x7f06017D;
    public static final int emui_color_gray_2 = 0x7f06017E;
    public static final int emui_color_gray_3 = 0x7f06017F;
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
    public static final int emui_color_list_divider_dark = 0x7f06018A;
    public static final int emui_color_list_divider_translucent = 0x7f06018B;
    /**
     * Primary, secondary and tertiary do not share a base name, so they are spread through the
     * list by spelling: primary 0x7f06018C, secondary 0x7f060192, tertiary 0x7f0601A1, with
     * unrelated families between them.
     */
    public static final int emui_color_primary = 0x7f06018C;
    public static final int emui_color_primary_dark = 0x7f06018D;
    public static final int emui_color_primary_translucent = 0x7f06018E;
    public static final int emui_color_progress = 0x7f06018F;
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
    public static final int emui_color_spinner_icon_translucent = 0x7f06019A;
    public static final int emui_color_subbg = 0x7f06019B;
    public static final int emui_color_subbg_dark = 0x7f06019C;
    public static final int emui_color_subbg_translucent = 0x7f06019D;
    public static final int emui_color_subheader_divider = 0x7f06019E;
    public static final int emui_color_subheader_divider_dark = 0x7f06019F;
    public static final int emui_color_subheader_divider_translucent = 0x7f0601A0;
    public static final int emui_color_tertiary = 0x7f0601A1;
    public static final int emui_color_tertiary_dark = 0x7f0601A2;
    public static final int emui_color_tertiary_translucent = 0x7f0601A3;
    public static final int emui_color_text_highlight = 0x7f0601A4;
    public static final int emui_color_text_highlight_dark = 0x7f0601A5;
    public static final int emui_color_text_highlight_translucent = 0x7f0601A6;
    /**
     * The text_primary, text_secondary and text_tertiary entries run in three blocks of three from
     * 0x7f0601A7 to 0x7f0601AF, ordered by spelling, which here also matches primary, secondary,
     * tertiary.
     */
    public static final int emui_color_text_primary = 0x7f0601A7;
    public static final int emui_color_text_primary_dark = 0x7f0601A8;
    public static final int emui_color_text_primary_translucent = 0x7f0601A9;
    public static final int emui_color_text_secondary = 0x7f0601AA;
    public static final int emui_color_text_secondary_dark = 0x7f0601AB;
    public static final int emui_color_text_secondary_translucent = 0x7f0601AC;
    public static final int emui_color_text_tertiary = 0x7f0601AD;
    public static final int emui_color_text_tertiary_dark = 0x7f0601AE;
    public static final int emui_color_text_tertiary_translucent = 0x7f0601AF;
    public static final int emui_color_tips_bg = 0x7f0601B0;
    public static final int emui_color_tips_bg_dark = 0x7f0601B1;
    public static final int emui_color_tips_bg_translucent = 0x7f0601B2;
    public static final int emui_color_tooltips_bg = 0x7f0601B3;
    public static final int emui_color_tooltips_bg_dark = 0x7f0601B4;
    public static final int emui_color_tooltips_bg_translucent = 0x7f0601B5;
    public static final int emui_color_warning = 0x7f0601B6;
    public static final int emui_color_warning_dark = 0x7f0601B7;
    public static final int emui_color_warning_translucent = 0x7f0601B8;
    /**
     * The control entries nest the _focused_outline family between _focused_dark 0x7f0601BA and
     * _focused_translucent 0x7f0601BE, giving five values for focused and its outline together.
     */
    public static final int emui_control_focused = 0x7f0601B9;
    public static final int emui_control_focused_dark = 0x7f0601BA;
    public static final int emui_control_focused_outline = 0x7f0601BB;
    public static final int emui_control_focused_outline_dark = 0x7f0601BC;
    public static final int emui_control_focused_outline_translucent = 0x7f0601BD;
    public static final int emui_control_focused_translucent = 0x7f0601BE;
    public static final int emui_control_highlight = 0x7f0601BF;
    public static final int emui_control_highlight_dark = 0x7f0601C0;
    public static final int emui_control_highlight_translucent = 0x7f0601C1;
    public static final int emui_control_hover = 0x7f0601C2;
    public static final int emui_control_hover_dark = 0x7f0601C3;
    public static final int emui_control_hover_translucent = 0x7f0601C4;
    /**
     * The _normal_disabled entries sit between _normal_dark 0x7f0601C6 and _normal_translucent
     * 0x7f0601CA, the same pattern as the disabled button entries earlier.
     */
    public static final int emui_control_normal = 0x7f0601C5;
    public static final int emui_control_normal_dark = 0x7f0601C6;
    public static final int emui_control_normal_disabled = 0x7f0601C7;
    public static final int emui_control_normal_disabled_dark = 0x7f0601C8;
    public static final int emui_control_normal_disabled_translucent = 0x7f0601C9;
    public static final int emui_control_normal_translucent = 0x7f0601CA;
    public static final int emui_dialog_bg = 0x7f0601CB;
    public static final int emui_dialog_bg_dark = 0x7f0601CC;
    public static final int emui_dialog_bg_translucent = 0x7f0601CD;
    /**
     * emui_end_color and its variants occupy 0x7f0601CE to 0x7f0601D0; emui_start_color sits much
     * further down at 0x7f060260, because the two names are far apart in sort order.
     */
    public static final int emui_end_color = 0x7f0601CE;
    public static final int emui_end_color_dark = 0x7f0601CF;
    public static final int emui_end_color_translucent = 0x7f0601D0;
    /**
     * The value skips from 0x7f0601D0 to 0x7f0601D2 here; code must use each constant as written
     * and never assume the next color is one more than the previous one.
     */
    public static final int emui_fab_bg_normal = 0x7f0601D2;
    public static final int emui_fab_bg_normal_dark = 0x7f0601D3;
    public static final int emui_fab_bg_normal_translucent = 0x7f0601D4;
    public static final int emui_fab_bg_pressed = 0x7f0601D5;
    public static final int emui_fab_bg_pressed_dark = 0x7f0601D6;
    public static final int emui_fab_bg_pressed_translucent = 0x7f0601D7;
    /**
     * The fab icon entries interleave _icon_end and _icon_start between _icon_dark 0x7f0601D9 and
     * _icon_translucent 0x7f0601E0, in the letter order d, e, s, t.
     */
    public static final int emui_fab_icon = 0x7f0601D8;
    public static final int emui_fab_icon_dark = 0x7f0601D9;
    public static final int emui_fab_icon_end = 0x7f0601DA;
    public static final int emui_fab_icon_end_dark = 0x7f0601DB;
    public static final int emui_fab_icon_end_translucent = 0x7f0601DC;
    public static final int emui_fab_icon_start = 0x7f0601DD;
    public static final int emui_fab_icon_start_dark = 0x7f0601DE;
    public static final int emui_fab_icon_start_translucent = 0x7f0601DF;
    public static final int emui_fab_icon_translucent = 0x7f0601E0;
    /**
     * Another skip, from 0x7f0601E0 to 0x7f0601E2; the shadow entries list _end before _start, as
     * in the icon family above.
     */
    public static final int emui_fab_shadow_end = 0x7f0601E2;
    public static final int emui_fab_shadow_end_dark = 0x7f0601E3;
    public static final int emui_fab_shadow_end_translucent = 0x7f0601E4;
    public static final int emui_fab_shadow_start = 0x7f0601E5;
    public static final int emui_fab_shadow_start_dark = 0x7f0601E6;
    public static final int emui_fab_shadow_start_translucent = 0x7f0601E7;
    /**
     * The three focused colors each take three values in a row, so focused_color_2 at 0x7f0601EB
     * is exactly three past focused_color_1 at 0x7f0601E8.
     */
    public static final int emui_focused_color_1 = 0x7f0601E8;
    public static final int emui_focused_color_1_dark = 0x7f0601E9;
    public static final int emui_focused_color_1_translucent = 0x7f0601EA;
    public static final int emui_focused_color_2 = 0x7f0601EB;
    public static final int emui_focused_color_2_dark = 0x7f0601EC;
    public static final int emui_focused_color_2_translucent = 0x7f0601ED;
    public static final int emui_focused_color_3 = 0x7f0601EE;
    public static final int emui_focused_color_3_dark = 0x7f0601EF;
    public static final int emui_focused_color_3_translucent = 0x7f0601F0;
    public static final int emui_functional_blue = 0x7f0601F1;
    public static final int emui_functional_blue_dark = 0x7f0601F2;
    public static final int emui_functional_blue_inverse = 0x7f0601F3;
    public static final int emui_functional_blue_inverse_dark = 0x7f0601F4;
    public static final int emui_functional_blue_inverse_translucent = 0x7f0601F5;
    public static final int emui_functional_blue_translucent = 0x7f0601F6;
    /**
     * emui_functional_green is a single entry at 0x7f0601F7 with no variants, between the blue
     * family ending at 0x7f0601F6 and the red family starting at 0x7f0601F8.
     */
    public static final int emui_functional_green = 0x7f0601F7;
    public static final int emui_functional_red = 0x7f0601F8;
    public static final int emui_functional_red_dark = 0x7f0601F9;
    public static final int emui_functional_red_translucent = 0x7f0601FA;
    /**
     * The value jumps from 0x7f0601FA to 0x7f0601FE here, one more sign that the gaps in this list
     * follow no fixed step.
     */
    public static final int emui_inputbox_bg = 0x7f0601FE;
    public static final int emui_inputbox_bg_dark = 0x7f0601FF;
    public static final int emui_inputbox_bg_translucent = 0x7f060200;
    public static final int emui_inputbox_subbg = 0x7f060201;
    public static final int emui_inputbox_subbg_dark = 0x7f060202;
    public static final int emui_inputbox_subbg_translucent = 0x7f060203;
    public static final int emui_list_separator_text = 0x7f060204;
    public static final int emui_list_separator_text_dark = 0x7f060205;
    public static final int emui_list_separator_text_translucent = 0x7f060206;
    /**
     * The four mask weights are sorted by spelling, not by any strength: light 0x7f060207, regular
     * 0x7f06020A, thick 0x7f06020D, thin 0x7f060210.
     */
    public static final int emui_mask_light = 0x7f060207;
    public static final int emui_mask_light_dark = 0x7f060208;
    public static final int emui_mask_light_translucent = 0x7f060209;
    public static final int emui_mask_regular = 0x7f06020A;
    public static final int emui_mask_regular_dark = 0x7f06020B;
    public static final int emui_mask_regular_translucent = 0x7f06020C;
    public static final int emui_mask_thick = 0x7f06020D;
    public static final int emui_mask_thick_dark = 0x7f06020E;
    public static final int emui_mask_thick_translucent = 0x7f06020F;
    public static final int emui_mask_thin = 0x7f060210;
    public static final int emui_mask_thin_dark = 0x7f060211;
    public static final int emui_mask_thin_translucent = 0x7f060212;
    /**
     * The navigation bar background family repeats the six-value layout used for the app bar and
     * bottom bar backgrounds: base, three _blur names, _dark, _translucent.
     */
    public static final int emui_navigationbar_bg = 0x7f060213;
    public static final int emui_navigationbar_bg_blur = 0x7f060214;
    public static final int emui_navigationbar_bg_blur_dark = 0x7f060215;
    public static final int emui_navigationbar_bg_blur_translucent = 0x7f060216;
    public static final int emui_navigationbar_bg_dark = 0x7f060217;
    public static final int emui_navigationbar_bg_translucent = 0x7f060218;
    /**
     * The primary family puts _inverse before _translucent, and emui_primary_translucent then
     * jumps from 0x7f06021D to 0x7f060223, so its value cannot be found by counting from
     * emui_primary.
     */
    public static final int emui_primary = 0x7f060219;
    public static final int emui_primary_dark = 0x7f06021A;
    public static final int emui_primary_inverse = 0x7f06021B;
    public static final int emui_primary_inverse_dark = 0x7f06021C;
    public static final int emui_primary_inverse_translucent = 0x7f06021D;
    public static final int emui_primary_translucent = 0x7f060223;
    /**
     * The selector entries mirror names found earlier, such as emui_selector_color_primary against
     * emui_color_primary, but they have their own values: 0x7f06022A against 0x7f06018C, so
     * neither can stand in for the other.
     */
    public static final int emui_selector_button_default = 0x7f060224;
    public static final int emui_selector_button_default_dark = 0x7f060225;
    public static final int emui_selector_button_default_translucent = 0x7f060226;
    public static final int emui_selector_color_fourth = 0x7f060227;
    public static final int emui_selector_color_fourth_dark = 0x7f060228;
    public static final int emui_selector_color_fourth_translucent = 0x7f060229;
    public static final int emui_selector_color_primary = 0x7f06022A;
    public static final int emui_selector_color_primary_dark = 0x7f06022B;
    public static final int emui_selector_color_primary_translucent = 0x7f06022C;
    public static final int emui_selector_color_secondary = 0x7f06022D;
    public static final int emui_selector_color_secondary_dark = 0x7f06022E;
    public static final int emui_selector_color_secondary_translucent = 0x7f06022F;
    public static final int emui_selector_color_tertiary = 0x7f060230;
    public static final int emui_selector_color_tertiary_dark = 0x7f060231;
    public static final int emui_selector_color_tertiary_translucent = 0x7f060232;
    public static final int emui_selector_control_normal = 0x7f060233;
    public static final int emui_selector_control_normal_dark = 0x7f060234;
    public static final int emui_selector_control_normal_translucent = 0x7f060235;
    public static final int emui_selector_text_color_highlight = 0x7f060236;
    public static final int emui_selector_text_color_highlight_dark = 0x7f060237;
    public static final int emui_selector_text_color_highlight_translucent = 0x7f060238;
    /**
     * The text_primary selectors follow the order _dark, _disable_only, _inverse_disable_only,
     * _nodisable, _translucent, because 'a' < 'i' in dark and disable, then 'i' < 'n' < 't':
     * 0x7f06023A, 0x7f06023B, 0x7f06023E, 0x7f060241, 0x7f060244.
     */
    public static final int emui_selector_text_primary = 0x7f060239;
    public static final int emui_selector_text_primary_dark = 0x7f06023A;
    public static final int emui_selector_text_primary_disable_only = 0x7f06023B;
    public static final int emui_selector_text_primary_disable_only_dark = 0x7f06023C;
    public static final int emui_selector_text_primary_disable_only_translucent = 0x7f06023D;
    public static final int emui_selector_text_primary_inverse_disable_only = 0x7f06023E;
    public static final int emui_selector_text_primary_inverse_disable_only_dark = 0x7f06023F;
    public static final int emui_selector_text_primary_inverse_disable_only_translucent = 0x7f060240;
    public static final int emui_selector_text_primary_nodisable = 0x7f060241;
    public static final int emui_selector_text_primary_nodisable_dark = 0x7f060242;
    public static final int emui_selector_text_primary_nodisable_translucent = 0x7f060243;
    public static final int emui_selector_text_primary_translucent = 0x7f060244;
    public static final int emui_selector_text_secondary = 0x7f060245;
    public static final int emui_selector_text_secondary_dark = 0x7f060246;
    /**
     * The _nodisable variants of text_secondary sit between _secondary_dark 0x7f060246 and
     * _secondary_translucent 0x7f06024A, as with the primary selector group.
     */
    public static final int emui_selector_text_secondary_nodisable = 0x7f060247;
    public static final int emui_selector_text_secondary_nodisable_dark = 0x7f060248;
    public static final int emui_selector_text_secondary_nodisable_translucent = 0x7f060249;
    public static final int emui_selector_text_secondary_translucent = 0x7f06024A;
    public static final int emui_selector_text_tertiary = 0x7f06024B;
    public static final int emui_selector_text_tertiary_dark = 0x7f06024C;
    public static final int emui_selector_text_tertiary_translucent = 0x7f06024D;
    /**
     * The special colors are sorted as text: special_color_1 0x7f06024E, then special_color_11 and
     * its variants 0x7f06024F to 0x7f060251, then special_color_1_dark 0x7f060252, since '1' sorts
     * before '_'.
     */
    public static final int emui_special_color_1 = 0x7f06024E;
    public static final int emui_special_color_11 = 0x7f06024F;
    public static final int emui_special_color_11_dark = 0x7f060250;
    public static final int emui_special_color_11_translucent = 0x7f060251;
    public static final int emui_special_color_1_dark = 0x7f060252;
    public static final int emui_special_color_1_translucent = 0x7f060253;
    /**
     * The special colors shown are numbered 1, 2, 4, 7, 9 and 11, so code that loops over these
     * numbers cannot build a name for each integer in a range.
     */
    public static final int emui_special_color_2 = 0x7f060254;
    public static final int emui_special_color_2_dark = 0x7f060255;
    public static final int emui_special_color_2_translucent = 0x7f060256;
    public static final int emui_special_color_4 = 0x7f060257;
    public static final int emui_special_color_4_dark = 0x7f060258;
    public static final int emui_special_color_4_translucent = 0x7f060259;
    public static final int emui_special_color_7 = 0x7f06025A;
    public static final int emui_special_color_7_dark = 0x7f06025B;
    public static final int emui_special_color_7_translucent = 0x7f06025C;
    public static final int emui_special_color_9 = 0x7f06025D;
    public static final int emui_special_color_9_dark = 0x7f06025E;
    public static final int emui_special_color_9_translucent = 0x7f06025F;
    public static final int emui_start_color = 0x7f060260;
    public static final int emui_start_color_dark = 0x7f060261;
    public static final int emui_start_color_translucent = 0x7f060262;
    /**
     * emui_stroke_color at 0x7f060263 has no _dark or _translucent partner, unlike the start_color
     * family just above it.
     */
    public static final int emui_stroke_color = 0x7f060263;
    /**
     * The subtab entries cover the background with its blur forms, a line, and text in off and on
     * states, from 0x7f060264 to 0x7f060272; "off" again sorts before "on".
     */
    public static final int emui_subtab_bg = 0x7f060264;
    public static final int emui_subtab_bg_blur = 0x7f060265;
    public static final int emui_subtab_bg_blur_dark = 0x7f060266;
    public static final int emui_subtab_bg_blur_translucent = 0x7f060267;
    public static final int emui_subtab_bg_dark = 0x7f060268;
    public static final int emui_subtab_bg_translucent = 0x7f060269;
    public static final int emui_subtab_line_on = 0x7f06026A;
    public static final int emui_subtab_line_on_dark = 0x7f06026B;
    public static final int emui_subtab_line_on_translucent = 0x7f06026C;
    public static final int emui_subtab_text_off = 0x7f06026D;
    public static final int emui_subtab_text_off_dark = 0x7f06026E;
    public static final int emui_subtab_text_off_translucent = 0x7f06026F;
    public static final int emui_subtab_text_on = 0x7f060270;
    public static final int emui_subtab_text_on_dark = 0x7f060271;
    public static final int emui_subtab_text_on_translucent = 0x7f060272;
    /**
     * The switch entries list _bg_off before _outline_off, from 0x7f060273 to 0x7f060278, each
     * with one _dark and one _translucent partner.
     */
    public static final int emui_switch_bg_off = 0x7f060273;
    public static final int emui_switch_bg_off_dark = 0x7f060274;
    public static final int emui_switch_bg_off_translucent = 0x7f060275;
    public static final int emui_switch_outline_off = 0x7f060276;
    public static final int emui_switch_outline_off_dark = 0x7f060277;
    public static final int emui_switch_outline_off_translucent = 0x7f060278;
    /**
     * emui_text_alert_dialog_list_item_dark at 0x7f060279 appears only in its _dark form, with no
     * base name of its own in this class.
     */
    public static final int emui_text_alert_dialog_list_item_dark = 0x7f060279;
    public static final int emui_text_disabled = 0x7f06027A;
    public static final int emui_text_disabled_dark = 0x7f06027B;
    public static final int emui_text_disabled_translucent = 0x7f06027C;
    public static final int emui_text_highlight_inverse = 0x7f06027D;
    public static final int emui_text_highlight_inverse_dark = 0x7f06027E;
    public static final int emui_text_highlight_inverse_translucent = 0x7f06027F;
    /**
     * The hint entries interleave inverse forms between _hint_dark 0x7f060281 and
     * _hint_translucent 0x7f060285, so _hint_inverse is at 0x7f060282.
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
    /**
     * The _inverse entries for text_primary sit between _primary_dark 0x7f06028A and
     * _primary_translucent 0x7f06028E, the same interleaving seen in the hint family.
     */
    public static final int emui_text_primary = 0x7f060289;
    public static final int emui_text_primary_dark = 0x7f06028A;
    public static final int emui_text_primary_inverse = 0x7f06028B;
    public static final int emui_text_primary_inverse_dark = 0x7f06028C;
    public static final int emui_text_primary_inverse_translucent = 0x7f06028D;
    public static final int emui_text_primary_translucent = 0x7f06028E;
    public static final int emui_text_secondary_inverse = 0x7f06028F;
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
    public static final int emui_toggle_bg_translucent = 0x7f06029A;
    /**
     * The toolbar entries run from 0x7f06029B to 0x7f0602B5; "actived" sorts before "dark", so
     * _icon_actived 0x7f0602A2 comes before _icon_dark 0x7f0602A5.
     */
    public static final int emui_toolbar_bg = 0x7f06029B;
    public static final int emui_toolbar_bg_blur = 0x7f06029C;
    public static final int emui_toolbar_bg_blur_dark = 0x7f06029D;
    public static final int emui_toolbar_bg_blur_translucent = 0x7f06029E;
    public static final int emui_toolbar_bg_dark = 0x7f06029F;
    public static final int emui_toolbar_bg_translucent = 0x7f0602A0;
    public static final int emui_toolbar_icon = 0x7f0602A1;
    public static final int emui_toolbar_icon_actived = 0x7f0602A2;
    public static final int emui_toolbar_icon_actived_dark = 0x7f0602A3;
    public static final int emui_toolbar_icon_actived_translucent = 0x7f0602A4;
    public static final int emui_toolbar_icon_dark = 0x7f0602A5;
    public static final int emui_toolbar_icon_pressed = 0x7f0602A6;
    public static final int emui_toolbar_icon_pressed_dark = 0x7f0602A7;
    public static final int emui_toolbar_icon_pressed_translucent = 0x7f0602A8;
    public static final int emui_toolbar_icon_translucent = 0x7f0602A9;
    public static final int emui_toolbar_subbg = 0x7f0602AA;
    public static final int emui_toolbar_subbg_dark = 0x7f0602AB;
    public static final int emui_toolbar_subbg_translucent = 0x7f0602AC;
    /**
     * The toolbar text family has the same layout as the toolbar icon family: base, _actived with
     * variants, _dark, _pressed with variants, _translucent.
     */
    public static final int emui_toolbar_text = 0x7f0602AD;
    public static final int emui_toolbar_text_actived = 0x7f0602AE;
    public static final int emui_toolbar_text_actived_dark = 0x7f0602AF;
    public static final int emui_toolbar_text_actived_translucent = 0x7f0602B0;
    public static final int emui_toolbar_text_dark = 0x7f0602B1;
    public static final int emui_toolbar_text_pressed = 0x7f0602B2;
    public static final int emui_toolbar_text_pressed_dark = 0x7f0602B3;
    public static final int emui_toolbar_text_pressed_translucent = 0x7f0602B4;
    public static final int emui_toolbar_text_translucent = 0x7f0602B5;
    /**
     * emui_white at 0x7f0602B7 is, like emui_black, a single entry with no variants, and its value
     * skips one past the last toolbar entry.
     */
    public static final int emui_white = 0x7f0602B7;
    /**
     * After the emui names the list moves to names with other prefixes; the values keep rising but
     * with wider gaps, 0x7f0602B7 to 0x7f0602D3 and then to 0x7f06032D.
     */
    public static final int hwadvancedcardview_background_color = 0x7f0602D3;
    public static final int hwclickeffic_default_color_emui = 0x7f06032D;
    public static final int hwclickeffic_default_color_emui_dark = 0x7f06032E;
    public static final int hwedittext_color_cursor = 0x7f060334;
    /**
     * The scroll bar entries sit together from 0x7f060367 to 0x7f06036D: a selector thumb family,
     * a plain thumb family, and a single track value that has no _dark or _translucent partner.
     */
    public static final int hwscrollbarview_selector_color_thumb = 0x7f060367;
    public static final int hwscrollbarview_selector_color_thumb_dark = 0x7f060368;
    public static final int hwscrollbarview_selector_color_thumb_translucent = 0x7f060369;
    public static final int hwscrollbarview_thumb = 0x7f06036A;
    public static final int hwscrollbarview_thumb_dark = 0x7f06036B;
    public static final int hwscrollbarview_thumb_translucent = 0x7f06036C;
    public static final int hwscrollbarview_track = 0x7f06036D;
    /**
     * The id_fa entries come in pairs, a base and a _dark form, with no _translucent forms, so
     * each pair takes two values, for example activated 0x7f06038A and activated_dark 0x7f06038B.
     */
    public static final int id_fa_color_activated = 0x7f06038A;
    public static final int id_fa_color_activated_dark = 0x7f06038B;
    public static final int id_fa_color_alert = 0x7f06038C;
    public static final int id_fa_color_alert_dark = 0x7f06038D;
    public static final int id_fa_color_background = 0x7f06038E;
    public static final int id_fa_color_background_blur = 0x7f06038F;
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
    public static final int id_fa_color_emphasize_outline = 0x7f06039A;
    public static final int id_fa_color_emphasize_outline_dark = 0x7f06039B;
    /**
     * The foreground entries interleave _contrary between the base and _dark: foreground
     * 0x7f06039C, foreground_contrary 0x7f06039D, contrary_dark 0x7f06039E, foreground_dark
     * 0x7f06039F.
     */
    public static final int id_fa_color_foreground = 0x7f06039C;
    public static final int id_fa_color_foreground_contrary = 0x7f06039D;
    public static final int id_fa_color_foreground_contrary_dark = 0x7f06039E;
    public static final int id_fa_color_foreground_dark = 0x7f06039F;
    public static final int id_fa_color_handup = 0x7f0603A0;
    public static final int id_fa_color_handup_dark = 0x7f0603A1;
    public static final int id_fa_color_icon = 0x7f0603A2;
    public static final int id_fa_color_icon_dark = 0x7f0603A3;
    public static final int id_fa_color_icon_fourth = 0x7f0603A4;
    public static final int id_fa_color_icon_fourth_dark = 0x7f0603A5;
    public static final int id_fa_color_icon_primary = 0x7f0603A6;
    public static final int id_fa_color_icon_primary_contrary = 0x7f0603A7;
    public static final int id_fa_color_icon_primary_contrary_dark = 0x7f0603A8;
    public static final int id_fa_color_icon_primary_dark = 0x7f0603A9;
    public static final int id_fa_color_icon_secondary = 0x7f0603AA;
    public static final int id_fa_color_icon_secondary_dark = 0x7f0603AB;
    public static final int id_fa_color_icon_tertiary = 0x7f0603AC;
    public static final int id_fa_color_icon_tertiary_dark = 0x7f0603AD;
    public static final int id_fa_color_list_card_bg = 0x7f0603AE;
    public static final int id_fa_color_list_card_bg_blur = 0x7f0603AF;
    public static final int id_fa_color_list_card_bg_blur_dark = 0x7f0603B0;
    public static final int id_fa_color_list_card_bg_dark = 0x7f0603B1;
    public static final int id_fa_color_list_separator = 0x7f0603B2;
    public static final int id_fa_color_list_separator_dark = 0x7f0603B3;
    /**
     * The palette numbers sort as text: palette1 0x7f0603B4, palette10 0x7f0603B5, palette12_dark
     * 0x7f0603BA, and only then palette1_dark 0x7f0603BB, since digits sort before '_'.
     */
    public static final int id_fa_color_palette1 = 0x7f0603B4;
    public static final int id_fa_color_palette10 = 0x7f0603B5;
    public static final int id_fa_color_palette10_dark = 0x7f0603B6;
    public static final int id_fa_color_palette11 = 0x7f0603B7;
    public static final int id_fa_color_palette11_dark = 0x7f0603B8;
    public static final int id_fa_color_palette12 = 0x7f0603B9;
    public static final int id_fa_color_palette12_dark = 0x7f0603BA;
    public static final int id_fa_color_palette1_dark = 0x7f0603BB;
    public static final int id_fa_color_palette2 = 0x7f0603BC;
    public static final int id_fa_color_palette2_dark = 0x7f0603BD;
    public static final int id_fa_color_palette3 = 0x7f0603BE;
    public static final int id_fa_color_palette3_dark = 0x7f0603BF;
    public static final int id_fa_color_palette4 = 0x7f0603C0;
    public static final int id_fa_color_palette4_dark = 0x7f0603C1;
    public static final int id_fa_color_palette5 = 0x7f0603C2;
    public static final int id_fa_color_palette5_dark = 0x7f0603C3;
    public static final int id_fa_color_palette6 = 0x7f0603C4;
    public static final int id_fa_color_palette6_dark = 0x7f0603C5;
    public static final int id_fa_color_palette7 = 0x7f0603C6;
    public static final int id_fa_color_palette7_dark = 0x7f0603C7;
    public static final int id_fa_color_palette8 = 0x7f0603C8;
    public static final int id_fa_color_palette8_dark = 0x7f0603C9;
    public static final int id_fa_color_palette9 = 0x7f0603CA;
    public static final int id_fa_color_palette9_dark = 0x7f0603CB;
    public static final int id_fa_color_sub_background = 0x7f0603CC;
    public static final int id_fa_color_sub_background_dark = 0x7f0603CD;
    /**
     * The id_fa text entries place _activated between the base text 0x7f0603CE and text_dark
     * 0x7f0603D1, and primary_contrary between text_primary and text_primary_dark.
     */
    public static final int id_fa_color_text = 0x7f0603CE;
    public static final int id_fa_color_text_activated = 0x7f0603CF;
    public static final int id_fa_color_text_activated_dark = 0x7f0603D0;
    public static final int id_fa_color_text_dark = 0x7f0603D1;
    public static final int id_fa_color_text_fourth = 0x7f0603D2;
    public static final int id_fa_color_text_fourth_dark = 0x7f0603D3;
    public static final int id_fa_color_text_primary = 0x7f0603D4;
    public static final int id_fa_color_text_primary_contrary = 0x7f0603D5;
    public static final int id_fa_color_text_primary_contrary_dark = 0x7f0603D6;
    public static final int id_fa_color_text_primary_dark = 0x7f0603D7;
    public static final int id_fa_color_text_secondary = 0x7f0603D8;
    public static final int id_fa_color_text_secondary_dark = 0x7f0603D9;
    public static final int id_fa_color_text_tertiary = 0x7f0603DA;
    public static final int id_fa_color_text_tertiary_dark = 0x7f0603DB;
    public static final int id_fa_color_warning = 0x7f0603DC;
    public static final int id_fa_color_warning_dark = 0x7f0603DD;
    /**
     * The value jumps from 0x7f0603DD to 0x7f0605CF here; the notification entries then take two
     * values in a row.
     */
    public static final int notification_action_color_filter = 0x7f0605CF;
    public static final int notification_icon_bg_color = 0x7f0605D0;
    /**
     * ripple_material_light 0x7f0605E2 and androidx_core_ripple_material_light 0x7f060020 end in
     * the same words but are separate constants with separate values, so one cannot be used in
     * place of the other.
     */
    public static final int ripple_material_light = 0x7f0605E2;
    /**
     * This last and largest value, 0x7f0605E4, is still below 0x80000000, so like every constant
     * here it is a positive int with no sign issue.
     */
    public static final int secondary_text_default_material_light = 0x7f0605E4;
}
