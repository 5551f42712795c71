/*
 * Holds int identifiers for dimension resources, one public static final constant per resource
 * name, so that code can pass a name to the platform's resource lookups instead of a bare number.
 * The class has no behaviour and no mutable state. The values rise strictly down the list and the
 * names sort in the same order, so no two constants share a value. The numbering has gaps, though,
 * so no identifier can be worked out from another by adding or subtracting.
 */
package com.huawei.uikit.hwtimepicker;

/**
 * Final, with only static members, so it acts purely as a namespace: nothing can subclass it to
 * add or shadow identifiers.
 */
public final class R$dimen {
    /**
     * Every field here is a compile-time constant, so the Java compiler copies its value into each
     * class that reads it. Changing a number here therefore leaves already-compiled readers
     * holding the old number until they are rebuilt. Being distinct constants, the fields can also
     * serve as case labels in one switch. The seven compat_ entries run without a break from
     * 2131165382 to 2131165388; the next entry jumps to 2131165528.
     */
    public static final int compat_button_inset_horizontal_material = 2131165382;
    public static final int compat_button_inset_vertical_material = 2131165383;
    public static final int compat_button_padding_horizontal_material = 2131165384;
    public static final int compat_button_padding_vertical_material = 2131165385;
    public static final int compat_control_corner_material = 2131165386;
    public static final int compat_notification_large_icon_max_height = 2131165387;
    public static final int compat_notification_large_icon_max_width = 2131165388;
    /**
     * The four download_bar entries take 2131165528 to 2131165531. The next entry,
     * emui_background_type_stroke_width, is 2131165533, so 2131165532 belongs to no constant in
     * this class.
     */
    public static final int download_bar_height = 2131165528;
    public static final int download_bar_item_icon_size = 2131165529;
    public static final int download_bar_item_min_text = 2131165530;
    public static final int download_bar_item_text = 2131165531;
    public static final int emui_background_type_stroke_width = 2131165533;
    /**
     * The corner-radius names are ordered by character code, not by size: emui_corner_radius_large
     * precedes mediums, small and xlarge. The last one is spelled emui_corner_radius_xsmal, and
     * any reference must use that exact spelling.
     */
    public static final int emui_corner_radius_badge = 2131165534;
    public static final int emui_corner_radius_banner = 2131165535;
    public static final int emui_corner_radius_bottomsheet = 2131165536;
    public static final int emui_corner_radius_button = 2131165537;
    public static final int emui_corner_radius_button_small = 2131165538;
    public static final int emui_corner_radius_card = 2131165539;
    public static final int emui_corner_radius_checkbox = 2131165540;
    public static final int emui_corner_radius_chips = 2131165541;
    public static final int emui_corner_radius_clicked = 2131165542;
    public static final int emui_corner_radius_dialog = 2131165543;
    public static final int emui_corner_radius_grid = 2131165544;
    public static final int emui_corner_radius_icon = 2131165545;
    public static final int emui_corner_radius_inputbox = 2131165546;
    public static final int emui_corner_radius_large = 2131165547;
    public static final int emui_corner_radius_mark = 2131165548;
    public static final int emui_corner_radius_mediums = 2131165549;
    public static final int emui_corner_radius_notification = 2131165550;
    public static final int emui_corner_radius_popwindow = 2131165551;
    public static final int emui_corner_radius_progressbar = 2131165552;
    public static final int emui_corner_radius_small = 2131165553;
    public static final int emui_corner_radius_subtab = 2131165554;
    public static final int emui_corner_radius_switchbar = 2131165555;
    public static final int emui_corner_radius_toast = 2131165556;
    public static final int emui_corner_radius_toggle = 2131165557;
    public static final int emui_corner_radius_tooltips = 2131165558;
    public static final int emui_corner_radius_xlarge = 2131165559;
    public static final int emui_corner_radius_xsmal = 2131165560;
    /**
     * The dimens entries continue straight on from the corner radii, from 2131165561 to
     * 2131165586, without a gap.
     */
    public static final int emui_dimens_card_end = 2131165561;
    public static final int emui_dimens_card_middle = 2131165562;
    public static final int emui_dimens_card_start = 2131165563;
    public static final int emui_dimens_default_bottom_fixed = 2131165564;
    public static final int emui_dimens_default_bottom_flexible = 2131165565;
    public static final int emui_dimens_default_end = 2131165566;
    public static final int emui_dimens_default_start = 2131165567;
    public static final int emui_dimens_default_top = 2131165568;
    public static final int emui_dimens_dialog_bottom = 2131165569;
    public static final int emui_dimens_dialog_end = 2131165570;
    public static final int emui_dimens_dialog_start = 2131165571;
    public static final int emui_dimens_element_horizontal_large = 2131165572;
    public static final int emui_dimens_element_horizontal_middle = 2131165573;
    public static final int emui_dimens_element_vertical_large = 2131165574;
    public static final int emui_dimens_element_vertical_middle = 2131165575;
    public static final int emui_dimens_max_end = 2131165576;
    public static final int emui_dimens_max_start = 2131165577;
    public static final int emui_dimens_notification_end = 2131165578;
    public static final int emui_dimens_notification_start = 2131165579;
    public static final int emui_dimens_text_horizontal = 2131165580;
    public static final int emui_dimens_text_margin_fifth = 2131165581;
    public static final int emui_dimens_text_margin_fourth = 2131165582;
    public static final int emui_dimens_text_margin_primary = 2131165583;
    public static final int emui_dimens_text_margin_secondary = 2131165584;
    public static final int emui_dimens_text_margin_tertiary = 2131165585;
    public static final int emui_dimens_text_vertical = 2131165586;
    /**
     * Each alpha triple here takes three consecutive values: emui_disabled_alpha is 2131165587,
     * _dark is 2131165588 and _translucent is 2131165589. After emui_divider_alpha_translucent at
     * 2131165592, however, the next triple starts at 2131165596. A variant must therefore be
     * picked through its named field, never as an offset from the base entry.
     */
    public static final int emui_disabled_alpha = 2131165587;
    public static final int emui_disabled_alpha_dark = 2131165588;
    public static final int emui_disabled_alpha_translucent = 2131165589;
    public static final int emui_divider_alpha = 2131165590;
    public static final int emui_divider_alpha_dark = 2131165591;
    public static final int emui_divider_alpha_translucent = 2131165592;
    public static final int emui_fourth_content_alpha = 2131165596;
    public static final int emui_fourth_content_alpha_dark = 2131165597;
    public static final int emui_fourth_content_alpha_translucent = 2131165598;
    public static final int emui_highlight_bg_alpha = 2131165599;
    public static final int emui_highlight_bg_alpha_dark = 2131165600;
    public static final int emui_highlight_bg_alpha_translucent = 2131165601;
    /**
     * The bolded divider (2131165602) and the plain divider (2131165603) are separate identifiers.
     * Reading one never yields the other's value.
     */
    public static final int emui_horizontal_bolded_divider_height = 2131165602;
    public static final int emui_horizontal_divider_height = 2131165603;
    /**
     * This group skips values even between neighbours: emui_master_body_1 is 2131165604 but
     * emui_master_body_2 is 2131165606. Likewise, title_1 is 2131165617 and title_2 is 2131165619.
     * Stepping by one from a known entry would land on a number no field here defines.
     */
    public static final int emui_master_body_1 = 2131165604;
    public static final int emui_master_body_2 = 2131165606;
    public static final int emui_master_caption_1 = 2131165608;
    public static final int emui_master_caption_2 = 2131165609;
    public static final int emui_master_display_1 = 2131165610;
    public static final int emui_master_display_2 = 2131165611;
    public static final int emui_master_display_3 = 2131165612;
    public static final int emui_master_display_4 = 2131165613;
    public static final int emui_master_display_5 = 2131165614;
    public static final int emui_master_subtitle = 2131165615;
    public static final int emui_master_title_1 = 2131165617;
    public static final int emui_master_title_2 = 2131165619;
    /**
     * emui_normal_bg_alpha starts at 2131165621, one past the unused 2131165620 that follows
     * emui_master_title_2.
     */
    public static final int emui_normal_bg_alpha = 2131165621;
    public static final int emui_normal_bg_alpha_dark = 2131165622;
    public static final int emui_normal_bg_alpha_translucent = 2131165623;
    public static final int emui_popup_type_stroke_width = 2131165624;
    /**
     * Unlike the emui_master_ group above, the emui_primary_ entries run without a break from
     * 2131165625 to 2131165639. That is fifteen consecutive identifiers, including the three
     * content-alpha variants in the middle.
     */
    public static final int emui_primary_body_1 = 2131165625;
    public static final int emui_primary_body_2 = 2131165626;
    public static final int emui_primary_caption_1 = 2131165627;
    public static final int emui_primary_caption_2 = 2131165628;
    public static final int emui_primary_content_alpha = 2131165629;
    public static final int emui_primary_content_alpha_dark = 2131165630;
    public static final int emui_primary_content_alpha_translucent = 2131165631;
    public static final int emui_primary_display_1 = 2131165632;
    public static final int emui_primary_display_2 = 2131165633;
    public static final int emui_primary_display_3 = 2131165634;
    public static final int emui_primary_display_4 = 2131165635;
    public static final int emui_primary_display_5 = 2131165636;
    public static final int emui_primary_subtitle = 2131165637;
    public static final int emui_primary_title_1 = 2131165638;
    public static final int emui_primary_title_2 = 2131165639;
    /**
     * The three emui_scale_enlarge_ entries sort as large, medium, small by name. Their values,
     * 2131165640 to 2131165642, follow that name order and say nothing about relative size.
     */
    public static final int emui_scale_enlarge_large = 2131165640;
    public static final int emui_scale_enlarge_medium = 2131165641;
    public static final int emui_scale_enlarge_small = 2131165642;
    public static final int emui_secondary_content_alpha = 2131165643;
    public static final int emui_secondary_content_alpha_dark = 2131165644;
    public static final int emui_secondary_content_alpha_translucent = 2131165645;
    public static final int emui_tertiary_content_alpha = 2131165646;
    public static final int emui_tertiary_content_alpha_dark = 2131165647;
    public static final int emui_tertiary_content_alpha_translucent = 2131165648;
    /**
     * The text-size entries run from 2131165649 to 2131165677 without a gap. Digits sort before
     * the underscore, so emui_text_size_caption1 (2131165656) sits between caption (2131165655)
     * and caption_large_model (2131165657). The same holds for headline6 before headline6_medium.
     */
    public static final int emui_text_size_body1 = 2131165649;
    public static final int emui_text_size_body2 = 2131165650;
    public static final int emui_text_size_body3 = 2131165651;
    public static final int emui_text_size_button1 = 2131165652;
    public static final int emui_text_size_button2 = 2131165653;
    public static final int emui_text_size_button3 = 2131165654;
    public static final int emui_text_size_caption = 2131165655;
    public static final int emui_text_size_caption1 = 2131165656;
    public static final int emui_text_size_caption_large_model = 2131165657;
    public static final int emui_text_size_chart1 = 2131165658;
    public static final int emui_text_size_dialog_title = 2131165659;
    public static final int emui_text_size_headline1 = 2131165660;
    public static final int emui_text_size_headline2 = 2131165661;
    public static final int emui_text_size_headline3 = 2131165662;
    public static final int emui_text_size_headline4 = 2131165663;
    public static final int emui_text_size_headline5 = 2131165664;
    public static final int emui_text_size_headline6 = 2131165665;
    public static final int emui_text_size_headline6_medium = 2131165666;
    public static final int emui_text_size_headline7 = 2131165667;
    public static final int emui_text_size_headline7_medium = 2131165668;
    public static final int emui_text_size_headline8 = 2131165669;
    public static final int emui_text_size_headline9 = 2131165670;
    public static final int emui_text_size_overline = 2131165671;
    public static final int emui_text_size_space_large = 2131165672;
    public static final int emui_text_size_space_short = 2131165673;
    public static final int emui_text_size_subtitle1 = 2131165674;
    public static final int emui_text_size_subtitle2 = 2131165675;
    public static final int emui_text_size_subtitle3 = 2131165676;
    public static final int emui_text_size_toggle = 2131165677;
    /**
     * The emui_tips_bg_alpha triple, 2131165678 to 2131165680, closes the emui_ entries. The next
     * value, 2131165716, leaves a span of thirty-five unused numbers.
     */
    public static final int emui_tips_bg_alpha = 2131165678;
    public static final int emui_tips_bg_alpha_dark = 2131165679;
    public static final int emui_tips_bg_alpha_translucent = 2131165680;
    /**
     * The hwadvancednumberpicker_ group holds thirty-three consecutive values, 2131165716 to
     * 2131165748. Each _min entry directly follows its partner:
     * hwadvancednumberpicker_emui_master_subtitle is 2131165718 and its _min is 2131165719. These
     * entries are distinct from the similarly named emui_master_subtitle at 2131165615.
     */
    public static final int hwadvancednumberpicker_adjust_height = 2131165716;
    public static final int hwadvancednumberpicker_divider_rect_height = 2131165717;
    public static final int hwadvancednumberpicker_emui_master_subtitle = 2131165718;
    public static final int hwadvancednumberpicker_emui_master_subtitle_min = 2131165719;
    public static final int hwadvancednumberpicker_emui_master_title_1 = 2131165720;
    public static final int hwadvancednumberpicker_emui_master_title_1_min = 2131165721;
    public static final int hwadvancednumberpicker_emui_primary_subtitle = 2131165722;
    public static final int hwadvancednumberpicker_emui_primary_subtitle_min = 2131165723;
    public static final int hwadvancednumberpicker_emui_primary_title_1 = 2131165724;
    public static final int hwadvancednumberpicker_emui_primary_title_1_min = 2131165725;
    public static final int hwadvancednumberpicker_fading_edge_length = 2131165726;
    public static final int hwadvancednumberpicker_input_high = 2131165727;
    public static final int hwadvancednumberpicker_max_height = 2131165728;
    public static final int hwadvancednumberpicker_middle_height = 2131165729;
    public static final int hwadvancednumberpicker_min_height = 2131165730;
    public static final int hwadvancednumberpicker_min_height_half = 2131165731;
    public static final int hwadvancednumberpicker_padding_3dp = 2131165732;
    public static final int hwadvancednumberpicker_padding_xs = 2131165733;
    public static final int hwadvancednumberpicker_select_bottom_offset = 2131165734;
    public static final int hwadvancednumberpicker_select_divider = 2131165735;
    public static final int hwadvancednumberpicker_select_top_offset = 2131165736;
    public static final int hwadvancednumberpicker_selected_view_align_horizontal = 2131165737;
    public static final int hwadvancednumberpicker_selected_view_margin_horizontal = 2131165738;
    public static final int hwadvancednumberpicker_selected_view_margin_vertical = 2131165739;
    public static final int hwadvancednumberpicker_selection_divider_distance = 2131165740;
    public static final int hwadvancednumberpicker_selection_divider_height = 2131165741;
    public static final int hwadvancednumberpicker_selector_element_height = 2131165742;
    public static final int hwadvancednumberpicker_selector_text_gap_height = 2131165743;
    /**
     * Upper-case letters sort before the underscore, so the mixed-case textSize names (2131165744
     * to 2131165747) come ahead of hwadvancednumberpicker_text_step at 2131165748.
     */
    public static final int hwadvancednumberpicker_textSizeHeadline8 = 2131165744;
    public static final int hwadvancednumberpicker_textSizeSubTitle2 = 2131165745;
    public static final int hwadvancednumberpicker_textSizeSubTitle3 = 2131165746;
    public static final int hwadvancednumberpicker_textSizeSubTitle4 = 2131165747;
    public static final int hwadvancednumberpicker_text_step = 2131165748;
    /**
     * The nineteen hwbutton_ entries run from 2131165769 to 2131165787 without a break. The focus
     * stroke radius has a separate _small identifier (2131165781) next to the base one
     * (2131165780).
     */
    public static final int hwbutton_auto_size_min_text_size = 2131165769;
    public static final int hwbutton_auto_size_step_granularity = 2131165770;
    public static final int hwbutton_bg_stroke_borderless = 2131165771;
    public static final int hwbutton_bg_stroke_width_translucent = 2131165772;
    public static final int hwbutton_big_bg_padding = 2131165773;
    public static final int hwbutton_big_padding_top_or_bottom = 2131165774;
    public static final int hwbutton_borderless_button_bg_padding = 2131165775;
    public static final int hwbutton_borderless_button_min_height = 2131165776;
    public static final int hwbutton_default_height = 2131165777;
    public static final int hwbutton_emui_default_focused_padding = 2131165778;
    public static final int hwbutton_emui_text_focused_padding = 2131165779;
    public static final int hwbutton_focus_status_stroke_radius = 2131165780;
    public static final int hwbutton_focus_status_stroke_radius_small = 2131165781;
    public static final int hwbutton_focus_status_stroke_width = 2131165782;
    public static final int hwbutton_hovered_zoom_scale = 2131165783;
    public static final int hwbutton_hovered_zoom_scale_none = 2131165784;
    public static final int hwbutton_small_bg_padding = 2131165785;
    public static final int hwbutton_small_button_min_height = 2131165786;
    public static final int hwbutton_small_padding_top_or_bottom = 2131165787;
    /**
     * The hwclickeffic_ entries (2131165788 to 2131165792) and hwcommon_focused_path_padding
     * (2131165793) continue the hwbutton_ run directly. The entry after them,
     * hweventbadge_height_large_model, jumps to 2131165823.
     */
    public static final int hwclickeffic_default_alpha_emui = 2131165788;
    public static final int hwclickeffic_default_corner_radius_emui = 2131165789;
    public static final int hwclickeffic_default_max_rec_scale_emui = 2131165790;
    public static final int hwclickeffic_default_min_rec_scale_emui = 2131165791;
    public static final int hwclickeffic_other_alpha_emui = 2131165792;
    public static final int hwcommon_focused_path_padding = 2131165793;
    public static final int hweventbadge_height_large_model = 2131165823;
    /**
     * The fifteen hwprogressbar_ entries take 2131165830 to 2131165844. The _dark_spacious variant
     * (2131165832) sorts before _spacious (2131165833) because "d" comes before "s".
     */
    public static final int hwprogressbar_alpha = 2131165830;
    public static final int hwprogressbar_alpha_dark = 2131165831;
    public static final int hwprogressbar_alpha_dark_spacious = 2131165832;
    public static final int hwprogressbar_alpha_spacious = 2131165833;
    public static final int hwprogressbar_background_ring_blur_radius = 2131165834;
    public static final int hwprogressbar_background_ring_stroke_width = 2131165835;
    public static final int hwprogressbar_comet_radius = 2131165836;
    public static final int hwprogressbar_default_min_width_height = 2131165837;
    public static final int hwprogressbar_max_height = 2131165838;
    public static final int hwprogressbar_min_height = 2131165839;
    public static final int hwprogressbar_orbit_radius = 2131165840;
    public static final int hwprogressbar_progress_height = 2131165841;
    public static final int hwprogressbar_ring_blur_radius = 2131165842;
    public static final int hwprogressbar_ring_radius = 2131165843;
    public static final int hwprogressbar_ring_stroke_width = 2131165844;
    /**
     * hwtextview_text_size at 2131165877 stands alone. It is the entry directly before the
     * hwtimepicker_ run.
     */
    public static final int hwtextview_text_size = 2131165877;
    /**
     * The twenty-two hwtimepicker_ entries, which carry this package's own prefix, run from
     * 2131165878 to 2131165899 without a gap. The title area height has a separate _land
     * identifier (2131165887) beside the base one (2131165886).
     */
    public static final int hwtimepicker_alert_dialog_background_dim_amount = 2131165878;
    public static final int hwtimepicker_alert_dialog_button_area_height = 2131165879;
    public static final int hwtimepicker_alert_dialog_button_divider_height = 2131165880;
    public static final int hwtimepicker_alert_dialog_button_divider_width = 2131165881;
    public static final int hwtimepicker_alert_dialog_button_height = 2131165882;
    public static final int hwtimepicker_alert_dialog_button_min_text_size = 2131165883;
    public static final int hwtimepicker_alert_dialog_button_text_size = 2131165884;
    public static final int hwtimepicker_alert_dialog_inset = 2131165885;
    public static final int hwtimepicker_alert_dialog_title_area_height = 2131165886;
    public static final int hwtimepicker_alert_dialog_title_area_height_land = 2131165887;
    public static final int hwtimepicker_alert_dialog_title_area_padding = 2131165888;
    public static final int hwtimepicker_alert_dialog_title_min_text_size = 2131165889;
    public static final int hwtimepicker_alert_dialog_title_text_size = 2131165890;
    public static final int hwtimepicker_alert_dialog_width_in_tablet = 2131165891;
    public static final int hwtimepicker_divider_height = 2131165892;
    /**
     * hwtimepicker_margin_ names l, m, s and xl, but hwtimepicker_padding_ below names only l, m
     * and xl. There is no hwtimepicker_padding_s field to refer to.
     */
    public static final int hwtimepicker_margin_l = 2131165893;
    public static final int hwtimepicker_margin_m = 2131165894;
    public static final int hwtimepicker_margin_s = 2131165895;
    public static final int hwtimepicker_margin_xl = 2131165896;
    public static final int hwtimepicker_padding_l = 2131165897;
    public static final int hwtimepicker_padding_m = 2131165898;
    public static final int hwtimepicker_padding_xl = 2131165899;
    /**
     * The id_fa_ entries run from 2131165901 to 2131165916. Each alpha entry is immediately
     * followed by its _dark partner, for example 2131165903 and 2131165904 for the primary content
     * alpha.
     */
    public static final int id_fa_alpha_content_fourth = 2131165901;
    public static final int id_fa_alpha_content_fourth_dark = 2131165902;
    public static final int id_fa_alpha_content_primary = 2131165903;
    public static final int id_fa_alpha_content_primary_dark = 2131165904;
    public static final int id_fa_alpha_content_secondary = 2131165905;
    public static final int id_fa_alpha_content_secondary_dark = 2131165906;
    public static final int id_fa_alpha_content_tertiary = 2131165907;
    public static final int id_fa_alpha_content_tertiary_dark = 2131165908;
    public static final int id_fa_alpha_disabled = 2131165909;
    public static final int id_fa_alpha_disabled_dark = 2131165910;
    public static final int id_fa_alpha_highlight_bg = 2131165911;
    public static final int id_fa_alpha_highlight_bg_dark = 2131165912;
    public static final int id_fa_corner_radius_card = 2131165913;
    public static final int id_fa_corner_radius_default_s = 2131165914;
    public static final int id_fa_corner_radius_default_xs = 2131165915;
    public static final int id_fa_corner_radius_list_card_bg = 2131165916;
    /**
     * The three linespacing_ entries end at 2131165948. The margin_ group starts at 2131166115,
     * 167 numbers later, with nothing in between in this class.
     */
    public static final int linespacing_l = 2131165946;
    public static final int linespacing_m = 2131165947;
    public static final int linespacing_s = 2131165948;
    /**
     * These unprefixed margin_ identifiers (2131166115 to 2131166119) are different numbers from
     * hwtimepicker_margin_l, m, s and xl (2131165893 to 2131165896). Swapping one name for its
     * look-alike changes which resource is read, even though the suffixes match.
     */
    public static final int margin_l = 2131166115;
    public static final int margin_m = 2131166116;
    public static final int margin_s = 2131166117;
    public static final int margin_xl = 2131166118;
    public static final int margin_xs = 2131166119;
    /**
     * The notification_ entries begin at 2131166423, a jump of 304 from margin_xs, and run
     * contiguously to 2131166437. They are separate from the compat_notification_ pair at
     * 2131165387 and 2131165388.
     */
    public static final int notification_action_icon_size = 2131166423;
    public static final int notification_action_text_size = 2131166424;
    public static final int notification_big_circle_margin = 2131166425;
    public static final int notification_content_margin_start = 2131166426;
    public static final int notification_large_icon_height = 2131166427;
    public static final int notification_large_icon_width = 2131166428;
    public static final int notification_main_column_padding_top = 2131166429;
    public static final int notification_media_narrow_margin = 2131166430;
    public static final int notification_right_icon_size = 2131166431;
    public static final int notification_right_side_padding_top = 2131166432;
    public static final int notification_small_icon_background_padding = 2131166433;
    public static final int notification_small_icon_size_as_large = 2131166434;
    public static final int notification_subtext_size = 2131166435;
    public static final int notification_top_pad = 2131166436;
    public static final int notification_top_pad_large_text = 2131166437;
    /**
     * The unprefixed padding_ group (2131166440 to 2131166444) adds padding_xs, which has no
     * hwtimepicker_ counterpart.
     */
    public static final int padding_l = 2131166440;
    public static final int padding_m = 2131166441;
    public static final int padding_s = 2131166442;
    public static final int padding_xl = 2131166443;
    public static final int padding_xs = 2131166444;
    /**
     * radius_s, at 2131166475, is the largest value in the class. It is still well below
     * Integer.MAX_VALUE, so storing any of these identifiers in an int cannot overflow.
     */
    public static final int radius_l = 2131166473;
    public static final int radius_m = 2131166474;
    public static final int radius_s = 2131166475;

    /**
     * Private and empty, so no instance can be created from outside. Every use goes through the
     * static fields, such as R$dimen.padding_m.
     */
    private R$dimen() {
    }
}
