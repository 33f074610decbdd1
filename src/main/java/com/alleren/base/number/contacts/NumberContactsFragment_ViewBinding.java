/*
 * Fills NumberContactsFragment's pager, expiry bar, collapsible header and search bar fields from
 * the views under source, and routes clicks on the new contact button to
 * onNewContactButtonClicked. Each lookup throws if its id is missing or, for typed lookups, of the
 * wrong class. unbind clears those fields and the listener once; a second call throws
 * IllegalStateException.
 */
package com.alleren.base.number.contacts;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.alleren.base.widgets.balancebar.BalanceBar;

public class NumberContactsFragment_ViewBinding implements Unbinder {
  private NumberContactsFragment target;

  /**
   * The button has no field on the fragment; it is held here only so unbind can remove its
   * listener.
   */
  private View newContactButton;

  public NumberContactsFragment_ViewBinding(final NumberContactsFragment target, View source) {
    this.target = target;

    View view;
    target.contactViewPager = Utils.findRequiredViewAsType(source, 2131362379, "field 'contactViewPager'", ViewPager.class);
    target.expiryBarView = Utils.findRequiredViewAsType(source, 2131362004, "field 'expiryBarView'", BalanceBar.class);
    target.collapsibleHeader = Utils.findRequiredViewAsType(source, 2131362251, "field 'collapsibleHeader'", AppBarLayout.class);
    target.searchBar = Utils.findRequiredViewAsType(source, 2131363518, "field 'searchBar'", ContactSearchBar.class);
    view = Utils.findRequiredView(source, 2131362081, "method 'onNewContactButtonClicked'");
    newContactButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNewContactButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NumberContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactViewPager = null;
    target.expiryBarView = null;
    target.collapsibleHeader = null;
    target.searchBar = null;

    newContactButton.setOnClickListener(null);
    newContactButton = null;
  }
}
