package app.promotions;

import androidx.lifecycle.f0_2;

import com.alleren.base.promotions.FeedBackFragment;

import ec.b_2;

/**
 * Only static setter here; it overwrites the field and stores a null as is.
 */
public abstract class FeedBackFragmentMembersInjector implements b_2 {

    /**
     * Sets the view model factory field of the given {@link FeedBackFragment}.
     */
    public static void injectViewModelFactory(FeedBackFragment instance,
        f0_2.c_2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
