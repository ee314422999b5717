/*
 * Holds a table of int identifiers, one public static final field per named drawable, so calling
 * code can refer to each by a compiler-checked name instead of a raw number. Most fields get their
 * value as a literal at the declaration. Eight filter tab fields are left blank there and are set
 * in the static initializer at the bottom. The class has no instances and no mutable state. Once
 * class initialization has run, every value stays fixed.
 */
package com.cyranor.filterlibrary;

/**
 * Declared final and paired with the private constructor below, so the class is neither extended
 * nor instantiated; callers use only its static fields.
 */
public final class R$drawable {
    /**
     * Each field initialized with a literal like this is a compile-time constant, so the Java
     * compiler copies its value into any class that reads it. Changing a value here has no effect
     * on such callers until they are recompiled. Reading such a field from elsewhere also does not
     * trigger initialization of this class. Values rise with declaration order, for example
     * 0x7f080007 here and then 0x7f080008 on the next line.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
    public static final int abc_action_bar_item_background_material = 0x7f080008;
    public static final int abc_btn_borderless_material = 0x7f080009;
    public static final int abc_btn_check_material = 0x7f08000a;
    public static final int abc_btn_check_material_anim = 0x7f08000b;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
    public static final int abc_btn_colored_material = 0x7f08000e;
    public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
    public static final int abc_btn_radio_material = 0x7f080010;
    public static final int abc_btn_radio_material_anim = 0x7f080011;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
    public static final int abc_cab_background_internal_bg = 0x7f080016;
    public static final int abc_cab_background_top_material = 0x7f080017;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
    public static final int abc_control_background_material = 0x7f080019;
    public static final int abc_dialog_material_background = 0x7f08001a;
    public static final int abc_edit_text_material = 0x7f08001b;
    public static final int abc_ic_ab_back_material = 0x7f08001c;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
    public static final int abc_ic_clear_material = 0x7f08001e;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
    public static final int abc_ic_go_search_api_material = 0x7f080020;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
    public static final int abc_ic_menu_overflow_material = 0x7f080023;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
    public static final int abc_ic_search_api_material = 0x7f080027;
    public static final int abc_ic_voice_search_api_material = 0x7f080028;
    public static final int abc_item_background_holo_dark = 0x7f080029;
    public static final int abc_item_background_holo_light = 0x7f08002a;
    public static final int abc_list_divider_material = 0x7f08002b;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;
    public static final int abc_list_focused_holo = 0x7f08002d;
    public static final int abc_list_longpressed_holo = 0x7f08002e;
    public static final int abc_list_pressed_holo_dark = 0x7f08002f;
    public static final int abc_list_pressed_holo_light = 0x7f080030;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080034;
    public static final int abc_list_selector_holo_dark = 0x7f080035;
    public static final int abc_list_selector_holo_light = 0x7f080036;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;
    public static final int abc_popup_background_mtrl_mult = 0x7f080038;
    public static final int abc_ratingbar_indicator_material = 0x7f080039;
    public static final int abc_ratingbar_material = 0x7f08003a;
    public static final int abc_ratingbar_small_material = 0x7f08003b;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;
    public static final int abc_seekbar_thumb_material = 0x7f080041;
    public static final int abc_seekbar_tick_mark_material = 0x7f080042;
    public static final int abc_seekbar_track_material = 0x7f080043;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;
    public static final int abc_spinner_textfield_background_material = 0x7f080045;
    public static final int abc_star_black_48dp = 0x7f080046;
    public static final int abc_star_half_black_48dp = 0x7f080047;
    public static final int abc_switch_thumb_material = 0x7f080048;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
    public static final int abc_tab_indicator_material = 0x7f08004a;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
    public static final int abc_text_cursor_material = 0x7f08004c;
    public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;
    public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;
    public static final int abc_textfield_search_material = 0x7f080054;
    public static final int abc_vector_test = 0x7f080055;
    /**
     * Values are not contiguous across the table. This one jumps from 0x7f080055 on the previous
     * line to 0x7f0800e6, so an identifier cannot be derived by adding an offset to a neighbouring
     * field's value.
     */
    public static final int avd_hide_password = 0x7f0800e6;
    public static final int avd_show_password = 0x7f0800e7;
    public static final int btn_checkbox_checked_mtrl = 0x7f0800e8;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800e9;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0800ea;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800eb;
    public static final int btn_radio_off_mtrl = 0x7f0800ec;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800ed;
    public static final int btn_radio_on_mtrl = 0x7f0800ee;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800ef;
    public static final int design_fab_background = 0x7f0800f0;
    public static final int design_ic_visibility = 0x7f0800f1;
    public static final int design_ic_visibility_off = 0x7f0800f2;
    public static final int design_password_eye = 0x7f0800f3;
    public static final int design_snackbar_background = 0x7f0800f4;
    public static final int et_cursor = 0x7f0800f5;
    public static final int et_login_code = 0x7f0800f6;
    /**
     * These eight fields are blank finals: they have no value at the declaration, and each is
     * assigned exactly once in the static block. Because they are not compile-time constants,
     * other classes read them at run time instead of inlining them. Reading one first runs this
     * class's static initializer if it has not run yet. They also cannot appear as case labels in
     * a switch statement.
     */
    public static final int filter_lib_tab_dianying_filter;
    public static final int filter_lib_tab_heibai_filter;
    public static final int filter_lib_tab_ins_filter;
    public static final int filter_lib_tab_jiaopian_filter;
    public static final int filter_lib_tab_qingxin_filter;
    public static final int filter_lib_tab_shaonv_filter;
    public static final int filter_lib_tab_src_filter;
    public static final int filter_lib_tab_ziran_filter;
    /**
     * The sequence resumes here at 0x7f080155, above the largest value set in the static block
     * (0x7f08014d), so ordering by value still follows declaration order across the blank-final
     * group.
     */
    public static final int ic_clock_black_24dp = 0x7f080155;
    public static final int ic_keyboard_black_24dp = 0x7f080158;
    public static final int ic_mtrl_checked_circle = 0x7f08015b;
    public static final int ic_mtrl_chip_checked_black = 0x7f08015c;
    public static final int ic_mtrl_chip_checked_circle = 0x7f08015d;
    public static final int ic_mtrl_chip_close_circle = 0x7f08015e;
    public static final int material_cursor_drawable = 0x7f080161;
    public static final int material_ic_calendar_black_24dp = 0x7f080162;
    public static final int material_ic_clear_black_24dp = 0x7f080163;
    public static final int material_ic_edit_black_24dp = 0x7f080164;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080165;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080166;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080167;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080168;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080169;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08016a;
    public static final int mtrl_dialog_background = 0x7f08016b;
    public static final int mtrl_dropdown_arrow = 0x7f08016c;
    public static final int mtrl_ic_arrow_drop_down = 0x7f08016d;
    public static final int mtrl_ic_arrow_drop_up = 0x7f08016e;
    public static final int mtrl_ic_cancel = 0x7f08016f;
    public static final int mtrl_ic_error = 0x7f080170;
    public static final int mtrl_navigation_bar_item_background = 0x7f080171;
    public static final int mtrl_popupmenu_background = 0x7f080172;
    public static final int mtrl_popupmenu_background_dark = 0x7f080173;
    public static final int mtrl_tabs_default_indicator = 0x7f080174;
    public static final int navigation_empty_icon = 0x7f080175;
    public static final int notification_action_background = 0x7f080176;
    public static final int notification_bg = 0x7f080177;
    public static final int notification_bg_low = 0x7f080178;
    public static final int notification_bg_low_normal = 0x7f080179;
    public static final int notification_bg_low_pressed = 0x7f08017a;
    public static final int notification_bg_normal = 0x7f08017b;
    public static final int notification_bg_normal_pressed = 0x7f08017c;
    public static final int notification_icon_background = 0x7f08017d;
    public static final int notification_template_icon_bg = 0x7f08017e;
    public static final int notification_template_icon_low_bg = 0x7f08017f;
    public static final int notification_tile_bg = 0x7f080180;
    public static final int notify_panel_notification_icon_bg = 0x7f080181;
    /**
     * Another gap here, from 0x7f080181 on the previous line to 0x7f0801a3, so neighbouring names
     * do not imply neighbouring values.
     */
    public static final int test_custom_background = 0x7f0801a3;
    public static final int tooltip_frame_dark = 0x7f0801a4;
    public static final int tooltip_frame_light = 0x7f0801a5;
    /**
     * This is the last and largest value in the table, 0x7f0801b9. From the first field down to
     * here the values are strictly ascending, including the eight assigned in the static block, so
     * no two fields share a value.
     */
    public static final int vcv_et_bg = 0x7f0801b9;

    /**
     * Private and empty, so no instance can be created from outside the class; every member is
     * static, so an instance would carry nothing anyway.
     */
    private R$drawable() {
    }

    static {
        // The assignment order here differs from declaration order, but that does not matter: none
        // of these values depends on another, and the compiler only requires each blank final
        // above to be definitely assigned exactly once in a static initializer. Sorted by value,
        // the eight run from dianying at 0x7f080146 through heibai, ins, jiaopian, qingxin, shaonv
        // and src to ziran at 0x7f08014d. That is the same as their declaration order.
        filter_lib_tab_ziran_filter = 0x7f08014d;
        filter_lib_tab_ins_filter = 0x7f080148;
        filter_lib_tab_dianying_filter = 0x7f080146;
        filter_lib_tab_shaonv_filter = 0x7f08014b;
        filter_lib_tab_heibai_filter = 0x7f080147;
        filter_lib_tab_qingxin_filter = 0x7f08014a;
        filter_lib_tab_jiaopian_filter = 0x7f080149;
        // Removing any of these eight assignments, or adding a second one for the same field,
        // makes the class fail to compile, because a blank final static field must be assigned
        // exactly once.
        filter_lib_tab_src_filter = 0x7f08014c;
    }
}
