/*
 * Custom LinearLayout card that shows one subscription group with monthly and yearly package
 * buttons, in either a trial or a non-trial layout. Construction inflates the layout and binds its
 * views. setSubscriptionGroup picks the layout from account and group trial eligibility and hides
 * the other one. It then fills each package's price, or its add-line text, through
 * setSubscriptionInfo. Clicks read the packages and trial duration stored by that call and report
 * them to a weakly held listener, so setListener must run before any click.
 */
package com.alleren.base.purchases.packages.numbers.subscription;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alleren.base.repository.http.entities.SubscriptionGroup;
import com.alleren.base.repository.http.entities.SubscriptionPackage;
import com.alleren.base.widgets.customFont.CustomFontTextView;
import com.alleren.base.widgets.layouts.rounded.RoundedConstraintLayout;

import java.lang.ref.WeakReference;

public class SubscriptionGroupView extends LinearLayout {
	@BindView(2131363675) LinearLayout nonTrialEligibleContent;
	@BindView(2131363672) CustomFontTextView titleView;
	@BindView(2131363064) CustomFontTextView monthlyHeader;
	@BindView(2131363977) CustomFontTextView yearlyHeader;
	@BindView(2131362985) CustomFontTextView manageButton;
	@BindView(2131363062) LinearLayout monthlyButton;
	@BindView(2131363975) LinearLayout yearlyButton;
	@BindView(2131363067) CustomFontTextView monthlyPriceText;
	@BindView(2131363066) CustomFontTextView monthlyPrice;
	@BindView(2131363979) CustomFontTextView yearlyPrice;

	@BindView(2131362385) RoundedConstraintLayout trialEligibleContent;
	@BindView(2131363677) CustomFontTextView trialCallout;
	@BindView(2131363673) CustomFontTextView titleViewTrial;
	@BindView(2131363065) CustomFontTextView monthlyHeaderTrial;
	@BindView(2131363978) CustomFontTextView yearlyHeaderTrial;
	@BindView(2131363063) LinearLayout monthlyButtonTrial;
	@BindView(2131363976) LinearLayout yearlyButtonTrial;
	@BindView(2131363068) CustomFontTextView monthlyPriceTextTrial;
	@BindView(2131363069) CustomFontTextView monthlyPriceTrial;
	@BindView(2131363980) CustomFontTextView yearlyPriceTrial;

	@BindString(2132018378) String pricePerMonthDisplay;
	@BindString(2132018587) String pricePerYearDisplay;
	@BindString(2132018693) String subscriptionAddLine;
	@BindString(2132018385) String trialCalloutText;
	/**
	 * Held weakly so this view does not keep the listener alive; once the listener is collected,
	 * clicks are dropped.
	 */
	private WeakReference<SubscriptionPackageSelectionListener> listener;

	/**
	 * True only when the account is trial eligible and the group's trial duration is above zero;
	 * it selects which container and price views are used.
	 */
	private boolean bothUserAndGroupEligibleForTrial = false;
	/**
	 * Taken from the last group set, and forwarded with every package selection even when the
	 * plain layout is shown.
	 */
	private int trialPeriodDuration = 0;

	/**
	 * Set by setSubscriptionGroup. A cycle missing from the group leaves its field null, or with a
	 * value from an earlier call. packageToManage is the last active package that has a phone
	 * count.
	 */
	private SubscriptionPackage monthlyPackage, yearlyPackage, packageToManage;

	public SubscriptionGroupView(Context context) {
		super(context);
		init();
	}

