/*
 * Analytics event types, each a data class whose constructor properties become the event's
 * properties through BaseMaelstromEvent.properties(). None of them marks a field with EventField,
 * so each event reports every non-static field declared in its class, under the property's own
 * name.
 */
package com.velvato.maelstrom.models.eventTypes

// The events that this package's builders make.

data class AuthEvent(val method: String, val success: Boolean, val errorCode: String?) : BaseMaelstromEvent()

/**
 * VOIP_SDK keeps its upper-case spelling, so it is reported under exactly that key.
 */
data class CallInfoEvent(val callSID: String?, val action: String?, val VOIP_SDK: String, val isNative: Boolean,
                         val debugInfo: String?) : BaseMaelstromEvent()

data class DeleteAccountEvent(val reason: String, val comment: String) : BaseMaelstromEvent()

data class FreeNumberEvent(val countryPrefix: String?, val areaPrefix: String?, val success: Boolean?) : BaseMaelstromEvent()

data class PhoneEvent(val phoneId: String, val createdAt: Long?, val expiresAt: Long?, val isExpired: Boolean?,
                      val success: Boolean?, val errorCode: String?, val errorMessage: String?) : BaseMaelstromEvent()

/**
 * All fourteen fields are nullable, so an event can be built with only the ones known, e.g. a
 * failed purchase with just errorName and errorReason set.
 */
data class PurchaseEvent(val packageId: String?, val purchaseType: String?, val value: Float?, val price: Float?,
                         val originalPrice: Float?, val paymentSource: String?, val promotionId: String?,
                         val promotionPercentage: Int?, val promotionType: String?, val promotionExpiryDate: Long?,
                         val storeId: String?, val currency: String?, val errorName: String?,
                         val errorReason: String?) : BaseMaelstromEvent()

data class UserInterationEvent(val interactionType: String?, val tag: String?, val resultingValue: String?) : BaseMaelstromEvent()
