/*
 * Binds the header holder's tvTitle to a CustomFontTextView found in the row view and clears it on
 * unbind.
 */
package com.alleren.base.purchases.countries;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public class SelectCountriesSectionedRecyclerViewAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private SelectCountriesSectionedRecyclerViewAdapter.HeaderViewHolder target;

  public SelectCountriesSectionedRecyclerViewAdapter$HeaderViewHolder_ViewBinding(SelectCountriesSectionedRecyclerViewAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no view with this id or that view is not a CustomFontTextView.
    target.tvTitle = (CustomFontTextView) Utils.findRequiredViewAsType(source, 2131363844, "field 'tvTitle'", CustomFontTextView.class);
  }

  @Override
  public void unbind() {
    SelectCountriesSectionedRecyclerViewAdapter.HeaderViewHolder target = this.target;
    // Unbinding twice is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
