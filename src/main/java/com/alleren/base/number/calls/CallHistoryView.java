package com.alleren.base.number.calls;

import android.content.Context;
import android.util.AttributeSet;

import com.alleren.base.repository.database.EventsDBTransaction;
import com.alleren.base.repository.database.entities.Event;

import java.util.Collections;
import java.util.List;

/**
 * Call history tab of the call screen: the number's calls, grouped by the view model, in a list of
 * swipe rows (NumberCallsRecyclerAdapter).
 */
public class CallHistoryView extends CallScreen {
    private final NumberCallsRecyclerAdapter adapter = new NumberCallsRecyclerAdapter();
    private final EnabledToggleItem emptyState = new EnabledToggleItem();
    private NumberCallsRecyclerAdapter.CallActionListener actionListener;

    public CallHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The number's calls go to the listener, which asks before deleting them all. */
    @Override
    public void prepareContent() {
        List<Event> calls = EventsDBTransaction.findByNumberAndType(getNumber().getNumber(), Event.Type.Call);
        if (actionListener != null) {
            actionListener.onRulesUpdated(calls);
        }
    }

    @Override
    protected void onWindowAttached() {
        rvEvents.setAdapter(adapter);
    }

    @Override
    public CallTabSelector.CallTab createViewState() {
        return CallTabSelector.CallTab.CALL_HISTORY;
    }

    /** The calls are being reloaded: the rows go until the new list arrives. */
    public void clearEvents() {
        adapter.setData(Collections.emptyList());
    }

    public void setData(List<CallHistoryViewObject> calls) {
        adapter.setListener(actionListener);
        showData(calls, emptyState);
        adapter.setData(calls);
        scrollToTopIfNeeded();
    }

    public void setCallsRecyclerInterface(NumberCallsRecyclerAdapter.CallActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
