package datacollector

import datacollectorevent.DataCollectorEvent

/** Keeps the inquiry's step events in the order they happened. */
class DataCollector {
    val events = mutableListOf<DataCollectorEvent>()

    fun collect(event: DataCollectorEvent) {
        events += event
    }
}
