/*
 * Holds a fixed table of int identifiers, one public static final field per name, with values
 * rising by one in name order within each run. Some fields get their value in their declaration;
 * the rest are blank finals filled in by the static initializer at the end. Callers read every
 * value the same way, but only the inline ones are compile-time constants. No value changes after
 * class initialization.
 */
package app.resources;

/**
 * Has only static members. The fields are read directly as DrawableRes.name, and nothing in the
 * class needs an instance.
 */
public final class DrawableRes {
	/**
	 * Blank final with no value here; it gets 2131230727 in the static block, one below
	 * abc_action_bar_item_background_material. Because it is not a constant expression, javac does
	 * not inline it, so a read loads the field at run time and triggers class initialization
	 * first. It also cannot be used as a switch case label or an annotation value.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha;
	
	/**
	 * Initialized in place with a literal, so it is a compile-time constant that javac copies into
	 * each caller. Changing it here has no effect on callers until they are recompiled.
	 */
	public static final int abc_action_bar_item_background_material = 2131230728;
	
	public static final int abc_btn_borderless_material;
	
	public static final int abc_btn_check_material;
	
	public static final int abc_btn_check_material_anim;
	
	/**
	 * The two check frames, 000 and 015, take the adjacent values 2131230732 and 2131230733,
	 * directly after abc_btn_check_material_anim at 2131230731. The one-step sequence holds
	 * whether a field is set inline or in the static block.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
	
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
	
	public static final int abc_btn_colored_material;
	
	public static final int abc_btn_default_mtrl_shape;
	
	public static final int abc_btn_radio_material;
	
	public static final int abc_btn_radio_material_anim;
	
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
	
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
	
	/**
	 * The switch frames 00001 and 00012 take 2131230740 and 2131230741. The three abc_cab_ fields
	 * that follow continue at 2131230742 to 2131230744 through the static block.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
	
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
	
	public static final int abc_cab_background_internal_bg;
	
	public static final int abc_cab_background_top_material;
	
	public static final int abc_cab_background_top_mtrl_alpha;
	
	public static final int abc_control_background_material = 2131230745;
	
	public static final int abc_dialog_material_background;
	
	public static final int abc_edit_text_material;
	
	public static final int abc_ic_ab_back_material;
	
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
	
	public static final int abc_ic_clear_material = 2131230750;
	
	public static final int abc_ic_commit_search_api_mtrl_alpha;
	
	public static final int abc_ic_go_search_api_material = 2131230752;
	
	public static final int abc_ic_menu_copy_mtrl_am_alpha;
	
	public static final int abc_ic_menu_cut_mtrl_alpha;
	
	public static final int abc_ic_menu_overflow_material = 2131230755;
	
	public static final int abc_ic_menu_paste_mtrl_am_alpha;
	
	public static final int abc_ic_menu_selectall_mtrl_alpha;
	
	public static final int abc_ic_menu_share_mtrl_alpha;
	
	public static final int abc_ic_search_api_material = 2131230759;
	
	public static final int abc_ic_voice_search_api_material = 2131230760;
	
	public static final int abc_item_background_holo_dark = 2131230761;
	
	public static final int abc_item_background_holo_light = 2131230762;
	
	public static final int abc_list_divider_material = 2131230763;
	
	public static final int abc_list_divider_mtrl_alpha;
	
	public static final int abc_list_focused_holo = 2131230765;
	
	public static final int abc_list_longpressed_holo = 2131230766;
	
	public static final int abc_list_pressed_holo_dark = 2131230767;
	
	public static final int abc_list_pressed_holo_light = 2131230768;
	
	public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
	
	public static final int abc_list_selector_background_transition_holo_light = 2131230770;
	
	public static final int abc_list_selector_disabled_holo_dark = 2131230771;
	
	public static final int abc_list_selector_disabled_holo_light = 2131230772;
	
	public static final int abc_list_selector_holo_dark = 2131230773;
	
	public static final int abc_list_selector_holo_light = 2131230774;
	
	public static final int abc_menu_hardkey_panel_mtrl_mult;
	
	public static final int abc_popup_background_mtrl_mult;
	
	public static final int abc_ratingbar_indicator_material;
	
	public static final int abc_ratingbar_material;
	
	public static final int abc_ratingbar_small_material;
	
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
	
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
	
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
	
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
	
	public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
	
	public static final int abc_seekbar_thumb_material;
	
	public static final int abc_seekbar_tick_mark_material;
	
	public static final int abc_seekbar_track_material;
	
	public static final int abc_spinner_mtrl_am_alpha;
	
	public static final int abc_spinner_textfield_background_material;
	
	public static final int abc_star_black_48dp;
	
	public static final int abc_star_half_black_48dp;
	
	public static final int abc_switch_thumb_material;
	
	public static final int abc_switch_track_mtrl_alpha;
	
	public static final int abc_tab_indicator_material;
	
	public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
	
	public static final int abc_text_cursor_material;
	
	public static final int abc_text_select_handle_left_mtrl;
	
	public static final int abc_text_select_handle_middle_mtrl;
	
	public static final int abc_text_select_handle_right_mtrl;
	
	public static final int abc_textfield_activated_mtrl_alpha;
	
	public static final int abc_textfield_default_mtrl_alpha;
	
	public static final int abc_textfield_search_activated_mtrl_alpha;
	
	public static final int abc_textfield_search_default_mtrl_alpha;
	
	public static final int abc_textfield_search_material;
	
	/**
	 * Last of the abc_ run, at 2131230805. The next field, btn_checkbox_checked_mtrl, is
	 * 2131230846, so 40 values between them have no field in this class.
	 */
	public static final int abc_vector_test = 2131230805;
	
