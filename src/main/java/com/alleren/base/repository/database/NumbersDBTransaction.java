package com.alleren.base.repository.database;

import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.repository.dbnotifiers.NumbersDBNotifier;

import java.util.List;

/**
 * Reads and writes the numbers table; writes are announced through NumbersDBNotifier.
 */
public class NumbersDBTransaction {

    private final PhoneNumberDao dao;
    private final NumbersDBNotifier notifier;

    public NumbersDBTransaction(DaoSession session, NumbersDBNotifier notifier) {
        this.dao = session.getPhoneNumberDao();
        this.notifier = notifier;
    }

    public PhoneNumber findById(String id) {
        return id == null ? null : dao.load(id);
    }

    public PhoneNumber findByNumber(String number) {
        List<PhoneNumber> numbers = dao.queryBuilder().where(PhoneNumberDao.Properties.Number.eq(number)).limit(1).list();
        return numbers.isEmpty() ? null : numbers.get(0);
    }

    public List<PhoneNumber> getNumbersList() {
        return dao.loadAll();
    }

    /** Saves the number; only with notify are its observers told. */
    public void save(PhoneNumber number, boolean notify) {
        if (notify) save(number);
        else dao.insertOrReplace(number);
    }

    public void save(PhoneNumber number) {
        dao.insertOrReplace(number);
        notifier.notifyPhoneNumberUpdate(number);
        notifier.notifyPhoneNumberUpdates();
    }
}
