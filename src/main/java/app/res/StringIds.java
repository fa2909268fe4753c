/*
 * Holds named int constants in one final class. Most are compile-time constants with literal
 * initializers; ten are blank finals assigned in the static initializer at the end.
 */
package app.res;

/**
 * Only static final int fields and one static block; no other state is held.
 */
public final class StringIds {

    /**
     * A field initialized with a literal is a compile-time constant. javac copies its value into
     * each class that reads it, so a change only reaches those readers when they are recompiled.
     * Such fields can also serve as switch case labels.
     */
    public static final int abc_action_bar_home_description = 2131886097;

    public static final int abc_action_bar_up_description = 2131886098;

    public static final int abc_action_menu_overflow_description = 2131886099;

    public static final int abc_action_mode_done = 2131886100;

    public static final int abc_activity_chooser_view_see_all = 2131886101;

    public static final int abc_activitychooserview_choose_application = 2131886102;

    public static final int abc_capital_off = 2131886103;

    public static final int abc_capital_on = 2131886104;

    public static final int abc_menu_alt_shortcut_label = 2131886105;

    public static final int abc_menu_ctrl_shortcut_label = 2131886106;

    public static final int abc_menu_delete_shortcut_label = 2131886107;

    public static final int abc_menu_enter_shortcut_label = 2131886108;

    public static final int abc_menu_function_shortcut_label = 2131886109;

    public static final int abc_menu_meta_shortcut_label = 2131886110;

    public static final int abc_menu_shift_shortcut_label = 2131886111;

    public static final int abc_menu_space_shortcut_label = 2131886112;

    public static final int abc_menu_sym_shortcut_label = 2131886113;

    public static final int abc_prepend_shortcut_label = 2131886114;

    public static final int abc_search_hint = 2131886115;

    public static final int abc_searchview_description_clear = 2131886116;

    public static final int abc_searchview_description_query = 2131886117;

    public static final int abc_searchview_description_search = 2131886118;

    public static final int abc_searchview_description_submit = 2131886119;

    public static final int abc_searchview_description_voice = 2131886120;

    public static final int abc_shareactionprovider_share_with = 2131886121;

    public static final int abc_shareactionprovider_share_with_application = 2131886122;

    public static final int abc_toolbar_collapse_description = 2131886123;

    /**
     * Values rise strictly in declaration order, so no two fields share a value. Gaps such as the
     * one between 2131886123 and 2131886126 are not filled by any field here.
     */
    public static final int all_image = 2131886126;

    /**
     * Blank final: its value is set in the static block, so it is not a compile-time constant.
     * Readers fetch it at runtime after class initialization, and it cannot be a switch case
     * label.
     */
    public static final int app_name;

    public static final int appbar_scrolling_view_behavior = 2131886129;

    public static final int bottom_sheet_behavior = 2131886158;

    public static final int bottomsheet_action_expand_halfway = 2131886159;

    /**
     * Blank final like app_name; its value is assigned in the static block.
     */
    public static final int camera_message;

    public static final int character_counter_content_description = 2131886195;

    public static final int character_counter_overflowed_content_description = 2131886196;

    public static final int character_counter_pattern = 2131886197;

    public static final int chip_text = 2131886200;

    public static final int choose = 2131886201;

    public static final int clear_text_end_icon_content_description = 2131886202;

    /**
     * A new field must keep the ascending order only if readers depend on it; nothing in this
     * class checks or uses the order.
     */
    public static final int common_permission_access_media_location = 2131886206;

    public static final int common_permission_activity_recognition_api29 = 2131886207;

    public static final int common_permission_activity_recognition_api30 = 2131886208;

    public static final int common_permission_alarms_reminders = 2131886209;

    public static final int common_permission_alert = 2131886210;

    public static final int common_permission_all_file_access = 2131886211;

    public static final int common_permission_allow_notifications = 2131886212;

    public static final int common_permission_allow_notifications_access = 2131886213;

