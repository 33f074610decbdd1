/*
 * Builds the Android view for an inquiry entry step and keeps it in step with each new workflow
 * rendering. Factory.buildView inflates the layout, creates an InquiryEntryScreen and registers
 * its showRendering through bindShowRendering, which calls it for the first rendering and for
 * every later one. showRendering rebuilds the body only when a new component list arrives,
 * registering each input's value reader and error setter by name. The submit button later reads
 * those entries into one map for onSubmit. The small function classes forward taps, option picks
 * and signature changes to the rendering's callbacks or to component state.
 */
package inquiry.ui

import android.content.Context
import android.util.Base64
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import app.inquiry.ui.MaskedTextBinder
import app.inquiry.ui.UiComponentHelper
import app.inquiry.ui.createButton
import app.inquiry.ui.createESignatureView
import app.inquiry.ui.createTextView
import app.inquiry.ui.createStackView
import app.inquiry.ui.createTitleView
import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig
import com.jalrador.sdk2.inquiry.steps.ui.components.CompleteButtonComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.InputMaskedTextComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.HorizontalStackComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.InputSelectComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.TitleComponent
import com.squareup.workflow1.ui.ViewEnvironment
import com.squareup.workflow1.ui.bindShowRendering
import com.jalrador.sdk2.inquiry.steps.ui.components.ESignatureComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.GovernmentIdNfcScanComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.InputComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.InputInternationalDbComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.SubmitButtonComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.VerifyPersonaButtonComponent
import componentviews.ComponentView
import databinding.EntryScreenBinding
import databinding.MultiSelectInputBinding
import lookup.ComponentLookup
import scroll.ScrollContainer
import app.inquiry.ui.ContainerComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.TextComponent
import util.ViewUtils

internal object NoOpAction : () -> Unit {
  override fun invoke(): Unit {}
}

internal object SecondaryNoOpAction : () -> Unit {
  override fun invoke(): Unit {}
}

/**
 * Used as the value of toggleListener, so a call through it has no effect.
 */
internal object ComponentToggleNoOp : (UiComponent, Boolean) -> Unit {
  override fun invoke(
    component: UiComponent,
    isChecked: Boolean,
  ): Unit {
  }
}

internal object NfcScanCallback : (GovernmentIdNfcScanComponent) -> Unit {
  override fun invoke(it: GovernmentIdNfcScanComponent): Unit {}
}

internal object ComponentClickNoOp : (VerifyPersonaButtonComponent) -> Unit {
  override fun invoke(it: VerifyPersonaButtonComponent): Unit {}
}

internal object ComponentTextExtractor : (TextComponent) -> CharSequence {
  override fun invoke(it: TextComponent): CharSequence {
    return it.text
  }
}

/**
 * Expands one level only: a container C with children A and B gives [C, A, B], and children of A
 * are not added even if A is itself a container.
 */
internal object ComponentFlattener : (UiComponent) -> List<UiComponent> {
  override fun invoke(it: UiComponent): List<UiComponent> {
    return if (it is ContainerComponent) {
      listOf(it) + it.children
    } else {
      listOf(it)
    }
  }
}

