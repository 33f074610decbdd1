package home;

/** Posted on the EventBus with the outcome of a passcode check that a settings screen asked for. */
public class VerificationResultEvent {
    private final boolean verified;

    public VerificationResultEvent(boolean verified) {
        this.verified = verified;
    }

    public boolean isVerified() {
        return verified;
    }
}