    public static final int common_permission_apps_with_usage_access = 2131886214;

    public static final int common_permission_background_default_option_label = 2131886215;

    public static final int common_permission_background_location_fail_hint = 2131886216;

    public static final int common_permission_background_sensors_fail_hint = 2131886217;

    public static final int common_permission_body_sensors = 2131886218;

    public static final int common_permission_body_sensors_background = 2131886219;

    public static final int common_permission_calendar = 2131886220;

    public static final int common_permission_call_logs = 2131886221;

    public static final int common_permission_camera = 2131886222;

    public static final int common_permission_colon = 2131886223;

    public static final int common_permission_comma = 2131886224;

    public static final int common_permission_contacts = 2131886225;

    public static final int common_permission_denied = 2131886226;

    public static final int common_permission_description_title = 2131886227;

    public static final int common_permission_display_over_other_apps = 2131886228;

    public static final int common_permission_do_not_disturb_access = 2131886229;

    public static final int common_permission_fail_assign_hint = 2131886230;

    public static final int common_permission_fail_hint = 2131886231;

    public static final int common_permission_get_installed_apps = 2131886232;

    public static final int common_permission_goto_setting_page = 2131886233;

    public static final int common_permission_granted = 2131886234;

    public static final int common_permission_ignore_battery_optimize = 2131886235;

    public static final int common_permission_image_and_video = 2131886236;

    public static final int common_permission_install_unknown_apps = 2131886237;

    public static final int common_permission_location = 2131886238;

    public static final int common_permission_location_background = 2131886239;

    public static final int common_permission_manual_assign_fail_background_location_hint = 2131886240;

    public static final int common_permission_manual_assign_fail_background_sensors_hint = 2131886241;

    public static final int common_permission_manual_assign_fail_hint = 2131886242;

    public static final int common_permission_manual_fail_hint = 2131886243;

    public static final int common_permission_media_location_hint_fail = 2131886244;

    public static final int common_permission_microphone = 2131886245;

    public static final int common_permission_modify_system_settings = 2131886246;

    public static final int common_permission_music_and_audio = 2131886247;

    public static final int common_permission_nearby_devices = 2131886248;

    public static final int common_permission_phone = 2131886249;

    public static final int common_permission_picture_in_picture = 2131886250;

    public static final int common_permission_post_notifications = 2131886251;

    public static final int common_permission_sms = 2131886252;

    public static final int common_permission_storage = 2131886253;

    public static final int common_permission_unknown = 2131886254;

    public static final int common_permission_vpn = 2131886255;

    /**
     * Blank final assigned below, read at runtime rather than inlined.
     */
    public static final int done;

    /**
     * Blank final assigned below, alongside done.
     */
    public static final int done_num;

    public static final int error_icon_content_description = 2131886332;

    public static final int exposed_dropdown_menu_content_description = 2131886384;

    public static final int fab_transformation_scrim_behavior = 2131886385;

    public static final int fab_transformation_sheet_behavior = 2131886386;

    public static final int folderName = 2131886418;

    public static final int hide_bottom_view_on_scroll_behavior = 2131886424;

    public static final int icon_content_description = 2131886469;

    public static final int item_view_role_description = 2131886475;

    public static final int material_clock_display_divider = 2131886511;

    public static final int material_clock_toggle_content_description = 2131886512;

    public static final int material_hour_selection = 2131886513;

    public static final int material_hour_suffix = 2131886514;

    public static final int material_minute_selection = 2131886515;

    public static final int material_minute_suffix = 2131886516;

    public static final int material_slider_range_end = 2131886517;

    public static final int material_slider_range_start = 2131886518;

    public static final int material_timepicker_am = 2131886519;

    public static final int material_timepicker_clock_mode_description = 2131886520;

    public static final int material_timepicker_hour = 2131886521;

    public static final int material_timepicker_minute = 2131886522;

    public static final int material_timepicker_pm = 2131886523;

