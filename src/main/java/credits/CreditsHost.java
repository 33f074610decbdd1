package credits;

/** The host activity that opens the credits wall when a message can't be paid for. */
public interface CreditsHost {
    void openCreditsWall();
}
