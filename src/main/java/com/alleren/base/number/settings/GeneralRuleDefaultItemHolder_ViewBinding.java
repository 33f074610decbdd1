/*
 * Binds a default general-rule holder's preview text view and forwards clicks on it, through
 * ButterKnife's debouncing listener, to onSummaryClicked. unbind clears the field and the
 * listener, and throws IllegalStateException if called twice.
 */
package com.alleren.base.number.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public final class GeneralRuleDefaultItemHolder_ViewBinding implements Unbinder {
  private GeneralRuleDefaultItemHolder target;

  private View previewView;

  public GeneralRuleDefaultItemHolder_ViewBinding(final GeneralRuleDefaultItemHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131361988, "field 'previewText' and method 'onSummaryClicked'");
    target.previewText = Utils.castView(view, 2131361988, "field 'previewText'", CustomFontTextView.class);
    // Kept apart from target.previewText because unbind nulls that target field before it removes
    // the click listener.
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSummaryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GeneralRuleDefaultItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewText = null;

    previewView.setOnClickListener(null);
    previewView = null;
  }
}
