/*
 * Runs an inquiry as a chain of server-named steps. onCreate posts for a session, builds the
 * flow's component and the transition factory from it, and hands the session's JSON to showStep,
 * which picks a screen by its currentStep. Each step draws into the one container through show,
 * which drops whatever view was there. The component, government id and selfie steps each run a
 * workflow in their own child scope, cancel that scope on the workflow's output, and go on through
 * nextStep, which reads the inquiry again and dispatches once more. The result set in onCreate
 * reports canceled with the inquiry id; only a completed result or finishWithError replaces it.
 */
package com.jalrador.sdk2.inquiry

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.camera.DeviceCamera
import app.hub.FeatureConfig
import app.hub.PoseConfigs
import app.hub.PoseKinds
import app.hub.SelfieFlow
import camera.CameraUnavailableException
import com.jalrador.sdk2.inquiry.network.InternalErrorInfo
import com.jalrador.sdk2.inquiry.network.dto.NextStep
import upload.UploadWorker
import app.capture.state.CaptureModes
import app.capture.state.DocumentId
import app.capture.state.CaptureWorkflow
import com.jalrador.sdk2.inquiry.network.dto.JsonLogicBoolean
import com.jalrador.sdk2.inquiry.network.dto.RgbaHexColorAdapter
import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig
import com.jalrador.sdk2.inquiry.steps.ui.components.SubmitButtonComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.mapToComponents
import com.jalrador.sdk2.inquiry.ui.network.TransitionInquiryAction
import com.jalrador.sdk2.inquiry.ui.network.TransitionInquiryAction.TransitionOutput
import com.jalrador.sdk2.inquiry.ui.network.UiService
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.workflow1.renderWorkflowIn
import com.squareup.workflow1.ui.ViewEnvironment
import com.squareup.workflow1.ui.showFirstRendering
import com.squareup.workflow1.ui.showRendering
import config.InquiryConfig
import datacollector.DataCollector
import fallback.FallbackModeManager
import governmentid.binding.GovernmentIdCameraBinding
import governmentid.binding.GovernmentIdInstructionsBinding
import governmentid.binding.GovernmentIdReviewBinding
import governmentid.binding.GovernmentIdSelectCountryBinding
import governmentid.binding.GovernmentIdSubmittingBinding
import governmentid.binding.IdListBinding
import inquiry.ui.ComponentFactory
import inquiry.ui.DaggerAppComponent
import inquiry.ui.InquiryEntryScreen
import inquiry.ui.UiWorkflow
import inquiry.ui.Ids
import inquiry.ui.Layouts
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The identity SDK's host: it opens a session for the inquiry on the inquiry server (the app's
 * server stand-in, `-Dalleren.api.url`), builds the flow's own component (inquiry.ui.ComponentFactory)
 * and runs each step the server names: the UI component steps (start, form, result) through
 * [UiWorkflow] on the entry screen, the government id through [CaptureWorkflow] with the device camera's
 * pictures, and the selfie. Done on the result ends the inquiry as completed, back cancels it, a start
 * without an inquiry id or a failed session ends in an error.
 */
