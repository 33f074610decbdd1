package annotations

/**
 * Marks a field of an analytics event that is sent with the event (see BaseMaelstromEvent.properties).
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class EventField
