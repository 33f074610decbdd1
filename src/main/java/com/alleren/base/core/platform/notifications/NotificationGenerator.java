package com.alleren.base.core.platform.notifications;

import com.alleren.base.repository.database.entities.AccountSubscription;
import com.alleren.base.repository.database.entities.Conversation;

/**
 * What workers and repositories ask of the app's notifications; NotificationHelper posts them.
 */
public interface NotificationGenerator {

    void showBuyNumberReminder(AccountSubscription accountSubscription);

    void cancelConversation(Conversation conversation);

    void showBuyNumberPrompt(AccountSubscription accountSubscription);

    void showIncompletePurchase();

    void cancelAll();
}
