/*
 * Connects the base message row to its layout. Every lookup is optional, so layouts that lack a
 * view leave the matching field null, which is why the row checks fields for null. Three views get
 * debounced click listeners that call the row's handlers; the row radius is read from resources.
 * `unbind` nulls the fields and detaches those listeners, and a second call throws.
 */
package com.alleren.base.number.messaging;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.R;

public class BaseEventViewObjectViewHolder_ViewBinding implements Unbinder {
  private BaseEventViewObjectViewHolder target;

  private View shouldDeleteView;

  private View failedView;

  private View itemClickView;

  public BaseEventViewObjectViewHolder_ViewBinding(final BaseEventViewObjectViewHolder target, View source) {
    this.target = target;

    // `findOptionalViewAsType` gives null when the id is missing, instead of throwing.
    target.content = Utils.findOptionalViewAsType(source, R.id.ll_bubble_msg_cont, "field 'content'", ViewGroup.class);
    target.contentClickConsumer = source.findViewById(R.id.content_click_consumer);
    View view;
    view = source.findViewById(R.id.rbMessageDeletable);
    target.shouldDelete = Utils.castView(view, R.id.rbMessageDeletable, "field 'shouldDelete'", CheckBox.class);
    // The listener is attached only when the view exists, and the view is kept so that `unbind`
    // can detach it.
    if (view != null) {
      shouldDeleteView = view;
      // Debounced, so rapid repeat clicks are dropped before they reach `setShouldDelete`.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setShouldDelete(p0);
        }
      });
    }
    view = source.findViewById(R.id.llTransmissionFailed);
    target.llFailed = view;
    if (view != null) {
      failedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onFailedBubbleClicked();
        }
      });
    }
    target.attachmentProgressContainer = source.findViewById(R.id.attachmentProgressContainer);
    target.attachmentProgressBar = Utils.findOptionalViewAsType(source, R.id.attachmentProgressBar, "field 'attachmentProgressBar'", ProgressBar.class);
    target.loadingContainer = source.findViewById(R.id.llDownloadImage);
    // `item_click` has no field on the row; it is looked up only to route its clicks to
    // `onItemClicked`.
    view = source.findViewById(R.id.item_click);
    if (view != null) {
      itemClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onItemClicked();
        }
      });
    }

    Context context = source.getContext();
    // Reads the radius as a whole number of pixels.
    target.radius = context.getResources().getDimensionPixelSize(R.dimen.conversation_bubble_corner_radius);
  }

  @Override
  public void unbind() {
    BaseEventViewObjectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.contentClickConsumer = null;
    target.shouldDelete = null;
    target.llFailed = null;
    target.attachmentProgressContainer = null;
    target.attachmentProgressBar = null;
    target.loadingContainer = null;

    // Each saved view is checked for null, because its listener was attached only when the view
    // was found.
    if (shouldDeleteView != null) {
      shouldDeleteView.setOnClickListener(null);
      shouldDeleteView = null;
    }
    if (failedView != null) {
      failedView.setOnClickListener(null);
      failedView = null;
    }
    if (itemClickView != null) {
      itemClickView.setOnClickListener(null);
      itemClickView = null;
    }
  }
}
