package com.alleren.base.repository.database;

import com.alleren.base.repository.database.entities.Account;
import com.alleren.base.repository.database.entities.AccountSubscription;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the subscriptions table.
 */
public class AccountSubscriptionsDbTransaction {

    private final AccountSubscriptionDao dao;
    private final AccountsDBTransaction accounts;

    public AccountSubscriptionsDbTransaction(DaoSession session) {
        this.dao = session.getAccountSubscriptionDao();
        this.accounts = new AccountsDBTransaction(session);
    }

    /** The subscriptions of the signed-in account; none when no one is signed in. */
    public List<AccountSubscription> findAll() {
        Account account = accounts.find();
        if (account == null) return new ArrayList<>();
        return dao.queryBuilder().where(AccountSubscriptionDao.Properties.Acc.eq(account.getId())).list();
    }

    /** The subscriptions of every account stored on this device. */
    public List<AccountSubscription> findAllAccounts() {
        return dao.loadAll();
    }

    public AccountSubscription findById(String id) {
        return id == null ? null : dao.load(id);
    }

    public List<AccountSubscription> findByPackage(String pkg) {
        return dao.queryBuilder().where(AccountSubscriptionDao.Properties.Pkg.eq(pkg)).list();
    }

    public void save(AccountSubscription subscription) {
        dao.insertOrReplace(subscription);
    }
}
