/*
 * Builds an AccountSettingsManager from a fixed pair of arrays: one holding a single empty string,
 * one with no elements.
 */
package app.defaults;

import v3.AccountSettingsManager;
import w3.StringArrays;

public final class DefaultStringList extends AccountSettingsManager {

    public DefaultStringList() {
        super(StringArrays.of(new String[]{emptyString()}), new String[0]);
    }

    /**
     * Supplies the only element of the array given to StringArrays.of in the constructor.
     */
    private static String emptyString() {
        return "";
    }
}