class InquiryActivity : AppCompatActivity() {
    /**
     * Host of every step's view; it is set in onCreate after setContentView, so show cannot run
     * before that.
     */
    private lateinit var container: FrameLayout
    /**
     * Set only once the session call succeeds inside onCreate's coroutine. nextStep, transition
     * and the selfie upload all read its sessionToken, so none of them may run before the first
     * showStep.
     */
    private lateinit var flow: DaggerAppComponent
    /**
     * Built from flow.service right after flow is set, and shared by UiWorkflow, the government id
     * submit and the selfie upload.
     */
    private lateinit var transitions: TransitionInquiryAction.TransitionInquiryActionFactory
    /**
     * Set only for a non-empty extra; for a missing or empty one, onCreate returns before this is
     * assigned.
     */
    private lateinit var inquiryId: String
    /**
     * Paths are appended straight after it ("${baseUrl}api/v1/..."), and Retrofit's baseUrl needs
     * a trailing slash, so the value must end with "/".
     */
    private lateinit var baseUrl: String
    /**
     * One client serves both the raw calls in call and the Retrofit service built in onCreate.
     */
    private val http = OkHttpClient()
    /**
     * Moshi tries factories in the order they were added, so the component, JsonLogic and hex
     * color adapters take precedence over the reflective KotlinJsonAdapterFactory, which serves as
     * the fallback for the remaining types.
     */
    private val moshi = Moshi.Builder().add(UiComponentConfig.FACTORY).add(JsonLogicBoolean.Adapter)
        .add(RgbaHexColorAdapter).add(KotlinJsonAdapterFactory()).build()
    /**
     * Reads a step's "ui" array as a list of component configs; showStep gets there by turning the
     * JSONArray back into text.
     */
    private val componentsAdapter = moshi.adapter<List<UiComponentConfig>>(
        Types.newParameterizedType(List::class.java, UiComponentConfig::class.java))

    /**
     * Any early return here leaves the activity with no content view; finishWithError sets its own
     * result before finishing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getStringExtra(EXTRA_INQUIRY_ID)
        // A missing or empty id ends the activity with invalid_config before any layout or network
        // work.
        if (id.isNullOrEmpty()) return finishWithError("no inquiry id", "invalid_config")
        inquiryId = id
        // Read from the system property, with a local fallback when the property is unset.
        baseUrl = System.getProperty("alleren.api.url", "http://127.0.0.1:8080/")
        setContentView(Layouts.pi2_inquiry_ui)
        container = findViewById(Ids.ui_step_container)
        // The default result, so back or a finish that sets nothing else reports canceled with the
        // inquiry id.
        setResult(RESULT_CANCELED, Intent().putExtra(EXTRA_INQUIRY_ID, inquiryId))
        lifecycleScope.launch {
            // Posts an empty body; call gives the response's "data" object, or null, which ends
            // the inquiry with network_error.
            val session = withContext(Dispatchers.IO) { call(Request.Builder().url("${baseUrl}api/v1/inquiries/$inquiryId/sessions")
                .post(ByteArray(0).toRequestBody())) }
                ?: return@launch finishWithError("no session for the inquiry", "network_error")
            // Retrofit shares the same client and Moshi instance, so the service parses with the
            // adapters registered above.
            val service = Retrofit.Builder().baseUrl(baseUrl).client(http)
                .addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(UiService::class.java)
            // The service, config and dispatcher are passed as providers; the session token comes
            // from the session's data object.
            flow = ComponentFactory.create({ service }, { InquiryConfig() }, { Dispatchers.IO })
                .createInstance(inquiryId, session.getString("sessionToken"), session.getString("sessionToken"), "sandbox")
            transitions = TransitionInquiryAction.TransitionInquiryActionFactory(flow.service, moshi, DataCollector(), FallbackModeManager(flow.service))
            // The first step is read from the session's own data, which therefore carries
            // currentStep and ui just as the inquiry read in nextStep does.
            showStep(session)
        }
    }

    /**
     * Blocking; callers run it on Dispatchers.IO. A non-2xx status gives null, and runCatching
     * also turns an IO failure, a missing body, bad JSON or a missing "data" key into null.
     */
    private fun call(request: Request.Builder): JSONObject? = runCatching {
        http.newCall(request.build()).execute().use { if (it.isSuccessful) JSONObject(it.body!!.string()).getJSONObject("data") else null }
    }.getOrNull()

