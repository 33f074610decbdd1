/*
 * Serializes runtime permission requests through a static FIFO queue, one in flight at a time, and
 * fans each result out to weakly held listeners. enqueueRequest registers the listener, drops
 * codes already current or queued, and starts processNextRequest when idle. That either shows a
 * rationale bottom sheet or calls dispatchRequest, which reports an already-held permission at
 * once or shows the system prompt. notifyResult calls back listeners of the matching interface,
 * unregisters them, then starts the next queued request. The queue, current code and listener list
 * are static and shared by every instance; the has* checks and static request* methods bypass the
 * queue.
 */
package app.permission;

import app.analytics.Analytics;
import app.analytics.ErrorLogger;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.velvato.maelstrom.models.eventTypes.UserInterationEventBuilder;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.app.permissions.PermissionsBottomSheet;
import com.alleren.base.repository.contacts.ContactsManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PermissionHelper
{
  /**
   * Weak references keep this static list from holding screens alive; each listener is removed
   * once it has received one matching result in notifyResult.
   */
  public static ArrayList<WeakReference<PermissionListener>> listeners = new ArrayList<>();
  /**
   * Requests waiting behind the one in flight, in arrival order; enqueueRequest keeps at most one
   * entry per request code.
   */
  public static ArrayList<PendingRequest> pendingRequests = new ArrayList<>();
  /**
   * Code of the request now being shown or asked, or 0 when idle; enqueueRequest reads it both to
   * start the queue and to ignore a repeat of the current code.
   */
  private static int currentRequestCode = 0;
  /**
   * Told once, after notifyResult handles a granted contacts request.
   */
  private final ContactsManager contactsManager;
  
  public PermissionHelper(ContactsManager contactsManager)
  {
    this.contactsManager = contactsManager;
  }
  
  public static void addListener(PermissionListener listener)
  {
    WeakReference<PermissionListener> object = new WeakReference<>(listener);
    // Compares referents by identity, since WeakReference equality is reference identity; this
    // loop is what stops the same listener from being registered twice.
    for (WeakReference<PermissionListener> existing : listeners) {
      if (existing.get() == listener) {
        return;
      }
    }
    // A null listener, as passed by requestMicrophone and upgradePermissions, is never stored.
    if ((listener != null) && (!listeners.contains(object))) {
      listeners.add(object);
    }
  }
  
  public static void clearListeners()
  {
    listeners.clear();
  }
  
  private void processNextRequest()
  {
    // Reset first, so an empty queue leaves the helper idle and the next enqueueRequest starts
    // processing at once.
    currentRequestCode = 0;
    if (pendingRequests.size() == 0) {
      return;
    }
    PendingRequest request = pendingRequests.get(0);
    pendingRequests.remove(0);
    // Marked current before any prompt appears, so requests enqueued meanwhile wait instead of
    // starting a second prompt.
    currentRequestCode = request.requestCode;
    FragmentActivity baseActivity = request.fragment.get();
    // Skip requests whose activity is already gone
    if (baseActivity == null)
    {
      // Recursion skips consecutive dead requests until a live one is found or the queue is empty.
      processNextRequest();

      return;
    }
    // The rationale for this code comes from PermissionStateFactory; when it asks for one, the
    // bottom sheet is shown instead of the system prompt.
    PermissionRationale permissionsBottomSheetData = PermissionStateFactory.forRequestCode(request.requestCode);
    if (permissionsBottomSheetData.shouldShowRationale())
    {
      // Returns with currentRequestCode still set, so later requests keep waiting; the sheet
      // receives the request code, and nothing here dispatches it or advances the queue.
      PermissionsBottomSheet.newInstance(permissionsBottomSheetData, request.requestCode).show(baseActivity.getSupportFragmentManager(), "35399");
      return;
    }
    dispatchRequest(baseActivity, request.requestCode);
  }
  
  public static void removeListener(WeakReference<PermissionListener> listener)
  {
    // Removal is by reference identity, so the argument must be the same WeakReference instance
    // held in listeners, as notifyResult passes.
    listeners.remove(listener);
  }

  public static void requestBasePermissions(FragmentActivity activity)
  {
    // Stored before the early return, so any base request marks the upgrade as done and
    // upgradePermissions then exits at once.
    AllerenApp.instance.sharedPreferences.edit().putInt("fixPermissionUpgradeVersion", 3).apply();
    // Only microphone and phone state are checked; if both are held, missing phone-numbers or
    // Bluetooth permissions are not requested by this call.
    if (hasMicrophoneAndPhonePermissions(activity)) {
      return;
    }
    // Never empty when the request is made, because the check above returned unless microphone or
    // phone state is missing. Example on API 31 with only the microphone granted:
    // READ_PHONE_STATE, READ_PHONE_NUMBERS, plus BLUETOOTH_CONNECT if missing.
    List<String> perms = new ArrayList<>();
    if (!hasMicrophonePermission(activity)) {
      perms.add("android.permission.RECORD_AUDIO");
    }
    if (!hasPhoneStatePermission(activity))
    {
      perms.add("android.permission.READ_PHONE_STATE");
      if (Build.VERSION.SDK_INT >= 31) {
        perms.add("android.permission.READ_PHONE_NUMBERS");
      }
    }
    if ((Build.VERSION.SDK_INT >= 31) &&
      (!hasBluetoothConnectPermission(activity))) {
      perms.add("android.permission.BLUETOOTH_CONNECT");
    }
    // Code 21000 matches PermissionType.BASE and the 21000 cases in dispatchRequest and
    // notifyResult.
    ActivityCompat.requestPermissions(activity, (String[])perms.toArray(new String[perms.size()]), 21000);
  }
  
  public static void requestContactsPermission(FragmentActivity activity)
  {
    if (hasContactsPermission(activity)) {
      return;
    }
    // Asks the system directly; the static request methods touch neither the queue nor the
    // listeners.
    ActivityCompat.requestPermissions(activity, new String[] { "android.permission.READ_CONTACTS" }, 21001);
  }
  
  public static void requestLocationPermission(FragmentActivity activity)
  {
    if (hasLocationPermission(activity)) {
      return;
    }
    ActivityCompat.requestPermissions(activity, new String[] { "android.permission.ACCESS_FINE_LOCATION" }, 21002);
  }
  
  public static void requestMicrophonePermission(FragmentActivity activity)
  {
    // Unlike the contacts and location variants, this asks even when the permission is already
    // held; dispatchRequest does that check first.
    ActivityCompat.requestPermissions(activity, new String[] { "android.permission.RECORD_AUDIO" }, 21003);
  }
  
  public static void requestPhonePermission(FragmentActivity activity)
  {
    // Mirrors hasPhoneStatePermission: phone state always, phone numbers too from API 31.
    List<String> perms = new ArrayList<>(Collections.singletonList("android.permission.READ_PHONE_STATE"));
    if (Build.VERSION.SDK_INT >= 31) {
      perms.add("android.permission.READ_PHONE_NUMBERS");
    }
    ActivityCompat.requestPermissions(activity, (String[])perms.toArray(new String[0]), 21008);
  }

  public static void requestBluetoothPermission(FragmentActivity activity)
  {
    // BLUETOOTH_CONNECT is a runtime permission only from API 31; below that nothing is requested.
    if (Build.VERSION.SDK_INT >= 31) {
      ActivityCompat.requestPermissions(activity, new String[] { "android.permission.BLUETOOTH_CONNECT" }, 21009);
    }
  }

  public static void requestNotificationPermission(FragmentActivity activity)
  {
    // POST_NOTIFICATIONS is a runtime permission only from API 33; earlier versions skip the
    // request.
    if (Build.VERSION.SDK_INT >= 33) {
      ActivityCompat.requestPermissions(activity, new String[] { "android.permission.POST_NOTIFICATIONS" }, 21010);
    }
  }
  
  public void requestCameraWithListener(FragmentActivity activity, PermissionListener listener)
  {
    enqueueRequest(activity, 21005, listener);
  }
  
  public void requestContactsWithListener(FragmentActivity activity, PermissionListener listener)
  {
    // Queue only if already granted, the system would show a rationale or the prompt was never
    // seen. Otherwise report permanentlyDenied=true without asking.
    if (hasContactsPermission(activity) || ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_CONTACTS"))
    {
      enqueueRequest(activity, 21001, listener);
      return;
    }
    // notifyResult sets seenContactsDialog once a contacts result reaches a
    // ContactsPermissionListener; until then the request is still queued.
    if (!AllerenApp.instance.sharedPreferences.getBoolean("seenContactsDialog", false))
    {
      enqueueRequest(activity, 21001, listener);
      return;
    }
    // Reached when the permission is missing, no rationale applies and the dialog was seen; the
    // listener is not registered, and a listener of any other type gets no callback.
    if ((listener instanceof ContactsPermissionListener)) {
      ((ContactsPermissionListener)listener).onContactsResult(true);
    }
  }
  
  public void requestLocationWithListener(FragmentActivity activity, PermissionListener listener)
  {
    enqueueRequest(activity, 21002, listener);
  }
  
  public void requestMicrophone(FragmentActivity activity)
  {
    // With no listener, the result only advances the queue.
    enqueueRequest(activity, 21003, null);
  }
  
  public void requestMicrophoneWithListener(FragmentActivity activity, PermissionListener listener)
  {
    enqueueRequest(activity, 21003, listener);
  }
  
  public void enqueueRequest(FragmentActivity activity, int requestCode, PermissionListener listener)
  {
    AllerenApp.onPermissionRequest();
    // Registered before the duplicate checks, so a second caller for a code that is already
    // current or queued still receives that request's result.
    addListener(listener);
    PendingRequest request = new PendingRequest();
    request.fragment = new WeakReference<>(activity);
    request.requestCode = requestCode;
    // Example: with 21003 in flight, another microphone request returns here, while a camera
    // request (21005) is queued and starts after notifyResult for 21003.
    if (currentRequestCode == requestCode) {
      return;
    }
    Iterator<PendingRequest> localIterator = pendingRequests.iterator();
    while (localIterator.hasNext()) {
      if (localIterator.next().requestCode == requestCode) {
        return;
      }
    }
    pendingRequests.add(request);
    // Starts processing only when idle and this is the sole queued entry; otherwise the
    // processNextRequest call at the end of notifyResult reaches it.
    if ((currentRequestCode != 0) || (pendingRequests.size() != 1)) {
      return;
    }
    processNextRequest();
  }
  
  public void requestPhoneWithListener(FragmentActivity activity, PermissionListener listener)
  {
    enqueueRequest(activity, 21008, listener);
  }

  public void requestBluetoothWithListener(FragmentActivity activity, PermissionListener listener)
  {
    // The enum codes equal the literals 21009 and 21010 used in dispatchRequest and notifyResult.
    enqueueRequest(activity, PermissionType.BLUETOOTH.getRequestCode(), listener);
  }

  public void requestNotificationWithListener(FragmentActivity activity, PermissionListener listener)
  {
    enqueueRequest(activity, PermissionType.NOTIFICATION.getRequestCode(), listener);
  }

  public void upgradePermissions(FragmentActivity activity)
  {
    int upgradeVersion = AllerenApp.instance.sharedPreferences.getInt("fixPermissionUpgradeVersion", 0);
    if (upgradeVersion == 3) {
      return;
    }
    // Older installs only stored a boolean flag
    if (upgradeVersion == 0) {
      // The legacy flag present means version 1; without it the install is treated as new.
      upgradeVersion = AllerenApp.instance.sharedPreferences.getAll().containsKey("fixPermissionUpgrade") ? 1 : 0;
    }
    if (upgradeVersion != 0)
    {
      // Example: legacy flag only, and phone numbers missing on API 31: upgradeVersion becomes 1,
      // a phone request (21008) is queued with no listener, then 3 is stored.
      if ((upgradeVersion == 1) && (!hasPhoneStatePermission(activity))) {
        requestPhoneWithListener(activity, null);
      }
      if ((upgradeVersion == 2) && (!hasBluetoothConnectPermission(activity))) {
        requestBluetoothWithListener(activity, null);
      }
      if ((upgradeVersion == 3) && (!hasNotificationPermission(activity))) {
        requestNotificationWithListener(activity, null);
      }
      // Stored whether or not a request was queued, so each migration runs at most once.
      AllerenApp.instance.sharedPreferences.edit().putInt("fixPermissionUpgradeVersion", 3).apply();
      return;
    }
    // New installs get the legacy flag; version 3 is written only when requestBasePermissions
    // runs, so if both base permissions are already held the next call takes the version 1 path.
    AllerenApp.instance.sharedPreferences.edit().putBoolean("fixPermissionUpgrade", true).apply();
    if (!hasMicrophoneAndPhonePermissions(activity)) {
      requestBaseWithListener(activity, null);
    }
  }
  
  public void notifyResult(boolean result, int requestCode)
  {
    // Collects the listeners that were notified; they are removed after the loop because removing
    // from listeners while iterating it would throw ConcurrentModificationException.
    ArrayList<WeakReference<PermissionListener>> nullListeners = new ArrayList<>();
    for (Iterator<WeakReference<PermissionListener>> iterator = listeners.iterator(); iterator.hasNext();)
    {
      WeakReference<PermissionListener> wr = iterator.next();
      PermissionListener listener = (PermissionListener)wr.get();
      // Cleared references are skipped and not collected, so they remain in the list.
      if (listener == null) {
        continue;
      }
      switch (requestCode)
      {
      // Each case notifies only listeners of the matching interface; the others reach continue and
      // stay registered for a later result.
      case 21000:
        if ((listener instanceof BasePermissionListener))
        {
          if (result) {
            ((BasePermissionListener)listener).onBasePermissionsGranted();
          } else {
            ((BasePermissionListener)listener).onBasePermissionsDenied();
          }
        }
        else {
          continue;
        }
        break;
      case 21001:
        if ((listener instanceof ContactsPermissionListener))
        {
          // Written only when a ContactsPermissionListener is registered;
          // requestContactsWithListener reads it to decide whether to prompt again.
          AllerenApp.instance.sharedPreferences.edit().putBoolean("seenContactsDialog", true).apply();
          if (result)
          {
            ((ContactsPermissionListener)listener).onContactsGranted();
            // Logged once per notified contacts listener, with the outcome as the resulting value.
            Analytics.logEvent("APP_PERMISSION_REQUEST_RESULT", new UserInterationEventBuilder().setInteractionType("APP_PERMISSION_REQUEST_RESULT").setTag("permission_request").setResultingValue("true").createUserInterationEvent());
          }
          else
          {
            ((ContactsPermissionListener)listener).onContactsResult(false);
            Analytics.logEvent("APP_PERMISSION_REQUEST_RESULT", new UserInterationEventBuilder().setInteractionType("APP_PERMISSION_REQUEST_RESULT").setTag("permission_request").setResultingValue("false").createUserInterationEvent());
          }
        }
        else
        {
          continue;
        }
        break;
      case 21002:
        if ((listener instanceof LocationPermissionListener))
        {
          if (result) {
            ((LocationPermissionListener)listener).onLocationGranted();
          } else {
            ((LocationPermissionListener)listener).onLocationDenied();
          }
        }
        else {
          continue;
        }
        break;
      case 21003:
        if ((listener instanceof MicrophonePermissionListener))
        {
          if (result) {
            ((MicrophonePermissionListener)listener).onMicrophoneGranted();
          } else {
            ((MicrophonePermissionListener)listener).onMicrophoneDenied();
          }
        }
        else {
          continue;
        }
        break;
      case 21005:
        if ((listener instanceof CameraPermissionListener))
        {
          if (result) {
            ((CameraPermissionListener)listener).onCameraGranted();
          } else {
            ((CameraPermissionListener)listener).onCameraDenied();
          }
        }
        else {
          continue;
        }
        break;
      case 21010:
        if ((listener instanceof NotificationPermissionListener))
        {
          // Only a denial is reported, yet a notification listener is still unregistered after a
          // grant.
          if (!result) {
            ((NotificationPermissionListener)listener).onNotificationDenied();
          }
        }
        else {
          continue;
        }
        break;
      case 21009:
        if ((listener instanceof BluetoothPermissionListener))
        {
          if (result) {
            ((BluetoothPermissionListener)listener).onBluetoothGranted();
          } else {
            ((BluetoothPermissionListener)listener).onBluetoothDenied();
          }
        }
        else {
          continue;
        }
        break;
      // Codes without a case, such as 21008 for phone, notify no listener and remove none.
      default:
        continue;
      }
      // Reached only after a type match, which makes each listener one-shot.
      nullListeners.add(wr);
    }
    // Outside the loop, so the contacts manager is told once whether there are several listeners
    // or none.
    if ((requestCode == 21001) && (result)) {
      contactsManager.onContactsPermissionGranted();
    }
    Iterator<WeakReference<PermissionListener>> iterator;
    for (iterator = nullListeners.iterator(); iterator.hasNext();)
    {
      WeakReference<PermissionListener> wr = iterator.next();
      removeListener(wr);
    }
    // Advances the queue; the next pending request starts here after each result.
    processNextRequest();
  }
  
  public void requestCameraPermission(FragmentActivity activity)
  {
    if (hasCameraPermission(activity)) {
      return;
    }
    ActivityCompat.requestPermissions(activity, new String[] { "android.permission.CAMERA" }, 21005);
  }
  
  public void dispatchRequest(FragmentActivity activity, int requestCode)
  {
    // An already-held permission is reported at once through notifyResult, which also advances the
    // queue; otherwise the system prompt uses the same request code.
    switch (requestCode)
    {
    case 21000:
      if (hasMicrophoneAndPhonePermissions(activity)) {
        notifyResult(true, requestCode);
      } else {
        requestBasePermissions(activity);
      }
      break;
    case 21001:
      if (hasContactsPermission(activity)) {
        notifyResult(true, requestCode);
      } else {
        requestContactsPermission(activity);
      }
      break;
    case 21002:
      if (hasLocationPermission(activity)) {
        notifyResult(true, requestCode);
      } else {
        requestLocationPermission(activity);
      }
      break;
    case 21003:
      if (hasMicrophonePermission(activity)) {
        notifyResult(true, requestCode);
      } else {
        requestMicrophonePermission(activity);
      }
      break;
    case 21005:
      if (hasCameraPermission(activity)) {
        notifyResult(true, requestCode);
      } else {
        requestCameraPermission(activity);
      }
      break;
    case 21008:
      if (hasPhoneStatePermission(activity)) {
        notifyResult(true, requestCode);
      } else {
        requestPhonePermission(activity);
      }
      break;
    case 21010:
      if (hasNotificationPermission(activity)) {
        notifyResult(true, requestCode);
      } else {
        requestNotificationPermission(activity);
      }
      break;
    case 21009:
      if (hasBluetoothConnectPermission(activity)) {
        notifyResult(true, requestCode);
      } else {
        requestBluetoothPermission(activity);
      }
      break;
    default:
      // An unknown code is logged, and no result is reported.
      Log.d("PermissionHelper", "Unknown permission " + requestCode);
    }
  }
  
  public static boolean hasBluetoothConnectPermission(Context context)
  {
    try
    {
      // Below API 31 there is no runtime BLUETOOTH_CONNECT permission, so the method falls through
      // to true.
      if (Build.VERSION.SDK_INT >= 31) {
        // 0 is PackageManager.PERMISSION_GRANTED, as in the other checks.
        return ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == 0;
      }
    }
    catch (Exception e)
    {
      // A failed check is logged and treated as not granted, here and in the checks below.
      ErrorLogger.logException(e);
      return false;
    }
    return true;
  }

  public static boolean hasCameraPermission(Context context)
  {
    try
    {
      return ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
    }
    catch (Exception e)
    {
      ErrorLogger.logException(e);
      return false;
    }
  }
  
  public static boolean hasContactsPermission(Context context)
  {
    try
    {
      return ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS") == 0;
    }
    catch (Exception e)
    {
      ErrorLogger.logException(e);
      return false;
    }
  }

  public static boolean hasLocationPermission(Context context)
  {
    try
    {
      return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0;
    }
    catch (Exception e)
    {
      ErrorLogger.logException(e);
      return false;
    }
  }
  
  public static boolean hasMicrophoneAndPhonePermissions(Context context)
  {
    // Unlike the single checks, this has no try/catch and ignores phone numbers and Bluetooth.
    if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") != 0) {
      return false;
    }
    return ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0;
  }
  
  public static boolean hasMicrophonePermission(Context context)
  {
    try
    {
      return ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == 0;
    }
    catch (Exception e)
    {
      ErrorLogger.logException(e);
      return false;
    }
  }
  
  public static boolean hasPhoneStatePermission(Context context)
  {
    try
    {
      if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != 0) {
        return false;
      }
      // From API 31 phone state alone is not enough; READ_PHONE_NUMBERS must also be held.
      if (Build.VERSION.SDK_INT >= 31)
      {
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_NUMBERS") == 0;
      }
    }
    catch (Exception e)
    {
      ErrorLogger.logException(e);
      return false;
    }
    return true;
  }

  public static boolean hasNotificationPermission(Context context)
  {
    try
    {
      // Below API 33 notifications need no runtime grant, so the method falls through to true.
      if (Build.VERSION.SDK_INT >= 33) {
        return ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0;
      }
    }
    catch (Exception e)
    {
      ErrorLogger.logException(e);
      return false;
    }
    return true;
  }
  
  public boolean shouldShowMicrophoneRationale(Activity activity)
  {
    return activity.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO");
  }

  public void requestBaseWithListener(FragmentActivity activity, PermissionListener listener)
  {
    enqueueRequest(activity, 21000, listener);
  }

  /**
   * Queued entry: the activity to prompt on, held weakly so a waiting request does not keep it
   * alive, plus its request code.
   */
  private static class PendingRequest
  {
    protected WeakReference<FragmentActivity> fragment;
    protected int requestCode;
  }
}
