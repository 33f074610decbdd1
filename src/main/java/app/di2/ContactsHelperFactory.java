/*
 * Supplies a ContactsHelper to Dagger. Each get() takes a Context from its provider, calls
 * AppModule.provideContactsHelper, which constructs a new helper, and null-checks it.
 */
package app.di2;

import android.content.Context;

import contacts.ContactsHelper;

public final class ContactsHelperFactory implements dagger.internal.Factory<ContactsHelper> {
  private final AppModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public ContactsHelperFactory(AppModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactsHelper get() {
    return provideContactsHelper(module, contextProvider.get());
  }

  public static ContactsHelperFactory create(AppModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new ContactsHelperFactory(module, contextProvider);
  }

  public static ContactsHelper provideContactsHelper(AppModule module, Context context) {
    // Throws a NullPointerException if the module returned null; the shown module never does.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideContactsHelper(context));
  }
}
