// Stand-in for the softphone SDK's telecom ConnectionService (outside code that can't be had):
// the Android ConnectionService the app's own service extends; calls run through Instance.
package cz.dorvezo.libsoftphone.telecom;

public class ConnectionService extends android.telecom.ConnectionService {
}
