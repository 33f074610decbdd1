package account;

import com.alleren.base.repository.database.entities.Account;

/**
 * Gives the signed-in account (LockScreenActivity posts it with LockScreenUnlockedEvent;
 * MainActivity holds one). AccountManager has this member.
 */
public interface AccountProvider {
    Account getAccount();
}
