/*
 * Wires a SelectRegionViewHolder to its row layout. The constructor stores the flag image and the
 * two text views into the holder's fields, then attaches a click listener to the row that calls
 * onRegionSelected. unbind may run only once: it nulls those fields and removes the listener.
 */
package com.alleren.base.purchases.region;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public class SelectRegionAdapter$SelectRegionViewHolder_ViewBinding implements Unbinder {
  private SelectRegionAdapter.SelectRegionViewHolder target;

  private View regionClickView;

  public SelectRegionAdapter$SelectRegionViewHolder_ViewBinding(
      final SelectRegionAdapter.SelectRegionViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, and the quoted string names the field in
    // the error.
    target.icon = Utils.findRequiredViewAsType(source, 2131363553, "field 'icon'", ImageView.class);
    target.regionName = Utils.findRequiredViewAsType(source, 2131363558, "field 'regionName'", CustomFontTextView.class);
    target.areaCode = Utils.findRequiredViewAsType(source, 2131363557, "field 'areaCode'", CustomFontTextView.class);

    regionClickView = Utils.findRequiredView(source, 2131363554, "method 'onRegionSelected'");
    // The debouncing listener lets only one of several rapid taps through; the clicked view is not
    // passed on because onRegionSelected takes no argument.
    regionClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegionSelected();
      }
    });
  }

  @Override
  public void unbind() {
    SelectRegionAdapter.SelectRegionViewHolder target = this.target;
    // A null target means unbind has already run, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.icon = null;
    target.regionName = null;
    target.areaCode = null;

    // The listener is removed so the row view no longer refers to the holder.
    regionClickView.setOnClickListener(null);
    regionClickView = null;
  }
}
