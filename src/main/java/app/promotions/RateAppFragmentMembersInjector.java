package app.promotions;

import androidx.lifecycle.f0_2;

import com.alleren.base.promotions.RateAppFragment;

import ec.b_2;

/**
 * Single static setter; it overwrites the field and stores a null unchanged.
 */
public abstract class RateAppFragmentMembersInjector implements b_2 {

    /**
     * Sets the view model factory field of the given {@link RateAppFragment}.
     */
    public static void injectViewModelFactory(RateAppFragment instance,
        f0_2.c_2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
