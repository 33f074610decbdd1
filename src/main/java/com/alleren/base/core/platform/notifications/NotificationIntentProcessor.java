/*
 * Creates the intents fired by notification actions and handles them when they return as
 * broadcasts. Each static create method targets this receiver with an action string and extras,
 * and the handler for that action reads back the same extra keys. onReceive injects dependencies,
 * then dispatches on the action: dismissing notifications, calling back, marking a conversation
 * read, sending a quick reply, or dismissing an expired-number notice. The static cancel methods
 * remove a number's notification by the hash of its id.
 */
package com.alleren.base.core.platform.notifications;

import app.analytics.ErrorLogger;
import dagger.android.AndroidInjection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.RemoteInput;

import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.platform.jobServices.NumberStatusWorkManagement;
import com.alleren.base.core.util.CallStarter;
import com.alleren.base.repository.database.ConversationsDBTransaction;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.database.entities.Conversation;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.repository.events.EventRepository;

import java.security.InvalidParameterException;

public class NotificationIntentProcessor extends BroadcastReceiver {
  /**
   * These fields are set by AndroidInjection in onReceive and are null until then.
   */
  protected sending.DeviceSettings replyHandler;
  
  protected EventRepository eventRepository;
  
  NotificationHelper messageManager;
  
  com.alleren.base.telephony.AllerenPhoneConnection callManager;
  
  NumbersDBTransaction numbersTransaction;
  
  CallStarter callbackHandler;
  
  NumberStatusWorkManagement jobDispatcher;
  
  /**
   * Carries both numbers; handleCallback reads NUMBER as the number to call and OTHERNUMBER as the
   * second argument.
   */
  public static Intent createCallbackIntent(NotificationInfo notificationInfo) {
    Intent pending_callback = new Intent(AllerenApp.getContext(), NotificationIntentProcessor.class);
    pending_callback.setAction("com.alleren.base.data.services.action.CALLBACK");
    pending_callback.putExtra("com.alleren.base.data.services.extra.NUMBER", notificationInfo.getNumber());
    pending_callback.putExtra("com.alleren.base.data.services.extra.OTHERNUMBER", notificationInfo.getOtherNumber());
    return pending_callback;
  }
  
  /**
   * handleMessageDismiss drops the action if either extra is null or empty.
   */
  public static Intent createMessageDismissIntent(NotificationInfo notificationInfo) {
    Intent messageDismiss = new Intent(AllerenApp.getContext(), NotificationIntentProcessor.class);
    messageDismiss.setAction("com.alleren.base.data.services.action.MESSAGE_DISMISS");
    messageDismiss.putExtra("com.alleren.base.data.services.extra.CONVERSATION_ID", notificationInfo.getConversationId());
    messageDismiss.putExtra("com.alleren.base.data.services.extra.PHONE_ID", notificationInfo.getPhoneId());
    return messageDismiss;
  }
  
  /**
   * The notification id is the hash of the number's id, the same id that cancelRestoreNotification
   * cancels.
   */
  public static void cancelNumberNotification(PhoneNumber number) {
    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(AllerenApp.getContext());
    notificationManager.cancel(number.getId().hashCode());
  }
  
  /**
   * Uses the same two extras as the callback intent; only the action differs.
   */
  public static Intent createDismissMissedCallIntent(NotificationInfo notificationInfo) {
    Intent pending_dismiss = new Intent(AllerenApp.getContext(), NotificationIntentProcessor.class);
    pending_dismiss.setAction("com.alleren.base.data.services.action.DISMISS_MISSED_CALL");
    pending_dismiss.putExtra("com.alleren.base.data.services.extra.NUMBER", notificationInfo.getNumber());
    pending_dismiss.putExtra("com.alleren.base.data.services.extra.OTHERNUMBER", notificationInfo.getOtherNumber());
    return pending_dismiss;
  }
  
