/*
 * Binding for the Dropbox row view holder. It looks up the number label (R.id.title), the status
 * label (R.id.label) and the switch, and loads the notSynced and lastSynced strings from the row's
 * resources. unbind clears only the three view fields; the strings are plain values and hold no
 * views.
 */
package com.alleren.base.settings.account.integrations.dropbox;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class DropboxIntegrationAdapter$DropboxIntegrationViewHolder_ViewBinding implements Unbinder {
  private DropboxIntegrationAdapter.DropboxIntegrationViewHolder target;

  public DropboxIntegrationAdapter$DropboxIntegrationViewHolder_ViewBinding(
      DropboxIntegrationAdapter.DropboxIntegrationViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from the row
    // layout or the view has a different type.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvNumber'", CustomFontTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.label, "field 'tvStatus'", CustomFontTextView.class);
    target.swEnable = Utils.findRequiredViewAsType(source, R.id.switch_compat, "field 'swEnable'", SwitchCompat.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.notSynced = res.getString(R.string.NotSynced);
    target.lastSynced = res.getString(R.string.LastSynced);
  }

  @Override
  public void unbind() {
    DropboxIntegrationAdapter.DropboxIntegrationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvStatus = null;
    target.swEnable = null;
  }
}
