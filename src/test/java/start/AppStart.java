package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import app.di2.ApiModule;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import stubs.server.AllerenServer;

/**
 * The app's start, with Robolectric as the device: the backend stand-in is started (unless
 * -Dalleren.api.url names one), the Application named in the manifest is created, then the
 * manifest's launcher activity; the main looper runs and each activity that the shown one starts
 * is started in turn, until none is. It prints the activity shown and its visible texts and saves
 * the screen as a PNG (-Dstart.png, default target/start-screen.png).
 * -Dstart.input is what the user does next, steps split by ';': click:X (a view by id name, text
 * or content description; X/Y: Y inside X), type:X=text, draw:X (a finger's stroke across X), hold:X=millis (a finger held on X), link:URL (the user opens a link), share:TYPE=text or FILE (another app shares into this one), grant:PERMISSION or deny:PERMISSION (several split by ','; the prompt
 * the screen asked for is answered), page:URL (the sign-in page in the screen's web view goes on to URL), menu:X (an options menu item), back
 * (the device's back key, to the topmost window), wait:millis (the device's clock moves on with the time); after each step the screen
 * shown and its texts are printed, and an open permission prompt with the permissions it asks for. Two steps are the harness's own
 * calls, as a test's: trial:AREA claims a free trial number of that area code for the account signed in
 * (through the app's API client; the app then syncs, as a push would make it, and the screen is started anew), pay:TOKEN makes the billing
 * stand-in's next flow return a purchase with that token, which the in-process server accepts.
 * sms:FROM>TO=text has a text from outside arrive on the server stand-in for the number TO,
 * push:key=value,... has the push service (start.Push) deliver a message with that data through the FCM library to the app's messaging service, tap taps the
 * newest notification, later:millis moves the device's clock on (timeouts and delayed work fall due); posted notifications print.
 * contact:Name=number adds a contact to the device's contacts (stand-in). The device's camera app (stand-in) answers a still
 * capture with a picture; a click on a disabled view prints so and does nothing, one on a list's row taps the list's item.
 * photo:FROM>TO=FILE has a picture message arrive, voicemail:FROM>TO=seconds a caller's voicemail; mail opens the link in the newest
 * mail the server sent; enter:X presses the keyboard's action key on field X; version:N has the server serve app versions from N only.
 * Not a test (surefire runs it only when asked): mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStart {

    /** The app's graph reads its base URL when AllerenApp is created: the backend must be up first. */
    @BeforeClass
    public static void backend() throws Exception {
        if (System.getProperty(ApiModule.URL_SETTING) == null) {
            System.setProperty(ApiModule.URL_SETTING, AllerenServer.start(0));
        }
    }

    /** A device has its ANDROID_ID (the app's client sends it) before the Application is created. */
    @Before
    public void device() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5e2a9c0d41b7f368");
        // no system Credential Manager service: Credential Manager uses the provider the manifest names (Play services' stand-in)
        org.robolectric.shadows.ShadowServiceManager.setServiceAvailability(android.content.Context.CREDENTIAL_SERVICE, false);
        // the device plays whatever audio it is handed (a greeting, a voicemail, a tone, an audio message) as three seconds of sound
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        // the device's contacts (stand-in), which contact:Name=number adds to
        Robolectric.setupContentProvider(stubs.device.DeviceContactsProvider.class, android.provider.ContactsContract.AUTHORITY);
        brazeOnDevice(RuntimeEnvironment.getApplication());
    }

    /**
     * Braze, the real SDK, gets a key of the device's own: without one it makes a new instance at each call, and the subscribers the
     * app registered would be out of reach. Its requests stay on the device (the SDK's mock mode): Braze's server can't be had.
     */
    public static void brazeOnDevice(android.content.Context context) {
        com.braze.Braze.enableMockNetworkRequestsAndDropEventsMode();
        com.braze.Braze.configure(context, new com.braze.configuration.BrazeConfig.Builder().setApiKey("device").build());
    }

    @Test
    public void start() throws Exception {
        Activity shown = launch(20_000);
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        print(shown);
        String input = System.getProperty("start.input", "");
        for (String step : input.split(";")) {
            if (step.trim().isEmpty()) continue;
            System.out.println("> " + step.trim());
            shown = act(shown, step.trim());
            print(shown);
        }
        File png = new File(System.getProperty("start.png", "target/start-screen.png"));
        List<View> windows = windows(shown);
        savePng(windows.isEmpty() ? shown.getWindow().getDecorView() : windows.get(0), png);
        System.out.println("Screen saved: " + png.getAbsolutePath());
    }

    private static void print(Activity shown) {
        System.out.println("Activity shown: " + shown.getClass().getName());
        for (View window : windows(shown)) {
            for (String text : visibleTexts(window)) System.out.println("  text: " + text);
        }
        for (android.app.Notification n : notifications(shown)) {
            CharSequence text = n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT);
            if (printed.add(n)) System.out.println("  notification: " + n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + " | "
                    + (text != null ? text : n.extras.getCharSequence(android.app.Notification.EXTRA_BIG_TEXT)));
        }
        // the system's permission prompt, open until a grant: or deny: step answers it, asks for the permissions not yet granted
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asking = shadowOf(shown).getLastRequestedPermission();
        if (asking != null && asking != answered) {
            List<String> asked = new ArrayList<>();
            for (String permission : asking.requestedPermissions) {
                if (shown.checkSelfPermission(permission) != android.content.pm.PackageManager.PERMISSION_GRANTED) asked.add(permission);
            }
            if (!asked.isEmpty()) System.out.println("  permission prompt: allow " + String.join(", ", asked) + "? (grant: or deny:)");
        }
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        lastToast = toast;
    }

    private static android.widget.Toast lastToast;
    private static final java.util.Set<android.app.Notification> printed = new java.util.HashSet<>();

    private static List<android.app.Notification> notifications(Activity shown) {
        return shadowOf(shown.getSystemService(android.app.NotificationManager.class)).getAllNotifications();
    }

    /** Does one step of the user's input on the screen shown; returns the screen shown after it. */
    private static Activity act(Activity shown, String step) throws Exception {
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        switch (verb) {
            case "click": {
                // a disabled view takes no tap, as on a device
                View clicked = find(shown, arg);
                if (!clicked.isEnabled()) System.out.println("  disabled: " + arg);
                // a dialog or a sheet shown over the view's window takes the tap, as on a device: the view gets nothing
                else if (windows(shown).stream().takeWhile(w -> w != clicked.getRootView()).anyMatch(w -> org.robolectric.shadows.ShadowDialog.getShownDialogs()
                        .stream().anyMatch(d -> d.isShowing() && d.getWindow().getDecorView() == w))) System.out.println("  covered by a dialog: " + arg);
                else if (clicked.getParent() instanceof android.widget.AbsListView) {
                    // a row of a list (a dialog's choices) is tapped through its list, which hands the tap to its item click listener
                    android.widget.AbsListView list = (android.widget.AbsListView) clicked.getParent();
                    int position = list.getPositionForView(clicked);
                    list.performItemClick(clicked, position, list.getItemIdAtPosition(position));
                } else clicked.performClick();
                break;
            }
            case "type":
                TextView field = (TextView) find(shown, arg.substring(0, arg.indexOf('=')));
                field.requestFocus();
                field.setText(arg.substring(arg.indexOf('=') + 1));
                break;
            case "enter": {
                // the keyboard's action key (Search, Go, Done: the field's own) pressed on a field
                TextView typed = (TextView) find(shown, arg);
                int action = typed.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION;
                typed.onEditorAction(action == android.view.inputmethod.EditorInfo.IME_ACTION_UNSPECIFIED ? android.view.inputmethod.EditorInfo.IME_ACTION_DONE : action);
                break;
            }
            case "grant":
            case "deny":
                // the user's answer in the system's prompt: each permission named (split by ','), then the prompt the screen asked for is answered
                for (String name : arg.split(",")) {
                    String permission = name.contains(".") ? name : "android.permission." + name;
                    if (verb.equals("grant")) shadowOf(shown.getApplication()).grantPermissions(permission);
                    else shadowOf(shown.getApplication()).denyPermissions(permission);
                }
                org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(shown).getLastRequestedPermission();
                if (asked != null && asked != answered) {
                    answered = asked;
                    int[] results = new int[asked.requestedPermissions.length];
                    for (int i = 0; i < results.length; i++) results[i] = shown.checkSelfPermission(asked.requestedPermissions[i]);
                    shown.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
                }
                break;
            case "page":
                // the sign-in page shown in the screen's web view (a provider's page the device can't load) goes on to the address
                android.webkit.WebView web = webView(shown.getWindow().getDecorView());
                android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
                android.net.Uri address = android.net.Uri.parse(arg);
                android.webkit.WebResourceRequest request = new android.webkit.WebResourceRequest() {
                    public android.net.Uri getUrl() { return address; }
                    public boolean isForMainFrame() { return true; }
                    public boolean isRedirect() { return true; }
                    public boolean hasGesture() { return false; }
                    public String getMethod() { return "GET"; }
                    public java.util.Map<String, String> getRequestHeaders() { return java.util.Map.of(); }
                };
                if (!client.shouldOverrideUrlLoading(web, request)) {
                    web.loadUrl(arg);
                    client.onPageStarted(web, arg, null);
                    client.onPageFinished(web, arg);
                }
                break;
            case "draw":
                // a finger's stroke across the view (a signature pad)
                View pad = find(shown, arg);
                float w = pad.getWidth(), h = pad.getHeight();
                long t = android.os.SystemClock.uptimeMillis();
                pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, w * 0.2f, h * 0.6f, 0));
                pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, w * 0.5f, h * 0.3f, 0));
                pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, w * 0.8f, h * 0.6f, 0));
                break;
            case "hold": {
                // a finger held on the view for the given time: hold:X=millis
                // a view with a size is touched through its window at its middle, as a finger touches it (its parents see the touch)
                View held = named(shown, arg.substring(0, arg.indexOf('=')));
                int[] at = new int[2];
                held.getLocationInWindow(at);
                boolean sized = held.getWidth() > 0 && held.getHeight() > 0;
                View touched = sized ? held.getRootView() : held;
                float x = sized ? at[0] + held.getWidth() / 2f : 0f, y = sized ? at[1] + held.getHeight() / 2f : 0f;
                touched.dispatchTouchEvent(android.view.MotionEvent.obtain(0, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                // a long press the view takes makes no click when the finger lifts, and is taken once, as on the device (its own check is called off)
                if (held.performLongClick()) {
                    org.robolectric.util.ReflectionHelpers.setField(View.class, held, "mHasPerformedLongPress", true);
                    held.cancelLongPress();
                }
                // the finger stays for that time on the device's clock, and an animation (a record button's progress) moves with it
                // frame by frame: Robolectric's choreographer would otherwise run it to its end at once
                org.robolectric.shadows.ShadowChoreographer.setPaused(true);
                shown = follow(shown, Long.parseLong(arg.substring(arg.indexOf('=') + 1)), true);
                org.robolectric.shadows.ShadowChoreographer.setPaused(false);
                touched.dispatchTouchEvent(android.view.MotionEvent.obtain(0, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0));
                break;
            }
            case "mail":
                // the user opens the link in the newest mail the server sent (a password reset's)
                arg = AllerenServer.newestMailLink();
            case "link":
                // the user opens a link (from a mail, a web page, a dialer): the activity that the manifest gives for it
                Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(arg)).addCategory(Intent.CATEGORY_BROWSABLE);
                android.content.pm.ActivityInfo target = shown.getPackageManager().resolveActivity(view, 0).activityInfo;
                below.push(shown);
                // the screen the link opens covers the one shown, which pauses, as for a screen started over another
                org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, shown, "performPause");
                shown = start(view.setClassName(target.packageName, target.name)).visible().get();
                break;
            case "share": {
                // another app shares into this one (its share sheet): share:text/plain=words, or share:image/png=FILE (sent as a stream)
                String type = arg.substring(0, arg.indexOf('=')), value = arg.substring(arg.indexOf('=') + 1);
                Intent send = new Intent(Intent.ACTION_SEND).setType(type);
                if (type.startsWith("text/")) send.putExtra(Intent.EXTRA_TEXT, value);
                else send.putExtra(Intent.EXTRA_STREAM, android.net.Uri.fromFile(new File(value)));
                android.content.pm.ActivityInfo sharer = shown.getPackageManager().resolveActivity(send, 0).activityInfo;
                below.push(shown);
                // the share screen covers the one shown, which pauses (and resumes when it comes back)
                org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, shown, "performPause");
                shown = start(send.setClassName(sharer.packageName, sharer.name)).visible().get();
                break;
            }
            case "menu":
                shown.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(shown.getResources().getIdentifier(arg, "id", shown.getPackageName())));
                break;
            case "back": {
                // the device's back key goes to the topmost window: a dialog's or a sheet's before the activity's
                List<View> shownWindows = windows(shown);
                View top = shownWindows.isEmpty() ? shown.getWindow().getDecorView() : shownWindows.get(0);
                long now = android.os.SystemClock.uptimeMillis();
                top.dispatchKeyEvent(new android.view.KeyEvent(now, now, android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK, 0));
                top.dispatchKeyEvent(new android.view.KeyEvent(now, now, android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK, 0));
                break;
            }
            case "wait":
                // the user waits: the device's clock moves on as the time passes (timers and delayed work run)
                return follow(shown, Long.parseLong(arg), true);
            case "trial":
                com.alleren.base.core.AllerenApp app = (com.alleren.base.core.AllerenApp) shown.getApplication();
                com.alleren.base.repository.http.apis.BaseApiService api = app.baseApiManager.baseApiService;
                String free = api.getFreeNumbers(arg).execute().body().get(0).getNumber();
                System.out.println("  claimed: " + api.claimTrialNumber(free, java.util.Map.of("name", "Trial " + arg)).execute().code() + " " + free);
                app.syncManager.startDataSync(false, false, true);
                shown = follow(shown, 4000);
                // the screen started anew replaces the shown one, which pauses as it goes (its receivers and subscriptions end)
                org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, shown, "performPause");
                shown.finish();
                shown = start(new Intent(shown, shown.getClass())).visible().get();
                break;
            case "pay":
                com.android.billingclient.api.BillingClient.Store.pay(arg);
                AllerenServer.confirmPaid("GOOGLE;" + arg);
                break;
            case "paid":
                // the store takes the payment but the server never hears of it (a purchase left unfinished)
                com.android.billingclient.api.BillingClient.Store.pay(arg);
                break;
            case "push":
                // the push service (Push: FCM and Play services' part) broadcasts a message, data as key=value pairs, to the FCM library,
                // which starts the app's messaging service (run by follow)
                java.util.Map<String, String> data = new java.util.LinkedHashMap<>();
                for (String pair : arg.split(",")) data.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                Push.send(shown, data);
                return follow(shown, 4000);
            case "cards":
                deliverContentCards(shown, arg.split("\\|"));
                break;
            case "sms":
                // a text from outside arrives on the server for a number: FROM>TO=text
                AllerenServer.receiveSms(arg.substring(0, arg.indexOf('>')), arg.substring(arg.indexOf('>') + 1, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
                break;
            case "photo": {
                // a picture message from outside arrives on the server for the number TO: FROM>TO=FILE
                String picture = arg.substring(arg.indexOf('=') + 1);
                AllerenServer.receivePhoto(arg.substring(0, arg.indexOf('>')), arg.substring(arg.indexOf('>') + 1, arg.indexOf('=')),
                        java.nio.file.Files.readAllBytes(new File(picture).toPath()), java.net.URLConnection.guessContentTypeFromName(picture));
                break;
            }
            case "voicemail": {
                // a caller leaves a voicemail of that many seconds on the server for the number TO: FROM>TO=seconds (the caller's voice a tone)
                int seconds = Integer.parseInt(arg.substring(arg.indexOf('=') + 1));
                AllerenServer.receiveVoicemail(arg.substring(0, arg.indexOf('>')), arg.substring(arg.indexOf('>') + 1, arg.indexOf('=')),
                        DeviceMicrophone.tone(seconds * 1000L), "audio/x-wav", seconds);
                break;
            }
            case "version":
                // the server serves only app versions from that one (the app's is its manifest's versionCode): older ones are answered 412
                AllerenServer.lowestVersion = Long.parseLong(arg);
                break;
            case "contact": {
                // a contact is added to the device's contacts (another app, the phone's own contacts app): contact:Name=number
                android.content.ContentValues values = new android.content.ContentValues();
                values.put(android.provider.ContactsContract.Contacts.DISPLAY_NAME, arg.substring(0, arg.indexOf('=')));
                values.put(android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER, arg.substring(arg.indexOf('=') + 1));
                shown.getContentResolver().insert(android.provider.ContactsContract.Contacts.CONTENT_URI, values);
                break;
            }
            case "tap":
                // the user taps the newest notification: its content intent is sent (an implicit one goes where the manifest resolves it)
                android.app.Notification newest = notifications(shown).stream().max(java.util.Comparator.comparingLong(n -> n.when))
                        .orElseThrow(() -> new IllegalStateException("no notification posted"));
                Intent opens = new Intent(shadowOf(newest.contentIntent).getSavedIntent());
                if (!shadowOf(newest.contentIntent).isActivity()) newest.contentIntent.send();
                else shown.startActivity(opens.getComponent() != null ? opens : opens.setComponent(opens.resolveActivity(shown.getPackageManager())));
                break;
            case "later":
                // the device's clock moves on by that many ms: what the app posted for later (timeouts, delayed work) runs
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Long.parseLong(arg)));
                startDueWork(shown, Long.parseLong(arg));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
        return follow(shown, 1500);
    }

    /**
     * Braze's server (the device has no key for it) sends the signed-in user content cards: one captioned-image card a title, which the
     * SDK's event messenger hands to each subscriber of content card updates, as it does with the server's answer.
     */
    public static void deliverContentCards(android.content.Context context, String... titles) throws Exception {
        heldCards = titles;
        List<com.braze.models.cards.Card> cards = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        for (String title : titles) {
            cards.add(new com.braze.models.cards.CaptionedImageCard(new org.json.JSONObject().put("id", "card-" + title).put("tp", "captioned_image")
                    .put("tt", title).put("ds", "").put("i", "").put("ar", 1.0).put("ca", now).put("ea", -1).put("v", false).put("cl", false)
                    .put("d", false).put("r", false).put("p", false).put("db", true).put("t", false).put("e", new org.json.JSONObject()),
                    com.braze.enums.CardKey.Provider.CONTENT_CARDS));
        }
        com.braze.Braze.getInstance(context).getExternalIEventMessenger$android_sdk_base_release().a(new com.braze.events.ContentCardsUpdatedEvent(
                cards, com.alleren.base.core.AllerenApp.getAccountId(), now, false), com.braze.events.ContentCardsUpdatedEvent.class);
    }

    /** The content cards Braze's server holds for the user, the titles it last sent. */
    private static String[] heldCards;

    /** How far later: steps moved the device's clock on, in all. */
    private static long movedOn;

    /** The device's clock (as movedOn) when each queued work was first seen, by id and time queued. */
    private static final java.util.Map<String, Long> enqueuedAt = new java.util.HashMap<>();

    /**
     * WorkManager reads the wall clock, which the device's clock (the main looper's) doesn't move: work enqueued with a delay
     * that the clock has now moved past falls due and starts, as WorkManager would start it then.
     */
    private static void startDueWork(Activity shown, long millis) throws Exception {
        long before = movedOn;
        movedOn += millis;
        androidx.work.impl.WorkManagerImpl work = androidx.work.impl.WorkManagerImpl.getInstance(shown.getApplicationContext());
        // the work database takes no queries on the main thread
        Thread due = new Thread(() -> {
            androidx.work.impl.model.WorkSpecDao specs = work.getWorkDatabase().workSpecDao();
            for (androidx.work.impl.model.WorkSpec spec : specs.getScheduledWork()) {
                // work (or a periodic work's next period) was queued since the last later: step, at the device's clock then
                long queuedAt = enqueuedAt.computeIfAbsent(spec.id + "@" + spec.lastEnqueueTime, key -> before);
                long wait = spec.calculateNextRunTime() - System.currentTimeMillis();
                if (wait + queuedAt <= movedOn) {
                    // WorkManager holds periodic work back until its period has passed on the wall clock: it has, on the device's
                    if (spec.isPeriodic()) specs.setLastEnqueuedTime(spec.id, spec.lastEnqueueTime - wait);
                    work.startWork(new androidx.work.impl.StartStopToken(new androidx.work.impl.model.WorkGenerationalId(spec.id, spec.getGeneration())));
                }
            }
        });
        due.start();
        due.join();
    }

    private static Activity follow(Activity shown, long millis) throws Exception {
        return follow(shown, millis, false);
    }

    /**
     * Runs the main looper for a while, starting each activity that the shown one starts; with clockMoves the device's
     * clock moves on with the time that passes, else it stands.
     */
    private static Activity follow(Activity shown, long millis, boolean clockMoves) throws Exception {
        Application app = shown.getApplication();
        long end = System.currentTimeMillis() + millis;
        long last = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            long now = System.currentTimeMillis();
            if (clockMoves) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(now - last));
            else shadowOf(Looper.getMainLooper()).idle();
            last = now;
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null && service.getComponent() != null && service.getComponent().getClassName().startsWith("com.alleren.base.")) {
                // a service of the app's that a screen starts runs (Robolectric only records it)
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(android.app.Service.class), service)
                        .create().startCommand(0, 1);
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            // the system's own screens (a permission request) have no component here
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(shown.getClass().getName())
                    && ((next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                        || app.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP)
                    && !shown.isFinishing()) {
                // the activity on top is the one asked for, single top (by the intent or the manifest): it gets the intent (onNewIntent),
                // paused before and resumed after, as the device does with a resumed activity
                org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, shown, "performPause");
                androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(shown, next);
                resume(shown, "newIntent");
            } else if (next != null && android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction())) {
                camera(shown, next);
            } else if (next != null && next.getComponent() != null) {
                below.push(shown);
                Activity starter = shown;
                // the screen started covers its starter, which pauses (and resumes when it comes back), as on the device
                if (!starter.isFinishing()) org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, starter, "performPause");
                shown = start(next).visible().get();
                // a new screen's model asks Braze to refresh its content cards: Braze's server answers with the cards it holds for the user
                if (heldCards != null) deliverContentCards(shown, heldCards);
                // a screen of another affinity started in a new task begins its own task (the call screen); others join the starter's
                String affinity = app.getPackageManager().getActivityInfo(next.getComponent(), 0).taskAffinity;
                boolean ownTask = (next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && affinity != null && !affinity.equals(app.getPackageName());
                taskRoot.put(shown, ownTask ? shown : taskRoot.get(starter));
            } else if (taskRoot.get(shown) != null && taskRoot.get(shown) != shown && taskRoot.get(shown).isFinishing() && !shown.isFinishing()) {
                // the task's first screen removed its task (finishAndRemoveTask): the screens started in it go with it
                shown.finish();
            } else if (shown.isFinishing() && below.stream().anyMatch(a -> !a.isFinishing())) {
                // the screen below comes back, with the result of the one that finished if it asked for one
                Activity finished = shown;
                finished.getWindowManager().removeViewImmediate(finished.getWindow().getDecorView());
                do {
                    shown = below.pop();
                    // a screen that finished while covered (a task removed with the one on top) leaves with it
                    if (shown.isFinishing() && shown.getWindow().getDecorView().isAttachedToWindow()) {
                        shown.getWindowManager().removeViewImmediate(shown.getWindow().getDecorView());
                    }
                } while (shown.isFinishing());
                try {
                    shadowOf(shown).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started without asking for a result
                }
                resume(shown, "back");
            } else {
                Thread.sleep(50);
            }
        }
        return shown;
    }

    /**
     * The device's camera app (stand-in) answers a still capture as a camera app does: it writes its picture (the camera
     * stand-in's, -Dcamera.picture, else a plain grey frame) as a JPEG to the address the app gave and returns OK.
     */
    public static void camera(Activity shown, Intent capture) throws Exception {
        Bitmap picture = app.camera.DeviceCamera.takePicture();
        if (picture == null) {
            picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            picture.eraseColor(android.graphics.Color.GRAY);
        }
        android.net.Uri output = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = shown.getContentResolver().openOutputStream(output)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        System.out.println("  camera: picture taken");
        shadowOf(shown).receiveResult(capture, Activity.RESULT_OK, new Intent());
    }

    /** The view named by id, text or content description, topmost window first; a click goes to its clickable parent. */
    /** Resumes a paused screen, as the device does when it is on top again (reason: what brought it back). */
    private static void resume(Activity shown, String reason) {
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, shown, "performResume",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, false),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, reason));
    }

    private static View find(Activity shown, String name) {
        if (name.contains("/") && !name.startsWith("/") && !name.contains("://")) {
            // Y inside X: a row's own switch or button where several rows hold one of the same id
            View outer = find(shown, name.substring(0, name.indexOf('/')));
            while (!(outer instanceof ViewGroup) && outer.getParent() instanceof View) outer = (View) outer.getParent();
            String inner = name.substring(name.indexOf('/') + 1);
            int innerId = shown.getResources().getIdentifier(inner, "id", shown.getPackageName());
            View view = innerId != 0 ? outer.findViewById(innerId) : byText(outer, inner);
            if (view != null) return view;
            throw new IllegalStateException("no view shown for: " + name);
        }
        int id = shown.getResources().getIdentifier(name, "id", shown.getPackageName());
        for (View window : windows(shown)) {
            View view = id != 0 ? window.findViewById(id) : null;
            if (view == null || !view.isShown()) view = byText(window, name);
            if (view != null) {
                View target = view;
                // a disabled view (which is also unclickable) is the one tapped: its parent doesn't take the tap
                while (!target.isClickable() && target.isEnabled() && !(target instanceof android.widget.EditText) && target.getParent() instanceof View
                        && !(target.getParent() instanceof android.widget.AbsListView)) {
                    target = (View) target.getParent();
                }
                return target.isClickable() || target.getParent() instanceof android.widget.AbsListView ? target : view;
            }
        }
        throw new IllegalStateException("no view shown for: " + name);
    }

    /** The view of that id name itself (not its clickable parent), else as find names it. */
    private static View named(Activity shown, String name) {
        int id = shown.getResources().getIdentifier(name, "id", shown.getPackageName());
        for (View window : id != 0 ? windows(shown) : List.<View>of()) {
            View view = window.findViewById(id);
            if (view != null && view.isShown()) return view;
        }
        return find(shown, name);
    }

    private static View byText(View view, String name) {
        if (!view.isShown()) return null;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        CharSequence description = view.getContentDescription();
        CharSequence hint = view instanceof TextView && (text == null || text.length() == 0) ? ((TextView) view).getHint() : null;
        if (hint != null && name.equalsIgnoreCase(hint.toString().trim())) return view;
        if ((text != null && name.equalsIgnoreCase(text.toString().trim()))
                || (description != null && name.equalsIgnoreCase(description.toString()))) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = byText(group.getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The root views of the windows shown (dialogs, sheets) down to the shown activity's, topmost first. */
    @SuppressWarnings("unchecked")
    static List<View> windows(Activity activity) {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> shown = new ArrayList<>();
            for (View view : (List<View>) views.get(instance)) {
                if (view == activity.getWindow().getDecorView()) shown.clear();
                if (view.isShown()) shown.add(0, view);
            }
            // a dialog shown while the activity was created sits below the activity's own window in that list
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && !shown.contains(dialog.getWindow().getDecorView())) shown.add(0, dialog.getWindow().getDecorView());
            return shown;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the launcher activity and follows the activities it starts; returns the one shown,
     * made visible. An activity is made visible only once it starts no other: a splash screen
     * kept on screen would otherwise hold the main looper in its drawing loop.
     */
    public static Activity launch(long timeoutMillis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        online(app);
        launcher = null;
        heldCards = null;
        below.clear();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> shown = start(intent);
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                shown = start(next);
            } else if (!shown.get().isFinishing() && shown.get() != launcher) {
                break;
            } else {
                // work on background threads posts its result back to the main looper
                Thread.sleep(50);
            }
        }
        if (!shown.get().isFinishing() && shown.get() != launcher) shown.visible();
        shadowOf(Looper.getMainLooper()).idle();
        return shown.get();
    }

    private static Activity launcher;

    /** The screens under the one shown, each started from the one below it. */
    private static final java.util.ArrayDeque<Activity> below = new java.util.ArrayDeque<>();

    /** The first screen of the task of each screen started in a task of its own, or over one. */
    private static final java.util.Map<Activity, Activity> taskRoot = new java.util.HashMap<>();

    /** The permission prompt last answered. */
    private static org.robolectric.shadows.ShadowActivity.PermissionsRequest answered;

    private static android.webkit.WebView webView(View view) {
        if (view instanceof android.webkit.WebView) return (android.webkit.WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The device is online: its active network has internet. */
    public static void online(android.content.Context context) {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume();
        if (launcher == null) launcher = controller.get();
        return controller;
    }

    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) return texts;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) texts.add(text.toString());
            else if (hint != null && hint.length() > 0) texts.add("[" + hint + "]");
            if (view instanceof android.widget.CompoundButton) texts.add(((android.widget.CompoundButton) view).isChecked() ? "(on)" : "(off)");
            else if (view.isSelected()) texts.add("(selected)");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts.addAll(visibleTexts(group.getChildAt(i)));
        }
        return texts;
    }

    private static void savePng(View root, File png) throws Exception {
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
