package chat.ui.resources;

/**
 * Holds IDs of string resources.
 */
public abstract class StringResources {

    /**
     * The message was received and it has images with text.
     */
    public static final int zuia_accessibility_image_and_text_message_received_announcement;

    /**
     * An image was received as a message.
     */
    public static final int zuia_accessibility_image_message_received_announcement;

    /**
     * A file was received as a message.
     */
    public static final int zuia_accessibility_file_message_received_announcement;

    /**
     * A form was received as a message.
     */
    public static final int zuia_accessibility_form_message_received_announcement;

    /**
     * Announcement of the quick replies available on a new message.
     */
    public static final int zuia_accessibility_quick_replies_available_actions_announcement;

    /**
     * Content description of a back button
     */
    public static final int zuia_back_button_accessibility_label;

    /**
     * Content description of a accessibility state of a connection banner: connected
     */
    public static final int zuia_connection_banner_label_connected = 2132018990;

    /**
     * Content description of a accessibility state of a connection banner: disconnected
     */
    public static final int zuia_connection_banner_label_disconnected;

    /**
     * Content description of a accessibility state of a connection banner: reconnecting
     */
    public static final int zuia_connection_banner_label_reconnecting;

    /**
     * Content description of a accessibility state of a connection banner: reconnected
     */
    public static final int zuia_connection_banner_label_state_reconnected;

    /**
     * Content description of the refresh button of a connection banner.
     */
    public static final int zuia_connection_refresh_button_accessibility_label = 2132018994;

    /**
     * Content description of the logo in the conversation header
     */
    public static final int zuia_conversation_header_logo;

    /**
     * Accessibility label of the content of a conversation list item.
     */
    public static final int zuia_conversation_list_item_content_accessibility_label;

    /**
     * Accessibility label of the author name of a conversation list item's message when the author is the end user.
     */
    public static final int zuia_conversation_list_item_message_author_name_as_end_user_accessibility_label;

    /**
     * Accessibility label of a conversation list item with one unread message.
     */
    public static final int zuia_conversation_list_item_one_unread_message_accessibility_label;

    /**
     * Shown when the unread indicator of a conversation list item reaches its maximum.
     */
    public static final int zuia_conversation_list_item_unread_indicator_maximum;

    /**
     * Accessibility labels for form fields
     */
    public static final int zuia_form_dropdown_menu_accessibility_label;

    /**
     * A label for the amount of characters remaining in fields that has a limit
     */
    public static final int zuia_form_field_counter_label;

    /**
     * An error message for a field that expects an email
     */
    public static final int zuia_form_field_invalid_email_error;

    /**
     * Denotes the text on the form's next button for all steps except the last one
     */
    public static final int zuia_form_next_button;

    /**
     * Denotes the text on the forms send button on the last step
     */
    public static final int zuia_form_send_button;

    /**
     * Accessibility labels for form fields
     */
    public static final int zuia_form_field_required_accessibility_label;

    /**
     * Accessibility labels for form fields
     */
    public static final int zuia_form_field_required_label;

    /**
     * An error message for a field with a character limit
     */
    public static final int zuia_form_field_max_character_error;

    /**
     * An error message for a field with a character limit
     */
    public static final int zuia_form_field_min_character_error;

    /**
     * Text shown in the message composer hint.
     */
    public static final int zuia_hint_type_message = 2132019038;

    /**
     * Label of the add attachments button.
     */
    public static final int zuia_label_add_attachments = 2132019041;

    /**
     * Label of the send message button.
     */
    public static final int zuia_label_send_message = 2132019042;

    /**
     * Accessibility label of the unread messages count of a conversation list item.
     */
    public static final int zuia_conversation_list_item_unread_messages_accessibility_label;

    /**
     * Content description that tells the user that a message will be dismissed if tapped
     */
    public static final int zuia_accessibility_message_dismiss = 2132018978;

    /**
     * Carousel message received announcement, plural form "one".
     */
    public static final int zuia_accessibility_carousel_message_received_announcement_one = 2132018969;

    /**
     * Carousel message received announcement, plural form "two".
     */
    public static final int zuia_accessibility_carousel_message_received_announcement_two = 2132018971;

    /**
     * Carousel message received announcement, plural form "few".
     */
    public static final int zuia_accessibility_carousel_message_received_announcement_few = 2132018967;

    /**
     * Carousel message received announcement, plural form "many".
     */
    public static final int zuia_accessibility_carousel_message_received_announcement_many = 2132018968;

