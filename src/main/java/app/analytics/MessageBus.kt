package app.analytics

import android.content.Context
import dispatchers.DispatchersProvider

/**
 * The analytics message bus that AppModule provides: its own event queue, worked off on the
 * dispatchers given.
 */
class MessageBus(val context: Context, val queue: EventQueue, val dispatchers: DispatchersProvider)
