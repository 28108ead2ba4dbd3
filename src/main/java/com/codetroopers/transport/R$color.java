/*
 * Holds int ids for color resources, one public static final int per name, all sharing the upper
 * 16 bits 0x7f0e. The lower 16 bits form two runs, each ordered by name: 0x0000 to 0x00bf, and
 * 0x00c0 to 0x00d9 for a smaller set of 26 names spread through the alphabetical listing. Together
 * the 218 constants cover 0x0000 through 0x00d9 with no gap and no duplicate, but neighbours in
 * this listing need not have neighbouring ids, so an id cannot be found by counting entries. As
 * with any constant primitive, each value is copied into the classes that read it when they are
 * compiled.
 */
package com.codetroopers.transport;

public final class R$color {
    
    /**
     * The first entry already belongs to the upper run, holding 0x00c0, with its _light form at
     * 0x00c1.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0e00c0;
    
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0e00c1;
    
    public static final int abc_color_highlight_material = 0x7f0e00c2;
    
    /**
     * This is the first name of the lower run, so it holds 0x0000 even though three names sort
     * before it.
     */
    public static final int abc_input_method_navigation_guard = 0x7f0e0000;
    
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0e00c3;
    
    public static final int abc_primary_text_disable_only_material_light = 0x7f0e00c4;
    
    public static final int abc_primary_text_material_dark = 0x7f0e00c5;
    
    public static final int abc_primary_text_material_light = 0x7f0e00c6;
    
    /**
     * abc_search_url_text sits in the upper run at 0x00c7, while the three names that extend it,
     * _normal, _pressed and _selected, hold 0x0001 through 0x0003 in the lower run; the shared
     * prefix implies no numeric link between them.
     */
    public static final int abc_search_url_text = 0x7f0e00c7;
    
    public static final int abc_search_url_text_normal = 0x7f0e0001;
    
    public static final int abc_search_url_text_pressed = 0x7f0e0002;
    
    public static final int abc_search_url_text_selected = 0x7f0e0003;
    
    public static final int abc_secondary_text_material_dark = 0x7f0e00c8;
    
    public static final int abc_secondary_text_material_light = 0x7f0e00c9;
    
    /**
     * The about_libraries_* block fills 0x0004 through 0x0014, and where a _dark form exists it
     * directly follows its base name, as about_libraries_card at 0x0005 and
     * about_libraries_card_dark at 0x0006.
     */
    public static final int about_libraries_accent = 0x7f0e0004;
    
    public static final int about_libraries_card = 0x7f0e0005;
    
    public static final int about_libraries_card_dark = 0x7f0e0006;
    
    public static final int about_libraries_dividerDark_openSource = 0x7f0e0007;
    
    public static final int about_libraries_dividerDark_openSource_dark = 0x7f0e0008;
    
    public static final int about_libraries_dividerLight_openSource = 0x7f0e0009;
    
    public static final int about_libraries_dividerLight_openSource_dark = 0x7f0e000a;
    
    public static final int about_libraries_primary = 0x7f0e000b;
    
    public static final int about_libraries_primary_dark = 0x7f0e000c;
    
    public static final int about_libraries_special_button_openSource = 0x7f0e000d;
    
    public static final int about_libraries_special_button_openSource_dark = 0x7f0e000e;
    
    public static final int about_libraries_text_openSource = 0x7f0e000f;
    
    public static final int about_libraries_text_openSource_dark = 0x7f0e0010;
    
    public static final int about_libraries_title_openSource = 0x7f0e0011;
    
    public static final int about_libraries_title_openSource_dark = 0x7f0e0012;
    
    public static final int about_libraries_window_background = 0x7f0e0013;
    
    public static final int about_libraries_window_background_dark = 0x7f0e0014;
    
    public static final int accent = 0x7f0e0015;
    
    public static final int accent_material_dark = 0x7f0e0016;
    
    public static final int accent_material_light = 0x7f0e0017;
    
    public static final int ampm_text_color = 0x7f0e0018;
    
    public static final int background_floating_material_dark = 0x7f0e0019;
    
    public static final int background_floating_material_light = 0x7f0e001a;
    
