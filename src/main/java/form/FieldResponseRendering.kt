/*
 * Wraps a FieldResponseState immutably; edits go through toBuilder, then updateState, then build,
 * producing a new rendering.
 */
package form

/**
 * Holds the state for the FieldResponseView
 */
internal class FieldResponseRendering(builder: Builder) {

    constructor() : this(Builder())

    val state: FieldResponseState = builder.state

    fun toBuilder(): Builder = Builder(this)

    class Builder() {
        var state: FieldResponseState = FieldResponseState()
            private set

        internal constructor(rendering: FieldResponseRendering) : this() {
            state = rendering.state
        }

        // Chained calls apply in order, each lambda receiving the previous result as its receiver.
        fun updateState(stateUpdate: FieldResponseState.() -> FieldResponseState) = apply {
            state = stateUpdate.invoke(state)
        }

        fun build() = FieldResponseRendering(this)
    }
}
