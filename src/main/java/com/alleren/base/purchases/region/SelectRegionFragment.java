/*
 * Shows the area codes of one country and number group and moves the user on to number selection
 * in one of three ways: tapping a region runs an area-code search, typing a place and pressing
 * search runs a location search, and using the device position runs a GPS search. onCreate reads
 * the navigation arguments and gets the view model. onCreateView inflates the binding, binds views
 * with ButterKnife and attaches the adapter. onViewCreated observes the view model's resource and
 * wires the fast scroller. The area-code query is started from onFragmentTransitionEnd, and only
 * while the view model holds no data.
 */
package com.alleren.base.purchases.region;

import app.contacts2.FragmentNavigationKt;
import app.databinding.SelectRegionBinding;
import app.permission.LocationPermissionListener;
import app.permission.PermissionHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.app.BaseFragment;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.purchases.numbers.SelectNumberFragment;
import com.alleren.base.purchases.numbers.SelectNumberFragmentArgs;
import com.alleren.base.repository.FetchResource;
import com.alleren.base.repository.database.entities.AccountSubscription;
import com.alleren.base.repository.http.entities.AllerenAreaCode;
import com.alleren.base.repository.http.entities.NumberGroup;
import com.alleren.base.repository.purchases.AllerenAreaCodesResource;
import com.alleren.base.repository.purchases.SearchType;
import com.alleren.base.widgets.customFont.CustomFontEditText;
import com.reddit.indicatorfastscroll.FastScrollerView;

import dagger.android.support.AndroidSupportInjection;

import java.io.IOException;
import java.util.List;

import com.reddit.indicatorfastscroll.FastScrollItemIndicator;

import helpers.ContextHelper;
import geo.LocationManager;

import org.jetbrains.annotations.NotNull;

