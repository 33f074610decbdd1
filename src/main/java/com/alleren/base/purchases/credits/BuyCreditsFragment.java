/*
 * Shows the purchasable credit packages with a promotion banner, a disclaimer and a balance bar,
 * and starts a purchase when a package is tapped. Dagger fills the injected fields in onAttach;
 * onCreate builds the adapter and two view models, one scoped to this fragment and one to the host
 * activity; onCreateView binds the views and starts the package load; onViewCreated attaches the
 * observers. The package observer fills the adapter, banner and disclaimer, while the purchase
 * observer shows or closes a single progress dialog and reports the outcome.
 */
package com.alleren.base.purchases.credits;

import balance.BalanceBarLocation;
import balance.BalanceBarViewObjectFactory;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import billing.PurchaseRequest;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.app.BaseFragment;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.gadgets.AutoFitGridLayoutManager;
import com.alleren.base.purchases.PurchaseFlowSharedViewModel;
import com.alleren.base.repository.http.entities.BannerPromotion;
import com.alleren.base.repository.http.entities.CreditPackage;
import com.alleren.base.repository.http.entities.CreditPackagesResponse;
import com.alleren.base.repository.http.entities.ErrorResponse;
import com.alleren.base.repository.purchases.GooglePlayPurchase;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import events.AccountUpdatedEvent;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import app.databinding.BuyCreditsFragmentBinding;

import org.greenrobot.eventbus.ThreadMode;

import callbacks.ScreenNameProvider;

import org.greenrobot.eventbus.Subscribe;

public class BuyCreditsFragment extends BaseFragment implements ScreenNameProvider {
    private static final String TAG = "buyCreditFragment";

    @BindDimen(R.dimen.credit_view_width)
    int creditViewWidth;

    @BindString(R.string.loading_packages)
    String loadingPackages;

    @BindString(R.string.no_packages_found)
    String noPackagesFound;

    @BindView(R.id.gv_packages)
    RecyclerView gvPackages;

    @BindView(R.id.promo_banner)
    PromotionBanner promoBanner;

    @BindView(R.id.info_container)
    View infoContainer;

    @BindView(R.id.tv_credits_info)
    CustomFontTextView creditsInfo;

    @Inject
    BalanceBarViewObjectFactory balanceBarViewObjectFactory;

    /**
     * Last promotion from a successful load, kept so onResume can reapply it after onPause stopped
     * the countdown.
     */
    private BannerPromotion bannerPromotion;
    /**
     * Tracks at most one progress dialog; null when none is showing.
     */
    private ProgressDialog purchaseDialog;

    private CreditPackagesAdapter adapter;

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private PurchaseCreditsViewModel viewModel;
    private PurchaseFlowSharedViewModel sharedViewModel;

    private BuyCreditsFragmentBinding binding;

    private Unbinder unBinder;

    @Override
    public String getScreenName() {
        return AllerenApp.getAppContext().getString(R.string.f_buy_credits);
    }

    /**
     * Dismisses through the app helper only when a dialog exists, and clears the field either way,
     * so a second call does nothing.
     */
    private void closePurchaseDialog() {
        if (purchaseDialog != null) {
            AllerenApp.dismissDialog(purchaseDialog);
        }
        purchaseDialog = null;
    }

    /**
     * Closes any earlier dialog first, so repeated LOADING states replace the dialog instead of
     * stacking several.
     */
    private void setPurchaseDialog(ProgressDialog purchaseDialog) {
        closePurchaseDialog();
        this.purchaseDialog = purchaseDialog;
    }

