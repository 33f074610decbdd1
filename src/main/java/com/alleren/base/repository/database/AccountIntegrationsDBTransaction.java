/*
 * Looks up and stores AccountIntegration rows through the session's AccountIntegrationDao,
 * matching on the name column, and can announce each save on the default EventBus.
 */
package com.alleren.base.repository.database;

import com.alleren.base.repository.database.entities.AccountIntegration;

import events.AccountIntegrationUpdatedEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Reads and writes the account's integrations (Dropbox, Slack), one row each, found by name.
 */
public class AccountIntegrationsDBTransaction {

    private final AccountIntegrationDao dao;

    public AccountIntegrationsDBTransaction(DaoSession session) {
        this.dao = session.getAccountIntegrationDao();
    }

    public AccountIntegration findByName(String name) {
        // The query sets no order, so when several rows share a name it is not fixed which one
        // comes back. No match gives null.
        List<AccountIntegration> found = dao.queryBuilder().where(AccountIntegrationDao.Properties.Name.eq(name)).limit(1).list();
        return found.isEmpty() ? null : found.get(0);
    }

    public void save(AccountIntegration integration, boolean notify) {
        // Replaces a row only when the id matches. A new id with an existing name adds a second
        // row.
        dao.insertOrReplace(integration);
        if (notify) EventBus.getDefault().post(new AccountIntegrationUpdatedEvent());
    }
}
