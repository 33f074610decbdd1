package app.calls;

import Cc.a_2;

import app.coroutines.DispatchersProvider;

import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.sharedData.SharedData;
import com.alleren.base.telephony.CallScreenViewModel;
import com.alleren.base.telephony.PhoneConnection;

import hc.d_2;

/**
 * Each get() creates a new CallScreenViewModel, and this class holds nothing but the five sources.
 */
public final class CallHandlerProvider implements d_2 {
    private final a_2 telephonyProvider;
    private final a_2 dataProvider;
    private final a_2 transactionProvider;
    private final a_2 eventsProvider;
    private final a_2 managerProvider;

    /**
     * All five sources share one type, so swapping two compiles and only fails at the casts in
     * get().
     */
    public CallHandlerProvider(a_2 telephonyProvider,
                               a_2 dataProvider,
                               a_2 transactionProvider,
                               a_2 eventsProvider,
                               a_2 managerProvider) {
        this.telephonyProvider = telephonyProvider;
        this.dataProvider = dataProvider;
        this.transactionProvider = transactionProvider;
        this.eventsProvider = eventsProvider;
        this.managerProvider = managerProvider;
    }

    public static CallHandlerProvider create(a_2 telephonyProvider,
                                             a_2 dataProvider,
                                             a_2 transactionProvider,
                                             a_2 eventsProvider,
                                             a_2 managerProvider) {
        return new CallHandlerProvider(telephonyProvider, dataProvider, transactionProvider, eventsProvider, managerProvider);
    }

    public static CallScreenViewModel provideCallHandler(PhoneConnection phone,
                                                         SharedData data,
                                                         NumbersDBTransaction repository,
                                                         DispatchersProvider dispatchers,
                                                         ContactsManager contact) {
        return new CallScreenViewModel(phone, data, repository, dispatchers, contact);
    }

    @Override
    public CallScreenViewModel get() {
        // The casts happen only here, so a wrongly wired source surfaces on get().
        // telephonyProvider must yield a PhoneConnection, eventsProvider a DispatchersProvider,
        // and managerProvider the ContactsManager.
        return provideCallHandler(
                (PhoneConnection) telephonyProvider.get(),
                (SharedData) dataProvider.get(),
                (NumbersDBTransaction) transactionProvider.get(),
                (DispatchersProvider) eventsProvider.get(),
                (ContactsManager) managerProvider.get()
        );
    }
}
