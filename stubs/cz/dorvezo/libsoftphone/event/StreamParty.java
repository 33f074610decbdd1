// Stand-in for the softphone SDK's dial target builder (outside code that can't be had).
package cz.dorvezo.libsoftphone.event;

public class StreamParty {
  private final String uri;
  private String accountName;
  /** The device contact the party is, none here (the engine matches no contacts). */
  public cz.dorvezo.libsoftphone.contacts.ContactId contactId;

  public StreamParty(String uri) { this.uri = uri; }

  /** Ties the party to the SIP account that places the call. */
  public StreamParty match(String accountName) { this.accountName = accountName; return this; }

  public RemoteUser toRemoteUser() { return new RemoteUser(uri, accountName); }
}
