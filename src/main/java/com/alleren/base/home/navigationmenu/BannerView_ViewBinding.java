/*
 * Finds the two child views a BannerView needs inside the given root view, checks their types and
 * stores them in its fields, then clears those fields when unbind is called.
 */
package com.alleren.base.home.navigationmenu;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alleren.base.widgets.DotIndicatorView;

public final class BannerView_ViewBinding implements Unbinder {
  private BannerView target;

  public BannerView_ViewBinding(BannerView target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, 2131363219, "field 'viewPager'", ViewPager2.class);
    target.progressIndicator = Utils.findRequiredViewAsType(source, 2131363314, "field 'progressIndicator'", DotIndicatorView.class);
  }

  @Override
  public void unbind() {
    BannerView target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.progressIndicator = null;
  }
}
