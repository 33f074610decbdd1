/*
 * Drives MainActivity under Robolectric against a local server that starts once per class. signIn
 * signs up a real account for each test, and giveBack releases every number the test claimed or
 * bought. Each test sets up state (the account, an optional trial number, device contacts, pushes
 * or a launch intent), opens home through open or opened, steps the main looper with idle, then
 * asserts which fragment fills R.id.container or which sheet is attached. The texts, textView,
 * findText and tap helpers walk the view tree by shown text, so the steps read like a user's taps.
 * Order matters: the URL property must be set before the application is created, and ANDROID_ID
 * must be written before app is first touched, because the application loads lazily.
 */
package com.alleren.base.home

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alleren.base.R
import com.alleren.base.core.AllerenApp
import com.alleren.base.core.app.Destination
import com.alleren.base.number.messaging.NumberMessageDetailFragment
import com.alleren.base.number.settings.NumberSettingsFragment
import com.alleren.base.repository.database.entities.Conversation
import com.alleren.base.settings.device.DeviceSettingsFragment
import app.permission.PermissionHelper
import app.contacts.ContactsManager2
import app.player.ContactKind
import com.alleren.base.core.app.permissions.PermissionsBottomSheet
import com.alleren.base.number.calls.DialerFragment
import com.alleren.base.promotions.RateAppBottomSheetFragment
import com.alleren.base.number.messaging.NumberMessagesFragment
import com.alleren.base.purchases.SinglePurchaseFlowBottomSheet
import com.alleren.base.purchases.PurchaseFlowBottomSheet
import com.alleren.base.purchases.credits.CreditsBottomSheet
import com.alleren.base.repository.account.SignupPayload
import com.alleren.base.repository.database.NumbersDBTransaction
import com.alleren.base.repository.database.entities.Account
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.dbnotifiers.NumbersDBNotifier
import com.alleren.base.repository.http.apis.AccountRegistrationService
import com.alleren.base.settings.AppSettingsRootFragment
import dispatchers.DispatchersProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.AllerenServer
import start.Push

