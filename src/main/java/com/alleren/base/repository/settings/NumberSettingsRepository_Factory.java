/*
 * Dagger factory that builds NumberSettingsRepository from eight providers, one for each
 * constructor argument. create stores the providers in a new factory. get() takes a value from
 * each provider in constructor order and passes them to newInstance, which calls the repository
 * constructor directly. Nothing is cached here, so each get() call constructs a new repository.
 */
package com.alleren.base.repository.settings;

import javax.inject.Provider;

import com.alleren.base.repository.FileRepository;
import com.alleren.base.repository.database.AccountSubscriptionsDbTransaction;
import com.alleren.base.repository.database.BlockedNumbersDBTransaction;
import com.alleren.base.repository.database.DaoSession;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.events.EventRepository;
import com.alleren.base.repository.http.apis.BaseApiManager;

import dagger.internal.Factory;
import executors.AppExecutors;

public final class NumberSettingsRepository_Factory implements Factory<NumberSettingsRepository> {
    /**
     * Providers are held instead of values, so no dependency is resolved until get() runs; the
     * other seven fields follow the same rule.
     */
    private final Provider<AppExecutors> appExecutorsProvider;

    private final Provider<BaseApiManager> baseApiManagerProvider;

    private final Provider<FileRepository> fileRepositoryProvider;

    private final Provider<DaoSession> daoSessionProvider;

    private final Provider<EventRepository> eventRepositoryProvider;

    private final Provider<BlockedNumbersDBTransaction> blockedNumbersDBTransactionProvider;

    private final Provider<NumbersDBTransaction> numbersDBTransactionProvider;

    private final Provider<AccountSubscriptionsDbTransaction> accountSubscriptionsDbTransactionProvider;

    /**
     * The argument order matches the repository constructor, and create is the static route to
     * this constructor.
     */
    public NumberSettingsRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
                                            Provider<BaseApiManager> baseApiManagerProvider, Provider<FileRepository> fileRepositoryProvider,
                                            Provider<DaoSession> daoSessionProvider, Provider<EventRepository> eventRepositoryProvider,
                                            Provider<BlockedNumbersDBTransaction> blockedNumbersDBTransactionProvider,
                                            Provider<NumbersDBTransaction> numbersDBTransactionProvider,
                                            Provider<AccountSubscriptionsDbTransaction> accountSubscriptionsDbTransactionProvider) {
        this.appExecutorsProvider = appExecutorsProvider;
        this.baseApiManagerProvider = baseApiManagerProvider;
        this.fileRepositoryProvider = fileRepositoryProvider;
        this.daoSessionProvider = daoSessionProvider;
        this.eventRepositoryProvider = eventRepositoryProvider;
        this.blockedNumbersDBTransactionProvider = blockedNumbersDBTransactionProvider;
        this.numbersDBTransactionProvider = numbersDBTransactionProvider;
        this.accountSubscriptionsDbTransactionProvider = accountSubscriptionsDbTransactionProvider;
    }

    public static NumberSettingsRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
                                                          Provider<BaseApiManager> baseApiManagerProvider, Provider<FileRepository> fileRepositoryProvider,
                                                          Provider<DaoSession> daoSessionProvider, Provider<EventRepository> eventRepositoryProvider,
                                                          Provider<BlockedNumbersDBTransaction> blockedNumbersDBTransactionProvider,
                                                          Provider<NumbersDBTransaction> numbersDBTransactionProvider,
                                                          Provider<AccountSubscriptionsDbTransaction> accountSubscriptionsDbTransactionProvider) {
        return new NumberSettingsRepository_Factory(appExecutorsProvider,
                                                    baseApiManagerProvider,
                                                    fileRepositoryProvider,
                                                    daoSessionProvider,
                                                    eventRepositoryProvider,
                                                    blockedNumbersDBTransactionProvider,
                                                    numbersDBTransactionProvider,
                                                    accountSubscriptionsDbTransactionProvider);
    }

    /**
     * Builds the repository from values that are already resolved, with no providers involved. The
     * arguments pass to the constructor unchanged and in the same order.
     */
    public static NumberSettingsRepository newInstance(AppExecutors appExecutors,
                                                       BaseApiManager baseApiManager, FileRepository fileRepository, DaoSession daoSession,
                                                       EventRepository eventRepository,
                                                       BlockedNumbersDBTransaction blockedNumbersDBTransaction,
                                                       NumbersDBTransaction numbersDBTransaction,
                                                       AccountSubscriptionsDbTransaction accountSubscriptionsDbTransaction) {
        return new NumberSettingsRepository(appExecutors,
                                            baseApiManager,
                                            fileRepository,
                                            daoSession,
                                            eventRepository,
                                            blockedNumbersDBTransaction,
                                            numbersDBTransaction,
                                            accountSubscriptionsDbTransaction);
    }

    @Override
    public NumberSettingsRepository get() {
        return newInstance(appExecutorsProvider.get(),
                           baseApiManagerProvider.get(),
                           fileRepositoryProvider.get(),
                           daoSessionProvider.get(),
                           eventRepositoryProvider.get(),
                           blockedNumbersDBTransactionProvider.get(),
                           numbersDBTransactionProvider.get(),
                           accountSubscriptionsDbTransactionProvider.get());
    }
}
