/*
 * ButterKnife binding for SubscriptionGroupView. The constructor looks up every bound view in
 * source, casts it to its field type and stores it on the view. It wires debounced click listeners
 * for the manage button and the four package buttons, and loads the four format strings from
 * resources. The clicked views are kept here so unbind can detach their listeners. unbind nulls
 * every view field and clicked view, and throws if called a second time.
 */
package com.alleren.base.purchases.packages.numbers.subscription;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.widgets.customFont.CustomFontTextView;
import com.alleren.base.widgets.layouts.rounded.RoundedConstraintLayout;

public class SubscriptionGroupView_ViewBinding implements Unbinder {
	private SubscriptionGroupView target;

	/**
	 * The clickable views are kept so unbind can remove their listeners after the target's fields
	 * are cleared.
	 */
	private View manageButtonView; private View monthlyButtonView; private View yearlyButtonView; private View monthlyTrialButtonView; private View yearlyTrialButtonView; 

	public SubscriptionGroupView_ViewBinding(SubscriptionGroupView target) {
		// Uses the custom view itself as the search root, because its children were inflated into
		// it.
		this(target, target);
	}

	public SubscriptionGroupView_ViewBinding(final SubscriptionGroupView target, View source) {
		this.target = target;

		// Reused for each clickable view: it is found as a plain View, cast into the field, kept
		// in its own field, and then given a listener.
		View view;
		target.nonTrialEligibleContent = Utils.findRequiredViewAsType(source, 2131363675, "field 'nonTrialEligibleContent'", LinearLayout.class);
		target.titleView = Utils.findRequiredViewAsType(source, 2131363672, "field 'titleView'", CustomFontTextView.class);
		target.monthlyHeader = Utils.findRequiredViewAsType(source, 2131363064, "field 'monthlyHeader'", CustomFontTextView.class);
		target.yearlyHeader = Utils.findRequiredViewAsType(source, 2131363977, "field 'yearlyHeader'", CustomFontTextView.class);
		// findRequiredView throws if the id is missing from source; the description string names
		// the field and the method in that error.
		view = Utils.findRequiredView(source, 2131362985, "field 'manageButton' and method 'onManageButtonClick'");
		target.manageButton = Utils.castView(view, 2131362985, "field 'manageButton'", CustomFontTextView.class);
		manageButtonView = view;
		// DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a
		// quick double tap produces one call.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onManageButtonClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, 2131363062, "field 'monthlyButton' and method 'onMonthlyButtonClick'");
		target.monthlyButton = Utils.castView(view, 2131363062, "field 'monthlyButton'", LinearLayout.class);
		monthlyButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onMonthlyButtonClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, 2131363975, "field 'yearlyButton' and method 'onYearlyButtonClick'");
		target.yearlyButton = Utils.castView(view, 2131363975, "field 'yearlyButton'", LinearLayout.class);
		yearlyButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onYearlyButtonClick(clicked);
			}
		});
		target.monthlyPriceText = Utils.findRequiredViewAsType(source, 2131363067, "field 'monthlyPriceText'", CustomFontTextView.class);
		target.monthlyPrice = Utils.findRequiredViewAsType(source, 2131363066, "field 'monthlyPrice'", CustomFontTextView.class);
		target.yearlyPrice = Utils.findRequiredViewAsType(source, 2131363979, "field 'yearlyPrice'", CustomFontTextView.class);
		target.trialEligibleContent = Utils.findRequiredViewAsType(source, 2131362385, "field 'trialEligibleContent'", RoundedConstraintLayout.class);
		target.trialCallout = Utils.findRequiredViewAsType(source, 2131363677, "field 'trialCallout'", CustomFontTextView.class);
		target.titleViewTrial = Utils.findRequiredViewAsType(source, 2131363673, "field 'titleViewTrial'", CustomFontTextView.class);
		target.monthlyHeaderTrial = Utils.findRequiredViewAsType(source, 2131363065, "field 'monthlyHeaderTrial'", CustomFontTextView.class);
		target.yearlyHeaderTrial = Utils.findRequiredViewAsType(source, 2131363978, "field 'yearlyHeaderTrial'", CustomFontTextView.class);
		// The trial monthly button calls the same handler as the plain one, so both report
		// monthlyPackage; the trial yearly button below mirrors this for yearlyPackage.
		view = Utils.findRequiredView(source, 2131363063, "field 'monthlyButtonTrial' and method 'onMonthlyButtonClick'");
		target.monthlyButtonTrial = Utils.castView(view, 2131363063, "field 'monthlyButtonTrial'", LinearLayout.class);
		monthlyTrialButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onMonthlyButtonClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, 2131363976, "field 'yearlyButtonTrial' and method 'onYearlyButtonClick'");
		target.yearlyButtonTrial = Utils.castView(view, 2131363976, "field 'yearlyButtonTrial'", LinearLayout.class);
		yearlyTrialButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onYearlyButtonClick(clicked);
			}
		});
		target.monthlyPriceTextTrial = Utils.findRequiredViewAsType(source, 2131363068, "field 'monthlyPriceTextTrial'", CustomFontTextView.class);
		target.monthlyPriceTrial = Utils.findRequiredViewAsType(source, 2131363069, "field 'monthlyPriceTrial'", CustomFontTextView.class);
		target.yearlyPriceTrial = Utils.findRequiredViewAsType(source, 2131363980, "field 'yearlyPriceTrial'", CustomFontTextView.class);

		// The strings are read once, from the source view's context, so they follow that context's
		// configuration at bind time.
		Resources res = source.getContext().getResources();
		// pricePerMonthDisplay and pricePerYearDisplay are format strings that the view fills with
		// a currency symbol and an amount.
		target.pricePerMonthDisplay = res.getString(2132018378);
		target.pricePerYearDisplay = res.getString(2132018587);
		target.subscriptionAddLine = res.getString(2132018693);
		target.trialCalloutText = res.getString(2132018385);
	}

	@Override
	public void unbind() {
		SubscriptionGroupView target = this.target;
		// A second unbind throws because the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Only view fields are cleared; the four string fields keep their values.
		target.nonTrialEligibleContent = null;
		target.titleView = null;
		target.monthlyHeader = null;
		target.yearlyHeader = null;
		target.manageButton = null;
		target.monthlyButton = null;
		target.yearlyButton = null;
		target.monthlyPriceText = null;
		target.monthlyPrice = null;
		target.yearlyPrice = null;
		target.trialEligibleContent = null;
		target.trialCallout = null;
		target.titleViewTrial = null;
		target.monthlyHeaderTrial = null;
		target.yearlyHeaderTrial = null;
		target.monthlyButtonTrial = null;
		target.yearlyButtonTrial = null;
		target.monthlyPriceTextTrial = null;
		target.monthlyPriceTrial = null;
		target.yearlyPriceTrial = null;

		// Each anonymous listener captured target, so detaching the listeners stops the clicked
		// views from holding the custom view through them.
		manageButtonView.setOnClickListener(null);
		manageButtonView = null;
		monthlyButtonView.setOnClickListener(null);
		monthlyButtonView = null;
		yearlyButtonView.setOnClickListener(null);
		yearlyButtonView = null;
		monthlyTrialButtonView.setOnClickListener(null);
		monthlyTrialButtonView = null;
		yearlyTrialButtonView.setOnClickListener(null);
		yearlyTrialButtonView = null;
	}
}
