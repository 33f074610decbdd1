/*
 * Binds SelectCountryFragment's views and resources through ButterKnife. The constructor looks up
 * four views by id under the given root and loads two drawables and two strings from the root's
 * context. unbind later clears the view fields.
 */
package com.alleren.base.purchases.countries;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class SelectCountryFragment_ViewBinding implements Unbinder {
  private SelectCountryFragment target;

  public SelectCountryFragment_ViewBinding(SelectCountryFragment target, View source) {
    this.target = target;

    // findRequiredView throws when the layout has no view with the id, so the bound layout must
    // contain all four views.
    target.freeBanner = Utils.findRequiredView(source, R.id.free_banner, "field 'freeBanner'");
    target.bannerText = Utils.findRequiredViewAsType(source, R.id.banner_text, "field 'bannerText'", CustomFontTextView.class);
    target.freeButton = Utils.findRequiredView(source, R.id.free_banner_btn, "field 'freeButton'");
    target.centerIcon = Utils.findRequiredViewAsType(source, R.id.center_icon, "field 'centerIcon'", ImageView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.noCountriesFoundImage = ContextCompat.getDrawable(context, R.drawable.icon_no_countries_found);
    target.noNetworkImage = ContextCompat.getDrawable(context, R.drawable.icon_no_network);
    target.trialBannerBaseText = res.getString(R.string.trial_number_banner);
    target.noCountriesFound = res.getString(R.string.no_countries_found);
  }

  @Override
  public void unbind() {
    SelectCountryFragment target = this.target;
    // Clearing target first makes a second unbind throw. The drawables and strings stay set on the
    // fragment because only the view fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.freeBanner = null;
    target.bannerText = null;
    target.freeButton = null;
    target.centerIcon = null;
  }
}
