/*
 * Backs the home screen by turning call state, rate-check results, Braze content cards and billing
 * purchase state into LiveData that the screen observes. The init block starts flow collectors in
 * viewModelScope and subscribes a content-card listener, and onCleared removes that listener. Each
 * content-card update rebuilds the ad campaign list and reloads the navigation menu, which places
 * the campaigns ahead of the loaded menu items. Billing collection and connect or disconnect only
 * happen when this object is added as an observer to a lifecycle, since onStateChanged drives
 * them.
 */
package app.home

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import billing.BillingRepository
import billing.PurchaseState
import app.analytics.AnalyticsTracker
import app.analytics.BrazeManager
import balance.BalanceBarLocation
import balance.BalanceBarViewObjectFactory
import app.list.ListItemBase
import app.navigationmenu.AdCampaign
import app.navigation.NavigationItem
import app.numberselector.PhoneNumberLookup
import app.ratings.NativeRateAppUseCase
import app.ratings.RateAppState
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import com.braze.models.cards.CaptionedImageCard
import com.alleren.base.core.app.StateProvider
import com.alleren.base.core.platform.sync.SyncManager
import com.alleren.base.home.LinkAction
import com.alleren.base.home.LinkType
import com.alleren.base.home.navigationmenu.NavigationMenuState
import com.alleren.base.repository.AccountManager
import com.alleren.base.repository.AllerenSettings
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.settings.NumberSettingsRepository
import com.alleren.base.telephony.CallState2
import com.alleren.base.telephony.AllerenPhoneConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lockscreen.CallState as CallStatus

