/*
 * Holds named int constants that each stand for one resource id, so calling code can pass a
 * readable field instead of a raw number. The class is abstract and declares no methods or
 * instance state; it acts only as a namespace of static fields, and no call order applies. Each
 * field is a public static final int set from a literal, so the Java compiler treats it as a
 * compile-time constant: the value is copied into any class that reads it, can serve as a switch
 * case label, and a change here only reaches callers once they are recompiled.
 */
package app.resources2;

/**
 * Stores constant resource ids
 */
public abstract class DrawableIds
{

	/**
	 * Fields are declared in strictly ascending value order, and across the whole class no two
	 * share a value. Within a run each value is one above the last: this one is 2131230784 and the
	 * next, abc_action_bar_item_background_material, is 2131230785.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230784;
	public static final int abc_action_bar_item_background_material = 2131230785;
	public static final int abc_btn_borderless_material = 2131230786;
	public static final int abc_btn_check_material = 2131230787;
	public static final int abc_btn_check_material_anim = 2131230788;
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230789;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230790;
	public static final int abc_btn_colored_material = 2131230791;
	public static final int abc_btn_default_mtrl_shape = 2131230792;
	public static final int abc_btn_radio_material = 2131230793;
	public static final int abc_btn_radio_material_anim = 2131230794;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230795;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230796;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230797;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230798;
	public static final int abc_cab_background_internal_bg = 2131230799;
	public static final int abc_cab_background_top_material = 2131230800;
	public static final int abc_cab_background_top_mtrl_alpha = 2131230801;
	public static final int abc_control_background_material = 2131230802;
	public static final int abc_dialog_material_background = 2131230803;
	public static final int abc_edit_text_material = 2131230804;
	public static final int abc_ic_ab_back_material = 2131230805;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230806;
	public static final int abc_ic_clear_material = 2131230807;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230808;
	/**
	 * Still inside the same unbroken run: 2131230808 before this line, 2131230809 here, 2131230810
	 * next.
	 */
	public static final int abc_ic_go_search_api_material = 2131230809;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230810;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230811;
	public static final int abc_ic_menu_overflow_material = 2131230812;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230813;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230814;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131230815;
	public static final int abc_ic_search_api_material = 2131230816;
	public static final int abc_ic_voice_search_api_material = 2131230817;
	public static final int abc_item_background_holo_dark = 2131230818;
	public static final int abc_item_background_holo_light = 2131230819;
	public static final int abc_list_divider_material = 2131230820;
	public static final int abc_list_divider_mtrl_alpha = 2131230821;
	public static final int abc_list_focused_holo = 2131230822;
	public static final int abc_list_longpressed_holo = 2131230823;
	public static final int abc_list_pressed_holo_dark = 2131230824;
	public static final int abc_list_pressed_holo_light = 2131230825;
	public static final int abc_list_selector_background_transition_holo_dark = 2131230826;
	public static final int abc_list_selector_background_transition_holo_light = 2131230827;
	public static final int abc_list_selector_disabled_holo_dark = 2131230828;
	public static final int abc_list_selector_disabled_holo_light = 2131230829;
	public static final int abc_list_selector_holo_dark = 2131230830;
	public static final int abc_list_selector_holo_light = 2131230831;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230832;
	public static final int abc_popup_background_mtrl_mult = 2131230833;
	public static final int abc_ratingbar_indicator_material = 2131230834;
	public static final int abc_ratingbar_material = 2131230835;
	public static final int abc_ratingbar_small_material = 2131230836;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230837;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230838;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230839;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230840;
	public static final int abc_scrubber_track_mtrl_alpha = 2131230841;
	public static final int abc_seekbar_thumb_material = 2131230842;
	public static final int abc_seekbar_tick_mark_material = 2131230843;
	public static final int abc_seekbar_track_material = 2131230844;
	public static final int abc_spinner_mtrl_am_alpha = 2131230845;
	public static final int abc_spinner_textfield_background_material = 2131230846;
	public static final int abc_star_black_48dp = 2131230847;
	public static final int abc_star_half_black_48dp = 2131230848;
	public static final int abc_switch_thumb_material = 2131230849;
	public static final int abc_switch_track_mtrl_alpha = 2131230850;
	public static final int abc_tab_indicator_material = 2131230851;
	public static final int abc_tab_indicator_mtrl_alpha = 2131230852;
	public static final int abc_text_cursor_material = 2131230853;
	public static final int abc_text_select_handle_left_mtrl = 2131230854;
	public static final int abc_text_select_handle_middle_mtrl = 2131230855;
	public static final int abc_text_select_handle_right_mtrl = 2131230856;
	public static final int abc_textfield_activated_mtrl_alpha = 2131230857;
	public static final int abc_textfield_default_mtrl_alpha = 2131230858;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230859;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131230860;
	public static final int abc_textfield_search_material = 2131230861;
	public static final int abc_vector_test = 2131230862;
	/**
	 * The run breaks here: abc_vector_test above is 2131230862 and this field is 2131230868, a
	 * step of six. No id can safely be computed by adding an offset to a neighbouring field; read
	 * each one from its own field.
	 */
	public static final int avd_hide_password = 2131230868;
	public static final int avd_show_password = 2131230869;
	/**
	 * Another break, from 2131230869 to 2131230879, so the checkbox and radio values start a fresh
	 * run of eight consecutive numbers up to 2131230886.
	 */
	public static final int btn_checkbox_checked_mtrl = 2131230879;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230880;
	public static final int btn_checkbox_unchecked_mtrl = 2131230881;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230882;
	public static final int btn_radio_off_mtrl = 2131230883;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131230884;
	public static final int btn_radio_on_mtrl = 2131230885;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131230886;
	/**
	 * The step from btn_radio_on_to_off_mtrl_animation at 2131230886 to 2131230951 here is
	 * sixty-five, and the five design_ fields then run one apart up to 2131230955.
	 */
	public static final int design_fab_background = 2131230951;
	public static final int design_ic_visibility = 2131230952;
	public static final int design_ic_visibility_off = 2131230953;
	public static final int design_password_eye = 2131230954;
	public static final int design_snackbar_background = 2131230955;

