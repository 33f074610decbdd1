/*
 * Binds a conversation row's views and the attachment string into a ConversationListViewHolder. It
 * also routes clicks on the content area, block button and delete button to the holder's handlers.
 * The constructor does every lookup and listener setup at once. unbind reverses it by nulling the
 * holder's fields and detaching the listeners, and it may run only once.
 */
package com.alleren.base.number.messaging;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.alleren.base.R;
import com.alleren.base.widgets.InitialAvatarView;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class NumberMessageListAdapter$ConversationListViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private NumberMessageListAdapter.ConversationListViewHolder target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the holder's own
   * fields are nulled.
   */
  private View cellContentView;

  private View btnBlockView;

  private View btnDeleteView;

  public NumberMessageListAdapter$ConversationListViewHolder_ViewBinding(NumberMessageListAdapter.ConversationListViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws when source lacks the id, and the description string names the
    // field and methods in that error.
    View view;
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatarView, "field 'avatarView'", InitialAvatarView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", CustomFontTextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", CustomFontTextView.class);
    target.tvTimestamp = Utils.findRequiredViewAsType(source, R.id.tvTimestamp, "field 'tvTimestamp'", CustomFontTextView.class);
    target.ivUnread = Utils.findRequiredView(source, R.id.ivUnread, "field 'ivUnread'");
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
    view = Utils.findRequiredView(source, R.id.cellContent, "field 'cellContent', method 'onContentClick', and method 'onContentLongClick'");
    target.cellContent = view;
    cellContentView = view;
    // Debounced listener: a repeat click that arrives before the first one has been handled is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClick();
      }
    });
    // Returns the holder's result, so the holder decides whether the long press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onContentLongClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBlock, "field 'btnBlock' and method 'onBlockClick'");
    // castView checks that the found view is an ImageView and throws if it is not.
    target.btnBlock = Utils.castView(view, R.id.btnBlock, "field 'btnBlock'", ImageView.class);
    btnBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlockClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onDeleteClick'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", ImageView.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Of the three click handlers, only the delete handler receives the clicked view.
        target.onDeleteClick(p0);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // The string is read once, from the resources of the row's context.
    target.attachmentSent = res.getString(R.string.attachment_sent);
  }

  @Override
  public void unbind() {
    NumberMessageListAdapter.ConversationListViewHolder target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.tvName = null;
    target.tvText = null;
    target.tvTimestamp = null;
    target.ivUnread = null;
    target.swipeLayout = null;
    target.cellContent = null;
    target.btnBlock = null;
    target.btnDelete = null;

    cellContentView.setOnClickListener(null);
    cellContentView.setOnLongClickListener(null);
    cellContentView = null;
    btnBlockView.setOnClickListener(null);
    btnBlockView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
