// Stand-in for the softphone SDK's SIP account holder (outside code that can't be had).
package cz.dorvezo.libsoftphone.account;

import cz.dorvezo.ali.Xml;
import cz.dorvezo.libsoftphone.mergeable.MergeableNodeAttributes;

public class AccountXml {
  private final Xml xml;
  private final MergeableNodeAttributes attributes;

  public AccountXml(Xml xml, MergeableNodeAttributes attributes) { this.xml = xml; this.attributes = attributes; }

  public Xml getXml() { return xml; }

  public MergeableNodeAttributes getAttributes() { return attributes; }

  /** The account's name: its id attribute. */
  public String getName() { return xml.getAttribute("id"); }
}
