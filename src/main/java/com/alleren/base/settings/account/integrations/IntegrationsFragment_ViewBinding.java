/*
 * ButterKnife binding for IntegrationsFragment. The constructor fills tvScreenTitle and attaches
 * debounced click listeners: record_container calls viewDropbox and play_container calls
 * viewSlack. The required lookups throw if a view is missing from the layout. unbind undoes all of
 * this and may run only once.
 */
package com.alleren.base.settings.account.integrations;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class IntegrationsFragment_ViewBinding implements Unbinder {
  private IntegrationsFragment target;

  private View dropboxView;

  private View slackView;

  public IntegrationsFragment_ViewBinding(final IntegrationsFragment target, View source) {
    this.target = target;

    View view;
    target.tvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tvScreenTitle, "field 'tvScreenTitle'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.record_container, "method 'viewDropbox'");
    dropboxView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a double tap
    // does not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewDropbox();
      }
    });
    view = Utils.findRequiredView(source, R.id.play_container, "method 'viewSlack'");
    slackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewSlack();
      }
    });
  }

  @Override
  public void unbind() {
    IntegrationsFragment target = this.target;
    // A second unbind throws, which is why the fragment sets its Unbinder to null after use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScreenTitle = null;

    dropboxView.setOnClickListener(null);
    dropboxView = null;
    slackView.setOnClickListener(null);
    slackView = null;
  }
}
