/*
 * Maps each use-case interface the app asks for to one concrete class, passing along repositories,
 * settings and a DispatchersProvider supplied elsewhere. Every method builds a new object per call
 * and keeps no state, so any sharing of instances is up to the caller of these methods. Several
 * return types differ in name from the class created: PhoneNumberUseCase is met by
 * PhoneNumberLookup and ContactsSyncService by SenderAndReceptorInfoFetcher. The return type, not
 * the method name or its KDoc, tells which interface a caller receives.
 */
package app.di2

import android.content.Context
import com.alleren.base.core.app.AppVersionStatusEmitter
import com.alleren.base.core.app.StateProvider
import com.alleren.base.core.platform.notifications.AppOptions
import com.alleren.base.landing.login.LogInUseCase
import com.alleren.base.landing.login.LogInUseCaseImpl
import com.alleren.base.landing.signup.SignUpUseCase
import com.alleren.base.landing.signup.SignUpUseCaseImpl
import com.alleren.base.landing.signup.tos.MarketingStatusUseCase
import com.alleren.base.landing.signup.tos.MarketingStatusUseCaseImpl
import com.alleren.base.landing.usecases.SSOVisibilityUseCase
import com.alleren.base.landing.usecases.SSOVisibilityUseCaseImpl
import com.alleren.base.repository.AccountManager
import com.alleren.base.repository.ConversationsRepository
import com.alleren.base.repository.AllerenSettings
import com.alleren.base.repository.KYCRepository
import com.alleren.base.repository.PhoneNumberRepository
import com.alleren.base.repository.account.AccountRegistrationRepository
import com.alleren.base.repository.account.AppVersionManager
import com.alleren.base.repository.contacts.ContactsManager
import com.alleren.base.repository.contacts.SpecialContactsProvider
import com.alleren.base.repository.database.EventsDBTransaction
import com.alleren.base.repository.database.NumbersDBTransaction
import com.alleren.base.repository.dbnotifiers.NumbersDBNotifier
import com.alleren.base.repository.http.apis.TOSApiManager
import com.alleren.base.number.messaging.share.SenderAndReceptorInfoFetcher
import com.alleren.base.telephony.AllerenPhoneConnection
import billing.AccountConfig
import billing.BillingInfoProvider
import phonenumber.PhoneNumberLookup
import phonenumber.PhoneNumberRefreshUseCase
import phonenumber.PhoneNumberUseCase
import phonenumber.VerifiedPhoneNumberSource
import app.ratings.NativeRateAppHandler
import app.ratings.NativeRateAppRepository
import app.ratings.NativeRateAppUseCase
import sendmessage.ConversationsUseCase
import sendmessage.ConversationsUseCaseImpl
import drafts.ContextAwareUseCase
import drafts.ContextAwareUseCaseImpl
import sendmessage.NotificationService2
import sendmessage.SpecialContactsUseCaseImpl
import traffic.ConfigStore
import senderinfo.ContactsSyncService
import kyc.inquiry.KycService
import kyc.inquiry.KycUseCaseImpl
import dispatchers.DispatchersProvider

/**
 * Domain/UseCase layer module
 * Provides use cases
 */
class DomainUseCaseModule {
    /**
     * Provides the AppUpdateUseCase backed by the AppVersionManager
     */
    fun provideAppUpdateUseCase(appVersionManager: AppVersionManager): StateProvider {
        // The returned StateProvider is the type ApiModule.provideOkHttpBuilder takes for
        // VersionDeprecatedInterceptor, so this emitter is what feeds that interceptor when the
        // two are wired together.
        return AppVersionStatusEmitter(appVersionManager)
    }

    /**
     * Provides the ConversationsUseCase
     */
    fun provideConversationsUseCase(
        conversationsRepository: ConversationsRepository,
        dispatchers: DispatchersProvider
    ): ConversationsUseCase {
        // Callers see only the ConversationsUseCase interface. The repository and dispatchers are
        // its only inputs.
        return ConversationsUseCaseImpl(conversationsRepository, dispatchers)
    }

    /**
     * Provides the PhoneNumberUseCase
     */
    fun providePhoneNumberUseCase(
        phoneNumberRepository: PhoneNumberRepository,
        dispatchers: DispatchersProvider
    ): PhoneNumberUseCase {
        // PhoneNumberLookup is built from the same two inputs as VerifiedPhoneNumberSource below,
        // so both can share one PhoneNumberRepository.
        return PhoneNumberLookup(phoneNumberRepository, dispatchers)
    }

    /**
     * Provides the ShareMessagingUseCase
     */
    fun provideShareMessagingUseCase(
        phoneNumberRepository: PhoneNumberRepository,
        eventsDBTransaction: EventsDBTransaction,
        accountManager: AccountManager,
        contactsManager: ContactsManager,
        specialContactsProvider: SpecialContactsProvider,
        dispatchers: DispatchersProvider
    ): ContactsSyncService {
        // The ContactsSyncService is built as SenderAndReceptorInfoFetcher from six dependencies
        // in this fixed order. Phone numbers, stored events, the account, contacts and special
        // contacts all reach it from the caller.
        return SenderAndReceptorInfoFetcher(
            phoneNumberRepository,
            eventsDBTransaction,
            accountManager,
            contactsManager,
            specialContactsProvider,
            dispatchers
        )
    }

