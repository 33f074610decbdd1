/*
 * Connects a GenericMessagingHeader to its inflated children. The avatar, title and subtitle are
 * looked up as typed fields. The call button is both stored in btnCall and given a click handler,
 * while the back, center and end areas get only handlers, for handleBackPress,
 * showConversationInfo and onEditModeClicked. Every click listener is debounced. unbind clears the
 * four target fields, detaches all four listeners and throws if called a second time.
 */
package com.alleren.base.number.messaging;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.InitialAvatarView;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class GenericMessagingHeader_ViewBinding implements Unbinder {
  private GenericMessagingHeader target;

  private View callView;

  private View backView;

  private View centerView;

  private View editModeView;

  public GenericMessagingHeader_ViewBinding(final GenericMessagingHeader target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view has another type, so a layout mismatch shows up at bind time rather than as a later
    // null.
    target.headerAvatarView = Utils.findRequiredViewAsType(source, R.id.header_avatar, "field 'headerAvatarView'", InitialAvatarView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'headerTitle'", CustomFontTextView.class);
    target.headerSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'headerSubtitle'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.button_call, "field 'btnCall' and method 'makeCall'");
    target.btnCall = view;
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.makeCall();
      }
    });
    // The back, center and end views are held only here, not on the target, so clearing their
    // listeners in unbind is all the cleanup they need.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'handleBackPress'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleBackPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_center, "method 'showConversationInfo'");
    centerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showConversationInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_end, "method 'onEditModeClicked'");
    editModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditModeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GenericMessagingHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerAvatarView = null;
    target.headerTitle = null;
    target.headerSubtitle = null;
    target.btnCall = null;

    callView.setOnClickListener(null);
    callView = null;
    backView.setOnClickListener(null);
    backView = null;
    centerView.setOnClickListener(null);
    centerView = null;
    editModeView.setOnClickListener(null);
    editModeView = null;
  }
}
