/*
 * Wires a Slack row holder to its inflated row. The constructor finds the number label, status
 * label and enable switch in the source view, then fills both status strings from that view's
 * resources. unbind later nulls the three view fields. Each lookup needs a view of the named type,
 * and on failure Utils reports the quoted field name.
 */
package com.alleren.base.settings.account.integrations.slack;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class SlackIntegrationAdapter$SlackIntegrationViewHolder_ViewBinding implements Unbinder {
    private SlackIntegrationAdapter.SlackIntegrationViewHolder target;

    public SlackIntegrationAdapter$SlackIntegrationViewHolder_ViewBinding(SlackIntegrationAdapter.SlackIntegrationViewHolder target, View source) {
        this.target = target;

        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", CustomFontTextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", CustomFontTextView.class);
        target.swEnable = Utils.findRequiredViewAsType(source, R.id.swEnable, "field 'swEnable'", SwitchCompat.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        target.slackStatusConnected = res.getString(R.string.slack_status_connected);
        target.slackStatusNotConnected = res.getString(R.string.slack_status_not_connected);
    }

    @Override
    public void unbind() {
        SlackIntegrationAdapter.SlackIntegrationViewHolder target = this.target;
        // A second unbind call fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view references are cleared; the two status strings stay on the holder.
        target.tvNumber = null;
        target.tvStatus = null;
        target.swEnable = null;
    }
}
