/*
 * Builds the support menu. onCreateView binds the layout and hides the FAQ, answer-bot and
 * support-ticket rows whose AppOptions flags are off; this class never hides the other rows. FAQ,
 * answer-bot and support-ticket clicks go to the injected DiagnosticsSource with the current
 * context. Privacy policy, terms and service status open fixed web addresses through BrowserUtils,
 * and diagnostics pushes a DiagnosticsFragment. Both injected fields are set in onAttach, before
 * the view is created.
 */
package com.alleren.base.settings.support;

import app.analytics.ErrorLogger;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.app.BaseFragment;
import com.alleren.base.core.platform.notifications.AppOptions;
import com.alleren.base.core.util.BrowserUtils;
import com.alleren.base.core.util.IconSets;
import com.alleren.base.settings.support.diagnostics.DiagnosticsFragment;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import navigation.FragmentNavigator;
import diagnostics.DiagnosticsSource;

public class SupportSettingsFragment extends BaseFragment {

    @BindView(R.id.faq)
    View faq;

    @BindView(R.id.support_ticket)
    View supportTicket;

    @BindView(R.id.answer_bot)
    View answerBot;

    /**
     * Injected in onAttach. It is protected, which also gives the injector in this package access,
     * and onCreateView reads it to decide which rows stay visible.
     */
    protected AppOptions appOptions;

    /**
     * Receives the FAQ, answer-bot and support-ticket requests, each with the fragment's context.
     */
    protected DiagnosticsSource supportNavigator;

    private Unbinder unbinder;

    @BindView(R.id.tv_title)
    CustomFontTextView tvScreenTitle;

    public static SupportSettingsFragment newInstance() {
        return new SupportSettingsFragment();
    }

    @OnClick(R.id.cl_back_button)
    public void backButtonPressed(View view) {
        try {
            getFragmentManager().popBackStack();
        } catch (IllegalStateException e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public String getScreenName() {
        return AllerenApp.getInstance().getString(R.string.analytics_screen_settings_support);
    }

    @OnClick(R.id.answer_bot)
    public void onAnswerBotClicked() {
        // requireContext throws IllegalStateException if the fragment is not attached, instead of
        // passing null on.
        supportNavigator.showAnswerBot(requireContext());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        dagger.android.support.AndroidSupportInjection.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.support_settings_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        tvScreenTitle.setText(getString(R.string.settings_support_title));
        // GONE removes the row from layout entirely, so the remaining rows close the gap. Each
        // flag only hides its row; nothing here makes a row visible.
        if (!appOptions.isFaqEnabled()) {
            faq.setVisibility(View.GONE);
        }
        if (!appOptions.isAnswerBotEnabled()) {
            answerBot.setVisibility(View.GONE);
        }
        if (!appOptions.isSupportTicketEnabled()) {
            supportTicket.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.faq)
    public void onFaqClicked() {
        supportNavigator.showFaq(requireContext());
    }

    @OnClick(R.id.privacy_policy)
    public void onPrivacyPolicyClicked() {
        // Opens a hard-coded address through BrowserUtils with the host activity; the terms and
        // service-status handlers do the same.
        BrowserUtils.openUrl(getActivity(), "https://messenger.example/privacy-policy/");
    }

    @OnClick(R.id.run_diagnostics)
    public void onRunDiagnosticsClicked() {
        // Adds the diagnostics screen to the fragment manager that hosts this fragment, rather
        // than to this fragment's child manager.
        FragmentNavigator.navigate(
                getParentFragmentManager(), DiagnosticsFragment.newInstance(),
                        IconSets.checkIcons(), false, true);
    }

    @OnClick(R.id.service_status)
    public void onServiceStatusClicked() {
        BrowserUtils.openUrl(getActivity(), "https://status.messenger.example");
    }

    @OnClick(R.id.support_ticket)
    public void onSupportTicketClicked() {
        supportNavigator.showSupportTicket(requireContext());
    }

    @OnClick(R.id.tos)
    public void onToSClicked() {
        BrowserUtils.openUrl(getActivity(), "https://messenger.example/terms-of-service/");
    }
}