    public static final int material_timepicker_select_time = 2131886524;

    public static final int material_timepicker_text_input_mode_description = 2131886525;

    /**
     * Blank final; its value is set in the static block, between the literal values around it.
     */
    public static final int message_max_num;

    public static final int mtrl_badge_numberless_content_description = 2131886528;

    public static final int mtrl_chip_close_icon_content_description = 2131886529;

    public static final int mtrl_exceed_max_badge_number_content_description = 2131886530;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131886531;

    public static final int mtrl_picker_a11y_next_month = 2131886532;

    public static final int mtrl_picker_a11y_prev_month = 2131886533;

    public static final int mtrl_picker_announce_current_selection = 2131886534;

    public static final int mtrl_picker_cancel = 2131886535;

    public static final int mtrl_picker_confirm = 2131886536;

    public static final int mtrl_picker_date_header_selected = 2131886537;

    public static final int mtrl_picker_date_header_title = 2131886538;

    public static final int mtrl_picker_date_header_unselected = 2131886539;

    public static final int mtrl_picker_day_of_week_column_header = 2131886540;

    public static final int mtrl_picker_invalid_format = 2131886541;

    public static final int mtrl_picker_invalid_format_example = 2131886542;

    public static final int mtrl_picker_invalid_format_use = 2131886543;

    public static final int mtrl_picker_invalid_range = 2131886544;

    public static final int mtrl_picker_navigate_to_year_description = 2131886545;

    public static final int mtrl_picker_out_of_range = 2131886546;

    public static final int mtrl_picker_range_header_only_end_selected = 2131886547;

    public static final int mtrl_picker_range_header_only_start_selected = 2131886548;

    public static final int mtrl_picker_range_header_selected = 2131886549;

    public static final int mtrl_picker_range_header_title = 2131886550;

    public static final int mtrl_picker_range_header_unselected = 2131886551;

    public static final int mtrl_picker_save = 2131886552;

    public static final int mtrl_picker_text_input_date_hint = 2131886553;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886554;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886555;

    public static final int mtrl_picker_text_input_day_abbr = 2131886556;

    public static final int mtrl_picker_text_input_month_abbr = 2131886557;

    public static final int mtrl_picker_text_input_year_abbr = 2131886558;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886559;

    public static final int mtrl_picker_toggle_to_day_selection = 2131886560;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886561;

    public static final int mtrl_picker_toggle_to_year_selection = 2131886562;

    /**
     * Blank final assigned in the static block.
     */
    public static final int num_postfix;

    public static final int password_toggle_content_description = 2131886632;

    public static final int path_password_eye = 2131886633;

    public static final int path_password_eye_mask_strike_through = 2131886634;

    public static final int path_password_eye_mask_visible = 2131886635;

    public static final int path_password_strike_through = 2131886636;

    public static final int permissionTips = 2131886651;

    /**
     * The last four blank finals start here. Each must receive exactly one assignment in the
     * static block.
     */
    public static final int photo_message;

    public static final int picture;

    public static final int preview;

    /**
     * Blank final; it is assigned last in the static block.
     */
    public static final int preview_num;

    public static final int search_menu_title = 2131886751;

    public static final int status_bar_notification_info_overflow = 2131886793;

    public static final int take_picture = 2131886797;

    /**
     * Last literal constant, and the largest value in the class.
     */
    public static final int use = 2131886874;

    static {
        // Each of the ten blank finals must be assigned exactly once here. A missing or repeated
        // assignment is a compile error. The block runs once, when the class is first initialized.
        app_name = 2131886127;
        camera_message = 2131886164;
        done = 2131886285;
        done_num = 2131886286;
        message_max_num = 2131886526;
        num_postfix = 2131886604;
        photo_message = 2131886664;
        picture = 2131886671;
        preview = 2131886672;
        // The assigned values follow the same ascending order as the literal fields, so each sits
        // between its neighbours in the list above.
        preview_num = 2131886673;
    }
}
