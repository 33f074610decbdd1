/*
 * Binds a call-forward bottom sheet to its save button, its don't-remind-me button and a
 * forward-number text field. Clicks on each button pass through ButterKnife's debouncing listener
 * to the matching target method. Every edit of the number field passes the current text to
 * onForwardNumberChanged. The number field is not stored on the target, so unbind detaches the
 * watcher through the kept forwardNumberView; a second unbind throws IllegalStateException.
 */
package com.alleren.base.number.settings;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public final class CallForwardBottomSheet_ViewBinding implements Unbinder {
  private CallForwardBottomSheet target;

  /**
   * saveView and the other view fields exist only so unbind can detach the listeners; unbind nulls
   * each one after detaching.
   */
  private View saveView;

  private View dontRemindMeView;

  private View forwardNumberView;

  private TextWatcher forwardNumberWatcher;

  public CallForwardBottomSheet_ViewBinding(final CallForwardBottomSheet target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131363495, "field 'saveButton' and method 'onSaveClicked'");
    target.saveButton = Utils.castView(view, 2131363495, "field 'saveButton'", CustomFontTextView.class);
    saveView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a fast double tap calls onSaveClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131362495, "field 'dontRemindMeButton' and method 'onDontRemindMeButtonClicked'");
    target.dontRemindMeButton = Utils.castView(view, 2131362495, "field 'dontRemindMeButton'", CustomFontTextView.class);
    dontRemindMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDontRemindMeButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131362561, "method 'onForwardNumberChanged'");
    forwardNumberView = view;
    forwardNumberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards, passing the whole new text; the before and after callbacks
        // stay empty.
        target.onForwardNumberChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(forwardNumberWatcher);
  }

  @Override
  public void unbind() {
    CallForwardBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveButton = null;
    target.dontRemindMeButton = null;

    saveView.setOnClickListener(null);
    saveView = null;
    dontRemindMeView.setOnClickListener(null);
    dontRemindMeView = null;
    ((TextView) forwardNumberView).removeTextChangedListener(forwardNumberWatcher);
    forwardNumberWatcher = null;
    forwardNumberView = null;
  }
}