	public SubscriptionGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SubscriptionGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		// Inflates with this view as root, so the layout's children are attached under this
		// LinearLayout before ButterKnife searches for them.
		inflate(getContext(), 2131558698, this);
		ButterKnife.bind(this);
	}

	// region Butterknife Click Methods
	@OnClick(2131362985)
	public void onManageButtonClick(View view) {
		// listener is dereferenced without a check, so setListener must have run. packageToManage
		// is passed even if it is null, which happens when no active package with a phone count
		// was seen.
		SubscriptionPackageSelectionListener l = listener.get();
		if (l != null) {
			l.onManageSubscription(packageToManage);
		}
	}

	/**
	 * The plain and trial monthly buttons share this handler; only the one in the visible
	 * container can be tapped.
	 */
	@OnClick({2131363062, 2131363063})
	public void onMonthlyButtonClick(View view) {
		selectNumberPackage(monthlyPackage, trialPeriodDuration);
	}

	@OnClick({2131363975, 2131363976})
	public void onYearlyButtonClick(View view) {
		selectNumberPackage(yearlyPackage, trialPeriodDuration);
	}
	// endregion

	// region public methods
	public void setListener(SubscriptionPackageSelectionListener listener) {
		this.listener = new WeakReference<>(listener);
	}

	public void setSubscriptionGroup(@NonNull SubscriptionGroup subscriptionGroup, boolean isTrialEligibleAccount) {
		trialPeriodDuration = subscriptionGroup.getTrialPeriodDuration();
		// Example: an eligible account with duration 7 gives true, while an eligible account with
		// duration 0 gives false and shows the plain layout.
		bothUserAndGroupEligibleForTrial = isTrialEligibleAccount && trialPeriodDuration > 0;
		if (bothUserAndGroupEligibleForTrial) {
			// Only the opposite container is hidden; the chosen one is never set visible here, so
			// it keeps whatever visibility it already has.
			nonTrialEligibleContent.setVisibility(GONE);
			titleViewTrial.setText(subscriptionGroup.getName());
			// trialCalloutText is a format string that receives the trial duration as its
			// argument.
			trialCallout.setText(String.format(trialCalloutText, subscriptionGroup.getTrialPeriodDuration()));
		} else {
			trialEligibleContent.setVisibility(GONE);
			titleView.setText(subscriptionGroup.getName());
		}
		// An unavailable group disables the plain monthly and yearly buttons and shows the manage
		// button. setSubscriptionInfo can enable a button again when its package is active and has
		// a phone count.
		if (subscriptionGroup.isAvailable()) {
			manageButton.setVisibility(GONE);
		} else {
			monthlyButton.setEnabled(false);
			yearlyButton.setEnabled(false);
			manageButton.setVisibility(VISIBLE);
		}
		// Billing cycles must equal "monthly" or "yearly" exactly, and other packages are ignored.
		// A later package with the same cycle replaces the earlier one. The plain header and
		// button are always passed; setSubscriptionInfo chooses trial or plain price views from
		// the flag alone.
		for (SubscriptionPackage p : subscriptionGroup.getPackages()) {
			if (TextUtils.equals(p.getBillingCycle(), "monthly")) {
				monthlyPackage = p;
				setSubscriptionInfo(p, monthlyHeader, monthlyButton, bothUserAndGroupEligibleForTrial);
			} else if (TextUtils.equals(p.getBillingCycle(), "yearly")) {
				yearlyPackage = p;
				setSubscriptionInfo(p, yearlyHeader, yearlyButton, bothUserAndGroupEligibleForTrial);
			}
		}
	}
	// endregion

	private void selectNumberPackage(SubscriptionPackage subscriptionPackage, int trialPeriodDuration) {
		// A null package, as when the group has no package of that cycle, makes the click do
		// nothing.
		if (subscriptionPackage != null) {
			SubscriptionPackageSelectionListener l = listener.get();
			Log.d("subpkgs", "selectNumberPackage (sub pkg) is listener null: " + l);
			if (l != null) {
				l.onSubscriptionPackageSelected(subscriptionPackage, trialPeriodDuration);
			}
		}
	}

	/**
	 * The monthly slot is told from the yearly one by identity with monthlyHeader, so monthly
	 * packages must be passed with that exact view.
	 */
	private void setSubscriptionInfo(SubscriptionPackage subscriptionPackage, CustomFontTextView headerView, LinearLayout buttonLayout, boolean trialEligible) {
		if (subscriptionPackage.isActive()) {
			headerView.setText(2132018692);
		}
		// The background depends only on whether the package is active, not on its phone count.
		buttonLayout.setBackground(subscriptionPackage.isActive() ? getResources().getDrawable(2131230949) : getResources().getDrawable(2131231603));
		// An active package with a phone count becomes packageToManage and shows the add-line text
		// with that count instead of its price. An active package with a null count falls through
		// to the price branch.
		if (subscriptionPackage.isActive() && subscriptionPackage.getPhonesAvailable() != null) {
			packageToManage = subscriptionPackage;
			// In the yearly slot the add-line replaces the yearly price, and the per-month
			// equivalent is hidden.
			if (headerView != monthlyHeader) {
				if (trialEligible) {
					yearlyPriceTrial.setText(String.format(subscriptionAddLine, subscriptionPackage.getPhonesAvailable()));
					monthlyPriceTrial.setVisibility(GONE);
				} else {
					yearlyPrice.setText(String.format(subscriptionAddLine, subscriptionPackage.getPhonesAvailable()));
					monthlyPrice.setVisibility(GONE);
				}
			} else {
				if (trialEligible) {
					monthlyPriceTextTrial.setText(String.format(subscriptionAddLine, subscriptionPackage.getPhonesAvailable()));
				} else {
					monthlyPriceText.setText(String.format(subscriptionAddLine, subscriptionPackage.getPhonesAvailable()));
				}
			}
			// Example: 0 phones available disables the button and 3 enables it; this can override
			// the disabling done for an unavailable group.
			buttonLayout.setEnabled(subscriptionPackage.getPhonesAvailable() > 0);
		} else {
			if (headerView != monthlyHeader) {
				if (trialEligible) {
					// pricePerYearDisplay receives the currency symbol and then the full price;
					// the per-month equivalent goes on the line below.
					yearlyPriceTrial.setText(String.format(pricePerYearDisplay, subscriptionPackage.getCurrencySymbol(), subscriptionPackage.getPrice()));
					// Shown again because the active branch hides this line, so a reused view gets
					// it back.
					monthlyPriceTrial.setVisibility(VISIBLE);
					monthlyPriceTrial.setText(String.format(pricePerMonthDisplay, subscriptionPackage.getCurrencySymbol(), subscriptionPackage.getMonthlyPrice()));
				} else {
					yearlyPrice.setText(String.format(pricePerYearDisplay, subscriptionPackage.getCurrencySymbol(), subscriptionPackage.getPrice()));
					monthlyPrice.setVisibility(VISIBLE);
					monthlyPrice.setText(String.format(pricePerMonthDisplay, subscriptionPackage.getCurrencySymbol(), subscriptionPackage.getMonthlyPrice()));
				}
			} else {
				if (trialEligible) {
					monthlyPriceTextTrial.setText(String.format(pricePerMonthDisplay, subscriptionPackage.getCurrencySymbol(), subscriptionPackage.getMonthlyPrice()));
				} else {
					monthlyPriceText.setText(String.format(pricePerMonthDisplay, subscriptionPackage.getCurrencySymbol(), subscriptionPackage.getMonthlyPrice()));
				}
			}
		}
	}
}
