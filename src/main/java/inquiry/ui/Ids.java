/*
 * Holds named integer view identifiers for parts such as the bottom sheet, footer sheet, signature
 * sheet and search bar, in an abstract class with no other members.
 */
package inquiry.ui;

/**
 * Each field is a static final int with a constant initializer, so the compiler copies its value
 * into every class that reads it; changing a value here has no effect on those classes until they
 * are recompiled too.
 */
public abstract class Ids {
    public static final int bottom_sheet = 0x7f0a0101;
    public static final int clear_button = 0x7f0a01c0;
    public static final int close_signature_sheet_button = 0x7f0a01c7;
    public static final int container = 0x7f0a024f;
    public static final int flow_layout = 0x7f0a033a;
    public static final int footer_container = 0x7f0a0342;
    public static final int footer_divider = 0x7f0a0344;
    public static final int footer_sheet = 0x7f0a0346;
    public static final int footer_sheet_coordinator_layout = 0x7f0a0347;
    public static final int footer_sheet_grabber = 0x7f0a0348;
    public static final int footer_sheet_rectangle = 0x7f0a0349;
    public static final int footer_sheet_scroll_view = 0x7f0a034a;
    public static final int list_content = 0x7f0a0469;
    public static final int list_content_separator = 0x7f0a046a;
    public static final int navigation_bar = 0x7f0a0521;
    /**
     * This name breaks the lower_snake_case pattern of the others, and callers must use this exact
     * spelling.
     */
    public static final int nestedScroll = 0x7f0a052a;
    public static final int recyclerview_inquiry_select_list = 0x7f0a061a;
    public static final int root_layout = 0x7f0a068e;
    public static final int save_button = 0x7f0a06a7;
    public static final int search_bar_edit_text = 0x7f0a06c2;
    public static final int search_bar_text_input = 0x7f0a06c3;
    public static final int shadow = 0x7f0a06fa;
    public static final int signature_canvas = 0x7f0a0710;
    public static final int signature_description = 0x7f0a0712;
    public static final int signature_label = 0x7f0a0713;
    public static final int signature_sheet = 0x7f0a0715;
    public static final int textview_input_select_sheet_title = 0x7f0a07a9;
    public static final int top_app_bar = 0x7f0a07c5;
    public static final int ui_step_container = 0x7f0a0831;
}
