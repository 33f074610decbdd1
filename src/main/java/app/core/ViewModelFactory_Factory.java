/*
 * Supplies ViewModelFactory objects to a Dagger graph. The graph passes create a provider of the
 * map from view model class to view model provider, and each get reads that map from the provider
 * and wraps it in a ViewModelFactory.
 */
package app.core;

import androidx.lifecycle.ViewModel;

import app.viewmodel.ViewModelFactory;

import java.util.Map;

import dagger.internal.Factory;
import javax.inject.Provider;

/** The graph's factory of the view model factory, over the map of view model providers. */
public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider;

    public ViewModelFactory_Factory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider) {
        this.providersProvider = providersProvider;
    }

    public static ViewModelFactory_Factory create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider) {
        return new ViewModelFactory_Factory(providersProvider);
    }

    @Override
    public ViewModelFactory get() {
        // Each call builds a new ViewModelFactory and reads the map again; nothing is cached here.
        return new ViewModelFactory(providersProvider.get());
    }
}
