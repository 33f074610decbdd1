package com.alleren.base.repository.database;

import com.alleren.base.repository.database.entities.AutoReplyRule;

import java.util.List;

/**
 * Reads and writes the auto-reply rules table. The callers pass a notify flag as the other
 * transactions take one; no part of the app observes rule rows, so nothing is told either way.
 */
public class AutoReplyRulesDBTransaction {

    private final AutoReplyRuleDao dao;

    public AutoReplyRulesDBTransaction(DaoSession session) {
        this.dao = session.getAutoReplyRuleDao();
    }

    public List<AutoReplyRule> findRulesForPhone(String numberId) {
        return dao.queryBuilder().where(AutoReplyRuleDao.Properties.NumberId.eq(numberId)).list();
    }

    public void save(AutoReplyRule rule, boolean notify) {
        dao.insertOrReplace(rule);
    }

    public void deleteSelected(List<String> ruleIds, boolean notify) {
        dao.deleteByKeyInTx(ruleIds);
    }
}