    /**
     * Provides the PhoneNumberRefreshUseCase
     */
    fun providePhoneNumberRefreshUseCase(
        phoneNumberRepository: PhoneNumberRepository,
        dispatchers: DispatchersProvider
    ): PhoneNumberRefreshUseCase {
        // Returns the refresh interface backed by VerifiedPhoneNumberSource rather than by
        // PhoneNumberLookup.
        return VerifiedPhoneNumberSource(phoneNumberRepository, dispatchers)
    }

    /**
     * Provides the KycUseCase
     */
    fun provideKycUseCase(
        kycRepository: KYCRepository,
        dispatchers: DispatchersProvider
    ): KycService {
        // KYC work is returned as KycService, built as KycUseCaseImpl with the repository and
        // dispatchers as its only inputs.
        return KycUseCaseImpl(kycRepository, dispatchers)
    }

    /**
     * Provides the LogInUseCase
     */
    fun provideLogInUseCase(
        accountRegistrationRepository: AccountRegistrationRepository,
        allerenSettings: AllerenSettings,
        trafficIdentifier: ConfigStore
    ): LogInUseCase {
        // Login and sign-up take the same three inputs. A caller passing the same
        // AccountRegistrationRepository and ConfigStore to both makes the two flows share those
        // instances.
        return LogInUseCaseImpl(accountRegistrationRepository, allerenSettings, trafficIdentifier)
    }

    /**
     * Provides the MarketingStatusUseCase
     */
    fun provideMarketingStatusUseCase(
        accountManager: AccountManager,
        tosApiManager: TOSApiManager,
        dispatchersProvider: DispatchersProvider
    ): MarketingStatusUseCase {
        // Marketing status goes through TOSApiManager, which ApiModule builds on baseApiUrl. This
        // use case therefore depends on the network layer as well as on the account.
        return MarketingStatusUseCaseImpl(
            accountManager,
            tosApiManager,
            dispatchersProvider
        )
    }

    /**
     * Provides the NativeRateAppUseCase
     */
    fun provideNativeRateAppUseCase(
        nativeRateAppRepository: NativeRateAppRepository,
        accountManager: AccountManager,
        allerenPhone: AllerenPhoneConnection,
        dispatchersProvider: DispatchersProvider
    ): NativeRateAppUseCase {
        // Returned as NativeRateAppUseCase and built as NativeRateAppHandler, with four inputs in
        // this order.
        return NativeRateAppHandler(
            nativeRateAppRepository,
            accountManager,
            allerenPhone,
            dispatchersProvider
        )
    }

    /**
     * Provides the PhoneNumberRepository
     */
    fun providePhoneNumberRepository(
        numbersDBTransaction: NumbersDBTransaction,
        numbersDBNotifier: NumbersDBNotifier,
        dispatchersProvider: DispatchersProvider
    ): PhoneNumberRepository {
        // Unlike the other methods, this builds a repository, not a use case. Its result is a
        // parameter of providePhoneNumberUseCase, provideShareMessagingUseCase and
        // providePhoneNumberRefreshUseCase, so it has to exist before they are called.
        return PhoneNumberRepository(
            numbersDBTransaction,
            numbersDBNotifier,
            dispatchersProvider
        )
    }

    /**
     * Provides the SSOVisibilityUseCase
     */
    fun provideSSOVisibilityUseCase(
        allerenSettings: AllerenSettings,
    ): SSOVisibilityUseCase {
        // Depends only on AllerenSettings and takes no dispatcher.
        return SSOVisibilityUseCaseImpl(allerenSettings)
    }

    /**
     * Provides the ContextAwareUseCase
     */
    fun provideContextAwareUseCase(
        context: Context
    ): ContextAwareUseCase {
        // A Context is its only input, so the Context the caller passes is the one the Impl
        // receives.
        return ContextAwareUseCaseImpl(context)
    }

    /**
     * Provides the SpecialContactsUseCase
     */
    fun provideSpecialContactsUseCase(
        accountManager: AccountManager,
        specialContactsProvider: SpecialContactsProvider,
        appOptions: AppOptions
    ): NotificationService2 {
        // Returns NotificationService2, built as SpecialContactsUseCaseImpl from the account, the
        // special contacts and AppOptions. SpecialContactsProvider is also an input of
        // provideShareMessagingUseCase, so both can share it.
        return SpecialContactsUseCaseImpl(accountManager, specialContactsProvider, appOptions)
    }

    /**
     * Provides the SignUpUseCase
     */
    fun provideSignUpUseCase(
        accountRegistrationRepository: AccountRegistrationRepository,
        allerenSettings: AllerenSettings,
        trafficIdentifier: ConfigStore
    ): SignUpUseCase {
        // Matches provideLogInUseCase input for input and differs only in the Impl it creates.
        return SignUpUseCaseImpl(accountRegistrationRepository, allerenSettings, trafficIdentifier)
    }

    /**
     * Provides the AccountConfig
     */
    fun provideStubUseCase(
    ): AccountConfig {
        // Takes no inputs and returns a fresh BillingInfoProvider as AccountConfig on each call.
        return BillingInfoProvider()
    }
}
