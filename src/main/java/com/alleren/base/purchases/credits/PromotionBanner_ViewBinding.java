/*
 * Connects PromotionBanner's nine text-view fields to views found by id under a source view, and
 * sets them back to null on unbind. Each lookup goes through Utils.findRequiredViewAsType, which
 * fails with a message naming the field if the view is missing or has the wrong type. Once unbind
 * has run, the banner's view fields are null, so banner methods that touch views cannot run after
 * that.
 */
package com.alleren.base.purchases.credits;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class PromotionBanner_ViewBinding implements Unbinder {
  private PromotionBanner target;

  /**
   * Uses the banner as both target and source, so lookups search the banner's own view tree.
   */
  public PromotionBanner_ViewBinding(PromotionBanner target) {
    this(target, target);
  }

  public PromotionBanner_ViewBinding(PromotionBanner target, View source) {
    this.target = target;

    // Fields are bound in declaration order, so a missing id stops binding there, and the fields
    // after it stay unset.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", CustomFontTextView.class);
    target.tvFullDate = Utils.findRequiredViewAsType(source, R.id.tvFullDate, "field 'tvFullDate'", CustomFontTextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", CustomFontTextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tvMinute, "field 'tvMinute'", CustomFontTextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'tvSecond'", CustomFontTextView.class);
    target.endsIn = Utils.findRequiredViewAsType(source, R.id.endsIn, "field 'endsIn'", CustomFontTextView.class);
    target.tvHourPrefix = Utils.findRequiredViewAsType(source, R.id.tvHourPrefix, "field 'tvHourPrefix'", CustomFontTextView.class);
    target.tvMinutePrefix = Utils.findRequiredViewAsType(source, R.id.tvMinutePrefix, "field 'tvMinutePrefix'", CustomFontTextView.class);
    target.tvSecondPrefix = Utils.findRequiredViewAsType(source, R.id.tvSecondPrefix, "field 'tvSecondPrefix'", CustomFontTextView.class);
  }

  @Override
  public void unbind() {
    PromotionBanner target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
    target.tvFullDate = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.endsIn = null;
    target.tvHourPrefix = null;
    target.tvMinutePrefix = null;
    target.tvSecondPrefix = null;
  }
}
