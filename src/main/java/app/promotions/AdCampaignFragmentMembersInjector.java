package app.promotions;

import app.analytics.BrazeManager;

import androidx.lifecycle.f0_2;

import com.alleren.base.promotions.AdCampaignFragment;

import ec.b_2;

/**
 * Holds only static setters and never creates the fragment. Each call overwrites its field
 * directly, with no null check.
 */
public abstract class AdCampaignFragmentMembersInjector implements b_2 {

    /**
     * Sets the navigator field of the given {@link AdCampaignFragment}.
     */
    public static void injectRepository(AdCampaignFragment instance, BrazeManager repository) {
        instance.navigator = repository;
    }

    /**
     * Sets the view model factory field of the given {@link AdCampaignFragment}.
     */
    public static void injectViewModelFactory(AdCampaignFragment instance,
        f0_2.c_2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
