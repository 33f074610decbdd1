/*
 * Binds NumberSoundsFragment's title and tone-name text views from the layout and wires three
 * debounced click handlers to the back, ringer-setting and text-tone-setting methods. The
 * constructor needs every view id to be present, because Utils.findRequiredView fails on a missing
 * view. unbind clears the fragment's fields and the listeners. It may run only once, and a second
 * call throws IllegalStateException.
 */
package com.alleren.base.number.settings;

import com.alleren.base.R;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public class NumberSoundsFragment_ViewBinding implements Unbinder {
  private NumberSoundsFragment target;

  /**
   * The clicked views are kept so that unbind can detach their listeners after the fragment's
   * fields are cleared.
   */
  private View backView;

  private View ringerSettingView;

  private View textToneSettingView;

  public NumberSoundsFragment_ViewBinding(final NumberSoundsFragment target, View source) {
    this.target = target;

    View view;
    target.screenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'screenTitle'", CustomFontTextView.class);
    target.tvRingToneName = Utils.findRequiredViewAsType(source, R.id.tv_ringtone_name, "field 'tvRingToneName'", CustomFontTextView.class);
    target.tvTextToneName = Utils.findRequiredViewAsType(source, R.id.tv_texttone_name, "field 'tvTextToneName'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    backView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so the handler does not run twice for
    // a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.ringtone_setting, "method 'goToNumberRingerSetting'");
    ringerSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToNumberRingerSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.texttone_setting, "method 'goToNumberTextToneSetting'");
    textToneSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToNumberTextToneSetting();
      }
    });
  }

  @Override
  public void unbind() {
    NumberSoundsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeat call to unbind hits the check above.
    this.target = null;

    target.screenTitle = null;
    target.tvRingToneName = null;
    target.tvTextToneName = null;

    backView.setOnClickListener(null);
    backView = null;
    ringerSettingView.setOnClickListener(null);
    ringerSettingView = null;
    textToneSettingView.setOnClickListener(null);
    textToneSettingView = null;
  }
}
