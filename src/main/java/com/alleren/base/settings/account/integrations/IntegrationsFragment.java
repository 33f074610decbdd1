/*
 * Shows the account integrations menu. onCreateView inflates integration_list, binds views with
 * ButterKnife, sets the screen title, and makes the top app bar act as back by popping the back
 * stack. Taps on the two rows open the Dropbox or Slack integration fragment through
 * FragmentNavigator on the parent fragment manager. The binding created in onCreateView is
 * released in onDestroyView.
 */
package com.alleren.base.settings.account.integrations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.ErrorLogger;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import navigation.FragmentNavigator;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.app.BaseFragment;
import com.alleren.base.core.util.IconSets;
import com.alleren.base.settings.account.integrations.dropbox.DropboxIntegrationsFragment;
import com.alleren.base.settings.account.integrations.slack.SlackIntegrationsFragment;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class IntegrationsFragment extends BaseFragment  {
    /**
     * The arguments bundle is empty, and this fragment reads no arguments.
     */
    public static IntegrationsFragment newInstance() {
        IntegrationsFragment fragment = new IntegrationsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private Unbinder unbinder;

    @BindView(R.id.tvScreenTitle)
    CustomFontTextView tvScreenTitle;

    @Override
    public String getScreenName() {
        return AllerenApp.getInstance().getString(R.string.GA_Screen_Title_Account_Integrations);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.integration_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        View mTopAppBar = view.findViewById(R.id.topAppBar);
        tvScreenTitle.setText(getString(R.string.IntegrationsTitleText));
        // popBackStack throws IllegalStateException once the manager has saved its state. The
        // exception is logged instead of crashing the app.
        mTopAppBar.setOnClickListener( v -> {
            try{
                getFragmentManager().popBackStack();
            }
            catch (IllegalStateException e)
            {
                ErrorLogger.logException(e);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // The null check and the reset keep a repeated onDestroyView from calling unbind twice,
        // which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @OnClick(R.id.record_container)
    protected void viewDropbox() {
        // The record_container row leads to the Dropbox settings and the play_container row to the
        // Slack settings.
        FragmentNavigator.navigate(getParentFragmentManager(), DropboxIntegrationsFragment.newInstance(), IconSets.checkIcons(), false, true);
    }

    @OnClick(R.id.play_container)
    protected void viewSlack() {
        FragmentNavigator.navigate(getParentFragmentManager(), SlackIntegrationsFragment.newInstance(), IconSets.checkIcons(), false, true);
    }
}
