package app.inquiry.ui

import android.content.Context
import android.view.LayoutInflater
import app.inquiry.controllers.DateController
import app.inquiry.controllers.NumberController
import app.inquiry.controllers.StringSetController
import app.inquiry.mask.InputMaskProvider
import com.jalrador.sdk2.inquiry.network.dto.JsonLogicBoolean
import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig.InputTextBasedComponentStyle
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent

// Kotlin form of Disableable, Hideable, ContainerComponent, InputTextFactory, NumberComponentFactory, TextComponentFactory,
// CheckboxComponentFactory and InputSelectBoxSpec (the .java files stay out of the build): the
// components implementing them are Kotlin classes with properties, which can't implement Java getters.
// The members carry the names the components give them.

/** The disabled state is a JsonLogicBoolean rule, not a plain boolean. */
interface Disableable {
    val disabled: JsonLogicBoolean?
}

/** The hidden state is a JsonLogicBoolean rule; items are the views hidden along with the component. */
interface Hideable {
    val hidden: JsonLogicBoolean?
    val items: List<*>
}

/** A Hideable whose items list takes the views hidden with it, such as the gap after it in a stack. */
interface HideableComponent : Hideable {
    override val items: MutableList<Any>
}

interface ContainerComponent : UiComponent {
    val children: List<UiComponent>
    fun withChildren(children: List<UiComponent>): ContainerComponent
}

interface InputTextFactory {
    var textController: InputMaskProvider
    fun createTextInputComponent(newString: String): UiComponent
}

interface NumberComponentFactory {
    var numberController: NumberController
    fun createNumberComponent(newValue: Number?): UiComponent
}

interface TextComponentFactory {
    var dateController: DateController
    fun createTextComponent(newDate: String?): UiComponent
}

interface CheckboxComponentFactory {
    var stringSetController: StringSetController
    fun createCheckboxComponent(newValue: Set<String>): UiComponent
}

interface InputSelectBoxSpec {
    val label: String?
    val options: List<*>
    val isRequired: Boolean
    val styles: InputTextBasedComponentStyle?
    val selectedValues: List<String>
}

/** Hands the component view factories the context, and runs their styling once the views are bound. */
class UiComponentHelper(val context: Context) {
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private val bindActions = mutableListOf<() -> Unit>()

    fun doOnBind(action: () -> Unit) {
        bindActions += action
    }

    /** Called by the screen once the component views are in their parent. */
    fun bind() = bindActions.forEach { it() }
}