	/**
	 * A larger jump, from 2131230955 to 2131231234; the six call answer and decline values that
	 * follow are consecutive up to 2131231239.
	 */
	public static final int ic_call_answer = 2131231234;
	public static final int ic_call_answer_low = 2131231235;
	public static final int ic_call_answer_video = 2131231236;
	public static final int ic_call_answer_video_low = 2131231237;
	public static final int ic_call_decline = 2131231238;
	public static final int ic_call_decline_low = 2131231239;

	/**
	 * Stands alone between gaps: 2131231239 before it and 2131231305 after.
	 */
	public static final int ic_clock_black_24dp = 2131231260;

	/**
	 * Also stands alone, followed by ic_mtrl_checked_circle at 2131231321.
	 */
	public static final int ic_keyboard_black_24dp = 2131231305;


	public static final int ic_mtrl_checked_circle = 2131231321;
	public static final int ic_mtrl_chip_checked_black = 2131231322;
	public static final int ic_mtrl_chip_checked_circle = 2131231323;
	public static final int ic_mtrl_chip_close_circle = 2131231324;
	/**
	 * Jumps from ic_mtrl_chip_close_circle at 2131231324 to 2131231443, after which the material_
	 * values run consecutively to 2131231452.
	 */
	public static final int material_cursor_drawable = 2131231443;
	public static final int material_ic_calendar_black_24dp = 2131231444;
	public static final int material_ic_clear_black_24dp = 2131231445;
	public static final int material_ic_edit_black_24dp = 2131231446;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231447;
	public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231448;
	public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231449;
	public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231450;
	public static final int material_ic_menu_arrow_down_black_24dp = 2131231451;
	public static final int material_ic_menu_arrow_up_black_24dp = 2131231452;
	/**
	 * Resumes at 2131231464 after 2131231452, twelve higher.
	 */
	public static final int mtrl_dialog_background = 2131231464;
	public static final int mtrl_dropdown_arrow = 2131231465;
	public static final int mtrl_ic_arrow_drop_down = 2131231466;
	public static final int mtrl_ic_arrow_drop_up = 2131231467;
	public static final int mtrl_ic_cancel = 2131231468;
	/**
	 * Four above mtrl_ic_cancel: 2131231468 to 2131231472, and the next field is 2131231474, not
	 * 2131231473.
	 */
	public static final int mtrl_ic_error = 2131231472;
	public static final int mtrl_navigation_bar_item_background = 2131231474;
	public static final int mtrl_popupmenu_background = 2131231475;
	/**
	 * 2131231489, fourteen above mtrl_popupmenu_background at 2131231475; navigation_empty_icon
	 * follows at 2131231490.
	 */
	public static final int mtrl_tabs_default_indicator = 2131231489;
	public static final int navigation_empty_icon = 2131231490;
	public static final int notification_action_background = 2131231493;
	/**
	 * Skips one value: notification_action_background is 2131231493 and this is 2131231495.
	 */
	public static final int notification_bg = 2131231495;
	public static final int notification_bg_low = 2131231496;
	public static final int notification_bg_low_normal = 2131231497;
	public static final int notification_bg_low_pressed = 2131231498;
	public static final int notification_bg_normal = 2131231499;
	public static final int notification_bg_normal_pressed = 2131231500;
	/**
	 * Skips 2131231501 after notification_bg_normal_pressed at 2131231500, then runs consecutively
	 * to 2131231507.
	 */
	public static final int notification_icon_background = 2131231502;
	public static final int notification_oversize_large_icon_bg = 2131231503;
	public static final int notification_template_icon_bg = 2131231504;
	public static final int notification_template_icon_low_bg = 2131231505;
	public static final int notification_tile_bg = 2131231506;
	public static final int notify_panel_notification_icon_bg = 2131231507;

