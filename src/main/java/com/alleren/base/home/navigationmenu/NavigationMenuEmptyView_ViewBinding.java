/*
 * Binds a NavigationMenuEmptyView to its inflated layout. The constructor finds the prompt text
 * and the get-number button, attaches debounced click listeners that call the view's handlers, and
 * reads its two description strings from resources. Two more views are found only for their
 * listeners, which both route to onEmptyViewParentClicked, and are kept so unbind can detach them.
 * unbind clears the two view fields and all three listeners once; a second call throws.
 */
package com.alleren.base.home.navigationmenu;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public class NavigationMenuEmptyView_ViewBinding implements Unbinder {
  private NavigationMenuEmptyView target;

  private View firstTimeGetNumberView;

  private View firstEmptyParentView;

  private View secondEmptyParentView;

  public NavigationMenuEmptyView_ViewBinding(final NavigationMenuEmptyView target, View source) {
    this.target = target;

    View view;
    target.tvEmptyPrompt = Utils.findRequiredViewAsType(source, 2131363827, "field 'tvEmptyPrompt'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, 2131362661, "field 'firstTimeGetNumberButton' and method 'onFirstTimeGetNumberClicked'");
    target.firstTimeGetNumberButton = view;
    firstTimeGetNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFirstTimeGetNumberClicked();
      }
    });
    // No target field is set for this view; the description names only the method, so a missing
    // view reports which handler it was needed for.
    view = Utils.findRequiredView(source, 2131362540, "method 'onEmptyViewParentClicked'");
    firstEmptyParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmptyViewParentClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131362717, "method 'onEmptyViewParentClicked'");
    secondEmptyParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmptyViewParentClicked();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Both strings are set on each bind and are not cleared by unbind.
    target.firsTimeEmptyDescription = res.getString(2132018115);
    target.emptyDescription = res.getString(2132018114);
  }

  @Override
  public void unbind() {
    NavigationMenuEmptyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyPrompt = null;
    target.firstTimeGetNumberButton = null;

    // Each stored view loses its listener, which releases the listener's captured reference to the
    // target.
    firstTimeGetNumberView.setOnClickListener(null);
    firstTimeGetNumberView = null;
    firstEmptyParentView.setOnClickListener(null);
    firstEmptyParentView = null;
    secondEmptyParentView.setOnClickListener(null);
    secondEmptyParentView = null;
  }
}
