/*
 * Attaches a NumberMessageDetailFragment to its view tree. It fills the fragment's fields for the
 * header, compose bar, conversation list, delete footer, bubble action view, bottom panel and
 * loading spinner, plus several controls inside the nested header and compose layouts. It also
 * wires two delete buttons and loads the share title string. Only those two buttons get listeners,
 * so unbind nulls the view fields and detaches just the two; a second unbind throws.
 */
package com.alleren.base.number.messaging;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.R;

public class NumberMessageDetailFragment_ViewBinding implements Unbinder {
  private NumberMessageDetailFragment target;

  private View deleteView;

  private View deleteAllView;

  public NumberMessageDetailFragment_ViewBinding(final NumberMessageDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.genericMessagingHeader = Utils.findRequiredViewAsType(source, R.id.generic_messaging_header, "field 'genericMessagingHeader'", GenericMessagingHeader.class);
    target.messageCompose = Utils.findRequiredViewAsType(source, R.id.message_compose, "field 'messageCompose'", MessageCompose.class);
    target.conversationRecyclerView = Utils.findRequiredViewAsType(source, R.id.conversation_recycler_view, "field 'conversationRecyclerView'", RecyclerView.class);
    target.deleteFooter = Utils.findRequiredView(source, R.id.delete_footer, "field 'deleteFooter'");
    target.bubbleActionView = Utils.findRequiredViewAsType(source, R.id.bubble_action_view, "field 'bubbleActionView'", BubbleActionView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.fragment_number_detail, "field 'contentView'", ViewGroup.class);
    // button_call, message_content, button_send and audio_recorder are searched from the whole
    // fragment view, so these fields refer to views with the same ids that GenericMessagingHeader
    // and MessageCompose also bind inside themselves.
    target.headerButtonCall = Utils.findRequiredView(source, R.id.button_call, "field 'headerButtonCall'");
    target.messageContent = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'messageContent'", EditText.class);
    target.sendButton = Utils.findRequiredView(source, R.id.button_send, "field 'sendButton'");
    target.recorder = Utils.findRequiredViewAsType(source, R.id.audio_recorder, "field 'recorder'", AudioRecorder.class);
    target.bottomPanel = Utils.findRequiredViewAsType(source, R.id.bottom_panel, "field 'bottomPanel'", ViewGroup.class);
    // The no_delete view calls deleteSelectedButtonClicked and the yes_delete view calls
    // deleteAll. A change to either layout id has to keep this pairing.
    view = Utils.findRequiredView(source, R.id.no_delete, "field 'delete' and method 'deleteSelectedButtonClicked'");
    target.delete = view;
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteSelectedButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.yes_delete, "field 'deleteAll' and method 'deleteAll'");
    target.deleteAll = view;
    deleteAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteAll();
      }
    });
    target.loadingSpinner = Utils.findRequiredView(source, R.id.loading_spinner, "field 'loadingSpinner'");
    // shareTitle is a string resource, not a view, so it is set here and left untouched by unbind.
    target.shareTitle = source.getContext().getResources().getString(R.string.applozic_share_via);
  }

  @Override
  public void unbind() {
    NumberMessageDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.genericMessagingHeader = null;
    target.messageCompose = null;
    target.conversationRecyclerView = null;
    target.deleteFooter = null;
    target.bubbleActionView = null;
    target.contentView = null;
    target.headerButtonCall = null;
    target.messageContent = null;
    target.sendButton = null;
    target.recorder = null;
    target.bottomPanel = null;
    target.delete = null;
    target.deleteAll = null;
    target.loadingSpinner = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    deleteAllView.setOnClickListener(null);
    deleteAllView = null;
  }
}
