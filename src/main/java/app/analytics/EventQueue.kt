package app.analytics

/**
 * The analytics events that a MessageBus holds until they are sent, oldest first.
 */
class EventQueue : java.util.concurrent.ConcurrentLinkedQueue<Any>()
