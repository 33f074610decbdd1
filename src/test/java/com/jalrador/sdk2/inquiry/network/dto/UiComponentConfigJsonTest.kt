/*
 * Reads a JSON array of step components into UiComponentConfig subclasses and checks the values
 * they hold. The array is read through a Moshi instance with the polymorphic factory, the
 * JSON-logic boolean adapter, the colour adapter and the reflective Kotlin adapter. The tests
 * cover nested style values, child components, JSON-logic expressions and the Unknown fallback.
 * They also check that a title without text is rejected and that only some colour lengths are
 * accepted.
 */
package com.jalrador.sdk2.inquiry.network.dto

import com.jalrador.sdk2.inquiry.network.dto.styling.StyleElements
import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** A step's components, as the server sends them, read into UiComponentConfig with their styles. */
class UiComponentConfigJsonTest {
    /**
     * Moshi consults adapters in the order they are added, so the specific ones must come before
     * KotlinJsonAdapterFactory, which would otherwise take every Kotlin class.
     */
    private val moshi = Moshi.Builder()
        .add(UiComponentConfig.FACTORY)
        .add(JsonLogicBoolean.Adapter)
        .add(RgbaHexColorAdapter)
        .add(KotlinJsonAdapterFactory())
        .build()
    /**
     * The list's element type is erased at runtime, so it is given explicitly as a parameterized
     * type.
     */
    private val listAdapter = moshi.adapter<List<UiComponentConfig>>(
        Types.newParameterizedType(List::class.java, UiComponentConfig::class.java))

    @Test
    fun readsComponentsWithAttributesAndStyles() {
        val components = listAdapter.fromJson("""[
          {"type":"title","name":"t1","attributes":{"text":"Verify your ID","hidden":false},
           "styles":{"textColor":{"base":{"base":"#FF0000"}},"justify":{"base":{"base":"CENTER"}}}},
          {"type":"input_number","name":"age","attributes":{"prefill":21,"label":"Age"}},
          {"type":"spacer","name":"s","attributes":{"height":"12"}},
          {"type":"horizontal_stack","name":"row","children":[{"type":"text","name":"x","attributes":{"text":"hi","disabled":{"==":[1,1]}}}],
           "styles":{"axis":"VERTICAL","gap":{"base":{"dp":8}}}},
          {"type":"something_new","name":"n"}
        ]""")!!
        val title = components[0] as UiComponentConfig.Title
        assertEquals("Verify your ID", title.attributes!!.text)
        assertEquals(false, title.attributes!!.hidden!!.value)
        // Six hex digits have no alpha, so "#FF0000" reads as fully opaque red, 0xFFFF0000.
        assertEquals(0xFFFF0000.toInt(), title.styles!!.textColor!!.base!!.base)
        assertEquals(StyleElements.PositionType.CENTER, title.styles!!.justify!!.base!!.base)
        // The number 21 is read as the Double 21.0.
        assertEquals(21.0, (components[1] as UiComponentConfig.InputNumber).attributes!!.prefill)
        assertEquals("12", (components[2] as UiComponentConfig.Spacer).attributes!!.height)
        val stack = components[3] as UiComponentConfig.HorizontalStack
        // The axis comes as a plain string, not nested under base, and is read through axisValue;
        // the gap's dp of 8 reads as 8.0.
        assertEquals(StyleElements.Axis.VERTICAL, stack.styles!!.axisValue)
        assertEquals(8.0, stack.styles!!.gapValue!!.dp)
        val text = stack.children!![0] as UiComponentConfig.Text
        // The expression is kept as an untyped map, so its numbers come back as Doubles: [1, 1]
        // becomes [1.0, 1.0].
        assertEquals(mapOf("==" to listOf(1.0, 1.0)), text.attributes!!.disabled!!.rules!!.expression)
        // An unrecognised type maps to the single Unknown instance.
        assertSame(UiComponentConfig.Unknown, components[4])
    }

    @Test(expected = JsonDataException::class)
    fun titleWithoutTextIsRejected() {
        // A title's text is required, so reading this one throws JsonDataException.
        listAdapter.fromJson("""[{"type":"title","name":"t1","attributes":{"hidden":true}}]""")
    }

    @Test
    fun colorsOfOtherLengthsReadAsNone() {
        assertNull(RgbaHexColorAdapter.fromJson("#FFF"))
        // Eight digits are RRGGBBAA: the trailing 80 becomes the top byte, giving 0x80FF0000.
        assertEquals(0x80FF0000.toInt(), RgbaHexColorAdapter.fromJson("#FF000080"))
    }
}
