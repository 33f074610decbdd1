/*
 * Keeps the ordered list of conversation events behind a RecyclerView, maps each event to a row
 * type and layout, and builds the matching view holder. submitEvents swaps in a new list through a
 * DiffUtil pass. Tap and selection calls mark one message as showing its time, either by inserting
 * a separate timestamp row before it (tracked by pendingTimestampIndex) or by flagging the message
 * itself (tracked by selectedEvent). bindEvent makes this adapter the selection listener of each
 * bound holder and records audio holders so releaseAudioHolders can free them later. Media sizes,
 * thumbnail scale and both listeners are read when holders are created, so their setters should
 * run before the list fills.
 */
package com.alleren.base.number.messaging;

import app.messages.EventViewObject;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.number.messaging.viewholders.AudioMessageViewHolder;
import com.alleren.base.number.messaging.viewholders.EmojiOnlyMessageViewHolder;
import com.alleren.base.number.messaging.viewholders.ImageMessageViewHolder;
import com.alleren.base.number.messaging.viewholders.SystemMessageViewHolder;
import com.alleren.base.number.messaging.viewholders.TextMessageViewHolder;
import com.alleren.base.number.messaging.viewholders.TimestampViewHolder;
import com.alleren.base.number.messaging.viewholders.UnsupportedMessageViewHolder;
import com.alleren.base.number.messaging.viewholders.VideoMessageViewHolder;
import com.alleren.base.repository.database.entities.Conversation;
import com.alleren.base.repository.database.entities.Event;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.messages.MessageActionsListener;
import app.messages.MessageSelectionListener;

public class ConversationMessageAdapter extends RecyclerView.Adapter implements MessageSelectionListener {

    private static final String TAG = "ConversationAdapter";

    // View types as returned by getItemViewType.
    private static final int TEXT_INCOMING = 4;
    private static final int TEXT_OUTGOING = 5;
    private static final int IMAGE_INCOMING = 6;
    private static final int IMAGE_OUTGOING = 7;
    private static final int VIDEO_INCOMING = 8;
    private static final int VIDEO_OUTGOING = 9;
    private static final int AUDIO_INCOMING = 10;
    private static final int AUDIO_OUTGOING = 11;
    private static final int UNKNOWN_INCOMING = 12;
    private static final int UNKNOWN_OUTGOING = 13;
    private static final int TIME_STAMP = 14;
    private static final int EMOJI_INCOMING = 15;
    private static final int EMOJI_OUTGOING = 16;

    private Conversation conversation;
    private BaseEventViewObjectViewHolder.EventActionListener mediaCallback;
    private MessageActionsListener eventListener;
    /**
     * These limits and thumbnailScale are passed into image and video holders only when
     * onCreateViewHolder builds them, so a later change reaches only holders created afterwards.
     */
    private int maxImageHeight;
    private float thumbnailScale;
    private int maxImageWidth;
    /**
     * Position of the inserted timestamp row in events, or -1 (RecyclerView.NO_POSITION) when
     * there is none. bindEvent resets it to wherever a timestamp row is bound, and
     * removePendingTimestamp sets it back to -1.
     */
    private int pendingTimestampIndex = -1;

    /**
     * Message marked as showing its time through selectEvent, with no separate row. It is null
     * after clearEvents, after resetEvents, or after a text or audio message is selected.
     */
    private EventViewObject selectedEvent = null;

    private boolean showAvatars = false;
    private List<EventViewObject> events = new ArrayList<>();
    /**
     * Holds every audio holder bound since the last releaseAudioHolders call; as a set, a holder
     * that is bound again is held only once.
     */
    private final Set<AudioMessageViewHolder> audioHolders = new HashSet<>();


    /**
     * Inflates with attachToRoot false because the RecyclerView attaches item views itself; the
     * parent is still passed so the layout params resolve against it.
     */
    private View inflateItem(ViewGroup parent, int layoutId) {
        LayoutInflater inflater = AppUtils.getLayoutInflater(parent);
        return inflater.inflate(layoutId, parent, false);
    }

