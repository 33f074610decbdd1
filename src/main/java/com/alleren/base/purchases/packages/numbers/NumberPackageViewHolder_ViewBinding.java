/*
 * Connects a NumberPackageViewHolder to its row view. The constructor finds six views by id and
 * installs a debounced click listener on the row's click area that passes the clicked view to
 * onViewHolderClick. It then loads ten format and label strings from resources into the holder.
 * unbind nulls the view fields and detaches the listener but leaves the strings set.
 */
package com.alleren.base.purchases.packages.numbers;

import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alleren.base.R;

import com.alleren.base.widgets.customFont.CustomFontTextView;
import com.alleren.base.widgets.customFont.CustomStrikeThroughFontTextView;

public class NumberPackageViewHolder_ViewBinding implements Unbinder {
  private NumberPackageViewHolder target;

  private View itemClickView;

  public NumberPackageViewHolder_ViewBinding(final NumberPackageViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view is not of the requested class; the
    // quoted label names the field or method in that error.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.number_package_name, "field 'nameView'", CustomFontTextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.number_package_description, "field 'descriptionView'", CustomFontTextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.number_package_price, "field 'priceView'", CustomFontTextView.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.number_package_tag, "field 'tagView'", CustomFontTextView.class);
    target.promoTag = Utils.findRequiredViewAsType(source, R.id.number_package_promo_tag, "field 'promoTag'", CustomFontTextView.class);
    target.originalPriceView = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'originalPriceView'", CustomStrikeThroughFontTextView.class);
    view = Utils.findRequiredView(source, R.id.view_holder_click, "method 'onViewHolderClick'");
    itemClickView = view;
    // The debouncing listener ignores further clicks until the one being handled has been
    // processed, so a quick double tap reaches the holder only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewHolderClick(v);
      }
    });
    // Strings are read once per holder from the row view's context, so they follow that context's
    // configuration and locale at bind time.
    Resources res = source.getContext().getResources();
    target.numberPackageDescriptionSubscription = res.getString(2132018271);
    target.numberSummaryCostValue = res.getString(2132018575);
    target.priceLabel = res.getString(2132018384);
    target.numberPackageDescriptionOnDemand = res.getString(2132018369);
    target.phonePackageInfoPrepaid = res.getString(2132018370);
    target.phonePackageInfoPrepaidVoiceOnly = res.getString(2132018372);
    target.phonePackageInfoPrepaidSMSOnly = res.getString(2132018371);
    target.numberPackageDescriptionUnlimitedTalkText = res.getString(2132018373);
    target.numberPackageDescriptionUnlimitedText = res.getString(2132018382);
    target.numberPackageDescriptionUnlimitedTalk = res.getString(2132018387);
  }

  @Override
  public void unbind() {
    NumberPackageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw IllegalStateException instead of touching
    // released views.
    this.target = null;

    target.nameView = null;
    target.descriptionView = null;
    target.priceView = null;
    target.tagView = null;
    target.promoTag = null;
    target.originalPriceView = null;

    // Removing the listener drops its captured reference to the holder, so the row view no longer
    // keeps the holder reachable.
    itemClickView.setOnClickListener(null);
    itemClickView = null;
  }
}
