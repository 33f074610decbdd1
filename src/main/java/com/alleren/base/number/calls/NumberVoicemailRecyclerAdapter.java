/*
 * Backs the voicemail list of a number screen: the adapter keeps a list of VoiceMailViewObject,
 * replaces it through a diff keyed on local id, and binds each row through
 * VoicemailItemViewHolder. An expanded row shows a waveform player. The holder loads audio from
 * the item's local file, or asks the CallEventListener for the event when there is no file. The
 * adapter records the last expanded holder it bound so that stopPlayback can stop or release that
 * player, and the detach and recycle callbacks stop or release a holder's player. Taps, long
 * presses, block and delete are forwarded to a VoicemailActionListener, which holders copy when
 * they are created.
 */
package com.alleren.base.number.calls;

import app.autoreply.AutoReplyListener;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.daimajia.swipe.SwipeLayout;
import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.util.ExpiryFormatter;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import formatting.ContactTextBinder;
import com.alleren.base.core.util.PhoneNumberFormatter;
import audio.AudioMessagePlayer;
import space.siy.waveformview.FixedWaveFormView;

/**
 * Extends the swipe library's adapter; getSwipeLayoutResourceId tells it which child of each row
 * is the SwipeLayout, and viewBinderHelper tracks which positions are swiped open.
 */
public class NumberVoicemailRecyclerAdapter extends RecyclerSwipeAdapter {
    private VoicemailActionListener listener;
    private CallEventListener eventCallback;
    private List<VoiceMailViewObject> items = new ArrayList<>();
    /**
     * Shared with every holder, so a block or delete tap in one row can close all open rows.
     */
    private SwipeItemRecyclerMangerImpl viewBinderHelper;
    /**
     * Last bound holder whose item was expanded; cleared when that holder is recycled or when
     * stopPlayback releases it immediately.
     */
    private VoicemailItemViewHolder playingHolder = null;
    private PositionScrollCallback scrollCallback;

    NumberVoicemailRecyclerAdapter(final CallEventListener eventCallback, final PositionScrollCallback scrollCallback) {
        this.eventCallback = eventCallback;
        this.scrollCallback = scrollCallback;
        viewBinderHelper = new SwipeItemRecyclerMangerImpl(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Swipe state for the position is restored before the holder refreshes its content; if several
     * expanded items are bound, playingHolder ends up as the last one.
     */
    public void onBindItem(VoicemailItemViewHolder holder, int position) {
        viewBinderHelper.bindView(holder.itemView, position);
        final VoiceMailViewObject event = items.get(position);
        if (event.isExpanded()) {
            playingHolder = holder;
        }
        holder.bind(event, position, scrollCallback);
    }

    @Override
    public VoicemailItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.number_voicemail_item, parent, false);
        return new VoicemailItemViewHolder(v, listener, eventCallback, viewBinderHelper);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItem((VoicemailItemViewHolder) holder, position);
    }

    /**
     * A row leaving the screen has its player stopped but not released, so the player stays with
     * the holder and no audio continues for an invisible row.
     */
    public void onHolderDetached(VoicemailItemViewHolder holder) {
        VoicemailItemViewHolder.stopPlayerQuietly(holder);
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        onHolderDetached((VoicemailItemViewHolder) holder);
    }

