/*
 * A zero-argument callback whose invoke does nothing and returns Unit.
 */
package app.hub

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
