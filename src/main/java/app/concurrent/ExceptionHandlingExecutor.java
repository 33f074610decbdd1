/*
 * Wraps another Executor so that a RuntimeException thrown by its execute call is first passed
 * either to the fixed action or to the fallback handler, as the policy decides, and then rethrown
 * to the submitter.
 */
package app.concurrent;

import java.util.concurrent.Executor;

import errors.ExceptionAction;
import errors.ExceptionPolicy;
import errors.FallbackHandler;

public final class ExceptionHandlingExecutor implements Executor {
  public final Executor delegate;
  public final ExceptionPolicy exceptionPolicy;
  public final ExceptionAction exceptionAction;
  public final FallbackHandler fallbackHandler;

  public ExceptionHandlingExecutor(Executor delegate, ExceptionPolicy exceptionPolicy,
      ExceptionAction exceptionAction, FallbackHandler fallbackHandler) {
    this.delegate = delegate;
    this.exceptionPolicy = exceptionPolicy;
    this.exceptionAction = exceptionAction;
    this.fallbackHandler = fallbackHandler;
  }

  @Override
  public final void execute(Runnable r) {
    try {
      delegate.execute(r);
    } catch (RuntimeException e) {
      if (exceptionPolicy.shouldHandle()) {
        exceptionAction.run();
      } else {
        fallbackHandler.handle(e);
      }
      // Rethrown after either branch so the submitter still sees the failure; if the action or the
      // handler throws, that exception replaces this one.
      throw e;
    }
  }
}
