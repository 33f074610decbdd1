package app.di2;

import android.content.Context;

import contacts.ContactsHelper;

/**
 * AppModule.provideContactsHelper builds a new ContactsHelper per call; only
 * ContactsApiRepository, chosen on API 30 and later, takes one.
 */
public final class ContactsHelperFactory implements hc.d_2<ContactsHelper> {
  private final AppModule module;

  private final Cc.a_2<Context> contextProvider;

  public ContactsHelperFactory(AppModule module, Cc.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactsHelper get() {
    return provideContactsHelper(module, contextProvider.get());
  }

  public static ContactsHelperFactory create(AppModule module,
      Cc.a_2<Context> contextProvider) {
    return new ContactsHelperFactory(module, contextProvider);
  }

  public static ContactsHelper provideContactsHelper(AppModule module, Context context) {
    return hc.h_2.f(module.provideContactsHelper(context));
  }
}
