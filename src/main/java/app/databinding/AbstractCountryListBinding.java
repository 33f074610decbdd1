/*
 * Declares the base data-binding holder for the country list screen. It holds view references that
 * are fixed at construction, plus a view-model slot whose setter each concrete binding must
 * supply. CountryListBindingImpl fills these fields from the array that mapBindings returns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.countries.CountryListViewModel;

public abstract class AbstractCountryListBinding extends ViewDataBinding {
  public final ListItemHeaderBinding headerBinding;

  public final Guideline bottomGuideline;

  public final RecyclerView countryList;

  public final ImageView clearIcon;

  public final Guideline topGuideline;

  protected CountryListViewModel viewModel;

  protected AbstractCountryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline topGuideline, Guideline bottomGuideline, ListItemHeaderBinding headerBinding,
      RecyclerView countryList, ImageView clearIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.headerBinding = headerBinding;
    this.countryList = countryList;
    this.clearIcon = clearIcon;
  }

  /**
   * CountryListBindingImpl stores the model, marks it dirty and requests a rebind, so the views
   * pick up its visibility LiveData on the next binding pass.
   */
  public abstract void setViewModel(CountryListViewModel viewModel);
}
