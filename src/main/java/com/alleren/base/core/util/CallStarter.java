/*
 * Checks an outgoing call request against app, device, account and number state, then either opens
 * a warning screen or hands the call to the telephony connection. placeCall runs its checks in a
 * fixed order and stops at the first one that fails, starting an AppUtils warning activity that
 * carries the number and the contact. callNumber first looks up the number record in the database.
 * buildCallInfo clears the missed-call notification, stores the number in SharedData and builds
 * the CallInfo. startCall logs the event, connects the call and posts a DialedEvent.
 */
package com.alleren.base.core.util;

import app.analytics.Analytics;
import app.calls.CallDirection;
import app.calls.CallInfo;
import app.calls.ConnectionKind;
import events.DialedEvent;
import app.permission.PermissionHelper;

import com.alleren.base.R;
import com.alleren.base.core.platform.notifications.AppOptions;
import com.alleren.base.core.platform.notifications.NotificationHelper;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.account.AppVersionManager;
import com.alleren.base.repository.contacts.Contact;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.database.entities.Account;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.repository.sharedData.SharedData;
import com.alleren.base.telephony.AllerenPhoneConnection;

import java.util.Locale;

import android.content.Context;
import android.os.Bundle;

import phone.PhoneNumberHelper;
import network.NetworkChecker;

public class CallStarter {
	private final AccountManager accountManager;

	private final Context context;

	private final ContactsManager contactsManager;

	private final AllerenPhoneConnection telephony;

	private final NotificationHelper notifications;

	private final NumbersDBTransaction transaction;

	private final AppOptions options;

	private final AppVersionManager versionManager;

	public CallStarter(Context context, AccountManager accountManager, AppOptions options,
					   NumbersDBTransaction transaction,
					   NotificationHelper notifications,
					   AllerenPhoneConnection telephony,
					   ContactsManager contactsManager,
					   AppVersionManager versionManager) {
		this.context = context;
		this.accountManager = accountManager;
		this.options = options;
		this.transaction = transaction;
		this.notifications = notifications;
		this.telephony = telephony;
		this.contactsManager = contactsManager;
		this.versionManager = versionManager;
	}

	/**
	 * Returns null only for a null number. Otherwise its side effects, the cancelled missed-call
	 * notification and the number stored in SharedData, happen before placeCall's later checks, so
	 * they remain even when the call is then refused. The display name falls back to the raw
	 * contact string unless the found contact has a non-null id.
	 */
	private CallInfo buildCallInfo(PhoneNumber mNumber, String mContactInfo) {
		CallInfo callInfo = null;

		if (mNumber != null) {
			// Clear any missed calls
			notifications.cancelMissedCall(mNumber.getNumber(), mContactInfo);

			// Store outgoing number
			SharedData.getInstance().setNumber(mNumber);

			// Use the contact name when the contact is known
			Contact contact = contactsManager.findContact(mContactInfo);
			String extra = mContactInfo;

			if (contact.getId() != null) {
				extra = contact.getName();
			}

			callInfo = new CallInfo(mNumber.getNumber(), mContactInfo, ConnectionKind.PHONE, extra, CallDirection.OUTGOING);
		}
		return callInfo;
	}

	/**
	 * Both the normal path and the emergency shortcut end here. The connect request is issued
	 * before DialedEvent(true) is posted on the default EventBus.
	 */
	private void startCall(CallInfo callInfo) {
		Analytics.logEvent("USER_INITIATE_CALL", null, null);

		telephony.connect(callInfo);
		org.greenrobot.eventbus.EventBus.getDefault().post(new DialedEvent(true));
	}

	/**
	 * If findByNumber returns null, placeCall reports it through the generic error warning, but
	 * only after the version, microphone and network checks have passed.
	 */
	public void callNumber(String allerenNumber, String contactNumber) {
		PhoneNumber numberData = transaction.findByNumber(allerenNumber);
		placeCall(numberData, contactNumber);
	}

