/*
 * Renders a form as a column of field views and collects their responses for submission. render
 * replaces the state, restyles the shared submit button and border, and rebuilds every field view
 * and the responses list. Fields appear one at a time, with the button, keyboard Next and onDone
 * each validating and adding the next one, unless stored entries for the current key are restored
 * at once. On the last field the button submits a copy of the responses.
 */
package form

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import chat.ui.resources.Dimensions
import chat.ui.resources.LayoutIds
import chat.ui.resources.Renderer
import chat.ui.resources.StringResources
import chat.ui.resources.ViewIds
import com.google.android.material.R as MaterialR
import util.ColorUtils
import util.FocusUtils
import zendesk.core.ui.android.internal.xml.postDelayRequestFocusWhenAccessibilityRunning
import zendesk.ui.android.common.button.ButtonView

/**
 * UI component that is responsible for rendering fields and receiving field data
 */
public class FormView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, set, defStyle, defStyleRes), Renderer<FormState> {
    private var state = FormState()
    private var formBorderAlpha: Float = 0f
    /**
     * Holds one slot per field rendering and is filled in render before any field exists, because
     * field callbacks write into it by index.
     */
    private val responses = mutableListOf<Any?>()
    /**
     * Field views in append order; addField skips an index that already has a view here.
     */
    private val fields = mutableListOf<FormFieldView>()

    /**
     * Reads the border alpha as a float resource, following references, for the border applied in
     * render.
     */
    private fun getTheFormBorderAlpha() {
        val typedValue = TypedValue()
        resources.getValue(Dimensions.zuia_form_border_alpha, typedValue, true)
        formBorderAlpha = typedValue.float
    }

    init {
        View.inflate(context, LayoutIds.zuia_view_form, this)
    }

    /**
     * Needs the layout inflated by the init block above, because initializers run in declaration
     * order.
     */
    private val fieldsContainer: LinearLayout = findViewById(ViewIds.zuia_form_fields_container)
    private val submitButton: ButtonView = findViewById(ViewIds.zuia_submit_button)
    private val formLayout: LinearLayout = findViewById(ViewIds.zuia_form_layout)
    private val fieldCounterLabel: TextView = findViewById(ViewIds.zuia_form_field_counter_label)

    init {
        postDelayRequestFocusWhenAccessibilityRunning(formLayout, context, 500L)
    }

    /**
     * Inline style, or no stored entries, shows only the first field, and later fields appear as
     * the user advances; otherwise the stored entries are restored.
     */
    private fun updateFields() {
        if (!hasStoredResponses() || state.style.isInline()) {
            // Start again from the first field
            addField(0, count = state.fieldRenderings.size)
        } else {
            // Re-add the fields that have stored entries for the current key
            refreshFields()
        }
    }

    private fun hasStoredResponses() =
        state.groups[state.currentKey]?.entries?.isNotEmpty() ?: false

