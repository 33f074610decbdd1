/*
 * CallException that carries the caller and target numbers of a missed call, with a fixed message.
 * Both numbers are stored unchecked, so either may be null.
 */
package app.calls;

public final class MissedCallEvent extends CallException {
    private final String callerNumber;
    private final String targetNumber;

    public MissedCallEvent(String callerNumber, String targetNumber) {
        super("Missed call happen");
        this.callerNumber = callerNumber;
        this.targetNumber = targetNumber;
    }

    public final String getCallerNumber() {
        return this.callerNumber;
    }

    public final String getTargetNumber() {
        return this.targetNumber;
    }
}
