/*
 * Gives Dagger one static setter per injectable field of AccountSettingsMyAccountFragment, each a
 * plain assignment. It lives in the fragment's package because the fields are protected, which
 * makes them reachable from here. The account manager and the view model factory must be set
 * before onCreateView runs, since both are read there.
 */
package com.alleren.base.settings.account;

import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.AllerenSettings;
import com.alleren.base.repository.contacts.ContactDetailRepository;
import com.alleren.base.repository.http.apis.BaseApiManager;

public abstract class AccountSettingsMyAccountFragmentMembersInjector implements dagger.MembersInjector {
  public static void injectAccountManager(AccountSettingsMyAccountFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectApiManager(AccountSettingsMyAccountFragment instance,
      BaseApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectContactDetailRepository(AccountSettingsMyAccountFragment instance,
      ContactDetailRepository contactDetailRepository) {
    instance.contactDetailRepository = contactDetailRepository;
  }

  /**
   * ViewModelProvider uses this factory in onCreateView to create the fragment's
   * AccountSecurityViewModel.
   */
  public static void injectViewModelFactory(AccountSettingsMyAccountFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSettings(AccountSettingsMyAccountFragment instance,
      AllerenSettings settings) {
    instance.settings = settings;
  }
}
