package compat;

import android.content.Context;
import android.content.pm.ShortcutInfo;

/**
 * Starts a launcher shortcut with the given id.
 */
public class ShortcutBuilderFactory {

    public static ShortcutInfo.Builder create(Context context, String id) {
        return new ShortcutInfo.Builder(context, id);
    }
}