    /**
     * Carousel message received announcement, plural form "other".
     */
    public static final int zuia_accessibility_carousel_message_received_announcement_other = 2132018970;

    /**
     * Carousel message received announcement, plural form "zero".
     */
    public static final int zuia_accessibility_carousel_message_received_announcement_zero = 2132018972;

    /**
     * Loading text shown in placeholders to indicate the state of content that
     * will later be replaced.
     */
    public static final int zuia_accessibility_loading_label;

    /**
     * Load more indicator that is shown in messages when the loading of new messages is not successful.
     */
    public static final int zuia_load_more_messages_failed_to_load;

    /**
     * Button content description used in the message failed to load button.
     */
    public static final int zuia_load_more_view_retry_button_accessibility_label = 2132019044;

    /**
     * Title of a conversation if conversation does not have one.
     */
    public static final int zuia_multiconvo_conversation_list_screen_item_default_title_accessibility_label;

    /**
     * Title of a conversation if conversation does not have one.
     */
    public static final int zuia_multiconvo_conversation_screen_header_default_title_accessibility_label;

    /**
     * Accessibility label announcing a change of content.
     */
    public static final int zuia_new_content_change_accessibility_label;

    /**
     * Content description of the close button of the new messages banner.
     */
    public static final int zuia_new_messages_banner_close_button_accessibility_label = 2132019049;

    /**
     * Accessibility label of the new messages banner.
     */
    public static final int zuia_new_messages_banner_new_messages_accessibility_label = 2132019050;

    /**
     * Accessibility label of the postback error banner.
     */
    public static final int zuia_postback_error_banner_accessibility_label;

    /**
     * Accessibility label of a quick reply button.
     */
    public static final int zuia_quick_reply_button_accessibility_label;

    /**
     * Content description for button that sends message.
     */
    public static final int zuia_send_button_accessibility_label;

    /**
     * Denotes a queue position for the static wait time banners
     */
    public static final int zuia_static_wait_time_banner_queue_position_few = 2132019072;

    /**
     * Denotes a queue position for the static wait time banners
     */
    public static final int zuia_static_wait_time_banner_queue_position_many = 2132019073;

    /**
     * Denotes a queue position for the static wait time banners
     */
    public static final int zuia_static_wait_time_banner_queue_position_one = 2132019074;

    /**
     * Denotes a queue position for the static wait time banners
     */
    public static final int zuia_static_wait_time_banner_queue_position_other = 2132019075;

    /**
     * Denotes a queue position for the static wait time banners
     */
    public static final int zuia_static_wait_time_banner_queue_position_two = 2132019076;

    /**
     * Denotes a queue position for the static wait time banners
     */
    public static final int zuia_static_wait_time_banner_queue_position_zero = 2132019077;

    /**
     * Denotes a text explanation for the static wait time banners
     */
    public static final int zuia_static_wait_time_banner_will_be_shortly;

    /**
     * Denotes a text explanation for the static wait time banners that is shown when the user is the next in line
     */
    public static final int zuia_static_wait_time_banner_you_are_up_next;

    /**
     * Denotes a text explanation for the static wait time banners
     */
    public static final int zuia_static_wait_time_banner_join_days;

    /**
     * Denotes a text explanation for the static wait time banners
     */
    public static final int zuia_static_wait_time_banner_join_hours;

    /**
     * Denotes a text explanation for the static wait time banners
     */
    public static final int zuia_static_wait_time_banner_join_minutes;

    /**
     * Denotes a text explanation for the static wait time banners
     */
    public static final int zuia_static_wait_time_banner_join_about_days;

    /**
     * Denotes a text explanation for the static wait time banners
     */
    public static final int zuia_static_wait_time_banner_join_about_hours;

    /**
     * Denotes a text explanation for the static wait time banners
     */
    public static final int zuia_static_wait_time_banner_join_about_minutes;

    /**
     * Denotes a text explanation for the static wait time banners
     */
    public static final int zuia_static_wait_time_banner_join_about_minute;
    /**
     * Denotes a text explanation for the static wait time banners
     */
    public static final int zuia_static_wait_time_banner_join_within_days;

    /**
     * Denotes a text explanation for the static wait time banners
     */
    public static final int zuia_static_wait_time_banner_join_within_hours;

    /**
     * Denotes a text explanation for the static wait time banners
     */
    public static final int zuia_static_wait_time_banner_join_within_minutes;

