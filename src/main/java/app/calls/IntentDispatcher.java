/*
 * Call-control entry points that take an Intent for incoming, outgoing, hangup, answer and hold,
 * plus a setter for the mute flag.
 */
package app.calls;

import android.content.Intent;

public interface IntentDispatcher {
    void dispatchIncoming(Intent intent);

    void dispatchOutgoing(Intent intent);

    void dispatchHangup(Intent intent);

    void dispatchAnswer(Intent intent);

    void setMuted(boolean muted);

    void dispatchHold(Intent intent);
}