    /**
     * Every screen goes through here, so only one step's view is in the container at a time.
     */
    private fun show(view: View) {
        container.removeAllViews()
        container.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * "government_id" reads ui as the list of countries, "selfie" ignores the state, and any other
     * step name parses ui as components.
     */
    private fun showStep(state: JSONObject) {
        val step = state.getString("currentStep")
        when (step) {
            "government_id" -> GovernmentIdScreens(state.getJSONArray("ui")).selectCountry()
            "selfie" -> showSelfie()
            else -> showComponents(step, componentsAdapter.fromJson(state.getJSONArray("ui").toString())!!.mapToComponents())
        }
    }

    /**
     * A step drawn from the server's components: [UiWorkflow] runs it on the workflow runtime and
     * [InquiryEntryScreen] shows each of its renderings; an accepted step goes on to the next, the
     * result's Done ends the inquiry.
     */
    private fun showComponents(step: String, components: List<UiComponent>) {
        // A fresh Job whose parent is the lifecycle job: cancelling this scope stops only this
        // step's workflow, while the activity's destruction still cancels it.
        val scope = CoroutineScope(lifecycleScope.coroutineContext + Job(lifecycleScope.coroutineContext[Job]))
        val renderings = renderWorkflowIn(UiWorkflow(transitions, flow.sessionToken, inquiryId), scope,
            MutableStateFlow(UiWorkflow.Input(step, components))) { output ->
            scope.cancel()
            when (output) {
                UiWorkflow.Output.Transitioned -> nextStep()
                UiWorkflow.Output.Completed -> {
                    setResult(RESULT_OK, Intent().putExtra(EXTRA_INQUIRY_ID, inquiryId).putExtra(EXTRA_STATUS, "completed"))
                    finish()
                }
                is UiWorkflow.Output.Error -> finishWithError(output.message, "network_error")
            }
        }
        // The view is built on the first rendering and reused after that, so later renderings
        // update it in place instead of inflating again.
        val environment = ViewEnvironment()
        var view: View? = null
        scope.launch {
            renderings.collect { (rendering) ->
                val screen = rendering as UiWorkflow.Screen.EntryScreen
                view?.showRendering(screen, environment)
                    ?: InquiryEntryScreen.Factory.buildView(screen, environment, this@InquiryActivity, container).also { it.showFirstRendering(); view = it; show(it) }
            }
        }
    }

    /** The inquiry's next step, as the server has it now. */
    private fun nextStep() {
        // Reads the inquiry with the session's bearer token and dispatches its current step; a
        // failed read ends with network_error.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                call(Request.Builder().url("${baseUrl}api/v1/inquiries/$inquiryId").header("Authorization", "Bearer ${flow.sessionToken}"))
            }?.let { showStep(it) } ?: finishWithError("the inquiry could not be read", "network_error")
        }
    }

    /** A list of choices over the screen; the row tapped is handed on. */
    private fun choose(title: String?, names: List<String>, onChosen: (Int) -> Unit) {
        // setPadding takes pixels, so these paddings do not scale with screen density.
        val rows = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(48, 24, 48, 24) }
        val dialog = AlertDialog.Builder(this).setTitle(title).setView(rows).create()
        names.forEachIndexed { which, name ->
            rows.addView(TextView(this).apply {
                text = name
                setPadding(0, 24, 0, 24)
                // The dialog closes before onChosen runs; which is the row's index in names, so
                // callers index their own list with it.
                setOnClickListener { dialog.dismiss(); onChosen(which) }
            })
        }
        dialog.show()
    }

    /** Sends the step on; the server's next step is shown, refused fields go to [onErrors]. */
    private fun transition(step: String, trigger: UiComponent, params: Map<String, Any?>, onErrors: (List<String>) -> Unit) {
        // single() expects the transition's flow to emit exactly one output and throws if it emits
        // none or more.
        lifecycleScope.launch {
            when (val out = transitions.create("Bearer ${flow.sessionToken}", inquiryId, trigger, step, params).run().single()) {
                // Success moves on to whatever step the server now reports; component errors leave
                // the current screen up for onErrors.
                TransitionOutput.TransitionSuccess -> nextStep()
                is TransitionOutput.ComponentErrors -> onErrors(out.componentErrors.filterNotNull())
                is TransitionOutput.NetworkError -> finishWithError(out.message, "network_error")
            }
        }
    }

    /**
     * Reads the whole file into memory; NO_WRAP yields a single line with no newlines.
     */
    private fun base64(path: String) = Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP)

    /**
     * The government id step: the country is chosen here, then [CaptureWorkflow] runs on the workflow
     * runtime (the id type, each side from the device camera and its review, the submit) and its
     * renderings are shown; the submitted files are sent on as the step's transition.
     */
    private inner class GovernmentIdScreens(private val countries: JSONArray) {
        // Starts on the first country; an empty list throws JSONException when the screen is
        // built.
        private var country: JSONObject = countries.getJSONObject(0)

        fun selectCountry() {
            val b = GovernmentIdSelectCountryBinding.inflate(layoutInflater, container, false)
            b.title.text = "Select your country"
            b.countrySelectorText.text = country.getString("name")
            // The id type is not picked here; CaptureWorkflow's Instructions rendering offers it
            // later.
            b.idClassSelector.visibility = View.GONE
            b.idClassSelectorText.visibility = View.GONE
            // Aligned by index with countries, so the index that choose returns picks both the
            // name shown and the country object.
            val names = Array(countries.length()) { countries.getJSONObject(it).getString("name") }
            b.countrySelectorText.setOnClickListener {
                choose(null, names.toList()) { which ->
                    country = countries.getJSONObject(which)
                    b.countrySelectorText.text = names[which]
                }
            }
            b.continueButton.text = "Continue"
            // capture reads whatever country was last chosen, or the first one if the user never
            // opened the picker.
            b.continueButton.setOnClickListener { capture() }
            show(b.root)
        }

        private fun capture() {
            // Each id of the country becomes a DocumentId with one SideConfig per listed side; for
            // example, "front" is capitalized to "Front" before DocumentSide.valueOf, and a name
            // with no matching constant throws IllegalArgumentException.
            val json = country.getJSONArray("ids")
            val ids = List(json.length()) { i ->
                val id = json.getJSONObject(i)
                val sides = id.getJSONArray("sides")
                DocumentId(id.getString("class"), List(sides.length()) { s ->
                    DocumentId.SideConfig(id.getString("name"), DocumentId.DocumentSide.valueOf(sides.getString(s).replaceFirstChar(Char::uppercase)),
                        CaptureModes.Mode.Auto.Default, DocumentId.Options(), DocumentId.Timing(true, 0L))
                })
            }
            // Same child-scope pattern as showComponents; the Submitting branch of render cancels
            // it as well.
            val scope = CoroutineScope(lifecycleScope.coroutineContext + Job(lifecycleScope.coroutineContext[Job]))
            // The chosen country's code and cacheDir go in as props; the input flow never changes,
            // so the workflow runs on these props throughout.
            val props = CaptureWorkflow.CaptureProps(CaptureWorkflow.Config(country.getString("code")), ids, cacheDir)
            val renderings = renderWorkflowIn(CaptureWorkflow(), scope, MutableStateFlow(props)) { output ->
                scope.cancel()
                when (output) {
                    is CaptureWorkflow.Output.Error -> finishWithError(output.value.message, "camera_error")
                }
            }
            // Each rendering inflates a new view through render.
            scope.launch { renderings.collect { (rendering) -> render(rendering, scope) } }
        }

        private fun render(rendering: CaptureWorkflow.Rendering, scope: CoroutineScope) {
            when (rendering) {
                is CaptureWorkflow.Rendering.Instructions -> {
                    val b = GovernmentIdInstructionsBinding.inflate(layoutInflater, container, false)
                    b.textviewGovernmentidInstructionsTitle.text = "Choose your document"
                    b.textviewGovernmentidInstructionsBody.text = "We'll take a photo of each side."
                    b.recyclerviewGovernmentidIdlist.layoutManager = LinearLayoutManager(this@InquiryActivity)
                    b.recyclerviewGovernmentidIdlist.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                        // Lists rendering.ids; each row is labelled with its first side's
                        // documentName, so an id with no sides throws NoSuchElementException.
                        override fun getItemCount() = rendering.ids.size
                        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                            object : RecyclerView.ViewHolder(IdListBinding.inflate(layoutInflater, parent, false).root) {}
                        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                            IdListBinding.bind(holder.itemView).label.text = rendering.ids[position].sides.first().documentName
                            holder.itemView.setOnClickListener { rendering.onSelect(rendering.ids[position]) }
                        }
                    }
                    show(b.root)
                }
                is CaptureWorkflow.Rendering.Camera -> {
                    val b = GovernmentIdCameraBinding.inflate(layoutInflater, container, false)
                    b.title.text = "${rendering.side.name} of ${rendering.documentName}"
                    // Shows the rendering's error, or clears the hint when there is none.
                    b.hint.text = rendering.error ?: ""
                    b.captureButton.text = "Take photo"
                    // The device camera's result is handed to the workflow as it is.
                    b.captureButton.setOnClickListener { rendering.onPicture(DeviceCamera.takePicture()) }
                    show(b.root)
                }
                is CaptureWorkflow.Rendering.Review -> {
                    val b = GovernmentIdReviewBinding.inflate(layoutInflater, container, false)
                    b.title.text = "Check your photo"
                    b.reviewImage.setImageBitmap(BitmapFactory.decodeFile(rendering.imagePath))
                    b.acceptButton.text = "Use this photo"
                    b.retryButton.text = "Retake"
                    b.acceptButton.setOnClickListener { rendering.onAccept() }
                    b.retryButton.setOnClickListener { rendering.onRetake() }
                    show(b.root)
                }
                is CaptureWorkflow.Rendering.Submitting -> {
                    // The workflow stops here, and the submit then goes through transition
                    // instead; no later rendering is drawn.
                    scope.cancel()
                    val state = rendering.state
                    val b = GovernmentIdSubmittingBinding.inflate(layoutInflater, container, false)
                    b.pendingTitle.text = "Submitting"
                    show(b.root)
                    // country may be null when the state has no request arguments.
                    val params = mutableMapOf<String, Any?>("country" to state.governmentIdRequestArguments?.countryCode, "id_class" to state.id.idClass)
                    // Each uploading id is cast to ReviewedIdDocument, and any other kind throws.
                    // Its lowercased side name becomes the key, for example Front becomes "front",
                    // with the first frame's file in base64 as the value, so two ids with the same
                    // side leave only the last one.
                    state.uploadingIds.forEach { params[(it as app.capture.state.IdForReview.ReviewedIdDocument).side.name.lowercase()] = base64(it.frames.first().absoluteFilePath) }
                    // On success nextStep shows the next step; refused fields are listed in the
                    // pending body while this screen stays up.
                    transition("government_id", SubmitButtonComponent(UiComponentConfig.SubmitButton("submit")), params) { messages ->
                        b.pendingBody.text = messages.joinToString("\n")
                    }
                }
            }
        }
    }

    /**
     * The selfie step through [SelfieFlow] on the workflow runtime: the camera screen, its countdown,
     * the device camera's picture, the review, and the upload, sent on as the step's transition.
     */
    private fun showSelfie() {
        // Same child-scope pattern; the selfie workflow stops on its first output.
        val scope = CoroutineScope(lifecycleScope.coroutineContext + Job(lifecycleScope.coroutineContext[Job]))
        // The upload sends the selfie's params as the "selfie" transition and maps its outputs:
        // success gives Success with the inquiry id, component errors give a Failure with the
        // joined messages, and a network error gives a Failure with its cause.
        val upload = UploadWorker.Factory { selfies ->
            UploadWorker(selfies) { params ->
                when (val out = transitions.create("Bearer ${flow.sessionToken}", inquiryId, SubmitButtonComponent(UiComponentConfig.SubmitButton("submit")),
                    "selfie", params).run().single()) {
                    TransitionOutput.TransitionSuccess -> UploadWorker.Output.Success(inquiryId)
                    is TransitionOutput.ComponentErrors -> UploadWorker.Output.Failure(InternalErrorInfo.CameraErrorInfo(out.componentErrors.filterNotNull().joinToString()))
                    is TransitionOutput.NetworkError -> UploadWorker.Output.Failure(out.cause)
                }
            }
        }
        // Asks for the single Center pose with default feature and asset settings.
        val props = SelfieFlow.RenderProps(true, FeatureConfig(), NextStep.Selfie.AssetConfig(), PoseConfigs(listOf(PoseKinds.Pose.Center)))
        val renderings = renderWorkflowIn(SelfieFlow(upload), scope, MutableStateFlow(props)) { output ->
            scope.cancel()
            when (output) {
                SelfieFlow.Output.Proceed -> nextStep()
                // Blocked finishes with the canceled result that onCreate set, still carrying the
                // inquiry id.
                SelfieFlow.Output.Blocked -> finish()
                is SelfieFlow.Output.Error -> finishWithError(output.cause.toString(), "camera_error")
            }
        }
        scope.launch { renderings.collect { (rendering) -> showSelfie(rendering) } }
    }

    private fun showSelfie(rendering: SelfieFlow.Rendering) {
        when (rendering) {
            is SelfieFlow.Rendering.Capturing.Camera -> {
                val b = GovernmentIdCameraBinding.inflate(layoutInflater, container, false)
                b.title.text = "Take a selfie"
                // Shows the countdown number while one runs; otherwise the error's name, or
                // nothing.
                b.hint.text = rendering.countDown?.toString() ?: rendering.error?.name.orEmpty()
                b.captureButton.text = "Take photo"
                // The button is disabled while the rendering offers no capture action.
                b.captureButton.isEnabled = rendering.onCapture != null
                b.captureButton.setOnClickListener { rendering.onCapture?.invoke() }
                show(b.root)
                // the device camera's feed is there at once; the countdown's end takes its picture
                rendering.onCameraStarted?.invoke()
                // A null picture reports a camera error and returns without calling take.
                // Otherwise the picture is written as a JPEG at quality 90 to a timestamped file
                // in cacheDir, and that path is passed on.
                rendering.takePicture?.let { take ->
                    val picture = DeviceCamera.takePicture() ?: return rendering.onCameraError(CameraUnavailableException())
                    val file = File(cacheDir, "selfie_${System.currentTimeMillis()}.jpg")
                    file.outputStream().use { picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
                    take(file.path)
                }
            }
            is SelfieFlow.Rendering.Review -> {
                val b = GovernmentIdReviewBinding.inflate(layoutInflater, container, false)
                b.title.text = "Check your selfie"
                // Only the first selfie is shown for review.
                b.reviewImage.setImageBitmap(BitmapFactory.decodeFile(rendering.selfies.first().filePath))
                b.acceptButton.text = "Use this photo"
                b.retryButton.text = "Retake"
                b.retryButton.setOnClickListener { rendering.onRetake() }
                b.acceptButton.setOnClickListener { rendering.onAccept() }
                show(b.root)
            }
            SelfieFlow.Rendering.Uploading -> GovernmentIdSubmittingBinding.inflate(layoutInflater, container, false).let { b ->
                b.pendingTitle.text = "Submitting"
                show(b.root)
            }
        }
    }

    /**
     * Unlike the other results, this one carries no inquiry id, only the cause and code.
     */
    private fun finishWithError(cause: String?, code: String) {
        setResult(RESULT_CANCELED, Intent().putExtra(EXTRA_ERROR_CAUSE, cause).putExtra(EXTRA_ERROR_CODE, code))
        finish()
    }

    /**
     * Keys of the result's extras; EXTRA_INQUIRY_ID is also the key read from the starting intent.
     */
    companion object {
        const val EXTRA_INQUIRY_ID = "inquiry_id"
        const val EXTRA_STATUS = "inquiry_status"
        const val EXTRA_ERROR_CAUSE = "inquiry_error_cause"
        const val EXTRA_ERROR_CODE = "inquiry_error_code"
    }
}
