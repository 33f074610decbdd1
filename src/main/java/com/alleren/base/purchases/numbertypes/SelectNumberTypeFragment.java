/*
 * Lets the user pick a number group for a country before choosing a number. onCreate reads the
 * country code and the subscription from the arguments and gets the view model. onCreateView
 * inflates a data-binding layout, binds ButterKnife views and resources, and installs a
 * NumberGroupsAdapter. When the enter transition ends, the view model is queried unless it already
 * holds data, and each successful result refills the adapter. Tapping a group goes either straight
 * to number selection or to region selection, as the view model decides.
 */
package com.alleren.base.purchases.numbertypes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contacts2.FragmentNavigationKt;
import app.databinding.SelectNumberTypeBinding;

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
import com.alleren.base.purchases.numbers.SelectNumberFragment;
import com.alleren.base.purchases.numbers.SelectNumberFragmentArgs;
import com.alleren.base.purchases.region.SelectRegionFragment;
import com.alleren.base.purchases.region.SelectRegionFragmentArgs;
import com.alleren.base.repository.FetchResource;
import com.alleren.base.repository.database.entities.AccountSubscription;
import com.alleren.base.repository.http.entities.NumberGroup;
import com.alleren.base.repository.purchases.NumberGroupsResource;
import com.alleren.base.repository.purchases.SearchType;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

