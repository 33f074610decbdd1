/*
 * Binds NumberGreetingFragment to whichever greeting layout was inflated. The save, play and back
 * views are required and get click listeners, while the other views are optional and stay null
 * when the layout lacks them. Four colors are read from the view's context at bind time and stored
 * in the fragment. unbind() clears every view field, detaches the three listeners, and may be
 * called only once.
 */
package com.alleren.base.number.settings;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.CircularProgressBar;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import space.siy.waveformview.FixedWaveFormView;

public final class NumberGreetingFragment_ViewBinding implements Unbinder {
  private NumberGreetingFragment target;

  private View view2131363144;

  private View view2131363284;

  private View view2131362712;

  public NumberGreetingFragment_ViewBinding(final NumberGreetingFragment target, View source) {
    this.target = target;

    View view;
    // findOptionalViewAsType returns null for a missing id instead of throwing, so btnRecord and
    // the other optional fields can be null for layouts that omit them.
    target.btnRecord = Utils.findOptionalViewAsType(source, R.id.btn_record, "field 'btnRecord'", ImageView.class);
    // A plain findViewById with no type check returns null if the id is absent, and the field's
    // type decides the cast.
    target.progressbar = source.findViewById(R.id.progress_bar);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveClicked'");
    // The same view serves as the save-click target and as the btnSave field; castView throws if
    // it is not a Button.
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2131363144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.voicemail_player_play_button, "method 'onPlayButtonClicked'");
    target.buttonPlay = Utils.castView(view, R.id.voicemail_player_play_button, "field 'buttonPlay'", ImageView.class);
    view2131363284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayButtonClicked();
      }
    });
    target.pbRecord = Utils.findOptionalViewAsType(source, R.id.pb_record, "field 'pbRecord'", CircularProgressBar.class);
    target.switchLayout = Utils.findOptionalViewAsType(source, R.id.switch_layout, "field 'switchLayout'", RelativeLayout.class);
    target.swEnableCustomGreeting = Utils.findOptionalViewAsType(source, R.id.sw_enable_custom_greeting, "field 'swEnableCustomGreeting'", SwitchCompat.class);
    target.loGreetingPlayer = Utils.findOptionalViewAsType(source, R.id.lo_greeting_player, "field 'loGreetingPlayer'", ConstraintLayout.class);
    target.waveFormView = Utils.findOptionalViewAsType(source, R.id.wave_form_view, "field 'waveFormView'", FixedWaveFormView.class);
    target.screenTitle = Utils.findOptionalViewAsType(source, R.id.screen_title, "field 'screenTitle'", CustomFontTextView.class);
    target.tvRecordingDescription = Utils.findOptionalViewAsType(source, R.id.tv_recording_description, "field 'tvRecordingDescription'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onHeaderButtonLeftClicked'");
    view2131362712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderButtonLeftClicked();
      }
    });
    // The colors are resolved once here from the context's theme and configuration at bind time.
    Context context = source.getContext();
    target.recordButtonPressedColor = ContextCompat.getColor(context, 2131099805);
    target.recordButtonColor = ContextCompat.getColor(context, 2131099803);
    target.transparentColor = ContextCompat.getColor(context, 2131100621);
    target.primaryColor = ContextCompat.getColor(context, 2131100571);
  }

  @Override
  public void unbind() {
    NumberGreetingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind() hit the check above.
    this.target = null;

    target.btnRecord = null;
    target.progressbar = null;
    target.btnSave = null;
    target.buttonPlay = null;
    target.pbRecord = null;
    target.switchLayout = null;
    target.swEnableCustomGreeting = null;
    target.loGreetingPlayer = null;
    target.waveFormView = null;
    target.screenTitle = null;
    target.tvRecordingDescription = null;

    // Only the three views with click listeners are tracked, so only they are detached.
    view2131363144.setOnClickListener(null);
    view2131363144 = null;
    view2131363284.setOnClickListener(null);
    view2131363284 = null;
    view2131362712.setOnClickListener(null);
    view2131362712 = null;
  }
}
