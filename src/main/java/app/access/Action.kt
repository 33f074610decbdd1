/*
 * Lists the actions that an EffectMapper turns into AccountSettingsManager events, as a sealed
 * class so a when over them can cover every case. Most cases wrap an ActionResult; the rest carry
 * a connection status, a conversation, plain text or an untyped value. Idle, Pending and Empty
 * hold no data and are single shared objects.
 */
package app.access

import app.conversation.Conversation2
import app.conversation.Conversation3
import app.model.ActionResult
import app.model.ConnectionStatus

/**
 * What ActionEffectMapper maps to an ActionOutcome: each case with what the mapper reads of it.
 */
internal sealed class Action {
    object Idle : Action()

    object Pending : Action()

    object Empty : Action()

    data class Submit(val result: ActionResult) : Action()

    data class WithEvents(val result: ActionResult, val name: String?) : Action()

    data class AccessCheck(val result: ActionResult) : Action()

    data class Result(val result: ActionResult) : Action()

    data class AccessLevelChange(val result: ActionResult) : Action()

    /**
     * conversation may be null here, unlike Initial, where it is required.
     */
    data class Credentials(val conversation: Conversation2?, val result: ActionResult) : Action()

    /**
     * current may be null, while result is always present.
     */
    data class LocaleChange(val result: ActionResult, val current: Conversation3?) : Action()

    data class Initial(val result: ActionResult, val conversation: Conversation2) : Action()

    data class Navigation(val result: ActionResult, val enabled: Boolean) : Action()

    data class Status(val result: ActionResult) : Action()

    /**
     * ConnectionState and RealtimeState carry the same ConnectionStatus type, so only the case
     * tells them apart.
     */
    data class ConnectionState(val status: ConnectionStatus) : Action()

    data class RealtimeState(val status: ConnectionStatus) : Action()

    /**
     * The one case with no ActionResult: it carries its own type and name, a nullable metadata map
     * and an isFinal flag.
     */
    data class Registration(
        val isFinal: Boolean,
        val type: String,
        val name: String,
        val metadata: Map<String, Any?>?,
    ) : Action()

    data class Simple(val result: ActionResult) : Action()

    data class Message(val text: String) : Action()

    data class Loaded(val value: Any?) : Action()

    data class Changed(val result: ActionResult) : Action()

    data class Success(val value: Any?) : Action()

    data class Refresh(val result: ActionResult) : Action()

    data class Request(val result: ActionResult, val enabled: Boolean) : Action()

    data class Dispatch(val value: Any?) : Action()

    data class Started(val result: ActionResult) : Action()

    data class Stopped(val result: ActionResult) : Action()

    data class Paused(val result: ActionResult) : Action()

    data class Failed(val result: ActionResult) : Action()

    data class Ready(val result: ActionResult) : Action()

    data class Error(val text: String) : Action()

    data class Reset(val result: ActionResult) : Action()
}