  public static Intent createDismissVoicemailIntent(NotificationInfo notificationInfo) {
    Intent pending_dismiss_voicemail = new Intent(AllerenApp.getContext(), NotificationIntentProcessor.class);
    pending_dismiss_voicemail.setAction("com.alleren.base.data.services.action.DISMISS_VOICEMAIL");
    pending_dismiss_voicemail.putExtra("com.alleren.base.data.services.extra.EVENT_ID", notificationInfo.getEventId());
    return pending_dismiss_voicemail;
  }
  
  /**
   * Either extra may be null if absent; both are passed on unchecked.
   */
  private void handleDismissMissedCall(Intent intent) {
    String toNumber = intent.getStringExtra("com.alleren.base.data.services.extra.NUMBER");
    String fromNumber = intent.getStringExtra("com.alleren.base.data.services.extra.OTHERNUMBER");
    this.messageManager.cancelMissedCall(toNumber, fromNumber);
  }
  
  private void handleDismissVoicemail(Intent intent) {
    String eventId = intent.getStringExtra("com.alleren.base.data.services.extra.EVENT_ID");
    this.messageManager.cancelById(eventId);
  }
  
  private void handleCallback(Intent intent) {
    String toNumber = intent.getStringExtra("com.alleren.base.data.services.extra.NUMBER");
    String fromNumber = intent.getStringExtra("com.alleren.base.data.services.extra.OTHERNUMBER");
    this.callbackHandler.callNumber(toNumber, fromNumber);
  }
  
