/*
 * Holds integer identifiers for Android dimension resources, one public static final int per
 * entry. Code passes a field such as card_margin to a Resources lookup like getDimensionPixelSize
 * and gets back the size for the current device configuration. The class has no methods and no
 * mutable state, and each field is a compile-time constant that the Java compiler copies into
 * every class that reads it. All values share the upper 16 bits 0x7f0b and differ only in the low
 * 16 bits, and the fields are listed by name rather than by value.
 */
package com.codetroopers.transport;

/**
 * Declared final with no explicit constructor, so Java supplies an implicit public no-argument
 * constructor whose instances carry nothing. Every member is static, so callers read fields
 * directly, as in R$dimen.btn_height, and never need an instance.
 */
public final class R$dimen {
    /**
     * Each value is an identifier, not a size: 0x7f0b002d splits into the shared upper half 0x7f0b
     * and the low half 0x002d, which is 45. Adding, scaling or comparing these ints says nothing
     * about the resulting layout. A pixel or scaled value exists only after a Resources call
     * resolves the identifier.
     */
    public static final int abc_action_bar_content_inset_material     = 0x7f0b002d;
    /**
     * Name order and value order differ. This entry is 0x7f0b0001 while the one above is
     * 0x7f0b002d, so neighbouring names do not have neighbouring numbers. Walking identifiers by
     * incrementing an int will not visit the fields in the order they appear here.
     */
    public static final int abc_action_bar_default_height_material    = 0x7f0b0001;
    public static final int abc_action_bar_default_padding_end_material = 0x7f0b002e;
    public static final int abc_action_bar_default_padding_start_material = 0x7f0b002f;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0b004a;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f0b004b;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f0b004c;
    /**
     * Each field is a constant variable in the Java sense, so the compiler writes its number
     * straight into any class that reads it. A class compiled against an earlier value keeps that
     * stale number until it is recompiled too, so changing any literal here means rebuilding every
     * reader.
     */
    public static final int abc_action_bar_progress_bar_size          = 0x7f0b0002;
    public static final int abc_action_bar_stacked_max_height         = 0x7f0b004d;
    public static final int abc_action_bar_stacked_tab_max_width      = 0x7f0b004e;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0b004f;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0b0050;
    public static final int abc_action_button_min_height_material     = 0x7f0b0051;
    public static final int abc_action_button_min_width_material     = 0x7f0b0052;
    public static final int abc_action_button_min_width_overflow_material = 0x7f0b0053;
    /**
     * This is the lowest low half in the class, 0x0000, but the full int is still nonzero: 0x7f *
     * 16777216 + 0x0b * 65536 gives 2130706432 + 720896 = 2131427328. The top bit is clear, so the
     * value is positive as a Java int.
     */
    public static final int abc_alert_dialog_button_bar_height        = 0x7f0b0000;
    public static final int abc_button_inset_horizontal_material      = 0x7f0b0054;
    public static final int abc_button_inset_vertical_material        = 0x7f0b0055;
    public static final int abc_button_padding_horizontal_material    = 0x7f0b0056;
    public static final int abc_button_padding_vertical_material      = 0x7f0b0057;
    /**
     * Because these fields are compile-time int constants, they may appear as case labels in a
     * switch over a resource identifier. The compiler rejects two case labels with equal values,
     * so such a switch also fails to build if two of the fields it names hold the same number.
     */
    public static final int abc_config_prefDialogWidth                = 0x7f0b0010;
    public static final int abc_control_corner_material               = 0x7f0b0058;
    public static final int abc_control_inset_material                = 0x7f0b0059;
    public static final int abc_control_padding_material              = 0x7f0b005a;
    public static final int abc_dialog_fixed_height_major             = 0x7f0b0011;
    public static final int abc_dialog_fixed_height_minor             = 0x7f0b0012;
    public static final int abc_dialog_fixed_width_major              = 0x7f0b0013;
    public static final int abc_dialog_fixed_width_minor              = 0x7f0b0014;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f0b005b;
    public static final int abc_dialog_min_width_major                = 0x7f0b0015;
    public static final int abc_dialog_min_width_minor                = 0x7f0b0016;
    public static final int abc_dialog_padding_material               = 0x7f0b005c;
    public static final int abc_dialog_padding_top_material           = 0x7f0b005d;
    public static final int abc_disabled_alpha_material_dark          = 0x7f0b005e;
    public static final int abc_disabled_alpha_material_light         = 0x7f0b005f;
    public static final int abc_dropdownitem_icon_width               = 0x7f0b0060;
    public static final int abc_dropdownitem_text_padding_left        = 0x7f0b0061;
    public static final int abc_dropdownitem_text_padding_right       = 0x7f0b0062;
    public static final int abc_edit_text_inset_bottom_material       = 0x7f0b0063;
    public static final int abc_edit_text_inset_horizontal_material   = 0x7f0b0064;
    public static final int abc_edit_text_inset_top_material          = 0x7f0b0065;
    public static final int abc_floating_window_z                     = 0x7f0b0066;
    public static final int abc_list_item_padding_horizontal_material = 0x7f0b0067;
    public static final int abc_panel_menu_list_width                 = 0x7f0b0068;
    public static final int abc_search_view_preferred_width           = 0x7f0b0069;
    /**
     * Whitespace and column alignment in these declarations carry no meaning. Only the name and
     * the literal matter, and a lookup by name must match the field name exactly, underscores
     * included.
     */
    public static final int abc_search_view_text_min_width             = 0x7f0b0017;
    public static final int abc_seekbar_track_background_height_material = 0x7f0b006a;
    public static final int abc_seekbar_track_progress_height_material = 0x7f0b006b;
    public static final int abc_select_dialog_padding_start_material  = 0x7f0b006c;
    public static final int abc_switch_padding                        = 0x7f0b0047;
    public static final int abc_text_size_body_1_material             = 0x7f0b006d;
    public static final int abc_text_size_body_2_material             = 0x7f0b006e;
    public static final int abc_text_size_button_material             = 0x7f0b006f;
    public static final int abc_text_size_caption_material            = 0x7f0b0070;
    public static final int abc_text_size_display_1_material          = 0x7f0b0071;
    public static final int abc_text_size_display_2_material          = 0x7f0b0072;
    public static final int abc_text_size_display_3_material          = 0x7f0b0073;
    public static final int abc_text_size_display_4_material          = 0x7f0b0074;
    public static final int abc_text_size_headline_material           = 0x7f0b0075;
    public static final int abc_text_size_large_material              = 0x7f0b0076;
    public static final int abc_text_size_medium_material             = 0x7f0b0077;
    public static final int abc_text_size_menu_material               = 0x7f0b0078;
    public static final int abc_text_size_small_material              = 0x7f0b0079;
    public static final int abc_text_size_subhead_material            = 0x7f0b007a;
    public static final int abc_text_size_subtitle_material_toolbar   = 0x7f0b0003;
    public static final int abc_text_size_title_material              = 0x7f0b007b;
    public static final int abc_text_size_title_material_toolbar      = 0x7f0b0004;
    /**
     * This name mixes camelCase with underscores. A lookup by name, such as
     * Resources.getIdentifier with type "dimen", is case-sensitive, so it must use
     * aboutImage_openSource exactly as written here or it finds nothing.
     */
    public static final int aboutImage_openSource                     = 0x7f0b007c;
    public static final int activity_horizontal_margin                = 0x7f0b0049;
    public static final int activity_horizontal_margin_with_scroll    = 0x7f0b007d;
    public static final int activity_vertical_margin                  = 0x7f0b007e;
    public static final int ampm_label_size                           = 0x7f0b0026;
    public static final int ampm_left_padding                         = 0x7f0b0027;
    public static final int body_font_padding                         = 0x7f0b0030;
    /**
     * The bp_date_picker fields hold values distinct from the date_picker fields further down, for
     * example 0x7f0b007f here against 0x7f0b0018 for date_picker_component_width. A lookup through
     * one identifier never returns the other's entry.
     */
    public static final int bp_date_picker_component_width            = 0x7f0b007f;
    public static final int bp_date_picker_view_animator_height       = 0x7f0b0080;
    public static final int bp_material_button_height                 = 0x7f0b0081;
    public static final int bp_material_button_minwidth               = 0x7f0b0082;
    public static final int bp_material_button_textpadding_horizontal = 0x7f0b0083;
    public static final int bp_material_button_textsize               = 0x7f0b0084;
    public static final int btn_height                                = 0x7f0b0085;
    public static final int btn_radius                                = 0x7f0b0086;
    public static final int card_margin                               = 0x7f0b0087;
    public static final int card_margin_half                          = 0x7f0b0088;
    public static final int card_padding_openSource                   = 0x7f0b0089;
    public static final int cardview_compat_inset_shadow              = 0x7f0b008a;
    public static final int cardview_default_elevation                = 0x7f0b008b;
    public static final int cardview_default_radius                   = 0x7f0b008c;
    /**
     * The three cluster sizes run 0x8d, 0x8e, 0x8f in name order: large, medium, small. The
     * numbers follow the spelling of the suffix, not the size it suggests, so a higher identifier
     * does not mean a larger or smaller dimension.
     */
    public static final int cluster_text_size_large                   = 0x7f0b008d;
    public static final int cluster_text_size_medium                  = 0x7f0b008e;
    public static final int cluster_text_size_small                   = 0x7f0b008f;
    public static final int date_picker_component_width               = 0x7f0b0018;
    public static final int date_picker_header_height                 = 0x7f0b0019;
    public static final int date_picker_header_text_size              = 0x7f0b001a;
    public static final int date_picker_view_animator_height          = 0x7f0b001b;
    public static final int date_viewpager_height                     = 0x7f0b0005;
    public static final int day_number_select_circle_radius           = 0x7f0b001c;
    public static final int day_number_size                           = 0x7f0b001d;
    public static final int default_adapter_padding                   = 0x7f0b0090;
    public static final int design_appbar_elevation                   = 0x7f0b0091;
    /**
     * The design_fab fields and the plain fab_size fields further down are separate identifiers.
     * design_fab_size_mini is 0x7f0b0095 while fab_size_mini is 0x7f0b00ac, so each resolves on
     * its own and changing the resource behind one leaves the other untouched.
     */
    public static final int design_fab_border_width                   = 0x7f0b0092;
    public static final int design_fab_content_size                   = 0x7f0b0093;
    public static final int design_fab_elevation                      = 0x7f0b0094;
    public static final int design_fab_size_mini                      = 0x7f0b0095;
    public static final int design_fab_size_normal                    = 0x7f0b0096;
    public static final int design_fab_translation_z_pressed          = 0x7f0b0097;
    public static final int design_navigation_elevation               = 0x7f0b0098;
    public static final int design_navigation_icon_padding            = 0x7f0b0099;
    public static final int design_navigation_icon_size               = 0x7f0b009a;
    public static final int design_navigation_max_width               = 0x7f0b009b;
    public static final int design_navigation_padding_bottom          = 0x7f0b009c;
    public static final int design_navigation_padding_top_default     = 0x7f0b0048;
    public static final int design_navigation_separator_vertical_padding = 0x7f0b009d;
    public static final int design_snackbar_action_inline_max_width   = 0x7f0b0031;
    public static final int design_snackbar_background_corner_radius  = 0x7f0b0032;
    public static final int design_snackbar_elevation                 = 0x7f0b009e;
    public static final int design_snackbar_extra_spacing_horizontal  = 0x7f0b0033;
    public static final int design_snackbar_max_width                 = 0x7f0b0034;
    public static final int design_snackbar_min_width                 = 0x7f0b0035;
    public static final int design_snackbar_padding_horizontal        = 0x7f0b009f;
    public static final int design_snackbar_padding_vertical          = 0x7f0b00a0;
    public static final int design_snackbar_padding_vertical_2lines   = 0x7f0b0036;
    public static final int design_snackbar_text_size                 = 0x7f0b00a1;
    public static final int design_tab_max_width                      = 0x7f0b00a2;
    public static final int design_tab_scrollable_min_width           = 0x7f0b0037;
    public static final int design_tab_text_size                      = 0x7f0b00a3;
    public static final int design_tab_text_size_2line                = 0x7f0b00a4;
    public static final int detail_backdrop_height                    = 0x7f0b00a5;
    public static final int dialog_body_height                        = 0x7f0b0006;
    public static final int dialog_body_width                         = 0x7f0b0007;
    public static final int dialog_button_font_size                   = 0x7f0b00a6;
    public static final int dialog_height                             = 0x7f0b0008;
    public static final int dialpad_font_size                         = 0x7f0b0009;
    public static final int dialpad_font_size_ampm                    = 0x7f0b00a7;
    /**
     * These two identifiers, 0x7f0b00a8 and 0x7f0b00a9, differ from the abc_disabled_alpha pair
     * earlier in the class, 0x7f0b005e and 0x7f0b005f. A caller gets whichever entry its chosen
     * field points at, and the two pairs are never merged by this class.
     */
    public static final int disabled_alpha_material_dark              = 0x7f0b00a8;
    public static final int disabled_alpha_material_light             = 0x7f0b00a9;
    public static final int done_button_height                        = 0x7f0b001e;
    public static final int done_label_size                           = 0x7f0b00aa;
    public static final int extra_time_label_margin                   = 0x7f0b0038;
    public static final int fab_margin                                = 0x7f0b00ab;
    public static final int fab_size_mini                             = 0x7f0b00ac;
    public static final int fab_size_normal                           = 0x7f0b00ad;
    public static final int footer_height                             = 0x7f0b0028;
    public static final int header_footer_left_right_padding          = 0x7f0b00ae;
    public static final int header_footer_top_bottom_padding          = 0x7f0b00af;
    public static final int header_height                             = 0x7f0b0029;
    public static final int header_pull_to_refresh_image_padding      = 0x7f0b00b0;
    public static final int highlight_alpha_material_colored          = 0x7f0b00b1;
    public static final int highlight_alpha_material_dark             = 0x7f0b00b2;
    public static final int highlight_alpha_material_light            = 0x7f0b00b3;
    public static final int iconSize                                  = 0x7f0b00b4;
    public static final int indicator_corner_radius                   = 0x7f0b00b5;
    public static final int indicator_internal_padding                = 0x7f0b00b6;
    public static final int indicator_right_padding                   = 0x7f0b00b7;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0b00b8;
    public static final int label_font_size                           = 0x7f0b0039;
    public static final int labels_text_size                          = 0x7f0b00b9;
    public static final int left_side_width                           = 0x7f0b000a;
    public static final int line_code_height                          = 0x7f0b00ba;
    /**
     * Radius and stroke for the big and plain markers are four separate identifiers, 0x00bb
     * through 0x00be. Reading one gives no information about the others, so each needs its own
     * Resources call.
     */
    public static final int map_big_marker_radius                     = 0x7f0b00bb;
    public static final int map_big_marker_stroke                     = 0x7f0b00bc;
    public static final int map_marker_radius                         = 0x7f0b00bd;
    public static final int map_marker_stroke                         = 0x7f0b00be;
    public static final int map_marker_text_size                      = 0x7f0b00bf;
    public static final int map_polyline_bus_width                    = 0x7f0b00c0;
    public static final int map_polyline_walk_width                   = 0x7f0b00c1;
    public static final int medium_date_font_size                     = 0x7f0b003a;
    public static final int medium_expiration_font_size               = 0x7f0b00c2;
    public static final int medium_font_padding                       = 0x7f0b003b;
    public static final int medium_font_size                          = 0x7f0b003c;
    public static final int medium_font_size_header                   = 0x7f0b00c3;
    public static final int medium_font_size_hms                      = 0x7f0b003d;
    public static final int minimum_margin_sides                      = 0x7f0b003e;
    public static final int minimum_margin_top_bottom                 = 0x7f0b003f;
    public static final int month_day_label_text_size                 = 0x7f0b001f;
    public static final int month_label_size                          = 0x7f0b0020;
    public static final int month_list_item_header_height             = 0x7f0b0021;
    public static final int month_list_item_padding                   = 0x7f0b0040;
    public static final int month_list_item_size                      = 0x7f0b0041;
    public static final int month_select_circle_radius                = 0x7f0b0022;
    public static final int navigation_drawer_width                   = 0x7f0b00c4;
    public static final int notification_large_icon_height            = 0x7f0b00c5;
    public static final int notification_large_icon_width             = 0x7f0b00c6;
    public static final int notification_subtext_size                 = 0x7f0b00c7;
    public static final int picker_dimen                              = 0x7f0b0042;
    /**
     * These ten place_autocomplete fields happen to hold consecutive low halves, 0x00c8 through
     * 0x00d1, in name order. The run is only a side effect of sorting; other prefixes such as abc_
     * are scattered across the range, so reference each entry by its field name.
     */
    public static final int place_autocomplete_button_padding         = 0x7f0b00c8;
    public static final int place_autocomplete_powered_by_google_height = 0x7f0b00c9;
    public static final int place_autocomplete_powered_by_google_start = 0x7f0b00ca;
    public static final int place_autocomplete_prediction_height      = 0x7f0b00cb;
    public static final int place_autocomplete_prediction_horizontal_margin = 0x7f0b00cc;
    public static final int place_autocomplete_prediction_primary_text = 0x7f0b00cd;
    public static final int place_autocomplete_prediction_secondary_text = 0x7f0b00ce;
    public static final int place_autocomplete_progress_horizontal_margin = 0x7f0b00cf;
    public static final int place_autocomplete_progress_size          = 0x7f0b00d0;
    public static final int place_autocomplete_separator_start         = 0x7f0b00d1;
    public static final int progress_bar_size                         = 0x7f0b00d2;
    public static final int recurrence_picker_height                  = 0x7f0b000b;
    public static final int recurrence_picker_width                   = 0x7f0b000c;
    public static final int search_fragment_listview_item_padding     = 0x7f0b00d3;
    public static final int selected_calendar_layout_height           = 0x7f0b0023;
    public static final int selected_date_day_size                    = 0x7f0b000d;
    public static final int selected_date_month_size                  = 0x7f0b000e;
    public static final int selected_date_year_size                   = 0x7f0b000f;
    public static final int separator_padding                         = 0x7f0b002a;
    /**
     * The four space fields form another consecutive run, 0x00d4 to 0x00d7, sorted as meduim,
     * normal, small, tiny. As with the cluster sizes, alphabetical position rather than magnitude
     * decides which number each name receives.
     */
    public static final int space_meduim                              = 0x7f0b00d4;
    public static final int space_normal                              = 0x7f0b00d5;
    public static final int space_small                               = 0x7f0b00d6;
    public static final int space_tiny                                = 0x7f0b00d7;
    public static final int stop_details_header_height                = 0x7f0b00d8;
    public static final int tablet_dialpad_font_size                  = 0x7f0b00d9;
    public static final int tablet_dialpad_font_size_ampm             = 0x7f0b00da;
    /**
     * The openSource text sizes are split across the range: Huge is 0x00db while Large, Medium,
     * Small and VeryLarge sit at 0x0043 to 0x0046. A shared suffix therefore gives no grouping by
     * value.
     */
    public static final int textSizeHuge_openSource                   = 0x7f0b00db;
    public static final int textSizeLarge_openSource                  = 0x7f0b0043;
    public static final int textSizeMedium_openSource                 = 0x7f0b0044;
    public static final int textSizeSmall_openSource                  = 0x7f0b0045;
    public static final int textSizeVeryLarge_openSource              = 0x7f0b0046;
    public static final int time_label_right_padding                  = 0x7f0b002b;
    public static final int time_label_size                           = 0x7f0b002c;
    /**
     * At 0x00dc, which is 220 in decimal, this is the largest low half in the class. Combined with
     * the shared upper half, the full value is 2131427328 + 220 = 2131427548.
     */
    public static final int timer_padding_left                        = 0x7f0b00dc;
    public static final int year_label_height                         = 0x7f0b0024;
    /**
     * The last field by name is not the last by value: 0x7f0b0025 has low half 37, well below the
     * 220 of timer_padding_left above. This confirms that the listing follows names, so any new
     * entry goes in its alphabetical place and may take any unused low half.
     */
    public static final int year_label_text_size                      = 0x7f0b0025;
}
