/*
 * Keeps the message rows for one conversation and phone number as LiveData for a detail screen,
 * and turns bus events into list edits and one-shot UI signals. Pages arrive through loadRequests,
 * whose switchMap asks the repository for rows that handleEventsLoaded prepends. insertEvent and
 * handleEventDownload append or replace single rows as updates come in. Both paths add date
 * separator rows, sharing lastDate, dateKeys and dateSeparator to decide where a day starts. The
 * list inside the messages value is edited in place and then re-posted, while UI signals go out on
 * actions as ViewState objects, and bus delivery is bound to the owner's onCreate and onDestroy.
 */
package com.alleren.base.number.messaging;

import app.messages.EventViewObject;
import sound.SoundManager;

import sending.DeviceSettings;

import drafts.ContextAwareUseCase;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.analytics.ErrorLogger;

import app.messages.SequentialPositioner;

import com.alleren.base.core.util.AppUtils;
import com.alleren.base.repository.FileRepository;
import com.alleren.base.repository.MessageRepository;
import com.alleren.base.repository.contacts.Contact;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.ConversationsDBTransaction;
import com.alleren.base.repository.database.EventsDBTransaction;
import com.alleren.base.repository.database.entities.Conversation;
import com.alleren.base.repository.database.entities.Event;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.repository.database.entities.PhoneNumberData;
import com.alleren.base.repository.events.EventRepository;
import com.alleren.base.repository.http.apis.DownloadMediaService;
import com.alleren.base.repository.sharedData.SharedData;

import events.ConversationUpdatedEvent;
import events.ContactUpdatedEvent;
import events.ContactsUpdatedEvent;
import events.ConversationsUpdatedEvent;
import events.DeviceContactsChangedEvent;
import events.DownloadStatus;
import events.DownloadStatusMessage;
import events.EventUpdatedEvent;
import events.EventsUpdatedEvent;
import events.PhoneNumberDataUpdatedEvent;
import events.PhoneNumberUpdatedEvent;
import events.PhoneNumbersUpdatedEvent;
import events.SyncCompletedEvent;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import kyc.IdVerificationRequiredEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import policy.SoundPolicy;

public class NumberMessageViewModel extends ViewModel implements DefaultLifecycleObserver {
    private Conversation conversation;
    private PhoneNumber phoneNumber;
    /**
     * Local day, in the system zone, of the last event passed to insertDateSeparator. It must be
     * set, by setConversation or by the empty-list branch of insertEvent, before any separator
     * check, because isBefore on a null date throws.
     */
    private LocalDate lastDate;

    /**
     * Holds a MessageListData whose list is the shown rows, date separators included. It is fed
     * both by the page source and by direct posts from the update handlers.
     */
    private final MediatorLiveData messages = new MediatorLiveData();
    /**
     * Carries one-shot ViewState signals; clearActions resets it to null.
     */
    private final MutableLiveData actions = new MutableLiveData();
    /**
     * Each posted LoadRequest makes the switchMap in the constructor query one page.
     */
    private final MutableLiveData loadRequests = new MutableLiveData();
    private final MutableLiveData<PhoneNumber> phoneNumberLive = new MutableLiveData<>();

    private final LiveData phoneNumberDataLive;
    /**
     * Set when the next page result must replace the shown list instead of merging into it;
     * handleEventsLoaded clears it.
     */
    private boolean reloadPending = false;
    private boolean deleteMode = false;

    /**
     * Keys of the rows picked for deletion; whether it is empty decides which delete button state
     * is posted.
     */
    private Set selectedIds = new HashSet();

    private SequentialPositioner dateHeaders = new SequentialPositioner();
    /**
     * The most recent separator row built. handleEventsLoaded compares the top row with it to find
     * the top separator and move it; it starts as a row for a blank Event.
     */
    private EventViewObject dateSeparator = EventViewObject.Factory.create(new Event());

