/*
 * Binds a RateAppFragment's star container, five star views and three text buttons to views looked
 * up by resource id in the given layout, and nulls all nine fields on unbind. A missing view, or a
 * container or button of the wrong type, makes the constructor throw; a second unbind throws
 * IllegalStateException.
 */
package com.alleren.base.promotions;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public final class RateAppFragment_ViewBinding implements Unbinder {
  private RateAppFragment target;

  public RateAppFragment_ViewBinding(RateAppFragment target, View source) {
    this.target = target;

    target.starDragLayout = (ViewGroup) Utils.findRequiredViewAsType(source, 2131363650, "field 'starDragLayout'", ViewGroup.class);
    // Stars are bound as plain View with no type check, unlike the container and the buttons.
    target.star1 = Utils.findRequiredView(source, 2131363342, "field 'star1'");
    target.star2 = Utils.findRequiredView(source, 2131363343, "field 'star2'");
    target.star3 = Utils.findRequiredView(source, 2131363344, "field 'star3'");
    target.star4 = Utils.findRequiredView(source, 2131363345, "field 'star4'");
    target.star5 = Utils.findRequiredView(source, 2131363346, "field 'star5'");
    target.remindMeLaterButton = (CustomFontTextView) Utils.findRequiredViewAsType(source, 2131362091, "field 'remindMeLaterButton'", CustomFontTextView.class);
    target.dontRemindMeButton = (CustomFontTextView) Utils.findRequiredViewAsType(source, 2131362088, "field 'dontRemindMeButton'", CustomFontTextView.class);
    target.rateButton = (CustomFontTextView) Utils.findRequiredViewAsType(source, 2131362090, "field 'rateButton'", CustomFontTextView.class);
  }

  @Override
  public void unbind() {
    RateAppFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated call hit the check above instead of nulling fields
    // again.
    this.target = null;

    target.starDragLayout = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.remindMeLaterButton = null;
    target.dontRemindMeButton = null;
    target.rateButton = null;
  }
}
