/*
 * Connects a ChoosePackageFragment to its inflated layout. The constructor finds four required
 * child views by id and stores them in the fragment. It also attaches a debounced click listener
 * to the header's left button that calls onHeaderLeftButtonClick, and loads two drawables and one
 * string from the source view's context. unbind clears the view fields and detaches the listener.
 */
package com.alleren.base.purchases.packages.numbers;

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

import com.alleren.base.widgets.customFont.CustomFontTextView;

public class ChoosePackageFragment_ViewBinding implements Unbinder {
  private ChoosePackageFragment target;

  private View headerLeftButtonView;

  public ChoosePackageFragment_ViewBinding(final ChoosePackageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // label names the field in that error.
    target.packageList = Utils.findRequiredViewAsType(source, R.id.package_list, "field 'packageList'", RecyclerView.class);
    target.infoMessage = Utils.findRequiredViewAsType(source, R.id.info_message, "field 'infoMessage'", CustomFontTextView.class);
    target.infoView = Utils.findRequiredView(source, R.id.info_view, "field 'infoView'");
    target.centerIcon = Utils.findRequiredViewAsType(source, R.id.center_icon, "field 'centerIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.headerLeftButton, "method 'onHeaderLeftButtonClick'");
    headerLeftButtonView = view;
    // The debouncing listener ignores further clicks until the one being handled has been
    // processed, so a rapid double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHeaderLeftButtonClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.noPackageFoundImage = ContextCompat.getDrawable(context, 2131231396);
    target.noNetworkImage = ContextCompat.getDrawable(context, 2131231342);
    target.noPackagesFound = res.getString(2132018488);
  }

  @Override
  public void unbind() {
    ChoosePackageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw IllegalStateException; the drawables and
    // string stay set, as only view references are released.
    this.target = null;

    target.packageList = null;
    target.infoMessage = null;
    target.infoView = null;
    target.centerIcon = null;

    headerLeftButtonView.setOnClickListener(null);
    headerLeftButtonView = null;
  }
}