public class SelectNumberTypeFragment extends BaseFragment implements
  NumberGroupsAdapter.NumberGroupSelectedListener {
  private static final String TAG = "com.alleren.base.purchases.numbertypes.SelectNumberTypeFragment" ;

  /**
   * Filled by AndroidSupportInjection in onAttach, and needed in onCreate to build the view model.
   */
  @Inject
  protected ViewModelProvider.Factory viewModelFactory;

  /**
   * Set in onCreateView and released in onDestroyView, so the bound view fields are valid only
   * between those two calls.
   */
  private Unbinder unbinder;
  private String countryCode;
  private String subscriptionId;
  private NumberGroupsAdapter adapter;
  private AccountSubscription accountSubscription;
  private SelectNumberTypeViewModel viewModel;

  @BindView(R.id.listNumberType)
  RecyclerView recyclerView;

  @BindView(R.id.centerIcon)
  ImageView centerIcon;

  /**
   * These resources are loaded by the ButterKnife bind in onCreateView and handed to the view
   * model there.
   */
  @BindDrawable(R.drawable.ic_no_type_found)
  Drawable noNumberTypeFoundImage;

  @BindDrawable(R.drawable.ic_network_error)
  Drawable noNetworkImage;

  @BindString(R.string.ERROR_NO_NUMBER_GROUP)
  String noGroupsFound;

  @NonNull
  @Override
  public String getScreenName() {
    return AllerenApp.getInstance().getString(R.string.PURCHASENUMBERS_TYPE_TITLE);
  }

  private void navigateToSelectNumberFragment(SelectNumberFragmentArgs args) {
    // navigateWithFallback receives the navigation action with the args as a bundle, plus a
    // fallback lambda that pushes a new SelectNumberFragment built from the same args.
    FragmentNavigationKt.navigateWithFallback(this, R.id.action_selectNumberTypeFragment_to_selectNumberFragment, args.toBundle(),
      () -> navigateWithDefaultTransition(SelectNumberFragment.newInstance(args)));
  }

  private void navigateToSelectRegionFragment(SelectRegionFragmentArgs args) {
    FragmentNavigationKt.navigateWithFallback(this, R.id.action_selectNumberTypeFragment_to_selectRegionFragment, args.toBundle(),
      () -> navigateWithDefaultTransition(SelectRegionFragment.newInstance(args)));
  }

  public static SelectNumberTypeFragment newInstance(SelectNumberTypeFragmentArgs args) {
    SelectNumberTypeFragment f = new SelectNumberTypeFragment();
    f.setArguments(args.toBundle());
    return f;
  }

  @OnClick(R.id.tv_header_button_back)
  public void handleBackPress() {
    // The fallback lambda hands the back press to the activity.
    FragmentNavigationKt.navigateUp(this, () -> {requireActivity().onBackPressed();});
  }

  /**
   * Only SUCCESS states reach updateList; other states are ignored here. Because the observer is
   * tied to the view lifecycle, it is removed when the view is destroyed, and a recreated view
   * adds a fresh one.
   */
  private void observeResource() {
    viewModel.getResourceLiveData()
      .observe(getViewLifecycleOwner(), (NumberGroupsResource resource) -> {
        if (resource.getState() == FetchResource.State.SUCCESS) {
          updateList(resource.getData());
      }
    });
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    AndroidSupportInjection.inject(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SelectNumberTypeFragmentArgs args = SelectNumberTypeFragmentArgs.fromBundle(
      requireArguments());
    // Without a country code in the args, countryCode stays null and is still passed to the
    // adapter and the query; subscriptionId likewise stays null without a subscription.
    if (args.getCountryCode() != null) {
      countryCode = args.getCountryCode().getCode();
    }
    accountSubscription = args.getAccountSubscription();
    if (accountSubscription != null) {
      subscriptionId = accountSubscription.getId();
    }

    // The view model is scoped to this fragment, so it and its data survive view recreation.
    viewModel = new ViewModelProvider(this, viewModelFactory).get(SelectNumberTypeViewModel.class);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
    SelectNumberTypeBinding binding = SelectNumberTypeBinding.inflate(
      inflater, container, false);
    binding.setModel(viewModel);
    binding.setLifecycleOwner(getViewLifecycleOwner());
    // This must run before the following lines, which read the bound string, the drawables and the
    // recycler view.
    unbinder = ButterKnife.bind(this, binding.getRoot());

    viewModel.setEmptyViewText(noGroupsFound);
    viewModel.setEmptyErrorImage(noNumberTypeFoundImage, noNetworkImage);

    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // The countryCode from onCreate is fixed into the adapter and passed back with each selection.
    adapter = new NumberGroupsAdapter(this, countryCode);
    recyclerView.setAdapter(adapter);

    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    if (unbinder != null) {
      unbinder.unbind();
    }
    adapter = null;
    super.onDestroyView();
  }

  @Override
  protected void onFragmentTransitionEnd() {
    super.onFragmentTransitionEnd();
    // Skips the query when the view model already has data, for example on returning from the next
    // screen, so the list is not fetched again.
    if (!viewModel.hasData()) {
      viewModel.setQueryInput(countryCode, subscriptionId);
    }
  }

  @Override
  public void onNumberGroupSelected(String countryCode, NumberGroup group) {
    goToNextScreen(group);
  }

  private void goToNextScreen(NumberGroup group) {
    // The view model decides whether the group skips region selection; in that case the number
    // screen searches by country code and number group.
    if (viewModel.shouldNavDirectlyToSelectNumbers(group) ) {
      SelectNumberFragmentArgs args = new SelectNumberFragmentArgs.Builder(countryCode, group,
        SearchType.COUNTRY_CODE_AND_NUMBER_GROUP).setAccountSubscription(accountSubscription).build();
      navigateToSelectNumberFragment(args);
    } else {
      SelectRegionFragmentArgs args = new SelectRegionFragmentArgs.Builder(countryCode, group)
        .setAccountSubscription(accountSubscription).build();
      navigateToSelectRegionFragment(args);
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    AppUtils.showSoftKeyboard(view, false);
    // When data is already present, the enter transition waits until updateList has refilled the
    // list and called scheduleStartEnterTransition.
    if (viewModel.hasData()) {
      postponeEnterTransition();
    }
    observeResource();
  }

  private void updateList(List<NumberGroup> data) {
    // adapter is null after onDestroyView, but this runs only from the observer, which the view
    // lifecycle removes before then.
    adapter.setData(data);
    scheduleStartEnterTransition ();
  }
}
