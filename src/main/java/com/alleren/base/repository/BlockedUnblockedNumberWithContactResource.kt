/*
 * Adds the matching contact to each blocked or unblocked number resource. For each source value,
 * switchMap starts a new liveData builder on the given context and drops the previous one. Inside
 * a builder, latestValue is what that builder last emitted, so a contact already found is reused
 * when the block reruns; otherwise ContactsManager looks it up.
 */
package com.alleren.base.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.alleren.base.repository.contacts.ContactsManager
import kotlin.coroutines.CoroutineContext

fun blockNumberWithContactLiveData(
    coroutineContext: CoroutineContext,
    contactsManager: ContactsManager,
    blockedNumberLiveData: LiveData<BlockedNumberResource>
): LiveData<BlockedNumberWithContactResource> =
    blockedNumberLiveData.switchMap { bnr ->
        liveData(coroutineContext) {
            BlockedNumberWithContactResource(bnr)
                .also { resource ->
                    resource.contact = this@liveData.latestValue?.contact
                        ?: contactsManager.findContact(bnr.number)
                }.also { emit(it) }
        }
    }

fun unblockNumberWithContactLiveData(
    coroutineContext: CoroutineContext,
    contactsManager: ContactsManager,
    unblockedNumbersLiveData: LiveData<UnblockedNumbersResource>
): LiveData<UnblockedNumberWithContactResource> =
    unblockedNumbersLiveData.switchMap { unr ->
        liveData(coroutineContext) {
            UnblockedNumberWithContactResource(unr)
                .also { resource ->
                    resource.contact = this@liveData.latestValue?.contact
                        ?: if (unr.numbers.isNotEmpty()) contactsManager.findContact(unr.numbers.first()) else null
                }.also { emit(it) }
        }
    }
