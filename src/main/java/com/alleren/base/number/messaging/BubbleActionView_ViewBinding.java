/*
 * Wires a BubbleActionView to its layout: the constructor looks up the copy, save, share and
 * delete views in source, stores the first three in the target's image fields, and sends each
 * view's clicks through a debouncing listener to the matching target handler. Each clicked view is
 * also kept here so that unbind can detach its listener later. unbind works once; a second call
 * finds target already null and throws.
 */
package com.alleren.base.number.messaging;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.R;

public final class BubbleActionView_ViewBinding implements Unbinder {
  private BubbleActionView target;

  private View copyView;

  private View saveView;

  private View shareView;

  private View deleteView;

  public BubbleActionView_ViewBinding(final BubbleActionView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_copy, "field 'ivCopy' and method 'onCopyClicked'");
    target.ivCopy = Utils.castView(view, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    copyView = view;
    // DebouncingOnClickListener drops a rapid second tap, so onCopyClicked is not called twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'ivSave' and method 'onSaveClicked'");
    target.ivSave = Utils.castView(view, R.id.iv_save, "field 'ivSave'", ImageView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onShareClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    // The delete view gets only a click handler and no target field, so unbind clears just its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onDeleteClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BubbleActionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the cleanup makes a repeated unbind fail at the check above instead of
    // touching views that were already cleared.
    this.target = null;

    target.ivCopy = null;
    target.ivSave = null;
    target.ivShare = null;

    copyView.setOnClickListener(null);
    copyView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
