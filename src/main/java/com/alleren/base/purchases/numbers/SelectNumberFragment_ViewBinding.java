/*
 * Wires SelectNumberFragment to its inflated view: the constructor looks up the list and center
 * icon views, attaches a debounced click handler to the back control, and loads two drawables and
 * three strings into the fragment. unbind() releases the view references and the click listener,
 * and may run only once, since a second call throws.
 */
package com.alleren.base.purchases.numbers;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.R;

public class SelectNumberFragment_ViewBinding implements Unbinder {
  private SelectNumberFragment target;

  private View backPressView;

  public SelectNumberFragment_ViewBinding(final SelectNumberFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listNumber, "field 'recyclerView'", RecyclerView.class);
    target.centerIcon = Utils.findRequiredViewAsType(source, R.id.centerIcon, "field 'centerIcon'", ImageView.class);
    // The description string is used only in the error message raised when the back control id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.backPress, "method 'handleBackPress'");
    backPressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleBackPress();
      }
    });
    // Drawables and strings are resolved through the source view's context, so they follow that
    // context's theme and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.noNumbersFoundImage = ContextCompat.getDrawable(context, R.drawable.ic_no_numbers_found);
    target.noNetworkImage = ContextCompat.getDrawable(context, R.drawable.ic_network_error);
    target.noNumbersFound = res.getString(R.string.ERROR_NO_NUMBERS);
    target.searchFoundText = res.getString(R.string.PURCHASENUMBERS_SEARCH_RESULT);
    target.locationFoundText = res.getString(R.string.PURCHASENUMBERS_LOCATION_RESULT);
  }

  @Override
  public void unbind() {
    SelectNumberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.centerIcon = null;

    // Clearing the listener drops the anonymous handler, which holds a reference to the fragment.
    backPressView.setOnClickListener(null);
    backPressView = null;
  }
}
