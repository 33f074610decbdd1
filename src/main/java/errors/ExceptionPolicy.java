package errors;

/** Decides whether ExceptionHandlingExecutor handles a failure with its action. */
public interface ExceptionPolicy {
  boolean shouldHandle();
}
