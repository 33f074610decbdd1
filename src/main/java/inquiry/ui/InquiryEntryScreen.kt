package inquiry.ui

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import com.squareup.workflow1.ui.ViewEnvironment
import com.squareup.workflow1.ui.bindShowRendering
import com.jalrador.sdk2.inquiry.steps.ui.components.ESignatureComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.GovernmentIdNfcScanComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.InputComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.InputInternationalDbComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.SubmitButtonComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.VerifyPersonaButtonComponent
import databinding.EntryScreenBinding
import lookup.ComponentLookup
import scroll.ScrollContainer
import app.inquiry.ui.ContainerComponent
import uicomponents.TextComponent
import util.ViewUtils

internal object NoOpAction : () -> Unit {
  override fun invoke(): Unit {}
}

internal object SecondaryNoOpAction : () -> Unit {
  override fun invoke(): Unit {}
}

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
 * Same one-level flattening as allComponents, applied to a single component.
 */
internal object ComponentFlattener : (UiComponent) -> List<UiComponent> {
  override fun invoke(it: UiComponent): List<UiComponent> {
    return if (it is ContainerComponent<*>) {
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

  private val toggleListener: (UiComponent, Boolean) -> Unit = ComponentToggleNoOp

  object Factory {
    fun buildView(
      initialRendering: UiWorkflow.Screen.EntryScreen,
      initialViewEnvironment: ViewEnvironment,
      context: Context,
      parent: ViewGroup?
    ): View {
      val binding = EntryScreenBinding
        .inflate(LayoutInflater.from(parent?.context ?: context).cloneInContext(context))
      val root = binding.root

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
    override fun invoke(windowInsets: WindowInsetsCompat): Unit {
      // Bar insets ignore visibility so the padding stays put when the bars are hidden
      // temporarily.
      val e = windowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
      val e1 = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
      val d = e1.bottom
      val b = e.top
      // Bottom padding takes the larger of the bar inset and the keyboard inset, so the keyboard
      // replaces the nav bar gap rather than adding to it; e.g. bar 48 and keyboard 300 give 300,
      // keyboard closed gives 48.
      val max = maxOf(e.bottom, d)
      val a1 = e.left
      val c = e.right
      val view = scroll.view
      // With no inner scroll view, the outer scroll takes all four sides; otherwise it keeps its
      // own bottom padding and the inner view takes the bottom inset, so it is never applied
      // twice.
      if (view == null) {
        val nestedScroll = screen.binding.nestedScroll
        nestedScroll.setPadding(a1, b, c, max)
      } else {
        val nestedScroll = screen.binding.nestedScroll
        nestedScroll.setPadding(a1, b, c, nestedScroll.paddingBottom)
        view.setPadding(a1, view.paddingTop, c, max)
      }

      val footerDivider = screen.binding.footerDivider
      val params = footerDivider.layoutParams as ViewGroup.MarginLayoutParams
      // The divider margin follows the bars only, not the keyboard.
      params.bottomMargin = e.bottom
      footerDivider.layoutParams = params

      screen.binding.footerSheetCoordinatorLayout
        .setPadding(a1, screen.binding.footerSheetCoordinatorLayout.paddingTop, c, max)
    }
  }

  private fun showRendering(
    rendering: UiWorkflow.Screen.EntryScreen,
    viewEnvironment: ViewEnvironment
  ) {

  }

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

      // The bitmap is stored only once signing has finished; while the user is still signing, the
      // stored signature is left unchanged.
      if (!isUserSigningEsignature) {
        (component as ESignatureComponent).signatureState.set(eSignatureBitmap)
      }
    }
  }

  private fun showOptions(options: List<DropDownOption>, updater: (List<DropDownOption>) -> Unit) {
  }

  /**
   * This flattens one level only: children of a nested container are listed, but their own
   * children are not. Each container comes before its children, e.g. [A, C(B, D)] gives [A, C, B,
   * D].
   */
  private fun allComponents(components: List<UiComponent>): List<UiComponent> {
    return components.flatMap {
      if (it is ContainerComponent<*>) {
        listOf(it) + it.children
      } else {
        listOf(it)
      }
    }
  }

  internal class VisibilityReporter(
    private val view: View,
    private val rendering: UiWorkflow.Screen.EntryScreen,
    private val screen: InquiryEntryScreen
  ) : () -> Unit {
    override fun invoke(): Unit {
      // Reports the submit button only while the view is visible to the user; the flag passed on
      // is whether the view itself is VISIBLE.
      if (ViewUtils.isVisibleToUser(view)) {
        val u = ComponentLookup.find(rendering.rootComponent, SubmitButtonComponent::class)
        if (u != null) {
          screen.toggleListener.invoke(u, view.visibility == View.VISIBLE)
        }
      }
    }
  }

  internal class ComponentToggleListener(
    private val rendering: UiWorkflow.Screen.EntryScreen,
    private val screen: InquiryEntryScreen,
    private val list: List<UiComponent>
  ) : (UiComponent, Boolean) -> Unit {
    override fun invoke(tappedComponent: UiComponent, isChecked: Boolean): Unit {
      // The listener receives the flattened component list, so toggles can see components inside
      // containers.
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

  internal class OptionsLoader(
    private val component: UiComponent,
    private val screen: InquiryEntryScreen
  ) : () -> Unit {
    override fun invoke(): Unit {
      // The cast throws ClassCastException unless the component is an
      // InputInternationalDbComponent.
      screen.showOptions(
        options = (component as InputInternationalDbComponent).countryDropdown,
        updater = OptionsUpdater(component)
      )
    }

    internal class OptionsUpdater(
      private val component: UiComponent
    ) : (List<DropDownOption>) -> Unit {
      /**
       * A new country clears the id type list and the value, so no selection from the previous
       * country is kept.
       */
      override fun invoke(option: List<DropDownOption>): Unit {
        (component as InputInternationalDbComponent).countryState.set(option)
        (component as InputInternationalDbComponent).idTypeState.set(emptyList<DropDownOption>())
        (component as InputInternationalDbComponent).valueState.set("")
      }
    }
  }

  internal class SecondaryOptionsLoader(
    private val component: UiComponent,
    private val screen: InquiryEntryScreen
  ) : () -> Unit {
    override fun invoke(): Unit {
      screen.showOptions(
        options = (component as InputInternationalDbComponent).idTypeDropdown,
        updater = SecondaryOptionsUpdater(component)
      )
    }

    internal class SecondaryOptionsUpdater(
      private val component: UiComponent
    ) : (List<DropDownOption>) -> Unit {
      /**
       * A new id type clears only the value; the country is kept.
       */
      override fun invoke(option: List<DropDownOption>): Unit {
        (component as InputInternationalDbComponent).idTypeState.set(option)
        (component as InputInternationalDbComponent).valueState.set("")
      }
    }
  }
}
