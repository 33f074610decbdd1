/*
 * Maps phone numbers, pins and ids to Contact objects, and keeps the set of numbers the account
 * owns. Construction starts a background task that loads database contacts into the cache and
 * loads the owned numbers. Only after that does it register with EventBus, so contact and number
 * events are handled only once that load is done. Lookups check special numbers first, then device
 * contacts, then the cache, falling back to the database and caching misses as placeholders.
 * Contact events save or delete cache entries, number events reload the owned set, and sign-out
 * drops the database-derived entries.
 */
package com.alleren.base.repository.contacts;

import app.contacts.ContactsManager2;
import contacts.ContactInfo;
import app.contacts.DeviceContact;
import app.contacts.DeviceContactMapper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.util.PhoneNumberUtils;
import com.alleren.base.repository.database.ContactsDBTransaction;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.database.entities.AddressBookContact;
import com.alleren.base.repository.database.entities.PhoneNumber;

import events.ContactUpdatedEvent;
import events.DeviceContactsChangedEvent;
import events.ContactsUpdatedEvent;
import events.DownloadStatus;
import events.PhoneNumberUpdatedEvent;
import events.PhoneNumbersUpdatedEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Resolves numbers to contacts, in this order: special alleren numbers, then device contacts, then
 * an in-memory cache backed by the app's contact table. Also tracks which numbers the account
 * owns.
 */
public class ContactsManager {

  private static final String TAG = ContactsManager.class.getName();

  private final ContactsDBTransaction contactsDBTransaction;
  private final NumbersDBTransaction numbersDBTransaction;
  private final SpecialContactsProvider specialContactsProvider;

  /**
   * Keyed by number or pin. The map is only read or written while holding cacheLock. It holds
   * alleren and pin entries from the database, plus placeholder entries for numbers that had no
   * match.
   */
  private final Map<String, Contact> contactCache = new HashMap<>();
  private final Object cacheLock = new Object();

  /**
   * Guarded by accountOwnedNumberLock. It is replaced as a whole by refreshAccountOwnedNumbers and
   * read only through isAccountOwnedNumber.
   */
  private final TreeSet<String> accountOwnedNumbers = new TreeSet<>();
  /**
   * Read once from resources when the manager is built, then passed to the special-contact
   * provider on every lookup.
   */
  private final List<String> allerenNumbers = Arrays.asList(AllerenApp.getInstance().getResources().getStringArray(R.array.alleren_contact_numbers));
  private final Object accountOwnedNumberLock = new Object();

  private final Executor executor;

  public ContactsManager(ContactsDBTransaction contactsDBTransaction,
                         NumbersDBTransaction numbersDBTransaction,
                         SpecialContactsProvider specialContactsProvider) {
    // Three worker threads run init and sign-out cleanup, so these tasks can overlap with each
    // other and with callers.
    executor = Executors.newFixedThreadPool(3);
    this.contactsDBTransaction = contactsDBTransaction;
    this.numbersDBTransaction = numbersDBTransaction;
    this.specialContactsProvider = specialContactsProvider;

    // When device contacts change, a DeviceContactsChangedEvent is posted so that subscribers re-query.
    ContactsManager2.initialize(AllerenApp.getInstance(), Locale.getDefault(), new DeviceContactsUpdater(() -> {
      EventBus.getDefault().post(new DeviceContactsChangedEvent());
      return null;
    }));

    // Returns before the cache is loaded. findContact still works in the meantime, because cache
    // misses fall through to the database.
    init();
  }

  private void cacheAllerenContacts() {
    // The database read happens outside the lock, so lookups are not blocked while the table
    // loads.
    List<AddressBookContact> allerenContacts = this.contactsDBTransaction.findAll();

    synchronized (this.cacheLock){
      for (AddressBookContact c : allerenContacts) {
        List<String> numbers = c.getNumbers();
        if (numbers != null) {
          for (int i = 0; i < numbers.size(); i++) {
            String number = numbers.get(i);
            Contact contact = convertToContact(c, number);
            // A contact with several numbers yields one entry per number, all with the same id. If
            // two contacts list the same number, the later one in findAll order replaces the
            // earlier.
            this.contactCache.put(number, contact);
          }
        }

        if (!TextUtils.isEmpty(c.getPin())) {
          Contact contact = convertToContact(c, c.getPin());
          this.contactCache.put(c.getPin(), contact);
        }
      }
    }
  }

