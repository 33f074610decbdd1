package app.number.ui;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets NumberBaseFragment's injected members (the DI component calls it).
 */
public final class NumberBaseFragmentMembersInjector {
    public static void injectViewModelFactory(NumberBaseFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
