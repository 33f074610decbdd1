/*
 * Holds the number settings screen state and turns UI requests into repository calls. Save and
 * delete requests are posted to MutableLiveData triggers, and switchMap maps each trigger to
 * repository LiveData, so a repository call starts only when a new request arrives while the
 * result stream is observed. The account and phone number are kept in fields. A fetch callback, an
 * explicit update or an EventBus event rebuilds a NumberSettingsState and posts it to numberState.
 * The instance registers on the default EventBus in its constructor and unregisters in onCleared.
 */
package com.alleren.base.number.settings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.numbersettings.header.HeaderViewObject;
import app.numbersettings.header.HeaderViewObjectFactory;

import com.alleren.base.core.app.viewmodel.NumberViewModel;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.database.entities.Account;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.repository.settings.NumberSettingsRepository;
import com.alleren.base.repository.settings.SaveNumberNameQueryParams;
import com.alleren.base.repository.settings.NumberSettingsResource;

import events.AccountUpdatedEvent;
import events.PhoneNumberUpdatedEvent;
import events.PhoneNumbersUpdatedEvent;

import org.greenrobot.eventbus.ThreadMode;

public class NumberSettingsViewModel extends NumberViewModel {

  private final MutableLiveData<PhoneNumber> deleteRequest = new MutableLiveData<>();
  private final MutableLiveData<SaveNumberNameQueryParams> saveRequest = new MutableLiveData<>();
  private final MutableLiveData<NumberSettingsState> numberState = new MutableLiveData<>();
  private final AccountManager accountManager;
  private final LiveData<NumberSettingsResource> saveResult;
  private final LiveData<NumberSettingsResource> deleteResult;

  private Account account;
  private PhoneNumber phoneNumber;

  public NumberSettingsViewModel(NumberSettingsRepository repository, AccountManager accountManager, NumbersDBTransaction numbersDBTransaction) {
    super(numbersDBTransaction);
    this.accountManager = accountManager;

    this.account = accountManager.getAccount();

    // switchMap drops the previous repository LiveData when a new request is posted, so only the
    // latest request's result reaches observers.
    this.saveResult = Transformations.switchMap(saveRequest, query -> repository.saveNumberName(query));
    this.deleteResult = Transformations.switchMap(deleteRequest, phoneNumber -> repository.deleteNumber(phoneNumber));
    // This registration must be matched by the unregister in onCleared, or the bus keeps a
    // reference to this ViewModel after its screen is gone.
    EventBus.getDefault().register(this);
  }

  private void publishState() {
    // postValue can be called from any thread. If several states are posted before the main thread
    // runs, only the last one is delivered.
    this.numberState.postValue(this.buildState());
  }

  @Override
  protected void onNumberFetched(PhoneNumber phoneNumber) {
    this.phoneNumber = phoneNumber;
    this.publishState();
  }

  public void requestDelete(PhoneNumber phoneNumber) {
    this.deleteRequest.postValue(phoneNumber);
  }

  public LiveData<NumberSettingsResource> getDeleteResult() {
    return deleteResult;
  }

  public LiveData<NumberSettingsResource> getSaveResult() {
    return saveResult;
  }

  public MutableLiveData<NumberSettingsState> getNumberState() {
    return numberState;
  }

  public NumberSettingsState buildState() {
    // The header is rebuilt from the current phoneNumber on each call, and phoneNumber may still
    // be null before the first fetch.
    HeaderViewObject headerViewObject = HeaderViewObjectFactory.INSTANCE.create(phoneNumber, accountManager);
    return new NumberSettingsState(account, phoneNumber, headerViewObject);
  }

  public void requestSaveName(PhoneNumber phoneNumber, String name) {
    this.saveRequest.postValue(new SaveNumberNameQueryParams(phoneNumber, name));
  }

  public void updatePhoneNumber(PhoneNumber phoneNumber) {
    this.phoneNumber = phoneNumber;
    this.publishState();
  }

  //EVENTS
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAccountUpdateEvent(AccountUpdatedEvent event) {
    // Only an event for the same account id replaces the stored account. This assumes the account
    // read from accountManager at construction is non-null.
    if (account.getId().equals(event.account.getId())) {
      account = event.account;
      this.publishState();
    }
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPhoneNumberUpdatedEvent(PhoneNumberUpdatedEvent event) {
    // The null check covers events that arrive before the first fetch has set phoneNumber.
    if (phoneNumber != null && phoneNumber.getId().equals(event.phoneNumber.getId())) {
      phoneNumber = event.phoneNumber;
      this.publishState();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPhoneNumbersUpdatedEvent(PhoneNumbersUpdatedEvent event) {
    // A bulk update re-fetches the current number through the base class rather than searching the
    // event's list.
    this.fetchNumber(phoneNumber);
  }


  /**
   * Snapshot handed to observers: the account, the number and the header object built from them.
   */
  static class NumberSettingsState {
    final Account account;
    final PhoneNumber phoneNumber;
    final HeaderViewObject details;

    NumberSettingsState(Account account, PhoneNumber phoneNumber, HeaderViewObject details) {
      this.account = account;
      this.phoneNumber = phoneNumber;
      this.details = details;
    }
  }
}