    /**
     * Creates and appends one field view, unless a view already exists at that index or index has
     * reached count. With count 3, index 0 gives nextIndex 1 and isLast false, while index 2 gives
     * isLast true.
     */
    @Suppress("LongParameterList")
    private fun addField(
        index: Int,
        entry: FieldEntry? = null,
        count: Int
    ) {
        val nextIndex = index + 1
        val isLast = index == count - 1
        if (fields.getOrNull(index) == null && index < count) {
            val field = FormFieldView(context)
            field.render {
                this.state.fieldRenderings[index].createRendering(
                    index = index,
                    key = this.state.currentKey,
                    onError = this.state.onFieldError
                ).withStyle(
                    textColor = this.state.style.textColor(),
                    topSpacingResId = this.state.style.topSpacing(),
                    bottomSpacingResId = this.state.style.bottomSpacing(),
                    innerSpacingResId = this.state.style.innerSpacing()
                ).withResponseCallback(
                    index = index,
                    onError = this.state.onFieldError,
                    key = this.state.currentKey
                ) {
                    // Passes the whole list on, so listeners see every field's current value.
                    responses[index] = it
                    this.state.onResponsesChanged(responses)
                }.withFocusCallback {
                    // Focuses the following field only if its view already exists; nothing is
                    // added here.
                    fields.getOrNull(nextIndex)?.let { f -> focusField(f) }
                }.withOptions(this.state.options)
                    .withEntry(entry) { responses[index] = it }
                    .withOnDone {
                        // On the last field nextIndex equals count, so the add is skipped and no
                        // field gets focus.
                        if (isLast) {
                            fields.getOrNull(index)?.clearFocus()
                        }
                        runAndFocusField(nextIndex) { addField(nextIndex, count = count) }
                    }
            }
            fields.add(field)
            fieldsContainer.addView(
                field,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    bottomMargin = resources.getDimensionPixelSize(
                        Dimensions.zuia_vertical_spacing_xlarge
                    )
                }
            )
            // Inputs other than the filter type get a Next action, which advances only when every
            // shown field validates; returning false leaves the default action running.
            fields.getOrNull(index)?.let { field ->
                val input =
                    field.findViewById<EditText>(ViewIds.zuia_field_input)
                if (input != null && input.inputType != InputType.TYPE_TEXT_VARIATION_FILTER) {
                    input.imeOptions = EditorInfo.IME_ACTION_NEXT
                    input.setOnEditorActionListener { _, actionId, _ ->
                        if (actionId == EditorInfo.IME_ACTION_NEXT) {
                            if (fields.allFieldsValid()) {
                                runAndFocusField(nextIndex) { addField(nextIndex, count = count) }
                                reportMissingResponse(entry, nextIndex, state.currentKey)
                            }
                        }
                        false
                    }
                }
            }
            // Rebinds the shared button to advance past this field; for the last field,
            // updateSubmitButton then replaces this handler.
            submitButton.render {
                it.toBuilder()
                    .onClick {
                        if (fields.allFieldsValid()) {
                            runAndFocusField(nextIndex) { addField(nextIndex, count = count) }
                            reportMissingResponse(entry, nextIndex, state.currentKey)
                        }
                        // Runs even when validation fails, focusing whichever field is last in the
                        // list.
                        focusField(fields.last())
                    }
                    .build()
            }

            updateSubmitButton(isLast)
            updateFieldCounter(index, count)
        }
    }

    /**
     * Adds a view for each entry of the group matching currentKey, at the entry's own index, and
     * then validates all fields.
     */
    private fun refreshFields() {
        state.groups.forEach { (_, group) ->
            if (group.key == state.currentKey) {
                group.entries.forEach {
                    addField(it.value.index, it.value, state.fieldRenderings.size)
                }
            }
        }
        fields.forEach {
            it.validate()
        }
    }

    /**
     * Only a field built without a stored entry reports, passing a new FieldEntry for the given
     * index.
     */
    private fun reportMissingResponse(
        entry: FieldEntry?,
        index: Int,
        key: String,
    ) {
        if (entry == null) {
            state.onFieldError(FieldEntry(index), key)
        }
    }

    /**
     * Validates every field without stopping early; the result is true only if all of them pass,
     * and true for an empty list.
     */
    private fun List<FormFieldView>.allFieldsValid(): Boolean {
        val validatedFields = mutableListOf<FormFieldView>()

        for (field in this) {
            val valid = field.validate()
            if (valid) {
                validatedFields.add(field)
            }
        }
        return validatedFields.containsAll(this)
    }

    /**
     * Adds first, so that a newly created field can be found and focused.
     */
    private fun runAndFocusField(index: Int, addAction: () -> Unit) {
        addAction()

        fields
            .getOrNull(index)
            ?.let { focusField(it) }
    }

    private fun focusField(field: FormFieldView) {
        field.findViewById<EditText>(ViewIds.zuia_field_input)?.let {
            FocusUtils.showKeyboard(it)
        }
    }

    /**
     * The button is reset to the Next label, and all field views and responses are discarded
     * before updateFields rebuilds them.
     */
    override fun render(renderingUpdate: (FormState) -> FormState) {
        state = renderingUpdate(state)

        submitButton.render {
            it.toBuilder()
                .updateState {
                    it.copy(
                        text = resources.getString(StringResources.zuia_form_next_button),
                        visible = state.style.showsSubmit(),
                        textColor = state.style.nextLabelColor(),
                        widthResId = state.style.spacing(),
                        heightResId = state.style.spacing()
                    )
                }
                .build()
        }
        getTheFormBorderAlpha()
        FocusUtils.applyBorder(
            formLayout,
            ColorUtils.withAlpha(
                ColorUtils.resolveColor(context, MaterialR.attr.colorOnSurface),
                formBorderAlpha
            ),
            cornerRadius = state.style.borderRadius()
        )
        fieldsContainer.removeAllViews()
        fields.clear()
        responses.clear()
        // Filled before updateFields because field callbacks write responses by index, which would
        // fail on an empty list.
        responses.addAll(state.fieldRenderings.map { it.initialResponse })
        updateFields()
    }

    /**
     * Runs right after a field is appended, so last is that field; only the last field turns the
     * button into Send.
     */
    private fun updateSubmitButton(isLast: Boolean) {
        val field = fields.last()
        if (isLast) {
            submitButton.render {
                it.toBuilder()
                    .onClick {
                        if (fields.allFieldsValid()) {
                            // toList hands over a copy, so later edits do not change what was
                            // submitted.
                            state.onSubmit(responses.toList())
                            fields.forEach { it.clearFocus() }
                        } else if (!state.style.showsSubmit()) {
                            // With the button hidden, focus moves to the first field that fails
                            // validation.
                            fields.first { f -> !f.validate() }.let { f -> focusField(f) }
                        }
                    }
                    .updateState {
                        it.copy(
                            text = resources.getString(
                                StringResources.zuia_form_send_button
                            ),
                            visible = state.style.showsSubmit()
                        )
                    }
                    .build()
            }

            // Send on the last input clicks the button, reusing its validate-and-submit path; only
            // Send is consumed.
            val lastInput = field.findViewById<EditText>(ViewIds.zuia_field_input)
            lastInput.imeOptions = EditorInfo.IME_ACTION_SEND
            lastInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    submitButton.performClick()
                    return@setOnEditorActionListener true
                }
                false
            }
        }
    }

    private fun updateFieldCounter(index: Int, count: Int) {
        // Shows index plus one against count, so index 1 of 3 gives 2 and 3, in the style's text
        // color at 65 percent alpha.
        fieldCounterLabel.setTextColor(ColorUtils.withAlpha(state.style.textColor(), 0.65f))
        fieldCounterLabel.text = resources.getString(
            StringResources.zuia_form_field_counter_label,
            index + 1,
            count
        )
    }

    private companion object
}