	/**
	 * The btn_ run is set entirely inline and covers 2131230846 to 2131230853, one value per name
	 * in order.
	 */
	public static final int btn_checkbox_checked_mtrl = 2131230846;
	
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230847;
	
	public static final int btn_checkbox_unchecked_mtrl = 2131230848;
	
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230849;
	
	public static final int btn_radio_off_mtrl = 2131230850;
	
	public static final int btn_radio_off_to_on_mtrl_animation = 2131230851;
	
	public static final int btn_radio_on_mtrl = 2131230852;
	
	public static final int btn_radio_on_to_off_mtrl_animation = 2131230853;
	
	/**
	 * Starts a new run at 2131231496, well past the btn_ run that ends at 2131230853. Within the
	 * run, each name is one more than the previous, up to notify_panel_notification_icon_bg at
	 * 2131231507.
	 */
	public static final int notification_action_background = 2131231496;
	
	public static final int notification_bg = 2131231497;
	
	public static final int notification_bg_low = 2131231498;
	
	public static final int notification_bg_low_normal = 2131231499;
	
	public static final int notification_bg_low_pressed = 2131231500;
	
	public static final int notification_bg_normal = 2131231501;
	
	public static final int notification_bg_normal_pressed = 2131231502;
	
	public static final int notification_icon_background = 2131231503;
	
	public static final int notification_template_icon_bg = 2131231504;
	
	public static final int notification_template_icon_low_bg = 2131231505;
	
	public static final int notification_tile_bg = 2131231506;
	
	public static final int notify_panel_notification_icon_bg = 2131231507;
	
	/**
	 * The two tooltip frames end the table at 2131231640 and 2131231641, the highest values here.
	 */
	public static final int tooltip_frame_dark = 2131231640;
	
	public static final int tooltip_frame_light = 2131231641;
	
	static{
		// Runs once, when the class is initialized, and gives each blank final its single value.
		// The compiler rejects the class if any blank final is left unassigned or assigned twice,
		// so adding a blank field above means adding its assignment here. The values fill the gaps
		// the inline constants leave; for example, 2131230729 to 2131230731 sit between 2131230728
		// and 2131230732.
		abc_ab_share_pack_mtrl_alpha = 2131230727;
		
		abc_btn_borderless_material = 2131230729;
		abc_btn_check_material =  2131230730;
		abc_btn_check_material_anim =  2131230731;
		
		abc_btn_colored_material =  2131230734;
		abc_btn_default_mtrl_shape =2131230735;
		
		abc_btn_radio_material =  2131230736;
		abc_btn_radio_material_anim =  2131230737;
		
		abc_cab_background_internal_bg =  2131230742;
		abc_cab_background_top_material =  2131230743;
		abc_cab_background_top_mtrl_alpha =  2131230744;
		
		abc_dialog_material_background =  2131230746;
		abc_edit_text_material =  2131230747;
		
		abc_ic_ab_back_material =  2131230748;
		
		abc_ic_commit_search_api_mtrl_alpha =  2131230751;
		
		abc_ic_menu_copy_mtrl_am_alpha =  2131230753;
		
		abc_ic_menu_cut_mtrl_alpha =  2131230754;
		
		abc_ic_menu_paste_mtrl_am_alpha =  2131230756;
		
		abc_ic_menu_selectall_mtrl_alpha =  2131230757;
		
		abc_ic_menu_share_mtrl_alpha =  2131230758;
		
		abc_list_divider_mtrl_alpha =  2131230764;
		
		abc_menu_hardkey_panel_mtrl_mult =  2131230775;
		
		abc_popup_background_mtrl_mult =  2131230776;
		
		abc_ratingbar_indicator_material =  2131230777;
		
		abc_ratingbar_material =  2131230778;
		
		abc_ratingbar_small_material =  2131230779;
		
		abc_seekbar_thumb_material =  2131230785;
		
		abc_seekbar_tick_mark_material =  2131230786;
		
		abc_seekbar_track_material =  2131230787;
		
		abc_spinner_mtrl_am_alpha =  2131230788;
		
		abc_spinner_textfield_background_material =  2131230789;
		
		abc_star_black_48dp =  2131230790;
		
		abc_star_half_black_48dp =  2131230791;
		
		abc_switch_thumb_material =  2131230792;
		
		abc_switch_track_mtrl_alpha =  2131230793;
		
		abc_tab_indicator_material =  2131230794;
		
		abc_text_cursor_material =  2131230796;
		
		abc_text_select_handle_left_mtrl =  2131230797;
		
		abc_text_select_handle_middle_mtrl =  2131230798;
		
		abc_text_select_handle_right_mtrl =  2131230799;
		
		abc_textfield_activated_mtrl_alpha =  2131230800;
		
		abc_textfield_default_mtrl_alpha =  2131230801;
		
		abc_textfield_search_activated_mtrl_alpha =  2131230802;
		
		abc_textfield_search_default_mtrl_alpha =  2131230803;
		
		// Last assignment, 2131230804, directly below abc_vector_test at 2131230805. The order of
		// assignments inside the block does not matter because none of them reads another field.
		abc_textfield_search_material =  2131230804;
	}
}
