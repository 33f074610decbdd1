package com.alleren.base.repository.database;

import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.repository.dbnotifiers.NumbersDBNotifier;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import events.PhoneNumberUpdatedEvent;
import events.PhoneNumbersUpdatedEvent;

/**
 * Reads and writes the numbers table; writes are announced through NumbersDBNotifier, and a number
 * saved alone also on the EventBus (PhoneNumberUpdatedEvent).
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

    /** The number, when it is stored and not expired; else null. */
    public PhoneNumber findActiveNumber(String number) {
        PhoneNumber found = findByNumber(number);
        return found != null && found.isActive() ? found : null;
    }

    /** The numbers of this voice provider that are not expired. */
    public List<PhoneNumber> findByTypeActive(PhoneNumber.Type type) {
        List<PhoneNumber> numbers = dao.queryBuilder().where(PhoneNumberDao.Properties.Type.eq(type.name())).list();
        numbers.removeIf(number -> !number.isActive());
        return numbers;
    }

    /** The numbers of this voice provider that are expired. */
    public List<PhoneNumber> findByTypeInactive(PhoneNumber.Type type) {
        List<PhoneNumber> numbers = dao.queryBuilder().where(PhoneNumberDao.Properties.Type.eq(type.name())).list();
        numbers.removeIf(PhoneNumber::isActive);
        return numbers;
    }

    public List<PhoneNumber> getNumbersList() {
        return dao.loadAll();
    }

    /** The numbers held on a subscription (empty when none is). */
    public List<PhoneNumber> findActiveSubscriptionNumber() {
        return dao.queryBuilder().where(PhoneNumberDao.Properties.IsSubscribed.eq(true)).list();
    }

    /** The account's numbers that can place calls now: not expired, with voice, and no ID check pending. */
    public List<PhoneNumber> getVerifiedActiveNumbersForCall() {
        List<PhoneNumber> numbers = new ArrayList<>();
        for (PhoneNumber number : dao.loadAll())
            if (number.isActive() && number.hasVoice() && !number.getRequiresVerification()) numbers.add(number);
        return numbers;
    }

    /** The account's numbers that can send texts now: not expired, with text, and no ID check pending. */
    public List<PhoneNumber> getVerifiedActiveNumbersForSMS() {
        List<PhoneNumber> numbers = new ArrayList<>();
        for (PhoneNumber number : dao.loadAll())
            if (number.isActive() && number.hasText() && !number.getRequiresVerification()) numbers.add(number);
        return numbers;
    }

    /** Saves the number; only with notify are its observers told. */
    public void save(PhoneNumber number, boolean notify) {
        if (notify) save(number);
        else dao.insertOrReplace(number);
    }

    /** Saves the numbers in one go; only with notify are their observers told (the screens listen on the event bus, as for one number). */
    public void save(List<PhoneNumber> numbers, boolean notify) {
        dao.insertOrReplaceInTx(numbers);
        if (notify) {
            notifier.notifyPhoneNumberUpdates();
            EventBus.getDefault().post(new PhoneNumbersUpdatedEvent());
        }
    }

    /** Removes the number; only with notify are its observers told (NumberSettingsRepository.deleteNumber). */
    public void delete(PhoneNumber number, boolean notify) {
        dao.delete(number);
        if (notify) notifier.notifyPhoneNumberUpdates();
    }

    public void save(PhoneNumber number) {
        dao.insertOrReplace(number);
        notifier.notifyPhoneNumberUpdate(number);
        EventBus.getDefault().post(new PhoneNumberUpdatedEvent(number));
        notifier.notifyPhoneNumberUpdates();
    }
}
