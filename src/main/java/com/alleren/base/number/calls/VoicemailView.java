/*
 * Shows the voicemail tab of a number's call screen. It owns a NumberVoicemailRecyclerAdapter,
 * attaches it to the inherited list when the window attaches, and fills it only through setData.
 * prepareContent queries voicemail events for the screen's number and hands them to the action
 * listener. Event requests and scroll requests from the rows come back through onEventSelected and
 * scrollToPosition.
 */
package com.alleren.base.number.calls;

import android.content.Context;
import android.util.AttributeSet;

import com.alleren.base.repository.database.EventsDBTransaction;
import com.alleren.base.repository.database.entities.Event;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class VoicemailView extends CallScreen {
    private NumberVoicemailRecyclerAdapter.VoicemailActionListener actionListener;
    private final NumberVoicemailRecyclerAdapter adapter;
    private NonDismissibleToggleItem dataHelper;
    private CallEventListener eventCallback;

    public VoicemailView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The row callbacks are method references to this view, so eventCallback can be set or
        // replaced after the adapter is built.
        adapter = new NumberVoicemailRecyclerAdapter(this::onEventSelected, this::scrollToPosition);

        dataHelper = new NonDismissibleToggleItem();
    }

    private void onEventSelected(Event e) {
        if (eventCallback != null) {
            eventCallback.onCallEvent(e);
        }
    }

    /**
     * Row taps scroll smoothly, while scrollToTop jumps straight to the first row.
     */
    private void scrollToPosition(int scrollTo) {
        rvEvents.smoothScrollToPosition(scrollTo);
    }

    @Override
    public void prepareContent() {
        List<Event> list = EventsDBTransaction.findByNumberAndType(getNumber().getNumber(), Event.Type.VoiceMail);
        if (actionListener != null) {
            actionListener.onRulesUpdated(list);
        }
    }

    @Override
    protected void onWindowAttached() {
        rvEvents.setAdapter(adapter);
    }

    @Override
    public CallTabSelector.CallTab createViewState() {
        return CallTabSelector.CallTab.VOICEMAIL;
    }

    public void onHide() {

    }

    public void scrollToTop() {
        rvEvents.scrollToPosition(0);
    }

    public void stopPlayback(boolean immediate) {
        adapter.stopPlayback(immediate);
    }

    /**
     * The listener reaches the adapter before setItems, so holders created during this update
     * receive it.
     */
    public void setData(@NotNull List<VoiceMailViewObject> list) {
        adapter.setListener(actionListener);
        showData(list, dataHelper);
        adapter.setItems(list);
        scrollToTopIfNeeded();
    }

    public void setLoadingCallback(CallEventListener callback) {
        this.eventCallback = callback;
    }

    public void setVoicemailRecyclerInterface(NumberVoicemailRecyclerAdapter.VoicemailActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
