package com.alleren.base.purchases.packages.numbers.subscription;

import com.alleren.base.repository.http.entities.SubscriptionGroup;
import com.alleren.base.repository.http.entities.SubscriptionPackage;

import java.util.List;

public class SubscriptionGroupHelper {
	/**
	 * Scans every package of every group. The result holds the smallest monthly price over all
	 * groups, the billing cycle of the package that has it, the largest percent saving found within
	 * any single group, and the currency symbol of the last package seen. An empty list returns the
	 * defaults.
	 */
	public static SubscriptionGroupData processSubscriptionGroups(List<SubscriptionGroup> subscriptionGroups) {
		SubscriptionGroupData subscriptionGroupData = new SubscriptionGroupData();
		for (SubscriptionGroup subscriptionGroup : subscriptionGroups) {
			// keeping track of the min monthly & max monthly values to determine the package with the biggest discount
			double maxMonthly = Double.MIN_VALUE;
			double minMonthly = Double.MAX_VALUE;
			String cycle = null;
			for (SubscriptionPackage p : subscriptionGroup.getPackages()) {
				if (p.getMonthlyPrice() > maxMonthly) {
					maxMonthly = p.getMonthlyPrice();
				}
				if (p.getMonthlyPrice() < minMonthly) {
					minMonthly = p.getMonthlyPrice();
					cycle = p.getBillingCycle();
				}
				// Overwritten for each package, so with mixed currencies only the last one is
				// kept.
				subscriptionGroupData.currencySymbol = p.getCurrencySymbol();
			}
			// A minMonthlyValue of 0 means unset, so the first group that has packages always
			// wins. A group with no packages leaves minMonthly at MAX_VALUE and is skipped.
			if (minMonthly != Double.MAX_VALUE && (minMonthly < subscriptionGroupData.minMonthlyValue || subscriptionGroupData.minMonthlyValue == 0)) {
				subscriptionGroupData.minMonthlyValue = minMonthly;
				subscriptionGroupData.cheapestCycle = cycle;
			}
			if (maxMonthly != Double.MIN_VALUE && minMonthly != Double.MAX_VALUE) {
				// Example: a monthly price of 10.00 and a yearly package at 7.50 per month give
				// round((1 - 7.5 / 10) * 100) = 25.
				long priceDiff = Math.round((1 - minMonthly / maxMonthly) * 100);
				if (priceDiff > subscriptionGroupData.finalPriceDiff) {
					subscriptionGroupData.finalPriceDiff = priceDiff;
				}
			}
		}
		// round it to 2 decimal places
		subscriptionGroupData.minMonthlyValue = (double) Math.round(subscriptionGroupData.minMonthlyValue * 100) / 100;
		return subscriptionGroupData;
	}

	/**
	 * The defaults are the result when there are no groups or no packages.
	 */
	public static class SubscriptionGroupData {
		public long finalPriceDiff = 0;
		public double minMonthlyValue = 0;
		public String cheapestCycle = null;
		public String currencySymbol = "";
	}
}
