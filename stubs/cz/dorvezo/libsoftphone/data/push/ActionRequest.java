// Stand-in for the softphone SDK's action of a push notification request (outside code that can't be had).
package cz.dorvezo.libsoftphone.data.push;

public final class ActionRequest {
  public final String action;

  public ActionRequest(String action) { this.action = action; }
}
