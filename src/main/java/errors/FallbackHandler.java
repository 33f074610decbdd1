package errors;

/** Receives a failure that the policy does not handle. */
public interface FallbackHandler {
  void handle(RuntimeException e);
}
