package app.defaults;

import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.core.app.deepLinks.DeepLinkDispatcherActivity;

/**
 * Sets DeepLinkDispatcherActivity's injected field, as the app's component calls it.
 */
public final class DeepLinkDispatcherActivityMembersInjector {
    public static void injectViewModelFactory(DeepLinkDispatcherActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
