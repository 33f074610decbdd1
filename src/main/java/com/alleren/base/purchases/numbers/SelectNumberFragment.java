/*
 * Lists phone numbers that can be bought and sends the picked number on to a purchase screen.
 * onCreate reads the navigation arguments into fields and gets a fragment-scoped view model.
 * onCreateView sets up the list and subheader. The first query starts only when the enter
 * transition ends, and only if the view model holds no data. Successful results fill the adapter
 * and release any postponed enter transition. A tapped number goes to the package chooser when no
 * account subscription was passed, otherwise to the number summary.
 */
package com.alleren.base.purchases.numbers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contacts2.FragmentNavigationKt;
import app.databinding.SelectNumberBinding;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.app.BaseFragment;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.purchases.packages.numbers.ChoosePackageFragment;
import com.alleren.base.purchases.packages.numbers.ChoosePackageFragmentArgs;
import com.alleren.base.purchases.packages.numbers.NumberSummaryFragment;
import com.alleren.base.purchases.packages.numbers.NumberSummaryFragmentArgs;
import com.alleren.base.repository.FetchResource;
import com.alleren.base.repository.database.entities.AccountSubscription;
import com.alleren.base.repository.http.entities.AvailableNumber;
import com.alleren.base.repository.http.entities.CountryCode;
import com.alleren.base.repository.http.entities.AllerenAreaCode;
import com.alleren.base.repository.http.entities.NumberGroup;
import com.alleren.base.repository.purchases.AvailableNumbersResource;
import com.alleren.base.repository.purchases.SearchType;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

public class SelectNumberFragment extends BaseFragment {
    /**
     * Null means a new purchase; non-null selects the summary route in gotoChoosePackageScreen.
     */
    private AccountSubscription accountSubscription;
    private AvailableNumbersAdapter adapter;
    /**
     * Stays null when no area code was passed, so an AREA_CODE search then sends a null prefix.
     */
    private String areaCodePrefix;
    private SelectNumberBinding binding;
    @BindView(R.id.centerIcon)
    ImageView centerIcon;
    private String countryCode;
    private AllerenAreaCode allerenAreaCode;
    @BindString(R.string.PURCHASENUMBERS_LOCATION_RESULT)
    String locationFoundText;
    private String locationSearchText;
    @BindDrawable(R.drawable.ic_network_error)
    Drawable noNetworkImage;
    @BindString(R.string.ERROR_NO_NUMBERS)
    String noNumbersFound;
    @BindDrawable(R.drawable.ic_no_numbers_found)
    Drawable noNumbersFoundImage;
    private NumberGroup numberGroup;
    private String numberGroupId;
    @BindView(R.id.listNumber)
    RecyclerView recyclerView;
    @BindString(R.string.PURCHASENUMBERS_SEARCH_RESULT)
    String searchFoundText;
    private SearchType searchType;
    private Unbinder unbinder;
    private Address userLocation;
    private SelectNumberViewModel viewModel;
    @Inject
    protected ViewModelProvider.Factory viewModelFactory;

    /**
     * Picks the next screen from accountSubscription alone. Both routes pass isExtend false. The
     * local countryCode wraps the field's string in a CountryCode for the package args.
     */
    private void gotoChoosePackageScreen(AvailableNumber availableNumber) {

        CountryCode countryCode = new CountryCode();
        countryCode.setCode(this.countryCode);

        if (accountSubscription == null) {
            ChoosePackageFragmentArgs args = new ChoosePackageFragmentArgs.Builder(
                    availableNumber.getNumber(), availableNumber.getLocation())
                    .setCountryCode(countryCode)
                    .setAvailableNumber(availableNumber)
                    .setNumberGroup(numberGroup)
                    .setIsExtend(false)
                    .build();

            navigateToChoosePackageFragment(args);
        } else {
            // The summary route needs numberGroup's name and icon, and it always turns the trial
            // off.
            NumberSummaryFragmentArgs args = new NumberSummaryFragmentArgs.Builder(
                    availableNumber.getNumber(),
                    availableNumber.getLocation(),
                    numberGroup.getName(), numberGroup.getIcon())
                    .setAccountSubscription(accountSubscription)
                    .setCountryCodeString(countryCode.getCode())
                    .setAvailableNumber(availableNumber)
                    .setIsExtend(false)
                    .setEligibleForTrial(false)
                    .build();

            navigateToNumberSummaryFragment(args);
        }
    }

    /**
     * Data goes into the adapter before the postponed transition restarts, so the screen animates
     * in with its rows already present.
     */
    private void handleData(List<AvailableNumber> availableNumbers) {
        adapter.setData(availableNumbers);
        scheduleStartEnterTransition();
    }

    private void navigateToChoosePackageFragment(ChoosePackageFragmentArgs args) {
        // The lambda is the fallback given to navigateWithFallback. It builds the target fragment
        // from the same args and shows it with the default transition.
        FragmentNavigationKt.navigateWithFallback(this, R.id.action_selectNumberFragment_to_choosePackageFragment,
                args.toBundle(),
                () -> navigateWithDefaultTransition(ChoosePackageFragment.newInstance(args)));
    }

    private void navigateToNumberSummaryFragment(NumberSummaryFragmentArgs args) {
        FragmentNavigationKt.navigateWithFallback(this, R.id.action_selectNumberFragment_to_numberSummaryFragment,
                args.toBundle(),
                () -> navigateWithDefaultTransition(NumberSummaryFragment.newInstance(args)));
    }

    public static SelectNumberFragment newInstance(SelectNumberFragmentArgs args) {
        SelectNumberFragment fragment = new SelectNumberFragment();
        fragment.setArguments(args.toBundle());
        return fragment;
    }

