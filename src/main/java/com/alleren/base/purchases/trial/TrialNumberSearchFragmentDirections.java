/*
 * Supplies the single navigation action from the trial number search screen to the subscription
 * choice graph. The action carries only its destination id and passes no arguments.
 */
package com.alleren.base.purchases.trial;

import androidx.annotation.NonNull;

import com.alleren.base.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class TrialNumberSearchFragmentDirections {
    private TrialNumberSearchFragmentDirections() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static NavDirections actionTrialNumberSearchFragmentToChooseSubscriptionNavGraph() {
        return new ActionOnlyNavDirections(R.id.action_trialNumberSearchFragment_to_choose_subscription_nav_graph);
    }
}
