/*
 * Fills SharedMediaFragment's recycler view field from source and routes back button clicks to
 * handleBackPress; a missing or mistyped view makes the lookup throw. unbind clears the field and
 * the listener, and throws IllegalStateException if called again.
 */
package com.alleren.base.number.contacts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SharedMediaFragment_ViewBinding implements Unbinder {
  private SharedMediaFragment target;

  /**
   * The back button has no fragment field; it is kept here so unbind can remove its listener.
   */
  private View backButton;

  public SharedMediaFragment_ViewBinding(final SharedMediaFragment target, View source) {
    this.target = target;

    View view;
    target.mediaRecyclerView = Utils.findRequiredViewAsType(source, 2131363029, "field 'mediaRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, 2131362712, "method 'handleBackPress'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleBackPress();
      }
    });
  }

  @Override
  public void unbind() {
    SharedMediaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaRecyclerView = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
