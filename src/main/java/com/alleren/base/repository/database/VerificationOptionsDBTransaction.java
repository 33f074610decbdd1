package com.alleren.base.repository.database;

/**
 * The transaction over the verification options table that the graph builds for the sync. No
 * caller reads or writes through it yet, so it holds only the table's DAO.
 */
public class VerificationOptionsDBTransaction {

    private final VerificationOptionsDao dao;

    public VerificationOptionsDBTransaction(DaoSession session) {
        this.dao = session.getVerificationOptionsDao();
    }
}