    /**
     * Denotes a text explanation for the static wait time banners
     */
    public static final int zuia_static_wait_time_banner_join_within_minute;

    /**
     * Content description for an image thumbnail.
     */
    public static final int zuia_image_thumbnail_accessibility_label;

    /**
     * Content description for the action shown on the image thumbnail.
     */
    public static final int zuia_image_thumbnail_accessibility_action_label;

    /**
     * Dialog option to upload a file.
     */
    public static final int zuia_dialog_upload_a_file = 2132019014;

    /**
     * Dialog option to take a photo.
     */
    public static final int zuia_dialog_take_a_photo = 2132019013;

    /**
     * some option is not supported
     */
    public static final int zuia_option_not_supported;

    /**
     * Dialog option to use the camera.
     */
    public static final int zuia_dialog_camera = 2132019011;

    /**
     * Dialog option to use the gallery.
     */
    public static final int zuia_dialog_gallery = 2132019012;

    /**
     * Text to show when there were no matches found.
     */
    public static final int zuia_no_matches_found_label;

    /**
     * Label marking content generated by AI.
     */
    public static final int zuia_generated_by_ai;

    /**
     * Label indicating when an article fails to load.
     */
    public static final int zuia_guide_article_view_article_failed_to_load_label;

    /**
     * Label indicating the call to action when an article fails to load.
     */
    public static final int zuia_guide_article_view_tap_to_retry_label;

    /**
     * Accessibility label of the attachment carousel in the article view.
     */
    public static final int zuia_guide_article_view_attachment_carousel_accessibility_label;

    /**
     * Accessibility value of the attachment carousel in the article view.
     */
    public static final int zuia_guide_article_view_attachment_carousel_accessibility_value;

    /**
     * Accessibility action label of the attachment carousel in the article view.
     */
    public static final int zuia_guide_article_view_attachment_carousel_accessibility_action;

    /**
     * Content description of the article share button in the article view.
     */
    public static final int zuia_guide_article_view_share_button_content_description = 2132019033;

    /**
     * Content description of the article close button in the article screen.
     */
    public static final int zuia_guide_article_view_close_button_content_description = 2132019032;

    /**
     * Content description of the back button in the article screen.
     */
    public static final int zuia_guide_article_view_back_button_content_description = 2132019031;

    /**
     * The "yes" option of the guide feedback banner.
     */
    public static final int zuia_guide_feedback_banner_option_yes = 2132019036;

    /**
     * The "no" option of the guide feedback banner.
     */
    public static final int zuia_guide_feedback_banner_option_no = 2132019035;

    /**
     * The text that is displayed when a form submission fails
     */
    public static final int zuia_form_submission_error = 2132019025;

    /**
     * The question shown in the guide feedback banner
     */
    public static final int zuia_guide_feedback_banner_question = 2132019037;

