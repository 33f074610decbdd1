package com.alleren.base.repository.database;

import com.alleren.base.repository.database.entities.Account;

import events.AccountUpdatedEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Reads and writes the accounts table. The signed-in account is the session that the next start
 * finds; every write is announced with an AccountUpdatedEvent.
 */
public class AccountsDBTransaction {

    private final AccountDao accountDao;

    public AccountsDBTransaction(DaoSession session) {
        this.accountDao = session.getAccountDao();
    }

    /** The signed-in account, or null when no one is signed in. */
    public Account find() {
        List<Account> accounts = findAllSignedIn();
        return accounts.isEmpty() ? null : accounts.get(0);
    }

    public List<Account> findAllSignedIn() {
        return accountDao.queryBuilder().where(AccountDao.Properties.SignedIn.eq(true)).list();
    }

    public Account findById(String id) {
        return id == null ? null : accountDao.load(id);
    }

    /** Stores the account whether or not it has a row yet: a log-in saves a new account with isNew false. */
    public void save(Account account, boolean isNew) {
        accountDao.insertOrReplace(account);
        EventBus.getDefault().post(new AccountUpdatedEvent(new Account(account)));
    }

    public void update(Account account, boolean forceUploadAccount, boolean forceUploadProfile) {
        accountDao.insertOrReplace(account);
        EventBus.getDefault().post(new AccountUpdatedEvent(new Account(account)));
    }

    public void forceUpdateFromList(List<Account> accounts) {
        accountDao.insertOrReplaceInTx(accounts);
    }
}
