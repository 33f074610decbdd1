/*
 * Declares the data-binding holder for the select-country sheet and the static entry points that
 * create it. Both inflate overloads end in ViewDataBinding.inflateInternal on the
 * fragment_select_country layout, which builds whichever concrete binding is registered for that
 * layout. The constructor only records the views that binding found, and subclasses implement
 * setViewModel.
 */
package app.databinding;

import com.alleren.base.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alleren.base.purchases.countries.SelectCountryViewModel;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public abstract class AbstractSelectCountryBinding extends ViewDataBinding {
  public final ConstraintLayout listContainer;

  public final ImageView closeIcon;

  public final RecyclerView countryList;

  public final CustomFontTextView emptyText;

  public final ImageView flagIcon;

  public final NestedScrollView scrollView;

  public final ConstraintLayout searchContainer;

  public final SheetHeaderBinding toolbar;

  public final CustomFontTextView title;

  /**
   * Held for the concrete binding to read during its binding pass; it changes only through
   * setViewModel.
   */
  protected SelectCountryViewModel viewModel;

  protected AbstractSelectCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView title, ImageView flagIcon, ConstraintLayout searchContainer,
      ConstraintLayout listContainer, CustomFontTextView emptyText, SheetHeaderBinding toolbar,
      RecyclerView countryList, NestedScrollView scrollView, ImageView closeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.flagIcon = flagIcon;
    this.searchContainer = searchContainer;
    this.listContainer = listContainer;
    this.emptyText = emptyText;
    this.toolbar = toolbar;
    this.countryList = countryList;
    this.scrollView = scrollView;
    this.closeIcon = closeIcon;
  }

  public abstract void setViewModel(SelectCountryViewModel viewModel);

  /**
   * Convenience overload that delegates with a null component, so no DataBindingComponent is
   * handed to the binding.
   */
  public static AbstractSelectCountryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates the layout under root, attaching it when attachToRoot is true, and casts the result.
   * A ClassCastException follows if the binding registered for fragment_select_country does not
   * extend this type.
   */
  public static AbstractSelectCountryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ((AbstractSelectCountryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_select_country, root, attachToRoot, component));
  }
}
