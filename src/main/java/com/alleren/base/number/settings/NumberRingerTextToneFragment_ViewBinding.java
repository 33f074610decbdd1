/*
 * Connects a NumberRingerTextToneFragment to the views inside the source view passed to its
 * constructor: four of the fragment's fields are assigned, and a debounced click on one more view
 * calls the fragment's onBackPressed. unbind undoes both steps, so it must come after construction
 * and may run only once.
 */
package com.alleren.base.number.settings;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.widgets.SettingsItemView;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class NumberRingerTextToneFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and this is also how a second unbind call is detected.
   */
  private NumberRingerTextToneFragment target;

  /**
   * Kept only so that unbind can detach the click listener it installed.
   */
  private View backClickView;

  public NumberRingerTextToneFragment_ViewBinding(final NumberRingerTextToneFragment target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw an exception naming the field if the view is missing or has the
    // wrong type, so a layout change surfaces here when the view is bound.
    target.root = Utils.findRequiredViewAsType(source, 2131363467, "field 'root'", ViewGroup.class);
    target.screenTitle = Utils.findRequiredViewAsType(source, 2131363507, "field 'screenTitle'", CustomFontTextView.class);
    target.vibrateSettings = Utils.findRequiredViewAsType(source, 2131363912, "field 'vibrateSettings'", SettingsItemView.class);
    target.rvTones = Utils.findRequiredViewAsType(source, 2131363492, "field 'rvTones'", RecyclerView.class);
    view = Utils.findRequiredView(source, 2131362712, "method 'onBackPressed'");
    backClickView = view;
    // The debouncing listener ignores a second tap that lands right after the first, so
    // onBackPressed is not run twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    NumberRingerTextToneFragment target = this.target;
    // A second unbind fails loudly instead of silently clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.screenTitle = null;
    target.vibrateSettings = null;
    target.rvTones = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer holds the fragment.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
