package com.alleren.base.repository.database;

import com.alleren.base.repository.database.entities.BlockedNumber;

import events.BlockedNumberUpdatedEvent;
import events.BlockedNumbersUpdatedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Reads and writes the blocked numbers table. Numbers are kept in the normalized form the server
 * and the block screen give them, and are looked up by that form.
 */
public class BlockedNumbersDBTransaction {

    private final BlockedNumberDao dao;

    public BlockedNumbersDBTransaction(DaoSession session) {
        this.dao = session.getBlockedNumberDao();
    }

    /** The block of this number, or null when it is not blocked. */
    public BlockedNumber find(String number) {
        if (number == null) return null;
        List<BlockedNumber> found = dao.queryBuilder().where(BlockedNumberDao.Properties.Number.eq(number)).limit(1).list();
        return found.isEmpty() ? null : found.get(0);
    }

    public List<BlockedNumber> findAll() {
        return dao.queryBuilder().orderDesc(BlockedNumberDao.Properties.CreatedAt).list();
    }

    public void save(BlockedNumber blockedNumber, boolean notify) {
        dao.insertOrReplace(blockedNumber);
        if (notify) EventBus.getDefault().post(new BlockedNumberUpdatedEvent());
    }

    /** Unblocks the given rows or numbers (callers pass either) and announces the change. */
    public void deleteFromList(List<?> blocked) {
        List<String> numbers = new ArrayList<>();
        for (Object item : blocked) {
            numbers.add(item instanceof BlockedNumber ? ((BlockedNumber) item).getNumber() : String.valueOf(item));
        }
        dao.queryBuilder().where(BlockedNumberDao.Properties.Number.in(numbers)).buildDelete().executeDeleteWithoutDetachingEntities();
        dao.detachAll();
        EventBus.getDefault().post(new BlockedNumbersUpdatedEvent());
    }
}
