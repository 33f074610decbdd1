/*
 * Fills the single subscription row and turns a tap on it into a callback. bind stores the groups,
 * disclaimer, package group and handler for the later click, then asks SubscriptionGroupHelper for
 * summary figures and formats them into the price, tag and promo text views. onViewHolderClick
 * sends the stored list to the handler if it is still reachable.
 */
package com.alleren.base.purchases.packages.numbers.subscription;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alleren.base.purchases.packages.numbers.NumberPackagesAdapter;
import com.alleren.base.repository.http.entities.PackageGroup;
import com.alleren.base.repository.http.entities.SubscriptionGroup;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class SubscriptionSectionViewHolder extends RecyclerView.ViewHolder {

	@BindView(2131362104)
	CustomFontTextView nameView;

	@BindView(2131362105)
	CustomFontTextView priceView;

	@BindView(2131362106)
	CustomFontTextView promo;

	@BindView(2131362107)
	CustomFontTextView promoTag;

	private final List<SubscriptionGroup> subscriptionGroups = new ArrayList<>();
	/**
	 * This is held weakly, so the holder does not keep the handler alive; once it has been
	 * cleared, a click is dropped.
	 */
	private WeakReference<NumberPackagesAdapter.NumberPackageClickHandler> clickHandler;
	private String disclaimerText;
	private PackageGroup packageGroup;

	SubscriptionSectionViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
	}

	@SuppressLint("StringFormatInvalid")
	public void bind(List<SubscriptionGroup> subscriptionGroups,
					 WeakReference<NumberPackagesAdapter.NumberPackageClickHandler> clickHandler,
					 String disclaimerText,
					 PackageGroup packageGroup) {
		this.clickHandler = clickHandler;
		this.packageGroup = packageGroup;
		this.disclaimerText = disclaimerText;

		// The list is cleared first because a recycled holder may still hold groups from an
		// earlier bind; a null argument leaves it empty.
		this.subscriptionGroups.clear();
		if (subscriptionGroups != null) {
			this.subscriptionGroups.addAll(subscriptionGroups);
		}

		// The helper reduces the groups to the figures shown here: the currency symbol and lowest
		// monthly value for the price, and the price difference and cheapest cycle for the promo
		// texts.
		SubscriptionGroupHelper.SubscriptionGroupData groupData =
				SubscriptionGroupHelper.processSubscriptionGroups(this.subscriptionGroups);
		Context context = itemView.getContext();
		priceView.setText(context.getString(2132018384, groupData.currencySymbol, groupData.minMonthlyValue));
		promoTag.setText(context.getString(2132018312, groupData.finalPriceDiff));
		// Only "monthly" and "yearly" pick a promo string; any other cycle, including null, leaves
		// promo with whatever text it already had.
		if (TextUtils.equals(groupData.cheapestCycle, "monthly")) {
			promo.setText(context.getString(2132018379, Long.valueOf(groupData.finalPriceDiff)));
		} else if (TextUtils.equals(groupData.cheapestCycle, "yearly")) {
			promo.setText(context.getString(2132018380, Long.valueOf(groupData.finalPriceDiff)));
		}
	}

	@OnClick(2131363671)
	void onViewHolderClick(View view) {
		// The handler receives the holder's own copy of the groups from the last bind, not the
		// list the caller passed in.
		NumberPackagesAdapter.NumberPackageClickHandler clickHandler = this.clickHandler.get();
		if (clickHandler != null) {
			clickHandler.onSubscriptionClicked(subscriptionGroups, disclaimerText, packageGroup);
		}
	}
}
