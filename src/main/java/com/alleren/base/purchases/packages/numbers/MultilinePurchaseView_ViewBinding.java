/*
 * Finds the five child views of a MultilinePurchaseView by id and stores them in its fields. The
 * one-argument constructor searches the view itself. unbind nulls those fields and clears target,
 * so a second unbind throws IllegalStateException.
 */
package com.alleren.base.purchases.packages.numbers;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alleren.base.R;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public class MultilinePurchaseView_ViewBinding implements Unbinder {
  private MultilinePurchaseView target;

  public MultilinePurchaseView_ViewBinding(MultilinePurchaseView target) {
    this(target, target);
  }

  public MultilinePurchaseView_ViewBinding(MultilinePurchaseView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is of another class, naming the field in
    // the message.
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tvFirst, "field 'tvFirst'", CustomFontTextView.class);
    target.tvFirstSmall = Utils.findRequiredViewAsType(source, R.id.tvFirstSmall, "field 'tvFirstSmall'", CustomFontTextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'tvSecond'", CustomFontTextView.class);
    target.tvSecondSmall = Utils.findRequiredViewAsType(source, R.id.tvSecondSmall, "field 'tvSecondSmall'", CustomFontTextView.class);
    target.ivInfinite = Utils.findRequiredViewAsType(source, R.id.ivInfinite, "field 'ivInfinite'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the target reachable for the clearing below after the field has been
    // nulled.
    MultilinePurchaseView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirst = null;
    target.tvFirstSmall = null;
    target.tvSecond = null;
    target.tvSecondSmall = null;
    target.ivInfinite = null;
  }
}