    // Puts the timestamp row back above the first message that is marked as showing one.
    private void insertPendingTimestamp(List<EventViewObject> events) {
        // Restores a row only when one was showing before. It goes directly above the first
        // message still flagged as showing its time, and the index moves to that spot. If no
        // message is flagged, the list is unchanged and the old index is kept.
        if (hasPendingTimestamp()) {
            int count = events.size();
            for (int i = 0; i < count; i++) {
                EventViewObject item = events.get(i);
                if (item.isShowingTimestamp()) {
                    // Inserting at i pushes the flagged message to i + 1, so the loop must stop
                    // here; count was read before the insert, and the next pass would meet the
                    // same message and insert again.
                    events.add(i, EventViewObject.timestampFor(item));
                    pendingTimestampIndex = i;
                    break;
                }
            }
        }
    }

    /**
     * Removes any timestamp row first, then unflags the selected message and redraws its row.
     * selectedEvent itself stays set, so callers that need it cleared assign it afterwards.
     */
    private void clearSelectedEvent() {
        removePendingTimestamp();
        if (selectedEvent != null && selectedEvent.isShowingTimestamp()) {
            // indexOf runs after the removal above, so the index matches the list without the
            // timestamp row.
            int index = events.indexOf(selectedEvent);
            if (index != RecyclerView.NO_POSITION) {
                events.get(index).setShowingTimestamp(false);
                notifyItemChanged(index);
            }
        }
    }

