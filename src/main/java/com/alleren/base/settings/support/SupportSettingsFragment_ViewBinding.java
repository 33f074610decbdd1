/*
 * Connects the support fragment to its layout. The title and three rows are stored in fragment
 * fields, and each of the eight clickable rows gets a debounced listener that calls the matching
 * fragment method. FAQ, support ticket and answer bot are both fields and click targets, so the
 * fragment can hide them. The other five rows are click targets only. unbind clears the four
 * fields and all eight listeners, and may run only once.
 */
package com.alleren.base.settings.support;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class SupportSettingsFragment_ViewBinding implements Unbinder {
    private SupportSettingsFragment target;

    private View faqView;

    private View supportTicketView;

    private View answerBotView;

    private View backButtonView;

    private View runDiagnosticsView;

    private View tosView;

    private View privacyPolicyView;

    private View serviceStatusView;

    public SupportSettingsFragment_ViewBinding(final SupportSettingsFragment target, View source) {
        this.target = target;

        // Throws if tv_title is absent or is not a CustomFontTextView; the quoted description
        // appears in that error.
        target.tvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvScreenTitle'", CustomFontTextView.class);

        // The same view is kept here for unbind and is also handed to the fragment as faq, which
        // onCreateView may set to GONE.
        faqView = Utils.findRequiredView(source, R.id.faq, "field 'faq' and method 'onFaqClicked'");
        target.faq = faqView;
        // Debounced, so several quick taps open the FAQ only once.
        faqView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFaqClicked();
            }
        });

        supportTicketView = Utils.findRequiredView(source, R.id.support_ticket, "field 'supportTicket' and method 'onSupportTicketClicked'");
        target.supportTicket = supportTicketView;
        supportTicketView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSupportTicketClicked();
            }
        });

        answerBotView = Utils.findRequiredView(source, R.id.answer_bot, "field 'answerBot' and method 'onAnswerBotClicked'");
        target.answerBot = answerBotView;
        answerBotView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAnswerBotClicked();
            }
        });

        // From here on, the five rows are bound for clicks only; the fragment holds no field for
        // any of them.
        backButtonView = Utils.findRequiredView(source, R.id.cl_back_button, "method 'backButtonPressed'");
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backButtonPressed(v);
            }
        });

        // onRunDiagnosticsClicked takes no argument, so the clicked view v is dropped.
        runDiagnosticsView = Utils.findRequiredView(source, R.id.run_diagnostics, "method 'onRunDiagnosticsClicked'");
        runDiagnosticsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRunDiagnosticsClicked();
            }
        });

        tosView = Utils.findRequiredView(source, R.id.tos, "method 'onToSClicked'");
        tosView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToSClicked();
            }
        });

        privacyPolicyView = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onPrivacyPolicyClicked'");
        privacyPolicyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPrivacyPolicyClicked();
            }
        });

        serviceStatusView = Utils.findRequiredView(source, R.id.service_status, "method 'onServiceStatusClicked'");
        serviceStatusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onServiceStatusClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SupportSettingsFragment target = this.target;
        // Throws on a second call, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the four fields that the constructor assigned are cleared; the five click-only rows
        // were never stored on the fragment.
        target.tvScreenTitle = null;
        target.faq = null;
        target.supportTicket = null;
        target.answerBot = null;

        // Each listener is an anonymous class that captures the fragment, so it is removed to stop
        // the view from keeping the fragment reachable.
        faqView.setOnClickListener(null);
        faqView = null;
        supportTicketView.setOnClickListener(null);
        supportTicketView = null;
        answerBotView.setOnClickListener(null);
        answerBotView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        runDiagnosticsView.setOnClickListener(null);
        runDiagnosticsView = null;
        tosView.setOnClickListener(null);
        tosView = null;
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
        serviceStatusView.setOnClickListener(null);
        serviceStatusView = null;
    }
}