    public static final int background_material_dark = 0x7f0e001b;
    
    public static final int background_material_light = 0x7f0e001c;
    
    public static final int bpBlue = 0x7f0e001d;
    
    public static final int bpBlue_focused = 0x7f0e001e;
    
    public static final int bpDark_gray = 0x7f0e001f;
    
    public static final int bpDarker_blue = 0x7f0e0020;
    
    public static final int bpDarker_red = 0x7f0e0021;
    
    public static final int bpLight_gray = 0x7f0e0022;
    
    public static final int bpLine_background = 0x7f0e0023;
    
    public static final int bpLine_dark = 0x7f0e0024;
    
    public static final int bpRed = 0x7f0e0025;
    
    public static final int bpRed_focused = 0x7f0e0026;
    
    public static final int bpTransparent = 0x7f0e0027;
    
    public static final int bpTransparent_black = 0x7f0e0028;
    
    public static final int bpWhite = 0x7f0e0029;
    
    /**
     * Names compare by character code, so upper case sorts before lower: bpBlue (0x001d) through
     * bpWhite (0x0029) come first, and bpblack follows at 0x002a because 'W' (0x57) is below 'b'
     * (0x62).
     */
    public static final int bpblack = 0x7f0e002a;
    
    public static final int bright_foreground_disabled_material_dark = 0x7f0e002b;
    
    public static final int bright_foreground_disabled_material_light = 0x7f0e002c;
    
    public static final int bright_foreground_inverse_material_dark = 0x7f0e002d;
    
    public static final int bright_foreground_inverse_material_light = 0x7f0e002e;
    
    public static final int bright_foreground_material_dark = 0x7f0e002f;
    
    public static final int bright_foreground_material_light = 0x7f0e0030;
    
    /**
     * button_background_selector holds 0x00ca in the upper run; the lower run skips over it, so
     * button_disabled is exactly one past bright_foreground_material_light at 0x0030.
     */
    public static final int button_background_selector = 0x7f0e00ca;
    
    public static final int button_disabled = 0x7f0e0031;
    
    public static final int button_material_dark = 0x7f0e0032;
    
    public static final int button_material_light = 0x7f0e0033;
    
    public static final int button_text_selector = 0x7f0e00cb;
    
    public static final int calendar_header = 0x7f0e0034;
    
    public static final int calendar_selected_date_text = 0x7f0e0035;
    
    public static final int cardShadow_openSource = 0x7f0e0036;
    
    public static final int cardWhite_openSource = 0x7f0e0037;
    
    public static final int cardview_dark_background = 0x7f0e0038;
    
    public static final int cardview_light_background = 0x7f0e0039;
    
    public static final int cardview_shadow_end_color = 0x7f0e003a;
    
    public static final int cardview_shadow_start_color = 0x7f0e003b;
    
    public static final int circle_background = 0x7f0e003c;
    
    /**
     * colorAccent (0x003d), colorPrimary and colorPrimaryDark are separate ids from accent
     * (0x0015), primary (0x009a) and primaryDark (0x009b), and nothing here makes them share a
     * value.
     */
    public static final int colorAccent = 0x7f0e003d;
    
    public static final int colorPrimary = 0x7f0e003e;
    
    public static final int colorPrimaryDark = 0x7f0e003f;
    
    public static final int common_action_bar_splitter = 0x7f0e0040;
    
    /**
     * The base name holds 0x00cc in the upper run, while its four suffixed forms _default,
     * _disabled, _focused and _pressed take 0x0041 to 0x0044; the same split holds for the _light
     * form and for the common_plus_* names, whose base names hold 0x00cd to 0x00cf.
     */
    public static final int common_google_signin_btn_text_dark = 0x7f0e00cc;
    
    public static final int common_google_signin_btn_text_dark_default = 0x7f0e0041;
    
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f0e0042;
    
    public static final int common_google_signin_btn_text_dark_focused = 0x7f0e0043;
    
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f0e0044;
    
    public static final int common_google_signin_btn_text_light = 0x7f0e00cd;
    
    public static final int common_google_signin_btn_text_light_default = 0x7f0e0045;
    
