/*
 * Callback that receives a single call-related Event.
 */
package com.alleren.base.number.calls;

import com.alleren.base.repository.database.entities.Event;

public interface CallEventListener {
    void onCallEvent(Event event);
}
