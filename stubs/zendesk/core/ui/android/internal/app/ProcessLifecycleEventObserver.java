// Stand-in for the help-desk chat kit's process lifecycle observer (the kit is not served): only its type is named by the
// kit's dependency factories, which hand it on.
package zendesk.core.ui.android.internal.app;

public interface ProcessLifecycleEventObserver {
}
