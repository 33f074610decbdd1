package selection

import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig

/** Holds the option chosen in a select box, null while none is chosen. */
class SelectOptionState(var selected: UiComponentConfig.Option?) {
    fun set(options: List<UiComponentConfig.Option>) { selected = options.firstOrNull() }
}