    public static final int common_google_signin_btn_text_light_disabled = 0x7f0e0046;
    
    public static final int common_google_signin_btn_text_light_focused = 0x7f0e0047;
    
    public static final int common_google_signin_btn_text_light_pressed = 0x7f0e0048;
    
    public static final int common_plus_signin_btn_text_dark = 0x7f0e00ce;
    
    public static final int common_plus_signin_btn_text_dark_default = 0x7f0e0049;
    
    public static final int common_plus_signin_btn_text_dark_disabled = 0x7f0e004a;
    
    public static final int common_plus_signin_btn_text_dark_focused = 0x7f0e004b;
    
    public static final int common_plus_signin_btn_text_dark_pressed = 0x7f0e004c;
    
    public static final int common_plus_signin_btn_text_light = 0x7f0e00cf;
    
    public static final int common_plus_signin_btn_text_light_default = 0x7f0e004d;
    
    public static final int common_plus_signin_btn_text_light_disabled = 0x7f0e004e;
    
    public static final int common_plus_signin_btn_text_light_focused = 0x7f0e004f;
    
    public static final int common_plus_signin_btn_text_light_pressed = 0x7f0e0050;
    
    /**
     * date_picker_selector (0x00d0) and date_picker_year_selector (0x00d1) are adjacent upper-run
     * ids, although date_picker_text_disabled, _text_normal and _view_animator (0x0051 to 0x0053)
     * sit between them in the listing.
     */
    public static final int date_picker_selector = 0x7f0e00d0;
    
    public static final int date_picker_text_disabled = 0x7f0e0051;
    
    public static final int date_picker_text_normal = 0x7f0e0052;
    
    public static final int date_picker_view_animator = 0x7f0e0053;
    
    public static final int date_picker_year_selector = 0x7f0e00d1;
    
    public static final int default_button_background_dark = 0x7f0e0054;
    
    public static final int default_button_background_light = 0x7f0e0055;
    
    public static final int default_button_background_pressed_dark = 0x7f0e0056;
    
    public static final int default_button_background_pressed_light = 0x7f0e0057;
    
    public static final int default_divider_color_dark = 0x7f0e0058;
    
    public static final int default_divider_color_light = 0x7f0e0059;
    
    public static final int default_keyboard_indicator_color_dark = 0x7f0e005a;
    
    public static final int default_keyboard_indicator_color_light = 0x7f0e005b;
    
    /**
     * A _disabled suffix sorts directly after its base name, so each base and disabled pair holds
     * consecutive ids, as 0x005c and 0x005d here.
     */
    public static final int default_text_color_holo_dark = 0x7f0e005c;
    
    public static final int default_text_color_holo_dark_disabled = 0x7f0e005d;
    
    public static final int default_text_color_holo_light = 0x7f0e005e;
    
    public static final int default_text_color_holo_light_disabled = 0x7f0e005f;
    
    public static final int design_fab_shadow_end_color = 0x7f0e0060;
    
    public static final int design_fab_shadow_mid_color = 0x7f0e0061;
    
    public static final int design_fab_shadow_start_color = 0x7f0e0062;
    
    public static final int design_fab_stroke_end_inner_color = 0x7f0e0063;
    
    public static final int design_fab_stroke_end_outer_color = 0x7f0e0064;
    
    public static final int design_fab_stroke_top_inner_color = 0x7f0e0065;
    
    public static final int design_fab_stroke_top_outer_color = 0x7f0e0066;
    
    public static final int design_snackbar_background_color = 0x7f0e0067;
    
    public static final int design_textinput_error_color = 0x7f0e0068;
    
    /**
     * Both dialog_text_color_holo_* names are upper-run ids, 0x00d2 and 0x00d3, unlike the
     * default_text_color_holo_* names just above them.
     */
    public static final int dialog_text_color_holo_dark = 0x7f0e00d2;
    
    public static final int dialog_text_color_holo_light = 0x7f0e00d3;
    
    public static final int dim_foreground_disabled_material_dark = 0x7f0e0069;
    
    public static final int dim_foreground_disabled_material_light = 0x7f0e006a;
    
