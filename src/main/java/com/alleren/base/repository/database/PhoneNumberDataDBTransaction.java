package com.alleren.base.repository.database;

import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.repository.database.entities.PhoneNumberData;

import events.PhoneNumberDataUpdatedEvent;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

/**
 * Reads and writes what the app remembers per number (whether the MMS dialog was shown).
 */
public class PhoneNumberDataDBTransaction {

    private final PhoneNumberDataDao dao;

    public PhoneNumberDataDBTransaction(DaoSession session) {
        this.dao = session.getPhoneNumberDataDao();
    }

    /** The number's stored data, or fresh data (nothing shown yet) that is stored on its first save. */
    public PhoneNumberData getPhoneNumberData(PhoneNumber phoneNumber) {
        PhoneNumberData data = dao.load(phoneNumber.getId());
        return data != null ? data : new PhoneNumberData(phoneNumber.getId(), false);
    }

    public void save(PhoneNumberData data) {
        dao.insertOrReplace(data);
        EventBus.getDefault().post(new PhoneNumberDataUpdatedEvent(Collections.singletonList(data)));
    }
}
