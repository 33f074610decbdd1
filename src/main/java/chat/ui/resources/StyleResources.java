/*
 * Publishes style and theme identifiers as public static final int fields of an abstract class, so
 * callers read them as StyleResources.X without an instance. The fields come in two kinds: those
 * given a value where they are declared, and blank finals that the static initializer at the end
 * assigns once, when the class is initialized. The first kind are compile-time constants that the
 * compiler copies into any code reading them. The second kind are read from this class at run time
 * and cannot serve as switch case labels or annotation values.
 */
package chat.ui.resources;

/**
 * Abstract, so it cannot be created with new; every member is a static constant, so callers never
 * need an instance.
 */
public abstract class StyleResources {

    public static final int attachment_details_separator_style = 2132084211;

    public static final int attachment_details_size = 2132084212;

    public static final int attachment_type_style = 2132084213;

    public static final int article_attachment_title = 2132084210;

    public static final int BottomSheetDialogTheme = 2132082989;

    /**
     * Blank final: it has no initializer here, so the static block below must assign it exactly
     * once, or the class does not compile.
     */
    public static final int ThemeOverlay_ZendeskComponents_Field;

    /**
     * Initialized in place, so it is a compile-time constant; changing its value requires
     * recompiling every class that reads it, since each holds its own copy.
     */
    public static final int TextAppearance_ZendeskComponents_ConversationsListRetryErrorTitleStyle_SubTitle = 2132083494;

    public static final int TextAppearance_ZendeskComponents_Subtitle2 = 2132083495;

    public static final int ThemeOverlay_ZendeskComponents_ConversationsListRetryErrorStyle;

    public static final int ThemeOverlay_ZendeskComponents_TextInputEditText_OutlinedBox_Dense = 2132083740;

    public static final int Widget_ZendeskComponents_MessageComposer_AttachButtonStyle = 2132084140;

    public static final int Widget_ZendeskComponents_Toolbar = 2132084145;

    public static final int Widget_ZendeskComponents_ActionButton = 2132084135;

    public static final int ThemeOverlay_ZendeskComponents_TypingIndicatorCellStyle;

    public static final int ThemeOverlay_ZendeskComponents_BottomSheetStyle;

    public static final int ThemeOverlay_ZendeskComponents_AiDisclaimer = 2132083726;

    public static final int Widget_ZendeskComponents_MessageComposer_EditTextFieldStyle = 2132084142;

    public static final int Widget_ZendeskComponents_MessageComposer_AttachMenuStyle = 2132084141;

    public static final int ThemeOverlay_ZendeskComponents_MessageComposer;

    public static final int Widget_ZendeskComponents_MessageComposer_SendButtonStyle = 2132084143;

    public static final int ShapeAppearanceOverlay_Button_Circle = 2132083341;

    public static final int ShapeAppearanceOverlay_Pill = 2132083361;

    public static final int Widget_ZendeskComponents_ImageButton = 2132084139;

    public static final int ThemeOverlay_ZendeskComponents_Item = 2132083733;

    public static final int Widget_ZendeskComponents_TextInputEditText_OutlinedBox_Dense = 2132084144;

    public static final int Theme_ZendeskComponents = 2132083610;

    public static final int Widget_ZendeskComponents_FormButton = 2132084138;

    public static final int ThemeOverlay_ZendeskComponents_LoadingIndicatorStyle;
  
    /**
     * Blank finals sit between in-place constants in no particular grouping; any of them can be
     * turned into an in-place constant by moving its value up here and deleting its assignment
     * below.
     */
    public static final int ThemeOverlay_ZendeskComponents_ConversationHeader;
    
    public static final int ThemeOverlay_ZendeskComponents_ConversationCellStyle;

    public static final int ThemeOverlay_ZendeskComponents_QuickReplyOption;

    public static final int Widget_ZendeskComponents_ConversationHeader_Description = 2132084136;

    public static final int Widget_ZendeskComponents_ConversationHeader_Title = 2132084137;

    public static final int TextAppearance_ZendeskComponents_ArticleFeedbackBanner_Label = 2132083489;

    public static final int Zendesk_Conversation_Header = 2132084146;

    public static final int Zendesk_Conversation_Header_Description = 2132084147;

    public static final int Zendesk_Conversation_Header_Title = 2132084148;

    public static final int ThemeOverlay_ZendeskComponents_ConnectionBannerStyle;

    public static final int ThemeOverlay_ZendeskComponents_TextCellStyle;

    public static final int ThemeOverlay_ZendeskComponents_MessageLoadMoreStyle;

    public static final int TextAppearance_ZendeskComponents_ConversationCell_DateText = 2132083490;

    public static final int TextAppearance_ZendeskComponents_ConversationCell_ShapeText = 2132083491;

    public static final int TextAppearance_ZendeskComponents_ConversationCell_SubTitle = 2132083492;

    public static final int TextAppearance_ZendeskComponents_ConversationCell_Title = 2132083493;

    public static final int ThemeOverlay_ZendeskComponents_MessageReceipt;

    /**
     * Last blank final declared; a new blank final added anywhere above needs a matching
     * assignment in the static block.
     */
    public static final int ThemeOverlay_ZendeskComponents_UnreadMessagesStyle;

    static {
        // The static block assigns all fourteen blank finals, ordered alphabetically by name
        // rather than by declaration. Java allows this because each assignment is to a different
        // field.
        ThemeOverlay_ZendeskComponents_BottomSheetStyle = 2132083727;
        ThemeOverlay_ZendeskComponents_ConnectionBannerStyle = 2132083728;
        ThemeOverlay_ZendeskComponents_ConversationCellStyle = 2132083729;
        ThemeOverlay_ZendeskComponents_ConversationHeader = 2132083730;
        ThemeOverlay_ZendeskComponents_ConversationsListRetryErrorStyle = 2132083731;
        ThemeOverlay_ZendeskComponents_Field = 2132083732;
        ThemeOverlay_ZendeskComponents_LoadingIndicatorStyle = 2132083734;
        // Reading one of these blank finals from another class triggers this initializer first,
        // whereas reading an in-place constant does not, because its value is already compiled
        // into the caller.
        ThemeOverlay_ZendeskComponents_MessageComposer = 2132083735;
        ThemeOverlay_ZendeskComponents_MessageLoadMoreStyle = 2132083736;
        ThemeOverlay_ZendeskComponents_MessageReceipt = 2132083737;
        ThemeOverlay_ZendeskComponents_QuickReplyOption = 2132083738;
        ThemeOverlay_ZendeskComponents_TextCellStyle = 2132083739;
        ThemeOverlay_ZendeskComponents_TypingIndicatorCellStyle = 2132083741;
        // The block holds only these stores, so initializing the class has no other effect.
        ThemeOverlay_ZendeskComponents_UnreadMessagesStyle = 2132083742;
    }

}
