/*
 * Binds the auto-reply rules screen: the rules list, a delete footer, delete-all and
 * delete-selected buttons, and a right and a left header button. Each button forwards clicks
 * through a debouncing listener to its target method. The right header view is also stored on the
 * target as btnEdit, while the left header view is kept only in this binding. unbind nulls the
 * five target fields, then detaches and drops all four listeners.
 */
package com.alleren.base.number.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class NumberAutoReplyFragment_ViewBinding implements Unbinder {
  private NumberAutoReplyFragment target;

  private View deleteAllView;

  private View deleteSelectedView;

  private View editView;

  private View leftHeaderView;

  public NumberAutoReplyFragment_ViewBinding(final NumberAutoReplyFragment target, View source) {
    this.target = target;

    View view;
    target.rvRules = Utils.findRequiredViewAsType(source, 2131363487, "field 'rvRules'", RecyclerView.class);
    // deleteFooter is taken as a plain View, so no type check is made on it.
    target.deleteFooter = Utils.findRequiredView(source, 2131362454, "field 'deleteFooter'");
    view = Utils.findRequiredView(source, 2131362075, "field 'btnDeleteAll' and method 'onDeleteAllClicked'");
    target.btnDeleteAll = view;
    deleteAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteAllClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131362074, "field 'btnDelete' and method 'onDeleteSelectedClicked'");
    target.btnDelete = view;
    deleteSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteSelectedClicked();
      }
    });
    // Looked up as required even though its description names only a method, so a layout without
    // this id fails here.
    view = Utils.findRequiredView(source, 2131362714, "method 'onRightHeaderButtonPressed'");
    target.btnEdit = view;
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightHeaderButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, 2131362712, "method 'onLeftHeaderButtonPressed'");
    // The left header view is held only here, so that unbind can remove its listener.
    leftHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftHeaderButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    NumberAutoReplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRules = null;
    target.deleteFooter = null;
    target.btnDeleteAll = null;
    target.btnDelete = null;
    target.btnEdit = null;

    deleteAllView.setOnClickListener(null);
    deleteAllView = null;
    deleteSelectedView.setOnClickListener(null);
    deleteSelectedView = null;
    editView.setOnClickListener(null);
    editView = null;
    leftHeaderView.setOnClickListener(null);
    leftHeaderView = null;
  }
}
