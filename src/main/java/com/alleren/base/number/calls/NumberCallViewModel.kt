/*
 * Holds the phone number for the calls screen and publishes three values through LiveData: the
 * number itself, the other party of its latest outgoing call, and a balance bar object.
 * updatePhoneNumber, which onNumberFetched also calls, stores and emits a new number and then
 * refreshes the other two values. While its lifecycle owner is started, the model is registered on
 * the default EventBus. Account, events and phone number updates then trigger refreshes on the
 * main thread.
 */
package com.alleren.base.number.calls

import events.AccountUpdatedEvent
import balance.BalanceBarLocation
import balance.BalanceBarViewObject
import balance.BalanceBarViewObjectFactory
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alleren.base.core.app.viewmodel.NumberViewModel
import com.alleren.base.repository.database.NumbersDBTransaction
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.events.EventRepository
import events.EventsUpdatedEvent
import events.PhoneNumberUpdatedEvent
import events.PhoneNumbersUpdatedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NumberCallViewModel(
  private val eventRepository: EventRepository,
  private val balanceBarViewObjectFactory: BalanceBarViewObjectFactory,
  numbersDBTransaction: NumbersDBTransaction
) : NumberViewModel(numbersDBTransaction), DefaultLifecycleObserver {

  private val phoneNumberData = MutableLiveData<PhoneNumber?>()
  private val latestOutgoingData = MutableLiveData<String?>()
  private val balanceBarData = MutableLiveData<BalanceBarViewObject?>()

  val phoneNumberLiveData: LiveData<PhoneNumber?>
    get() = phoneNumberData
  val latestOutgoingLiveData: LiveData<String?>
    get() = latestOutgoingData
  val balanceBarLiveData: LiveData<BalanceBarViewObject?>
    get() = balanceBarData

  private var phoneNumber: PhoneNumber? = null

  private fun refreshBalanceBar() {
    // The balance bar is built for the CALL location from the number currently stored, which may
    // still be null.
    balanceBarData.setValue(balanceBarViewObjectFactory.create(BalanceBarLocation.CALL, phoneNumber))
  }

  private fun refreshLatestOutgoing(): Job {
    return viewModelScope.launch {
      val number = getPhoneNumber()
      Log.d("NumberPhoneFragment", "refreshLatestOutgoing " + number?.number)
      // With no number, or a number without voice, the previous latest-outgoing value stays as it
      // was.
      if (number == null || !number.hasVoice) {
        return@launch
      }
      // The repository lookup runs on the IO dispatcher and the result is posted back. When no
      // event is found, null is posted.
      val event = withContext(Dispatchers.IO) {
        eventRepository.findLatestOutgoingCall(number.number)
      }
      Log.d("NumberPhoneFragment", "refreshLatestOutgoing result $event")
      latestOutgoingData.postValue(event?.otherNumber)
    }
  }

  override fun onNumberFetched(phoneNumber: PhoneNumber) {
    updatePhoneNumber(phoneNumber)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onAccountUpdateEvent(accountUpdatedEvent: AccountUpdatedEvent?) {
    refreshBalanceBar()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventsUpdatedEvent(event: EventsUpdatedEvent) {
    refreshLatestOutgoing()
    refreshBalanceBar()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onPhoneNumberUpdatedEvent(phoneNumberUpdatedEvent: PhoneNumberUpdatedEvent) {
    // Updates are applied only when their id matches the id of the number already held. Updates
    // for any other number are ignored.
    if (phoneNumberUpdatedEvent.phoneNumber.id == phoneNumber?.id) {
      updatePhoneNumber(phoneNumberUpdatedEvent.phoneNumber)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onPhoneNumbersUpdatedEvent(phoneNumbersUpdatedEvent: PhoneNumbersUpdatedEvent?) {
    // Fetches the held number again through the inherited fetchNumber. Nothing happens while no
    // number is held.
    phoneNumber?.let { fetchNumber(it) }
  }

  override fun onStart(owner: LifecycleOwner) {
    super.onStart(owner)
    // Checking registration first stops a repeated onStart from registering twice, which EventBus
    // rejects with an exception.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
    // Events are not received while the owner is stopped, so the latest outgoing call is read
    // again on start to catch up.
    refreshLatestOutgoing()
  }

  override fun onStop(owner: LifecycleOwner) {
    super.onStop(owner)
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }
  }

  fun getPhoneNumber(): PhoneNumber? {
    return phoneNumber
  }

  fun updatePhoneNumber(phoneNumber: PhoneNumber) {
    // The field is written first so that refreshLatestOutgoing and refreshBalanceBar read the new
    // number. setValue has to be called on the main thread.
    this.phoneNumber = phoneNumber
    phoneNumberData.setValue(phoneNumber)
    refreshLatestOutgoing()
    refreshBalanceBar()
  }
}