    /**
     * Replaces the whole list. The new list is copied, the timestamp row is put back if one was
     * showing, and DiffUtil compares old and new so that only changed rows are notified.
     */
    public void submitEvents(List<EventViewObject> newEvents) {

        // Copying keeps the caller's list free of the inserted timestamp row.
        newEvents = new ArrayList<>(newEvents);
        insertPendingTimestamp(newEvents);
        List<EventViewObject> finalNewEvents = newEvents;
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new DiffUtil.Callback() {

                    @Override
                    public int getOldListSize() {
                        return events.size();
                    }

                    @Override
                    public int getNewListSize() {
                        return finalNewEvents.size();
                    }

                    @Override
                    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                        EventViewObject oldItem = events.get(oldItemPosition);
                        EventViewObject newItem = finalNewEvents.get(newItemPosition);
                        Long oldId = oldItem.getId();
                        Long newId = newItem.getId();

                        // Rows match only when both ids are non-null and equal. A row with a null
                        // id on either side never matches, so DiffUtil treats it as removed and
                        // inserted again.
                        if (oldId != null && newId != null) {
                            return oldId.equals(newId);
                        }
                        return false;
                    }

                    @Override
                    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                        EventViewObject oldItem = events.get(oldItemPosition);
                        EventViewObject newItem = finalNewEvents.get(newItemPosition);
                        // What the row shows: the message's id, state, text, attachment and delivery.
                        return oldItem.equals(newItem) && oldItem.hashCode() == newItem.hashCode()
                                && oldItem.isSameLocalFile(newItem) && oldItem.isReceived() == newItem.isReceived();
                    }
                });
        // The swap must come after calculateDiff, whose callbacks read the old list through
        // events, and before dispatchUpdatesTo, so the notified positions are bound against the
        // new list.
        events = newEvents;
        diffResult.dispatchUpdatesTo(this);
    }

    public void setMaxImageHeight(int maxImageHeight) {
        this.maxImageHeight = maxImageHeight;
    }

    public void setMaxImageWidth(int maxImageWidth) {
        this.maxImageWidth = maxImageWidth;
    }

    public void setMediaCallback(BaseEventViewObjectViewHolder.EventActionListener mediaCallback) {
        this.mediaCallback = mediaCallback;
    }

    public void setEventListener(MessageActionsListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Shows a tapped message's time as its own row. Any earlier timestamp row is removed, then a
     * row built from the message is inserted at the message's index, which pushes the message down
     * by one. Example: a message at index 4 gets its timestamp row at 4 and is redrawn at 5. If
     * the message is not in the list, only the removal happens.
     */
    @Override
    public void onMessageTapped(EventViewObject viewObject) {
        removePendingTimestamp();
        // The lookup runs after the removal, so a timestamp row that sat above the message no
        // longer shifts its index.
        int index = events.indexOf(viewObject);
        if (index != RecyclerView.NO_POSITION) {
            pendingTimestampIndex = index;
            EventViewObject timestamp = EventViewObject.timestampFor(viewObject);
            events.add(pendingTimestampIndex, timestamp);
            notifyItemInserted(pendingTimestampIndex);
            viewObject.setShowingTimestamp(true);
            notifyItemChanged(pendingTimestampIndex + 1);
        }
    }

    /**
     * A retry only hides the timestamp row, if there is one.
     */
    @Override
    public void onMessageRetried(EventViewObject viewObject) {
        removePendingTimestamp();
    }

    @Override
    public int getItemCount() {
        return events.size();
    }



    /**
     * Checks run in a fixed order and the first match wins: timestamp, system, image, video,
     * audio, unsupported, emoji-only, text, unsupported media, then system as the fallback. The
     * emoji test comes before the text test, so a message for which both hold gets the emoji
     * layout. Each media and text kind picks its outgoing or incoming type from the event's
     * direction.
     */
    @Override
    public int getItemViewType(int position) {
        EventViewObject evt = events.get(position);
        if (evt.isTimestamp()) {
            return 14;
        }
        if (evt.isSystemMessage()) {
            // 3 matches none of the constants, so onCreateViewHolder falls through to its last
            // branch and builds a system message holder; the fallback at the end goes the same
            // way.
            return 3;
        }
        if (evt.isImage()) {
            return evt.getDirection() == Event.Direction.Outgoing ? 7 : 6;
        }
        if (evt.isVideo()) {
            return evt.getDirection() == Event.Direction.Outgoing ? 9 : 8;
        }
        if (evt.isAudio()) {
            return evt.getDirection() == Event.Direction.Outgoing ? 11 : 10;
        }
        if (evt.isUnsupported()) {
            return evt.getDirection() == Event.Direction.Outgoing ? 13 : 12;
        }
        // The emoji test needs a Context, which is taken from the application rather than from the
        // parent view.
        if (evt.isEmojiOnly(AllerenApp.getAppContext())) {
            return evt.getDirection() == Event.Direction.Outgoing ? 16 : 15;
        }
        if (evt.isText()) {
            return evt.getDirection() == Event.Direction.Outgoing ? 5 : 4;
        }
        if (evt.hasUnsupportedMedia()) {
            return evt.getDirection() == Event.Direction.Outgoing ? 13 : 12;
        }
        return 3;
    }

    /**
     * Empties the list and resets both kinds of timestamp state; unlike resetEvents, it sends no
     * notify call to the RecyclerView.
     */
    public void clearEvents() {
        events.clear();
        pendingTimestampIndex = -1;
        selectedEvent = null;
    }

    /**
     * Does the same clearing as clearEvents, but logs the old list first and then calls
     * notifyDataSetChanged so the view drops every row.
     */
    public void resetEvents() {
        Log.d(TAG, "clearEventsCalled: " + events);
        events.clear();
        pendingTimestampIndex = -1;
        selectedEvent = null;
        notifyDataSetChanged();
        setConversation(conversation);
    }

    /**
     * Returns a new list of the flagged events in display order, so changes to the result don't
     * touch the adapter's list.
     */
    public List<EventViewObject> getFlaggedEvents() {
        List<EventViewObject> items = new ArrayList<>();
        for (EventViewObject event : events) {
            if (event.isFlagged()) items.add(event);
        }
        return items;
    }

    /**
     * Calls release on every audio holder recorded by bindEvent and empties the set, so the next
     * call releases only holders bound after this one.
     */
    public void releaseAudioHolders() {
        for (AudioMessageViewHolder holder : audioHolders) {
            holder.release();
        }
        audioHolders.clear();
    }

    /**
     * For a text or audio message the selection reference is dropped without unflagging anything.
     * For any other event, or null, the timestamp row is removed and the selected message is
     * unflagged.
     */
    public void onEventSelected(EventViewObject event) {
        if (event != null && (event.isText() || event.isAudio())) {
            selectedEvent = null;
        } else {
            clearSelectedEvent();
        }
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindEvent((BaseEventViewObjectViewHolder) holder, position);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        detachHolder((BaseEventViewObjectViewHolder) holder);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        recycleHolder((BaseEventViewObjectViewHolder) holder);
    }

    /**
     * True while an index is recorded; whether that row really is a timestamp is checked only in
     * removePendingTimestamp.
     */
    public boolean hasPendingTimestamp() {
        return pendingTimestampIndex != RecyclerView.NO_POSITION;
    }

    /**
     * Text and audio messages are never kept as selected: choosing one unflags the previously
     * selected message and clears the selection. Any other event first clears the old state, then
     * is flagged to show its time and redrawn. An event missing from the list leaves nothing
     * selected.
     */
    public void selectEvent(EventViewObject event) {
        if (event.isText() || event.isAudio()) {
            if (selectedEvent != null && selectedEvent.isShowingTimestamp()) {
                int selectedIndex = events.indexOf(selectedEvent);
                if (selectedIndex != RecyclerView.NO_POSITION) {
                    events.get(selectedIndex).setShowingTimestamp(false);
                    notifyItemChanged(selectedIndex);
                }
            }
            selectedEvent = null;
            return;
        }

        clearSelectedEvent();

        int index = events.indexOf(event);
        if (index != RecyclerView.NO_POSITION) {
            event.setShowingTimestamp(true);
            notifyItemChanged(index);
            selectedEvent = event;
        } else {
            selectedEvent = null;
        }
    }

    /**
     * Binds the event at position, then wires the holder by type, returning after the first match.
     * Audio holders are also added to audioHolders before that chain runs.
     */
    public void bindEvent(@NonNull BaseEventViewObjectViewHolder holder, int position) {
        EventViewObject event = events.get(position);
        holder.bind(event, this.showAvatars);

        if (holder instanceof AudioMessageViewHolder) {
            audioHolders.add((AudioMessageViewHolder) holder);
        }
        if (holder instanceof TimestampViewHolder) {
            // A bound timestamp row reports where it now sits, which keeps pendingTimestampIndex
            // in line with positions after list changes.
            pendingTimestampIndex = position;
            return;
        }
        if (holder instanceof TextMessageViewHolder) {
            ((TextMessageViewHolder) holder).setListener((MessageSelectionListener) this);
            return;
        }
        if (holder instanceof EmojiOnlyMessageViewHolder) {
            ((EmojiOnlyMessageViewHolder) holder).setInteractionListener(this);
            return;
        }
        if (holder instanceof AudioMessageViewHolder) {
            ((AudioMessageViewHolder) holder).setInteractionListener(this);
        }
    }

    /**
     * Each type constant maps to one holder class and one layout, with outgoing and incoming
     * sharing a class. Any other value, including 3, gets a system holder. Image and video holders
     * receive the size limits, scale and media callback as they stand at this moment.
     */
    @NonNull
    @Override
    public BaseEventViewObjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        BaseEventViewObjectViewHolder holder;
        if (viewType == TIME_STAMP) {
            holder = new TimestampViewHolder(inflateItem(parent, R.layout.layout_timestamp));
        } else if (viewType == IMAGE_OUTGOING) {
            holder =new ImageMessageViewHolder(inflateItem(parent, R.layout.layout_image_outgoing), maxImageWidth, maxImageHeight, thumbnailScale, mediaCallback);
        } else if (viewType == IMAGE_INCOMING) {
            holder = new ImageMessageViewHolder(inflateItem(parent, R.layout.layout_image_incoming), maxImageWidth, maxImageHeight, thumbnailScale, mediaCallback);
        } else if (viewType == VIDEO_OUTGOING) {
            holder = new VideoMessageViewHolder(inflateItem(parent, R.layout.layout_video_outgoing), maxImageWidth, maxImageHeight, thumbnailScale, mediaCallback);
        } else if (viewType == VIDEO_INCOMING) {
            holder = new VideoMessageViewHolder(inflateItem(parent, R.layout.layout_video_incoming), maxImageWidth, maxImageHeight, thumbnailScale, mediaCallback);
        } else if (viewType == EMOJI_OUTGOING) {
            holder = new EmojiOnlyMessageViewHolder(inflateItem(parent, R.layout.layout_emoji_outgoing));
        } else if (viewType == EMOJI_INCOMING) {
            holder = new EmojiOnlyMessageViewHolder(inflateItem(parent, R.layout.layout_emoji_incoming));
        } else if (viewType == TEXT_OUTGOING) {
            holder = new TextMessageViewHolder(inflateItem(parent, R.layout.layout_text_outgoing));
        } else if (viewType == TEXT_INCOMING) {
            holder = new TextMessageViewHolder(inflateItem(parent, R.layout.layout_text_private));
        } else if (viewType == AUDIO_OUTGOING) {
            holder = new AudioMessageViewHolder(inflateItem(parent, R.layout.layout_voice_outgoing), mediaCallback);
        } else if (viewType == AUDIO_INCOMING) {
            holder = new AudioMessageViewHolder(inflateItem(parent, R.layout.layout_voice_private), mediaCallback);
        } else if (viewType == UNKNOWN_OUTGOING) {
            holder = new UnsupportedMessageViewHolder(inflateItem(parent, R.layout.layout_unsupported_outgoing));
        } else if (viewType == UNKNOWN_INCOMING) {
            holder = new UnsupportedMessageViewHolder(inflateItem(parent, R.layout.layout_unsupported_incoming));
        } else {
            holder = new SystemMessageViewHolder(inflateItem(parent, R.layout.layout_system));
        }

        // Every holder gets the message action listener, whatever its type.
        holder.setListener(eventListener);
        return holder;
    }

    /**
     * Runs the base behaviour, then stops work for the row leaving the window: image holders
     * refresh, audio holders save and stop, and video holders cancel loading. Only the first
     * matching type is handled.
     */
    public void detachHolder(@NonNull BaseEventViewObjectViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof ImageMessageViewHolder) {
            ((ImageMessageViewHolder) holder).refresh();
            return;
        }

        if (holder instanceof AudioMessageViewHolder) {
            ((AudioMessageViewHolder) holder).saveAndStop();
            return;
        }

        if (holder instanceof VideoMessageViewHolder) {
            ((VideoMessageViewHolder) holder).cancelLoading();
        }
    }

    /**
     * Refreshes the holder's content before handing it to the base class for reuse.
     */
    public void recycleHolder(@NonNull BaseEventViewObjectViewHolder holder) {
        holder.refresh();
        super.onViewRecycled(holder);
    }

    // Drops the inserted timestamp row, if there is one, and unmarks the message below it.
    public void removePendingTimestamp() {
        // A missing or out-of-range index is simply reset; this covers a list that shrank after
        // the row was inserted.
        if (pendingTimestampIndex == RecyclerView.NO_POSITION || pendingTimestampIndex >= events.size()) {
            pendingTimestampIndex = RecyclerView.NO_POSITION;
            return;
        }
        EventViewObject timestamp = events.get(pendingTimestampIndex);
        // The row is removed only if it really is a timestamp. Otherwise the stored index is stale
        // and the list is left as it is.
        if (timestamp.getType() == Event.Type.Timestamp) {
            events.remove(pendingTimestampIndex);
            notifyItemRemoved(pendingTimestampIndex);
            // After the removal, the message the row stood above slides up into the same index.
            // For example, a timestamp at 3 and its message at 4 leave the message at 3, which is
            // then unflagged and redrawn. The bound check covers a timestamp that was the last
            // row.
            if (pendingTimestampIndex < events.size()) {
                events.get(pendingTimestampIndex).setShowingTimestamp(false);
                notifyItemChanged(pendingTimestampIndex);
            }
        }
        pendingTimestampIndex = RecyclerView.NO_POSITION;
    }

    public void setThumbnailScale(float thumbnailScale) {
        this.thumbnailScale = thumbnailScale;
    }


    /**
     * Read in bindEvent, so a change shows only on rows bound after it.
     */
    public void setShowAvatars(boolean showAvatars) {
        this.showAvatars = showAvatars;
    }
}
