package chat.ui.resources;

@SuppressWarnings("unused")
public abstract class ViewIds {
  /**
   * The two menu_item fields are the only names outside the zui and zuia prefixes. Their values,
   * 2131363034 and 2131363036, sit far below the rest and are two apart, with 2131363035 held by
   * no field here.
   */
  public static final int menu_item_camera;
  public static final int menu_item_gallery;
  /**
   * The four zui_ fields sort ahead of every zuia_ field because an underscore orders before a
   * letter, which is why their values, 2131364053 to 2131364068, are lower than any zuia_ value.
   */
  public static final int zui_divider_view_end;
  public static final int zui_divider_view_start;
  public static final int zui_message_divider;
  public static final int zui_message_divider_text;
  /**
   * From here to the end of the blank-final list, declarations follow alphabetical order. Names
   * that fall between neighbours here but carry literal initializers are declared further down, so
   * a value skipped in this list is usually one of those.
   */
  public static final int zuia_action_buttons_container;
  public static final int zuia_ai_border_view;
  public static final int zuia_arrow_down;
  public static final int zuia_article_attachment_carousel;
  public static final int zuia_article_back_button;
  public static final int zuia_article_bottom_spacer;
  public static final int zuia_article_close_button;
  public static final int zuia_article_content_constraint_layout;
  public static final int zuia_article_header;
  public static final int zuia_article_loading_indicator_view;
  public static final int zuia_article_retry_error_view;
  public static final int zuia_article_scrollview;
  public static final int zuia_article_share_button;
  public static final int zuia_article_title;
  public static final int zuia_article_viewer_content;
  public static final int zuia_article_viewer_feedback_banner;
  public static final int zuia_article_viewer_header;
  public static final int zuia_article_webview_container;
  /**
   * zuia_attach_button is 2131364103, one below zuia_attachment_carousel_list, because the
   * underscore after attach sorts before the letter m. The inline
   * zuia_attachment_carousel_list_item_article_detail_container then takes 2131364105.
   */
  public static final int zuia_attach_button;
  public static final int zuia_attachment_carousel_list;
  public static final int zuia_attachment_carousel_list_item_container;
  public static final int zuia_attachment_carousel_list_item_image;
  public static final int zuia_attachment_carousel_list_item_separator;
  public static final int zuia_attachment_carousel_list_item_size;
  public static final int zuia_attachment_carousel_list_item_type;
  /**
   * Each navigation button is followed by a matching icon_view field one value higher. For
   * example, zuia_attachment_carousel_next_button is 2131364111 and its icon view is 2131364112.
   * The plain carousel repeats this pattern at 2131364134 to 2131364137.
   */
  public static final int zuia_attachment_carousel_next_button;
  public static final int zuia_attachment_carousel_next_button_icon_view;
  public static final int zuia_attachment_carousel_prev_button;
  public static final int zuia_attachment_carousel_prev_button_icon_view;
  public static final int zuia_attachment_carousel_title;
  public static final int zuia_avatar_container;
  public static final int zuia_avatar_image_view;
  public static final int zuia_back_button_icon_view;
  /**
   * zuia_banner_background and zuia_banner_label are 2131364119 and 2131364120, and the inline
   * zuia_banner_layer is 2131364121, since label sorts before layer.
   */
  public static final int zuia_banner_background;
  public static final int zuia_banner_label;
  public static final int zuia_bottom_sheet_actions_text;
  public static final int zuia_bottom_sheet_container;
  public static final int zuia_bottom_sheet_message_text;
  public static final int zuia_button;
  /**
   * zuia_carousel_list is 2131364126, and the next value, 2131364127, belongs to the inline
   * zuia_carousel_list_item_article_button, because a name sorts before any longer name it is a
   * prefix of.
   */
  public static final int zuia_carousel_list;
  public static final int zuia_carousel_list_item_article_button_container;
  public static final int zuia_carousel_list_item_avatar;
  public static final int zuia_carousel_list_item_container;
  public static final int zuia_carousel_list_item_description;
  public static final int zuia_carousel_list_item_image;
  public static final int zuia_carousel_list_item_title;
  public static final int zuia_carousel_next_button;
  public static final int zuia_carousel_next_button_icon_view;
  public static final int zuia_carousel_prev_button;
  public static final int zuia_carousel_prev_button_icon_view;
  /**
   * zuia_cell_menu_copy is 2131364138. The inline zuia_cell_menu_remove takes 2131364139 before
   * zuia_close_button_icon_view at 2131364140.
   */
  public static final int zuia_cell_menu_copy;
  public static final int zuia_close_button_icon_view;
  public static final int zuia_composer_container;
  public static final int zuia_connection_banner;
  public static final int zuia_conversation_avatar_image_view;
  public static final int zuia_conversation_date_timestamp;
  /**
   * The conversation_extension names span 2131364146 to 2131364153, with the inline
   * zuia_conversation_extension_header at 2131364148 just below
   * zuia_conversation_extension_header_view at 2131364149.
   */
  public static final int zuia_conversation_extension_back_button;
  public static final int zuia_conversation_extension_close_button;
  public static final int zuia_conversation_extension_header_view;
  public static final int zuia_conversation_extension_loading_indicator_view;
  public static final int zuia_conversation_extension_retry_error_view;
  public static final int zuia_conversation_extension_title;
  public static final int zuia_conversation_extension_web_view_container;
  public static final int zuia_conversation_header_toolbar;
  public static final int zuia_conversation_latest_message;
  public static final int zuia_conversation_title;
  public static final int zuia_conversation_unread_count;
  public static final int zuia_dismiss;
  public static final int zuia_dismiss_accessibility;
  /**
   * The error names run 2131364161 to 2131364165 in alphabetical order, so
   * zuia_error_retry_message_text at 2131364163 comes before zuia_error_text at 2131364164 because
   * r sorts before t.
   */
  public static final int zuia_error_indicator;
  public static final int zuia_error_retry_button;
  public static final int zuia_error_retry_message_text;
  public static final int zuia_error_text;
  public static final int zuia_error_view;
  public static final int zuia_feedback_banner_container;
  public static final int zuia_feedback_banner_label;
  public static final int zuia_feedback_banner_options;
  /**
   * zuia_field_input, zuia_field_label and zuia_field_layout are 2131364171 to 2131364173, and the
   * inline zuia_field_option follows at 2131364174.
   */
  public static final int zuia_field_input;
  public static final int zuia_field_label;
  public static final int zuia_field_layout;
  public static final int zuia_file_icon;
  public static final int zuia_file_name;
  public static final int zuia_file_size;
  /**
   * zuia_form_field_counter_label at 2131364178 sorts before zuia_form_fields_container at
   * 2131364179 because the underscore after field orders before the letter s.
   */
  public static final int zuia_form_field_counter_label;
  public static final int zuia_form_fields_container;
  public static final int zuia_form_layout;
  public static final int zuia_form_response_subtitle;
  public static final int zuia_form_response_title;
  public static final int zuia_header_view;
  public static final int zuia_icon_image;
  public static final int zuia_image_view;
  public static final int zuia_image_view_overlay;
  public static final int zuia_label_text;
  public static final int zuia_message_composer_view;
  public static final int zuia_message_load_more_progress_indicator;
  public static final int zuia_message_load_retry_button;
  public static final int zuia_message_load_retry_container_view;
  public static final int zuia_message_load_retry_label;
  public static final int zuia_message_receipt_container;
  public static final int zuia_message_text;
  /**
   * No field in this class holds 2131364201, so zuia_progress_indicator at 2131364202 follows
   * zuia_new_messages_second_background at 2131364200 with a one-value gap.
   */
  public static final int zuia_new_messages_second_background;
  public static final int zuia_progress_indicator;
  public static final int zuia_quick_reply_chip_container;
  public static final int zuia_quick_reply_chip_flow;
  public static final int zuia_quick_reply_options_view;
  public static final int zuia_quick_reply_options_view_container;
  public static final int zuia_retry_button;
  public static final int zuia_send_button;
  public static final int zuia_share_button_icon_view;
  public static final int zuia_submit_button;
  public static final int zuia_text_cell_compose_view;
  public static final int zuia_text_cell_container;
  public static final int zuia_text_cell_view;
  /**
   * zuia_text_field at 2131364214 follows the three text_cell fields at 2131364211 to 2131364213,
   * since c sorts before f.
   */
  public static final int zuia_text_field;
  public static final int zuia_typing_indicator;
  public static final int zuia_unread_messages_accessibility;
  public static final int zuia_unread_messages_label;
  public static final int zuia_unread_messages_label_accessibility;
  public static final int zuia_unread_messages_view;
  public static final int zuia_wait_time_banner_compose_view;
  /**
   * These seventeen fields use literal initializers, so they are constant expressions. They may
   * appear as switch case labels and annotation arguments, and callers compiled against them keep
   * their own copy of the value, so editing one here does not reach a caller until that caller is
   * rebuilt.
   */
  public static final int zuia_ai_disclaimer_text = 2131364085;
  public static final int zuia_ai_sparkle_image = 2131364086;
  public static final int zuia_attachment_carousel_list_item_article_detail_container = 2131364105;
  public static final int zuia_banner_layer = 2131364121;
  public static final int zuia_carousel_list_item_article_button = 2131364127;
  public static final int zuia_cell_menu_remove = 2131364139;
  public static final int zuia_conversation_divider = 2131364145;
  public static final int zuia_conversation_extension_header = 2131364148;
  public static final int zuia_conversation_header = 2131364154;
  public static final int zuia_feedback_banner_bottom_guideline = 2131364166;
  public static final int zuia_feedback_banner_guideline = 2131364168;
  public static final int zuia_field_option = 2131364174;
  /**
   * The three item fields take 2131364187 to 2131364189, between zuia_image_view_overlay at
   * 2131364186 and zuia_label_text at 2131364190 in the static block.
   */
  public static final int zuia_item_container = 2131364187;
  public static final int zuia_item_subtitle = 2131364188;
  public static final int zuia_item_title = 2131364189;
  /**
   * These two take 2131364198 and 2131364199, between zuia_message_text at 2131364197 and
   * zuia_new_messages_second_background at 2131364200.
   */
  public static final int zuia_min_left_margin_text_field = 2131364198;
  public static final int zuia_min_left_margin_text_field_barrier = 2131364199;