    /**
     * Recycling frees the player because the holder will next show a different item; playingHolder
     * is cleared first so stopPlayback does not act on a reused holder.
     */
    public void onHolderRecycled(VoicemailItemViewHolder holder) {
        if (holder == playingHolder) {
            playingHolder = null;
        }
        holder.releasePlayer();
        super.onViewRecycled(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        onHolderRecycled((VoicemailItemViewHolder) holder);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe_layout;
    }

    /**
     * Copies the incoming collection and diffs it against the current list, then swaps the list in
     * and dispatches the changes. Example: old ids [1,2] and new ids [2,3] give a removal of item
     * 1 and an insertion of item 3, and item 2 is kept and rebound only if equals reports a
     * change.
     */
    public void setItems(final Collection<VoiceMailViewObject> items) {
        final List<VoiceMailViewObject> newItems = new ArrayList<>(items);
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return NumberVoicemailRecyclerAdapter.this.items.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                final Long o = NumberVoicemailRecyclerAdapter.this.items.get(oldItemPosition).getLocalId();
                final Long n = newItems.get(newItemPosition).getLocalId();
                // An item without a local id never matches anything, so it is always treated as
                // removed and re-inserted rather than updated in place.
                if (o == null || n == null) {
                    return false;
                }
                return o.equals(n);
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return NumberVoicemailRecyclerAdapter.this.items.get(oldItemPosition)
                        .equals(newItems.get(newItemPosition));
            }
        });
        // The list is replaced before the updates are dispatched because the binds they trigger
        // read items by their new positions.
        this.items = newItems;
        diffResult.dispatchUpdatesTo(this);
    }

    public void setListener(VoicemailActionListener listener) {
        this.listener = listener;
    }

    /**
     * immediate releases the player and forgets the holder, so the row reloads its audio on the
     * next bind; otherwise the player is only stopped and stays loaded.
     */
    public void stopPlayback(boolean immediate) {
        if (playingHolder != null) {
            if (immediate) {
                playingHolder.releasePlayer();
                playingHolder = null;
            } else {
                VoicemailItemViewHolder.stopPlayerQuietly(playingHolder);
            }
        }
    }

    /**
     * Besides these callbacks, the holder uses the inherited onReplyUpdated for the contact button
     * and onRulesLoaded for delete.
     */
    public interface VoicemailActionListener extends AutoReplyListener {
        void onBlockRequested(VoiceMailViewObject event);

        void onEventClicked(VoiceMailViewObject event);

        void onEventLongClicked(VoiceMailViewObject event);

        void onVoicemailPlayed(VoiceMailViewObject event);
    }

    /**
     * Lets a row ask its host to scroll to an adapter position.
     */
    interface PositionScrollCallback {
        void onScrollRequested(int position);
    }

    /**
     * The generated binding fills the view and color fields in the constructor. The item, position
     * and callback are replaced on each bind, while player stays across binds until released.
     */
    static class VoicemailItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.voicemail_cell_title)
        CustomFontTextView tvName;
        @BindView(R.id.voicemail_cell_details)
        CustomFontTextView tvDescription;
        @BindView(R.id.voicemail_cell_date)
        CustomFontTextView tvTimestamp;
        @BindView(R.id.voicemail_cell_duration)
        CustomFontTextView tvDuration;
        @BindView(R.id.contact_info_button)
        RelativeLayout btnContactInfo;
        @BindView(R.id.voicemail_cell_icon)
        ImageView ivVoicemail;

        @BindView(R.id.voicemail_cell_wave_container)
        ViewGroup waveFormContainer;

        @BindView(R.id.voicemail_cell_btnPlay)
        ImageView playBtn;
        @BindView(R.id.voicemail_cell_wave)
        FixedWaveFormView waveFormView;

        @BindView(R.id.swipe_layout)
        SwipeLayout swipeLayout;

        @BindView(R.id.cbMessage)
        ImageView btnBlock;

        @BindView(R.id.voicemail_cell_spinner)
        View progressbar;

        @BindColor(R.color.color_black_87a)
        int darkTextColor;

        @BindColor(R.color.default_color)
        int callOutColor;

        private VoicemailActionListener listener;
        private CallEventListener eventCallback;
        private VoiceMailViewObject event;
        private AudioMessagePlayer player;
        private SwipeItemRecyclerMangerImpl viewBinderHelper;
        private PositionScrollCallback scrollCallback;
        private int position;

        /**
         * Maps player events onto the play button's selected state: selected while playing, and
         * cleared on pause, stop or error. Load completion hides the spinner and shows the button
         * and waveform.
         */
        private AudioMessagePlayer.AudioMessagePlayerCallback playerListener = new AudioMessagePlayer.AudioMessagePlayerCallback() {
            @Override
            public void onLoadingComplete() {
                setLoading(VoicemailItemViewHolder.this, false);
            }

            @Override
            public void onError(Exception ex) {
                playBtn.setSelected(false);
            }

            @Override
            public void onPause() {
                playBtn.setSelected(false);
            }

            @Override
            public void onPlay() {
                playBtn.setSelected(true);
            }

            @Override
            public void onStop() {
                playBtn.setSelected(false);
            }
        };

        VoicemailItemViewHolder(final View v, final VoicemailActionListener listener, final CallEventListener eventCallback, final SwipeItemRecyclerMangerImpl viewBinderHelper) {
            super(v);
            this.listener = listener;
            this.eventCallback = eventCallback;
            this.viewBinderHelper = viewBinderHelper;
            ButterKnife.bind(this, v);
            // Also set again in bind, so each bind starts from pull-out mode.
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        }

        static void setLoading(final VoicemailItemViewHolder holder, final boolean b) {
            holder.showLoadingState(b);
        }

        static void stopPlayerQuietly(final VoicemailItemViewHolder holder) {
            holder.stopMediaPlayer();
        }

        private void showLoadingState(final boolean b) {
            progressbar.setVisibility(b ? View.VISIBLE : View.GONE);
            playBtn.setVisibility(b ? View.GONE : View.VISIBLE);
            waveFormView.setVisibility(!b ? View.VISIBLE : View.GONE);
        }

        /**
         * Fires once per unread item, and only when a listener is set. The listener gets a copy
         * taken before the read flag is set, then the local item is marked read and the icon and
         * name switch to the read color.
         */
        private void markAsListened() {
            if (!event.isRead() && listener != null) {
                final VoiceMailViewObject toListen = event.duplicate();
                listener.onVoicemailPlayed(toListen);
                event.setRead(true);
                ivVoicemail.setColorFilter(darkTextColor);
                tvName.setTextColor(darkTextColor);
            }
        }

        @OnClick(R.id.contact_info_button)
        public void btnContactInfoClicked() {
            if (listener != null) {
                listener.onReplyUpdated(event.getOtherNumber(), null);
            }
        }

        /**
         * An IllegalStateException from stop is logged and absorbed, so callers can stop the
         * player whatever state it is in.
         */
        private void stopMediaPlayer() {
            try {
                if (player != null) {
                    player.stop();
                }

            } catch (IllegalStateException e) {
                Log.d("VoicemailViewHolder", "Usual IllegalStateException from MediaPlayer");
            }
        }

        @OnClick(R.id.voicemail_cell_content)
        public void cellContentClicked() {
            if (listener != null) {
                listener.onEventClicked(event);
            }
            // Only a collapsed row asks for a scroll, using the current adapter position when it
            // is known and the position captured at the last bind otherwise.
            if (!event.isExpanded()) {
                final int current = getAdapterPosition();
                scrollCallback.onScrollRequested(current != RecyclerView.NO_POSITION ? current : position);
            }
        }

        @OnLongClick(R.id.voicemail_cell_content)
        public boolean cellContentLongClicked() {
            if (listener != null) {
                listener.onEventLongClicked(event);
            }
            // Always returns true, so the long press is consumed and no click follows it.
            return true;
        }

        /**
         * Every per-item visual is set again here because the holder may last have shown a
         * different item.
         */
        public void bind(VoiceMailViewObject event, int pos, PositionScrollCallback scrollCallback) {
            this.event = event;
            position = pos;
            this.scrollCallback = scrollCallback;
            swipeLayout.setSwipeEnabled(true);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            btnBlock.setImageResource(event.isNumberBlocked() ? R.drawable.ic_block_black_24dp : R.drawable.ic_more_vert_white_24dp);
            ivVoicemail.setColorFilter(event.isRead() ? darkTextColor : callOutColor);
            tvName.setTextColor(event.isRead() ? darkTextColor : callOutColor);
            // Reset to visible on each bind because the name branch below may hide it.
            btnContactInfo.setVisibility(View.VISIBLE);
            // An expanded row creates its player only when it has none, so rebinding while a
            // player exists leaves playback untouched. With no local file the host is asked for
            // the event, and the spinner stays until a later bind creates a player and its load
            // completes.
            if (event.isExpanded()) {
                if (player == null) {
                    showLoadingState(true);
                    waveFormContainer.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(event.getLocalFileLocation())) {
                        eventCallback.onCallEvent(event.findEvent());
                    } else {
                        player = new AudioMessagePlayer(event.getLocalFileLocation(), AllerenApp.getInstance());
                        player.load(waveFormView, playerListener);
                    }
                }
            } else {
                // A collapsed row hides the waveform and frees its player.
                showLoadingState(false);
                waveFormContainer.setVisibility(View.GONE);
                releasePlayer();
            }
            String name;
            // An alleren contact with an id and a phone contact both show the contact name; any
            // other item shows the formatted other number. Two specific alleren ids hide the
            // contact info button.
            if (event.getContactId() != null && "alleren".equals(event.getContactType())) {
                name = event.getContactName();
                tvDescription.setText(R.string.contact_type_alleren);
                if ("alleren6137770646".equals(event.getContactId()) || "anonymous266696687".equals(event.getContactId())) {
                    btnContactInfo.setVisibility(View.INVISIBLE);
                }
            } else if ("phone".equals(event.getContactType())) {
                name = event.getContactName();
                tvDescription.setText(R.string.contact_type_phone);
            } else {
                name = PhoneNumberFormatter.format(event.getOtherNumber());
                tvDescription.setText(R.string.contact_type_unknown);
            }
            ContactTextBinder.bind(tvName, name);
            tvTimestamp.setText(event.getTimestampAsString());
            tvDuration.setText(ExpiryFormatter.formatSecondsClock(event.getDuration()));
        }

        /**
         * With no player only the stop attempt runs; after release the field is nulled so the next
         * expanded bind creates a fresh player.
         */
        public void releasePlayer() {
            stopMediaPlayer();
            if (player != null) {
                player.release();
                player = null;
            }
        }

        @OnClick(R.id.cbMessage)
        public void onBlockClicked() {
            // All open swipe rows are closed before the request is reported.
            viewBinderHelper.closeAllItems();
            if (listener != null) {
                listener.onBlockRequested(event);
            }
        }

        @OnClick(R.id.cbDelete)
        public void onDeleteClicked() {
            viewBinderHelper.closeAllItems();
            if (listener != null) {
                // Delete is reported through onRulesLoaded with a one-element list holding this
                // item's event.
                listener.onRulesLoaded(Collections.singletonList(event.findEvent()));
            }
        }

        @OnClick(R.id.voicemail_cell_btnPlay)
        public void onPlayButtonClicked() {
            // Does nothing until a player exists. Each tap first marks an unread item listened,
            // then toggles between play and pause.
            try {
                if (player != null) {
                    markAsListened();
                    if (player.isPlaying()) {
                        player.pause();
                    } else {
                        player.play();
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
