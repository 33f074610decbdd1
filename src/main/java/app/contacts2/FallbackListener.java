/*
 * Single-method callback: implementers put their response in onFallback, which takes no arguments
 * and returns nothing.
 */
package app.contacts2;

public interface FallbackListener {
    void onFallback();
}