  static {
    // Assignments follow the declaration order above, one per blank final, with strictly ascending
    // values.
    menu_item_camera = 2131363034;
    menu_item_gallery = 2131363036;
    zui_divider_view_end = 2131364053;
    zui_divider_view_start = 2131364054;
    zui_message_divider = 2131364067;
    zui_message_divider_text = 2131364068;
    zuia_action_buttons_container = 2131364083;
    zuia_ai_border_view = 2131364084;
    zuia_arrow_down = 2131364087;
    zuia_article_attachment_carousel = 2131364088;
    zuia_article_back_button = 2131364089;
    zuia_article_bottom_spacer = 2131364090;
    zuia_article_close_button = 2131364091;
    zuia_article_content_constraint_layout = 2131364092;
    zuia_article_header = 2131364093;
    zuia_article_loading_indicator_view = 2131364094;
    zuia_article_retry_error_view = 2131364095;
    zuia_article_scrollview = 2131364096;
    zuia_article_share_button = 2131364097;
    zuia_article_title = 2131364098;
    zuia_article_viewer_content = 2131364099;
    zuia_article_viewer_feedback_banner = 2131364100;
    zuia_article_viewer_header = 2131364101;
    zuia_article_webview_container = 2131364102;
    zuia_attach_button = 2131364103;
    zuia_attachment_carousel_list = 2131364104;
    zuia_attachment_carousel_list_item_container = 2131364106;
    zuia_attachment_carousel_list_item_image = 2131364107;
    zuia_attachment_carousel_list_item_separator = 2131364108;
    zuia_attachment_carousel_list_item_size = 2131364109;
    zuia_attachment_carousel_list_item_type = 2131364110;
    zuia_attachment_carousel_next_button = 2131364111;
    zuia_attachment_carousel_next_button_icon_view = 2131364112;
    zuia_attachment_carousel_prev_button = 2131364113;
    zuia_attachment_carousel_prev_button_icon_view = 2131364114;
    zuia_attachment_carousel_title = 2131364115;
    zuia_avatar_container = 2131364116;
    zuia_avatar_image_view = 2131364117;
    // zuia_back_button_icon_view at 2131364118 is the only back icon view without a carousel or
    // article prefix, sorting after zuia_avatar_image_view at 2131364117.
    zuia_back_button_icon_view = 2131364118;
    zuia_banner_background = 2131364119;
    zuia_banner_label = 2131364120;
    zuia_bottom_sheet_actions_text = 2131364122;
    zuia_bottom_sheet_container = 2131364123;
    zuia_bottom_sheet_message_text = 2131364124;
    zuia_button = 2131364125;
    zuia_carousel_list = 2131364126;
    zuia_carousel_list_item_article_button_container = 2131364128;
    zuia_carousel_list_item_avatar = 2131364129;
    zuia_carousel_list_item_container = 2131364130;
    zuia_carousel_list_item_description = 2131364131;
    zuia_carousel_list_item_image = 2131364132;
    zuia_carousel_list_item_title = 2131364133;
    zuia_carousel_next_button = 2131364134;
    zuia_carousel_next_button_icon_view = 2131364135;
    zuia_carousel_prev_button = 2131364136;
    zuia_carousel_prev_button_icon_view = 2131364137;
    zuia_cell_menu_copy = 2131364138;
    zuia_close_button_icon_view = 2131364140;
    zuia_composer_container = 2131364141;
    // zuia_connection_banner at 2131364142 sorts before the conversation names, which start with
    // zuia_conversation_avatar_image_view at 2131364143.
    zuia_connection_banner = 2131364142;
    zuia_conversation_avatar_image_view = 2131364143;
    zuia_conversation_date_timestamp = 2131364144;
    zuia_conversation_extension_back_button = 2131364146;
    zuia_conversation_extension_close_button = 2131364147;
    zuia_conversation_extension_header_view = 2131364149;
    zuia_conversation_extension_loading_indicator_view = 2131364150;
    zuia_conversation_extension_retry_error_view = 2131364151;
    zuia_conversation_extension_title = 2131364152;
    zuia_conversation_extension_web_view_container = 2131364153;
    zuia_conversation_header_toolbar = 2131364155;
    zuia_conversation_latest_message = 2131364156;
    zuia_conversation_title = 2131364157;
    zuia_conversation_unread_count = 2131364158;
    // zuia_dismiss at 2131364159 comes right before zuia_dismiss_accessibility at 2131364160,
    // again a name before its own extension.
    zuia_dismiss = 2131364159;
    zuia_dismiss_accessibility = 2131364160;
    zuia_error_indicator = 2131364161;
    zuia_error_retry_button = 2131364162;
    zuia_error_retry_message_text = 2131364163;
    zuia_error_text = 2131364164;
    zuia_error_view = 2131364165;
    zuia_feedback_banner_container = 2131364167;
    zuia_feedback_banner_label = 2131364169;
    zuia_feedback_banner_options = 2131364170;
    zuia_field_input = 2131364171;
    zuia_field_label = 2131364172;
    zuia_field_layout = 2131364173;
    zuia_file_icon = 2131364175;
    zuia_file_name = 2131364176;
    zuia_file_size = 2131364177;
    zuia_form_field_counter_label = 2131364178;
    zuia_form_fields_container = 2131364179;
    zuia_form_layout = 2131364180;
    zuia_form_response_subtitle = 2131364181;
    zuia_form_response_title = 2131364182;
    zuia_header_view = 2131364183;
    zuia_icon_image = 2131364184;
    zuia_image_view = 2131364185;
    zuia_image_view_overlay = 2131364186;
    // zuia_label_text resumes the static block at 2131364190 after the three inline item values.
    zuia_label_text = 2131364190;
    zuia_message_composer_view = 2131364191;
    zuia_message_load_more_progress_indicator = 2131364192;
    zuia_message_load_retry_button = 2131364193;
    zuia_message_load_retry_container_view = 2131364194;
    zuia_message_load_retry_label = 2131364195;
    zuia_message_receipt_container = 2131364196;
    zuia_message_text = 2131364197;
    zuia_new_messages_second_background = 2131364200;
    // This assignment skips 2131364201, the gap left after zuia_new_messages_second_background.
    zuia_progress_indicator = 2131364202;
    zuia_quick_reply_chip_container = 2131364203;
    zuia_quick_reply_chip_flow = 2131364204;
    zuia_quick_reply_options_view = 2131364205;
    zuia_quick_reply_options_view_container = 2131364206;
    zuia_retry_button = 2131364207;
    zuia_send_button = 2131364208;
    zuia_share_button_icon_view = 2131364209;
    zuia_submit_button = 2131364210;
    zuia_text_cell_compose_view = 2131364211;
    zuia_text_cell_container = 2131364212;
    zuia_text_cell_view = 2131364213;
    zuia_text_field = 2131364214;
    zuia_typing_indicator = 2131364215;
    // The four unread_messages names occupy 2131364216 to 2131364219, with
    // zuia_unread_messages_label before zuia_unread_messages_label_accessibility.
    zuia_unread_messages_accessibility = 2131364216;
    zuia_unread_messages_label = 2131364217;
    zuia_unread_messages_label_accessibility = 2131364218;
    zuia_unread_messages_view = 2131364219;
    // This last assignment, 2131364220, is the highest value in the class. Because no two fields
    // share a value, mapping a value back to its name gives exactly one answer.
    zuia_wait_time_banner_compose_view = 2131364220;
  }
}