	/**
	 * Jumps from 2131231507 to 2131231650, and the tooltip fields that follow start at 2131231652,
	 * skipping 2131231651.
	 */
	public static final int test_level_drawable = 2131231650;
	public static final int tooltip_frame_dark = 2131231652;
	public static final int tooltip_frame_light = 2131231653;

	/**
	 * Single value, 2131231678, between tooltip_frame_light at 2131231653 and the next run at
	 * 2131231681.
	 */
	public static final int zg_toolbar_shadow = 2131231678;

	/**
	 * Starts a run of ten consecutive values, 2131231681 to 2131231690.
	 */
	public static final int zs_create_ticket_fab = 2131231681;
	public static final int zs_help_conversations_icon_dark = 2131231682;
	public static final int zs_help_conversations_icon_light = 2131231683;
	public static final int zs_help_ic_expand_more = 2131231684;
	public static final int zs_help_ic_expand_more_black_24dp = 2131231685;
	public static final int zs_help_ic_list_dark = 2131231686;
	public static final int zs_help_ic_list_light = 2131231687;
	public static final int zs_help_separator = 2131231688;
	public static final int zs_ic_thumb_down = 2131231689;
	public static final int zs_ic_thumb_up = 2131231690;
	/**
	 * Jumps from zs_ic_thumb_up at 2131231690 to 2131231711, then runs consecutively to
	 * 2131231716.
	 */
	public static final int zs_toolbar_search_icon = 2131231711;
	public static final int zs_toolbar_search_icon_disabled = 2131231712;
	public static final int zs_toolbar_search_selector = 2131231713;
	public static final int zs_vote_button_disabled_shadow = 2131231714;
	public static final int zs_vote_button_enabled_shadow = 2131231715;
	public static final int zs_vote_button_shadow_selector = 2131231716;

	/**
	 * Resumes at 2131231718 after 2131231716, and the fields from here to
	 * zui_view_stacked_response_options_divider cover 2131231718 to 2131231748 without a gap,
	 * thirty-one values.
	 */
	public static final int zui_avatar_bot_default = 2131231718;
	public static final int zui_avd_typing_indicator = 2131231719;
	public static final int zui_background_agent_cell = 2131231720;
	public static final int zui_background_attachments_indicator_counter = 2131231721;
	public static final int zui_background_cell_errored = 2131231722;
	public static final int zui_background_cell_file = 2131231723;
	public static final int zui_background_cell_options_content = 2131231724;
	public static final int zui_background_cell_options_footer = 2131231725;
	public static final int zui_background_composer_disabled = 2131231726;
	public static final int zui_background_composer_inactive = 2131231727;
	public static final int zui_background_composer_pressed = 2131231728;
	public static final int zui_background_composer_selected = 2131231729;
	public static final int zui_background_end_user_cell = 2131231730;
	public static final int zui_background_progressbar = 2131231731;
	public static final int zui_background_response_option = 2131231732;
	public static final int zui_background_response_option_selected = 2131231733;
	public static final int zui_background_supplementary_label = 2131231734;
	public static final int zui_background_typing_indicator_dot = 2131231735;
	public static final int zui_cell_option_background = 2131231736;
	/**
	 * One above zui_cell_option_background (2131231736), continuing the unbroken run.
	 */
	public static final int zui_composer = 2131231737;
	public static final int zui_ic_article = 2131231738;
	public static final int zui_ic_attach_file = 2131231739;
	public static final int zui_ic_back = 2131231740;
	public static final int zui_ic_default_avatar_16 = 2131231741;
	public static final int zui_ic_insert_drive_file = 2131231742;
	public static final int zui_ic_send = 2131231743;
	public static final int zui_ic_status_fail = 2131231744;
	public static final int zui_ic_status_pending = 2131231745;
	public static final int zui_ic_status_sent = 2131231746;
	/**
	 * 2131231747, one below the last field of this run.
	 */
	public static final int zui_shadow_toolbar = 2131231747;
	public static final int zui_view_stacked_response_options_divider = 2131231748;

	/**
	 * The final group is sparse: 2131231765, then 2131231778, then 2131231780, so adjacent fields
	 * here differ by thirteen and two.
	 */
	public static final int zuia_ic_camera = 2131231765;
	public static final int zuia_ic_document = 2131231778;
	/**
	 * Largest value in the class, 2131231780; a new field kept in ascending order would go after
	 * it only if its value is larger.
	 */
	public static final int zuia_ic_gallery = 2131231780;
}