public class SelectRegionFragment extends BaseFragment implements SelectRegionAdapter.RegionSelectedListener,
        LocationPermissionListener {

    private static String TAG = "SelectRegionFragment";
    private AccountSubscription accountSubscription;
    private SelectRegionBinding binding;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.center_icon)
    ImageView centerIcon;

    @BindView(R.id.search_bar_container)
    ViewGroup searchBarContainer;

    @BindView(R.id.search_field)
    CustomFontEditText searchField;

    @BindView(R.id.search_bar_cancel_button)
    ImageView searchBarCancelButton;

    @BindView(R.id.find_my_location)
    RelativeLayout findMyLocation;

    @BindString(R.string.text_search_no_nw_areas_found)
    String noAreasFound;

    @BindDrawable(R.drawable.ic_image_no_internet)
    Drawable noNetworkImage;

    @BindDrawable(R.drawable.ic_search_no_match_found)
    Drawable noRegionFoundImage;

    @BindString(R.string.message_getting_your_location)
    String findLocationDialogMessage;

    /**
     * Supplies the Geocoder that handleHasLocation uses to turn the device's latitude and
     * longitude into an address.
     */
    ContextHelper geocoderFactory;
    /**
     * Starts location updates, exposes the LiveData observed during a GPS search, and gives the
     * coordinates read once a fix arrives.
     */
    LocationManager locationManager;

    /**
     * Factory passed to ViewModelProvider in onCreate; it must be set by then.
     */
    protected ViewModelProvider.Factory viewModelFactory;

    private SelectRegionAdapter adapter;
    private String countryCode;
    private NumberGroup numberGroup;
    /**
     * Address from the last successful reverse geocode. It stays null when nothing is found, and
     * it is not reset, so a failed later lookup keeps the earlier address.
     */
    private Address userLocation = null;

    private Unbinder unbinder;

    private SelectRegionViewModel viewModel;

    private LinearLayoutManager layoutManager;

    /**
     * Id of the number group; it is sent with the country code as the view model's query input.
     */
    private String numberGroupId;

    /**
     * Requests location permission and reports the result through onLocationGranted or
     * onLocationDenied.
     */
    protected PermissionHelper permissionHelper;
    /**
     * Non-null while a location fix is awaited. dismissDialog sets it back to null, so
     * handleLocationSearch opens at most one dialog at a time.
     */
    private ProgressDialog progressDialog;

    // Scrolls the list to the item belonging to the indicator picked on the fast scroller
    private final FastScrollerView.ItemIndicatorSelectedCallback
            selectedCallback = new FastScrollerView.ItemIndicatorSelectedCallback() {

        @Override
        public void onItemIndicatorSelected(@NotNull FastScrollItemIndicator indicator, int indicatorCenterY, int itemPosition) {
            // stopScroll comes first so that a running fling cannot carry the list past the
            // target. An offset of 0 puts the chosen item at the top edge of the list.
            recyclerView.stopScroll();
            layoutManager.scrollToPositionWithOffset(itemPosition, 0);
        }
    };

    /**
     * The field is cleared after dismissing, so the next location search opens a new dialog
     * instead of reusing a closed one.
     */
    private void dismissDialog() {
        AllerenApp.dismissSafely(progressDialog);
        progressDialog = null;
    }

    /**
     * Runs once a non-null location arrives. Observers are removed first, so later updates do not
     * repeat the geocode and the navigation. The first geocoded address is kept. On IOException
     * the trace is printed and userLocation keeps its previous value. The view model then decides
     * from the country code and the address whether a lat/lon search may run. If it may, the
     * method navigates with LAT_LON; if not, it shows an explanatory dialog.
     */
    private void handleHasLocation() {
        locationManager.getLocationLiveData().removeObservers(this);
        Geocoder geocoder = geocoderFactory.createGeocoder();
        try {
            double lat = locationManager.getLatitude();
            double lng = locationManager.getLongitude();
            // maxResults is 1 because only the first address is ever used.
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses != null && addresses.size() > 0) {
                userLocation = addresses.get(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (viewModel.mayAttemptGPSSearch(countryCode, userLocation)) {
            SelectNumberFragmentArgs args = new SelectNumberFragmentArgs.Builder(countryCode,
                    numberGroup, SearchType.LAT_LON)
                    .setUserLocation(userLocation)
                    .setAccountSubscription(accountSubscription)
                    .build();
            navigateToSelectNumberFragment(args);
            return;
        }
        // The neutral button only closes the dialog and leaves the user on the region list.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.text_gps_search_not_possible)
                .setMessage(R.string.message_gps_search_not_possible)
                .setNeutralButton(R.string.text_okay, (dialogInterface, i) -> dialogInterface.dismiss() )
                .show();
    }

    /**
     * Opens the progress dialog only when none is showing and the fragment still has a context.
     * Null location values are logged and ignored, so the dialog stays up until a real fix arrives
     * and handleHasLocation takes over.
     */
    private void handleLocationSearch() {
        Context context = getContext();
        if(progressDialog == null && context != null){
            progressDialog = AppUtils.showProgressDialog(findLocationDialogMessage, context);
        }
        locationManager.getLocationLiveData().observe(this, value ->{
            Location location = (Location) value;
            if(location != null){
                dismissDialog();
                handleHasLocation();
                return;
            }
            Log.d(TAG, "null location");
        });
    }

    /**
     * The navigation action receives the arguments as a bundle. The fallback pushes a
     * SelectNumberFragment built from the same arguments, using the default transition.
     */
    private void navigateToSelectNumberFragment(SelectNumberFragmentArgs args) {
        FragmentNavigationKt.navigateWithFallback(this, R.id.action_selectRegionFragment_to_selectNumberFragment,
                args.toBundle(), () -> navigateWithDefaultTransition(SelectNumberFragment.newInstance(args)));
    }

    /**
     * Puts the arguments into the fragment's bundle, which onCreate reads back through
     * SelectRegionFragmentArgs.fromBundle.
     */
    public static SelectRegionFragment newInstance(SelectRegionFragmentArgs args) {
        SelectRegionFragment fragment = new SelectRegionFragment();
        fragment.setArguments(args.toBundle());
        return fragment;
    }

    private void observeResource() {
        // Only SUCCESS results reach the adapter. Other states cause no change here.
        viewModel.getResource().observe(getViewLifecycleOwner(), resources -> {
            if(resources.getState() == FetchResource.State.SUCCESS){
                updateData(resources.getData());
            }
        });
    }

    /**
     * The list is filled before scheduleStartEnterTransition is called, so an enter transition
     * postponed in onViewCreated resumes with content in place.
     */
    private void updateData(List<AllerenAreaCode> data) {
        adapter.setData(data);
        scheduleStartEnterTransition();
    }

    /**
     * The view model decides from the number group whether the find-my-location row is shown. GONE
     * also removes the row's space.
     */
    private void updateGPSSearch(NumberGroup numberGroup) {
        if(viewModel.shouldShowGPSSearch(numberGroup)){
            findMyLocation.setVisibility(View.VISIBLE);
            return;
        }
        findMyLocation.setVisibility(View.GONE);
    }

    private void updateLocationSearch(final NumberGroup numberGroup) {
        // The search bar is shown or removed by the same kind of number-group check as the GPS
        // row.
        if (viewModel.shouldShowLocationSearch(numberGroup)) {
            searchBarContainer.setVisibility(View.VISIBLE);
        } else {
            searchBarContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public String getScreenName() {
        return AllerenApp.getInstance().getString(R.string.analytics_screen_region_search);
    }

    @OnClick(R.id.backIcon)
    public void handleBackPress() {
        // Uses navigation's up action, and falls back to the activity's back press.
        FragmentNavigationKt.navigateUp(this, () -> requireActivity().onBackPressed());
    }

    @OnClick(R.id.findMyLocation)
    public void handleFindMyLocation() {
        // Without permission, the request is made and the flow continues in onLocationGranted.
        // With permission, updates start at once and the method waits for a fix.
        Activity activity = getActivity();
        if(!PermissionHelper.hasLocationPermission(activity)){
            permissionHelper.requestLocationWithListener(getActivity(), this);
        }else{
            locationManager.startLocationUpdates();
            handleLocationSearch();
        }
    }

    @Override
    public void hideKeyboard() {
        searchField.clearFocus();
        AppUtils.showSoftKeyboard(getView(), false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Injection happens before onCreate, which needs viewModelFactory.
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fromBundle throws IllegalArgumentException when the country code or number group is
        // missing or null, so both are non-null below.
        SelectRegionFragmentArgs args = SelectRegionFragmentArgs.fromBundle(requireArguments());
        countryCode = args.getCountryCodeString();
        numberGroupId = args.getNumberGroup().getId();
        numberGroup = args.getNumberGroup();
        accountSubscription = args.getAccountSubscription();
        // The view model is scoped to the fragment, not its view. Data therefore survives view
        // re-creation, which the hasData checks rely on.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SelectRegionViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SelectRegionBinding.inflate(inflater, container, false);
        binding.setRegion(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // The placeholder string resource is chosen by the view model for this country.
        String holderText = getString(viewModel.getSearchPlaceHolderResource(countryCode));
        binding.setLabel(holderText);
        // The @BindView fields become valid only here and stay valid until unbind in
        // onDestroyView. The update calls below depend on them.
        unbinder = ButterKnife.bind(this, binding.getRoot());
        viewModel.setEmptyViewText(noAreasFound);
        viewModel.setEmptyErrorImage(noRegionFoundImage, noNetworkImage);
        updateLocationSearch(numberGroup);
        updateGPSSearch(numberGroup);
        // Kept in a field because selectedCallback scrolls through it.
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SelectRegionAdapter(this, countryCode);
        recyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Closes a dialog still waiting for a location fix when the fragment is destroyed.
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // hideKeyboard uses searchField, so it must run before unbinding.
        hideKeyboard();
        if (unbinder != null) {
            unbinder.unbind();
        }
        binding = null;
        adapter = null;
        super.onDestroyView();
    }

    @Override
    protected void onFragmentTransitionEnd() {
        super.onFragmentTransitionEnd();
        // On a first visit this starts the area-code query. When the view model kept its data, no
        // new query is made.
        if (!viewModel.hasData()) {
            viewModel.setQueryInput(countryCode, numberGroupId);
        }
    }

    @Override
    public void onLocationDenied() {
        // A denial only shows an error dialog; no location search starts.
        String title = getString(R.string.dialog_location_denied_text);
        String message = getString(R.string.dialog_location_denied_message);
        AppUtils.showErrorDialog(title, message, getContext());
    }

    @Override
    public void onLocationGranted() {
        // Updates are started on this path. When permission was already granted,
        // handleFindMyLocation starts them itself.
        locationManager.startLocationUpdates();
        handleLocationSearch();
    }

    @Override
    public void onRegionSelected(AllerenAreaCode areaCode) {
        // A tapped row leads to an area-code search for that row's area code.
        SelectNumberFragmentArgs args = new SelectNumberFragmentArgs.Builder(
                countryCode, numberGroup, SearchType.AREA_CODE)
                .setAreaCode(areaCode)
                .setAccountSubscription(accountSubscription)
                .build();
        navigateToSelectNumberFragment(args);
    }

    @OnClick(R.id.searchBarCancelButton)
    public void onSearchCancelled() {
        searchField.clearFocus();
        // Clearing the text also fires onTextChanged, which hides the cancel button.
        searchField.setText(null);
        hideKeyboard();
    }

    @OnTextChanged(R.id.searchField)
    public void onTextChanged(CharSequence s) {
        // INVISIBLE rather than GONE keeps the button's space, so the search bar does not shift
        // while typing.
        searchBarCancelButton.setVisibility((TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE));
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When data already exists, the observer below delivers it at once. The transition is held
        // until updateData schedules its start.
        if (viewModel.hasData()) {
            postponeEnterTransition();
        }
        observeResource();

        // The scroller's own scrolling is turned off; selectedCallback does the scrolling with
        // offset 0.
        binding.fastScroller.setUseDefaultScroller(false);
        // The contains check keeps the shared callback from being registered twice on this
        // scroller.
        if(!binding.fastScroller.getItemIndicatorSelectedCallbacks().contains(selectedCallback)){
            binding.fastScroller.getItemIndicatorSelectedCallbacks().add(selectedCallback);
        }
        // Each row is indexed by the first letter of its region name
        binding.fastScroller.setupWithRecyclerView(recyclerView, position ->{
            List<AllerenAreaCode> list = adapter.getData();
            AllerenAreaCode areaCode = list.get(position);
            String name = areaCode.getName();
            char c= name.toUpperCase().charAt(0);
            return new FastScrollItemIndicator.Text(String.valueOf(c));
        });
        binding.fastScrollerThumb.setupWithFastScroller(binding.fastScroller);
    }

    @OnEditorAction(R.id.searchField)
    public boolean searchTextEntered(CustomFontEditText editText, int actionId, KeyEvent event) {
        // Only the search action is handled, and it returns true to consume the event. With empty
        // text the keyboard still hides but nothing is navigated. Any other action returns false
        // so default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard();
            CharSequence text = editText.getText();
            if (text != null && text.length() > 0) {
                String textValue = text.toString();
                SelectNumberFragmentArgs args = new SelectNumberFragmentArgs.Builder(
                        countryCode, numberGroup, SearchType.LOCATION)
                        .setLocation(textValue)
                        .setAccountSubscription(accountSubscription)
                        .build();
                navigateToSelectNumberFragment(args);
            }
            return true;
        }
        return false;
    }
}
