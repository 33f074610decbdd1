// Stand-in for the softphone SDK's cellular call to place (outside code that can't be had).
package cz.dorvezo.libsoftphone.call;

import android.net.Uri;
import android.telecom.PhoneAccountHandle;

public final class GSMCall {
  final Uri mUri;
  final PhoneAccountHandle mPhoneAccountHandle;
  final boolean mIgnoreRedirection;

  private GSMCall(Builder b) { mUri = b.uri; mPhoneAccountHandle = b.account; mIgnoreRedirection = b.ignoreRedirection; }

  public static final class Builder {
    private final Uri uri;
    private PhoneAccountHandle account;
    private boolean ignoreRedirection;

    public Builder(Uri uri) { this.uri = uri; }

    public Builder shouldIgnoreRedirection(boolean ignore) { ignoreRedirection = ignore; return this; }

    public Builder withAccount(PhoneAccountHandle handle) { account = handle; return this; }

    public GSMCall build() { return new GSMCall(this); }
  }
}
