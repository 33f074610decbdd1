/*
 * Shows the conversation list and turns row actions into dialogs and handler calls. initView
 * inflates the data-bound layout, fills the string fields and attaches the adapter with this view
 * as its listener. A long press opens a block-or-delete chooser, and blocking always goes through
 * a confirmation dialog. Clicks, deletes and confirmations reach the ConversationActionsListener
 * set by setItemClickHandler and do nothing while it is null. setData feeds a model to the adapter
 * and its item count to the view model.
 */
package com.alleren.base.number.messaging;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.alleren.base.R;
import com.alleren.base.repository.database.entities.Conversation;

import app.databinding.RecyclerListBinding2;

import app.messages.ConversationActionsListener;
import app.messages.ConversationListModel;
import app.messages.ProgressSettingItem;

public class NumberMessageListView extends FrameLayout implements NumberMessageListAdapter.ConversationActionListener {
    private NumberMessageListAdapter adapter;
    /**
     * Data-bound state of the list layout; its click action triggers a retry through the handler.
     */
    private ProgressSettingItem viewModel = new ProgressSettingItem();
    private RecyclerListBinding2 binding;
    private ConversationActionsListener clickHandler;

    @BindString(R.string.un_block_number_menu_title)
    String unblock;
    @BindString(R.string.managed_number_ignore_alert_title)
    String block;
    @BindString(R.string.delete)
    String delete;
    @BindString(R.string.picker_what_to_do_title)
    String pickerWhatToDoTitle;
    @BindString(R.string.cancel)
    String cancel;

    public NumberMessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated into this view; the binding is kept so setData can rebind the model.
        binding = RecyclerListBinding2.inflate(inflater, this, true);
        binding.setModel(viewModel);
        // Fills the string fields, which must be set before any dialog is shown.
        ButterKnife.bind(this);
        viewModel.setOnClickAction(this::onViewModelChanged);
        adapter = new NumberMessageListAdapter();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        adapter.setActionListener(this);

    }

    private void onViewModelChanged() {
        if (clickHandler != null) {
            clickHandler.onRetry();
        }
    }

    /**
     * Forwards a delete to the handler's onConversationPinned.
     */
    @Override
    public void onDelete(Conversation conversation) {
        if (clickHandler != null) {
            clickHandler.onConversationPinned(conversation);
        }
    }

    // Item 0 is block/unblock, item 1 is delete.
    private void onActionChosen(Conversation conversation, boolean isBlocked, DialogInterface dialog, int which) {
        // Index 0 opens the block or unblock confirmation rather than acting at once; indexes
        // other than 0 and 1 are ignored.
        if (which == 0) {
            showConfirmDialog(conversation, isBlocked);
            return;
        }
        if (which == 1) {
            onDelete(conversation);
        }
    }

    /**
     * The first label follows the row's blocked state, so the same dialog offers either block or
     * unblock. The item order here must match the indexes checked in onActionChosen. Cancel only
     * dismisses the dialog.
     */
    @Override
    public void onContentLongPress(Conversation conversation, boolean blocked) {
        String blockLabel = blocked ? unblock : block;
        final String[] actions = {blockLabel, delete};
        new AlertDialog.Builder(getContext())
                .setTitle(pickerWhatToDoTitle)
                .setItems(actions, (dialog, which) -> onActionChosen(conversation, blocked, dialog, which))
                .setNegativeButton(cancel, (dialog, which) -> {
                })
                .show();
    }

    /**
     * A plain click is passed to the handler as onConversationLongPressed.
     */
    @Override
    public void onConversationClick(Conversation conversation) {
        if (clickHandler != null) {
            clickHandler.onConversationLongPressed(conversation);
        }
    }

    /**
     * The swipe block button skips the chooser and goes straight to confirmation.
     */
    @Override
    public void onBlock(Conversation conversation, boolean blocked) {
        showConfirmDialog(conversation, blocked);
    }

    /**
     * For a number that is already blocked, the handler's showToast receives the getOtherNumber
     * value; otherwise showMessage receives it.
     */
    private void onBlockConfirmed(boolean blocked, Conversation conversation, DialogInterface dialog, int which) {
        if (clickHandler != null) {
            if (blocked) {
                clickHandler.showToast(conversation.getOtherNumber());
                return;
            }
            clickHandler.showMessage(conversation.getOtherNumber());
        }
    }

    /**
     * The title and message switch between the unblock and block texts according to the blocked
     * flag; only the positive button acts.
     */
    private void showConfirmDialog(Conversation conversation, boolean blocked) {
        new AlertDialog.Builder(getContext())
                .setTitle(blocked ? R.string.alert_unblock_number_title : R.string.managed_number_ignore_alert_title)
                .setMessage(blocked ? R.string.alert_unblock_number_message : R.string.managed_number_ignore_alert_message)
                .setPositiveButton(R.string.confirmation_positive, (dialog, which) -> onBlockConfirmed(blocked, conversation, dialog, which))
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                })
                .show();
    }

    /**
     * After the adapter takes the model, the view model's pending count is set to the new row
     * count and rebound to the layout.
     */
    public void setData(@NonNull ConversationListModel model) {
        adapter.updateData(model);
        viewModel.setPendingCount(adapter.getItemCount());
        binding.setModel(viewModel);
    }

    public void setItemClickHandler(ConversationActionsListener listener) {
        clickHandler = listener;
    }

}
