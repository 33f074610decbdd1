package com.alleren.base.number.calls;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alleren.base.R;

/**
 * Wires a call tab's list, progress bar and empty view, and the short animation time, into the
 * screen's annotated fields (ButterKnife.bind finds it for CallHistoryView and VoicemailView).
 */
public class CallScreen_ViewBinding implements Unbinder {
  private CallScreen target;

  public CallScreen_ViewBinding(CallScreen target, View source) {
    this.target = target;

    target.rvEvents = Utils.findRequiredViewAsType(source, R.id.rv_events, "field 'rvEvents'", RecyclerView.class);
    target.initialProgressBar = Utils.findRequiredView(source, R.id.initial_progress, "field 'initialProgressBar'");
    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
    target.animDuration = source.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
  }

  @Override
  public void unbind() {
    CallScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
