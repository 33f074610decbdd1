/*
 * Looks up the six views that `AudioRecorder` uses by id from the source view and assigns them to
 * its fields. Each lookup is required, so a layout missing one of these ids fails at bind time
 * rather than later. `unbind` nulls the fields and can run only once.
 */
package com.alleren.base.number.messaging;

import android.view.View;
import android.widget.Chronometer;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class AudioRecorder_ViewBinding implements Unbinder {
  private AudioRecorder target;

  /**
   * Called by `ButterKnife.bind` after the layout has been inflated. The `timer` and
   * `cancelPrompt` lookups also check the view's type.
   */
  public AudioRecorder_ViewBinding(AudioRecorder target, View source) {
    this.target = target;

    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", Chronometer.class);
    target.mic = Utils.findRequiredView(source, R.id.llRecordVoiceMessage, "field 'mic'");
    target.cancelPrompt = Utils.findRequiredViewAsType(source, R.id.cancel_prompt, "field 'cancelPrompt'", CustomFontTextView.class);
    target.infoContainer = Utils.findRequiredView(source, R.id.container_cancel, "field 'infoContainer'");
    target.redPulseContainer = Utils.findRequiredView(source, R.id.red_pulsing_circle_container, "field 'redPulseContainer'");
    target.redPulse = Utils.findRequiredView(source, R.id.red_pulsing_circle, "field 'redPulse'");
  }

  @Override
  public void unbind() {
    AudioRecorder target = this.target;
    // A second `unbind` throws, because the target reference was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timer = null;
    target.mic = null;
    target.cancelPrompt = null;
    target.infoContainer = null;
    target.redPulseContainer = null;
    target.redPulse = null;
  }
}
