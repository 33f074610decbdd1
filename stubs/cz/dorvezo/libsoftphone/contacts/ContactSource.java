// Stand-in for the softphone SDK's contact source (outside code that can't be had): where contacts come from.
package cz.dorvezo.libsoftphone.contacts;

import java.util.Objects;

public final class ContactSource {
  public final String value;

  public ContactSource(String value) { this.value = value; }

  @Override public boolean equals(Object o) { return o instanceof ContactSource && Objects.equals(value, ((ContactSource) o).value); }

  @Override public int hashCode() { return Objects.hashCode(value); }
}