  private void clearAllerenContacts() {
    synchronized (this.cacheLock){
      // Iterating a copy lets entries be removed from the live map without a
      // ConcurrentModificationException.
      Map<String, Contact> map = new HashMap<>(this.contactCache);
      for (Contact contact : map.values()) {
        if (!(Contact.CONTACT_TYPE_ALLEREN.equals(contact.getType()) || Contact.CONTACT_TYPE_PIN.equals(contact.getType())))
          continue;

        // The stored number equals the cache key, because convertToContact keeps it unnormalized.
        // Entries of type none are left in place.
        this.contactCache.remove(contact.getNumber());
      }
    }
  }

  @NonNull
  private Contact convertToContact(AddressBookContact c, String number) {
    return new Contact()
        .setId(c.getId())
        .setName(c.getName())
        .setNumber(number, false)
        .setType(PhoneNumberUtils.isPin(number) ? Contact.CONTACT_TYPE_PIN : Contact.CONTACT_TYPE_ALLEREN)
        .setPhoto(c.getPhoto())
        .setIsV4(c.getIsV4());
  }

  private Contact findContactFromApp(String number) {
    if (TextUtils.isEmpty(number))
      return null;

    Contact specialAllerenContact = specialContactsProvider.provideSpecialAllerenContact(number, this.allerenNumbers);
    if (specialAllerenContact != null)
      return specialAllerenContact;

    AddressBookContact response;
    try {
      // Any exception from the query is treated the same as no match.
      response = this.contactsDBTransaction.find(number);

      if (response == null)
        return null;
    } catch (Exception e) {
      return null;
    }

    Contact contact = convertToContact(response, number);
    synchronized (this.cacheLock){
      this.contactCache.put(number, contact);
    }

    return contact;
  }

  private Contact getCachedContact(String number) {
    Contact contact;
    synchronized (this.cacheLock){
      contact = this.contactCache.get(number);
    }

    // Only entries with an id count as hits. Placeholders stored for unmatched numbers have no id,
    // so those numbers are looked up in the database again on each call.
    if (contact != null && contact.getId() != null)
      return new Contact(contact);

    // findContactFromApp already caches a database match. The put below then stores it again, or
    // stores a placeholder when nothing matched.
    contact = findContactFromApp(number);
    if (contact == null) {
      if (PhoneNumberUtils.isPin(number)) {
        contact = new Contact()
            .setNumber(number, false)
            .setType(Contact.CONTACT_TYPE_PIN);
      } else {
        contact = new Contact()
            .setNumber(number, false)
            .setType(Contact.CONTACT_TYPE_NONE);
      }
    }

    synchronized (this.cacheLock){
      this.contactCache.put(number, contact);
    }

    // A copy is returned so callers can change it without touching the cached entry.
    return new Contact(contact);
  }

  private void refreshAccountOwnedNumbers() {
    // Queried outside the lock. Clearing and refilling inside the lock means isAccountOwnedNumber
    // sees either the old set or the complete new one.
    List<PhoneNumber> ownedNumberList = this.numbersDBTransaction.getNumbersList();
    synchronized (this.accountOwnedNumberLock) {
      this.accountOwnedNumbers.clear();

      for (PhoneNumber owned : ownedNumberList) {
        this.accountOwnedNumbers.add(owned.getNumber());
      }
    }
  }

  private void updateAddressBookContact(AddressBookContact contact, DownloadStatus status) {
    List<String> numbers = contact.getNumbers();
    if (numbers != null) {
      for (int i = 0; i < numbers.size(); i++) {
        updateContact(convertToContact(contact, numbers.get(i)), status);
      }
    }

    if (!TextUtils.isEmpty(contact.getPin())) {
      updateContact(convertToContact(contact, contact.getPin()), status);
    }
  }

  private void updateContact(Contact contact, DownloadStatus status) {
    // Only SAVE and DELETE change the cache, and both use the contact's number as the key; other
    // statuses are ignored.
    switch (status) {
      case SAVE:
        synchronized (this.cacheLock) {
          contactCache.put(contact.getNumber(), contact);
        }
        break;
      case DELETE:
        synchronized (this.cacheLock) {
          contactCache.remove(contact.getNumber());
        }
        break;
      default:
        break;
    }
  }

