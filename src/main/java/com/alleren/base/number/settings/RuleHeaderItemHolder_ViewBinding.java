/*
 * Binds a RuleHeaderItemHolder's header title and add button from its row view and sends debounced
 * add-button clicks to onAddClicked. unbind releases the fields and the listener, and it throws if
 * called twice.
 */
package com.alleren.base.number.settings;

import com.alleren.base.R;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public final class RuleHeaderItemHolder_ViewBinding implements Unbinder {
  private RuleHeaderItemHolder target;

  private View addButtonView;

  public RuleHeaderItemHolder_ViewBinding(final RuleHeaderItemHolder target, View source) {
    this.target = target;

    View view;
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.add_button, "field 'btnAdd' and method 'onAddClicked'");
    // The same view is stored both as the typed btnAdd field and as the plain view that unbind
    // uses to detach the listener.
    target.btnAdd = Utils.castView(view, R.id.add_button, "field 'btnAdd'", ImageView.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RuleHeaderItemHolder target = this.target;
    // The null target marks bindings that were already cleared, so a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.btnAdd = null;

    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