/** Home (MainActivity) of an account signed in to the app's own graph against the server stand-in: the side menu and what it opens. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeScreenTest {
    /**
     * Holds the server's base URL for every test in the class; signIn also builds its registration
     * client on it.
     */
    companion object {
        private lateinit var url: String

        /** The graph reads its base URL when AllerenApp starts: the server must be up first. */
        @BeforeClass @JvmStatic
        fun server() {
            // start returns the base URL that both the system property and signIn's registration
            // client use.
            url = AllerenServer.start(0)
            System.setProperty("alleren.api.url", url)
        }
    }

    /** Created on first use, after the device got its id (below). */
    private val app get() = RuntimeEnvironment.getApplication() as AllerenApp

    /** A device has its ANDROID_ID (the app's client sends it, DefaultHeaderInterceptor) before the Application is created. */
    @Before
    fun device() {
        // Runs before any test touches app; because the application loads lazily, it reads this id
        // only once it is created.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f2b9c0e7d1a4b38")
    }
    /**
     * Ids of numbers a test got on the server; giveBack deletes each one after the test.
     */
    private val claimed = mutableListOf<String>()

    @After
    fun giveBack() {
        // runCatching keeps one failed delete from skipping the others or failing a test whose
        // assertions already passed.
        claimed.forEach { runCatching { app.baseApiManager.baseApiService.deleteNumber(it).execute() } }
    }

    /** Signs a new account up on the server and in to the app's stores, as a log-in leaves them; a trial number of area 415 if asked. */
    private fun signIn(withNumber: Boolean): PhoneNumber? {
        // A client built apart from the app's own, since no tokens exist before the account is
        // signed up.
        val registration = Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build()
            .create(AccountRegistrationService::class.java)
        // signUp suspends, so runBlocking waits for it; the nanoTime username keeps every account
        // unique on a server shared by all tests in the class.
        val created = runBlocking {
            registration.signUp(SignupPayload().setUsername("home" + System.nanoTime() + "@example.org").setPassword("pw").setAcceptedTOS(true))
        }!!.body()!!
        // Stored before the app's own service is used, so the calls below run as the new account.
        app.tokenRepository.saveTokens(created.accessToken, created.refreshToken)
        val service = app.baseApiManager.baseApiService
        app.accountManager.save(Account(runBlocking { service.syncAccount() }!!.body()!!.data!!).apply { signedIn = true }, true)
        if (!withNumber) return null
        // Takes the first free number in area 415; the !! calls fail the test at once if the
        // server offers none.
        val free = service.getFreeNumbers("415").execute().body()!!.first()
        // Claimed as a trial named Work, the title the menu row and the tel-link test look for.
        val number = service.claimTrialNumber(free.number, mapOf("name" to "Work")).execute().body()!!.data!!
        // Recorded right away, so giveBack releases it even if a later step fails.
        claimed.add(number.id)
        // Also written to the app's local numbers database through NumbersDBTransaction, as a
        // log-in would leave it.
        NumbersDBTransaction(app.daoSession, NumbersDBNotifier(DispatchersProvider())).save(number, false)
        return number
    }

    /**
     * Steps the paused main looper twenty times with a 20 ms sleep between steps, about 400 ms in
     * all. This lets work that finishes on background threads post back and run.
     */
    private fun idle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * setup takes the activity through create, start and resume to visible; idle then runs the
     * work it posted.
     */
    private fun open(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /**
     * Null when no fragment fills the container, which is the menu-only state.
     */
    private fun shownScreen(home: MainActivity) = home.supportFragmentManager.findFragmentById(R.id.container)

    /**
     * An account with one trial number: the balance bar shows zero credit and the menu has one row
     * titled Work. The row, keypad, back, settings and add-credit paths each show the expected
     * screen.
     */
    @Test
    fun theMenuListsTheNumbersWithTheBalanceAndOpensANumberSettingsAndCredits() {
        val number = signIn(withNumber = true)!!
        val home = open()

        // Compared with the formatted resource string rather than a literal, so the check follows
        // the locale's number format.
        assertEquals(home.getString(R.string.balance_bar_credit, 0.0),
            home.findViewById<TextView>(R.id.navigation_menu_balance_bar).text.toString())
        val list = home.findViewById<RecyclerView>(R.id.menu_list)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Work", list.findViewById<TextView>(R.id.number_item_tv_title).text.toString())

        // the number's row: its messages show over the menu, and the number is the one the next start selects
        list.findViewById<View>(R.id.background).performClick()
        idle()
        assertTrue(shownScreen(home) is NumberMessagesFragment)
        // no loading layer left over the number's screen (nothing was loading)
        assertEquals(View.GONE, home.findViewById<View>(R.id.progressViewContainer).visibility)
        // Read straight from the app's shared preferences, which proves the row tap saved the id.
        assertEquals(number.id, app.sharedPreferences.getString("screen_last_number_id", null))
        // its footer's Keypad: the dial pad over the messages, and back returns to them
        tap(home.window.decorView, home.getString(R.string.number_tab_keypad))
        assertTrue(shownScreen(home) is DialerFragment)
        // One back pops only the dial pad, which leaves the messages screen.
        home.onBackPressed()
        idle()
        assertTrue(shownScreen(home) is NumberMessagesFragment)

        // back: the menu again; its settings icon opens the app's settings
        home.onBackPressed()
        idle()
        // A second back empties the container: null means only the side menu shows.
        assertEquals(null, shownScreen(home))
        home.findViewById<View>(R.id.save_button_icon).performClick()
        idle()
        assertTrue(shownScreen(home) is AppSettingsRootFragment)
        home.onBackPressed()
        idle()

        // the add-credit row: the credit packages
        home.findViewById<View>(R.id.add_credit_row).performClick()
        idle()
        // Looked up by TAG, because the credits sheet is not placed in the container.
        assertTrue(home.supportFragmentManager.findFragmentByTag(CreditsBottomSheet.TAG) is CreditsBottomSheet)
    }

    /**
     * With no number and first-time turned on, the empty menu shows a get-number button. The
     * button walks the purchase flow through country, type, region, number and package to buy, and
     * the buy is refused until the payment is known.
     */
    @Test
    fun aFirstLogInWithoutNumbersOffersToGetOneThroughThePurchaseFlow() {
        signIn(withNumber = false)
        // Set before open, so the home built next shows the first-time state.
        app.getSettings().enableFirstTime()
        val home = open()

        assertEquals(0, home.findViewById<RecyclerView>(R.id.menu_list).adapter!!.itemCount)
        val getNumber = home.findViewById<View>(R.id.first_time_get_number_button)
        assertEquals(View.VISIBLE, getNumber.visibility)
        getNumber.performClick()
        idle()
        // single fails if the tap attached no flow sheet or more than one.
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<PurchaseFlowBottomSheet>().single()
        // The sheet's own navigation starts at country selection.
        assertEquals(R.id.selectCountryFragment, sheet.navController.currentDestination!!.id)

        // its first page lists the server's countries
        val countries = sheet.requireView().findViewById<RecyclerView>(R.id.country_list)
        // Polls up to 100 idle rounds, about 40 s at most, until countries arrive from the server;
        // stepping stops once any row exists.
        repeat(100) { if (countries.adapter!!.itemCount == 0) idle() }
        // Only children that are laid out are read, so both names must be among the visible rows;
        // mapNotNull skips children that have no tv_name.
        val names = (0 until countries.childCount).mapNotNull { countries.getChildAt(it).findViewById<TextView>(R.id.tv_name)?.text?.toString() }
        assertTrue("${countries.adapter!!.itemCount} rows, ${countries.childCount} shown: $names", names.containsAll(listOf("United States", "Canada")))

        // the United States: its number types
        (0 until countries.childCount).map { countries.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_name)?.text?.toString() == "United States" }.performClick()
        idle()
        assertEquals(R.id.selectNumberTypeFragment, sheet.navController.currentDestination!!.id)
        val types = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // A missing adapter counts as zero rows, so polling goes on until an adapter is attached
        // and filled.
        repeat(100) { if (types.adapter?.itemCount ?: 0 == 0) idle() }
        val typeNames = (0 until types.childCount).map { types.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() }
        assertTrue(typeNames.toString(), typeNames.containsAll(listOf("Local", "Toll free")))

        // local: the regions, then a region's numbers from the server's search
        (0 until types.childCount).map { types.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.name).text.toString() == "Local" }.findViewById<View>(R.id.relativeLayout).performClick()
        idle()
        assertEquals(R.id.selectRegionFragment, sheet.navController.currentDestination!!.id)
        val regions = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        repeat(100) { if (regions.adapter?.itemCount ?: 0 == 0) idle() }
        assertTrue(regions.childCount > 0)
        // Any region will do: only the first visible row is tapped.
        regions.getChildAt(0).performClick()
        idle()
        assertEquals(R.id.selectNumberFragment, sheet.navController.currentDestination!!.id)
        val found = sheet.requireView().findViewById<RecyclerView>(R.id.listNumber)
        repeat(100) { if (found.adapter?.itemCount ?: 0 == 0) idle() }
        // The search must return at least one number, or there is nothing to buy.
        assertTrue(found.adapter!!.itemCount > 0)

        // a number tapped: its packages; a package: the summary, whose buy button the store answers
        val picked = (found.getChildAt(0) as android.view.ViewGroup).let { row -> texts(row).first { it.startsWith("+1") } }
        tap(sheet.requireView(), picked)
        // the plan's row: its lowest price a month (the yearly plan's)
        repeat(100) { if (textView(sheet.requireView(), "\$10.00/mo") == null) idle() }
        assertTrue(texts(sheet.requireView()).toString(), texts(sheet.requireView()).contains("\$10.00/mo"))
        // the plan's rows come first and fill the list on this small screen: a finger scrolls down to the packages
        val packages = sheet.requireView().findViewById<RecyclerView>(R.id.package_list)
        // Each round in which the text is still not shown scrolls down by half the list's height
        // and idles, up to 100 times.
        repeat(100) { if (textView(sheet.requireView(), "30 days") == null) { packages.scrollBy(0, packages.height / 2); idle() } }
        tap(sheet.requireView(), "30 days")
        val buy = sheet.requireView().findViewById<TextView>(R.id.btn_buy)
        // The 30-day package's price, as the buy button shows it.
        assertEquals("$9.99", buy.text.toString())

        // unpaid: the purchase is refused and the account has no number
        buy.performClick()
        // getTextOfLatestToast returns null until a toast is shown, so this waits for the
        // purchase's answer.
        repeat(100) { if (org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == null) idle() }
        assertEquals(home.getString(R.string.unable_to_complete_purchase), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // Checked on the server, not in the UI: the refusal left no number on the account.
        assertTrue(app.baseApiManager.baseApiService.syncNumbers().execute().body()!!.data.isEmpty())

        // paid: the number is the account's and the menu lists it
        val token = "home-" + System.nanoTime()
        // Both the billing store and the server are told the token is paid before the same buy
        // button is pressed again.
        com.android.billingclient.api.BillingClient.Store.pay(token)
        AllerenServer.confirmPaid("GOOGLE;$token")
        buy.performClick()
        // Waits until the menu lists the bought number, which ends the flow.
        repeat(100) { if (home.findViewById<RecyclerView>(R.id.menu_list).adapter!!.itemCount == 0) idle() }
        assertEquals(home.getString(R.string.purchase_completed), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        val bought = app.baseApiManager.baseApiService.syncNumbers().execute().body()!!.data.single()
        // Added to claimed, so giveBack deletes it like a trial number.
        claimed.add(bought.id)
        assertEquals(1, home.findViewById<RecyclerView>(R.id.menu_list).adapter!!.itemCount)
        // Compares digits only, because picked is the shown form and bought.number the stored one;
        // +1 (415) 555-0100 and +14155550100 both give 14155550100.
        assertEquals(picked.filter { it.isDigit() }, bought.number.filter { it.isDigit() })
    }

    /**
     * A location search for a place that has no numbers, opened straight in the container, shows
     * ERROR_NO_NUMBERS.
     */
    @Test
    fun aPlaceSearchThatFindsNoNumbersSaysSo() {
        signIn(withNumber = false)
        val home = open()
        // Built directly instead of picked from the type list, so the search screen opens without
        // the earlier pages.
        val local = com.alleren.base.repository.http.entities.NumberGroup().apply { id = "local"; name = "Local"; icon = "number_group_land_line_icon" }
        val search = com.alleren.base.purchases.numbers.SelectNumberFragment.newInstance(com.alleren.base.purchases.numbers.SelectNumberFragmentArgs.Builder(
            "US", local, com.alleren.base.repository.purchases.SearchType.LOCATION).setLocation("Atlantis").build())
        home.supportFragmentManager.beginTransaction().replace(R.id.container, search).commitNow()
        // Polls until the no-numbers text is shown; on failure, the assertion below prints every
        // text on the screen.
        repeat(100) { if (textView(search.requireView(), home.getString(R.string.ERROR_NO_NUMBERS)) == null) idle() }
        assertTrue(texts(search.requireView()).toString(), textView(search.requireView(), home.getString(R.string.ERROR_NO_NUMBERS)) != null)
    }

    /**
     * A yearly plan's summary shows its monthly figure as ($10.00 a month), with two decimals and
     * the plan's currency symbol.
     */
    @Test
    fun aYearlyPlansSummaryReadsItsPriceAMonthInCents() {
        signIn(withNumber = false)
        val home = open()
        val yearly = com.alleren.base.repository.http.entities.SubscriptionPackage().apply { billingCycle = "yearly"; currencySymbol = "$"; price = 119.99; monthlyPrice = 10.0 }
        val summary = com.alleren.base.purchases.packages.numbers.NumberSummaryFragment.newInstance(com.alleren.base.purchases.packages.numbers.NumberSummaryFragmentArgs.Builder(
            "+12125550100", "New York, NY", "Local", "number_group_land_line_icon").setSubscriptionPackage(yearly).build())
        home.supportFragmentManager.beginTransaction().replace(R.id.container, summary).commitNow()
        idle()
        // trim allows spaces around the text.
        assertTrue(texts(summary.requireView()).toString(), texts(summary.requireView()).any { it.trim() == "(\$10.00 a month)" })
    }

    /** Dora Diaz is in the device's contacts, which the app may read. */
    private fun deviceHasDoraDiaz() {
        // Registers the test's contacts provider under the real ContactsContract authority, so the
        // app's queries reach it.
        Robolectric.setupContentProvider(stubs.device.DeviceContactsProvider::class.java, android.provider.ContactsContract.AUTHORITY)
        app.contentResolver.insert(android.provider.ContactsContract.Contacts.CONTENT_URI, android.content.ContentValues().apply {
            put(android.provider.ContactsContract.Contacts.DISPLAY_NAME, "Dora Diaz")
            put(android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER, "(312) 555-0177")
        })
        // The grant alone does not load anything: the contacts manager is told about it, then
        // polled until it holds the contact.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS)
        ContactsManager2.singleton.onGrantedReadContactsPermission(app)
        repeat(100) { if (ContactsManager2.singleton.getAllContacts(app).isEmpty()) idle() }
    }

    /**
     * The device list's click is simulated by calling handleContactAction with the kind and name
     * that row passes.
     */
    @Test
    fun aDeviceContactTappedOnTheContactsScreenOpensItsDetails() {
        val number = signIn(withNumber = true)!!
        deviceHasDoraDiaz()
        val home = open()
        // the Device list's row hands on its kind and name (NumberContactsFragment.onContactClicked)
        home.handleContactAction(number, ContactKind.PHONE, "Dora Diaz")
        idle()
        val details = shownScreen(home)
        // If the check fails, details.toString() names whatever did open.
        assertTrue(details.toString(), details is com.alleren.base.number.contacts.details.ContactDetailFragment)
        assertTrue(texts(details!!.requireView()).toString(), texts(details.requireView()).contains("Dora Diaz"))
    }

    /**
     * A search that matches nothing hides the device contact, and Clear search empties the field
     * and brings the contact back.
     */
    @Test
    fun clearSearchOnAContactsSearchThatFoundNothingShowsTheContactsAgain() {
        val number = signIn(withNumber = true)!!
        deviceHasDoraDiaz()
        val home = open()
        // Selects the number directly rather than through the menu.
        home.onNumberSwitched(number, null)
        idle()
        tap(home.window.decorView, "Contacts")
        home.findViewById<View>(R.id.on_search_button_clicked).performClick()
        val field = home.findViewById<TextView>(R.id.search_field)
        // zzz is meant to match no contact.
        field.text = "zzz"
        idle()
        assertFalse(texts(home.window.decorView).contains("Dora Diaz"))
        tap(home.window.decorView, "Clear search")
        assertEquals("", field.text.toString())
        assertTrue(texts(home.window.decorView).toString(), texts(home.window.decorView).contains("Dora Diaz"))
    }

    /**
     * Collects every TextView's text depth first, hidden ones included; other leaf views add
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first shown TextView, depth first, whose text equals text exactly. A view that
     * is not shown, or that sits under one, yields null, because isShown is false below a hidden
     * parent.
     */
    private fun textView(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the row showing text (its clickable parent), as a finger would. */
    private fun tap(root: View, text: String) {
        // !! fails the test if no shown view carries the text.
        var target = textView(root, text)!!
        // Climbs from the text to its nearest clickable ancestor, the row; if no ancestor is
        // clickable, it ends at the top view and clicks that.
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
        idle()
    }

    /**
     * Delivered content cards add a campaign row of view type 0 at the top of the menu, above the
     * number row; tapping photo_image removes it.
     */
    @Test
    fun contentCardsShowAsACampaignRowAtTheTopOfTheMenuUntilDismissed() {
        // Called before the account and home exist, as at app start.
        start.AppStart.brazeOnDevice(app)
        signIn(withNumber = true)
        val home = open()
        start.AppStart.deliverContentCards(home, "Spring sale")
        // Waits up to 50 idle rounds, about 20 s, for the card to reach the menu.
        repeat(50) { if (textView(home.findViewById(R.id.menu_list), "Spring sale") == null) idle() }
        val list = home.findViewById<RecyclerView>(R.id.menu_list)
        // Two rows: the card and the one trial number.
        assertEquals(2, list.adapter!!.itemCount)
        assertTrue(list.adapter!!.getItemViewType(0) == 0)
        home.findViewById<View>(R.id.photo_image).performClick()
        idle()
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(null, textView(list, "Spring sale"))
    }

    /**
     * A call placed from the trial number shows the call banner over home. Tapping the banner
     * starts CallActivity again, and hanging up hides the banner.
     */
    @Test
    fun aCallInProgressShowsTheBannerOverHomeThatLeadsBackToTheCallScreen() {
        // Clears calling state that earlier tests in the same process left behind.
        com.alleren.base.telephony.CallingStack.forgetEarlierTests()
        val number = signIn(withNumber = true)!!
        // Granted before the call is placed.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        start.AppStart.online(app)
        val home = open()
        val banner = home.findViewById<View>(R.id.call_banner)
        assertEquals(View.GONE, banner.visibility)
        // the first sync's end registers the softphone (InitialSyncWorker's event); the dial pad's call
        org.greenrobot.eventbus.EventBus.getDefault().post(events.PhoneNumbersUpdatedEvent())
        home.warningHandler.placeCall(number, "+14155550170")
        // the softphone's steps are delayed posts: the clock moves on
        val passes = com.alleren.base.telephony.CallingStack.Companion::waitFor
        passes { banner.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, banner.visibility)

        // the call screen the call opened is left; a tap on the banner opens it again
        generateSequence { shadowOf(app).nextStartedActivity }.count()
        banner.performClick()
        var opened: Intent? = null
        // Keeps the first started activity once it is seen, so later polls do not overwrite it
        // with null.
        passes { opened = opened ?: shadowOf(app).nextStartedActivity; opened != null }
        assertEquals(com.alleren.base.telephony.CallActivity::class.java.name, opened!!.component!!.className)
        // Hangs up through the activity's phone; after that, the banner must hide.
        home.allerenPhone.hangupCall()
        passes { banner.visibility == View.GONE }
        assertEquals(View.GONE, banner.visibility)
    }

    /**
     * A tel: link opens the dial pad at once when the account has one number. With a second
     * number, a selector sheet lists both and the tapped one dials.
     */
    @Test
    fun aTelLinkCallsFromTheOnlyNumberAndOtherwiseFromTheNumberChosenInTheSelector() {
        val work = signIn(withNumber = true)!!
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("tel:+13125550100"))

        // one number: its dial pad opens with the link's number
        val home = Robolectric.buildActivity(MainActivity::class.java, link).setup().get().also { idle() }
        assertTrue(shownScreen(home) is DialerFragment)

        // a second number on the account: the selector lists both, and the one tapped dials
        val home2 = NumbersDBTransaction(app.daoSession, NumbersDBNotifier(DispatchersProvider()))
            .let { numbers ->
                numbers.save(app.baseApiManager.baseApiService.syncNumbers().execute().body()!!.data.first().apply {
                    // The server's number object gets a new id, number and the name Home, and is
                    // saved only to the local database, so home sees two numbers while the server
                    // has one.
                    id = "second-" + System.nanoTime(); number = "+14155550199"; name = "Home"
                }, false)
                Robolectric.buildActivity(MainActivity::class.java, link).setup().get().also { idle() }
            }
        // single requires exactly one selector sheet to be attached.
        val selector = home2.supportFragmentManager.fragments.filterIsInstance<SinglePurchaseFlowBottomSheet>().single()
        val rows = selector.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, rows.adapter!!.itemCount)
        val names = (0 until rows.childCount).map { rows.getChildAt(it) }
        // The row is found by its Work title, not by position, since row order is not checked.
        val workRow = names.first { row -> (row as? android.view.ViewGroup)?.let { findText(it, "Work") } == true }
        workRow.performClick()
        idle()
        assertTrue(shownScreen(home2) is DialerFragment)
        // The dial pad's phone_number argument shows which number was chosen.
        assertEquals(work.id, (shownScreen(home2)!!.requireArguments().getSerializable("phone_number") as PhoneNumber).id)
    }

    /**
     * Like textView, but it ignores whether views are shown, and it searches only below group, not
     * group itself.
     */
    private fun findText(group: android.view.ViewGroup, text: String): Boolean = (0 until group.childCount).any { i ->
        when (val child = group.getChildAt(i)) {
            is TextView -> child.text.toString() == text
            is android.view.ViewGroup -> findText(child, text)
            else -> false
        }
    }

    /**
     * A notification intent with a number, another party and NUMBER_MESSAGE_DETAIL opens the
     * messages screen and makes that number the selected one in SharedData.
     */
    @Test
    fun aMessageNotificationOpensItsNumberAsTheSelectedOne() {
        val work = signIn(withNumber = true)!!
        // Cleared first, so the assertion below proves the intent set the selection.
        com.alleren.base.repository.sharedData.SharedData.getInstance().set_numberId(null)
        val tapped = Intent(app, MainActivity::class.java).putExtra("XTRAS_NUMBER", work).putExtra("XTRAS_OTHER_NUMBER", "+13125550142")
            .putExtra("XTRAS_ITEM", com.alleren.base.core.app.Destination.NUMBER_MESSAGE_DETAIL)
        val home = Robolectric.buildActivity(MainActivity::class.java, tapped).setup().get().also { idle() }
        assertTrue(shownScreen(home) is NumberMessagesFragment)
        // its screens (the thread) read the number from there again when the numbers update: none selected left the thread without one
        assertEquals(work.id, com.alleren.base.repository.sharedData.SharedData.getInstance().number!!.id)
    }

    /**
     * A RateApp push delivered while home is open shows the rating sheet at once.
     */
    @Test
    fun aRateAppPushWhileHomeShowsOpensTheRatingPrompt() {
        signIn(withNumber = false)
        val home = open()
        Push.deliver(app, mapOf("data.type" to "RateApp"))
        idle()
        assertTrue(home.supportFragmentManager.fragments.any { it is RateAppBottomSheetFragment })
        // home handled it: nothing is left for the next start
        assertFalse(MainActivity.pendingRateApp)
    }

    /**
     * Starts home from an intent whose XTRAS_ITEM names a destination, as a notification or link
     * would.
     */
    private fun opened(destination: Destination) = Robolectric.buildActivity(MainActivity::class.java,
        Intent(app, MainActivity::class.java).putExtra("XTRAS_ITEM", destination)).setup().get().also { idle() }

    @Test
    fun aLinkOpensTheScreenItNamesANumberOneOnTheOnlyNumber() {
        val work = signIn(withNumber = true)!!
        // With one number on the account, NUMBER_SETTINGS opens that number's settings without
        // asking which number.
        val numberSettings = shownScreen(opened(Destination.NUMBER_SETTINGS))
        assertTrue(numberSettings is NumberSettingsFragment)
        assertEquals(work.id, (numberSettings!!.requireArguments().getSerializable("phone_number") as PhoneNumber).id)
        assertTrue(shownScreen(opened(Destination.SETTINGS_DEVICE)) is DeviceSettingsFragment)
    }

    /**
     * The microphone permission destination shows the rationale sheet before any system prompt.
     */
    @Test
    fun theMicrophoneNotificationAsksForTheMicrophone() {
        signIn(withNumber = false)
        // requests an earlier home left open (its notification prompt, never answered) are done with
        PermissionHelper.pendingRequests.clear()
        PermissionHelper(null).notifyResult(false, 0)
        val home = opened(Destination.ASK_MICROPHONE_PERMISSION)
        // the microphone's rationale, before the system's prompt
        assertTrue(home.supportFragmentManager.findFragmentByTag("35399") is PermissionsBottomSheet)
    }

    /**
     * An sms: link opens the thread straight from the only number, with the link's number as the
     * conversation's other party.
     */
    @Test
    fun anSmsLinkOpensTheThreadWithItsPartyFromTheOnlyNumber() {
        signIn(withNumber = true)
        val home = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("sms:+16505550155"))).setup().get().also { idle() }
        val thread = shownScreen(home)
        assertTrue(thread is NumberMessageDetailFragment)
        assertEquals("+16505550155", (thread!!.requireArguments().getSerializable("conversation") as Conversation).otherNumber)
    }

    /**
     * With the lock turned on and unlockedAt reset, home starts LockScreenActivity and hands the
     * link's XTRAS_ITEM to it.
     */
    @Test
    fun aLinkOpenedBehindThePasscodeLockIsHandedOnPastIt() {
        signIn(withNumber = false)
        app.getSettings().isLockScreenEnabled = true
        AllerenApp.unlockedAt = 0
        val home = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("XTRAS_ITEM", Destination.SETTINGS)).setup().get()
        // Reads the activities home started, up to the lock screen; first fails the test if none
        // of them is the lock screen.
        val lock = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == LockScreenActivity::class.java.name }
        // the lock screen starts home again with the extras it was given, once the passcode is typed
        assertEquals(Destination.SETTINGS, lock.getSerializableExtra("XTRAS_ITEM"))
    }
}
