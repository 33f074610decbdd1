/*
 * Shows the summary for buying a number package or subscription, extending an existing number, or
 * adding a line to an existing account subscription, and starts that purchase. onCreate copies the
 * navigation arguments into fields; onCreateView binds the views, fills the number card, then lays
 * out either the store package or the account subscription, plus the balance bar and disclaimer.
 * Pressing buy may first show a verification dialog, then buyNumber chooses between adding a
 * subscription line, a subscription purchase, or a one-time purchase paid from balance or the app
 * store, all sent to NumberSummaryViewModel. onViewCreated observes the view model's purchase
 * state to close the progress dialog, report errors and navigate on success. At most one progress
 * dialog is held at a time, through setPurchaseDialog and closePurchaseDialog.
 */
package com.alleren.base.purchases.packages.numbers;

import billing.AddSubscriptionLine;
import billing.ExtendNumberPurchase;
import billing.AllerenPurchase;
import billing.NewNumberPurchase;
import billing.PaymentMethod;
import billing.SubscriptionPurchase;

import verification.ui.VerificationDialogFactory;

import balance.BalanceBarLocation;
import balance.BalanceBarViewObjectFactory;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.ui.bottomsheet.DialogConfig;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.app.BaseFragment;
import com.alleren.base.core.util.ExpiryFormatter;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.core.util.BrowserUtils;
import com.alleren.base.core.util.IconResolver;
import com.alleren.base.landing.signup.SignUpFragment;
import com.alleren.base.purchases.PurchaseCompletedHandler;
import com.alleren.base.purchases.PurchaseFlowSharedViewModel;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.AvailableTrialNumber;
import com.alleren.base.repository.database.entities.AccountSubscription;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.repository.http.entities.AvailableNumber;
import com.alleren.base.repository.http.entities.ErrorResponse;
import com.alleren.base.repository.http.entities.NumberPackage;
import com.alleren.base.repository.http.entities.StorePackage;
import com.alleren.base.repository.http.entities.SubscriptionPackage;
import com.alleren.base.repository.purchases.GooglePlayPurchase;
import com.alleren.base.widgets.balancebar.BalanceBar;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import kotlin.Unit;

import com.alleren.base.core.util.PhoneNumberFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.AccountUpdatedEvent;

import dagger.android.support.AndroidSupportInjection;

import app.contacts2.FragmentNavigationKt;

/**
 * Fragment whose plain fields are filled from NumberSummaryFragmentArgs in onCreate and whose
 * annotated views and strings are bound by ButterKnife in onCreateView; the bound views are usable
 * only until onDestroyView releases them through the unbinder.
 */
public class NumberSummaryFragment extends BaseFragment {

    /**
     * Read in buyNumber to compare the account balance with the package price; it is not assigned
     * in this class, so it must be set from outside before buyNumber runs.
     */
    protected AccountManager accountManager;
    /**
     * When non-null, buyNumber adds a line to this subscription instead of buying the package, and
     * the cost row reads as included in the subscription.
     */
    public AccountSubscription accountSubscription;

    @BindView(R.id.add_lines_row)
    View addLinesRow;

    @BindView(R.id.add_lines_subtitle)
    CustomFontTextView addLinesSubtitle;

    @BindView(R.id.auto_renew)
    View autoRenew;

    @BindView(R.id.balance_bar)
    BalanceBar balanceBar;

    /**
     * Builds the balance bar's view object in updateBalance; like accountManager it is not
     * assigned in this class.
     */
    BalanceBarViewObjectFactory balanceBarViewObjectFactory;

    @BindView(R.id.billing_row)
    View billingRow;

    @BindView(R.id.btn_buy)
    CustomFontTextView btnBuy;

    @BindView(R.id.cost_row)
    View costRow;

    /**
     * Filled through setText with one to four strings, nulls marking unused slots, or through
     * setInfinite.
     */
    @BindView(R.id.cost_row_right_section)
    MultilinePurchaseView costRowRightSection;

    @BindView(R.id.disclaimer_view)
    LinearLayout disclaimerView;

    @BindView(R.id.expiry_right_section)
    MultilinePurchaseView expiryRightSection;

    @BindView(R.id.subtitle_view)
    CustomFontTextView headerTitle;

    /**
     * Fallback verification text, used when the available number gives no address requirement
     * description of its own.
     */
    @BindString(R.string.id_verification_description)
    String idVerificationDescription;

    @BindView(R.id.id_verification_row)
    View idVerificationRow;

