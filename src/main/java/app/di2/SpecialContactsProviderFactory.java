/*
 * Supplies a SpecialContactsProvider to Dagger. Each get() resolves a ResourceProvider and passes
 * it to AppModule.provideSpecialContacts, which builds a new provider around it; the result is
 * null-checked.
 */
package app.di2;

import com.alleren.base.repository.contacts.SpecialContactsProvider;

import resources.ResourceProvider;

public final class SpecialContactsProviderFactory implements dagger.internal.Factory<SpecialContactsProvider> {
  private final AppModule module;

  /**
   * Supplies the ResourceProvider each new SpecialContactsProvider reads from.
   */
  private final javax.inject.Provider<ResourceProvider> sourceProvider;

  public SpecialContactsProviderFactory(AppModule module,
      javax.inject.Provider<ResourceProvider> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public SpecialContactsProvider get() {
    // The ResourceProvider is requested again on each call.
    return provideSpecialContactsProvider(module, sourceProvider.get());
  }

  public static SpecialContactsProviderFactory create(AppModule module,
      javax.inject.Provider<ResourceProvider> sourceProvider) {
    return new SpecialContactsProviderFactory(module, sourceProvider);
  }

  public static SpecialContactsProvider provideSpecialContactsProvider(AppModule module,
      ResourceProvider source) {
    // Throws a NullPointerException if the module returned null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSpecialContacts(source));
  }
}
