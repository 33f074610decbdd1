package events;

import com.alleren.base.repository.database.entities.Account;

/**
 * Posted on the EventBus when an account's stored session and defaults are cleared.
 */
public class AccountChangedEvent {
    public final Account account;

    public AccountChangedEvent(Account account) {
        this.account = account;
    }
}
