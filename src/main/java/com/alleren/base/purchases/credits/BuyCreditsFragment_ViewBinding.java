/*
 * Binds BuyCreditsFragment's annotated fields to the inflated layout: the constructor looks up
 * four required views by id and reads one dimension and two strings from resources, and unbind
 * clears the view references. ButterKnife.bind in the fragment returns this object as the Unbinder
 * that the fragment calls in onDestroyView.
 */
package com.alleren.base.purchases.credits;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class BuyCreditsFragment_ViewBinding implements Unbinder {
  private BuyCreditsFragment target;

  public BuyCreditsFragment_ViewBinding(BuyCreditsFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the description names the field in
    // that message.
    target.gvPackages = Utils.findRequiredViewAsType(source, R.id.gv_packages, "field 'gvPackages'", RecyclerView.class);
    target.promoBanner = Utils.findRequiredViewAsType(source, R.id.promo_banner, "field 'promoBanner'", PromotionBanner.class);
    target.infoContainer = Utils.findRequiredView(source, R.id.info_container, "field 'infoContainer'");
    target.creditsInfo = Utils.findRequiredViewAsType(source, R.id.tv_credits_info, "field 'creditsInfo'", CustomFontTextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Converts the dimension resource to a whole number of pixels.
    target.creditViewWidth = res.getDimensionPixelSize(R.dimen.credit_view_width);
    target.loadingPackages = res.getString(R.string.loading_packages);
    target.noPackagesFound = res.getString(R.string.no_packages_found);
  }

  @Override
  public void unbind() {
    BuyCreditsFragment target = this.target;
    // Clearing target marks the binding as used, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvPackages = null;
    target.promoBanner = null;
    target.infoContainer = null;
    // Resource values stay on the fragment; only the view references are released.
    target.creditsInfo = null;
  }
}
