// Stand-in for the softphone SDK's contact id (outside code that can't be had): a contact's id in its source.
package cz.dorvezo.libsoftphone.contacts;

public final class ContactId {
  public final ContactSource source;
  public final String id;

  public ContactId(ContactSource source, String id) { this.source = source; this.id = id; }
}
