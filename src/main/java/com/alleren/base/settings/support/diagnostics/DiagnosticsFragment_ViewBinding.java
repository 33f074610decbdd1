/*
 * Binds DiagnosticsFragment's annotated view fields to views in the inflated layout. It wires the
 * red button to runDiagnostics and the white button to setResetDeviceAndRunDiagnostics through
 * debouncing click listeners. The constructor does the binding and fails if a required view is
 * missing or has the wrong type. unbind clears the fields and listeners and can run only once.
 */
package com.alleren.base.settings.support.diagnostics;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class DiagnosticsFragment_ViewBinding implements Unbinder {
  private DiagnosticsFragment target;

  private View redButtonView;

  private View whiteButtonView;

  public DiagnosticsFragment_ViewBinding(final DiagnosticsFragment target, View source) {
    this.target = target;

    View view;
    target.headerButtonLeft = Utils.findRequiredViewAsType(source, R.id.headerButtonLeft, "field 'headerButtonLeft'", ImageView.class);
    target.statusSpinner = Utils.findRequiredViewAsType(source, R.id.statusSpinner, "field 'statusSpinner'", ProgressBar.class);
    // The button view is kept so unbind can remove its listener. A later setOnClickListener on the
    // same view, such as the fragment's retry listener, replaces this one.
    view = Utils.findRequiredView(source, R.id.redButton, "field 'redButton' and method 'runDiagnostics'");
    target.redButton = Utils.castView(view, R.id.redButton, "field 'redButton'", CustomFontTextView.class);
    redButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.runDiagnostics();
      }
    });
    view = Utils.findRequiredView(source, R.id.whiteButton, "field 'whiteButton' and method 'setResetDeviceAndRunDiagnostics'");
    target.whiteButton = Utils.castView(view, R.id.whiteButton, "field 'whiteButton'", CustomFontTextView.class);
    whiteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setResetDeviceAndRunDiagnostics();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
  }

  @Override
  public void unbind() {
    DiagnosticsFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerButtonLeft = null;
    target.statusSpinner = null;
    target.redButton = null;
    target.whiteButton = null;
    target.tvTitle = null;

    redButtonView.setOnClickListener(null);
    redButtonView = null;
    whiteButtonView.setOnClickListener(null);
    whiteButtonView = null;
  }
}
