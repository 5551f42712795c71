/*
 * Holds integer identifiers that other code passes to Android's layout inflation to choose a
 * layout resource. Each field is a static final int with a constant initializer, so Java inlines
 * its value into every class that reads it, and changing a value means rebuilding those classes.
 * The class has no instance state and no behaviour, so no call order applies. All values share the
 * upper half 0x7f0e and rise in declaration order.
 */
package com.huawei.uikit.phone.hwedittext;

/**
 * Resource identifiers of the layouts of the user interface.
 */
public final class R$layout {
    /**
     * The empty private constructor keeps the class from being instantiated elsewhere, so callers
     * can only reach it through its static fields.
     */
    private R$layout() {
    }

    /**
     * The abc_ entries run from 0x7f0e0000 to 0x7f0e001b in steps of one. Each name must keep a
     * value distinct from every other field here, or callers could no longer tell the two layouts
     * apart.
     */
    public static final int abc_action_bar_title_item = 0x7f0e0000;
    public static final int abc_action_bar_up_container = 0x7f0e0001;
    public static final int abc_action_menu_item_layout = 0x7f0e0002;
    public static final int abc_action_menu_layout = 0x7f0e0003;
    public static final int abc_action_mode_bar = 0x7f0e0004;
    public static final int abc_action_mode_close_item_material = 0x7f0e0005;
    public static final int abc_activity_chooser_view = 0x7f0e0006;
    public static final int abc_activity_chooser_view_list_item = 0x7f0e0007;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0e0008;
    public static final int abc_alert_dialog_material = 0x7f0e0009;
    public static final int abc_alert_dialog_title_material = 0x7f0e000a;
    public static final int abc_cascading_menu_item_layout = 0x7f0e000b;
    public static final int abc_dialog_title_material = 0x7f0e000c;
    public static final int abc_expanded_menu_layout = 0x7f0e000d;
    public static final int abc_list_menu_item_checkbox = 0x7f0e000e;
    public static final int abc_list_menu_item_icon = 0x7f0e000f;
    public static final int abc_list_menu_item_layout = 0x7f0e0010;
    public static final int abc_list_menu_item_radio = 0x7f0e0011;
    public static final int abc_popup_menu_header_item_layout = 0x7f0e0012;
    public static final int abc_popup_menu_item_layout = 0x7f0e0013;
    public static final int abc_screen_content_include = 0x7f0e0014;
    public static final int abc_screen_simple = 0x7f0e0015;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0e0016;
    public static final int abc_screen_toolbar = 0x7f0e0017;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0e0018;
    public static final int abc_search_view = 0x7f0e0019;
    public static final int abc_select_dialog_material = 0x7f0e001a;
    public static final int abc_tooltip = 0x7f0e001b;
    /**
     * From this entry on the values still rise but are no longer consecutive, so a caller must not
     * compute one identifier from another outside the groups where the spacing is shown to hold.
     */
    public static final int custom_dialog = 0x7f0e0058;
    /**
     * The help text layouts form a grid of style (bubble, linear, space) by variant (plain, dark,
     * translucent, plus white ones for bubble only). Bubble has six entries and linear and space
     * have three each, so code that picks a layout by style and variant can only ask for
     * combinations listed here.
     */
    public static final int hwedittext_help_text_layout_bubble = 0x7f0e0079;
    public static final int hwedittext_help_text_layout_bubble_dark = 0x7f0e007a;
    public static final int hwedittext_help_text_layout_bubble_translucent = 0x7f0e007b;
    public static final int hwedittext_help_text_layout_bubble_white = 0x7f0e007c;
    public static final int hwedittext_help_text_layout_bubble_white_dark = 0x7f0e007d;
    public static final int hwedittext_help_text_layout_bubble_white_translucent = 0x7f0e007e;
    public static final int hwedittext_help_text_layout_linear = 0x7f0e007f;
    public static final int hwedittext_help_text_layout_linear_dark = 0x7f0e0080;
    public static final int hwedittext_help_text_layout_linear_translucent = 0x7f0e0081;
    public static final int hwedittext_help_text_layout_space = 0x7f0e0082;
    public static final int hwedittext_help_text_layout_space_dark = 0x7f0e0083;
    public static final int hwedittext_help_text_layout_space_translucent = 0x7f0e0084;

    /**
     * The icon text layouts repeat the twelve-entry grid of the help text ones in the same order.
     * Each icon entry sits 12 above its help counterpart: for example, 0x7f0e0079 plus 0x0c gives
     * 0x7f0e0085, and 0x7f0e0084 plus 0x0c gives 0x7f0e0090.
     */
    public static final int hwedittext_icon_text_layout_bubble = 0x7f0e0085;
    public static final int hwedittext_icon_text_layout_bubble_dark = 0x7f0e0086;
    public static final int hwedittext_icon_text_layout_bubble_translucent = 0x7f0e0087;
    public static final int hwedittext_icon_text_layout_bubble_white = 0x7f0e0088;
    public static final int hwedittext_icon_text_layout_bubble_white_dark = 0x7f0e0089;
    public static final int hwedittext_icon_text_layout_bubble_white_translucent = 0x7f0e008a;
    public static final int hwedittext_icon_text_layout_linear = 0x7f0e008b;
    public static final int hwedittext_icon_text_layout_linear_dark = 0x7f0e008c;
    public static final int hwedittext_icon_text_layout_linear_translucent = 0x7f0e008d;
    public static final int hwedittext_icon_text_layout_space = 0x7f0e008e;
    public static final int hwedittext_icon_text_layout_space_dark = 0x7f0e008f;
    public static final int hwedittext_icon_text_layout_space_translucent = 0x7f0e0090;

    /**
     * The notification and selection entries keep the ascending order, with gaps between the
     * notification block ending at 0x7f0e00db and the select dialog block starting at 0x7f0e00fc.
     */
    public static final int notification_action = 0x7f0e00d6;
    public static final int notification_action_tombstone = 0x7f0e00d7;
    public static final int notification_template_custom_big = 0x7f0e00d8;
    public static final int notification_template_icon_group = 0x7f0e00d9;
    public static final int notification_template_part_chronometer = 0x7f0e00da;
    public static final int notification_template_part_time = 0x7f0e00db;
    public static final int select_dialog_item_material = 0x7f0e00fc;
    public static final int select_dialog_multichoice_material = 0x7f0e00fd;
    public static final int select_dialog_singlechoice_material = 0x7f0e00fe;
    public static final int support_simple_spinner_dropdown_item = 0x7f0e0108;
}
