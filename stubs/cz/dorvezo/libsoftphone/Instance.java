// Stand-in for the softphone SDK's entry point and engine (outside code that can't be had; the
// real engine sits behind native methods). It keeps SIP accounts, answers a saved account with
// Registering then Registered, drives a posted call through Trying, Ringing and Established (the far
// end's steps come in real time; the diagnostics service +15555550100 answers a test call by calling
// back), and lets a test raise an incoming call (Calls.raiseIncoming).
// Events go to the registered listeners on the main thread.
package cz.dorvezo.libsoftphone;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import cz.dorvezo.ali.AndroidUtil;
import cz.dorvezo.ali.Xml;
import cz.dorvezo.libsoftphone.account.AccountXml;
import cz.dorvezo.libsoftphone.data.AudioRoute;
import cz.dorvezo.libsoftphone.data.Call;
import cz.dorvezo.libsoftphone.data.RegistrationState;
import cz.dorvezo.libsoftphone.event.CallEvent;
import cz.dorvezo.libsoftphone.event.RemoteUser;
import cz.dorvezo.libsoftphone.support.Listeners;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Instance {
  public static Preferences preferences;
  private static Listeners observer;
  private static final Handler main = new Handler(Looper.getMainLooper());

  private Instance() {}

  public static void loadLibrary(Context context) { AndroidUtil.setContext(context); }

  /** Starts the engine afresh, as at a process start: no accounts, calls, listeners or audio state are left. */
  public static void init(Context context, Xml provisioning, Preferences.Factory factory) {
    AndroidUtil.setContext(context);
    preferences = new Preferences();
    observer = null;
    Registration.accounts.clear();
    Calls.states.clear();
    Calls.holds.clear();
    Calls.answeredAt.clear();
    Audio.route = AudioRoute.Receiver;
    Audio.muted = false;
    Audio.dtmf = null;
    Audio.start();
    // the SDK's privileged services manager; its connection owner registers the service restart receiver
    cz.dorvezo.libsoftphone.internal.process.PrivilegedManager.getInstance();
  }

  public static void setObserver(Listeners listeners) { observer = listeners; }

  /** Hands an event to every listener of that type registered now, on the main thread. */
  private static <T> void dispatch(Class<T> type, java.util.function.Consumer<T> event) {
    Listeners to = observer;
    if (to == null) return;
    main.post(() -> {
      for (Object l : to.getRegistered()) if (type.isInstance(l)) event.accept(type.cast(l));
    });
  }

  /** The far end answers in real time, as a SIP server would (not on the main looper's clock): the step then runs on the main thread. */
  private static void later(long millis, Runnable step) {
    remote.schedule(() -> main.post(step), millis, java.util.concurrent.TimeUnit.MILLISECONDS);
  }

  private static final java.util.concurrent.ScheduledExecutorService remote =
      java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "softphone-remote");
        t.setDaemon(true);
        return t;
      });

  public static final class Registration {
    private static final Map<String, AccountXml> accounts = new LinkedHashMap<>();

    /** Saves the account and registers it; answers the account's name. */
    public static String saveAccount(AccountXml account) {
      String name = account.getName() == null ? "sip" : account.getName();
      accounts.put(name, account);
      boolean complete = account.getXml().getChildValue("username") != null && account.getXml().getChildValue("host") != null;
      dispatch(Listeners.OnRegistrationStateChanged.class, l -> l.onRegistrationStateChanged(name, RegistrationState.Registering));
      dispatch(Listeners.OnRegistrationStateChanged.class,
          l -> l.onRegistrationStateChanged(name, complete ? RegistrationState.Registered : RegistrationState.Unauthorized));
      return name;
    }

    public static AccountXml getAccount(String name) { return accounts.get(name); }

    public static AccountXml getAccount(int index) {
      List<AccountXml> all = new ArrayList<>(accounts.values());
      return index < all.size() ? all.get(index) : null;
    }

    public static int getAccountCount() { return accounts.size(); }

    public static String[] getAccounts() { return accounts.keySet().toArray(new String[0]); }

    public static void deleteAccount(String name) {
      if (accounts.remove(name) != null) {
        dispatch(Listeners.OnRegistrationStateChanged.class, l -> l.onRegistrationStateChanged(name, RegistrationState.NotRegistered));
      }
    }
  }

  static final String DIAGNOSTICS = "+15555550100";

  public static final class Events {
    /** Places an outgoing call: 0 when placed, 1 without a registered account. */
    public static int post(CallEvent call) {
      if (Registration.accounts.isEmpty()) return 1;
      Calls.setState(call, Call.State.Trying);
      later(500, () -> { if (Calls.states.get(call) == Call.State.Trying) Calls.setState(call, Call.State.Ringing); });
      later(1500, () -> { if (Calls.states.get(call) == Call.State.Ringing) Calls.setState(call, Call.State.Established); });
      // the diagnostics service (+15555550100) answers a test call by calling the caller back from its own number
      if (DIAGNOSTICS.equals(call.getRemoteUser().getUri())) later(1000, () -> Calls.raiseIncoming(DIAGNOSTICS.substring(1), null));
      return 0;
    }
  }

  public static final class Calls {
    static final Map<CallEvent, Call.State> states = new HashMap<>();
    private static final Map<CallEvent, Long> answeredAt = new HashMap<>();

    /**
     * The SIP server's side of a call that ended: it goes into the number's call log on the server
     * (the account's SIP host, its credentials; the seconds talked, 0 for one not answered).
     */
    private static void report(CallEvent call) {
      AccountXml account = Registration.getAccount(0);
      if (account == null) return;
      boolean incoming = call.sipHeaders.containsKey("X-CallerNumber");
      Long answered = answeredAt.remove(call);
      String number = incoming ? call.getRemoteUser().getAccountName() : call.getAttribute("accountName");
      // a call of none of the account's numbers (the diagnostics' test call) goes in no call log
      if (number == null) return;
      com.google.gson.JsonObject json = new com.google.gson.JsonObject();
      json.addProperty("username", account.getXml().getChildValue("username"));
      json.addProperty("password", account.getXml().getChildValue("password"));
      json.addProperty("number", number);
      json.addProperty("otherNumber", call.getRemoteUser().getUri());
      json.addProperty("direction", incoming ? "Incoming" : "Outgoing");
      json.addProperty("duration", answered == null ? 0 : Math.max(1, (System.currentTimeMillis() - answered) / 1000));
      String body = json.toString();
      String host = account.getXml().getChildValue("host");
      remote.execute(() -> {
        try {
          java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL("http://" + host + "/sip/calls").openConnection();
          http.setRequestMethod("POST");
          http.setDoOutput(true);
          http.setRequestProperty("Content-Type", "application/json");
          http.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
          http.getResponseCode();
          http.disconnect();
        } catch (java.io.IOException e) {
          android.util.Log.w("softphone", "call not reported to " + host + ": " + e);
        }
      });
    }
    private static final Map<CallEvent, Call.HoldStates> holds = new HashMap<>();

    static void setState(CallEvent call, Call.State state) {
      states.put(call, state);
      if (state == Call.State.Established) answeredAt.putIfAbsent(call, System.currentTimeMillis());
      if (state.isTerminal() || state == Call.State.Terminated) report(call);
      dispatch(Listeners.OnCallStateChanged.class, l -> l.onCallStateChanged(call, state));
    }

    /** Raises an incoming call from one number to another, as the SIP server would. */
    public static CallEvent raiseIncoming(String fromNumber, String toNumber) {
      CallEvent call = new CallEvent(new RemoteUser(fromNumber, toNumber));
      call.sipHeaders.put("X-CallerNumber", fromNumber);
      call.sipHeaders.put("X-CalleeNumber", toNumber);
      states.put(call, Call.State.IncomingRinging);
      dispatch(Listeners.OnNewCall.class, l -> l.onNewCall(call));
      dispatch(Listeners.OnCallStateChanged.class, l -> l.onCallStateChanged(call, Call.State.IncomingRinging));
      return call;
    }

    public static Xml findSipHeader(CallEvent call, String name) {
      String value = call.sipHeaders.get(name);
      return value == null ? null : new Xml(name, value);
    }

    public static Call.State getState(CallEvent call) { return states.get(call); }

    public static void answerIncoming(CallEvent call, Call.DesiredMedia media) {
      if (states.get(call) != Call.State.IncomingRinging) return;
      setState(call, Call.State.IncomingAnswered);
      // the media are set up with the caller, then the call is established
      later(500, () -> { if (states.get(call) == Call.State.IncomingAnswered) setState(call, Call.State.Established); });
    }

    public static void hangup(CallEvent call) { hangup(call, null); }

    public static void hangup(CallEvent call, String reason) {
      Call.State s = states.get(call);
      if (s != null && s != Call.State.Terminated && !s.isTerminal()) setState(call, Call.State.Terminated);
    }

    public static void rejectIncomingHere(CallEvent call, Call.RejectReason reason) { reject(call); }

    public static void rejectIncomingEverywhere(CallEvent call, Call.RejectReason reason) { reject(call); }

    private static void reject(CallEvent call) {
      if (states.get(call) == Call.State.IncomingRinging) setState(call, Call.State.IncomingRejected);
    }

    public static void close(CallEvent call) {
      call.markClosed();
      holds.remove(call);
    }

    public static Call.HoldStates isHeld(CallEvent call) {
      Call.HoldStates h = holds.get(call);
      return h != null ? h : new Call.HoldStates(Call.HoldState.None, Call.HoldState.None);
    }

    public static void setHeld(CallEvent call, boolean held) {
      Call.HoldStates h = new Call.HoldStates(held ? Call.HoldState.Held : Call.HoldState.None, isHeld(call).remote);
      holds.put(call, h);
      dispatch(Listeners.OnCallHoldStateChanged.class, l -> l.onCallHoldStateChanged(call, h));
    }
  }

  public static final class Contacts {
    /** The contact sources the user configured: none, the engine here reads only the device's contacts. */
    public static java.util.List<cz.dorvezo.libsoftphone.contacts.ContactSource> getSources() { return new ArrayList<>(); }
  }

  public static final class Audio {
    private static AudioRoute route = AudioRoute.Receiver;
    private static boolean muted;
    private static Character dtmf;
    private static Routes routes;

    /**
     * The engine's audio unit: the SDK's AudioRouteManager does the routing on the device; the engine answers its
     * native callbacks here (a route the device took is the call's route).
     */
    private static final class Routes extends cz.dorvezo.libsoftphone.internal.voiceunit.AudioRouteManager {
      @Override public void onAvailableRoutesChanged() {}

      @Override public void onRouteChanged() {
        AudioRoute now = getRoute();
        if (now == AudioRoute.Unselected || now == route) return;
        route = now;
        dispatch(Listeners.OnAudioRouteChanged.class, l -> l.onAudioRouteChanged(now));
      }

      AudioRoute current() { return getRoute(); }

      AudioRoute[] available() { return getAvailableRoutes(); }

      void select(AudioRoute r) { setRoute(r, false); }

      /** The unit's lifecycle step, as the engine calls it through JNI. */
      void step(String name) {
        try {
          java.lang.reflect.Method m = cz.dorvezo.libsoftphone.internal.voiceunit.VoiceUnitManager.class.getDeclaredMethod(name);
          m.setAccessible(true);
          m.invoke(this);
        } catch (ReflectiveOperationException e) {
          throw new IllegalStateException(e);
        }
      }
    }

    /** The audio unit starts with the engine; the one of an earlier start stops. */
    static void start() {
      if (routes != null) for (String step : new String[] {"pause", "stop", "destroy"}) routes.step(step);
      routes = new Routes();
      for (String step : new String[] {"create", "start", "resume"}) routes.step(step);
    }

    public static AudioRoute[] getAvailableCallAudioRoutes() { return routes.available(); }

    public static AudioRoute getCallAudioRoute() { return route; }

    public static AudioRoute getCurrentHardwareAudioRoute() {
      AudioRoute r = routes.current();
      return r == AudioRoute.Unselected ? AudioRoute.Receiver : r;
    }

    public static void setCallAudioRoute(AudioRoute r) {
      if (r == route) return;
      route = r;
      routes.select(r);
      dispatch(Listeners.OnAudioRouteChanged.class, l -> l.onAudioRouteChanged(r));
    }

    public static void setMuted(boolean m) { muted = m; }

    public static boolean isMuted() { return muted; }

    public static void dtmfOn(char digit, boolean local) { dtmf = digit; }

    public static void dtmfOff() { dtmf = null; }

    public static Character getDtmf() { return dtmf; }
  }

  public static final class Notifications {
    private static Notification current;

    public static void update(Notification notification) { current = notification; }

    public static Notification getCurrent() { return current; }

    public static final class Push {
      private static String registrationId;

      public static void setRegistrationId(String id) { registrationId = id; }

      public static String getRegistrationId() { return registrationId; }

      /** A call push carries caller and callee; the call then arrives as an incoming call. */
      public static void handle(Xml pushData, boolean urgent) {
        String from = pushData.getChildValue("callerNumber");
        String to = pushData.getChildValue("calleeNumber");
        if (from != null && to != null) Calls.raiseIncoming(from, to);
      }
    }
  }
}