    @BindView(R.id.label)
    CustomFontTextView infoText;

    @BindView(R.id.iv_icon)
    ImageView ivFlagIcon;

    @BindView(R.id.secondary_icon)
    ImageView ivNumberIcon;

    @BindView(R.id.management_row)
    View managementRow;

    @BindView(R.id.number_info_view)
    View numberInfoView;

    @BindView(R.id.payment_row)
    View paymentRow;

    @BindView(R.id.privacy_row)
    View privacyRow;

    /**
     * Singular and plural format strings for the add-lines row, picked by whether the number of
     * extra lines is above one.
     */
    @BindString(R.string.subscription_line_subtitle)
    String subscriptionLineSubtitle;

    @BindString(R.string.subscription_lines_subtitle)
    String subscriptionLinesSubtitle;

    @BindView(R.id.number_summary_tag_mms)
    View tagMMS;

    @BindView(R.id.number_summary_tag_sms)
    View tagSMS;

    @BindView(R.id.number_summary_tag_voice)
    View tagVoice;

    @BindString(R.string.talk_and_text_subtitle)
    String talkAndTextSubtitle;

    @BindString(R.string.talk_subtitle)
    String talkSubtitle;

    @BindView(R.id.talk_text_right_section)
    MultilinePurchaseView talkTextRightSection;

    @BindString(R.string.tap_to_learn_more)
    String tapToLearnMore;

    @BindString(R.string.text_subtitle)
    String textSubtitle;

    @BindView(R.id.tos_row)
    View tosRow;

    @BindView(R.id.trial_row)
    View trialRow;

    @BindView(R.id.tv_cost_title)
    CustomFontTextView tvCostTitle;

    @BindView(R.id.tv_expiry_subtitle)
    CustomFontTextView tvExpirySubtitle;

    @BindView(R.id.tv_id_verification_description)
    CustomFontTextView tvIdVerificationDescription;

    @BindView(R.id.tv_number_text)
    CustomFontTextView tvNumberText;

    @BindView(R.id.tv_number_type)
    CustomFontTextView tvNumberType;

    @BindView(R.id.tv_subtitle_trial)
    CustomFontTextView tvSubtitleTrial;

    @BindView(R.id.tv_talk_text_subtitle)
    CustomFontTextView tvTalkTextSubtitle;

    /**
     * Used in onCreate for both the fragment-scoped and the activity-scoped view model, so it must
     * be set before onCreate.
     */
    ViewModelProvider.Factory viewModelFactory;
    private AvailableNumber availableNumber;
    /**
     * Trial number offer: only decides whether a new purchase shows the sign-up progress dialog,
     * and is the last source for the number card.
     */
    private AvailableTrialNumber availableTrialNumber;
    private String countryCode;
    private String disclaimer;
    /**
     * Existing number being extended; buyNumber refuses to extend without it, and
     * layoutStorePackage reads it whenever isExtend is true.
     */
    private PhoneNumber phoneNumber;
    /**
     * Single progress dialog for the running purchase; replaced through setPurchaseDialog and
     * cleared on error, success, the cancel button or view destruction.
     */
    private ProgressDialog purchaseDialog;
    private PurchaseFlowSharedViewModel sharedViewModel;
    private String subscriptionDisclaimer;
    private NumberSummaryViewModel viewModel;
    private Unbinder unbinder;

    private String name;

    private String number;

    private String numberGroupName;
    private String numberGroupIcon;

    /**
     * Subtitle under the talk/text row; if the arguments give none, onCreateView derives it from
     * the voice and SMS tags, and if it stays null the subtitle is hidden.
     */
    private String packageGroupSubtitle;
    private StorePackage storePackage;
    /**
     * Chooses between the extend and new-purchase paths in the layout, in the purchase object
     * built and in the success navigation.
     */
    private Boolean isExtend = false;
    /**
     * The trial row and trial button text appear only when isEligibleForTrial is true and this
     * duration is above zero.
     */
    private int trialPeriodDuration = 0;
    private boolean isEligibleForTrial = false;
    private SubscriptionPackage subscriptionPackage;

    private final String TAG = SignUpFragment.class.getName();

