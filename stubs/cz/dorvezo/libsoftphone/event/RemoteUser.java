// Stand-in for the softphone SDK's remote party of a call (outside code that can't be had).
package cz.dorvezo.libsoftphone.event;

public class RemoteUser {
  private final String uri;
  private final String accountName;

  public RemoteUser(String uri, String accountName) { this.uri = uri; this.accountName = accountName; }

  public String getUri() { return uri; }

  public String getAccountName() { return accountName; }

  public String getDisplayName() { return uri; }

  public StreamParty toStreamParty() { return new StreamParty(uri).match(accountName); }
}
