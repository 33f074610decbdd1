// Stand-in for the help-desk chat kit's settings store (the kit is not served): only its type is named by the
// kit's dependency factories, which hand it on.
package settings;

public interface SettingsStore {
}