    static {
        // Every blank final declared above is assigned exactly once in this block; dropping or
        // repeating an assignment fails to compile. Because these values are set here and not at
        // the declaration, they are not compile-time constants. Code that uses them reads the
        // field at run time instead of holding its own copy, and they cannot serve as switch case
        // labels or annotation values. Fields initialised at their declaration, such as
        // zuia_hint_type_message, are constants whose values are copied into every class that uses
        // them, so a change to one reaches those classes only once they are recompiled.
        zuia_accessibility_file_message_received_announcement = 2132018973;
        // No assignment here reads another field, so their order has no effect. They are listed by
        // name, and the values rise in the same name order across inline and block-assigned fields
        // alike. For example, zuia_connection_banner_label_connected = 2132018990 sits between
        // zuia_back_button_accessibility_label (2132018988) and
        // zuia_connection_banner_label_disconnected (2132018991). Values must stay distinct, since
        // two names sharing one would resolve to the same string.
        zuia_accessibility_form_message_received_announcement = 2132018974;
        zuia_accessibility_image_and_text_message_received_announcement = 2132018975;
        zuia_accessibility_image_message_received_announcement = 2132018976;
        zuia_accessibility_loading_label = 2132018977;
        zuia_accessibility_quick_replies_available_actions_announcement = 2132018980;
        zuia_back_button_accessibility_label = 2132018988;
        // Only the connected state, declared inline, is a constant. Disconnected, reconnecting and
        // reconnected are set here, so a switch over the four banner states cannot list these
        // three as case labels.
        zuia_connection_banner_label_disconnected = 2132018991;
        zuia_connection_banner_label_reconnecting = 2132018992;
        zuia_connection_banner_label_state_reconnected = 2132018993;
        zuia_conversation_header_logo = 2132018995;
        zuia_conversation_list_item_content_accessibility_label = 2132018996;
        zuia_conversation_list_item_message_author_name_as_end_user_accessibility_label = 2132018997;
        // The single-unread case has its own ID, apart from
        // zuia_conversation_list_item_unread_messages_accessibility_label assigned below, rather
        // than being a plural form of it.
        zuia_conversation_list_item_one_unread_message_accessibility_label = 2132018998;
        // Only the label for a count that has reached its cap is held here; the cap itself is not
        // set anywhere in this class.
        zuia_conversation_list_item_unread_indicator_maximum = 2132018999;
        zuia_conversation_list_item_unread_messages_accessibility_label = 2132019000;
        zuia_form_dropdown_menu_accessibility_label = 2132019016;
        zuia_form_field_counter_label = 2132019017;
        zuia_form_field_invalid_email_error = 2132019018;
        // The maximum and minimum length errors are separate IDs, so a field with both limits may
        // need either one.
        zuia_form_field_max_character_error = 2132019019;
        zuia_form_field_min_character_error = 2132019020;
        zuia_form_field_required_accessibility_label = 2132019021;
        zuia_form_field_required_label = 2132019022;
        // Next is shown on every step except the last, and send only on the last, so a single-step
        // form shows only send.
        zuia_form_next_button = 2132019023;
        zuia_form_send_button = 2132019024;
        zuia_generated_by_ai = 2132019026;
        // The failed-to-load label and the tap-to-retry call to action are separate strings, both
        // for an article that fails to load.
        zuia_guide_article_view_article_failed_to_load_label = 2132019027;
        zuia_guide_article_view_attachment_carousel_accessibility_action = 2132019028;
        zuia_guide_article_view_attachment_carousel_accessibility_label = 2132019029;
        zuia_guide_article_view_attachment_carousel_accessibility_value = 2132019030;
        zuia_guide_article_view_tap_to_retry_label = 2132019034;
        // The thumbnail has two IDs: one describes the image and one labels the action it offers.
        zuia_image_thumbnail_accessibility_action_label = 2132019039;
        zuia_image_thumbnail_accessibility_label = 2132019040;
        zuia_load_more_messages_failed_to_load = 2132019043;
        // Both default-title labels apply only when a conversation has no title of its own: one in
        // the list item, one in the conversation screen header.
        zuia_multiconvo_conversation_list_screen_item_default_title_accessibility_label = 2132019045;
        zuia_multiconvo_conversation_screen_header_default_title_accessibility_label = 2132019046;
        zuia_new_content_change_accessibility_label = 2132019047;
        zuia_no_matches_found_label = 2132019053;
        zuia_option_not_supported = 2132019054;
        zuia_postback_error_banner_accessibility_label = 2132019055;
        zuia_quick_reply_button_accessibility_label = 2132019057;
        zuia_send_button_accessibility_label = 2132019059;
        // The wait-time texts are separate IDs per unit and wording, not plural resources. The
        // queue_position_* and carousel announcement fields declared inline are different: they
        // come in zero, one, two, few, many and other forms. A locale picks among those by its
        // plural rules; in English only one and other are used, so 1 selects one while 0 and 5
        // select other.
        zuia_static_wait_time_banner_join_about_days = 2132019061;
        zuia_static_wait_time_banner_join_about_hours = 2132019062;
        // Only the about and within wordings have a singular minute entry beside minutes. Days and
        // hours, and the bare join wording, have no singular form here.
        zuia_static_wait_time_banner_join_about_minute = 2132019063;
        zuia_static_wait_time_banner_join_about_minutes = 2132019064;
        zuia_static_wait_time_banner_join_days = 2132019065;
        zuia_static_wait_time_banner_join_hours = 2132019066;
        zuia_static_wait_time_banner_join_minutes = 2132019067;
        zuia_static_wait_time_banner_join_within_days = 2132019068;
        zuia_static_wait_time_banner_join_within_hours = 2132019069;
        zuia_static_wait_time_banner_join_within_minute = 2132019070;
        zuia_static_wait_time_banner_join_within_minutes = 2132019071;
        // zuia_static_wait_time_banner_you_are_up_next is for the user who is next in line, a case
        // apart from any join or queue position text.
        zuia_static_wait_time_banner_will_be_shortly = 2132019078;
        zuia_static_wait_time_banner_you_are_up_next = 2132019079;
    }
}
