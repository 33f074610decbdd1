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
import app.capture.state.CaptureFlowState
import app.capture.state.CaptureModes
import app.capture.state.DocumentId
import app.capture.state.IdWorkflow
import app.inquiry.ui.MaskedTextBinder
import app.inquiry.ui.UiComponentHelper
import app.inquiry.ui.createButton
import app.inquiry.ui.createTextView
import app.inquiry.ui.createTitleView
import com.google.android.material.textfield.TextInputLayout
import com.jalrador.sdk2.inquiry.network.dto.JsonLogicBoolean
import com.jalrador.sdk2.inquiry.network.dto.RgbaHexColorAdapter
import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig
import com.jalrador.sdk2.inquiry.steps.ui.components.CompleteButtonComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.ESignatureComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.InputSelectComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.InputMaskedTextComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.SubmitButtonComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.TextComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.TitleComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.mapToComponents
import com.jalrador.sdk2.inquiry.ui.network.TransitionInquiryAction
import com.jalrador.sdk2.inquiry.ui.network.TransitionInquiryAction.TransitionOutput
import com.jalrador.sdk2.inquiry.ui.network.UiService
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import config.InquiryConfig
import databinding.MultiSelectInputBinding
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
import inquiry.ui.Ids
import inquiry.ui.Layouts
import java.io.File
import kotlinx.coroutines.Dispatchers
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
 * Stand-in for the identity SDK's inquiry screen (the SDK's runtime, a workflow host, can't be had
 * here). It opens a session for the inquiry on the inquiry server (the app's server stand-in,
 * `-Dalleren.api.url`), builds the flow's own component (inquiry.ui.ComponentFactory) and shows the
 * inquiry's steps with the app's own pieces: the server's UI components through the component view
 * factories (start, form, result), the government id screens (governmentid bindings) driven by
 * [IdWorkflow] with pictures from the camera stand-in, the selfie on the same camera, and each step
 * sent on through TransitionInquiryAction. Done on the result ends the inquiry as completed, back
 * cancels it, a start without an inquiry id or a failed session ends in an error.
 */
