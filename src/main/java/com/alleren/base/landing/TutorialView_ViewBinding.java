/*
 * ButterKnife binding for TutorialView. The constructor looks up the pager and the indicator in
 * the source view and loads the two screen-name strings from the source's resources. unbind clears
 * only the two view fields and leaves the strings in place.
 */
package com.alleren.base.landing;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.DotIndicatorView;

public class TutorialView_ViewBinding implements Unbinder {
  private TutorialView target;

  public TutorialView_ViewBinding(TutorialView target) {
    // The single-argument form uses the view itself as the place to search for child views.
    this(target, target);
  }

  public TutorialView_ViewBinding(TutorialView target, View source) {
    this.target = target;

    // Throws an exception naming the field if the id is missing or the view has the wrong type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.progressIndicator = Utils.findRequiredViewAsType(source, R.id.progress_indicator, "field 'progressIndicator'", DotIndicatorView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.screenName = res.getString(R.string.screen_tutorial_sign_up);
    target.screenView = res.getString(R.string.screen_view_tutorial_);
  }

  @Override
  public void unbind() {
    TutorialView target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.progressIndicator = null;
  }
}
