// Stand-in for the softphone SDK's call redirection (transfer, forward) service type (outside code that can't be had).
package cz.dorvezo.libsoftphone.call;

import cz.dorvezo.commons.Disposable;
import cz.dorvezo.libsoftphone.event.CallEvent;
import cz.dorvezo.libsoftphone.support.SDKServices;

public interface CallRedirectionManager extends SDKServices.Service {
  enum RedirectType { None, AttendedTransfer, BlindTransfer, Forward }

  enum RedirectState { Inactive, SourceSet, TargetSet, InProgress, Done, Failed }

  final class RedirectCapabilities {
    public final boolean attendedTransfer;
    public final boolean blindTransfer;
    public final boolean forward;

    public RedirectCapabilities(boolean attendedTransfer, boolean blindTransfer, boolean forward) {
      this.attendedTransfer = attendedTransfer;
      this.blindTransfer = blindTransfer;
      this.forward = forward;
    }
  }

  interface OnSourceChangedCallback { void onSourceChanged(RedirectType type, CallEvent source); }

  interface OnStateChangedCallback { void onStateChanged(RedirectType type, RedirectState state); }

  interface OnTargetChangedCallback { void onTargetChanged(RedirectType type, CallEvent target); }

  Disposable registerOnSourceChangedCallback(OnSourceChangedCallback callback);

  Disposable registerOnStateChangedCallback(OnStateChangedCallback callback);

  Disposable registerOnTargetChangedCallback(OnTargetChangedCallback callback);

  boolean canInitiateRedirect();

  void cancelRedirect();

  RedirectType getCurrentRedirectFlow();

  RedirectCapabilities getRedirectCapabilities(CallEvent call);

  CallEvent getRedirectSource();

  CallEvent getRedirectTarget();

  RedirectState getState();

  boolean isAttendedTransferSource(CallEvent call);

  boolean isAttendedTransferTarget(CallEvent call);

  boolean isBlindTransferSource(CallEvent call);

  boolean isBlindTransferTarget(CallEvent call);

  boolean isForwardingSource(CallEvent call);

  boolean isRedirectParticipant(CallEvent call);

  void performAttendedTransfer();

  void performAttendedTransferBetween(CallEvent source, CallEvent target);

  void performBlindTransferToTarget(CallEvent target);

  void performForwardToTarget(CallEvent target);

  void setAttendedTransferSource(CallEvent source);

  void setAttendedTransferTarget(CallEvent target);

  void setBlindTransferSource(CallEvent source);

  void setForwardingSource(CallEvent source);
}
