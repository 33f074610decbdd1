package datacollectorevent

/** What the user entered on a step, by step name. */
data class DataCollectorEvent(val name: String, val data: Map<String, Any?>)
