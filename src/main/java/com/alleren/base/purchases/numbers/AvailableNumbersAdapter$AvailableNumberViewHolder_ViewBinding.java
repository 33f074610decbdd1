/*
 * Binds AvailableNumberViewHolder's icon and number text fields by id and puts a click listener on
 * the row container that calls numberRowClicked. The container is kept in numberRowView so unbind
 * can remove that listener. DebouncingOnClickListener ignores a click that comes right after one
 * it has just handled, so a quick double tap reports the number only once.
 */
package com.alleren.base.purchases.numbers;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class AvailableNumbersAdapter$AvailableNumberViewHolder_ViewBinding implements Unbinder {
  private AvailableNumbersAdapter.AvailableNumberViewHolder target;

  private View numberRowView;

  public AvailableNumbersAdapter$AvailableNumberViewHolder_ViewBinding(
      final AvailableNumbersAdapter.AvailableNumberViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.number_icon, "field 'icon'", ImageView.class);
    target.numberText = Utils.findRequiredViewAsType(source, R.id.number_row, "field 'numberText'", CustomFontTextView.class);
    View view;
    // The row container is required as well, so a layout without it fails binding.
    view = Utils.findRequiredView(source, R.id.number_row_container, "method 'numberRowClicked'");
    numberRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.numberRowClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AvailableNumbersAdapter.AvailableNumberViewHolder target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.numberText = null;

    // Removing the listener stops taps from reaching a holder whose fields are now null.
    numberRowView.setOnClickListener(null);
    numberRowView = null;
  }
}
