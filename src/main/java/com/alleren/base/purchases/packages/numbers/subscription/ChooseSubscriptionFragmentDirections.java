/*
 * Offers one static factory for a NavDirections that carries only a fixed action id and no
 * arguments; the class has no instances.
 */
package com.alleren.base.purchases.packages.numbers.subscription;

import androidx.annotation.NonNull;

import androidx.navigation.NavDirections;
import androidx.navigation.ActionOnlyNavDirections;

public class ChooseSubscriptionFragmentDirections {
    private ChooseSubscriptionFragmentDirections() {}

    @NonNull
    public static NavDirections actionChooseSubscriptionFragmentToNumberSummaryNavGraph() {
        return new ActionOnlyNavDirections(2131361863);
    }
}
