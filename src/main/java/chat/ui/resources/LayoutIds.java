package chat.ui.resources;

@SuppressWarnings("unused")
public abstract class LayoutIds {
  public static final int zuia_bottom_sheet_view;
  public static final int zuia_item_field_option;
  public static final int zuia_view_article_content;
  public static final int zuia_view_article_feedback_banner;
  public static final int zuia_view_article_header;
  public static final int zuia_view_article_viewer;
  public static final int zuia_view_attachment_carousel_article;
  public static final int zuia_view_attachment_item_article_cell;
  public static final int zuia_view_attachment_menu;
  public static final int zuia_view_avatar_image;
  public static final int zuia_view_carousel_cell;
  public static final int zuia_view_carousel_item_article;
  public static final int zuia_view_carousel_item_avatar;
  /**
   * A literal initializer makes this usable as a switch case label, but a change here only reaches
   * callers once they are recompiled.
   */
  public static final int zuia_view_carousel_item_button = 2131558959;
  public static final int zuia_view_connection_banner;
  public static final int zuia_view_conversation_cell;
  public static final int zuia_view_conversation_extension;
  public static final int zuia_view_conversation_extension_header;
  public static final int zuia_view_conversation_header;
  public static final int zuia_view_divider = 2131558965;
  public static final int zuia_view_field;
  public static final int zuia_view_field_response;
  public static final int zuia_view_file_cell;
  public static final int zuia_view_form;
  public static final int zuia_view_image_cell;
  public static final int zuia_view_image_viewer;
  /**
   * zuia_view_item and zuia_view_item_group take 2131558972 and 2131558973, which fall between
   * zuia_view_image_viewer at 2131558971 and zuia_view_loading_indicator at 2131558974 in the
   * static block.
   */
  public static final int zuia_view_item = 2131558972;
  public static final int zuia_view_item_group = 2131558973;
  public static final int zuia_view_loading_indicator;
  public static final int zuia_view_message_ai_disclaimer = 2131558975;
  public static final int zuia_view_message_composer;
  public static final int zuia_view_message_load_more;
  public static final int zuia_view_message_receipt;
  public static final int zuia_view_messages_divider;
  public static final int zuia_view_quick_reply;
  public static final int zuia_view_quick_reply_option;
  public static final int zuia_view_retry_error_view;
  public static final int zuia_view_text_cell;
  public static final int zuia_view_typing_indicator_cell;
  public static final int zuia_view_unread_messages;

  static {
    zuia_bottom_sheet_view = 2131558946;
    zuia_item_field_option = 2131558947;
    zuia_view_article_content = 2131558948;
    zuia_view_article_feedback_banner = 2131558949;
    zuia_view_article_header = 2131558950;
    zuia_view_article_viewer = 2131558951;
    zuia_view_attachment_carousel_article = 2131558952;
    zuia_view_attachment_item_article_cell = 2131558953;
    zuia_view_attachment_menu = 2131558954;
    zuia_view_avatar_image = 2131558955;
    zuia_view_carousel_cell = 2131558956;
    zuia_view_carousel_item_article = 2131558957;
    zuia_view_carousel_item_avatar = 2131558958;
    zuia_view_connection_banner = 2131558960;
    zuia_view_conversation_cell = 2131558961;
    zuia_view_conversation_extension = 2131558962;
    zuia_view_conversation_extension_header = 2131558963;
    zuia_view_conversation_header = 2131558964;
    zuia_view_field = 2131558966;
    zuia_view_field_response = 2131558967;
    zuia_view_file_cell = 2131558968;
    zuia_view_form = 2131558969;
    zuia_view_image_cell = 2131558970;
    zuia_view_image_viewer = 2131558971;
    zuia_view_loading_indicator = 2131558974;
    zuia_view_message_composer = 2131558976;
    zuia_view_message_load_more = 2131558977;
    zuia_view_message_receipt = 2131558978;
    zuia_view_messages_divider = 2131558979;
    zuia_view_quick_reply = 2131558980;
    zuia_view_quick_reply_option = 2131558981;
    zuia_view_retry_error_view = 2131558982;
    zuia_view_text_cell = 2131558983;
    zuia_view_typing_indicator_cell = 2131558984;
    // This last assignment, 2131558985, closes the range, and no two fields in the class share a
    // value.
    zuia_view_unread_messages = 2131558985;
  }
}
