// Stand-in for an outside type known here only by its made-up name (no served package matches it):
// the service handle that the app's bridge providers hand on unread.
package c;

public interface d_2 {
}