internal class InquiryEntryScreen(
  private val binding: EntryScreenBinding,
  initialRendering: UiWorkflow.Screen.EntryScreen
) {

  /**
   * Always ComponentToggleNoOp, so VisibilityReporter's call through it changes nothing.
   */
  private val toggleListener: (UiComponent, Boolean) -> Unit = ComponentToggleNoOp

  object Factory {
    fun buildView(
      initialRendering: UiWorkflow.Screen.EntryScreen,
      initialViewEnvironment: ViewEnvironment,
      context: Context,
      parent: ViewGroup?
    ): View {
      // The inflater comes from the parent's context when there is a parent, else from the given
      // context. Cloning it into the given context makes inflated views use that context.
      val binding = EntryScreenBinding
        .inflate(LayoutInflater.from(parent?.context ?: context).cloneInContext(context))
      val root = binding.root

      // The first rendering is shown here. Each later one reaches showRendering through
      // RenderingFunction.
      InquiryEntryScreen(binding, initialRendering).run {
        root.bindShowRendering(
          initialRendering,
          initialViewEnvironment,
          RenderingFunction(this)
        )
      }
      return binding.root
    }

    internal class RenderingFunction(private val receiver: InquiryEntryScreen) :
      (UiWorkflow.Screen.EntryScreen, ViewEnvironment) -> Unit {
      override fun invoke(
        screen: UiWorkflow.Screen.EntryScreen,
        viewEnvironment: ViewEnvironment
      ): Unit {
        return receiver.showRendering(screen, viewEnvironment)
      }
    }
  }

  // Pads the scroll area and footer so content stays clear of system bars and the keyboard.
  internal class InsetsListener(
    private val scroll: ScrollContainer,
    private val screen: InquiryEntryScreen
  ) : (WindowInsetsCompat) -> Unit {
    /**
     * The bottom padding is the larger of the system-bar and keyboard insets. For example, a 48 px
     * navigation bar with a 300 px keyboard gives 300, while with no keyboard it gives 48. Bar
     * insets ignore visibility, so the padding stays when the bars are hidden.
     */
    override fun invoke(windowInsets: WindowInsetsCompat): Unit {
      val barInsets = windowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
      val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
      val imeBottom = imeInsets.bottom
      val top = barInsets.top
      val max = maxOf(barInsets.bottom, imeBottom)
      val left = barInsets.left
      val right = barInsets.right
      val view = scroll.view
      // Without a separate scroll view, the nested scroll takes all four paddings. Otherwise the
      // nested scroll keeps its own bottom padding and the inner view takes the bottom one.
      if (view == null) {
        val nestedScroll = screen.binding.nestedScroll
        nestedScroll.setPadding(left, top, right, max)
      } else {
        val nestedScroll = screen.binding.nestedScroll
        nestedScroll.setPadding(left, top, right, nestedScroll.paddingBottom)
        view.setPadding(left, view.paddingTop, right, max)
      }

      val footerDivider = screen.binding.footerDivider
      val params = footerDivider.layoutParams as ViewGroup.MarginLayoutParams
      // The divider clears only the system bars, not the keyboard.
      params.bottomMargin = barInsets.bottom
      footerDivider.layoutParams = params

      screen.binding.footerSheetCoordinatorLayout
        .setPadding(left, screen.binding.footerSheetCoordinatorLayout.paddingTop, right, max)
    }
  }

  /**
   * Click listeners read this field when tapped, so they call the latest rendering's callbacks
   * rather than the one the views were built with.
   */
  private var rendering = initialRendering
  /**
   * Compared by reference, so a new list with equal contents still rebuilds the body.
   */
  private var shownComponents: List<UiComponent>? = null
  // each input's value and where its error shows, by the component's name
  private val inputs = mutableMapOf<String, Pair<() -> Any?, (String?) -> Unit>>()
  /**
   * One view reused across rebuilds: removeAllViews detaches it and it is added back as the last
   * child.
   */
  private val errorsView = TextView(binding.root.context)

  private fun showRendering(
    rendering: UiWorkflow.Screen.EntryScreen,
    viewEnvironment: ViewEnvironment
  ) {
    this.rendering = rendering
    // The views are built once a step; a new rendering of the same step only shows its errors.
    if (rendering.components !== shownComponents) {
      shownComponents = rendering.components
      // Cleared first so names from the previous step don't reach the next submit.
      inputs.clear()
      val helper = UiComponentHelper(binding.root.context)
      binding.bodyContainer.removeAllViews()
      // Components that map to no view are skipped and register no input.
      rendering.components.forEach { component -> componentView(component, helper)?.let { binding.bodyContainer.addView(it) } }
      binding.bodyContainer.addView(errorsView)
      helper.bind()
    }
    // With no errors this sets empty text.
    errorsView.text = rendering.errors.joinToString("\n")
    // A refused step's message shows on each input left empty.
    inputs.values.forEach { (value, showError) ->
      showError(rendering.errors.firstOrNull()?.takeIf { value().let { it == null || it is String && it.isBlank() } })
    }
  }

  /**
   * Also registers each input's value reader and error setter in inputs. Any other component type
   * gets no view.
   */
  private fun componentView(component: UiComponent, helper: UiComponentHelper): View? = when (component) {
    is TitleComponent -> component.createTitleView(helper)
    is TextComponent -> component.createTextView(helper)
    is InputMaskedTextComponent -> MaskedTextBinder.bindMaskedTextInput(component, helper).also { layout ->
      layout.editText?.contentDescription = component.config.attributes?.label
      // The text is read at submit time, not now.
      inputs[component.name] = { component.textController.textValue } to { m -> layout.error = m }
    }
    is InputSelectComponent -> {
      val b = MultiSelectInputBinding.inflate(helper.layoutInflater)
      // The pick lives only in this closure; it starts from the component's selection, and picks
      // are not written back to the component.
      var chosen = component.selected
      b.root.hint = component.config.attributes?.label
      b.listSelector.setText(chosen?.text)
      // Not focusable, so a tap goes to the click listener instead of focusing the field.
      b.listSelector.isFocusable = false
      b.listSelector.contentDescription = component.config.attributes?.label
      b.listSelector.setOnClickListener {
        showOptions(component.config.attributes?.options.orEmpty()) { picked ->
          chosen = picked.firstOrNull()
          b.listSelector.setText(chosen?.text)
        }
      }
      // Submits the option's value, while the field shows its text.
      inputs[component.name] = { chosen?.value } to { m -> b.root.error = m }
      b.root
    }
    is ESignatureComponent -> createESignatureView(component, helper, SignatureChangeListener(component)).also {
      // Encodes the signature at read time as PNG in Base64 without line breaks. It gives null
      // when no bitmap is stored. The error setter ignores messages, so a signature never shows an
      // inline error.
      inputs[component.name] = {
        component.signatureState.value?.let { bitmap ->
          val out = java.io.ByteArrayOutputStream()
          bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
          Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
        }
      } to { _ -> }
    }
    is SubmitButtonComponent -> component.createButton(helper).also { button ->
      button.button.setOnClickListener { rendering.onSubmit(component, inputs.mapValues { it.value.first() }) }
    }
    is CompleteButtonComponent -> app.inquiry.ui.createButton(component, helper).also {
      it.setOnClickListener { ActionInvoker(rendering).invoke() }
    }
    is HorizontalStackComponent -> component.children.mapNotNull { child -> componentView(child, helper)?.let { ComponentView(child, it) } }
      .let { views -> component.createStackView(helper, views, views.map { it.view }) }
    else -> null
  }

  /**
   * Runs on each signature change. It always re-enables back navigation and accessibility, but
   * stores the bitmap only when signing has ended.
   */
  internal inner class SignatureChangeListener(
    private val component: UiComponent
  ) : (Boolean, Bitmap?) -> Unit {
    override fun invoke(
      isUserSigningEsignature: Boolean,
      eSignatureBitmap: Bitmap?
    ): Unit {
      // Restore back navigation and accessibility once the signature sheet closes.
      binding.header.backButton.isEnabled = true

      binding.header.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
      binding.bodyContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)

      if (!isUserSigningEsignature) {
        (component as ESignatureComponent).signatureState.set(eSignatureBitmap)
      }
    }
  }

  /** The options as a list over the screen; the row tapped is handed to [updater]. */
  private fun showOptions(options: List<DropDownOption>, updater: (List<DropDownOption>) -> Unit) {
    val context = binding.root.context
    // The padding values are raw pixels.
    val rows = android.widget.LinearLayout(context).apply { orientation = android.widget.LinearLayout.VERTICAL; setPadding(48, 24, 48, 24) }
    val dialog = AlertDialog.Builder(context).setView(rows).create()
    options.forEach { option ->
      rows.addView(TextView(context).apply {
        text = option.text
        setPadding(0, 24, 0, 24)
        // Dismisses first, then passes a one-element list. An empty options list shows a dialog
        // with no rows.
        setOnClickListener { dialog.dismiss(); updater(listOf(option)) }
      })
    }
    dialog.show()
  }

  /**
   * Same one-level expansion as ComponentFlattener, applied to each component in order.
   */
  private fun allComponents(components: List<UiComponent>): List<UiComponent> {
    return components.flatMap {
      if (it is ContainerComponent) {
        listOf(it) + it.children
      } else {
        listOf(it)
      }
    }
  }

  /**
   * Acts only when the view is visible to the user and a submit button exists under the root
   * component. It passes that button and whether the view's visibility is VISIBLE.
   */
  internal class VisibilityReporter(
    private val view: View,
    private val rendering: UiWorkflow.Screen.EntryScreen,
    private val screen: InquiryEntryScreen
  ) : () -> Unit {
    override fun invoke(): Unit {
      if (ViewUtils.isVisibleToUser(view)) {
        val submitButton = ComponentLookup.find(rendering.rootComponent, SubmitButtonComponent::class)
        if (submitButton != null) {
          screen.toggleListener.invoke(submitButton, view.visibility == View.VISIBLE)
        }
      }
    }
  }

  /**
   * Forwards the tap together with the one-level flattening of list.
   */
  internal class ComponentToggleListener(
    private val rendering: UiWorkflow.Screen.EntryScreen,
    private val screen: InquiryEntryScreen,
    private val list: List<UiComponent>
  ) : (UiComponent, Boolean) -> Unit {
    override fun invoke(tappedComponent: UiComponent, isChecked: Boolean): Unit {
      rendering.onComponentToggle.invoke(tappedComponent, isChecked, screen.allComponents(list))
    }
  }

  internal class ChildTapListener(
    private val rendering: UiWorkflow.Screen.EntryScreen,
    private val inputComponent: InputComponent
  ) : (UiComponent) -> Unit {
    override fun invoke(selectedOption: UiComponent): Unit {
      rendering.onChildTap.invoke(inputComponent, selectedOption)
    }
  }

  private class ActionInvoker(
    private val rendering: UiWorkflow.Screen.EntryScreen
  ) : () -> Unit {
    override fun invoke(): Unit = rendering.onContinue.invoke()
  }

  /**
   * The component must be an InputInternationalDbComponent, or the cast throws ClassCastException.
   * Only elements of type Option are offered.
   */
  internal class OptionsLoader(
    private val component: UiComponent,
    private val screen: InquiryEntryScreen
  ) : () -> Unit {
    override fun invoke(): Unit {
      screen.showOptions(
        options = (component as InputInternationalDbComponent).countryDropdown.options.filterIsInstance<DropDownOption>(),
        updater = OptionsUpdater(component)
      )
    }

    /**
     * Each country pick also resets the id type to an empty list and the value to an empty string.
     * This keeps an earlier id type and typed value from carrying over.
     */
    internal class OptionsUpdater(
      private val component: UiComponent
    ) : (List<DropDownOption>) -> Unit {
      override fun invoke(option: List<DropDownOption>): Unit {
        (component as InputInternationalDbComponent).getCountryState().set(option)
        (component as InputInternationalDbComponent).getIdTypeState().set(emptyList<DropDownOption>())
        (component as InputInternationalDbComponent).getValueState().set("")
      }
    }
  }

  /**
   * A missing id type dropdown gives an empty list, so the dialog shows no rows.
   */
  internal class SecondaryOptionsLoader(
    private val component: UiComponent,
    private val screen: InquiryEntryScreen
  ) : () -> Unit {
    override fun invoke(): Unit {
      screen.showOptions(
        options = (component as InputInternationalDbComponent).idTypeDropdown?.options.orEmpty().filterIsInstance<DropDownOption>(),
        updater = SecondaryOptionsUpdater(component)
      )
    }

    /**
     * Keeps the country and clears only the typed value.
     */
    internal class SecondaryOptionsUpdater(
      private val component: UiComponent
    ) : (List<DropDownOption>) -> Unit {
      override fun invoke(option: List<DropDownOption>): Unit {
        (component as InputInternationalDbComponent).getIdTypeState().set(option)
        (component as InputInternationalDbComponent).getValueState().set("")
      }
    }
  }
}

/** A choice of a select box. */
internal typealias DropDownOption = UiComponentConfig.Option