  /**
   * TextUtils.isEmpty rejects both null and "", so a missing or blank id cancels nothing.
   */
  private void handleMessageDismiss(Intent intent) {
    String conversationId = intent.getStringExtra("com.alleren.base.data.services.extra.CONVERSATION_ID");
    String phoneId = intent.getStringExtra("com.alleren.base.data.services.extra.PHONE_ID");
    if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(phoneId))
      return; 
    this.messageManager.cancelConversationById(conversationId, phoneId);
  }
  
  /**
   * The NUMBER extra is looked up in the numbers table; an unknown number is a no-op, otherwise
   * the notification is removed and the job dispatcher is told about the expired number.
   */
  private void handleExpiredDismiss(Intent intent) {
    PhoneNumber number = this.numbersTransaction.findByNumber(intent.getStringExtra("com.alleren.base.data.services.extra.NUMBER"));
    if (number == null)
      return; 
    cancelNumberNotification(number);
    this.jobDispatcher.dismissExpired(number);
  }
  
  /**
   * Both ids are required. The notification is cancelled first, and the conversation is marked
   * read only if it is still found in the database.
   */
  private void handleMarkAsRead(Intent intent) {
    Conversation conversation;
    String conversationId = intent.getStringExtra("com.alleren.base.data.services.extra.CONVERSATION_ID");
    String phoneId = intent.getStringExtra("com.alleren.base.data.services.extra.PHONE_ID");
    if (conversationId == null || phoneId == null)
      return; 
    this.messageManager.cancelConversationById(conversationId, phoneId);
    if ((conversation = ConversationsDBTransaction.findById(conversationId, phoneId)) != null)
      this.eventRepository.markRead(conversation); 
  }
  
  /**
   * Sends text typed into the notification's reply field. It needs the text under
   * AllerenResponseKey, all three extras and an existing conversation; any of these missing ends
   * with nothing sent.
   */
  private void handleQuickReply(Intent intent) {
    Conversation conversation;
    Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
    CharSequence quickReply = (remoteInput == null) ? null : remoteInput.getCharSequence("AllerenResponseKey");
    if (quickReply == null)
      return; 
    String conversationId = intent.getStringExtra("com.alleren.base.data.services.extra.CONVERSATION_ID");
    String phoneId = intent.getStringExtra("com.alleren.base.data.services.extra.PHONE_ID");
    String from = intent.getStringExtra("com.alleren.base.data.services.extra.NUMBER");
    if (conversationId == null || phoneId == null || from == null || (
      conversation = ConversationsDBTransaction.findById(conversationId, phoneId)) == null)
      return; 
    this.replyHandler.sendReply(conversation, quickReply.toString(), from);
    // Clears the reply results bundle after the reply is handed to replyHandler.
    remoteInput.clear();
    // Describes the sent text as an outgoing, already-read SMS stamped with the current time, so
    // the conversation's notification shows the reply.
    NotificationInfo info = (new NotificationInfo.NotificationInfoBuilder()).setConversationId(conversationId).setPhoneId(phoneId).setNumber(from).setOtherNumber(conversation.getOtherNumber()).setMessage(quickReply.toString()).setTimestamp(System.currentTimeMillis()).setType(NotificationInfo.ChannelType.Sms).setOutgoing(true).setRead(true).build();
    (new Thread(() -> sendQuickReply(info))).start();
  }
  
  /**
   * A null number is a no-op; otherwise it cancels the number's notification, records that the
   * restore notice was shown and saves the number through the app's numbers repository.
   */
  public static void cancelRestoreNotification(PhoneNumber phoneNumber) {
    if (phoneNumber == null)
      return; 
    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(AllerenApp.getContext());
    notificationManager.cancel(phoneNumber.getId().hashCode());
    phoneNumber.setShownRestoreNotification(Boolean.TRUE);
    AllerenApp.appComponent.repositories().numbers().save(phoneNumber, false);
  }
  
  private void sendQuickReply(NotificationInfo notificationInfo) {
    this.messageManager.showIncomingMessage(notificationInfo);
  }
  
  public static Intent createMarkAsReadIntent(NotificationInfo notificationInfo) {
    Intent markAsRead = new Intent(AllerenApp.getContext(), NotificationIntentProcessor.class);
    markAsRead.setAction("com.alleren.base.data.services.action.MARKASREAD");
    markAsRead.putExtra("com.alleren.base.data.services.extra.CONVERSATION_ID", notificationInfo.getConversationId());
    markAsRead.putExtra("com.alleren.base.data.services.extra.PHONE_ID", notificationInfo.getPhoneId());
    markAsRead.putExtra("com.alleren.base.data.services.extra.NUMBER", notificationInfo.getNumber());
    return markAsRead;
  }
  
  /**
   * NUMBER is required by handleQuickReply as the number the reply is sent from; the system adds
   * the typed text to this intent's results.
   */
  public static Intent createQuickReplyIntent(NotificationInfo notificationInfo) {
    Intent quickReply = new Intent(AllerenApp.getContext(), NotificationIntentProcessor.class);
    quickReply.setAction("com.alleren.base.data.services.action.QUICKREPLY");
    quickReply.putExtra("com.alleren.base.data.services.extra.CONVERSATION_ID", notificationInfo.getConversationId());
    quickReply.putExtra("com.alleren.base.data.services.extra.PHONE_ID", notificationInfo.getPhoneId());
    quickReply.putExtra("com.alleren.base.data.services.extra.NUMBER", notificationInfo.getNumber());
    return quickReply;
  }
  
  @Override
  public void onReceive(Context context, Intent intent) {
    // Must run before dispatch because every handler uses injected fields.
    AndroidInjection.inject(this, context);
    String action = intent.getAction();
    // A null action makes the string switch throw NullPointerException; any unlisted action is
    // logged as an InvalidParameterException and otherwise ignored.
    switch (action) {
      case "com.alleren.base.data.services.action.DISMISS_VOICEMAIL":
        handleDismissVoicemail(intent);
        return;
      case "com.alleren.base.data.services.action.DISMISS_MISSED_CALL":
        handleDismissMissedCall(intent);
        return;
      case "com.alleren.base.data.services.action.MARKASREAD":
        handleMarkAsRead(intent);
        return;
      case "com.alleren.base.data.services.action.QUICKREPLY":
        handleQuickReply(intent);
        return;
      case "com.alleren.base.data.services.action.CALLBACK":
        handleCallback(intent);
        return;
      case "com.alleren.base.data.services.action.MESSAGE_DISMISS":
        handleMessageDismiss(intent);
        return;
      case "com.alleren.base.data.services.action.EXPIRED_DISMISS":
        handleExpiredDismiss(intent);
        return;
      default:
        ErrorLogger.logException(new InvalidParameterException("invalid intent action from notification"));
        return;
    } 
  }
}