    /**
     * EventBus delivers this on the main thread, where the balance bar view can be updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountUpdatedEvent(AccountUpdatedEvent event) {
        updateBalance();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection has to run here, before onCreate reads viewModelFactory.
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The click lambda reads viewModel only when a package is tapped, so the adapter can be
        // built before viewModel is assigned on the next line.
        this.adapter = new CreditPackagesAdapter(creditPackage -> viewModel.makePurchase(getActivity(), new PurchaseRequest(creditPackage)));
        this.viewModel = new ViewModelProvider(this, viewModelFactory).get(PurchaseCreditsViewModel.class);
        // Scoped to the activity rather than the fragment, so the completion signal reaches
        // anything else in the activity that shares this view model.
        this.sharedViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(PurchaseFlowSharedViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.buy_credit_fragment, container, false);
        this.binding.setViewModel(viewModel);
        this.binding.setLifecycleOwner(getViewLifecycleOwner());

        // Binds the @BindView, @BindDimen and @BindString fields from the inflated root; every
        // step below relies on them.
        this.unBinder = ButterKnife.bind(this, binding.getRoot());

        // Has to follow inflation, because updateBalance writes into binding.
        updateBalance();

        viewModel.setEmptyViewText(noPackagesFound);

        // creditViewWidth is the column width the grid uses to fit its number of columns.
        AutoFitGridLayoutManager autoFitGridLayoutManager = new AutoFitGridLayoutManager(getActivity(), creditViewWidth);
        gvPackages.setLayoutManager(autoFitGridLayoutManager);
        gvPackages.setAdapter(adapter);
        gvPackages.setNestedScrollingEnabled(false);

        // Starts the package load whose result arrives through getResource(), observed in
        // onViewCreated.
        viewModel.getCredits();

        // When the banner calls back, it is hidden, because null fails the validity check in
        // updateCreditBannerInfo.
        promoBanner.setBannerInterface(() -> {
                updateCreditBannerInfo(null);
              });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown and drops the dialog before unbind sets promoBanner to null.
        this.promoBanner.clearCountdownTimer();
        closePurchaseDialog();
        if (unBinder != null) {
            this.unBinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the countdown while the fragment is paused; onResume reapplies the stored banner.
        this.promoBanner.clearCountdownTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerPromotion != null) {
            updateCreditBannerInfo(bannerPromotion);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeResource();
    }

    private void observeResource() {
        // Observers follow the view lifecycle, so they stop with the view and are added again when
        // onViewCreated runs for a new view.
        viewModel.getResource().observe(getViewLifecycleOwner(), (resource) -> {
          switch (resource.getState()) {
              case SUCCESS:
                  CreditPackagesResponse data = resource.getData();
                  // A success without data leaves the screen unchanged.
                  if (data == null) break;
                  this.bannerPromotion = data.getBannerPromotion();
                  updateCreditBannerInfo(this.bannerPromotion);
                  // The disclaimer box is shown only when the disclaimer text is non-empty.
                  infoContainer.setVisibility(TextUtils.isEmpty(data.getDisclaimer()) ? View.GONE : View.VISIBLE);
                  creditsInfo.setText(data.getDisclaimer());
                  adapter.setCreditPackages(data.getCreditPackages());
                  break;
              case ERROR:
                  Log.e(TAG, "Error downloading packages.");
                  break;
              default:
                  break;
          }
        });

        // Null resources are ignored, and any state other than LOADING, SUCCESS or ERROR changes
        // nothing.
        viewModel.purchaseLiveData().observe(getViewLifecycleOwner(), purchaseListResource -> {
            if (purchaseListResource != null) {
                switch (purchaseListResource.getState()) {
                    case LOADING:
                        setPurchaseDialog(ProgressDialog.show(getActivity(), getString(R.string.one_moment), getString(R.string.wait_for_purchase_to_process)));
                        break;
                    case SUCCESS:
                        closePurchaseDialog();
                        Toast.makeText(AllerenApp.getAppContext(), R.string.processing_purchase, Toast.LENGTH_LONG).show();
                        // Tells the activity-scoped shared view model that the purchase flow has
                        // finished.
                        sharedViewModel.purchaseFlowCompleted();
                        break;
                    case ERROR:
                        closePurchaseDialog();
                        // The return only leaves this callback: a cancelled purchase, or a
                        // fragment no longer attached to a context, gets no message.
                        if (purchaseListResource.isCancelled() || getContext() == null) {
                            return;
                        }
                        ErrorResponse errorResponse = purchaseListResource.getErrorResponse();
                        // One specific server error code gets an error dialog; any other error,
                        // including a missing error response, gets a toast.
                        if (errorResponse != null && errorResponse.getErrorCode() != null && "4100305".equals(errorResponse.getErrorCode())) {
                            AppUtils.showErrorDialog(getString(R.string.purchase_error), getString(R.string.invalid_purchase), getContext());
                        } else {
                            Toast.makeText(getContext(), R.string.unable_to_retrieve_purchases, Toast.LENGTH_LONG).show();
                        }
                        break;
                }
            }
        });
    }

    private void updateBalance() {
        binding.balanceBar.setViewObject(balanceBarViewObjectFactory.create(BalanceBarLocation.MAIN_MENU, null));
    }

    private void updateCreditBannerInfo(BannerPromotion banner) {
        // The banner shows only while validTo lies in the future: with validTo at now plus 60000
        // ms it is visible, and with validTo one second in the past, or null, it is hidden.
        if (banner != null && banner.getValidTo() != null && banner.getValidTo() > System.currentTimeMillis()) {
            promoBanner.setVisibility(View.VISIBLE);
            promoBanner.updateBannerInfo(banner);
        } else {
            promoBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Callback that adapter rows use to report a tapped package; the fragment's implementation
     * starts a purchase through the view model.
     */
    public interface CreditPackageListListener {
        void buyCreditPackage(@androidx.annotation.NonNull CreditPackage creditPackage);
    }
}