    /**
     * Order of decisions: show a progress dialog if needed, then an account subscription wins over
     * the store package; subscription packages go straight to the view model, and one-time
     * packages go by price and balance. For example, price 5 with balance 7 asks how to pay, while
     * balance 3 goes to the app store. storePackage must be non-null whenever accountSubscription
     * is null.
     */
    private void buyNumber() {
        String cc = "";
        // Stays null, so purchases made without an existing phone number carry no phone id.
        String phoneId = null;

        if (!isExtend) {
            // For a new purchase, only a trial number gets the sign-up progress dialog; other new
            // purchases start without one.
            if (availableTrialNumber != null) {
                setPurchaseDialog(ProgressDialog.show(getActivity(), getString(R.string.please_wait), getString(R.string.signingup)));
            }
        } else {
            // Extending needs the existing number; without it a toast is shown and nothing else
            // happens.
            if (phoneNumber == null) {
                Toast.makeText(getActivity(), R.string.cantChangePlan, Toast.LENGTH_SHORT).show();
                return;
            }
            setPurchaseDialog(ProgressDialog.show(getActivity(), "", getString(R.string.extending)));
        }

        if (accountSubscription != null) {
            // The existing phone id is passed when extending, so the line is tied to that number.
            AddSubscriptionLine addLine = new AddSubscriptionLine(
                    accountSubscription,
                    number,
                    isExtend,
                    phoneNumber != null ? phoneNumber.getId() : phoneId
            );
            viewModel.addSubscriptionLine(accountSubscription, addLine, false);
            return;
        }

        // Subscriptions skip the payment-method choice and go to the view model as one
        // SubscriptionPurchase.
        if (storePackage.getIsSubscription()) {
            SubscriptionPurchase subscriptionPurchase = new SubscriptionPurchase(
                    storePackage,
                    availableNumber != null ? availableNumber.getProvider() : cc,
                    number,
                    phoneNumber != null ? phoneNumber.getId() : phoneId,
                    isExtend
            );
            viewModel.makePurchase(getActivity(), subscriptionPurchase);
        } else {
            // Free packages are charged to the account balance without asking the user.
            if (storePackage.getPrice() == 0) {
                completePurchase(PaymentMethod.accountbalance);
            } else if (accountManager.getAccount() != null && accountManager.getAccount().getBalance() >= storePackage.getPrice()) {
                // Reached when an account exists and its balance covers the price; the test is >=,
                // so balance 10 with price 10 qualifies. The dialog cannot be dismissed by tapping
                // outside it, so the user must pick balance, app store, or cancel, and cancel
                // closes any progress dialog.
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.howPay)
                        .setPositiveButton(R.string.appBalance, (dialog, which) -> completePurchase(PaymentMethod.accountbalance))
                        .setNegativeButton(R.string.debitCredit, (dialog, which) -> completePurchase(PaymentMethod.appstore))
                        .setNeutralButton(R.string.cancel, (dialog, which) -> closePurchaseDialog())
                        .setCancelable(false)
                        .show();
            } else {
                // No loaded account, or too little balance, for example 3 against price 5, goes to
                // the app store.
                completePurchase(PaymentMethod.appstore);
            }
        }
    }

    /**
     * Dismisses through AllerenApp.dismissDialog and always clears the field, so repeated calls
     * are harmless.
     */
    private void closePurchaseDialog() {
        if (purchaseDialog != null) {
            AllerenApp.dismissDialog(purchaseDialog);
        }
        purchaseDialog = null;
    }

    /**
     * Extending builds ExtendNumberPurchase around the existing phone; otherwise NewNumberPurchase
     * uses the available number's provider, or an empty string when there is none, plus name and
     * number. The result comes back through purchaseLiveData, observed in onViewCreated.
     */
    private void completePurchase(PaymentMethod paymentMethod) {
        AllerenPurchase purchase = isExtend ?
                new ExtendNumberPurchase(storePackage, phoneNumber, paymentMethod) :
                new NewNumberPurchase(storePackage, availableNumber != null ? availableNumber.getProvider() : "", name, number, paymentMethod);
        viewModel.makePurchase(getActivity(), purchase);
    }

    /**
     * Used only when no store package was passed. It hides the balance bar and cost row, shows
     * unlimited talk and text, and puts the remaining line count on the button. Example: 3
     * remaining lines gives a button showing 3 and an add-lines row showing 2 in the plural
     * string; 2 gives 1 in the singular; 1 gives 0 and leaves the row as the layout has it.
     */
    private void layoutAccountSubscription() {
        if (accountSubscription != null) {
            balanceBar.setVisibility(View.GONE);

            talkTextRightSection.setInfinite();

            costRow.setVisibility(View.GONE);

            btnBuy.setText(getString(R.string.add_lines, accountSubscription.getRemainingLines()));

            // One of the remaining lines is used by this purchase, so only the others count as
            // extra lines.
            long remainingLines = accountSubscription.getRemainingLines() - 1;
            if (remainingLines >= 1) {
                addLinesRow.setVisibility(View.VISIBLE);
                if (remainingLines > 1) {
                    addLinesSubtitle.setText(String.format(subscriptionLinesSubtitle, remainingLines));
                } else {
                    addLinesSubtitle.setText(String.format(subscriptionLineSubtitle, remainingLines));
                }
            }
            // Only monthly and yearly cycles change the expiry text to auto-renew; other cycles
            // keep the layout's text.
            if (TextUtils.equals(accountSubscription.getBillingCycle(), "monthly") ||
                    TextUtils.equals(accountSubscription.getBillingCycle(), "yearly")) {
                expiryRightSection.setText(getString(R.string.auto_renew));
            }
        }
    }

    /**
     * Needs a non-null storePackage. Later steps overwrite earlier ones, so the order matters: the
     * price-based button text is replaced for monthly and yearly subscriptions, and any cost text
     * is replaced when the price is zero.
     */
    private void layoutStorePackage() {
        if (isExtend) {
            // Replaces whatever number onCreateView put in the card with the number being
            // extended.
            tvNumberText.setText(PhoneNumberFormatter.format(phoneNumber.getNumber()));
        }

        if (storePackage.getPrice() == 0) {
            btnBuy.setText(getString(R.string.getSIM));
        } else {
            btnBuy.setText(String.format(getString(R.string.pricebmd), storePackage.getCurrencySymbol(), storePackage.getPrice()));
        }

        balanceBar.setVisibility(storePackage.getIsSubscription() ? View.GONE : View.VISIBLE);

        if (storePackage.getIsSubscription()) {
            tvExpirySubtitle.setVisibility(View.GONE);
            expiryRightSection.setText(getString(R.string.auto_renew));
        } else if (storePackage instanceof NumberPackage) {
            // A package with zero days never expires, so no end date is shown.
            boolean infinite = ((NumberPackage) storePackage).getNumDays() == 0;
            if (infinite) {
                tvExpirySubtitle.setVisibility(View.GONE);
                expiryRightSection.setInfinite();
            } else {
                // The shown end date adds the package days to the days the extended number has
                // left. For example, 30 days on a number expiring in 10 gives a date 40 days out,
                // while the right section still says 30 days.
                int daysLeft = ((NumberPackage) storePackage).getNumDays();
                tvExpirySubtitle.setVisibility(View.VISIBLE);
                if (isExtend) {
                    int daysUntilExpiry = ExpiryFormatter.getDaysUntilExpiry(phoneNumber);
                    daysLeft += daysUntilExpiry;
                }
                tvExpirySubtitle.setText(ExpiryFormatter.formatDateAfterDays(daysLeft, "MMMM dd, yyyy"));
                String s = getResources().getString(R.string.days, ((NumberPackage) storePackage).getNumDays());
                expiryRightSection.setText(s);
            }
        }

        if (storePackage.getIsSubscription()) {
            autoRenew.setVisibility(View.VISIBLE);

            talkTextRightSection.setInfinite();

            tvCostTitle.setText(R.string.auto_recurring_billing);
            billingRow.setVisibility(View.VISIBLE);
            managementRow.setVisibility(View.VISIBLE);
            paymentRow.setVisibility(View.VISIBLE);
            tosRow.setVisibility(View.VISIBLE);
            privacyRow.setVisibility(View.VISIBLE);

            if (storePackage instanceof SubscriptionPackage) {
                if (TextUtils.equals(((SubscriptionPackage) storePackage).getBillingCycle(), "monthly")) {
                    // Trial wording needs eligibility and a positive duration; otherwise the
                    // monthly price goes on the button.
                    if (isEligibleForTrial && trialPeriodDuration > 0) {
                        tvSubtitleTrial.setText(getString(R.string.trial_subtitle, trialPeriodDuration));
                        trialRow.setVisibility(View.VISIBLE);
                        btnBuy.setText(getString(R.string.sign_up_for_a_free_day_trial, trialPeriodDuration));
                    } else {
                        btnBuy.setText(getString(R.string.sign_up_for, ((SubscriptionPackage) storePackage).getCurrencySymbol(), ((SubscriptionPackage) storePackage).getMonthlyPrice()));
                    }
                    expiryRightSection.setText(getString(R.string.auto_renew));
                } else if (TextUtils.equals(((SubscriptionPackage) storePackage).getBillingCycle(), "yearly")) {
                    if (isEligibleForTrial && trialPeriodDuration > 0) {
                        tvSubtitleTrial.setText(getString(R.string.trial_subtitle, trialPeriodDuration));
                        trialRow.setVisibility(View.VISIBLE);
                        btnBuy.setText(getString(R.string.sign_up_for_a_free_day_trial, trialPeriodDuration));
                    } else {
                        // Yearly plans without a trial show the full yearly price, not the monthly
                        // figure.
                        btnBuy.setText(getString(R.string.subscribe, storePackage.getCurrencySymbol(), storePackage.getPrice()));
                    }
                    expiryRightSection.setText(getString(R.string.auto_renew));
                }
                // Extra lines are maxPhones minus one: 3 phones gives 2 with the plural string, 2
                // gives 1 with the singular, and 1 leaves the row unchanged.
                if (((SubscriptionPackage) storePackage).getMaxPhones() > 1) {
                    addLinesRow.setVisibility(View.VISIBLE);
                    int remainingLines = ((SubscriptionPackage) storePackage).getMaxPhones() - 1;
                    if (remainingLines > 1) {
                        addLinesSubtitle.setText(String.format(subscriptionLinesSubtitle, remainingLines));
                    } else {
                        addLinesSubtitle.setText(String.format(subscriptionLineSubtitle, remainingLines));
                    }
                }
            }
        } else if (storePackage instanceof NumberPackage && ((NumberPackage) storePackage).getIsUnlimited()) {
            // Unlimited number packages show unlimited talk and text and keep the auto-renew row
            // as it is.
            talkTextRightSection.setInfinite();
        } else {
            // Non-subscription, non-unlimited packages are read as NumberPackage here; auto-renew
            // is hidden and its click listener removed.
            autoRenew.setVisibility(View.GONE);
            autoRenew.setOnClickListener(null);
            NumberPackage numberPackage = ((NumberPackage) storePackage);
            // On-demand packages charge per minute from the balance instead of listing bundled
            // talk and text.
            if (numberPackage.isOnDemand()) {
                talkTextRightSection.setText(getString(R.string.pay_per_minute, numberPackage.getValue()),
                        null,
                        null,
                        getString(R.string.balance_will_be_used));
            } else {
                // Capabilities come from the existing phone when extending, otherwise from the
                // available number; with neither text nor voice the right section keeps its layout
                // content.
                boolean hasTxt = isExtend ? phoneNumber.hasText() : availableNumber.hasText();
                boolean hasVoice = isExtend ? phoneNumber.hasVoice() : availableNumber.hasVoice();

                if (hasTxt && hasVoice) {
                    talkTextRightSection.setText(getString(R.string.x_talk, ((NumberPackage) storePackage).getNumVoice()),
                            getString(R.string.no_expiration),
                            getString(R.string.x_text, ((NumberPackage) storePackage).getNumText()),
                            null);
                } else if (hasTxt) {
                    talkTextRightSection.setText(getString(R.string.x_text, ((NumberPackage) storePackage).getNumText()),
                            null,
                            null,
                            null);
                } else if (hasVoice) {
                    talkTextRightSection.setText(getString(R.string.x_talk, ((NumberPackage) storePackage).getNumVoice()),
                            null,
                            null,
                            null);
                }
            }
        }
        // Cost text precedence: an account subscription shows included, a subscription package
        // shows its cycle's price, and a number package shows the package price plus any restore
        // fee, otherwise the plain price.
        if (accountSubscription != null) {
            costRowRightSection.setText(getString(R.string.included_in_subscription));
        } else if (storePackage instanceof SubscriptionPackage) {
            SubscriptionPackage sp = (SubscriptionPackage) storePackage;
            if (TextUtils.equals(sp.getBillingCycle(), "monthly")) {
                costRowRightSection.setText(getString(R.string.cost_a_month, sp.getCurrencySymbol(),
                        sp.getMonthlyPrice()));
            } else if (TextUtils.equals(sp.getBillingCycle(), "yearly")) {
                // Yearly plans show the yearly total with the monthly equivalent as a suffix and
                // retitle the row as an annual renewal.
                String text = getString(R.string.cost_a_year, sp.getCurrencySymbol(),
                        sp.getPrice());
                String suffix = getString(R.string.suffix, sp.getCurrencySymbol(), sp.getMonthlyPrice());
                costRowRightSection.setText(text, null, suffix, null);
                tvCostTitle.setText(R.string.annual_renewal);

            }
        } else {
            if (storePackage instanceof NumberPackage) {
                NumberPackage np = (NumberPackage) storePackage;
                // A positive restore fee splits the cost into package price, a plus sign, the fee
                // and the fee label.
                if (np.getRestoreFee() > 0) {
                    costRowRightSection.setText(getString(R.string.packagepr, np.getCurrencySymbol(), np.getPackagePrice()), "+", getString(R.string.packagepr, np.getCurrencySymbol(), np.getRestoreFee()), getString(R.string.numberrestorefee));

                } else {
                    costRowRightSection.setText(getString(R.string.packagepr, storePackage.getCurrencySymbol(), storePackage.getPrice()));
                }
            } else {
                costRowRightSection.setText(getString(R.string.packagepr, storePackage.getCurrencySymbol(), storePackage.getPrice()));
            }
        }

        // A free package overrides every cost text chosen above.
        if (storePackage.getPrice() == 0) {
            costRowRightSection.setText(getResources().getString(R.string.included_in_subscription));
        }

        // Hidden first so the row shows only when the current available number requires
        // verification.
        idVerificationRow.setVisibility(View.GONE);
        if (availableNumber != null && availableNumber.isRequiresVerification()) {
            idVerificationRow.setVisibility(View.VISIBLE);

            // The number's own address requirement description is used when present, otherwise the
            // generic one, and the tap-to-learn-more text is appended after a space.
            String message =
                    (availableNumber.getAddressRequirementDescription() == null ? idVerificationDescription : availableNumber.getAddressRequirementDescription()) +
                            " " +
                            tapToLearnMore;

            tvIdVerificationDescription.setText(message);
        }

        Log.d(getClass().getName(), "PKG : " + storePackage.getStoreId());
    }

    /**
     * Stores the arguments as a bundle, where onCreate reads them back through
     * NumberSummaryFragmentArgs.fromBundle.
     */
    public static NumberSummaryFragment newInstance(NumberSummaryFragmentArgs args) {
        NumberSummaryFragment fragment = new NumberSummaryFragment();
        fragment.setArguments(args.toBundle());
        return fragment;
    }

    /**
     * Closes any previous dialog first, so only one progress dialog is ever held.
     */
    private void setPurchaseDialog(ProgressDialog purchaseDialog) {
        closePurchaseDialog();
        this.purchaseDialog = purchaseDialog;
    }

    /**
     * The balance bar shows for one-time packages or when there is no package, using the
     * phoneNumber field; subscriptions hide it. Runs from onCreateView and again on each account
     * update.
     */
    private void updateBalance() {
        if (storePackage == null || !storePackage.getIsSubscription()) {
            balanceBar.setViewObject(balanceBarViewObjectFactory.create(BalanceBarLocation.MAIN_MENU, phoneNumber));
        } else {
            balanceBar.setVisibility(View.GONE);
        }
    }

    /**
     * Numbers that need verification first show a description dialog, and buyNumber runs only on
     * confirm; if the activity is gone the dialog is not shown. The listener returns Unit.INSTANCE
     * because it is a Kotlin function type.
     */
    @OnClick(R.id.btn_buy)
    public void buyNumberButtonPressed() {
        if (availableNumber != null && availableNumber.isRequiresVerification()) {
            DialogConfig dialog = VerificationDialogFactory.createDescriptionDialog(availableNumber.getAddressRequirementDescription());
            dialog.setOnConfirmListener(() -> {
                buyNumber();
                return Unit.INSTANCE;
            });
            if (getActivity() != null) {
                dialog.show(getActivity().getSupportFragmentManager(), TAG);
            }
        } else {
            buyNumber();
        }
    }

    @Override
    public String getScreenName() {
        return AllerenApp.getAppContext().getString(R.string.options);
    }

    /**
     * Delivered on the main thread, and only while the fragment is registered between onStart and
     * onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountUpdateEvent(AccountUpdatedEvent event) {
        updateBalance();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Injection runs here so anything it supplies is set before onCreate builds the view
        // models.
        AndroidSupportInjection.inject(this);
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick() {
        // Navigates up, passing popping the parent fragment manager's back stack as the fallback
        // action.
        FragmentNavigationKt.navigateUp(this, () -> getParentFragmentManager().popBackStack());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This view model belongs to the fragment, while sharedViewModel below belongs to the
        // activity, so other screens in the purchase flow can see purchaseFlowCompleted.
        viewModel = (new ViewModelProvider(this, viewModelFactory)).get(NumberSummaryViewModel.class);

        NumberSummaryFragmentArgs args = NumberSummaryFragmentArgs.fromBundle(requireArguments());

        accountSubscription = args.getAccountSubscription();

        name = args.getName();

        number = args.getNumber();

        packageGroupSubtitle = args.getPackageGroupSubtitle();
        disclaimer = args.getDisclaimer();

        subscriptionPackage = args.getSubscriptionPackage();
        if (subscriptionPackage != null) {
            subscriptionDisclaimer = subscriptionPackage.getDisclaimer();
        }
        // A number package takes precedence over a subscription package when both are given.
        storePackage = args.getNumberPackage() != null ? args.getNumberPackage() : args.getSubscriptionPackage();
        availableNumber = args.getAvailableNumber();
        phoneNumber = args.getPhoneNumber();
        isExtend = args.getIsExtend();
        availableTrialNumber = args.getAvailableTrialNumber();
        trialPeriodDuration = args.getTrialPeriodDuration();
        isEligibleForTrial = args.getEligibleForTrial();
        numberGroupName = args.getNumberGroupName();
        numberGroupIcon = args.getNumberGroupIcon();
        // Only a non-empty country code is kept; otherwise countryCode stays null and the flag
        // icon is left unset.
        if (!TextUtils.isEmpty(args.getCountryCodeString())) {
            countryCode = args.getCountryCodeString();
        }
        sharedViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(PurchaseFlowSharedViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout, binding, number card and package layout all happen here, before onViewCreated
        // starts observing purchase state.
        View view = inflater.inflate(R.layout.fragment_number_summary, container, false);

        unbinder = ButterKnife.bind(this, view);

        if (isExtend) {
            headerTitle.setText(R.string.extendNumber);
        } else {
            headerTitle.setText(R.string.currentinfo);
        }

        // The number card needs both the group name and the icon, otherwise it is hidden and its
        // tags are not set.
        if (numberGroupName == null || numberGroupIcon == null) {
            numberInfoView.setVisibility(View.GONE);
        } else {
            ivNumberIcon.setImageResource(IconResolver.getNumberGroupIcon(numberGroupIcon, false));

            if (!TextUtils.isEmpty(countryCode)) {
                ivFlagIcon.setImageResource(IconResolver.getFlagResId(requireContext(), countryCode));
            }

            boolean isVoiceTagOn = false;
            boolean isSmsTagOn = false;
            boolean isMmsTagOn = false;

            // Number and tag sources in order: available number, then existing phone, then trial
            // number; with none, all tags stay off.
            if (availableNumber != null) {
                tvNumberText.setText(PhoneNumberFormatter.format(availableNumber.getNumber()));

                isVoiceTagOn = availableNumber.hasVoice();
                isSmsTagOn = availableNumber.hasText();
                isMmsTagOn = availableNumber.hasMMS();

            } else if (phoneNumber != null) {
                tvNumberText.setText(PhoneNumberFormatter.format(phoneNumber.getNumber()));

                isVoiceTagOn = phoneNumber.hasVoice();
                isSmsTagOn = phoneNumber.hasText();
                isMmsTagOn = phoneNumber.getHasMMS();
            } else if (availableTrialNumber != null) {
                tvNumberText.setText(PhoneNumberFormatter.format(availableTrialNumber.getNumber()));

                isVoiceTagOn = availableTrialNumber.getHasVoice();
                isSmsTagOn = availableTrialNumber.getHasSms();
                isMmsTagOn = availableTrialNumber.getHasMms();
            }

            // The name from the arguments wins over the group name.
            if (!TextUtils.isEmpty(name)) {
                tvNumberType.setText(name);
            } else {
                tvNumberType.setText(numberGroupName);
            }

            tagVoice.setEnabled(isVoiceTagOn);
            tagSMS.setEnabled(isSmsTagOn);
            tagMMS.setEnabled(isMmsTagOn);

            // Derived only when the arguments gave none; MMS is not considered, and with neither
            // voice nor SMS the subtitle stays null.
            if (packageGroupSubtitle == null) {
                if (isVoiceTagOn && isSmsTagOn) {
                    packageGroupSubtitle = talkAndTextSubtitle;
                } else if (isVoiceTagOn) {
                    packageGroupSubtitle = talkSubtitle;
                } else if (isSmsTagOn) {
                    packageGroupSubtitle = textSubtitle;
                }
            }
        }

        // A store package takes precedence over the account subscription layout.
        if (storePackage != null) {
            layoutStorePackage();
        } else if (accountSubscription != null) {
            layoutAccountSubscription();
        }
        updateBalance();

        tvTalkTextSubtitle.setVisibility(packageGroupSubtitle == null ? View.GONE : View.VISIBLE);
        tvTalkTextSubtitle.setText(packageGroupSubtitle);

        // The disclaimer area shows if either disclaimer is non-empty; the text prefers the
        // argument disclaimer whenever it is non-null.
        disclaimerView.setVisibility(TextUtils.isEmpty(disclaimer) && TextUtils.isEmpty(subscriptionDisclaimer) ?
                View.GONE : View.VISIBLE);
        if (disclaimer != null) {
            infoText.setText(Html.fromHtml(disclaimer));
        } else if (subscriptionDisclaimer != null) {
            infoText.setText(Html.fromHtml(subscriptionDisclaimer));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Closing the dialog here keeps it from outliving the view, and unbind releases the bound
        // views.
        super.onDestroyView();
        closePurchaseDialog();
        unbinder.unbind();
    }

    @OnClick(R.id.management_row)
    public void onManageRowClick() {
        // Opens subscription management for the account subscription, which may be null when a
        // package is being bought.
        AppUtils.openSubscriptionManagement(requireContext(), accountSubscription);
    }

    @OnClick(R.id.privacy_row)
    public void onPrivacyPolicyClick() {
        BrowserUtils.openUrl(requireContext(), "https://app.example/privacy-policy/");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded so that a second onStart without an onStop does not register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops account events once the fragment is no longer visible.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.tos_row)
    public void onTOSClick() {
        BrowserUtils.openUrl(requireContext(), "https://app.example/terms-of-service/");
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observed with the view lifecycle owner, so updates stop after onDestroyView; each state
        // is cast to GooglePlayPurchase.
        viewModel.purchaseLiveData().observe(getViewLifecycleOwner(), state -> {
            GooglePlayPurchase purchase = (GooglePlayPurchase) state;
            if (purchase != null) {
                switch (purchase.getState()) {
                    case ERROR:
                        closePurchaseDialog();
                        // A cancelled purchase only closes the dialog, with no message.
                        if (!purchase.isCancelled()) {
                            Context context = getContext();
                            if (context != null) {
                                ErrorResponse errorResponse = purchase.getErrorResponse();
                                // One specific server error code gets an error dialog; other
                                // errors show the localized message, or a generic message when
                                // there is no error response.
                                if (errorResponse != null && "4100305".equals(errorResponse.getErrorCode())) {
                                    AppUtils.showErrorDialog(getString(R.string.alertErrorSubTitle),
                                            getString(R.string.alertErrorTitle),
                                            context);
                                } else {
                                    Toast.makeText(context, errorResponse != null ? purchase.getLocalizedErrorMessage() : getString(R.string.unable_to_complete_purchase), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                        break;
                    case SUCCESS:
                        closePurchaseDialog();

                        if (purchase.getData() instanceof PhoneNumber) {
                            // A new (not extended) purchase that returns a PhoneNumber opens that
                            // number when the activity handles completed purchases.
                            if (getActivity() instanceof PurchaseCompletedHandler && !isExtend) {
                                PhoneNumber purchasedNumber = (PhoneNumber) purchase.getData();
                                ((PurchaseCompletedHandler) getActivity()).goToNumber(purchasedNumber);
                            }
                        }
                        // Uses the application context so the toast can still show if the fragment
                        // has lost its own context.
                        Toast.makeText(AllerenApp.getAppContext(), R.string.purchase_completed, Toast.LENGTH_LONG).show();

                        if (btnBuy != null) {
                            btnBuy.setEnabled(true);
                        }

                        // Inside a navigation host, completion goes to the shared view model;
                        // otherwise the activity handles it, choosing between its extension and
                        // new-purchase handlers and passing the phoneNumber field.
                        if (isNavHostAvailable()) {
                            sharedViewModel.purchaseFlowCompleted();
                        } else if (requireActivity() instanceof PurchaseCompletedHandler) {
                            if (isExtend) {
                                ((PurchaseCompletedHandler) requireActivity()).gotoBuyNumberExtensionPackageDone(phoneNumber);
                            } else {
                                ((PurchaseCompletedHandler) requireActivity()).goToBuyNumberPackageDone(phoneNumber);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
