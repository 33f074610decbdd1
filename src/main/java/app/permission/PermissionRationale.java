/*
 * Describes a rationale shown before a prompt: whether to show it, plus its title, message and
 * icon resources.
 */
package app.permission;

import java.io.Serializable;

public abstract class PermissionRationale implements Serializable {

    public abstract boolean shouldShowRationale();
    public abstract Integer getTitleResId();
    public abstract Integer getMessageResId();
    public abstract Integer getIconResId();
}
