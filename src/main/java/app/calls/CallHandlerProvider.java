/*
 * Dagger factory that builds a new CallScreenViewModel on every get() from five Providers: the
 * phone connection, shared data, numbers transaction, dispatchers and contacts manager. The static
 * provideCallHandler does the construction, so it can also be called directly with values that are
 * already resolved. get() calls and casts the Providers in parameter order. No instance is kept
 * between calls.
 */
package app.calls;

import javax.inject.Provider;

import dispatchers.DispatchersProvider;

import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.sharedData.SharedData;
import com.alleren.base.telephony.CallScreenViewModel;
import com.alleren.base.telephony.AllerenPhoneConnection;

import dagger.internal.Factory;

public final class CallHandlerProvider implements Factory {
    private final Provider telephonyProvider;
    /**
     * Yields the SharedData passed as the view model's second constructor argument.
     */
    private final Provider dataProvider;
    /**
     * Yields the NumbersDBTransaction that becomes the view model's repository argument.
     */
    private final Provider transactionProvider;
    private final Provider eventsProvider;
    private final Provider managerProvider;

    /**
     * Only stores the Providers and calls none of them, so nothing is resolved until get().
     */
    public CallHandlerProvider(Provider telephonyProvider,
                               Provider dataProvider,
                               Provider transactionProvider,
                               Provider eventsProvider,
                               Provider managerProvider) {
        this.telephonyProvider = telephonyProvider;
        this.dataProvider = dataProvider;
        this.transactionProvider = transactionProvider;
        this.eventsProvider = eventsProvider;
        this.managerProvider = managerProvider;
    }

    public static CallHandlerProvider create(Provider telephonyProvider,
                                             Provider dataProvider,
                                             Provider transactionProvider,
                                             Provider eventsProvider,
                                             Provider managerProvider) {
        return new CallHandlerProvider(telephonyProvider, dataProvider, transactionProvider, eventsProvider, managerProvider);
    }

    /**
     * Forwards its arguments to the constructor in the same order. It does no null checks, unlike
     * the Preconditions-based factories in app.bridge.
     */
    public static CallScreenViewModel provideCallHandler(AllerenPhoneConnection phone,
                                                         SharedData data,
                                                         NumbersDBTransaction repository,
                                                         DispatchersProvider dispatchers,
                                                         ContactsManager contact) {
        return new CallScreenViewModel(phone, data, repository, dispatchers, contact);
    }

    @Override
    public CallScreenViewModel get() {
        // The casts happen only here, so a wrongly wired source surfaces on get().
        // telephonyProvider must yield an AllerenPhoneConnection, eventsProvider a DispatchersProvider,
        // and managerProvider the ContactsManager.
        return provideCallHandler(
                (AllerenPhoneConnection) telephonyProvider.get(),
                (SharedData) dataProvider.get(),
                (NumbersDBTransaction) transactionProvider.get(),
                (DispatchersProvider) eventsProvider.get(),
                (ContactsManager) managerProvider.get()
        );
    }
}