    public static final int dim_foreground_material_dark = 0x7f0e006b;
    
    public static final int dim_foreground_material_light = 0x7f0e006c;
    
    public static final int divider = 0x7f0e006d;
    
    public static final int dividerDark_openSource = 0x7f0e006e;
    
    public static final int dividerLight_openSource = 0x7f0e006f;
    
    public static final int done_disabled_dark = 0x7f0e0070;
    
    /**
     * done_text_color (0x00d4) and done_text_color_dark (0x00d5) are upper-run ids, while
     * done_text_color_dark_disabled, _dark_normal, _disabled and _normal hold 0x0071 to 0x0074;
     * done_disabled_dark at 0x0070 precedes them because 'd' sorts before 't'.
     */
    public static final int done_text_color = 0x7f0e00d4;
    
    public static final int done_text_color_dark = 0x7f0e00d5;
    
    public static final int done_text_color_dark_disabled = 0x7f0e0071;
    
    public static final int done_text_color_dark_normal = 0x7f0e0072;
    
    public static final int done_text_color_disabled = 0x7f0e0073;
    
    public static final int done_text_color_normal = 0x7f0e0074;
    
    public static final int fab = 0x7f0e0075;
    
    public static final int fab_background_black_semi_transparent = 0x7f0e0076;
    
    public static final int fab_pressed = 0x7f0e0077;
    
    public static final int fab_ripple = 0x7f0e0078;
    
    public static final int foreground_material_dark = 0x7f0e0079;
    
    public static final int foreground_material_light = 0x7f0e007a;
    
    /**
     * grey_200 and grey_400 at 0x007b and 0x007c are separate names from the material_grey_* block
     * and have no numeric relation to it.
     */
    public static final int grey_200 = 0x7f0e007b;
    
    public static final int grey_400 = 0x7f0e007c;
    
    public static final int highlighted_text_material_dark = 0x7f0e007d;
    
    public static final int highlighted_text_material_light = 0x7f0e007e;
    
    public static final int hint_foreground_material_dark = 0x7f0e007f;
    
    public static final int hint_foreground_material_light = 0x7f0e0080;
    
    public static final int listBackground_openSource = 0x7f0e0081;
    
    public static final int material_blue_grey_800 = 0x7f0e0082;
    
    public static final int material_blue_grey_900 = 0x7f0e0083;
    
    public static final int material_blue_grey_950 = 0x7f0e0084;
    
    public static final int material_deep_teal_200 = 0x7f0e0085;
    
    public static final int material_deep_teal_500 = 0x7f0e0086;
    
    public static final int material_grey_100 = 0x7f0e0087;
    
    public static final int material_grey_300 = 0x7f0e0088;
    
    /**
     * Numeric suffixes compare as text, not as numbers: material_grey_100 (0x0087) and
     * material_grey_300 (0x0088) come before material_grey_50 (0x0089), since '1' and '3' are
     * below '5'.
     */
    public static final int material_grey_50 = 0x7f0e0089;
    
    public static final int material_grey_600 = 0x7f0e008a;
    
    public static final int material_grey_800 = 0x7f0e008b;
    
    public static final int material_grey_850 = 0x7f0e008c;
    
    public static final int material_grey_900 = 0x7f0e008d;
    
    public static final int nav_drawer_row_item_pressed = 0x7f0e008e;
    
    public static final int nav_drawer_row_item_selected = 0x7f0e008f;
    
    public static final int nav_drawer_row_item_unselected = 0x7f0e0090;
    
    public static final int neutral_pressed = 0x7f0e0091;
    
    public static final int numbers_text_color = 0x7f0e0092;
    
    /**
     * The six place_autocomplete_* names take 0x0093 to 0x0098 in name order, so
     * _prediction_primary_text_highlight follows _prediction_primary_text because a longer name
     * with the same start sorts after it.
     */
    public static final int place_autocomplete_prediction_primary_text = 0x7f0e0093;
    
    public static final int place_autocomplete_prediction_primary_text_highlight = 0x7f0e0094;
    
    public static final int place_autocomplete_prediction_secondary_text = 0x7f0e0095;
    
    public static final int place_autocomplete_search_hint = 0x7f0e0096;
    