class InquiryActivity : AppCompatActivity() {
    private lateinit var container: FrameLayout
    private lateinit var flow: DaggerAppComponent
    private lateinit var transitions: TransitionInquiryAction.TransitionInquiryActionFactory
    private lateinit var inquiryId: String
    private lateinit var baseUrl: String
    private val http = OkHttpClient()
    private val moshi = Moshi.Builder().add(UiComponentConfig.FACTORY).add(JsonLogicBoolean.Adapter)
        .add(RgbaHexColorAdapter).add(KotlinJsonAdapterFactory()).build()
    private val componentsAdapter = moshi.adapter<List<UiComponentConfig>>(
        Types.newParameterizedType(List::class.java, UiComponentConfig::class.java))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getStringExtra(EXTRA_INQUIRY_ID)
        if (id.isNullOrEmpty()) return finishWithError("no inquiry id", "invalid_config")
        inquiryId = id
        baseUrl = System.getProperty("alleren.api.url", "http://127.0.0.1:8080/")
        setContentView(Layouts.pi2_inquiry_ui)
        container = findViewById(Ids.ui_step_container)
        setResult(RESULT_CANCELED, Intent().putExtra(EXTRA_INQUIRY_ID, inquiryId))
        lifecycleScope.launch {
            val session = withContext(Dispatchers.IO) { call(Request.Builder().url("${baseUrl}api/v1/inquiries/$inquiryId/sessions")
                .post(ByteArray(0).toRequestBody())) }
                ?: return@launch finishWithError("no session for the inquiry", "network_error")
            val service = Retrofit.Builder().baseUrl(baseUrl).client(http)
                .addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(UiService::class.java)
            flow = ComponentFactory.create({ service }, { InquiryConfig() }, { Dispatchers.IO })
                .createInstance(inquiryId, session.getString("sessionToken"), session.getString("sessionToken"), "sandbox")
            transitions = TransitionInquiryAction.TransitionInquiryActionFactory(flow.service, moshi, DataCollector(), FallbackModeManager(flow.service))
            showStep(session)
        }
    }

    private fun call(request: Request.Builder): JSONObject? = runCatching {
        http.newCall(request.build()).execute().use { if (it.isSuccessful) JSONObject(it.body!!.string()).getJSONObject("data") else null }
    }.getOrNull()

    private fun show(view: View) {
        container.removeAllViews()
        container.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun showStep(state: JSONObject) {
        val step = state.getString("currentStep")
        when (step) {
            "government_id" -> GovernmentIdScreens(state.getJSONArray("ui")).selectCountry()
            "selfie" -> SelfieScreens().capture(null)
            else -> showComponents(step, componentsAdapter.fromJson(state.getJSONArray("ui").toString())!!.mapToComponents())
        }
    }

    /** A step drawn from the server's components; Submit sends the inputs on, Done ends the inquiry. */
    private fun showComponents(step: String, components: List<UiComponent>) {
        val helper = UiComponentHelper(this)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // each input's value and where its error shows, by the component's name
        val inputs = mutableMapOf<String, Pair<() -> Any?, (String?) -> Unit>>()
        val errors = TextView(this)
        components.forEach { component ->
            val view: View? = when (component) {
                is TitleComponent -> component.createTitleView(helper)
                is TextComponent -> component.createTextView(helper)
                is InputMaskedTextComponent -> MaskedTextBinder.bindMaskedTextInput(component, helper).also { layout ->
                    layout.editText?.contentDescription = component.config.attributes?.label
                    inputs[component.name] = { component.textController.textValue } to { m -> layout.error = m }
                }
                is InputSelectComponent -> selectField(component).also { (layout, chosen) ->
                    inputs[component.name] = { chosen()?.value } to { m -> layout.error = m }
                }.first
                is ESignatureComponent -> SignaturePad(component.config.attributes?.label).also { pad ->
                    inputs[component.name] = { pad.signature() } to { m -> pad.error.text = m.orEmpty() }
                }
                is SubmitButtonComponent -> component.createButton(helper).also { button ->
                    button.button.setOnClickListener {
                        inputs.values.forEach { it.second(null) }
                        transition(step, component, inputs.mapValues { it.value.first() }) { messages ->
                            inputs.values.filter { it.first().let { v -> v == null || v is String && v.isBlank() } }.forEach { it.second(messages.firstOrNull()) }
                            errors.text = messages.joinToString("\n")
                        }
                    }
                }
                is CompleteButtonComponent -> app.inquiry.ui.createButton(component, helper).also {
                    it.setOnClickListener {
                        setResult(RESULT_OK, Intent().putExtra(EXTRA_INQUIRY_ID, inquiryId).putExtra(EXTRA_STATUS, "completed"))
                        finish()
                    }
                }
                else -> null
            }
            view?.let { list.addView(it) }
        }
        list.addView(errors)
        show(ScrollView(this).apply { addView(list) })
        helper.bind()
    }

    /** A one-option choice: the field opens the options' list; the chosen option is read back. */
    private fun selectField(component: InputSelectComponent): Pair<TextInputLayout, () -> UiComponentConfig.Option?> {
        val b = MultiSelectInputBinding.inflate(layoutInflater)
        val options = component.config.attributes?.options.orEmpty()
        var chosen = component.selected
        b.root.hint = component.config.attributes?.label
        b.listSelector.setText(chosen?.text)
        b.listSelector.isFocusable = false
        b.listSelector.contentDescription = component.config.attributes?.label
        b.listSelector.setOnClickListener {
            choose(component.config.attributes?.label, options.map { it.text }) { which ->
                chosen = options[which]
                b.listSelector.setText(options[which].text)
            }
        }
        return b.root to { chosen }
    }

    /** A list of choices over the screen; the row tapped is handed on. */
    private fun choose(title: String?, names: List<String>, onChosen: (Int) -> Unit) {
        val rows = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(48, 24, 48, 24) }
        val dialog = AlertDialog.Builder(this).setTitle(title).setView(rows).create()
        names.forEachIndexed { which, name ->
            rows.addView(TextView(this).apply {
                text = name
                setPadding(0, 24, 0, 24)
                setOnClickListener { dialog.dismiss(); onChosen(which) }
            })
        }
        dialog.show()
    }

    /** The e-signature: strokes drawn with a finger; the signature goes on as a PNG, null until something is drawn. */
    private inner class SignaturePad(title: String?) : LinearLayout(this@InquiryActivity) {
        val error = TextView(context).apply { setTextColor(0xFFB00020.toInt()) }
        private val path = android.graphics.Path()
        private val paint = android.graphics.Paint().apply { style = android.graphics.Paint.Style.STROKE; strokeWidth = 6f; isAntiAlias = true }
        private var signed = false
        private val pad = object : View(context) {
            override fun onDraw(canvas: android.graphics.Canvas) = canvas.drawPath(path, paint)
            override fun onTouchEvent(event: android.view.MotionEvent): Boolean {
                when (event.action) {
                    android.view.MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
                    android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP -> { path.lineTo(event.x, event.y); signed = true }
                }
                invalidate()
                return true
            }
        }.apply { contentDescription = "Sign here"; isClickable = true; setBackgroundColor(0xFFEEEEEE.toInt()) }

        init {
            orientation = VERTICAL
            addView(TextView(context).apply { text = title })
            addView(pad, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (120 * resources.displayMetrics.density).toInt()))
            addView(error)
            addView(TextView(context).apply { text = "Clear"; setOnClickListener { path.reset(); signed = false; pad.invalidate() } })
        }

        fun signature(): String? = if (!signed) null else android.graphics.Bitmap.createBitmap(pad.width.coerceAtLeast(1), pad.height.coerceAtLeast(1),
            android.graphics.Bitmap.Config.ARGB_8888).let { bitmap ->
            android.graphics.Canvas(bitmap).drawPath(path, paint)
            val out = java.io.ByteArrayOutputStream()
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out)
            Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
        }
    }

    /** Sends the step on; the server's next step is shown, refused fields go to [onErrors]. */
    private fun transition(step: String, trigger: UiComponent, params: Map<String, Any?>, onErrors: (List<String>) -> Unit) {
        lifecycleScope.launch {
            when (val out = transitions.create("Bearer ${flow.sessionToken}", inquiryId, trigger, step, params).run().single()) {
                TransitionOutput.TransitionSuccess -> withContext(Dispatchers.IO) {
                    call(Request.Builder().url("${baseUrl}api/v1/inquiries/$inquiryId").header("Authorization", "Bearer ${flow.sessionToken}"))
                }?.let { showStep(it) } ?: finishWithError("the inquiry could not be read", "network_error")
                is TransitionOutput.ComponentErrors -> onErrors(out.componentErrors.filterNotNull())
                is TransitionOutput.NetworkError -> finishWithError(out.message, "network_error")
            }
        }
    }

    private fun base64(path: String) = Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP)

    /** Country, id type, instructions, then each side captured and reviewed, then submitted. */
    private inner class GovernmentIdScreens(private val countries: JSONArray) {
        private var country: JSONObject = countries.getJSONObject(0)
        private lateinit var idFlow: IdWorkflow
        private lateinit var ids: List<Pair<String, DocumentId>>

        fun selectCountry() {
            val b = GovernmentIdSelectCountryBinding.inflate(layoutInflater, container, false)
            b.title.text = "Select your country"
            b.countrySelectorText.text = country.getString("name")
            b.idClassSelector.visibility = View.GONE
            b.idClassSelectorText.visibility = View.GONE
            val names = Array(countries.length()) { countries.getJSONObject(it).getString("name") }
            b.countrySelectorText.setOnClickListener {
                choose(null, names.toList()) { which ->
                    country = countries.getJSONObject(which)
                    b.countrySelectorText.text = names[which]
                }
            }
            b.continueButton.text = "Continue"
            b.continueButton.setOnClickListener { instructions() }
            show(b.root)
        }

        private fun instructions() {
            val json = country.getJSONArray("ids")
            ids = List(json.length()) { i ->
                val id = json.getJSONObject(i)
                val sides = id.getJSONArray("sides")
                id.getString("name") to DocumentId(id.getString("class"), List(sides.length()) { s ->
                    DocumentId.SideConfig(id.getString("name"), DocumentId.DocumentSide.valueOf(sides.getString(s).replaceFirstChar(Char::uppercase)),
                        CaptureModes.Mode.Auto.Default, DocumentId.Options(), DocumentId.Timing(true, 0L))
                })
            }
            idFlow = IdWorkflow(IdWorkflow.Input(country.getString("code"), ids.map { it.second }, cacheDir))
            val start = idFlow.initialState() as CaptureFlowState.ShowInstructions
            val b = GovernmentIdInstructionsBinding.inflate(layoutInflater, container, false)
            b.textviewGovernmentidInstructionsTitle.text = "Choose your document"
            b.textviewGovernmentidInstructionsBody.text = "We'll take a photo of each side."
            b.recyclerviewGovernmentidIdlist.layoutManager = LinearLayoutManager(this@InquiryActivity)
            b.recyclerviewGovernmentidIdlist.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = ids.size
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(IdListBinding.inflate(layoutInflater, parent, false).root) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    IdListBinding.bind(holder.itemView).label.text = ids[position].first
                    holder.itemView.setOnClickListener { render(idFlow.selectId(start, ids[position].second)) }
                }
            }
            show(b.root)
        }

        private fun render(state: CaptureFlowState) {
            when (state) {
                is CaptureFlowState.WaitForAutocapture -> {
                    val b = GovernmentIdCameraBinding.inflate(layoutInflater, container, false)
                    val side = state.currentPart.side
                    b.title.text = "${side.name} of ${(state.captureConfig as app.capture.state.CaptureConfig.Active).value.sides.first().documentName}"
                    b.hint.text = state.error?.message ?: ""
                    b.captureButton.text = "Take photo"
                    b.captureButton.setOnClickListener { render(idFlow.onPictureTaken(state, DeviceCamera.takePicture())) }
                    show(b.root)
                }
                is CaptureFlowState.ReviewCapturedImage -> {
                    val b = GovernmentIdReviewBinding.inflate(layoutInflater, container, false)
                    b.title.text = "Check your photo"
                    b.reviewImage.setImageBitmap(BitmapFactory.decodeFile(state.idForReview.frames.first().absoluteFilePath))
                    b.acceptButton.text = "Use this photo"
                    b.retryButton.text = "Retake"
                    b.acceptButton.setOnClickListener { render(idFlow.accept(state)) }
                    b.retryButton.setOnClickListener { render(idFlow.retake(state)) }
                    show(b.root)
                }
                is CaptureFlowState.Submit -> {
                    val b = GovernmentIdSubmittingBinding.inflate(layoutInflater, container, false)
                    b.pendingTitle.text = "Submitting"
                    show(b.root)
                    val params = mutableMapOf<String, Any?>("country" to state.governmentIdRequestArguments?.countryCode, "id_class" to state.id.idClass)
                    state.uploadingIds.forEach { params[(it as app.capture.state.IdForReview.ReviewedIdDocument).side.name.lowercase()] = base64(it.frames.first().absoluteFilePath) }
                    transition("government_id", SubmitButtonComponent(UiComponentConfig.SubmitButton("submit")), params) { messages ->
                        b.pendingBody.text = messages.joinToString("\n")
                    }
                }
                else -> Unit
            }
        }
    }

    /** The selfie: the camera's picture, reviewed, then submitted; an unreadable one stays on the camera. */
    private inner class SelfieScreens {
        fun capture(error: String?) {
            val b = GovernmentIdCameraBinding.inflate(layoutInflater, container, false)
            b.title.text = "Take a selfie"
            b.hint.text = error ?: ""
            b.captureButton.text = "Take photo"
            b.captureButton.setOnClickListener {
                val picture = DeviceCamera.takePicture()
                    ?: return@setOnClickListener capture("The picture could not be read. Please try again.")
                val file = File(cacheDir, "selfie_${System.currentTimeMillis()}.jpg")
                file.outputStream().use { picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
                review(file)
            }
            show(b.root)
        }

        private fun review(file: File) {
            val b = GovernmentIdReviewBinding.inflate(layoutInflater, container, false)
            b.title.text = "Check your selfie"
            b.reviewImage.setImageBitmap(BitmapFactory.decodeFile(file.path))
            b.acceptButton.text = "Use this photo"
            b.retryButton.text = "Retake"
            b.retryButton.setOnClickListener { file.delete(); capture(null) }
            b.acceptButton.setOnClickListener {
                transition("selfie", SubmitButtonComponent(UiComponentConfig.SubmitButton("submit")), mapOf("selfie" to base64(file.path))) { capture(it.firstOrNull()) }
            }
            show(b.root)
        }
    }

    private fun finishWithError(cause: String?, code: String) {
        setResult(RESULT_CANCELED, Intent().putExtra(EXTRA_ERROR_CAUSE, cause).putExtra(EXTRA_ERROR_CODE, code))
        finish()
    }

    companion object {
        const val EXTRA_INQUIRY_ID = "inquiry_id"
        const val EXTRA_STATUS = "inquiry_status"
        const val EXTRA_ERROR_CAUSE = "inquiry_error_cause"
        const val EXTRA_ERROR_CODE = "inquiry_error_code"
    }
}
