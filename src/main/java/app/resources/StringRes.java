/*
 * Holds fixed int values for string entries as constant variables and has no methods or state.
 * Values rise strictly downward, so each number maps to at most one name here.
 */
package app.resources;

public abstract class StringRes {
    /**
     * The abc_ run is unbroken: 27 names from 2132017304 to 2132017330.
     */
    public static final int abc_action_bar_home_description = 2132017304;
    public static final int abc_action_bar_up_description = 2132017305;
    public static final int abc_action_menu_overflow_description = 2132017306;
    public static final int abc_action_mode_done = 2132017307;
    public static final int abc_activity_chooser_view_see_all = 2132017308;
    public static final int abc_activitychooserview_choose_application = 2132017309;
    public static final int abc_capital_off = 2132017310;
    public static final int abc_capital_on = 2132017311;
    public static final int abc_menu_alt_shortcut_label = 2132017312;
    public static final int abc_menu_ctrl_shortcut_label = 2132017313;
    public static final int abc_menu_delete_shortcut_label = 2132017314;
    public static final int abc_menu_enter_shortcut_label = 2132017315;
    public static final int abc_menu_function_shortcut_label = 2132017316;
    public static final int abc_menu_meta_shortcut_label = 2132017317;
    public static final int abc_menu_shift_shortcut_label = 2132017318;
    public static final int abc_menu_space_shortcut_label = 2132017319;
    public static final int abc_menu_sym_shortcut_label = 2132017320;
    public static final int abc_prepend_shortcut_label = 2132017321;
    public static final int abc_search_hint = 2132017322;
    public static final int abc_searchview_description_clear = 2132017323;
    public static final int abc_searchview_description_query = 2132017324;
    public static final int abc_searchview_description_search = 2132017325;
    public static final int abc_searchview_description_submit = 2132017326;
    public static final int abc_searchview_description_voice = 2132017327;
    public static final int abc_shareactionprovider_share_with = 2132017328;
    public static final int abc_shareactionprovider_share_with_application = 2132017329;
    public static final int abc_toolbar_collapse_description = 2132017330;
    /**
     * The values jump here to 2132018625, then to 2132018688 for the next name, leaving 62 unnamed
     * numbers between the two.
     */
    public static final int search_menu_title = 2132018625;
    public static final int status_bar_notification_info_overflow = 2132018688;
    /**
     * Shares its name with DrawableRes.ucrop_crop but not its value: 2132018781 here against
     * 2131231656 there. Code that statically imports both classes must qualify the field to choose
     * one. The eight ucrop_ names run from 2132018781 to 2132018788 with no gap.
     */
    public static final int ucrop_crop = 2132018781;
    public static final int ucrop_error_input_data_is_absent = 2132018782;
    public static final int ucrop_label_edit_photo = 2132018783;
    public static final int ucrop_label_original = 2132018784;
    public static final int ucrop_menu_crop = 2132018785;
    public static final int ucrop_mutate_exception_hint = 2132018786;
    /**
     * ucrop_rotate and ucrop_scale, 2132018787 and 2132018788, likewise differ from their
     * DrawableRes namesakes at 2131231668 and 2131231669.
     */
    public static final int ucrop_rotate = 2132018787;
    public static final int ucrop_scale = 2132018788;
}
