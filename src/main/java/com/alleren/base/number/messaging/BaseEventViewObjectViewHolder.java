/*
 * Base row of the conversation list that shows one message. `bind` stores the message, then
 * applies selection mode, the failed-send banner and the bubble corner radii. It then binds the
 * content through the subclass's `bindContent`, unless the message has a decryption error, and
 * finally calls one of the sending, received or default hooks. The click and long-press handlers
 * read the same `message` and `selectionMode` and pass the message to a `MessageActionsListener`,
 * so `bind` has to run before any of them.
 */
package com.alleren.base.number.messaging;

import app.messages.EventViewObject;
import com.alleren.base.R;
import sound.SoundManager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.messages.MessageActionsListener;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.alleren.base.core.app.SequentialPosition;
import com.alleren.base.core.util.eventBus.messaging.errors.ErrorType;
import com.alleren.base.repository.database.entities.Event;

import shapes.RoundedView;

public abstract class BaseEventViewObjectViewHolder extends RecyclerView.ViewHolder {

    /**
     * The corner radius in pixels, used for every rounded corner in `applyBubbleCorners`.
     */
    @BindDimen(R.dimen.conversation_bubble_corner_radius)
    public int radius;

    @BindView(R.id.ll_bubble_msg_cont)
    public ViewGroup content;

    @BindView(R.id.content_click_consumer)
    protected View contentClickConsumer;

    @BindView(R.id.rbMessageDeletable)
    public CheckBox shouldDelete;

    @BindView(R.id.llTransmissionFailed)
    public View llFailed;

    @BindView(R.id.attachmentProgressContainer)
    View attachmentProgressContainer;

    @BindView(R.id.attachmentProgressBar)
    ProgressBar attachmentProgressBar;

    @BindView(R.id.llDownloadImage)
    protected View loadingContainer;

    /**
     * Set by `bind`. Most methods here dereference it without a null check.
     */
    protected EventViewObject message;
    protected boolean selectionMode = false;

    private MessageActionsListener listener;
    protected EventActionListener clickListener;

    public BaseEventViewObjectViewHolder(View source) {
        super(source);
    }

    /**
     * Only `RoundedView` instances take custom radii; any other view is left unchanged.
     */
    private void setCorners(View v, float[] radii) {
        if (v instanceof RoundedView) {
            ((RoundedView) v).setCustomRadii(radii);
        }
    }

    private void updateErrorState() {
        // Both decryption errors hide the progress UI and skip `bindContent`. Any other error
        // still binds the content.
        switch (message.getLocalError()) {
            case DECRYPTIONERROR:
            case DECRYPTIONBADPADDING: {
                hideProgress();
                break;
            }
            default: {
                bindContent();
                break;
            }
        }
    }

    private void updateFailedState() {
        if (llFailed != null && message != null) {
            // The banner shows only when the state equals "client_failed", ignoring case. The
            // attachment progress is hidden in every case.
            llFailed.setVisibility("client_failed".equalsIgnoreCase(message.getState())
                    ? View.VISIBLE : View.GONE);
        }
        if (attachmentProgressBar != null) {
            attachmentProgressBar.setVisibility(View.GONE);
        }
        if (attachmentProgressContainer != null) {
            attachmentProgressContainer.setVisibility(View.GONE);
        }
    }

    private void updateStatusUi() {
        if (!ErrorType.NONE.equals(message.getLocalError())) {
            updateErrorState();
        } else {
            bindContent();
        }
    }

    /**
     * Subclasses can return false to keep their row out of selection mode.
     */
    protected boolean canSelect() {
        return true;
    }

    protected boolean isSending() {
        return "client_sending".equals(message.getState());
    }

    protected void notifyItemSelected() {
        if (listener != null) listener.onMessageResent(message);
    }

    protected void notifyOpen() {
        if (listener != null) listener.onMessageStarred(message);
    }

    public void setSelectionMode(boolean selectionMode) {
        // When selection is not allowed, the call changes nothing, including the `selectionMode`
        // field.
        if (canSelect()) {
            this.selectionMode = selectionMode;
            if (shouldDelete != null) {
                // In selection mode the overlay is shown and catches clicks on the content, so
                // that a click toggles the checkbox instead.
                if (contentClickConsumer != null) {
                    contentClickConsumer.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
                    contentClickConsumer.setOnClickListener(selectionMode ? consumeClickListener : null);
                }
                if (selectionMode) {
                    shouldDelete.setVisibility(View.VISIBLE);
                    // The checkbox is restored from the message, so a recycled row shows the mark
                    // of the message it is now showing.
                    shouldDelete.setChecked(message.isMarkedForDeletion());
                } else {
                    shouldDelete.setVisibility(View.GONE);
                    // Leaving selection mode clears the message's deletion mark.
                    message.setMarkedForDeletion(false);
                }
            }
        }
    }

    protected void hideProgress() {
        if (attachmentProgressContainer != null) {
            attachmentProgressContainer.setVisibility(View.GONE);
        }
        if (attachmentProgressBar != null) {
            attachmentProgressBar.setVisibility(View.GONE);
        }
    }

    /** The message this row shows (the Kotlin rows read it as eventViewObject). */
    public EventViewObject getEventViewObject() {
        return message;
    }

