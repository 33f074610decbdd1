/*
 * Shows grouped call-history entries as swipeable rows and routes each row action to a listener.
 * setData diffs a copy of the new list against the current one and dispatches the resulting change
 * notifications. onBindViewHolder passes each position to bindItem, which registers the row with
 * the swipe manager and then fills the holder. Each holder gets the listener and the shared swipe
 * manager when it is created, so setListener must run before rows are created if those rows are to
 * report actions. Block and delete close every open swipe row before the listener is notified.
 */
package com.alleren.base.number.calls;

import app.autoreply.AutoReplyListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.daimajia.swipe.SwipeLayout;
import com.alleren.base.R;
import com.alleren.base.core.util.ExpiryFormatter;
import com.alleren.base.repository.database.entities.Event;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import formatting.ContactTextBinder;

public class NumberCallsRecyclerAdapter extends RecyclerSwipeAdapter {

    /**
     * setData replaces this list rather than mutating it. getItemCount and bindItem index into
     * whichever list is current.
     */
    private List<CallHistoryViewObject> items = new ArrayList<>();
    private CallActionListener listener;
    private SwipeItemRecyclerMangerImpl swipeManager;

    NumberCallsRecyclerAdapter() {
        // A single manager is shared by every holder, so closing items from any row affects all
        // rows.
        swipeManager = new SwipeItemRecyclerMangerImpl(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Rebinds every row without diffing. Use setData when the contents themselves change.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void bindItem(CallItemViewHolder holder, int pos) {
        swipeManager.bindView(holder.itemView, pos);
        holder.bind(items.get(pos));
    }

    @Override
    public CallItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_number_call, parent, false);

        // The listener is captured at this point. Holders created before setListener keep a null
        // listener, and their handlers then do nothing.
        return new CallItemViewHolder(v, swipeManager, listener);
    }

