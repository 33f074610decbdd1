// Stand-in for the softphone SDK's dial actions (outside code that can't be had).
package cz.dorvezo.libsoftphone.data;

public enum DialAction {
  VOICE_CALL("voiceCall");

  public final String id;

  DialAction(String id) { this.id = id; }

  public String getId() { return id; }
}
