/*
 * Holds named int constants in a class that is not instantiated here. Five get literal
 * initializers and five are set in the static block, and together they cover each value from
 * 2131427416 to 2131427425 exactly once.
 */
package chat.ui.resources;

/**
 * Keeps tools from flagging fields that nothing in this class reads.
 */
@SuppressWarnings("unused")
public abstract class IntegerValues {
  public static final int zuia_ai_disclaimer_icon_alpha = 2131427416;
  public static final int zuia_ai_disclaimer_text_alpha = 2131427417;
  public static final int zuia_button_banner_animation_delay;
  public static final int zuia_button_banner_animation_duration;
  public static final int zuia_button_banner_max_lines = 2131427420;
  public static final int zuia_button_line_count;
  public static final int zuia_connection_banner_animation_duration;
  public static final int zuia_conversation_cell_divider_alpha = 2131427423;
  public static final int zuia_text_cell_border_alpha = 2131427424;
  public static final int zuia_wait_time_banner_subtitle_alpha;

  static {
    zuia_button_banner_animation_delay = 2131427418;
    zuia_button_banner_animation_duration = 2131427419;
    zuia_button_line_count = 2131427421;
    zuia_connection_banner_animation_duration = 2131427422;
    zuia_wait_time_banner_subtitle_alpha = 2131427425;
  }
}
