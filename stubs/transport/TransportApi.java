// Stand-in for the performance SDK's event transport, known here only by this made-up name (the SDK
// is not served): the app's perf providers take it at construction and hand it on unread.
package transport;

public interface TransportApi {
}