open class HomeViewModel(
    private val repository: NumberSettingsRepository,
    private val accountManager: AccountManager,
    private val syncManager: SyncManager,
    private val phone: AllerenPhoneConnection,
    private val context: Context,
    private val billingRepository: BillingRepository,
    private val brazeHelper: BrazeManager,
    private val appUpdateUseCase: StateProvider,
    private val balanceBarViewObjectFactory: BalanceBarViewObjectFactory,
    private val getPhoneNumbersUseCase: PhoneNumberLookup,
    private val eventTracker: AnalyticsTracker,
    private val allerenSettings: AllerenSettings,
    private val nativeRateAppUseCase: NativeRateAppUseCase
) : ViewModel(), LifecycleEventObserver {
    private val phoneNumbers = MutableLiveData<PhoneNumber>()
    /**
     * switchMap is lazy, so each number posted by selectNumber goes to repository.deleteNumber
     * only while phoneNumbersState has an active observer, and the newest result LiveData replaces
     * the previous one.
     */
    private val phoneNumbersState =
        phoneNumbers.switchMap { number -> repository.deleteNumber(number) }

    /**
     * Holds the most recent menu load so loadNavigationMenu can tell whether one is still running.
     */
    private var navigationJob: Job? = null
    private val navigationMenu = MutableLiveData<NavigationMenuState>()
    /**
     * Built once at construction; onStateChanged reads its status on ON_RESUME to decide whether
     * to start a data sync.
     */
    private val appState = MutableLiveData(createHeaderState(context))
    private val callState = MutableLiveData<CallStatus>()
    private val accountStatus = MutableLiveData<PurchaseState>()
    private val rateStatus = MutableLiveData<RateCheckResult>()
    private val _linkAction = MutableLiveData<LinkSelection>()
    private val linkActionState: LiveData<LinkSelection> = _linkAction
    private val _numberResult = MutableLiveData<FilterBinding>()
    private val numberResultState: LiveData<FilterBinding> = _numberResult
    private val promptState = MutableLiveData<RateAppState>()
    private val promptStateView: LiveData<RateAppState> = promptState
    /**
     * Replaced as a whole by onContentCardsUpdated and shrunk by dismissAdCampaign; both menu
     * builders read it to put campaigns first.
     */
    private var adCampaigns: ArrayList<AdCampaign> = arrayListOf()
    /**
     * Kept in a field so that the same listener instance goes to subscribeContentCards in init and
     * to unsubscribeContentCards in onCleared.
     */
    private var contentCardsListener: IEventSubscriber<ContentCardsUpdatedEvent> =
        IEventSubscriber { event ->
            onContentCardsUpdated(event)
        }

    init {
        viewModelScope.launch {
            // Collects for the whole life of viewModelScope: initiated, answering and ongoing
            // calls all map to ONGOING_CALL, and every other state maps to NO_CALL.
            getPhone().callStateFlow.collect { state ->
                when (state) {
                    is CallState2.CallInitiated, is CallState2.CallAnswering, is CallState2.CallOngoing -> {
                        callState.postValue(CallStatus.ONGOING_CALL)
                    }
                    else -> {
                        callState.postValue(CallStatus.NO_CALL)
                    }
                }
            }
        }

        brazeHelper.subscribeContentCards(contentCardsListener)
        viewModelScope.launch {
            // Only SUCCESS and DEPRECATED are forwarded to rateStatus; any other value from the
            // navigator posts nothing.
            appUpdateUseCase.getNavigator().collect { state ->
                when (state) {
                    RateCheckResult.SUCCESS -> {
                        rateStatus.postValue(RateCheckResult.SUCCESS)
                    }
                    RateCheckResult.DEPRECATED -> {
                        rateStatus.postValue(RateCheckResult.DEPRECATED)
                    }
                }
            }
        }
    }

    open fun getCallState(): LiveData<CallStatus> = callState

    open val phoneNumbersLiveData
        get() = phoneNumbersState

    open val rateStatusLiveData: LiveData<RateCheckResult>
        get() = rateStatus

    open fun getAccountStatus(): LiveData<PurchaseState> = accountStatus

    open fun getSyncStatus() = syncManager.syncComplete

    open fun getRateAppUseCase() = nativeRateAppUseCase

    open fun getNavigationMenu(): LiveData<NavigationMenuState> = navigationMenu

    open fun getLinkAction(): LiveData<LinkSelection> = linkActionState

    fun openLink(linkType: LinkType, action: LinkAction) {
        viewModelScope.launch {
            // The phones resolved for this link type are posted together with the type and the
            // action, so an observer gets all three in one LinkSelection.
            val phones = getPhoneNumbersUseCase.resolveSelection(linkType)
            _linkAction.postValue(LinkSelection(linkType, phones, action))
        }
    }

    fun getPhone(): AllerenPhoneConnection = phone

    open fun getNumberResult(): LiveData<FilterBinding> = numberResultState

    fun openNumberDetail(numberId: String, otherNumber: String) {
        viewModelScope.launch {
            // An id with no matching number ends the coroutine here, and no result is
            // posted.
            val inventory = getPhoneNumbersUseCase.findPhoneNumberById(numberId) ?: return@launch
            _numberResult.postValue(FilterBinding(inventory, otherNumber))
        }
    }

    open fun getAppState(): LiveData<HeaderState> = appState

    fun getNumberSettingsRepository() = repository

    open fun getPromptStateView(): LiveData<RateAppState> = promptStateView

    open fun loadNavigationMenu() {
        // Skip while a previous load is still running
        if (navigationJob?.isActive != true) {
            // The load runs on the IO dispatcher. Its result then has the current ad campaigns put
            // ahead of its items, so two campaigns and three menu items give five entries with the
            // campaigns at positions 0 and 1.
            navigationJob = viewModelScope.launch {
                val data = withContext(Dispatchers.IO) {
                    getNumberSettingsRepository().loadNavigationMenuData()
                }.apply {
                    // Read on the main thread, where campaigns are dismissed and replaced.
                    val items: MutableList<ListItemBase> = mutableListOf()
                    items.addAll(adCampaigns)
                    items.addAll(menuItems)
                    menuItems = items
                }

                navigationMenu.postValue(data)
            }
        }
    }

    fun trackScreenView() {
        eventTracker.trackTelLink()
    }

    override fun onCleared() {
        brazeHelper.unsubscribeContentCards(contentCardsListener)
        super.onCleared()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                viewModelScope.launch {
                    // A collector is started on each ON_CREATE event, and each one mirrors every
                    // purchase state into accountStatus.
                    billingRepository.getPurchaseState().collect { state ->
                        accountStatus.postValue(state)
                    }
                }
            }
            Lifecycle.Event.ON_RESUME -> {
                // Connection is allowed on resume and forbidden again on pause. A sync starts only
                // when the header status is AVAILABLE, and a null state skips it.
                billingRepository.setShouldConnect(true)
                val state = getAppState().value
                if (state?.status == HeaderBinding.AVAILABLE) {
                    syncManager.startDataSync()
                }
                // A ready client refreshes purchases in a coroutine; otherwise the repository is
                // asked to reconnect instead.
                if (billingRepository.isBillingClientReady()) {
                    viewModelScope.launch {
                        billingRepository.refreshPurchases()
                    }
                } else {
                    billingRepository.reconnectIfNeeded()
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                billingRepository.setShouldConnect(false)
                billingRepository.disconnectIfConnecting()
            }
            Lifecycle.Event.ON_DESTROY -> {
                billingRepository.endDataSourceConnections()
            }
            else -> Unit
        }
    }

    fun dismissPrompt() {
        // Uses setValue, so the call must come from the main thread. Clearing the state hides the
        // prompt, and the use case is told not to offer rating again.
        promptState.value = null
        getRateAppUseCase().disableRateApp()
    }

    fun checkRateEligibility() {
        viewModelScope.launch {
            if (getRateAppUseCase().isRateAppEligible()) {
                // Launched on viewModelScope's main dispatcher, so setting value directly here is
                // allowed after the suspending eligibility check.
                promptState.value = RateAppState
            }
        }
    }

    fun dismissAdCampaign(adCampaign: AdCampaign) {
        // Marking the card dismissed makes the filter in onContentCardsUpdated drop it on later
        // updates, and removing it from adCampaigns drops it right away.
        adCampaign.ad.isDismissed = true
        adCampaigns.remove(adCampaign)
        val currentNavigationState = navigationMenu.value
        // Only NavigationItem entries of the current menu are kept and placed after the remaining
        // campaigns. When no menu is loaded yet, this list is empty and so are the copied
        // secondary items and extras.
        val currentAds = currentNavigationState?.menuItems?.filterIsInstance<NavigationItem>() ?: emptyList()
        navigationMenu.value =
            NavigationMenuState().apply {
                val items: MutableList<ListItemBase> = mutableListOf()
                items.addAll(adCampaigns)
                items.addAll(currentAds)
                menuItems = adCampaigns + currentAds
                secondaryItems = navigationMenu.value?.secondaryItems.orEmpty()
                extras = navigationMenu.value?.extras.orEmpty()
            }

        // Any ContentCardsUpdatedEvent that follows reaches onContentCardsUpdated, which rebuilds
        // the campaigns and reloads the menu.
        brazeHelper.refreshContentCards()
    }

    /**
     * Builds the balance bar view object for the main menu location, passing null as the second
     * argument.
     */
    open fun createMainMenu() = balanceBarViewObjectFactory.create(BalanceBarLocation.MAIN_MENU, null)

    fun selectNumber(number: PhoneNumber) {
        // Feeds phoneNumbers, which drives the deleteNumber switchMap behind phoneNumbersLiveData.
        phoneNumbers.postValue(number)
    }

    fun disableFirstTime() {
        allerenSettings.disableFirstTime()
    }

    private fun onContentCardsUpdated(event: ContentCardsUpdatedEvent) {
        // For example, an update with a dismissed captioned image card, an active captioned image
        // card and a card of another type yields one AdCampaign, titled from the active card.
        adCampaigns =
            ArrayList(
                event.allCards
                    .filterIsInstance<CaptionedImageCard>()
                    .filter { card -> !card.isDismissed }
                    .map { card -> AdCampaign(ad = card, title = card.title) }
            )

        // While an earlier load is still running this call does nothing. That running load reads
        // adCampaigns only after its IO step, so it can still pick up the new list.
        loadNavigationMenu()
    }

    open fun getAccountManager() = accountManager
}
