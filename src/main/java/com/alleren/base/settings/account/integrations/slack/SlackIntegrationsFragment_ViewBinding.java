/*
 * Attaches the fragment to its inflated layout. The constructor finds the list and title views,
 * hooks the back button to onBackPressed, and reads the margin dimension in pixels. unbind nulls
 * the views and removes the click listener.
 */
package com.alleren.base.settings.account.integrations.slack;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class SlackIntegrationsFragment_ViewBinding implements Unbinder {
    private SlackIntegrationsFragment target;

    /**
     * Kept only so that unbind can detach the back button's click listener.
     */
    private View backButtonView;

    public SlackIntegrationsFragment_ViewBinding(final SlackIntegrationsFragment target, View source) {
        this.target = target;

        View view;
        target.lvIntegrations = Utils.findRequiredViewAsType(source, R.id.lvIntegrations, "field 'lvIntegrations'", RecyclerView.class);
        target.tvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tvScreenTitle, "field 'tvScreenTitle'", CustomFontTextView.class);
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackPressed'");
        backButtonView = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a rapid
        // double tap calls onBackPressed once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
        Context context = source.getContext();
        Resources res = context.getResources();
        target.insetSpacing = res.getDimensionPixelSize(R.dimen.fragment_margin);
    }

    @Override
    public void unbind() {
        SlackIntegrationsFragment target = this.target;
        // A second unbind fails, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvIntegrations = null;
        target.tvScreenTitle = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
