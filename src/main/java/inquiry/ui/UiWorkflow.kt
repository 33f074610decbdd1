/*
 * A submit moves the workflow from Showing to Submitting, and while it is in Submitting a
 * transition worker sends the inputs. Refused fields bring it back to Showing with those errors,
 * while success or a network failure is reported to the parent as output. Moving to a different
 * step resets it to Showing, and its state is never snapshotted.
 */
package inquiry.ui

import com.jalrador.sdk2.inquiry.steps.ui.components.InputComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent
import com.jalrador.sdk2.inquiry.ui.network.TransitionInquiryAction
import com.jalrador.sdk2.inquiry.ui.network.TransitionInquiryAction.TransitionOutput
import com.squareup.workflow1.Snapshot
import com.squareup.workflow1.StatefulWorkflow
import com.squareup.workflow1.action
import com.squareup.workflow1.runningWorker

/**
 * An inquiry step drawn from the server's UI components (start, form, result) on [InquiryEntryScreen]:
 * a submit sends the step's inputs on through [TransitionInquiryAction]; fields the server refuses come
 * back as the screen's errors, an accepted step ends in [Output.Transitioned], the result's button in
 * [Output.Completed].
 */
internal class UiWorkflow(
    private val transitions: TransitionInquiryAction.TransitionInquiryActionFactory,
    private val sessionToken: String,
    private val inquiryId: String,
) : StatefulWorkflow<UiWorkflow.Input, UiWorkflow.State, UiWorkflow.Output, UiWorkflow.Screen>() {

    /**
     * A change in the step value resets the state, whereas a change only in the components keeps
     * it.
     */
    data class Input(val step: String, val components: List<UiComponent>)

    sealed class State {
        data class Showing(val errors: List<String> = emptyList()) : State()
        /**
         * Holds the component that triggered the submit and the inputs that the worker sends.
         */
        data class Submitting(val trigger: UiComponent, val params: Map<String, Any?>) : State()
    }

    sealed class Output {
        object Transitioned : Output()
        object Completed : Output()
        /**
         * The message comes from the network error and can be null.
         */
        class Error(val message: String?) : Output()
    }

    sealed class Screen {
        class EntryScreen(
            val components: List<UiComponent>,
            val errors: List<String>,
            val onComponentToggle: (UiComponent, Boolean, List<UiComponent>) -> Unit,
            val onChildTap: (InputComponent, UiComponent) -> Unit,
            val onContinue: () -> Unit,
            val onSubmit: (UiComponent, Map<String, Any?>) -> Unit,
        ) : Screen() {
            /** The step's last component, its footer or submit. */
            val rootComponent: UiComponent? get() = components.lastOrNull()
        }
    }

    /**
     * Any snapshot is ignored, so each start, including a restore, begins in Showing with no
     * errors.
     */
    override fun initialState(props: Input, snapshot: Snapshot?): State = State.Showing()

    /**
     * For example, refreshed components for the same step leave a pending Submitting in place,
     * while a new step drops both the errors and that submit.
     */
    override fun onPropsChanged(old: Input, new: Input, state: State): State = if (old.step != new.step) State.Showing() else state

    override fun render(renderProps: Input, renderState: State, context: RenderContext): Screen {
        // The worker runs only while rendering in Submitting, so leaving that state stops it.
        if (renderState is State.Submitting) {
            // The session token is sent as a Bearer credential alongside the inquiry id, the
            // trigger, the step and the collected params.
            context.runningWorker(transitions.create("Bearer $sessionToken", inquiryId, renderState.trigger, renderProps.step, renderState.params)) { out ->
                action {
                    // Success and network errors only set output and leave the state unchanged;
                    // component errors go back to Showing with their null entries removed.
                    when (out) {
                        TransitionOutput.TransitionSuccess -> setOutput(Output.Transitioned)
                        is TransitionOutput.ComponentErrors -> state = State.Showing(out.componentErrors.filterNotNull())
                        is TransitionOutput.NetworkError -> setOutput(Output.Error(out.message))
                    }
                }
            }
        }
        // Errors appear only in Showing, so the list is empty during a submit; toggles and child
        // taps do nothing here.
        return Screen.EntryScreen(
            components = renderProps.components,
            errors = (renderState as? State.Showing)?.errors.orEmpty(),
            onComponentToggle = { _, _, _ -> },
            onChildTap = { _, _ -> },
            onContinue = context.eventHandler { setOutput(Output.Completed) },
            onSubmit = context.eventHandler { trigger: UiComponent, params: Map<String, Any?> -> state = State.Submitting(trigger, params) },
        )
    }

    override fun snapshotState(state: State): Snapshot? = null
}
