/*
 * Describes what mapping one action yields: events, supplementary actions and an optional new
 * access level. Ends closes the chain with a result, and Continues names the next action to run.
 */
package app.access

import app.model.ActionResult
import app.model.Reason

internal sealed class ActionOutcome {
    abstract val events: List<AccountSettingsManager>
    abstract val newAccessLevel: AccessLevel?
    abstract val supplementaryActions: List<AccountSettingsManager>

    /**
     * Leaving out result reports Failure(Reason.None), as mapDispatch and mapEmpty do.
     */
    data class Ends(
        override val newAccessLevel: AccessLevel? = null,
        override val events: List<AccountSettingsManager> = emptyList(),
        override val supplementaryActions: List<AccountSettingsManager> = emptyList(),
        val result: ActionResult = ActionResult.Failure(Reason.None),
    ) : ActionOutcome()

    /**
     * followingAction has no default, so every Continues must name one.
     */
    data class Continues(
        override val newAccessLevel: AccessLevel? = null,
        override val events: List<AccountSettingsManager> = emptyList(),
        override val supplementaryActions: List<AccountSettingsManager> = emptyList(),
        val followingAction: AccountSettingsManager,
    ) : ActionOutcome()
}