    /**
     * Days that already have a separator row. insertDateSeparator skips any day found here, and
     * loadEvents subtracts the set's size from paging offsets.
     */
    private TreeSet dateKeys = new TreeSet<LocalDate>();
    private MessageRepository messageRepository;
    private EventRepository eventRepository;
    private DeviceSettings eventActions;
    private FileRepository fileRepository;
    private final ContextAwareUseCase draftRepository;
    private ContactsManager contactsManager;


    public NumberMessageViewModel(
            MessageRepository messageRepository,
            DeviceSettings eventActions,
            FileRepository fileRepository,
            EventRepository eventRepository,
            ContactsManager contactsManager,
            ContextAwareUseCase draftRepository
    ) {
        this.messageRepository = messageRepository;
        this.eventRepository = eventRepository;
        this.eventActions = eventActions;
        this.fileRepository = fileRepository;
        this.contactsManager = contactsManager;
        this.draftRepository = draftRepository;

        // Every number posted by updatePhoneNumber starts a new phone number data query and drops
        // the old source.
        this.phoneNumberDataLive = Transformations.switchMap(phoneNumberLive, messageRepository::getPhoneNumberData);

        // Each new LoadRequest replaces the previous page query, so only the latest request's
        // result reaches the mediator.
        LiveData messageSource = Transformations.switchMap(loadRequests, (loadRequest) -> {
            LoadRequest lr = (LoadRequest) loadRequest;
            return messageRepository.getMessageEventViewObjects(lr.conversation, lr.offset);
        });

        // The mediator keeps no page value as is: handleEventsLoaded merges each page and posts
        // the resulting list itself.
        this.messages.addSource(messageSource, (o) -> {
            List list = (List) o;
            handleEventsLoaded(list);
        });
    }

    /**
     * Calls assignSequentialPosition for each adjacent pair, later row first, from index 1 upward.
     * A list of zero or one row makes no calls.
     */
    private void linkMessages(List list) {
        for (int i = 1; i < list.size(); i++) {
            EventViewObject next = (EventViewObject) list.get(i);
            EventViewObject current = (EventViewObject) list.get(i - 1);
            dateHeaders.assignSequentialPosition(next, current);
        }
    }

    /**
     * A DELETE status drops the list and reloads it from offset 0, because removed rows cannot be
     * taken out by merging. Any other status inserts each row in turn.
     */
    private void handleEventsChange(List list, DownloadStatus status) {
        if (DownloadStatus.DELETE.equals(status)) {
            reloadEvents();
        } else {
            addEvents(list);
        }
    }

    /**
     * Setting reloadPending first makes loadEvents send a fresh request even while a list is
     * shown, and makes handleEventsLoaded replace that list. The conversation must already be set.
     */
    private void reloadEvents() {
        this.reloadPending = true;
        this.loadEvents(this.conversation, 0);
    }

    /**
     * Posts ENABLE_DELETE_ALL_ONLY when nothing is selected, and ENABLE_DELETE_SELECTED_ONLY once
     * one or more rows are picked.
     */
    private void updateDeleteButtons() {
        if (selectedIds.size() == 0) {
            this.actions.postValue(new ViewState(UiEventType.ENABLE_DELETE_ALL_ONLY));
        } else {
            this.actions.postValue(new ViewState(UiEventType.ENABLE_DELETE_SELECTED_ONLY));
        }
    }