    public void setListener(CallActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CallItemViewHolder)holder, position);
    }

    public void setData(final List<CallHistoryViewObject> newItems) {

        // Working on a copy means later changes to the caller's list cannot alter what the diff
        // and the adapter see.
        final List<CallHistoryViewObject> copiedItems = new ArrayList<>(newItems);
        final List<CallHistoryViewObject> oldItems = this.items;

        // Use DiffUtil to calculate changes and update adapter
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return copiedItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                CallHistoryViewObject oldItem = oldItems.get(oldItemPosition);

                // Identity comes from the new entry's containsLocalId check against the old entry,
                // not from equals. A matched entry whose contents changed is therefore reported as
                // a change to the same row rather than as a removal plus an insertion.
                return copiedItems.get(newItemPosition).containsLocalId(oldItem);
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                CallHistoryViewObject oldItem = oldItems.get(oldItemPosition);
                CallHistoryViewObject newItem = copiedItems.get(newItemPosition);

                // DiffUtil only asks this for pairs already judged to be the same item. A false
                // result makes that row rebind.
                return oldItem.equals(newItem);
            }
        });
        // The list is swapped before dispatching because the notifications trigger binds that read
        // items at their new positions.
        this.items = copiedItems;

        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id, whatever its position.
        return R.id.swipe_layout;
    }

    /**
     * Row callbacks. The contact-info and delete actions use the methods inherited from
     * AutoReplyListener instead of the ones declared here.
     */
    public interface CallActionListener extends AutoReplyListener {
        void onCallSelected(CallHistoryViewObject callHistoryViewObject);
        void onCallLongPressed(CallHistoryViewObject callHistoryViewObject);
        void onBlockRequested(CallHistoryViewObject callHistoryViewObject);
    }

    static class CallItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name) CustomFontTextView tvName;
        @BindView(R.id.tv_description) CustomFontTextView tvDescription;
        @BindView(R.id.tv_duration) CustomFontTextView tvDuration;
        @BindView(R.id.tv_timestamp) CustomFontTextView tvTimestamp;
        @BindView(R.id.iv_icon) ImageView ivIcon;
        @BindView(R.id.swipe_layout) SwipeLayout swipeLayout;
        @BindView(R.id.btn_block) ImageView btnBlock;

        /**
         * Missed calls tint the icon and name with missedCallTint, and all other calls use
         * defaultTint.
         */
        @BindColor(R.color.call_information_tint) int defaultTint;
        @BindColor(R.color.call_information_missed_tint) int missedCallTint;
        @BindColor(R.color.call_information_dark_text) int contactInfoDefaultColor;

        private CallHistoryViewObject item;
        private SwipeItemRecyclerMangerImpl swipeManager;
        private CallActionListener listener;

        CallItemViewHolder(View v, SwipeItemRecyclerMangerImpl swipeItemManager, CallActionListener listener) {
            super(v);

            this.listener = listener;
            this.swipeManager = swipeItemManager;

            ButterKnife.bind(this, v);

            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        }

        public void bind(CallHistoryViewObject callItem) {

            this.item = callItem;

            // Every setting is reapplied on each bind because a recycled holder still carries
            // state from its previous entry.
            swipeLayout.setSwipeEnabled(true);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            btnBlock.setImageResource(callItem.isNumberBlocked() ? R.drawable.ic_block_red : R.drawable.ic_block_black);

            ivIcon.setImageResource(callItem.getDirection() == Event.Direction.Outgoing ? R.drawable.icon_calls_outgoing : R.drawable.icon_calls_incoming);

            // The contact type picks the description. "alleren" and "phone" each have their own
            // string, and any other value, including null, falls back to the unknown-call text.
            if ("alleren".equals(callItem.getContactType())) {
                tvDescription.setText(R.string.alleren_call);
            }
            else if ("phone".equals(callItem.getContactType())) {
                tvDescription.setText(R.string.normal_call);
            } else {
                tvDescription.setText(R.string.unknown_call);
            }

            tvTimestamp.setText(callItem.getTimestampAsString());

            // A missed call shows a label in the duration slot instead of a formatted duration.
            if (callItem.isMissedCall()) {
                ivIcon.setColorFilter(missedCallTint);
                tvName.setTextColor(missedCallTint);
                tvDuration.setText(R.string.call_missed);
            } else {
                ivIcon.setColorFilter(defaultTint);
                tvName.setTextColor(defaultTint);
                tvDuration.setText(ExpiryFormatter.formatSecondsClock(callItem.getDuration()));
            }

            String name = callItem.getName();

            // A group of 3 calls named X shows the grouped format filled with X and 3, while a
            // single call shows X alone.
            if (callItem.getGroupSize() > 1) {
                name = itemView.getContext().getString(R.string.grouped_item_name_formatted, name, callItem.getGroupSize());
            }

            ContactTextBinder.bind(tvName, name);
        }

        @OnClick(R.id.btn_contact_info)
        public void btnContactInfoClicked() {
            // The tap is ignored when the entry has no other number or no listener is set.
            if (item.getOtherNumber() != null && listener != null) {
                listener.onReplyUpdated(item.getOtherNumber(), item.getEvents());
            }
        }

        @OnClick(R.id.cell_content)
        public void cellContentClicked() {
            if (listener != null) {
                listener.onCallSelected(item);
            }
        }

        @OnLongClick(R.id.cell_content)
        public boolean cellContentLongClicked() {
            if (listener != null) {
                listener.onCallLongPressed(item);
            }

            // Returning true consumes the long press, so the cell's click handler does not also
            // fire for it.
            return true;
        }

        @OnClick(R.id.btn_block)
        public void onBlockClicked() {
            // Open rows are closed before the listener acts, so no row is left swiped open over
            // data that may change.
            swipeManager.closeAllItems();

            if (listener != null) {
                listener.onBlockRequested(item);
            }
        }

        @OnClick(R.id.btn_delete)
        public void onDeleteClicked() {
            swipeManager.closeAllItems();

            if (listener != null) {
                // Delete passes the entry's events to onRulesLoaded. No delete-specific callback
                // is called.
                listener.onRulesLoaded(item.getEvents());
            }
        }
    }
}
