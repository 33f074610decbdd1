/*
 * Binds one credit package row of CreditPackagesAdapter: finds the container, credit, price,
 * promo, tag and expiry views, loads the more-value format string, and routes container clicks to
 * onPackageClicked. unbind clears the view fields, then removes the click listener through a
 * separately kept reference to the container.
 */
package com.alleren.base.purchases.credits;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class CreditPackagesAdapter$CreditOffer_ViewBinding implements Unbinder {
  private CreditPackagesAdapter.CreditOffer target;

  /**
   * Kept apart from target so unbind can still remove the listener after target's fields have been
   * set to null.
   */
  private View creditContainerView;

  public CreditPackagesAdapter$CreditOffer_ViewBinding(CreditPackagesAdapter.CreditOffer target, View source) {
    this.target = target;

    View view;
    target.creditContainer = Utils.findRequiredView(source, R.id.credit_container, "field 'creditContainer' and method 'onPackageClicked'");
    view = target.creditContainer;
    creditContainerView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before they reach
    // onPackageClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPackageClicked();
      }
    });
    target.tvCredits = Utils.findRequiredViewAsType(source, R.id.tv_credits, "field 'tvCredits'", CustomFontTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", CustomFontTextView.class);
    target.packagePromo = Utils.findRequiredViewAsType(source, R.id.package_promo, "field 'packagePromo'", CustomFontTextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", CustomFontTextView.class);
    target.expiryTag = Utils.findRequiredViewAsType(source, R.id.expiry_tag, "field 'expiryTag'", CustomFontTextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // A format pattern that init fills with the package's more-value percentage.
    target.moreValue = res.getString(R.string.more_value);
  }

  @Override
  public void unbind() {
    CreditPackagesAdapter.CreditOffer target = this.target;
    // Clearing target marks the binding as used, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.creditContainer = null;
    target.tvCredits = null;
    target.tvPrice = null;
    target.packagePromo = null;
    target.tvTag = null;
    target.expiryTag = null;

    // Detaching the listener stops the view from calling into a holder whose bindings are gone.
    creditContainerView.setOnClickListener(null);
    creditContainerView = null;
  }
}
