package diagnostics;

/** Posted on the EventBus when a push asks for a diagnostics run; uuid names the interview the results belong to. */
public class DiagnosticTrigger {
    public final String uuid;

    public DiagnosticTrigger(String uuid) {
        this.uuid = uuid;
    }
}
