/*
 * Shows a sectioned, scrollable list of countries in a purchase flow and sends the user to the
 * next screen once a country is tapped. The fragment-scoped SelectCountryViewModel is created in
 * onCreate and bound to the data-binding layout in onCreateView. In onViewCreated it is given the
 * account subscription from the navigation arguments. Its resource is observed, and each SUCCESS
 * state rebuilds the adapter's sections and may show the trial banner. Taps come back through
 * onCountrySelected, where the view model picks the next screen and the fragment builds that
 * screen's arguments, carrying the same subscription forward.
 */
package com.alleren.base.purchases.countries;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.app.BaseFragment;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.purchases.numbers.SelectNumberFragment;
import com.alleren.base.purchases.numbers.SelectNumberFragmentArgs;
import com.alleren.base.purchases.numbertypes.SelectNumberTypeFragmentArgs;
import com.alleren.base.purchases.region.SelectRegionFragmentArgs;
import com.alleren.base.repository.FetchResource;
import com.alleren.base.repository.database.entities.AccountSubscription;
import com.alleren.base.repository.http.entities.CountryCode;
import com.alleren.base.repository.http.entities.CountryCodesGroup;
import com.alleren.base.repository.purchases.SearchType;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import app.contacts2.FragmentNavigationKt;

import dagger.android.support.AndroidSupportInjection;

import app.databinding.AbstractSelectCountryBinding;

import java.util.List;

import javax.inject.Inject;

public class SelectCountryFragment extends BaseFragment implements SelectCountriesSectionedRecyclerViewAdapter.CountrySelectedListener {

    public static final String TAG = "SelectCountryFragment";
    @Inject
    protected ViewModelProvider.Factory viewModelFactory;
    /**
     * Created in onCreate with the injected factory and scoped to this fragment, so it outlives
     * the view and keeps its data when the view is rebuilt.
     */
    private SelectCountryViewModel viewModel;
    /**
     * Read from the navigation arguments in onCreate and may be null when the caller passed none.
     * It is forwarded unchanged to each of the three next screens.
     */
    private AccountSubscription accountSubscription;
    @BindView(R.id.free_banner_btn)
    View freeButton;
    @BindView(R.id.free_banner)
    View freeBanner;
    @BindView(R.id.banner_text)
    CustomFontTextView bannerText;
    @BindView(R.id.center_icon)
    ImageView centerIcon;
    @BindDrawable(R.drawable.icon_no_countries_found)
    Drawable noCountriesFoundImage;
    @BindDrawable(R.drawable.icon_no_network)
    Drawable noNetworkImage;
    @BindString(R.string.trial_number_banner)
    String trialBannerBaseText;
    @BindString(R.string.no_countries_found)
    String noCountriesFound;
    /**
     * Set in onCreateView by ButterKnife and released in onDestroyView, so the bound views are not
     * held after the view is gone.
     */
    private Unbinder unbinder;

    /**
     * Replaced with each new view and cleared in onDestroyView; updateSections needs it non-null,
     * so it may only run while a view exists.
     */
    private SectionedRecyclerViewAdapter sectionedAdapter;

