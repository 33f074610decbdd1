package com.alleren.base.repository.database;

import com.alleren.base.repository.database.entities.AddressBookContact;

import events.ContactUpdatedEvent;
import events.DownloadStatus;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Reads and writes the account's contacts (address book rows kept on the server). A contact's
 * numbers are stored as one comma-separated column, its PIN in a column of its own.
 */
public class ContactsDBTransaction {

    private final AddressBookContactDao dao;

    public ContactsDBTransaction(DaoSession session) {
        this.dao = session.getAddressBookContactDao();
    }

    public List<AddressBookContact> findAll() {
        return dao.loadAll();
    }

    /** The contacts the contacts screen lists: all of the account's rows. */
    public List<AddressBookContact> findAllAlleren() {
        return findAll();
    }

    public AddressBookContact findById(String id) {
        return id == null ? null : dao.load(id);
    }

    /** The contact that holds this number, or has it as its PIN. */
    public AddressBookContact find(String number) {
        if (number == null) return null;
        List<AddressBookContact> candidates = dao.queryBuilder().whereOr(AddressBookContactDao.Properties.Pin.eq(number),
                AddressBookContactDao.Properties.Numbers.like("%" + number + "%")).list();
        for (AddressBookContact contact : candidates) {
            if (number.equals(contact.getPin()) || (contact.getNumbers() != null && contact.getNumbers().contains(number))) {
                return contact;
            }
        }
        return null;
    }

    /** Replaces the row saved under tempId (before the server gave the contact its id) with the contact. */
    public void updateTempContact(AddressBookContact contact, String tempId, boolean notify) {
        if (tempId != null && !tempId.equals(contact.getId())) dao.deleteByKey(tempId);
        dao.insertOrReplace(contact);
        if (notify) EventBus.getDefault().post(new ContactUpdatedEvent(contact, DownloadStatus.SAVE));
    }

    /** Stores the contact (PhoneContactDetailView's edits) under its id. */
    public void save(AddressBookContact contact, boolean notify) {
        updateTempContact(contact, null, notify);
    }

    public void delete(AddressBookContact contact, boolean notify) {
        dao.delete(contact);
        if (notify) EventBus.getDefault().post(new ContactUpdatedEvent(contact, DownloadStatus.DELETE));
    }
}
