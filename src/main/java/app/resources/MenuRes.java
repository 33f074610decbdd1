/*
 * Holds one constant int, ucrop_menu_activity, which is read statically and fixed into the code
 * that uses it.
 */
package app.resources;

public abstract class MenuRes {
    public static final int ucrop_menu_activity = 2131689473;
}
