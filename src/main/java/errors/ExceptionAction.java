package errors;

/** What ExceptionHandlingExecutor runs when its policy handles a failure. */
public interface ExceptionAction {
  void run();
}
