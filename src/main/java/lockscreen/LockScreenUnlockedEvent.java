package lockscreen;

import com.alleren.base.repository.database.entities.Account;

/** Posted on the EventBus when the lock screen was unlocked with the right passcode. */
public class LockScreenUnlockedEvent {
    public final Account account;

    public LockScreenUnlockedEvent(Account account) {
        this.account = account;
    }
}
