/*
 * Turns each Action into an ActionOutcome. map first asks effectMapper for the action's effect
 * list, then branches on the action type and either builds the outcome inline or hands it to a
 * private helper along with those effects. Helpers that see a successful result cast its value to
 * Conversation2 or Conversation3, and may ask accessLevelBuilder for a new access level, either
 * built from the conversation or through accessLevel(). Most cases close with an Ends carrying the
 * action's result. Registration, message, and the connected connection and realtime states return
 * a Continues that names a following action instead.
 */
package app.access

import app.conversation.Conversation2
import app.conversation.Conversation3
import app.model.ActionResult
import app.model.ConnectionStatus
import app.model.Reason
import zendesk.core.ui.android.internal.local.LocaleProvider

/**
 * Holds no state of its own; every outcome comes from the action, the effects computed for it, and
 * calls to accessLevelBuilder and localeProvider.
 */
internal class ActionEffectMapper(
    private val effectMapper: EffectMapper,
    private val accessLevelBuilder: DaggerAppComponent,
    private val localeProvider: LocaleProvider,
) {

    /**
     * Suspends because several helpers call accessLevelBuilder.build or read the locale; the
     * result is an Ends unless a helper returns a Continues.
     */
    suspend fun map(action: Action): ActionOutcome {
        // Effects are computed for every action, even for branches below that discard them, such
        // as Idle, AccessCheck, Result, Credentials, Initial, Dispatch and Failed.
        val effects = effectMapper.mapEffects(action)
        // Branches handled inline copy the action's own result, wrap a loaded or success value in
        // ActionResult.Success, or, for Error, add a Display built from the error text; any type
        // not listed ends with just the effects and the default Failure(Reason.None) result.
        return when (action) {
            // Idle is the only case that reports Failure(Reason.Unknown), and it carries no
            // effects.
            Action.Idle -> ActionOutcome.Ends(
                result = ActionResult.Failure(
                    Reason.Unknown,
                ),
            )
            is Action.Submit -> mapSubmit(action, effects)
            is Action.WithEvents -> mapWithEvents(action, effects)
            is Action.AccessCheck -> mapAccessCheck(action)
            is Action.Result -> mapResult(action)
            is Action.AccessLevelChange -> mapAccessLevelChange(action, effects)
            is Action.Pending -> ActionOutcome.Ends(events = effects)
            is Action.Credentials -> mapCredentials(action)
            is Action.LocaleChange -> mapLocaleChange(action, effects)
            is Action.Initial -> mapInitial(action)
            is Action.Navigation -> mapNavigation(action, effects)
            is Action.Status -> ActionOutcome.Ends(
                events = effects,
                result = action.result,
            )
            is Action.ConnectionState -> mapConnectionState(action, effects)
            is Action.RealtimeState -> mapRealtimeState(action, effects)
            is Action.Registration -> mapRegistration(action, effects)
            is Action.Simple -> mapSimple(action, effects)
            is Action.Message -> mapMessage(action, effects)
            is Action.Empty -> mapEmpty(effects)
            is Action.Loaded -> ActionOutcome.Ends(
                events = effects,
                result = ActionResult.Success(action.value),
            )
            is Action.Changed -> ActionOutcome.Ends(
                events = effects,
                result = action.result,
            )
            is Action.Success -> ActionOutcome.Ends(
                events = effects,
                result = ActionResult.Success(action.value),
            )
            is Action.Refresh -> ActionOutcome.Ends(
                events = effects,
                result = action.result,
            )
            is Action.Request -> mapRequest(action, effects)
            is Action.Dispatch -> mapDispatch(action)
            is Action.Started -> ActionOutcome.Ends(
                events = effects,
                result = action.result,
            )
            is Action.Stopped -> ActionOutcome.Ends(
                events = effects,
                result = action.result,
            )
            is Action.Paused -> ActionOutcome.Ends(
                events = effects,
                result = action.result,
            )
            is Action.Failed -> ActionOutcome.Ends(
                result = action.result,
            )
            is Action.Ready -> ActionOutcome.Ends(
                events = effects,
                result = action.result,
            )
            is Action.Error -> ActionOutcome.Ends(
                events = effects,
                supplementaryActions = listOf(
                    AccountSettingsManager.Display(
                        action.text,
                    ),
                ),
            )
            is Action.Reset -> ActionOutcome.Ends(
                events = effects,
                result = action.result,
            )
            else -> ActionOutcome.Ends(events = effects)
        }
    }

    /**
     * Unlike build(conversation), accessLevel() takes no input, so a submit always yields a new
     * access level whatever its result.
     */
    private fun mapSubmit(action: Action.Submit, events: List<AccountSettingsManager>): ActionOutcome.Ends {
        return ActionOutcome.Ends(
            newAccessLevel = accessLevelBuilder.accessLevel(),
            events = events,
            result = action.result,
        )
    }

    /**
     * The computed effects are not passed in; the list built here goes out as supplementary
     * actions, not as events.
     */
    private suspend fun mapCredentials(action: Action.Credentials): ActionOutcome.Ends {
        val events = mutableListOf<AccountSettingsManager>()
        // Without a conversation the outcome has no new access level and an empty supplementary
        // list, but it still reports the action's result.
        val value = action.conversation ?: return ActionOutcome.Ends(
            supplementaryActions = events,
            result = action.result,
        )
        val accessLevel = accessLevelBuilder.build(value)
        // Order is fixed: ConversationAdded comes first, then Refresh only when the conversation
        // has at least one member.
        events.add(AccountSettingsManager.ConversationAdded(value))
        if (value.members.isNotEmpty()) {
            events.add(AccountSettingsManager.Refresh)
        }
        return ActionOutcome.Ends(
            newAccessLevel = accessLevel,
            supplementaryActions = events,
            result = action.result,
        )
    }

    /**
     * Only a successful result changes the access level; a failure returns the effects and the
     * result with an empty supplementary list.
     */
    private suspend fun mapWithEvents(
        action: Action.WithEvents,
        events: List<AccountSettingsManager>,
    ): ActionOutcome.Ends {
        val supplementaryActions = mutableListOf<AccountSettingsManager>()
        val result = action.result
        if (result is ActionResult.Success<*>) {
            // Precondition: a success here must hold a Conversation2, because the cast throws
            // otherwise.
            val conversation = result.value as Conversation2
            val accessLevel = accessLevelBuilder.build(conversation)

            if (conversation.members.isNotEmpty()) {
                supplementaryActions.add(AccountSettingsManager.Refresh)
            }

            // Refresh, when added, comes before Name, and a null name adds nothing; a conversation
            // with two members and name "x" gives [Refresh, Name("x")].
            action.name?.let { supplementaryActions.add(AccountSettingsManager.Name(value = it)) }
            return ActionOutcome.Ends(
                newAccessLevel = accessLevel,
                events = events,
                supplementaryActions = supplementaryActions,
                result = result,
            )
        }
        return ActionOutcome.Ends(
            events = events,
            supplementaryActions = supplementaryActions,
            result = result,
        )
    }

    /**
     * A Display for the conversation id is sent only when the result succeeded and the action is
     * enabled; a success with enabled set to false sends none.
     */
    private fun mapNavigation(action: Action.Navigation, events: List<AccountSettingsManager>): ActionOutcome.Ends {
        val result = action.result
        val supplementaryActions = if (result is ActionResult.Success<*> && action.enabled) {
            // The success value must be a Conversation3 for this cast to pass.
            listOf(AccountSettingsManager.Display((result.value as Conversation3).conversationId))
        } else {
            emptyList()
        }

        return ActionOutcome.Ends(events = events, supplementaryActions = supplementaryActions, result = result,)
    }

    /**
     * A failure ends at once with only the result and drops the effects; a success builds the
     * access level from the conversation.
     */
    private suspend fun mapAccessCheck(action: Action.AccessCheck): ActionOutcome.Ends {
        val result = action.result

        val value = when (result) {
            is ActionResult.Failure -> return ActionOutcome.Ends(
                result = result,
            )
            is ActionResult.Success<*> -> result.value as Conversation2
        }
        val accessLevel = accessLevelBuilder.build(value)
        val supplementaryActions = mutableListOf<AccountSettingsManager>()
        if (value.members.isNotEmpty()) {
            supplementaryActions.add(AccountSettingsManager.Refresh)
        }
        // Loading(0, false) is appended on every success, after the optional Refresh: a
        // conversation with members gives [Refresh, Loading(0, false)], and one without gives
        // [Loading(0, false)].
        supplementaryActions.add(AccountSettingsManager.Loading(0, false))

        return ActionOutcome.Ends(
            newAccessLevel = accessLevel,
            supplementaryActions = supplementaryActions,
            result = result,
        )
    }

    /**
     * Same rule as mapNavigation: a Display is sent only for an enabled success that holds a
     * Conversation3.
     */
    private fun mapRequest(action: Action.Request, events: List<AccountSettingsManager>): ActionOutcome.Ends {
        val result = action.result
        val supplementaryActions = if (result is ActionResult.Success<*> && action.enabled) {
            listOf(AccountSettingsManager.Display((result.value as Conversation3).conversationId))
        } else {
            emptyList()
        }

        return ActionOutcome.Ends(events = events, supplementaryActions = supplementaryActions, result = result,)
    }

    /**
     * Only the Dispatched wrapper is returned; the effects are dropped and result keeps its
     * Failure(Reason.None) default.
     */
    private fun mapDispatch(action: Action.Dispatch): ActionOutcome.Ends {
        return ActionOutcome.Ends(
            supplementaryActions = listOf(AccountSettingsManager.Dispatched(action.value)),
        )
    }

    /**
     * Both branches produce the same outcome, so the action's result passes through with no
     * effects, supplementary actions or access level.
     */
    private fun mapResult(action: Action.Result): ActionOutcome.Ends {
        return when (action.result) {
            is ActionResult.Failure -> ActionOutcome.Ends(
                result = action.result,
            )
            is ActionResult.Success<*> -> ActionOutcome.Ends(
                result = action.result,
            )
        }
    }

    /**
     * On failure the effects are dropped and no access level is set; on success a fresh
     * accessLevel() is attached together with the effects.
     */
    private fun mapAccessLevelChange(
        action: Action.AccessLevelChange,
        events: List<AccountSettingsManager>,
    ): ActionOutcome.Ends {
        val result = action.result

        return when (result) {
            is ActionResult.Failure -> ActionOutcome.Ends(
                result = result,
            )
            is ActionResult.Success<*> -> ActionOutcome.Ends(
                newAccessLevel = accessLevelBuilder.accessLevel(),
                events = events,
                result = result,
            )
        }
    }

    /**
     * A Tagged action with the action's type and name is always produced: as a supplementary
     * action plus a following Metadata step when isFinal is true, or as the following action
     * itself when it is false.
     */
    private fun mapRegistration(
        action: Action.Registration,
        events: List<AccountSettingsManager>,
    ): ActionOutcome.Continues {
        return if (action.isFinal) {
            // The Metadata step reuses action.name as its triggerId, so it carries the same name
            // as the Tagged value sent alongside it.
            ActionOutcome.Continues(
                events = events,
                supplementaryActions = listOf(
                    AccountSettingsManager.Tagged(
                        type = action.type,
                        value = action.name,
                    ),
                ),
                followingAction = AccountSettingsManager.Metadata(
                    definitions = action.metadata,
                    triggerId = action.name,
                ),
            )
        } else {
            ActionOutcome.Continues(
                events = events,
                followingAction = AccountSettingsManager.Tagged(
                    type = action.type,
                    value = action.name,
                ),
            )
        }
    }

    /**
     * Only ConnectionStatus.CONNECTED continues, with Refresh as the next action; every other
     * status ends with the effects and the default failure result.
     */
    private fun mapConnectionState(
        action: Action.ConnectionState,
        events: List<AccountSettingsManager>,
    ): ActionOutcome {
        return if (action.status == ConnectionStatus.CONNECTED) {
            ActionOutcome.Continues(
                events = events,
                followingAction = AccountSettingsManager.Refresh,
            )
        } else {
            ActionOutcome.Ends(events = events)
        }
    }

    /**
     * Only CONNECTED_REALTIME is checked, so a plain CONNECTED status ends here; the realtime
     * status alone continues with Live.
     */
    private fun mapRealtimeState(
        action: Action.RealtimeState,
        events: List<AccountSettingsManager>,
    ): ActionOutcome {
        return if (action.status == ConnectionStatus.CONNECTED_REALTIME) {
            ActionOutcome.Continues(
                events = events,
                followingAction = AccountSettingsManager.Live,
            )
        } else {
            ActionOutcome.Ends(events = events)
        }
    }

    /**
     * Always continues, passing the message text on as a Name action.
     */
    private fun mapMessage(action: Action.Message, events: List<AccountSettingsManager>): ActionOutcome.Continues {
        return ActionOutcome.Continues(
            events = events,
            followingAction = AccountSettingsManager.Name(value = action.text),
        )
    }

    /**
     * Ends with the effects and the default Failure(Reason.None) result.
     */
    private fun mapEmpty(events: List<AccountSettingsManager>): ActionOutcome.Ends {
        return ActionOutcome.Ends(events = events)
    }

    /**
     * Reads members from action.conversation rather than from the result value, and ignores the
     * effects.
     */
    private fun mapInitial(action: Action.Initial): ActionOutcome.Ends {
        // Refresh is sent only for a success whose conversation has exactly one member; zero or
        // two members send nothing.
        val events = if (action.result is ActionResult.Success<*> && action.conversation.members.size == 1) {
            listOf(AccountSettingsManager.Refresh)
        } else {
            emptyList()
        }

        return ActionOutcome.Ends(

            supplementaryActions = events,
            result = action.result,
        )
    }

    /**
     * The device locale is read before the result is checked, so it is fetched even when the
     * result failed, in which case no supplementary actions are added.
     */
    private suspend fun mapLocaleChange(
        action: Action.LocaleChange,
        events: List<AccountSettingsManager>,
    ): ActionOutcome.Ends {
        val supplementaryActions = mutableListOf<AccountSettingsManager>()
        val languageTag = localeProvider.getLocale().toLanguageTag()
        val result = action.result
        if (result is ActionResult.Success<*>) {
            val value = result.value as Conversation2
            if (value.members.isNotEmpty()) {
                // A Display is added when current has messages and its last message differs from
                // the default member's last one; with no default member the left side is null, so
                // a non-null last message counts as different.
                val member = value.members.firstOrNull { it.isDefault }
                if (action.current != null && action.current.messages.isNotEmpty() &&
                    member?.messages?.lastOrNull() != action.current.messages.last()
                ) {
                    // The Display uses the first member's conversationId in list order.
                    supplementaryActions.add(
                        AccountSettingsManager.Display(
                            value.members.first().conversationId,
                        ),
                    )
                }
            }

            // Locale comes after any Display; a conversation locale of "en-US" with a device tag
            // of "fr-FR" adds Locale("fr-FR"), while equal tags add nothing.
            if (value.locale != languageTag) {
                supplementaryActions.add(AccountSettingsManager.Locale(languageTag))
            }
        }
        return ActionOutcome.Ends(events = events, supplementaryActions = supplementaryActions, result = result,)
    }

    /**
     * Passes the effects and the action's result through unchanged.
     */
    private fun mapSimple(
        action: Action.Simple,
        events: List<AccountSettingsManager>,
    ): ActionOutcome.Ends = ActionOutcome.Ends(events = events, result = action.result)
}
