/*
 * Shows the packages a user can buy for a new number, or use to extend an existing one, and sends
 * the chosen package or subscription on to the next purchase screen. onCreate reads the navigation
 * arguments and looks up the stored PhoneNumber. onViewCreated starts observing the view model's
 * resource and sets its query, and each successful load fills the adapter and the disclaimer
 * panel. The adapter's click handler builds argument objects for the summary or subscription
 * screen, re-reading the number when extending. The balance bar refreshes when the view is built
 * and on account-update events from EventBus, which is registered only while the view exists.
 */
package com.alleren.base.purchases.packages.numbers;

import balance.BalanceBarLocation;
import balance.BalanceBarViewObjectFactory;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contacts2.FragmentNavigationKt;
import app.databinding.PackageListBinding;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.app.BaseFragment;
import com.alleren.base.purchases.PurchaseFlowType;
import com.alleren.base.purchases.packages.numbers.subscription.ChooseSubscriptionFragment;
import com.alleren.base.purchases.packages.numbers.subscription.ChooseSubscriptionFragmentArgs;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.FetchResource;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.repository.http.entities.AvailableNumber;
import com.alleren.base.repository.http.entities.CountryCode;
import com.alleren.base.repository.http.entities.NumberGroup;
import com.alleren.base.repository.http.entities.NumberPackage;
import com.alleren.base.repository.http.entities.NumberPackages;
import com.alleren.base.repository.http.entities.PackageGroup;
import com.alleren.base.repository.http.entities.SubscriptionGroup;
import com.alleren.base.repository.purchases.ChoosePackageResource;
import com.alleren.base.repository.sharedData.SharedData;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import events.AccountUpdatedEvent;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChoosePackageFragment
        extends BaseFragment {

    @Inject
    ViewModelProvider.Factory factory;

    @Inject
    NumbersDBTransaction numbersDBTransaction;

    @Inject
    AccountManager accountManager;

    @Inject
    BalanceBarViewObjectFactory balanceBarViewObjectFactory;

    /**
     * This field through flowType are filled from the navigation arguments in onCreate.
     * numberGroup may later be replaced by the loaded data's group when the argument left it null.
     */
    private CountryCode countryCode;

    private String countryCodeString;

    private AvailableNumber availableNumber;

    private NumberGroup numberGroup;

    private String number;

    private String name;

    private boolean isExtend;

    /**
     * Looked up by number in onCreate and null when the database has no match. A null value makes
     * requestToLoadData query by country and group instead, and is passed as-is to the adapter and
     * balance bar.
     */
    private PhoneNumber phoneNumber;

    private PurchaseFlowType flowType;

    private ChoosePackageViewModel choosePackageViewModel;

    private PackageListBinding binding;

    @BindView(R.id.package_list)
    RecyclerView packageList;

    @BindString(R.string.no_packages_found)
    String noPackagesFound;

    @BindDrawable(R.drawable.no_package_found_image)
    Drawable noPackageFoundImage;

    @BindDrawable(R.drawable.no_network_image)
    Drawable noNetworkImage;

    @BindView(R.id.infoMessage)
    CustomFontTextView infoMessage;

    @BindView(R.id.infoView)
    View infoView;

    @BindView(R.id.centerIcon)
    ImageView centerIcon;

    private NumberPackagesAdapter adapter;

    private Unbinder unbinder;

    /**
     * Holds the latest successful load and is assigned only in the resource observer.
     */
    private NumberPackages data;

    @Override
    public String getScreenName() {
        return AllerenApp.getInstance().getString(R.string.yourPackages);
    }

    /**
     * EventBus only delivers here on the main thread between registration in onCreateView and
     * unregistration in onDestroyView, so binding is non-null when updateBalance runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountUpdatedEvent(AccountUpdatedEvent event) {
        updateBalance();
    }

    public static ChoosePackageFragment newInstance(ChoosePackageFragmentArgs args) {
        ChoosePackageFragment choosePackageFragment = new ChoosePackageFragment();
        choosePackageFragment.setArguments(args.toBundle());
        return choosePackageFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must happen before onCreate, where factory and numbersDBTransaction are first
        // used.
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, so data it has already loaded can let
        // requestToLoadData skip a new query.
        choosePackageViewModel = new ViewModelProvider(this, factory).get(ChoosePackageViewModel.class);
        ChoosePackageFragmentArgs choosePackageFragmentArgs = ChoosePackageFragmentArgs.fromBundle(requireArguments());
        countryCode = choosePackageFragmentArgs.getCountryCode();
        availableNumber = choosePackageFragmentArgs.getAvailableNumber();
        numberGroup = choosePackageFragmentArgs.getNumberGroup();
        countryCodeString = choosePackageFragmentArgs.getCountryCodeString();
        name = choosePackageFragmentArgs.getName();
        number = choosePackageFragmentArgs.getNumber();
        isExtend = choosePackageFragmentArgs.getIsExtend();
        flowType = choosePackageFragmentArgs.getFlowType();
        phoneNumber = numbersDBTransaction.findByNumber(number);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PackageListBinding.inflate(inflater);
        binding.setViewModel(choosePackageViewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Binds the annotated views, string and drawables to the inflated root. The empty-view
        // setup just below reads those bound fields, so it must come after this call.
        unbinder = ButterKnife.bind(this, binding.getRoot());
        choosePackageViewModel.setEmptyViewText(noPackagesFound);
        choosePackageViewModel.setEmptyErrorImage(noPackageFoundImage, noNetworkImage);
        // The header is made visible only for the standalone flow; otherwise it keeps its layout
        // default.
        if (flowType == PurchaseFlowType.STANDALONE) {
            binding.header.setVisible(true);
        }
        if (isExtend) {
            binding.header.setTitle(getString(R.string.extend_packages));
        } else {
            binding.header.setTitle(getString(R.string.buy_numbers));
        }
        // binding must be assigned before this call, because updateBalance dereferences
        // binding.balanceBar.
        updateBalance();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        packageList.setLayoutManager(layoutManager);
        adapter = new NumberPackagesAdapter(availableNumber, phoneNumber);
        packageList.setAdapter(adapter);
        // A fresh adapter is created on every onCreateView, and onDestroyView clears the handler,
        // so this check finds no handler whenever the view is rebuilt.
        if (adapter.getNumberPackageClickHandler() == null) {
            adapter.setNumberPackageClickHandler(new NumberPackagesAdapter.NumberPackageClickHandler() {

                @Override
                public void onNumberPackageClicked(NumberPackage numberPackage, PackageGroup packageGroup) {
                    // numberGroup must be non-null here; it comes from the arguments or from the
                    // observer once data loads. Trial eligibility is always false on this path.
                    NumberSummaryFragmentArgs.Builder builder = new NumberSummaryFragmentArgs.Builder(number, name,
                            numberGroup.getName(), numberGroup.getIcon())
                            .setPackageGroupSubtitle(packageGroup.getSubtitle())
                            .setNumberPackage(numberPackage)
                            .setDisclaimer(numberPackage.getDisclaimer())
                            .setEligibleForTrial(false);
                    // When extending, the number is re-read from the database so the summary gets
                    // the current record, with SharedData's number as the fallback. A new purchase
                    // instead passes countryCode's code and the available number.
                    if (isExtend) {
                        PhoneNumber updatedNumber = numbersDBTransaction.findByNumber(number);
                        if (updatedNumber == null) {
                            updatedNumber = SharedData.getInstance().getNumber();
                        }
                        builder.setIsExtend(true);
                        builder.setPhoneNumber(updatedNumber);
                        builder.setCountryCodeString(countryCodeString);
                    } else {
                        builder.setIsExtend(false);
                        builder.setCountryCodeString(countryCode.getCode());
                        builder.setAvailableNumber(availableNumber);
                    }
                    navigateToNumberSummaryFragment(builder.build());
                }

                @Override
                public void onSubscriptionClicked(List<SubscriptionGroup> subscriptionGroups, String subscriptionName,
                                                  PackageGroup packageGroup) {
                    PhoneNumber updatedNumber;
                    if (isExtend) {
                        updatedNumber = numbersDBTransaction.findByNumber(number);
                        if (updatedNumber == null) {
                            updatedNumber = SharedData.getInstance().getNumber();
                        }
                    } else {
                        updatedNumber = null;
                    }
                    // A null group list stays a null array rather than becoming an empty one.
                    SubscriptionGroup[] subscriptionGroupsArray = null;
                    if (subscriptionGroups != null) {
                        subscriptionGroupsArray = subscriptionGroups.toArray(new SubscriptionGroup[0]);
                    }
                    ChooseSubscriptionFragmentArgs chooseSubscriptionFragmentArgs =
                            new ChooseSubscriptionFragmentArgs.Builder(isExtend,
                                    !TextUtils.isEmpty(countryCodeString) ?
                                            countryCodeString :
                                            countryCode.getCode(), number, name,
                                    availableNumber,
                                    null, updatedNumber, subscriptionName,
                                    numberGroup, packageGroup.getSubtitle(), subscriptionGroupsArray)
                                    .build();
                    navigateToChooseSubscriptionFragment(chooseSubscriptionFragmentArgs);
                }
            });
        }
        updateBalance();
        // EventBus throws if a subscriber registers twice, so registration is skipped when it is
        // already active.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeResource();
        requestToLoadData();
    }

    @Override
    public void onDestroyView() {
        // Clearing the handler drops the anonymous class, which holds a reference to this
        // fragment.
        adapter.setNumberPackageClickHandler(null);
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // After these are nulled, updateBalance and the observer would fail, so nothing may touch
        // the view past this point.
        binding = null;
        adapter = null;
        super.onDestroyView();
    }

    @OnClick(R.id.headerLeftButton)
    public void onHeaderLeftButtonClick() {
        // Navigates up, and the lambda pops the parent fragment manager's back stack as the
        // fallback.
        FragmentNavigationKt.navigateUp(this, () -> getParentFragmentManager().popBackStack());
    }

    /**
     * Observes the package resource and shows the packages once loaded
     */
    private void observeResource() {
        choosePackageViewModel.getResource().observe(getViewLifecycleOwner(), (ChoosePackageResource listResource) -> {
            // Only the SUCCESS state is handled here, so other states leave the list and info text
            // unchanged.
            if (listResource.getState() == FetchResource.State.SUCCESS) {
                data = listResource.getData();
                // This fills numberGroup when the arguments had none, so the click handlers can
                // call getName and getIcon on it.
                if (numberGroup == null) {
                    numberGroup = data.getNumberGroup();
                }
                updateInfoText(data);
                adapter.updateData(data);
            }
        });
    }

    /**
     * Sets the query input when no data has been loaded yet
     */
    private void requestToLoadData() {
        // The query is set only when the view model has no data yet. A stored number's id takes
        // priority over the country code and group pair. If both phoneNumber and numberGroup are
        // null, no query is set.
        if (!choosePackageViewModel.hasData()) {
            if (phoneNumber != null) {
                choosePackageViewModel.setQueryInput(phoneNumber.getId());
            } else if(numberGroup != null) {
                choosePackageViewModel.setQueryInput(countryCodeString, numberGroup.getId());
            }
        }
    }

    private void navigateToNumberSummaryFragment(NumberSummaryFragmentArgs args) {
        // Navigates to the destination id with the argument bundle. The lambda builds the fragment
        // directly from the same arguments for the fallback path.
        FragmentNavigationKt.navigateWithFallback(
                this, R.id.navigation_number_summary,
                args.toBundle(),
                () -> {
                    navigateWithDefaultTransition(NumberSummaryFragment.newInstance(args));
                }
        );
    }

    private void navigateToChooseSubscriptionFragment(ChooseSubscriptionFragmentArgs args) {
        FragmentNavigationKt.navigateWithFallback(
                this, R.id.navigation_choose_subscription,
                args.toBundle(),
                () -> {
                    navigateWithDefaultTransition(ChooseSubscriptionFragment.newInstance(args));
                }
        );
    }

    private void updateBalance() {
        // Uses the main-menu location for the balance bar, and phoneNumber may be null here.
        binding.balanceBar.setViewObject(balanceBarViewObjectFactory.create(BalanceBarLocation.MAIN_MENU, phoneNumber));
    }

    private void updateInfoText(NumberPackages data) {
        if (data != null) {
            // The disclaimer is rendered as HTML. The info view is only ever shown here and never
            // hidden, so once visible it stays visible on later loads.
            if (!TextUtils.isEmpty(data.getPackageDisclaimer())) {
                infoMessage.setText(Html.fromHtml(data.getPackageDisclaimer()));
                infoView.setVisibility(View.VISIBLE);
            }
        }
    }
}
