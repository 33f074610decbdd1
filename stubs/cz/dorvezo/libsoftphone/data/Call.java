// Stand-in for the softphone SDK's call data types (outside code that can't be had): call states, hold states, reject reasons and media.
package cz.dorvezo.libsoftphone.data;

public final class Call {
  private Call() {}

  public enum State {
    Trying("trying", false, false), Ringing("ringing", false, false), Established("established", false, false),
    IncomingTrying("incoming trying", false, false), IncomingRinging("incoming ringing", false, false), IncomingAnswered("incoming answered", false, false),
    IncomingMissed("incoming missed", true, false), IncomingRejected("incoming rejected", true, false),
    Busy("busy", true, true), Error("error", true, true), Terminated("terminated", false, false);

    private final String label;
    private final boolean terminal;
    private final boolean failed;

    State(String label, boolean terminal, boolean failed) { this.label = label; this.terminal = terminal; this.failed = failed; }

    public String getLabel() { return label; }

    public boolean isTerminal() { return terminal; }

    public boolean isFailed() { return failed; }
  }

  public enum HoldState { None, Held }

  public static final class HoldStates {
    public final HoldState local;
    public final HoldState remote;

    public HoldStates(HoldState local, HoldState remote) { this.local = local; this.remote = remote; }
  }

  public static final class RejectReason {
    public enum Type { User, Generic }

    public final String message;
    public final Type type;

    public RejectReason(String message, Type type) { this.message = message; this.type = type; }
  }

  public static final class DesiredMedia {
    public final boolean video;

    private DesiredMedia(boolean video) { this.video = video; }

    public static DesiredMedia voiceOnly() { return new DesiredMedia(false); }
  }
}
