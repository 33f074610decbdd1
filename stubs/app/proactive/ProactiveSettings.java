// Stand-in for the help-desk chat kit's proactive messaging settings (the kit is not served): only its type is named by the
// kit's dependency factories, which hand it on.
package app.proactive;

public interface ProactiveSettings {
}
