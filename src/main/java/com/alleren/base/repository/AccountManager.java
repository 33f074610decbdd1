/*
 * Keeps the current account cached in memory and stored in the accounts database, and clears
 * per-user state on sign-out. The constructor registers on the default EventBus and runs
 * initialize. If more than one account is marked signed in, initialize signs them all out, then
 * caches whatever find returns. Readers reload the cache lazily from the database when it is null,
 * and signed-in AccountUpdatedEvents replace it. Writes go through accountsDBTransaction, while
 * removeUserDefaults cancels work and reminders and clears preference keys and analytics values.
 */
package com.alleren.base.repository;

import app.analytics.FirebaseUserProperties;

import reminders.SubscriptionReminderScheduler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.alleren.base.core.platform.jobServices.NumberStatusWorkManagement;
import com.alleren.base.core.util.ShortcutHelper;
import com.alleren.base.landing.google.GoogleSignOut;
import com.alleren.base.repository.database.AccountDeletionDatabaseTransactions;
import com.alleren.base.repository.database.AccountsDBTransaction;
import com.alleren.base.repository.database.entities.Account;
import com.alleren.base.repository.sharedData.SharedData;

import events.AccountChangedEvent;
import events.AccountUpdatedEvent;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class AccountManager implements account.AccountProvider {

    private static final String TAG = AccountManager.class.getSimpleName();
    private AccountsDBTransaction accountsDBTransaction;
    private AccountDeletionDatabaseTransactions accountDeletionDatabaseTransactions;
    private SubscriptionReminderScheduler subscriptionReminderScheduler;
    private SharedPreferences settings;
    private NumberStatusWorkManagement numberStatusWorkManagement;
    private FirebaseUserProperties firebaseAnalyticsTracker;
    private final GoogleSignOut googleSignOut;
    /**
     * The cached current account. It is null until loaded and after a sign-out, and getAccount and
     * getAccountId reload it from find when null.
     */
    private Account account;

    public AccountManager(final AccountsDBTransaction accountsDBTransaction,
                          final AccountDeletionDatabaseTransactions accountDeletionDatabaseTransactions,
                          final SharedPreferences settings,
                          final SubscriptionReminderScheduler subscriptionReminderScheduler,
                          final NumberStatusWorkManagement numberStatusWorkManagement,
                          final FirebaseUserProperties firebaseAnalyticsTracker,
                          final GoogleSignOut googleSignOut) {
        this.accountsDBTransaction = accountsDBTransaction;
        this.accountDeletionDatabaseTransactions = accountDeletionDatabaseTransactions;
        this.settings = settings;
        this.subscriptionReminderScheduler = subscriptionReminderScheduler;
        this.numberStatusWorkManagement = numberStatusWorkManagement;
        this.firebaseAnalyticsTracker = firebaseAnalyticsTracker;
        this.googleSignOut = googleSignOut;
        // Registration happens before initialize, so this instance receives AccountUpdatedEvent
        // from construction on.
        EventBus.getDefault().register(this);
        initialize();
    }

    private void setAccount(@NonNull final Account account) {
        this.account = account;
    }

    /**
     * The cache is cleared only when the signed-out account has the same id as the cached one. The
     * database update and the Google sign-out run whether or not the ids match. Unlike
     * signoutAllAccounts, this path does not call removeUserDefaults.
     */
    private void signoutAccount(@NonNull final Account account) {
        account.setSignedIn(false);
        account.setCompletedFirstSync(false);
        if (this.account != null && account.getId().equals(this.account.getId())) {
            this.account = null;
        }
        accountsDBTransaction.update(account, true, false);
        googleSignOut.signOut();
    }

    private void signoutAllAccounts(final List<Account> accounts) {
        // removeUserDefaults runs once per account, so with two accounts the work and reminder
        // cancellation and the AccountChangedEvent post each happen twice.
        for (final Account account1 : accounts) {
            account1.setSignedIn(false);
            account1.setCompletedFirstSync(false);
            removeUserDefaults(account1);
        }
        SharedData.getInstance().uncacheNumber();
        googleSignOut.signOut();
        // All changed accounts are persisted together, and only then is the cache cleared.
        updateAccounts(accounts);
        this.account = null;
    }

    private void updateAccounts(@NonNull final List<Account> accounts) {
        // An empty list skips the database call.
        if (accounts.size() > 0) {
            accountsDBTransaction.forceUpdateFromList(accounts);
        }
    }

    public void deleteTableEntries(@NonNull final String table) {
        // Deletion happens only while an account is cached. No reload is tried here, so with a
        // null cache the call does nothing.
        if (account != null) {
            accountDeletionDatabaseTransactions.deleteTableEntries(table);
        }
    }

    public Account getAccount() {
        if (account == null) {
            // Lazy load: a null cache is filled from the database before the result is built.
            account = accountsDBTransaction.find();
            if (account == null) return null;
        }
        // Hands out a new Account built from the cached one, not the cached object itself.
        return new Account(account);
    }

    public Account getAccountById(final String id) {
        final Account acc = accountsDBTransaction.findById(id);
        if (acc == null) return null;
        return new Account(acc);
    }

    public String getAccountId() {
        if (account != null) {
            return account.getId();
        }
        account = accountsDBTransaction.find();
        if (account != null) {
            return account.getId();
        }
        // Unlike getAccount, this returns an empty string instead of null when no account exists.
        return "";
    }

    public void initialize() {
        final List<Account> accounts = accountsDBTransaction.findAllSignedIn();
        // One or zero signed-in accounts leave the stored state alone. Two or more, for example
        // two accounts both marked signed in, cause every one of them to be signed out before find
        // runs.
        if (accounts != null && accounts.size() > 1) {
            signoutAllAccounts(accounts);
        }
        account = accountsDBTransaction.find();
    }

    public boolean isAuthorized() {
        return getAccount() != null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountUpdatedEvent(final AccountUpdatedEvent e) {
        // Only signed-in accounts replace the cache. An update for a signed-out account is ignored
        // and leaves the cached account in place.
        if (e.account.getSignedIn()) setAccount(e.account);
    }

    public void removeUserDefaults(final com.alleren.base.repository.database.entities.Account _account) {
        numberStatusWorkManagement.cancelAllWork();
        subscriptionReminderScheduler.cancelAllReminders();
        if (_account != null) {
            // Per-account keys use the id as a prefix, so id "a1" removes "a1_eventSync" and
            // "a1_pwdchange". Each edit is applied separately.
            this.settings.edit().remove(_account.getId() + "_eventSync").apply();
            this.settings.edit().remove(_account.getId() + "_pwdchange").apply();
        }
        // These global keys are cleared even when the account is null.
        this.settings.edit().remove("askedForPasswordProtect").apply();
        this.settings.edit().remove("inappSound").apply();
        this.settings.edit().remove("inappVibrate").apply();
        this.settings.edit().putBoolean("syncedAccount", false).apply();
        firebaseAnalyticsTracker.setLockscreenEnabled(false);
        firebaseAnalyticsTracker.setUserId("");
        if (_account != null) {
            EventBus.getDefault().post(new AccountChangedEvent(_account));
        }
        ShortcutHelper.removeAllShortcuts();
    }

    public void save(@NonNull final Account resultAccount, final boolean isNew) {
        accountsDBTransaction.save(resultAccount, isNew);
    }

    public void signoutCurrentAccount() {
        if (account != null) {
            signoutAccount(account);
        }
    }

    public void syncAccountFields(@NonNull final Account account) {
        final Account accountWithFields = accountsDBTransaction.findById(account.getId());
        // The account must already exist in the database; otherwise this throws.
        if (accountWithFields == null) throw new RuntimeException(TAG + " Wrong account received to sync fields");
        // syncedAt and deviceId are taken from the stored row, and the passed object is marked
        // signed in before a forced update without sync.
        account.setSyncedAt(accountWithFields.getSyncedAt());
        account.setDeviceId(accountWithFields.getDeviceId());
        account.setSignedIn(true);
        accountsDBTransaction.update(account, true, false);
    }

    public void updateAccount(@NonNull final Account account, final boolean forceUpdate, final boolean sync) {
        accountsDBTransaction.update(account, forceUpdate, sync);
    }

    public void updateCompletedFirstSync() {
        // Does nothing when no account is cached; unlike getAccount, it does not reload.
        if (account == null) return;
        account.setCompletedFirstSync(true);
        updateAccount(account, false, false);
    }

    public synchronized void updateSyncedAt(final long syncedAt) {
        // The stored timestamp only moves forward. With a cached 1000, a call with 900 or 1000 is
        // ignored and a call with 1500 is stored. synchronized guards this method only, not the
        // other writers of the cached account.
        if (account == null || syncedAt <= account.getSyncedAt()) return;
        account.setSyncedAt(syncedAt);
        updateAccount(account, false, false);
    }
}
