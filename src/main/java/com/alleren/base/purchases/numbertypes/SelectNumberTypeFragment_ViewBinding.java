/*
 * Wires the number-type fragment to its layout with ButterKnife. The constructor looks up views in
 * the given root, stores them in the fragment, hooks the back header button to handleBackPress,
 * and loads two drawables and a string from resources. unbind undoes the view and listener part
 * and may run only once per binding object.
 */
package com.alleren.base.purchases.numbertypes;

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

public class SelectNumberTypeFragment_ViewBinding implements Unbinder {
  private SelectNumberTypeFragment target;

  private View handleBackPressView;

  public SelectNumberTypeFragment_ViewBinding(SelectNumberTypeFragment target, View source) {
    this.target = target;

    // Throws with a message naming the field if the id is missing or the view has another type, so
    // a broken layout fails when the fragment is bound.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.centerIcon = Utils.findRequiredViewAsType(source, R.id.iv_center_icon, "field 'centerIcon'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.tv_header_button_back, "method 'handleBackPress'");
    handleBackPressView = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a double tap does not run the back action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleBackPress();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.noNumberTypeFoundImage = ContextCompat.getDrawable(context, R.drawable.ic_no_groups);
    target.noNetworkImage = ContextCompat.getDrawable(context, R.drawable.ic_no_connection);
    target.noGroupsFound = res.getString(R.string.number_types_not_available);
  }

  @Override
  public void unbind() {
    SelectNumberTypeFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.centerIcon = null;

    handleBackPressView.setOnClickListener(null);
    handleBackPressView = null;
  }
}
