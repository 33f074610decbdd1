/*
 * Gathers a snapshot of local state as text lines for a diagnostics log. The lines cover the
 * signed-in account, first-sync progress, counts of numbers, blocked numbers and contacts, and the
 * passcode-lock setting, ending with a dashed separator. Unlike the ServerCheck tests it is a
 * plain Runnable with no listener. run() rebuilds the list each time and getMessages() hands back
 * that same list, so callers read it after run() has returned.
 */
package tests;

import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.AllerenSettings;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.BlockedNumbersDBTransaction;
import com.alleren.base.repository.database.InitialSyncStatusDBTransaction;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.database.entities.Account;
import com.alleren.base.repository.database.entities.InitialSyncStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes what the device holds after its first sync (account, sync progress, numbers, blocked
 * numbers, contacts, settings) at the head of the diagnostics log.
 */
public class InitialSyncTest implements Runnable {
    private final AccountManager accountManager;
    private final InitialSyncStatusDBTransaction syncStatusTransaction;
    private final AllerenSettings settings;
    private final BlockedNumbersDBTransaction blockedNumbersTransaction;
    private final ContactsManager contactsManager;
    private final NumbersDBTransaction numbersTransaction;
    /**
     * Written only by run(); getMessages() returns this live list, not a copy.
     */
    private final List<String> messages = new ArrayList<>();

    public InitialSyncTest(AccountManager accountManager, InitialSyncStatusDBTransaction syncStatusTransaction, AllerenSettings settings,
                           BlockedNumbersDBTransaction blockedNumbersTransaction, ContactsManager contactsManager, NumbersDBTransaction numbersTransaction) {
        this.accountManager = accountManager;
        this.syncStatusTransaction = syncStatusTransaction;
        this.settings = settings;
        this.blockedNumbersTransaction = blockedNumbersTransaction;
        this.contactsManager = contactsManager;
        this.numbersTransaction = numbersTransaction;
    }

    @Override
    public void run() {
        // Clearing first makes a second run replace the lines instead of appending to them.
        messages.clear();
        Account account = accountManager.getAccount();
        // With no account the line reads "Account: none signed in"; otherwise it shows the
        // username and id, e.g. "Account: user (42)".
        messages.add("Account: " + (account == null ? "none signed in" : account.getUsername() + " (" + account.getId() + ")"));
        InitialSyncStatus status = syncStatusTransaction.getInitialSyncStatus();
        // A null status means no sync record exists yet; otherwise each half is reported
        // separately as done or pending.
        if (status == null) {
            messages.add("Initial sync: not started");
        } else {
            messages.add("Initial sync: contacts " + (status.getCompleteContacts() ? "done" : "pending")
                    + ", messages " + (status.getCompleteSMS() ? "done" : "pending"));
        }
        // Only the sizes are logged, not the entries themselves.
        messages.add("Numbers: " + numbersTransaction.getNumbersList().size());
        messages.add("Blocked numbers: " + blockedNumbersTransaction.findAll().size());
        messages.add("Contacts: " + contactsManager.getAllerenContacts().size());
        messages.add("Passcode lock: " + (settings.isLockScreenEnabled() ? "on" : "off"));
        messages.add("--------------------");
    }

    public List<String> getMessages() {
        return messages;
    }
}