    @Override
    public String getScreenName() {
        return AllerenApp.getAppContext().getString(R.string.countryScreen);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection has to come before onCreate, which reads viewModelFactory to build the view
        // model.
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onCountrySelected(CountryCode countryCode, List<CountryCode> countryCodeList) {
        // The view model decides the route from the tapped country, and the fragment only maps
        // each destination type to a navigation action. A result of any other type leads nowhere.
        SelectCountryViewModel.SelectCountryNextDestination nextDestination = viewModel.getNextDestination(countryCode);

        if (nextDestination instanceof SelectCountryViewModel.SelectCountryNextDestination.SelectNumbersDestination) {
            navigateToSelectNumbersFragment((SelectCountryViewModel.SelectCountryNextDestination.SelectNumbersDestination) nextDestination);
        } else if (nextDestination instanceof SelectCountryViewModel.SelectCountryNextDestination.SelectRegionDestination) {
            navigateToSelectRegionFragment((SelectCountryViewModel.SelectCountryNextDestination.SelectRegionDestination) nextDestination);
        } else if (nextDestination instanceof SelectCountryViewModel.SelectCountryNextDestination.SelectNumberTypeDestination) {
            navigateToSelectNumberTypeFragment(accountSubscription, (SelectCountryViewModel.SelectCountryNextDestination.SelectNumberTypeDestination) nextDestination);
        }
    }

    private void navigateToSelectNumberTypeFragment(AccountSubscription accountSubscription, SelectCountryViewModel.SelectCountryNextDestination.SelectNumberTypeDestination nextDestination) {
        SelectNumberTypeFragmentArgs args = new SelectNumberTypeFragmentArgs.Builder()
                .setAccountSubscription(accountSubscription)
                .setCountryCode(nextDestination.getCountryCode())
                .build();
        FragmentNavigationKt.navigateWithArgs(this, R.id.action_selectCountryFragment_to_selectNumberTypeFragment, args.toBundle());
    }

    private void navigateToSelectNumbersFragment(SelectCountryViewModel.SelectCountryNextDestination.SelectNumbersDestination nextDestination) {
        SelectNumberFragmentArgs args = new SelectNumberFragmentArgs.Builder(
                nextDestination.getCountryCode(),
                nextDestination.getNumberGroup(),
                SearchType.COUNTRY_CODE_AND_NUMBER_GROUP
        ).setAccountSubscription(accountSubscription).build();
        // When navigateWithFallback uses the fallback, SelectNumberFragment is created directly
        // from the same args and shown with the default transition, so both paths receive
        // identical arguments.
        FragmentNavigationKt.navigateWithFallback(this, R.id.action_selectCountryFragment_to_selectNumberFragment, args.toBundle(), () -> navigateWithDefaultTransition(SelectNumberFragment.newInstance(args)));
    }

    private void navigateToSelectRegionFragment(SelectCountryViewModel.SelectCountryNextDestination.SelectRegionDestination nextDestination) {
        SelectRegionFragmentArgs regionFragmentArgs = new SelectRegionFragmentArgs.Builder(nextDestination.getCountryCode(), nextDestination.getNumberGroup()).setAccountSubscription(accountSubscription).build();
        FragmentNavigationKt.navigateWithArgs(this, R.id.action_selectCountryFragment_to_selectStateFragment, regionFragmentArgs.toBundle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this, viewModelFactory).get(SelectCountryViewModel.class);
        // requireArguments throws if the fragment was created without arguments, but a missing
        // accountSubscription key still yields null here rather than an error.
        accountSubscription = SelectCountryFragmentArgs.fromBundle(requireArguments()).getAccountSubscription();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AbstractSelectCountryBinding view = AbstractSelectCountryBinding.inflate(inflater, container, false);
        view.setViewModel(viewModel);
        view.setLifecycleOwner(getViewLifecycleOwner());

        // Binding must come before the next lines, because the empty-view text, both images,
        // freeBanner and bannerText are fields filled by ButterKnife and would still be null
        // otherwise.
        unbinder = ButterKnife.bind(this, view.getRoot());

        viewModel.setEmptyViewText(noCountriesFound);
        viewModel.setEmptyErrorImage(noCountriesFoundImage, noNetworkImage);
        // Both the empty-state text and the trial banner lead to the free-number screen.
        view.emptyText.setOnClickListener(v -> navigateToTrialNumberSearchFragment());
        freeBanner.setOnClickListener(v -> navigateToTrialNumberSearchFragment());

        RecyclerView countryList = view.countryList;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        countryList.setLayoutManager(layoutManager);
        sectionedAdapter = new SelectCountriesSectionedRecyclerViewAdapter();
        countryList.setAdapter(sectionedAdapter);
        // Nested scrolling is switched off for the list, so it does not pass nested scroll events
        // to an enclosing scrolling parent.
        ViewCompat.setNestedScrollingEnabled(countryList, false);
        return view.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Dropping the adapter together with the view lets the old views be released; onCreateView
        // makes a new adapter.
        sectionedAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppUtils.showSoftKeyboard(view, false);
        observeResource();

        // Loading is started only when the view model has no data yet. Because the view model is
        // scoped to the fragment, a view rebuilt from the back stack reuses the earlier result
        // instead of fetching again.
        if (!viewModel.hasData()) {
            viewModel.setAccountSubscription(accountSubscription);
        }
    }

    private void navigateToTrialNumberSearchFragment() {
        FragmentNavigationKt.navigate(SelectCountryFragment.this, R.id.action_selectCountryFragment_to_freeNumberFragment);
    }

    private void observeResource() {
        // Registered with the view lifecycle owner, so updates are tied to the current view.
        // States other than SUCCESS are only logged and leave the list as it is.
        viewModel.getResource().observe(getViewLifecycleOwner(), countryCodeListViewState -> {
            Log.d(TAG, "observeResource: " + countryCodeListViewState.getState() + ", " + countryCodeListViewState.getData());
            if (countryCodeListViewState.getState() == FetchResource.State.SUCCESS) {
                updateSections(countryCodeListViewState.getData().getCountryCodesGroups());
                updateFreePhone(countryCodeListViewState.getData().getMediatedState(), countryCodeListViewState.getData().getNumTrialDays());
            }
        });
    }

    /**
     * Only SHOW_COUNTRIES_AND_TRIAL_BANNER changes the banner: it is made visible, and
     * numTrialDays fills the format specifier of the trial string, so 14 ends up in the shown
     * text. Any other state leaves the banner's visibility as it was.
     */
    private void updateFreePhone(MediatedState state, int numTrialDays) {
        if (state == MediatedState.SHOW_COUNTRIES_AND_TRIAL_BANNER) {
            freeBanner.setVisibility(View.VISIBLE);
            bannerText.setText(String.format(trialBannerBaseText, numTrialDays));
        }
    }

    /**
     * Replaces every section rather than diffing: all sections are removed, then one
     * CountryGroupSection is added per group with this fragment as the tap listener, and
     * notifyDataSetChanged redraws the whole list. A null list leaves the adapter empty. Groups
     * named popular and other get the headers POPULAR and OTHER, with toUpperCase using the
     * default locale.
     */
    private synchronized void updateSections(List<CountryCodesGroup> countryCodesGroups) {
        sectionedAdapter.removeAllSections();
        if (countryCodesGroups != null) {
            for (CountryCodesGroup group : countryCodesGroups) {
                CountryGroupSection section = new CountryGroupSection(
                        group.getGroupName().toUpperCase(),
                        group.getCountries(),
                        this
                );
                sectionedAdapter.addSection(section);
            }
        }
        sectionedAdapter.notifyDataSetChanged();
    }

}
