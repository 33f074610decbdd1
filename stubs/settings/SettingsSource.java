// Stand-in for the performance SDK's settings source, known here only by this made-up name (the SDK
// is not served): the app's perf providers take two at construction and hand them on unread.
package settings;

public interface SettingsSource {
}
