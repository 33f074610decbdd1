// Stand-in for the performance SDK's app handle, known here only by this made-up name (the SDK is
// not served): the app's perf providers take it at construction and hand it on unread.
package core;

public interface CoreApp {
}
