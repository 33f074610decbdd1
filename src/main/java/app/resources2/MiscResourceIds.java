/*
 * Holds two named int ids; declaration order does not follow value order.
 */
package app.resources2;

public abstract class MiscResourceIds
{

	public static final int zui_message_options_copy_retry_delete = 2131689476;

	public static final int zs_fragment_help_menu_conversations = 2131689474;
}
