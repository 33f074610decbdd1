package events;

import com.alleren.base.repository.database.entities.Account;

/**
 * Posted on the EventBus after an account is written to the database.
 */
public class AccountUpdatedEvent {
    public final Account account;

    public AccountUpdatedEvent(Account account) {
        this.account = account;
    }
}