	/**
	 * Each failing check starts one activity and returns, so the order of the checks decides which
	 * warning the user sees. For example, an offline device with an expired number gets the
	 * no-data message, not the expiry message.
	 */
	public void placeCall(PhoneNumber numberData, String contactNumber) {
		Context context = this.context;

		// Don't allow calls when min version check fails
		if (versionManager.isVersionDeprecated()) {
			context.startActivity(AppUtils.createWarningIntent("version_deprecated_warning", numberData, contactNumber));
			return;
		}

		// Make sure we at least have permission to use the mic
		if (!PermissionHelper.hasMicrophonePermission(context)) {
			context.startActivity(AppUtils.createWarningIntent("mic_permission_warning", numberData, contactNumber));
			return;
		}

		// Make sure we have an active data connection
		if (!NetworkChecker.isOnline()) {
			Bundle extras = new Bundle();
			extras.putString("XTRAS_MESSAGE", context.getString(R.string.dialog_message_no_data));
			context.startActivity(AppUtils.createWarningIntentWithExtras("generic_error_warning", numberData, contactNumber, extras));
			return;
		}

		// Possible to have null numbers, avoid possible crashes
		Account account = accountManager.getAccount();
		// The account is fetched here because the balance and minutes checks further down read it.
		if (account == null || numberData == null || contactNumber == null) {
			context.startActivity(AppUtils.createWarningIntent("generic_error_warning", numberData, contactNumber));
			return;
		}

		// Ensure number properly configured and ready to use
		CallInfo callInfo = buildCallInfo(numberData, contactNumber);
		if (callInfo == null) {
			context.startActivity(AppUtils.createWarningIntent("generic_error_warning", numberData, contactNumber));
			return;
		}

		// Is the number expired
		if (numberData.isExpired()) {
			Bundle extras = new Bundle();
			extras.putString("XTRAS_MESSAGE", context.getString(R.string.dialog_message_expired_number));
			context.startActivity(AppUtils.createWarningIntentWithExtras("generic_error_warning", numberData, contactNumber, extras));
			return;
		}

		// Is ToS accepted
		if (options.hasUnacceptedTos()) {
			context.startActivity(AppUtils.createWarningIntent("unaccepted_tos_warning", numberData, contactNumber));
			return;
		}

		// Does number support voice
		if (!numberData.hasVoice()) {
			Bundle extras = new Bundle();
			extras.putString("XTRAS_MESSAGE", context.getString(R.string.voice_not_supported));
			context.startActivity(AppUtils.createWarningIntentWithExtras("generic_error_warning", numberData, contactNumber, extras));
			return;
		}

		// Is there currently an active call
		if (telephony.isInActiveCall()) {
			Bundle extras = new Bundle();
			extras.putString("XTRAS_MESSAGE", context.getString(R.string.dialog_message_active_call));
			context.startActivity(AppUtils.createWarningIntentWithExtras("generic_error_warning", numberData, contactNumber, extras));
			return;
		}

		// Is this an emergency number, if so skip the remaining checks
		if (PhoneNumberHelper.isEmergencyNumber(contactNumber)) {
			startCall(callInfo);
			return;
		}

		// Check for valid number input
		if (PhoneNumberUtils.parseNumber(contactNumber, Locale.getDefault().getCountry()) == null) {
			Bundle extras = new Bundle();
			extras.putString("XTRAS_MESSAGE", context.getString(R.string.invalid_phone_number));
			context.startActivity(AppUtils.createWarningIntentWithExtras("generic_error_warning", numberData, contactNumber, extras));
			return;
		}

		// Check funds
		if ((account.getBalance() + numberData.getBalance() <= 0) && !numberData.isUnlimited()) {
			context.startActivity(AppUtils.createWarningIntent("low_balance_warning", numberData, contactNumber));
			return;
		}

		// Minutes only gate prepaid numbers, using the same sum rule. For example, 0 account
		// minutes plus 5 number minutes allows the call.
		if (numberData.getMinutesLeftAccount(account) + numberData.getMinutesLeftNumber() <= 0
				&& numberData.isPrepaid()
				&& !numberData.isUnlimited()) {
			context.startActivity(AppUtils.createWarningIntent("low_balance_warning", numberData, contactNumber));
			return;
		}

		// Is the number under an outage
		if (numberData.isActive()
				&& options.isCallRoutingAvailable()
				&& !numberData.isCallRoutingEnabled()
				&& !numberData.getIsCallRoutingSupported()) {
			context.startActivity(AppUtils.createWarningIntent("call_outage_warning", numberData, contactNumber));
			return;
		}

		// Call routing is supported but not enabled
		if (numberData.isActive() && options.isCallRoutingAvailable()
				&& !numberData.isCallRoutingEnabled() && numberData.getIsCallRoutingSupported()) {
			Bundle extras = new Bundle();
			extras.putBoolean("XTRAS_ROUTING_ENABLED_FOR_FULL_APP", true);
			context.startActivity(AppUtils.createWarningIntentWithExtras("call_routing_enabled", numberData, contactNumber, extras));
			return;
		}

		// Is the number bridged
		if (numberData.getBridgeTo() != null && numberData.getBridgeTo().length() > 0) {
			Bundle extras = new Bundle();
			extras.putBoolean("XTRAS_ROUTING_ENABLED_FOR_FULL_APP", false);
			context.startActivity(AppUtils.createWarningIntentWithExtras("call_routing_enabled", numberData, contactNumber, extras));
			return;
		}

		startCall(callInfo);
	}

}
