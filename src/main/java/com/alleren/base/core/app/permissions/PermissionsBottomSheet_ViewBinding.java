/*
 * Binds a PermissionsBottomSheet to its layout. The constructor finds three required views by id,
 * stores them in the sheet's fields and puts a debounced click listener on the agree button that
 * calls the sheet's agree(). unbind() undoes this by nulling those fields and removing the
 * listener, and it may run only once per binding.
 */
package com.alleren.base.core.app.permissions;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public final class PermissionsBottomSheet_ViewBinding implements Unbinder {
  private PermissionsBottomSheet target;
  
  /**
   * Kept so that unbind can remove the click listener; the sheet has no field for this view.
   */
  private View agreeButton;
  
  public PermissionsBottomSheet_ViewBinding(PermissionsBottomSheet target, View source) {
    this.target = target;
    // findRequiredViewAsType fails if the id is absent or the view is not of the given class, so
    // the layout must contain all four ids.
    this.target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", CustomFontTextView.class);
    this.target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CustomFontTextView.class);
    this.target.tvLogo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'tvLogo'", ImageView.class);
    View view =  Utils.findRequiredView(source, R.id.btn_agree, "method 'agree'");
    this.agreeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.agree();
          }
        });
  }
  
  @Override
  public void unbind() {
    PermissionsBottomSheet target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvDescription = null;
    target.tvTitle = null;
    target.tvLogo = null;
    agreeButton.setOnClickListener(null);
    agreeButton = null;
  }
}