    private void addEvents(List list) {
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            EventViewObject next = (EventViewObject) iter.next();
            this.insertEvent(next);
        }
    }

    /**
     * Adds a separator row when next falls on a different day from lastDate, next's day has no key
     * yet and the list is not empty, and returns whether it did. isHeader puts the separator at
     * index 0 for prepended pages, otherwise at the end. Example while prepending: the top row is
     * on day D, lastDate is D, and next is on day D-1, which has no key. The days differ, so a
     * separator dated D (the top row's day) goes to index 0 and D is keyed, the caller puts next
     * above it, and lastDate becomes D-1.
     */
    private boolean insertDateSeparator(EventViewObject next, boolean isHeader, List list) {
        EventViewObject event;
        LocalDate nextDate = Instant.ofEpochMilli(next.getTimestamp())
                .atZone(ZoneId.systemDefault())
                .toLocalDateTime().toLocalDate();

        boolean inserted = false;
        if (nextDate.isBefore(this.lastDate) || nextDate.isAfter(this.lastDate)) {
            // we've switched date groups. inject a date field.
            if (!this.dateKeys.contains(nextDate) && list.size() != 0) {
                // When the isAfter test holds, the separator takes next's date; otherwise it takes the
                // date of the list's first row.
                if (nextDate.isAfter(this.lastDate)) {
                    event = next;
                } else {
                    event = (EventViewObject) list.get(0);
                }
                LocalDate date = Instant.ofEpochMilli(event.getTimestamp())
                        .atZone(ZoneId.systemDefault())
                        .toLocalDateTime().toLocalDate();
                // The separator's timestamp is midnight at the start of the chosen day in the
                // system zone.
                Instant d = date.atStartOfDay(ZoneId.systemDefault()).toInstant();
                EventViewObject evt = EventViewObject.Factory.create(new Event(Event.Type.SystemDateChange, d.toEpochMilli()));
                this.dateKeys.add(date);
                if (isHeader) {
                    list.add(0, evt);
                } else {
                    list.add(evt);
                }
                this.dateSeparator = evt;
                inserted = true;
            }
        }

        // remember the date of the latest processed event
        lastDate = nextDate;
        return inserted;
    }

    /**
     * Merges one live event into the shown list. A row not found is appended after any separator
     * it needs; a row that is found is either replaced in place or moved to the end, depending on
     * its state, its timestamp and where it sits. Events outside the current conversation and
     * number are ignored.
     */
    private void insertEvent(EventViewObject event) {
        if (!event.belongsTo(this.conversation, this.phoneNumber)) {
            return;
        }

        MessageListData data = new MessageListData();
        List list = this.currentList();
        data.setList(list);

        // An empty list is seeded with a separator for today, so events of today that follow
        // append without adding another separator.
        if (list.size() == 0) {
            // first date key
            this.lastDate = Instant.ofEpochMilli(System.currentTimeMillis()).atZone(ZoneId.systemDefault()).toLocalDateTime().toLocalDate();
            this.dateKeys.add(this.lastDate);
            Instant d = this.lastDate.atStartOfDay(ZoneId.systemDefault()).toInstant();
            EventViewObject e = EventViewObject.Factory.create(new Event(Event.Type.SystemDateChange, d.toEpochMilli()));
            list.add(e);
        }

        // Searching from the end with a break means the match nearest the bottom wins.
        int index = -1;
        for (int i = list.size() - 1; i >= 0; i--) {
            EventViewObject evt = (EventViewObject) list.get(i);
            if (evt.equals(event)) {
                index = i;
                break;
            }
        }

        if (index == -1) {
            this.insertDateSeparator(event, false, list);

            // Sound plays only for new incoming rows and only when the policy allows, and it is
            // chosen by the conversation's type.
            if (Event.Direction.Incoming.equals(event.getDirection()) && SoundPolicy.getInstance().isSoundAllowed()) {
                SoundManager soundManager = SoundManager.getInstance();
                soundManager.play(this.conversation.getType());
            }
            // The current last row, which may be the separator just added, is swapped for its
            // withHeader copy. The new event's sequential position is set against that row before
            // the event is appended.
            int lastIdx = list.size() - 1;
            if (lastIdx >= 0) {
                EventViewObject lastEvt = (EventViewObject) list.get(lastIdx);
                lastEvt = lastEvt.withHeader(lastEvt);
                dateHeaders.assignSequentialPosition(event, lastEvt);
                list.set(lastIdx, lastEvt);
            }
            list.add(event);
            data.setKeepPosition(true);
        } else {
            EventViewObject previous = (EventViewObject) list.get(index);

            EventViewObject nextEvent = null;
            if (index < list.size() - 1) {
                nextEvent = (EventViewObject) list.get(index + 1);
            }
            // The replacement inherits the shown row's position and group. A row still in
            // client_sending state is replaced in place when it is last, or when the row after it
            // is later than the update.
            event.setPosition(previous.getPosition());
            event.setGroup(previous.getGroup());

            // we are updating an existing event
            if ("client_sending".equals(previous.getState())
                    && (nextEvent == null || nextEvent.getTimestamp() > event.getTimestamp())) {
                // we are updating the current event
                list.set(index, event);
                data.setKeepPosition(true);
                this.messages.postValue(data);
                return;
            }
            // Same timestamp as the shown row: the row is replaced in place and posted.
            if (event.getTimestamp() == previous.getTimestamp()) {
                list.set(index, event);
                data.setKeepPosition(true);
                this.messages.postValue(data);
                return;
            }

            // A found row that is not last is moved to the end, and positions are fixed around the
            // gap it left and the new tail; a row that is already last is just replaced. Example:
            // in rows [sep, a, b, c], an update of b with a new timestamp and not in
            // client_sending leaves [sep, a, c, b].
            if (!((list.size() - 1) == index)) {
                list.remove(index);
                list.add(event);

                // fix dates and date headers
                dateHeaders.updateSequentialPosition(list, event, index);

                int newSize = list.size();
                if (newSize > 1) {
                    // The row now second to last gets its withHeader copy, and the moved row's
                    // position is reassigned at the end.
                    EventViewObject lastItem = (EventViewObject) list.get(newSize - 2);
                    int position = newSize - 2;
                    list.set(position, lastItem.withHeader(lastItem));
                    dateHeaders.assignPositionAt(list, list.size() - 1);
                }

                // keepPosition is false only when the moved event ends a group.
                if (event.endsGroup()) {
                    data.setKeepPosition(false);
                } else {
                    data.setKeepPosition(true);
                }
            } else {
                // The last row is replaced in place; keepPosition stays false and no read mark is
                // sent.
                list.set(index, event);
                this.messages.postValue(data);
                return;
            }
        }

        // Only new or moved incoming rows reach this point and request a read mark, because every
        // in-place replacement returned above.
        this.messages.postValue(data);
        if (Event.Direction.Incoming.equals(event.getDirection())) {
            this.actions.postValue(new ViewState(UiEventType.MARK_READ_BY_CONVERSATION));
        }

    }

    /**
     * Merges one loaded page into the list by prepending rows whose keys are not shown yet. An
     * empty page clears the list if a reload was pending, and otherwise re-posts the current list
     * unchanged. On a reload the merge starts from a new list with no date keys, and the posted
     * data is flagged as loading.
     */
    private void handleEventsLoaded(List list) {
        if (list.size() == 0) {
            if (this.reloadPending) {
                // we were not able to reload the conversation. delete the current list.
                MessageListData data = new MessageListData(new ArrayList<EventViewObject>(), true, false);
                this.messages.postValue(data);
            } else {
                MessageListData data = new MessageListData(this.currentList());
                this.messages.postValue(data);
            }
            this.reloadPending = false;
            return;
        }

        MessageListData data = new MessageListData();
        List currentList = this.currentList();
        if (this.reloadPending) {
            currentList = new ArrayList<>();
            this.dateKeys.clear();
        }
        data.setLoading(this.reloadPending);
        data.setList(currentList);
        this.reloadPending = false;

        if (currentList.size() > 0
                && ((EventViewObject) currentList.get(0)).equals(this.dateSeparator)) {
            // if we're at the top of the list and the date separator is there, remove it
            // so that it can be re-positioned in the bunch of newly added items
            currentList.remove(0);
        }

        // existing event keys
        Set existingKeys = new HashSet();
        // Keys of the rows already shown. Page rows with these keys are skipped, so overlapping
        // pages add no duplicates.
        for (int i = 0; i < currentList.size(); i++) {
            EventViewObject evt = (EventViewObject) currentList.get(i);
            existingKeys.add(evt.getKey());
        }

        Iterator iterator = list.iterator();

        // Each pass skips rows already shown, adds a separator if the day changed, then prepends
        // the row above it. As a result, new rows end up in the reverse of the page's order.
        while (true) {
            EventViewObject next;
            do {
                if (!iterator.hasNext()) {
                    // Once the page is used up, the top group gets its own separator, dated from
                    // the start of the top row's day, unless the top row already equals the last
                    // separator. Adjacent rows are then linked and the list is posted.
                    int size = currentList.size();
                    if (size > 0) {
                        if (!((EventViewObject) currentList.get(0)).equals(this.dateSeparator)) {
                            LocalDate dt = Instant.ofEpochMilli(((EventViewObject) currentList.get(0)).getTimestamp())
                                    .atZone(ZoneId.systemDefault())
                                    .toLocalDateTime().toLocalDate();
                            Instant d = dt.atStartOfDay(ZoneId.systemDefault()).toInstant();
                            Event event = new Event(Event.Type.SystemDateChange, d.toEpochMilli());
                            this.dateSeparator = EventViewObject.Factory.create(event);
                            // The top row is checked again against the newly built separator, so a
                            // top row equal to it is not doubled.
                            if (!((EventViewObject) currentList.get(0)).equals(this.dateSeparator)) {
                                currentList.add(0, this.dateSeparator);
                                this.dateKeys.add(dt);
                            }
                        }
                    }

                    this.linkMessages(currentList);
                    this.messages.postValue(data);
                    return;
                }

                EventViewObject evtx = (EventViewObject) iterator.next();
                next = evtx;
            } while (existingKeys.contains(next.getKey()));

            this.insertDateSeparator(next, true, currentList);
            currentList.add(0, next);
        }
    }

    /**
     * Returns the list inside the current messages value, or a new empty list when there is no
     * value or the value holds none. The returned list is the one being shown, so edits to it
     * change the current value before any post.
     */
    private List currentList() {
        List result;
        if (this.messages.getValue() != null) {
            result = MessageListData.extractList((MessageListData) this.messages.getValue());
        } else {
            result = null;
        }

        if (result == null) {
            result = new ArrayList<>();
        }
        return result;

    }

    /**
     * Swaps in a fresh row for an event whose download status changed, keeping the shown row's
     * position. Nothing is posted for events outside the conversation or not in the list. Because
     * the loop has no break, the match nearest the top is used.
     */
    private void handleEventDownload(DownloadStatusMessage msg) {
        Event item = msg.event;
        if (!item.isInConversation(this.conversation)) {
            return;
        }

        EventViewObject event = EventViewObject.Factory.create(item);
        MessageListData data = new MessageListData();
        List list = this.currentList();
        data.setList(list);

        int index = -1;
        for (int i = list.size() - 1; i >= 0; i--) {
            EventViewObject evt = (EventViewObject) list.get(i);
            if (evt.equals(event)) {
                index = i;
            }
        }

        if (index < 0) {
            return;
        }

        event.setPosition(((EventViewObject) list.get(index)).getPosition());
        list.set(index, event);
        this.messages.postValue(data);
    }

    /**
     * The value posted on messages: the rows, a loading flag set on reloads, and the keepPosition
     * flag set by the merge code.
     */
    public static class MessageListData {
        private List list;
        private boolean loading;
        private boolean keepPosition;

        public MessageListData() {
            this(null, false, false);
        }

        public MessageListData(List list) {
            this(list, false, false);
        }

        public MessageListData(List list, boolean loading, boolean keepPosition) {
            this.list = list;
            this.loading = loading;
            this.keepPosition = keepPosition;
        }

        /**
         * The static accessor used by currentList; it returns the held list as is, which may be
         * null.
         */
        static List extractList(MessageListData data) {
            return data.list;
        }

        List getList() {
            return this.list;
        }

        boolean isLoading() {
            return this.loading;
        }

        boolean isKeepPosition() {
            return this.keepPosition;
        }

        void setLoading(boolean loading) {
            this.loading = loading;
        }

        void setKeepPosition(boolean keepPosition) {
            this.keepPosition = keepPosition;
        }

        void setList(List list) {
            this.list = list;
        }
    }

    public enum UiEventType {
        MESSAGE_HEADER_UPDATE,
        PHONE_NUMBER_DATA_UPDATE,
        MARK_READ_BY_CONVERSATION,
        ENABLE_DELETE_ALL_ONLY,
        ENABLE_DELETE_SELECTED_ONLY,
        PHONE_NUMBER_UPDATED,
        ID_VERIFICATION_REQUIRED,
    }

    /**
     * A one-shot message on actions. The constructor used decides the type and which fields are
     * filled; the rest stay null.
     */
    public static class ViewState {
        private Conversation conversation;
        private PhoneNumber phoneNumber;
        private PhoneNumberDataUpdatedEvent phoneNumberData;
        private UiEventType type;

        public Conversation getConversation() {
            return this.conversation;
        }

        public PhoneNumber getPhoneNumber() {
            return this.phoneNumber;
        }

        public PhoneNumberDataUpdatedEvent getPhoneNumberData() {
            return this.phoneNumberData;
        }

        public UiEventType getType() {
            return this.type;
        }

        public ViewState(UiEventType type) {
            this.type = type;
        }

        public ViewState(PhoneNumberDataUpdatedEvent data) {
            this(UiEventType.PHONE_NUMBER_DATA_UPDATE);
            this.phoneNumberData = data;
        }

        public ViewState(Conversation conversation, PhoneNumber phoneNumber) {
            this(UiEventType.MESSAGE_HEADER_UPDATE);
            this.conversation = conversation;
            this.phoneNumber = phoneNumber;
        }

        public ViewState(PhoneNumber phoneNumber) {
            this(UiEventType.PHONE_NUMBER_UPDATED);
            this.phoneNumber = phoneNumber;
        }
    }

    public void deselectEvent(EventViewObject evt) {
        this.selectedIds.remove(evt.getKey());
        this.updateDeleteButtons();
    }

    /**
     * Selection is by row key, so picking the same row twice keeps one entry. Each change re-posts
     * the delete button state.
     */
    public void selectEvent(EventViewObject evt) {
        this.selectedIds.add(evt.getKey());
        this.updateDeleteButtons();
    }

    public void updateEvent(EventViewObject cEvent, String type) {
        Event event = EventsDBTransaction.find(cEvent.getEventId(), type);
        this.eventActions.update(event);
    }

    /**
     * Writes the draft only when it differs from the conversation's stored draft. The conversation
     * must be set and text must be non-null, since text.equals is called on it.
     */
    public void saveDraft(String text) {
        if (!text.equals(conversation.getDraftText())) {
            draftRepository.save(this.conversation.getConversationId(), this.conversation.getPhoneId(), text);
        }
    }


    public void savePhoneNumberData(PhoneNumberData data) {
        this.messageRepository.savePhoneNumberData(data);
    }

    /**
     * Also resets lastDate to today in the system zone, so separator checks start from the current
     * day.
     */
    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
        this.lastDate = Instant.ofEpochMilli(System.currentTimeMillis())
                .atZone(ZoneId.systemDefault())
                .toLocalDateTime()
                .toLocalDate();
    }

    /**
     * Entering or leaving delete mode clears the selection, so the posted state is always
     * ENABLE_DELETE_ALL_ONLY.
     */
    public void setDeleteMode(boolean inDeleteMode) {
        this.selectedIds.clear();
        this.deleteMode = inDeleteMode;
        this.updateDeleteButtons();
    }

    public void setPhoneNumber(PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void openEvent(Context context, EventViewObject cEvt, String type) {
        Event event = EventsDBTransaction.find(cEvt.getEventId(), type);
        AppUtils.showEventDetail(context, event);
    }

    public void shareEvent(Context context, EventViewObject cEvt, String type) {
        Event event = EventsDBTransaction.find(cEvt.getEventId(), type);
        AppUtils.openEvent(context, event);
    }

    /**
     * setValue clears the signal at once, unlike postValue, and must run on the main thread.
     */
    public void clearActions() {
        this.actions.setValue(null);
    }

    public void clearNotification(Conversation conversation) {
        messageRepository.clearNotification(conversation);
    }

    public void deleteAllEvents(Conversation conversation) {
        eventRepository.deleteAllByConversation(conversation);
    }
    /**
     * Rows whose Event cannot be found are left out, so the repository receives only events that
     * were found.
     */
    public void deleteSelectedEvents(List list, String phoneNumberId) {
        List events = new ArrayList();
        Iterator evtx = list.iterator();

        while (evtx.hasNext()) {
            EventViewObject cEvt = (EventViewObject) evtx.next();
            Event event = EventsDBTransaction.find(cEvt.getEventId(), phoneNumberId);
            if (event != null) {
                events.add(event);
            }
        }

        this.eventRepository.deleteSelectedEvents(events);
    }

    /**
     * An IllegalStateException from starting the download service is logged and not thrown.
     */
    public void downloadEvent(EventViewObject cEvt, String number) {
        Event event = EventsDBTransaction.find(cEvt.getEventId(), number);
        try {
            DownloadMediaService.startDownloadService(event);
        } catch (IllegalStateException e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * After a sync, re-reads the conversation from the database and posts a header update. Nothing
     * is posted if the conversation is no longer found.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationsRefreshedEvent(SyncCompletedEvent event) {
        if (this.conversation == null || this.phoneNumber == null) {
            return;
        }
        // reload the conversation object from the database
        Conversation conversation = ConversationsDBTransaction.findById(this.conversation.getConversationId(), this.phoneNumber.getId());
        if (conversation != null) {
            this.conversation = conversation;
            this.actions.postValue(new ViewState(this.conversation, this.phoneNumber));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationUpdatedEvent(ConversationUpdatedEvent event) {
        if (this.conversation == null || this.phoneNumber == null) {
            return;
        }

        // Delete statuses rebuild the list from a fresh load. Other updates adopt the sent
        // conversation and refresh the header.
        if (this.conversation.equals(event.conversation)) {
            if (DownloadStatus.DELETE_ALL.equals(event.status)
                    || DownloadStatus.DELETE.equals(event.status)) {
                this.reloadEvents();
            } else {
                this.conversation = event.conversation;
                this.actions.postValue(new ViewState(this.conversation, this.phoneNumber));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventsRefreshedEvent(ConversationsUpdatedEvent event) {
        // The flag is set before the null check, so a refresh that arrives before the conversation
        // is set still forces a fresh load on the first loadEvents call with offset 0.
        this.reloadPending = true;
        if (this.conversation == null || this.phoneNumber == null) {
            return;
        }

        this.loadEvents(this.conversation, 0);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventsUpdatedEvent(EventsUpdatedEvent update) {
        if (this.conversation == null || this.phoneNumber == null) {
            return;
        }
        if (update.events == null) {
            return;
        }
        // The batch is used only if at least one event is in this conversation. All of its events
        // are then passed on, and insertEvent drops those that do not belong.
        Iterator evtx = update.events.iterator();

        Event evt;
        do {
            if (!evtx.hasNext()) {
                return;
            }

            evt = (Event) evtx.next();
        } while (!evt.isInConversation(conversation));

        List list = new ArrayList();
        Iterator iter = update.events.iterator();
        while (iter.hasNext()) {
            Event event = (Event) iter.next();
            EventViewObject event2 = EventViewObject.Factory.create(event);
            list.add(event2);
        }

        this.handleEventsChange(list, update.status);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdatedEvent(EventUpdatedEvent evtx) {
        if (conversation == null || this.phoneNumber == null) {
            return;
        }

        Event event = evtx.event;

        // Single updates that carry a DELETE status are not inserted.
        if (event != null && event.isInConversation(this.conversation) && !DownloadStatus.DELETE.equals(evtx.status)) {
            insertEvent(EventViewObject.Factory.create(evtx.event));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadEvent(DownloadStatusMessage msg) {
        this.handleEventDownload(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceContactsChangedEvent(DeviceContactsChangedEvent event) {
        this.actions.postValue(new ViewState(this.conversation, this.phoneNumber));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactUpdateEvent(ContactUpdatedEvent event) {
        this.actions.postValue(new ViewState(this.conversation, this.phoneNumber));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactsUpdateEvent(ContactsUpdatedEvent event) {
        this.actions.postValue(new ViewState(this.conversation, this.phoneNumber));
    }

    /**
     * POSTING runs on the publisher's thread, which works here because postValue may be called
     * from any thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPhoneNumberDataUpdateEvent(PhoneNumberDataUpdatedEvent event) {
        this.actions.postValue(new ViewState(event));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneNumberUpdateEvent(PhoneNumberUpdatedEvent event) {
        // Only a change to the shown number counts, and the number is then re-read from SharedData
        // rather than taken from the event.
        if (phoneNumber != null && TextUtils.equals(phoneNumber.getId(), event.phoneNumber.getId())) {
            this.phoneNumber = SharedData.getInstance().getNumber();
            this.actions.postValue(new ViewState(this.phoneNumber));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneNumbersUpdateEvent(PhoneNumbersUpdatedEvent  event) {
        this.phoneNumber = SharedData.getInstance().getNumber();
        this.actions.postValue(new ViewState(this.phoneNumber));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIDVerificationRequiredEvent(IdVerificationRequiredEvent event) {
        this.actions.postValue(new ViewState(UiEventType.ID_VERIFICATION_REQUIRED));
    }


    @Override
    protected void onCleared() {
        // Calls messageRepository.clear() before the ViewModel is cleared.
        messageRepository.clear();
        super.onCleared();
    }

    public LiveData getActions() {
        return this.actions;
    }

    public LiveData getMessages() {
        return this.messages;
    }

    public LiveData getPhoneNumberDataLive() {
        return this.phoneNumberDataLive;
    }

    public void downloadFile(Context context, EventViewObject event, String phoneNumberId) {
        Event event1 = EventsDBTransaction.find(event.getEventId(), phoneNumberId);

        if (event1 == null) {
            return;
        }

        this.fileRepository.downloadFileToDevice(context, event1);
    }


    public Contact findContact(String number) {
        return this.contactsManager.findContact(number);
    }

   public boolean isDeleteMode() {
        return this.deleteMode;
    }

    private static class LoadRequest {
        protected final Conversation conversation;
        protected final int offset;

        public LoadRequest(Conversation conversation, int offset) {
            this.conversation = conversation;
            this.offset = offset;
        }
    }

    /**
     * Offset 0 sends a request only on the first load or after a reload was flagged; otherwise it
     * re-posts the shown list as is. Other offsets lose one per date key, taking each key as one
     * separator row counted in the offset: offset 40 with 3 keys asks for 37.
     */
    public void loadEvents(Conversation conversation, int offset) {
        if (offset == 0) {
            if (this.messages.getValue() == null || reloadPending) {
                setConversation(conversation);
                loadRequests.postValue(new LoadRequest(conversation, offset));
            } else {
                MessageListData data = (MessageListData) this.messages.getValue();
                this.messages.postValue(data);
            }
        } else {
            loadRequests.postValue(new LoadRequest(conversation, offset - this.dateKeys.size()));
        }
    }

    /**
     * A null number is ignored. A posted number starts a new phone number data query through the
     * switchMap.
     */
    public void updatePhoneNumber(PhoneNumber phoneNumber) {
        if(phoneNumber == null) {
            return;
        }

        this.phoneNumberLive.postValue(phoneNumber);
    }

    public void markRead(Conversation conversation) { eventRepository.markRead(conversation); }

    /**
     * Registers with EventBus once; the isRegistered check avoids EventBus's error when the same
     * subscriber is registered twice.
     */
    @Override
    public void onCreate(LifecycleOwner owner) {
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
