/*
 * Shows conversations in a RecyclerView as swipeable rows that reveal block and delete buttons.
 * updateData replaces the list and redraws everything. Each bind registers the row's position with
 * the swipe helper, which tracks open rows and closes them after a button action. Row events go
 * from the holder to forwardingListener, which passes them to whatever listener setActionListener
 * last stored, so holders created before that call still reach it.
 */
package com.alleren.base.number.messaging;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.daimajia.swipe.SwipeLayout;
import com.alleren.base.R;
import com.alleren.base.repository.database.entities.Conversation;
import com.alleren.base.widgets.InitialAvatarView;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import app.messages.ConversationListModel;
import app.messages.MessageListViewObject;

public class NumberMessageListAdapter extends RecyclerSwipeAdapter {
    private ConversationActionListener actionListener;

    /**
     * Rows in display order, replaced as a whole by updateData.
     */
    private final List<MessageListViewObject> items = new ArrayList<>();
    /**
     * Unread conversation ids from the last model, refilled together with the items.
     */
    private final TreeSet conversationIds = new TreeSet<>();
    // Passes holder events on to the listener set from outside, if any.
    private ConversationActionListener forwardingListener = new ConversationActionListener() {
        @Override
        public void onDelete(Conversation conversation) {
            if (actionListener != null) {
                actionListener.onDelete(conversation);
            }
        }

        @Override
        public void onContentLongPress(Conversation conversation, boolean blocked) {
            if (actionListener != null) {
                actionListener.onContentLongPress(conversation, blocked);
            }
        }

        @Override
        public void onConversationClick(Conversation conversation) {
            if (actionListener != null) {
                actionListener.onConversationClick(conversation);
            }
        }

        @Override
        public void onBlock(Conversation conversation, boolean blocked) {
            if (actionListener != null) {
                actionListener.onBlock(conversation, blocked);
            }
        }
    };

    /**
     * Tracks which swipe rows are open. The adapter and every holder share it, so a button in any
     * row can close all open rows.
     */
    private final SwipeItemRecyclerMangerImpl swipeHelper;

    public NumberMessageListAdapter() {
        // Created here because the helper needs the adapter instance.
        swipeHelper = new SwipeItemRecyclerMangerImpl(this);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id.
        return R.id.swipeLayout;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Registers the row and its position with the swipe helper, then fills the row from the item
     * at that position; the row's own context formats the preview and time text.
     */
    public void bindConversation(ConversationListViewHolder holder, int position) {
        swipeHelper.bindView(holder.itemView, position);
        final MessageListViewObject threadContent = items.get(position);
        holder.bind(threadContent, holder.itemView.getContext());
    }

    @NonNull
    @Override
    public ConversationListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_cell_conversation, parent, false);
        // Every holder gets the shared swipe helper and the forwarding listener rather than the
        // outer listener.
        return new ConversationListViewHolder(view, swipeHelper, forwardingListener);
    }

    public void recycleHolder(@NonNull ConversationListViewHolder holder) {
        super.onViewRecycled(holder);
        // Clearing the avatar's Glide target cancels any pending load, so a late image cannot land
        // on the reused row.
        Glide.with(holder.avatarView.getContext()).clear(holder.avatarView);
    }

    /**
     * Both collections are cleared before refilling, so each call replaces the data rather than
     * appending; notifyDataSetChanged then rebinds every row.
     */
    public void updateData(ConversationListModel model) {
        conversationIds.clear();
        items.clear();
        conversationIds.addAll(model.getUnreadConversationIds());
        items.addAll(model.getConversations());

        notifyDataSetChanged();
    }

    public void setActionListener(ConversationActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Holds one row's views and the item bound last; its click handlers read that item and the
     * blocked flag captured at bind time.
     */
    static class ConversationListViewHolder extends RecyclerView.ViewHolder {
        private MessageListViewObject item;
        private SwipeItemRecyclerMangerImpl swipeHelper;
        private ConversationActionListener listener;

        private boolean blocked;

        ConversationListViewHolder(View itemView, SwipeItemRecyclerMangerImpl swipeHelper, ConversationActionListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.swipeHelper = swipeHelper;
            this.listener = listener;
        }

        /**
         * Swipe is re-enabled in pull-out mode on every bind because rows are reused. The block
         * button shows the unblock icon when the number is blocked. The unread dot uses INVISIBLE
         * rather than GONE, so it keeps its space in the layout. The preview text also receives
         * the conversation's draft text.
         */
        public void bind(MessageListViewObject item, Context context) {
            String draftText = item.getConversation().getDraftText();
            this.item = item;
            blocked = item.isNumberBlocked();
            swipeLayout.setSwipeEnabled(true);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            btnBlock.setImageResource(blocked ? R.drawable.ic_unblock : R.drawable.ic_block);


            int v = item.getHasUnread() ? View.VISIBLE : View.INVISIBLE;
            ivUnread.setVisibility(v);
            avatarView.setAvatar(item.getInitials(), item.getPhotoUrl());
            tvName.setText(item.getFormattedDisplayName());
            tvText.setText(item.getPreviewText(context, draftText));
            tvTimestamp.setText(item.getLatestTimeText(context));

        }

        /**
         * Sends the conversation and its bind-time blocked state, then closes every open swipe row
         * whether or not a listener is set.
         */
        @OnClick(R.id.btnBlock)
        void onBlockClick() {
            if (listener != null) {
                listener.onBlock(MessageListViewObject.conversationOf(item), blocked);
            }
            swipeHelper.closeAllItems();

        }

        @OnClick(R.id.cellContent)
        void onContentClick() {
            if (listener != null) {
                listener.onConversationClick(MessageListViewObject.conversationOf(item));
            }
        }

        /**
         * Returns true in every case, so the long press always counts as handled.
         */
        @OnLongClick(R.id.cellContent)
        boolean onContentLongClick() {
            if (listener != null) {
                listener.onContentLongPress(MessageListViewObject.conversationOf(item), blocked);
            }
            return true;
        }


        @OnClick(R.id.btnDelete)
        void onDeleteClick(View view) {
            if (listener != null) {
                listener.onDelete(MessageListViewObject.conversationOf(item));
            }
            swipeHelper.closeAllItems();
        }

        @BindView(R.id.avatarView)
        InitialAvatarView avatarView;
        @BindView(R.id.tvName)
        CustomFontTextView tvName;
        @BindView(R.id.tvText)
        CustomFontTextView tvText;
        @BindView(R.id.tvTimestamp)
        CustomFontTextView tvTimestamp;
        @BindView(R.id.ivUnread)
        View ivUnread;
        @BindView(R.id.swipeLayout)
        SwipeLayout swipeLayout;
        @BindView(R.id.cellContent)
        View cellContent;
        @BindView(R.id.btnBlock)
        ImageView btnBlock;
        @BindView(R.id.btnDelete)
        ImageView btnDelete;

        @BindString(R.string.attachment_sent)
        String attachmentSent;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindConversation((ConversationListViewHolder) holder, position);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        recycleHolder( (ConversationListViewHolder) holder);
    }

    /**
     * Callbacks for row actions. blocked carries the state from the row's last bind, so the
     * receiver can choose between block and unblock.
     */
    public interface ConversationActionListener {
        void onDelete(Conversation conversation);

        void onContentLongPress(Conversation conversation, boolean blocked);

        void onConversationClick(Conversation conversation);

        void onBlock(Conversation conversation, boolean blocked);
    }
}
