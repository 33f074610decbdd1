/*
 * Supplies an EventsDBTransaction from DatabaseTransactionsModule; unlike the other transaction
 * factories it needs no DaoSession, so it holds only the module.
 */
package app.di2;

import com.alleren.base.repository.database.EventsDBTransaction;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventsDBTransactionFactory implements Factory<EventsDBTransaction> {
  private final DatabaseTransactionsModule module;

  public EventsDBTransactionFactory(DatabaseTransactionsModule module) {
    this.module = module;
  }

  public static EventsDBTransactionFactory create(DatabaseTransactionsModule module) {
    return new EventsDBTransactionFactory(module);
  }

  public static EventsDBTransaction provideEventsDBTransaction(DatabaseTransactionsModule module) {
    // The module constructs EventsDBTransaction with no arguments, so each get() yields a separate
    // instance.
    return Preconditions.checkNotNullFromProvides(module.provideEventsDBTransaction());
  }

  @Override
  public EventsDBTransaction get() {
    return provideEventsDBTransaction(module);
  }
}