    /**
     * Only SUCCESS states reach the adapter; other states change nothing here. Using the view's
     * lifecycle owner detaches the observer when the view is destroyed.
     */
    private void observeResource() {
        viewModel.getResource().observe(getViewLifecycleOwner(), availableNumbersResource -> {
            if (availableNumbersResource.getState() == FetchResource.State.SUCCESS) {
                handleData(availableNumbersResource.getData());
            }
        });
    }

    /**
     * Each case hands the view model a different query input; the searchType value decides which.
     * LAT_LON needs userLocation to be non-null.
     */
    private void setQueryParamsBasedOnSearchType() {
        switch (searchType) {
            case AREA_CODE:
                viewModel.setAreaCodeQueryInput(areaCodePrefix, countryCode, numberGroupId);
                break;
            case LOCATION:
                viewModel.setLocationQueryInput(locationSearchText, countryCode, numberGroupId);
                break;
            case LAT_LON:
                viewModel.setLatLonQueryInput(userLocation.getLatitude(), userLocation.getLongitude(), countryCode,
                        numberGroupId);
                break;
            case COUNTRY_CODE_AND_NUMBER_GROUP:
                viewModel.setQueryWithCountryCodeAndNumberGroup(countryCode, numberGroupId);
                break;
            default:
                Log.e(getScreenName(), "unknown SearchType");
        }
    }

    /**
     * Must run after binding is set, since every case writes through it.
     */
    private void updateSubheader() {
        switch (searchType) {
            case AREA_CODE:
                binding.subheader.setTitleValue(searchFoundText);

                // With no area code the title is still set, but the subtitle is left unchanged.
                if (allerenAreaCode != null) {
                    binding.subheader.setSubtitleValue(allerenAreaCode.getName() + " (" + allerenAreaCode.getPrefix() + ")");
                }
                break;
            case LOCATION:
                binding.subheader.setTitleValue(locationFoundText);
                binding.subheader.setSubtitleValue(locationSearchText);
                break;
            case LAT_LON:
                binding.subheader.setTitleValue(locationFoundText);
                // Prefers the locality and falls back to the country name when the address has
                // none.
                if (userLocation.getLocality() != null) {
                    binding.subheader.setSubtitleValue(userLocation.getLocality());
                } else {
                    binding.subheader.setSubtitleValue(userLocation.getCountryName());
                }
                break;
            case COUNTRY_CODE_AND_NUMBER_GROUP:
                // This search type only turns the subheader on and sets no title or subtitle.
                binding.setShowSubheader(true);
                break;
            default:
                Log.e(getScreenName(), "unknown SearchType, can't update subheader");
                break;
        }
    }

    @Override
    public String getScreenName() {
        return AllerenApp.getInstance().getString(2132017185);
    }

    @OnClick(R.id.backPress)
    public void handleBackPress() {
        // The lambda given to navigateUp calls the activity's back handling.
        FragmentNavigationKt.navigateUp(this, () -> requireActivity().onBackPressed());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Injection happens before super.onCreate runs in onCreate, so viewModelFactory is already
        // set when the view model is built.
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SelectNumberFragmentArgs args = SelectNumberFragmentArgs.fromBundle(requireArguments());
        this.countryCode = args.getCountryCodeString();
        this.numberGroup = args.getNumberGroup();
        // numberGroup must be present in the arguments, or this call throws.
        this.numberGroupId = args.getNumberGroup().getId();
        this.accountSubscription = args.getAccountSubscription();
        this.locationSearchText = args.getLocation();
        this.userLocation = args.getUserLocation();
        this.searchType = args.getSearchType();
        this.allerenAreaCode = args.getAreaCode();

        if (allerenAreaCode != null) {
            this.areaCodePrefix = allerenAreaCode.getPrefix();
        }

        // Keying the provider to this fragment lets the view model, and the results it holds,
        // outlive the view.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this, viewModelFactory);
        viewModel = viewModelProvider.get(SelectNumberViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding = SelectNumberBinding.inflate(inflater, viewGroup, false);

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // ButterKnife binds against the inflated binding root. It must run before the bound
        // strings and drawables are handed to the view model below.
        unbinder = ButterKnife.bind(this, binding.getRoot());

        viewModel.setEmptyViewText(noNumbersFound);
        viewModel.setEmptyErrorImage(noNumbersFoundImage, noNetworkImage);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Every row uses the number group's icon. A tap on a row goes straight to
        // gotoChoosePackageScreen.
        adapter = new AvailableNumbersAdapter(numberGroup.getIcon());
        adapter.setNumberSelectedListener(availableNumber -> gotoChoosePackageScreen(availableNumber));
        recyclerView.setAdapter(adapter);

        updateSubheader();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // unbinder is null if the view was never created, so unbinding only happens when it
        // exists.
        if (unbinder != null) {
            unbinder.unbind();
        }

        // The fragment can outlive its view, so the binding and adapter are dropped here. The view
        // model is kept for when the view is rebuilt.
        binding = null;
        adapter = null;
        super.onDestroyView();
    }

    @Override
    protected void onFragmentTransitionEnd() {
        super.onFragmentTransitionEnd();

        // Querying only when there is no data stops a fetch from repeating after the view is
        // rebuilt, for example when coming back from the next screen.
        if (!viewModel.hasData()) {
            setQueryParamsBasedOnSearchType();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hides the soft keyboard as the list appears.
        AppUtils.showSoftKeyboard(view, false);

        // Held data means the observer will fill the list at once. The enter transition waits
        // until handleData schedules it, so the restored rows are in place when it plays.
        if (viewModel.hasData()) {
            postponeEnterTransition();
        }

        observeResource();
    }
}
