// Stand-in for the softphone SDK's network description (outside code that can't be had).
package cz.dorvezo.libsoftphone.network;

public class Network {
  public final String type;

  public Network(String type) { this.type = type; }

  @Override
  public String toString() { return "Network(" + type + ")"; }
}
