/*
 * Binds a FeedBackFragment's send button and text field to views found in a given layout and
 * clears both on unbind, which may run only once after construction.
 */
package com.alleren.base.promotions;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alleren.base.widgets.customFont.CustomFontEditText;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public final class FeedBackFragment_ViewBinding implements Unbinder {
  private FeedBackFragment target;

  public FeedBackFragment_ViewBinding(FeedBackFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a bad
    // layout fails here.
    target.sendButton = (CustomFontTextView) Utils.findRequiredViewAsType(source, 2131362093, "field 'sendButton'", CustomFontTextView.class);
    target.editTextField = (CustomFontEditText) Utils.findRequiredViewAsType(source, 2131363929, "field 'editTextField'", CustomFontEditText.class);
  }

  @Override
  public void unbind() {
    FeedBackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendButton = null;
    target.editTextField = null;
  }
}
