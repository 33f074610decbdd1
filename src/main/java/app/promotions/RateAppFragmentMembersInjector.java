package app.promotions;

import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.promotions.RateAppFragment;

import dagger.MembersInjector;

/**
 * Single static setter; it overwrites the field and stores a null unchanged.
 */
public abstract class RateAppFragmentMembersInjector implements MembersInjector {

    /**
     * Sets the view model factory field of the given {@link RateAppFragment}.
     */
    public static void injectViewModelFactory(RateAppFragment instance,
        ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
