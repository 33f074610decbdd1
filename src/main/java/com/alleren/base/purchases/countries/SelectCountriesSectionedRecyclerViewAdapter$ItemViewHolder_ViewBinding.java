/*
 * Binds a country row's icon, name, prefix, three tag views and warning view into an
 * ItemViewHolder, and wires a click on one more view to the holder's onCountrySelected. unbind
 * nulls those fields and removes the click listener; it may be called only once.
 */
package com.alleren.base.purchases.countries;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public class SelectCountriesSectionedRecyclerViewAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SelectCountriesSectionedRecyclerViewAdapter.ItemViewHolder target;

  /**
   * Kept so unbind can detach the listener from the same view.
   */
  private View countrySelectedView;

  public SelectCountriesSectionedRecyclerViewAdapter$ItemViewHolder_ViewBinding(final SelectCountriesSectionedRecyclerViewAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = (ImageView) Utils.findRequiredViewAsType(source, 2131362413, "field 'ivIcon'", ImageView.class);
    target.tvName = (CustomFontTextView) Utils.findRequiredViewAsType(source, 2131362415, "field 'tvName'", CustomFontTextView.class);
    target.tvPrefix = (CustomFontTextView) Utils.findRequiredViewAsType(source, 2131362416, "field 'tvPrefix'", CustomFontTextView.class);
    target.tagMMS = Utils.findRequiredView(source, 2131363699, "field 'tagMMS'");
    target.tagSMS = Utils.findRequiredView(source, 2131363700, "field 'tagSMS'");
    target.tagVoice = Utils.findRequiredView(source, 2131363701, "field 'tagVoice'");
    target.idRequiredWarningView = Utils.findRequiredView(source, 2131362774, "field 'idRequiredWarningView'");
    // The lookup label names the method, so a missing view reports which handler could not be
    // wired.
    View view = Utils.findRequiredView(source, 2131362414, "method 'onCountrySelected'");
    countrySelectedView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a quick
    // double tap calls onCountrySelected once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCountrySelected();
      }
    });
  }

  @Override
  public void unbind() {
    SelectCountriesSectionedRecyclerViewAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvPrefix = null;
    target.tagMMS = null;
    target.tagSMS = null;
    target.tagVoice = null;
    target.idRequiredWarningView = null;

    // Without this the view would keep a reference to the holder through the anonymous listener.
    countrySelectedView.setOnClickListener(null);
    countrySelectedView = null;
  }
}
