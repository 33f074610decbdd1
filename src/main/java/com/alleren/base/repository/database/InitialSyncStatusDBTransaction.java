package com.alleren.base.repository.database;

import com.alleren.base.repository.database.entities.InitialSyncStatus;

import java.util.List;

/**
 * Reads and writes the first sync's progress: one row per sync run, keyed by its start time.
 */
public class InitialSyncStatusDBTransaction {

    private final InitialSyncStatusDao dao;

    public InitialSyncStatusDBTransaction(DaoSession session) {
        this.dao = session.getInitialSyncStatusDao();
    }

    /** The latest run's status, or null before the first sync saved one. */
    public InitialSyncStatus getInitialSyncStatus() {
        List<InitialSyncStatus> found = dao.queryBuilder().orderDesc(InitialSyncStatusDao.Properties.StartTime).limit(1).list();
        return found.isEmpty() ? null : found.get(0);
    }

    public void save(InitialSyncStatus status) {
        dao.insertOrReplace(status);
    }

    /** Forgets the progress of every run, so the next sync starts over. */
    public void clearStatus() {
        dao.deleteAll();
    }
}