    public static final int place_autocomplete_search_text = 0x7f0e0097;
    
    public static final int place_autocomplete_separator = 0x7f0e0098;
    
    public static final int preference_fallback_accent_color = 0x7f0e0099;
    
    /**
     * primary holds 0x009a and is followed by primaryDark, primaryLight and primaryText, then
     * primary_dark_material_dark at 0x009e, because '_' (0x5F) sorts after the capitals 'D', 'L'
     * and 'T'.
     */
    public static final int primary = 0x7f0e009a;
    
    public static final int primaryDark = 0x7f0e009b;
    
    public static final int primaryLight = 0x7f0e009c;
    
    public static final int primaryText = 0x7f0e009d;
    
    public static final int primary_dark_material_dark = 0x7f0e009e;
    
    public static final int primary_dark_material_light = 0x7f0e009f;
    
    public static final int primary_inverted = 0x7f0e00a0;
    
    public static final int primary_material_dark = 0x7f0e00a1;
    
    public static final int primary_material_light = 0x7f0e00a2;
    
    public static final int primary_text_default_material_dark = 0x7f0e00a3;
    
    public static final int primary_text_default_material_light = 0x7f0e00a4;
    
    public static final int primary_text_disabled_material_dark = 0x7f0e00a5;
    
    public static final int primary_text_disabled_material_light = 0x7f0e00a6;
    
    /**
     * recurrence_bubble_text_color (0x00d6) and recurrence_spinner_text_color (0x00d7) are
     * upper-run ids, while recurrence_bubble_text_normal (0x00a7) and recurrence_picker_background
     * (0x00a8) belong to the lower run.
     */
    public static final int recurrence_bubble_text_color = 0x7f0e00d6;
    
    public static final int recurrence_bubble_text_normal = 0x7f0e00a7;
    
    public static final int recurrence_picker_background = 0x7f0e00a8;
    
    public static final int recurrence_spinner_text_color = 0x7f0e00d7;
    
    public static final int ripple_material_dark = 0x7f0e00a9;
    
    public static final int ripple_material_light = 0x7f0e00aa;
    
    public static final int secondGrey_openSource = 0x7f0e00ab;
    
    public static final int secondary = 0x7f0e00ac;
    
    public static final int secondaryText = 0x7f0e00ad;
    
    public static final int secondary_text_default_material_dark = 0x7f0e00ae;
    
    public static final int secondary_text_default_material_light = 0x7f0e00af;
    
    public static final int secondary_text_disabled_material_dark = 0x7f0e00b0;
    
    public static final int secondary_text_disabled_material_light = 0x7f0e00b1;
    
    public static final int shadow_text = 0x7f0e00b2;
    
    public static final int switch_thumb_disabled_material_dark = 0x7f0e00b3;
    
    public static final int switch_thumb_disabled_material_light = 0x7f0e00b4;
    
    /**
     * switch_thumb_material_dark and _light take 0x00d8 and 0x00d9, the highest ids in this class,
     * while the _disabled_ and _normal_ forms around them hold 0x00b3 to 0x00b6.
     */
    public static final int switch_thumb_material_dark = 0x7f0e00d8;
    
    public static final int switch_thumb_material_light = 0x7f0e00d9;
    
    public static final int switch_thumb_normal_material_dark = 0x7f0e00b5;
    
    public static final int switch_thumb_normal_material_light = 0x7f0e00b6;
    
    public static final int text_blue = 0x7f0e00b7;
    
    public static final int text_openSource = 0x7f0e00b8;
    
    public static final int text_orange = 0x7f0e00b9;
    
    public static final int theme_accent = 0x7f0e00ba;
    
    public static final int theme_default_primary = 0x7f0e00bb;
    
    public static final int theme_default_primary_dark = 0x7f0e00bc;
    
    public static final int title_openSource = 0x7f0e00bd;
    
    /**
     * white (0x00be) and white_40_percent (0x00bf) end the lower run, one below 0x00c0 where the
     * upper run starts.
     */
    public static final int white = 0x7f0e00be;
    
    public static final int white_40_percent = 0x7f0e00bf;
}
