/*
 * Receives Firebase push messages and routes them by the "data.type" field. onMessageReceived
 * drops every message until the app is ready, passes each one to Braze and, when it has data, to
 * the call manager, copies the data into a Bundle and parses the type into MessageType, using
 * Unknown on failure. It then dispatches to sync requests, rate-app prompts, diagnostics, support
 * or push notifications, a SIP reset or a synced-at reset. Dependencies are injected in onCreate;
 * onNewToken resets and re-registers the push token.
 */
package com.alleren.base.core.platform.notifications;

import diagnostics.DiagnosticTrigger;
import org.greenrobot.eventbus.EventBus;
import dagger.android.AndroidInjection;
import app.promotions.AppRaterPrefs;
import app.ratings.NativeRateAppRepository;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.braze.push.BrazeFirebaseMessagingService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.platform.sync.SyncManager;
import com.alleren.base.home.MainActivity;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.entities.Account;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NotificationService extends FirebaseMessagingService {
  /**
   * Names must match the strings in data.syncTypes exactly, since parseSyncTypes uses valueOf.
   */
  private enum SyncType {
    contacts, events, @Deprecated interviewTickets, blockedNumbers, account, phones, autoReply, integrations, websocket, subscriptions;
  }
  
  public enum AllerenFlavor {
    AllerenPhone, @Deprecated AllerenMessenger, AllerenDefault;
  }
  
  /**
   * Parsed with valueOf from data.type, so the match is exact and case-sensitive.
   */
  public enum MessageType {
    Unknown, @Deprecated Expiry, Call, Sms, VoiceMail, @Deprecated Referral, @Deprecated Sponsorpay, @Deprecated NotificationPing, @Deprecated InterviewNotify, @Deprecated NumberRenewal, Message, @Deprecated DataMessage, Sync, @Deprecated InterviewReward, @Deprecated Text, ZendeskNotify, @Deprecated BurnMessageRead, @Deprecated ContactRequest, RateApp, @Deprecated AllerenKeepAlive, ResetSyncedAt, Diagnostic, ResetSIP, VerificationStatusChanged;
  }
  
  private static final String TAG = "com.alleren.base.core.platform.notifications.NotificationService";
  
  protected AccountManager accountManager;
  
  protected com.alleren.base.telephony.AllerenPhoneConnection callManager;
  
  protected ContactsManager contactsManager;
  
  protected NotificationHelper messageHandler;
  
  protected NativeRateAppRepository nativeRatingPrompt;
  
  protected SharedPreferences preferences;
  
  protected AppRaterPrefs ratingPrompt;
  
  protected SyncManager syncManager;
  
  protected TokenRegistrar tokenRegistrar;
  
  /**
   * Falls back to the "_" key when "data.id" is absent; the result may still be null.
   */
  private String getNotificationId(Bundle data) {
    String notificationId = data.getString("data.id");
    if (notificationId == null)
      notificationId = data.getString("_"); 
    return notificationId;
  }
  
  /**
   * Only "true", in any case, counts as forced; an absent key counts as false.
   */
  private boolean isForced(Bundle data) {
    String forceStr = data.getString("data.force", "false");
    return Boolean.valueOf(forceStr).booleanValue();
  }
  
  /**
   * Parses a JSON array of sync type names. Any unknown name or malformed JSON empties the whole
   * result rather than skipping the bad entry: ["contacts","foo"] gives an empty list. An absent
   * key also gives an empty list.
   */
  private List<SyncType> parseSyncTypes(Bundle data) {
    try {
      if (data.get("data.syncTypes") != null) {
        List<String> _syncTypes = JSON.parseArray(data.getString("data.syncTypes"), String.class);
        List<SyncType> syncTypes = new ArrayList<>();
        for (String syncTypeStr : _syncTypes)
          syncTypes.add(SyncType.valueOf(syncTypeStr)); 
        return syncTypes;
      } 
    } catch (Exception e) {
      return new ArrayList<>();
    } 
    return new ArrayList<>();
  }
  
  /**
   * Posts a DiagnosticTrigger carrying data.uuid on the default EventBus; a missing uuid is passed
   * on as null.
   */
  private void handleDiagnostic(Bundle data) {
    String interviewUUID = data.getString("data.uuid");
    DiagnosticTrigger trigger_interview = new DiagnosticTrigger(interviewUUID);
    EventBus.getDefault().post(trigger_interview);
  }
  
  private void handleIncomingCall(Bundle bundle) {}
  
  private void handleRateApp(Bundle data) {
    // The native path enables the native prompt and dismisses the in-app prompt for good, and
    // sends no broadcast.
    if (Boolean.parseBoolean(data.getString("data.useNative", "false"))) {
      Log.d(TAG, "handleRateApp: use native");
      this.nativeRatingPrompt.setShowNativeRateApp(true);
      this.ratingPrompt.dismissForever();
      return;
    } 
    // Runs only if the in-app prompt is not dismissed, or the message is forced.
    if (!this.ratingPrompt.isDismissed() || isForced(data)) {
      Intent intent = new Intent();
      intent.setAction("rate_app");
      intent.putExtra("XTRAS_NA_ID", getNotificationId(data));
      // In this ordered broadcast the final receiver runs last and sets pendingRateApp only if the
      // result code is still the initial 0; a receiver earlier in the order that sets a nonzero
      // code stops the flag from being set.
      sendOrderedBroadcast(intent, null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
              if (getResultCode() != 0)
                return; 
              MainActivity.pendingRateApp = true;
            }
          },  null, 0, null, null);
    } 
  }
  
  /**
   * Applies only when both fields are present and accId matches the current account. A non-numeric
   * lastSyncedAt makes parseLong throw NumberFormatException out of onMessageReceived.
   */
  private void handleResetSyncedAt(Bundle data) {
    Account account = this.accountManager.getAccount();
    if (account != null) {
      String accId = data.getString("data.accId");
      String syncedAt = data.getString("data.lastSyncedAt");
      if (accId != null && syncedAt != null && account.getId().equals(accId)) {
        account.setSyncedAt(Long.valueOf(Long.parseLong(syncedAt)));
        this.accountManager.updateAccount(account, false, false);
      } 
    } 
  }
  
  /**
   * The data and type are ignored; every SMS, voicemail or call message requests the same sync.
   */
  private void handleSmsOrVoicemail(Bundle data, MessageType type) {
    this.syncManager.requestSync(true, false);
  }
  
  private void handleSync(Bundle data, boolean forced) {
    List<SyncType> syncTypes = parseSyncTypes(data);
    // Logged before the defaults are added, so an empty or unparseable list is logged as [].
    Log.d(TAG, "SYNC Types : " + JSON.toJSONString(syncTypes));
    // An empty list is filled with every sync type except the deprecated interviewTickets.
    if (syncTypes.size() == 0) {
      syncTypes.add(SyncType.account);
      syncTypes.add(SyncType.contacts);
      syncTypes.add(SyncType.events);
      syncTypes.add(SyncType.blockedNumbers);
      syncTypes.add(SyncType.phones);
      syncTypes.add(SyncType.autoReply);
      syncTypes.add(SyncType.integrations);
      syncTypes.add(SyncType.websocket);
      syncTypes.add(SyncType.subscriptions);
    } 
    this.syncManager.startDataSync(true, false, true);
  }
  
  @Override
  public void onCreate() {
    super.onCreate();
    AndroidInjection.inject(this);
  }
  
  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    // Messages that arrive before the app is ready are dropped entirely, including the Braze
    // handling below.
    if (!AllerenApp.isReady())
      return; 
    BrazeFirebaseMessagingService.handleBrazeRemoteMessage(getApplicationContext(), remoteMessage);
    Bundle data = new Bundle();
    // Copies the data map into a Bundle because every handler reads a Bundle.
    for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet())
      data.putString(entry.getKey(), entry.getValue()); 
    // The call manager gets every message that has data, whatever its type.
    if (remoteMessage.getData().size() > 0)
      this.callManager.handleMessage(remoteMessage); 
    String type = "";
    MessageType messageType = MessageType.Unknown;
    // A missing type makes valueOf throw NullPointerException and an unknown name throws
    // IllegalArgumentException; both are caught and leave Unknown, so the log shows "null" or the
    // bad name.
    try {
      type = data.getString("data.type");
      messageType = MessageType.valueOf(type);
    } catch (Exception ignored) {
      Log.e(TAG, String.format("Could not parse message's type: %s.", new Object[] { type }));
    } 
    Log.d(TAG, "On Message : " + type);
    switch (messageType) {
      // These types, including Unknown, are accepted and ignored.
      case Expiry:
      case Unknown:
      case NotificationPing:
      case Referral:
      case Sponsorpay:
      case NumberRenewal:
      case InterviewNotify:
      case InterviewReward:
      case ContactRequest:
      case DataMessage:
      case Text:
      case BurnMessageRead:
      case AllerenKeepAlive:
        break;
      case Diagnostic:
        handleDiagnostic(data);
        break;
      case ZendeskNotify:
        this.messageHandler.showSupportNotification(data);
        break;
      case ResetSIP:
        this.callManager.setCallPending(true);
        break;
      case RateApp:
        handleRateApp(data);
        break;
      case Sync:
        handleSync(data, false);
        break;
      // Call runs the empty incoming-call handler, then requests the same sync as Sms and
      // VoiceMail.
      case Call:
        Log.d(TAG, "RECEIVING CALL");
        handleIncomingCall(data);
        handleSmsOrVoicemail(data, messageType);
        break;
      case Sms:
      case VoiceMail:
        handleSmsOrVoicemail(data, messageType);
        break;
      case Message:
        this.messageHandler.showPushNotification(data, null);
        break;
      case ResetSyncedAt:
        handleResetSyncedAt(data);
        break;
      case VerificationStatusChanged:
        this.messageHandler.forwardBundle(data);
        break;
      // Every current MessageType has its own case, so this branch runs only for a constant added
      // without one.
      default:
        this.messageHandler.showPushNotification(data, null);
        break;
    } 
  }
  
  @Override
  public void onNewToken(String token) {
    // The registrar is reset before registering again; the new token itself is only logged here.
    this.tokenRegistrar.resetToken();
    this.tokenRegistrar.registerToken();
    Log.d(TAG, "Refreshed FCM token: " + token);
    super.onNewToken(token);
  }
}