    public void bind(EventViewObject message, boolean selectionMode) {
        this.message = message;

        // Selection mode is applied first, because the hook chosen below depends on it.
        setSelectionMode(selectionMode);
        updateFailedState();
        applyBubbleCorners();

        updateStatusUi();

        // A sending message always gets `onBindSending`. A received message gets `onBindReceived`
        // only outside selection mode, and everything else gets `onBindDefault`.
        if (isSending()) {
            onBindSending();
        } else if (!selectionMode && message.isReceived()) {
            onBindReceived();
        } else {
            onBindDefault();
        }
    }

    protected void onBindSending() {
    }

    protected void onBindReceived() {
    }

    protected void onBindDefault() {
    }

    /**
     * Refreshes only the failed banner and progress views; the content is not bound again.
     */
    public void refresh() {
        updateFailedState();
    }

    @Optional
    @OnClick(R.id.rbMessageDeletable)
    public void setShouldDelete(View view) {
        // A CheckBox toggles itself before its click listener runs. Marked: the box goes from
        // checked to unchecked, stays unchecked here, and the mark becomes false. Unmarked: the
        // box becomes checked and the mark becomes true.
        if (message.isMarkedForDeletion()) {
            shouldDelete.setChecked(false);
        }
        message.setMarkedForDeletion(shouldDelete.isChecked());
        if (listener != null) {
            if (shouldDelete.isChecked()) {
                listener.onMessageDeleted(message);
            } else {
                listener.onMessageSent(message);
            }
        }
    }

    protected abstract void bindContent();

    @Optional
    @OnClick(R.id.llTransmissionFailed)
    public void onFailedBubbleClicked() {
        // Calls the listener's `onMessageForwarded`, hides the banner, then asks `SoundManager` to
        // retry the event by its id.
        listener.onMessageForwarded(message);
        llFailed.setVisibility(View.GONE);
        SoundManager.getInstance().retryEvent(message.getId());
    }

    @Optional
    @OnClick(R.id.item_click)
    public void onItemClicked() {
        if (listener != null) listener.onMessageResent(message);
    }

    public void setListener(MessageActionsListener listener) {
        this.listener = listener;
    }

    /**
     * The long press is consumed and reported through `onMessageRead` only outside selection mode
     * and when the message is not sending.
     */
    protected boolean itemLongPressed() {
        if (!selectionMode && !isSending()) {
            if (listener != null) listener.onMessageRead(message);
            return true;
        }

        return false;
    }

    protected void onResend() {
        notifyItemSelected();

        if (listener != null)
            listener.onMessageEdited(message);
    }

    protected void onRetry() {
        notifyItemSelected();

        if (listener != null) {
            listener.onMessageCopied(message);
        }
    }

    // While selecting, a click on the content toggles the checkbox instead.
    private View.OnClickListener consumeClickListener = v -> {
        if (shouldDelete != null) {
            // `performClick` runs the checkbox's own click listener, which leads to
            // `setShouldDelete`, so mark and checkbox stay in step.
            shouldDelete.performClick();
        }
    };

    protected void applyBubbleCorners() {
        // Starts empty, and stays empty when the direction is neither outgoing nor incoming.
        float[] radii = new float[0];
        if (Event.Direction.Outgoing.equals(message.getDirection())) {
            // Each radii array holds eight floats, an x/y pair for each of four corners. Zeroed
            // pairs give square corners where a bubble meets its neighbour in a run. For example,
            // an outgoing top bubble zeroes only the third pair.
            if (message.getSequentialPosition().equals(SequentialPosition.SEQUENTIAL_TOP)) {
                radii = new float[8];
                radii[0] = radius; radii[1] = radius;
                radii[2] = radius; radii[3] = radius;
                radii[4] = 0f;     radii[5] = 0f;
                radii[6] = radius; radii[7] = radius;
            } else if (message.getSequentialPosition().equals(SequentialPosition.SEQUENTIAL_BOTTOM)) {
                radii = new float[8];
                radii[0] = radius; radii[1] = radius;
                radii[2] = 0f;     radii[3] = 0f;
                radii[4] = radius; radii[5] = radius;
                radii[6] = radius; radii[7] = radius;
            } else {
                radii = new float[8];
                radii[0] = radius; radii[1] = radius;
                radii[2] = 0f;     radii[3] = 0f;
                radii[4] = 0f;     radii[5] = 0f;
                radii[6] = radius; radii[7] = radius;
            }
        } else if (Event.Direction.Incoming.equals(message.getDirection())) {
            if (message.getSequentialPosition().equals(SequentialPosition.SEQUENTIAL_TOP)) {
                radii = new float[8];
                radii[0] = radius; radii[1] = radius;
                radii[2] = radius; radii[3] = radius;
                radii[4] = radius; radii[5] = radius;
                radii[6] = 0f;     radii[7] = 0f;
            } else if (message.getSequentialPosition().equals(SequentialPosition.SEQUENTIAL_BOTTOM)) {
                radii = new float[8];
                radii[0] = 0f;     radii[1] = 0f;
                radii[2] = radius; radii[3] = radius;
                radii[4] = radius; radii[5] = radius;
                radii[6] = radius; radii[7] = radius;
            } else {
                radii = new float[8];
                radii[0] = 0f;     radii[1] = 0f;
                radii[2] = radius; radii[3] = radius;
                radii[4] = radius; radii[5] = radius;
                radii[6] = 0f;     radii[7] = 0f;
            }
        }

        // With an empty array nothing is applied, so a recycled view keeps the corners from its
        // previous bind.
        if (radii.length > 0) {
            setCorners(loadingContainer, radii);
            setCorners(content, radii);
        }
    }

    public interface EventActionListener {
        void onAction(EventViewObject notification);
    }
}
