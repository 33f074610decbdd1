package app.promotions;

import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.promotions.FeedBackFragment;

import dagger.MembersInjector;

/**
 * Only static setter here; it overwrites the field and stores a null as is.
 */
public abstract class FeedBackFragmentMembersInjector implements MembersInjector {

    /**
     * Sets the view model factory field of the given {@link FeedBackFragment}.
     */
    public static void injectViewModelFactory(FeedBackFragment instance,
        ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
