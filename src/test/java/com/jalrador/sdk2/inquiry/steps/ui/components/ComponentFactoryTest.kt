/*
 * Parses server component JSON with the same Moshi chain as the config reader, then maps it with
 * mapToComponents into the UI components the screens use. The tests check that unknown types are
 * dropped, both at the top level and inside a footer. They check that prefills reach the input
 * state, and that copies share their text or country state. They also check that replaceComponent
 * swaps a nested component while keeping the untouched ones as the same instances. The
 * international ID field's country and ID-type options are traced for a prefilled country and for
 * a changed one.
 */
package com.jalrador.sdk2.inquiry.steps.ui.components

import com.jalrador.sdk2.inquiry.network.dto.JsonLogicBoolean
import com.jalrador.sdk2.inquiry.network.dto.RgbaHexColorAdapter
import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** A step's components as the server sends them, turned into the UI components that the screens show. */
class ComponentFactoryTest {
    private val adapter = Moshi.Builder().add(UiComponentConfig.FACTORY).add(JsonLogicBoolean.Adapter)
        .add(RgbaHexColorAdapter).add(KotlinJsonAdapterFactory()).build()
        .adapter<List<UiComponentConfig>>(Types.newParameterizedType(List::class.java, UiComponentConfig::class.java))

    /**
     * A literal JSON null would make fromJson return null and fail on the non-null assertion.
     */
    private fun components(json: String) = adapter.fromJson(json)!!.mapToComponents()

    @Test
    fun formStepBecomesComponentsThatKeepTheirInput() {
        val components = components("""[
          {"type":"input_text","name":"name_first","attributes":{"prefill":"Ann","label":"First name"}},
          {"type":"input_select","name":"country","attributes":{"prefill":"DE","options":[{"text":"France","value":"FR"},{"text":"Germany","value":"DE"}]}},
          {"type":"something_new","name":"n"},
          {"type":"footer","name":"f","children":[{"type":"submit_button","name":"go","attributes":{"text":"Continue","disabled":true}},{"type":"something_new","name":"m"}]}
        ]""")
        // Four configs go in and three come out, because the top-level something_new is dropped.
        assertEquals(3, components.size)
        val text = components[0] as InputTextComponent
        assertEquals("name_first", text.name)
        // The text prefill becomes the controller's starting value.
        assertEquals("Ann", text.textController.textValue)
        text.textController.textValue = "Anna"
        // The new component keeps the same controller and takes its value from the argument.
        val typed = text.createTextInputComponent("Anna")
        assertSame(text.textController, typed.textController)
        assertEquals("Anna", typed.value)
        // The prefill "DE" is matched against the option values, which selects the option whose
        // text is "Germany".
        assertEquals("Germany", (components[1] as InputSelectComponent).selected!!.text)
        val footer = components[2] as FooterComponent
        // The footer's unknown child is dropped as well, leaving only the button.
        val button = footer.children.single() as SubmitButtonComponent
        assertEquals(true, button.disabled!!.value)
        // An attribute absent from the JSON stays null rather than defaulting to false.
        assertNull(button.hidden)

        // The button is found inside the footer, and the footer is rebuilt around the renamed
        // copy.
        val replaced = components.replaceComponent(button, button.copy(config = button.config.copy(name = "go2")))
        assertEquals("go2", ((replaced[2] as FooterComponent).children.single()).name)
        // Components that were not replaced stay the same instances.
        assertSame(text, replaced[0])
    }

    @Test
    fun idNumberFieldOffersCountriesByNameAndTheirIdTypes() {
        val idb = components("""[{"type":"input_international_db","name":"idb","attributes":{
          "prefillIdbCountry":"US","prefillIdbType":"ssn","hideCountryIfPrefilled":true,
          "allowedIdTypes":[
            {"countryCode":"US","countryName":"United States","idType":"ssn","name":"Social Security"},
            {"countryCode":"BR","countryName":"Brazil","idType":"cpf","name":"CPF"},
            {"countryCode":"US","countryName":"United States","idType":"itin","name":"ITIN"},
            {"countryCode":"US","countryName":"United States","name":"no type"}]}}]""").single()
            as InputInternationalDbComponent
        // Countries are deduplicated and sorted by name, so Brazil comes first even though US is
        // listed first.
        assertEquals(listOf("Brazil", "United States"), idb.countryOptions.map { it.countryName })
        // Only the prefilled US entries that have an idType remain, sorted by name: ITIN before
        // Social Security, with "no type" left out.
        assertEquals(listOf("ITIN", "Social Security"), idb.idTypeOptions!!.map { it.name })
        assertEquals("Social Security", idb.getIdTypeState().selected!!.text)
        // The country is prefilled and hideCountryIfPrefilled is true, so the country is hidden;
        // the ID type stays visible.
        assertEquals(true, idb.isHideCountry)
        assertEquals(false, idb.isHideIdType)
        val brazil = idb.withCountry(UiComponentConfig.Option("Brazil", "BR"))
        // Switching to Brazil leaves only that country's cpf type.
        assertEquals(listOf("cpf"), brazil.idTypeOptions!!.map { it.idType })
        // A copy made with withCountry keeps the same country state object.
        assertSame(idb.getCountryState(), brazil.getCountryState())
        // With no country chosen there are no ID-type options at all.
        assertNull(idb.withCountry(null).idTypeOptions)
    }
}
