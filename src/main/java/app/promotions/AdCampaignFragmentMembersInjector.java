package app.promotions;

import app.analytics.BrazeManager;

import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.promotions.AdCampaignFragment;

import dagger.MembersInjector;

/**
 * Holds only static setters and never creates the fragment. Each call overwrites its field
 * directly, with no null check.
 */
public abstract class AdCampaignFragmentMembersInjector implements MembersInjector {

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
        ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