  @NonNull
  public Contact findContact(String number) {
    if (TextUtils.isEmpty(number))
      return new Contact().setNumber(number, false).setType(Contact.CONTACT_TYPE_NONE);

    Contact specialAllerenContact = specialContactsProvider.provideSpecialAllerenContact(number, this.allerenNumbers);
    if (specialAllerenContact != null)
      return specialAllerenContact;

    DeviceContact deviceContact = ContactsManager2.getSingleton().getContactByPhoneNumber(number);
    // Device matches are built fresh on each call and never cached; their type is phone.
    if (deviceContact != null) {
      return new Contact()
          .setId(String.valueOf(deviceContact.getContactId()))
          .setName(deviceContact.getDisplayName())
          .setNumber(number, false)
          .setPhoto(deviceContact.getAvatarPhotoUrlString())
          .setInitials(deviceContact.getInitials())
          .setType(Contact.CONTACT_TYPE_PHONE);
    }

    return getCachedContact(number);
  }

  public List<DeviceContact> getDeviceContacts() {
    return ContactsManager2.getSingleton().getAllContacts(AllerenApp.getInstance());
  }

  public DeviceContact getAllerenContact(Contact contact) {
    ArrayList contactNumbers = new ArrayList<>();
    // The contact's photo is read with toString, so the contact must have a photo set.
    contactNumbers.add(DeviceContactMapper.createContactNumber(contact.getNumber(), 2));

    return DeviceContactMapper.create(
        contact.getId(),
        contact.getDisplayName(),
        contact.getPhoto().toString(),
        "",
        "",
        contactNumbers
    );
  }

  public List<Contact> getAllerenContacts() {
    List<Contact> contacts = new ArrayList<>();
    Map<String, Contact> accountCache;
    synchronized (this.cacheLock) {
      // The map is copied under the lock so filtering runs without holding it. The cached
      // instances themselves are returned, not copies.
      accountCache = new HashMap<>(this.contactCache);
    }

    for (Contact contact : accountCache.values()) {
      if (!(Contact.CONTACT_TYPE_ALLEREN.equals(contact.getType()) || Contact.CONTACT_TYPE_PIN.equals(contact.getType()))) {
        continue;
      }

      contacts.add(contact);
    }
    return contacts;
  }

  public void init() {
    executor.execute(() -> {
      cacheAllerenContacts();
      refreshAccountOwnedNumbers();

      // Registration comes last, so events posted before the load finishes are not delivered to
      // this manager.
      EventBus.getDefault().register(this);

    });
  }

  public boolean isAccountOwnedNumber(String number) {
    synchronized (this.accountOwnedNumberLock) {
      // This is an exact string match, so the number must be in the same form as the numbers table
      // stores it.
      return this.accountOwnedNumbers.contains(number);
    }
  }

  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onContactUpdateEvent(ContactUpdatedEvent event) {
    ContactInfo contactInfo = event.contact;
    // Other ContactInfo types are ignored.
    if (contactInfo instanceof Contact) {
      updateContact((Contact) contactInfo, event.status);
    } else if (contactInfo instanceof AddressBookContact) {
      updateAddressBookContact((AddressBookContact) contactInfo, event.status);
    }
  }

  public void onContactsPermissionGranted() {
    ContactsManager2.getSingleton().onGrantedReadContactsPermission(AllerenApp.getInstance());
  }

  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onContactsUpdateEvent(ContactsUpdatedEvent event) {
    List<ContactInfo> contactInfos = event.contacts;
    for (ContactInfo contactInfo : contactInfos) {
      if (contactInfo instanceof Contact) {
        updateContact((Contact) contactInfo, event.status);
      } else if (contactInfo instanceof AddressBookContact) {
        updateAddressBookContact((AddressBookContact)contactInfo, event.status);
      }
    }
  }

  public void onSignout() {
    // The clear runs on the pool, so lookups made right after sign-out may still see account
    // entries. Placeholders of type none survive the clear.
    executor.execute(this::clearAllerenContacts);
  }

  public ContactInfo searchContactCacheById(String userId) {
    if (TextUtils.isEmpty(userId))
      return null;

    DeviceContact contact = ContactsManager2.getSingleton().getContactById(userId);
    if (contact != null)
      return contact;

    synchronized (this.cacheLock){
      Contact c;

      // Scans every cache entry in turn and returns a copy of the first match in HashMap iteration
      // order.
      for (String number : this.contactCache.keySet()) {
        c = contactCache.get(number);
        if (c != null && userId.equals(c.getId()))
          return new Contact(c);
      }
    }

    return null;
  }

  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void updateNumberEvent(PhoneNumberUpdatedEvent event) {
    // The event payload is not used; the whole owned set is reloaded from the database.
    refreshAccountOwnedNumbers();
  }

  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void updateNumbersEvent(PhoneNumbersUpdatedEvent event) {
    refreshAccountOwnedNumbers();
  }
}
