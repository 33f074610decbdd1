/*
 * Keeps the state of an input made of a country picker, an id-type picker and a free-text value,
 * all built from the config's list of allowed id types. The init block groups those id types by
 * country code, sorts them, and seeds the two selection states from the prefilled country and id
 * type. Id-type options are looked up on each read from the currently selected country. The with*
 * methods return copies that keep the original's state holders. Parceling stores only the config
 * and the three strings, and the constructor rebuilds everything else from them.
 */
package com.jalrador.sdk2.inquiry.steps.ui.components

import android.os.Parcel
import android.os.Parcelable
import app.inquiry.ui.Disableable
import app.inquiry.ui.Hideable
import app.inquiry.ui.InputSelectBoxSpec
import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig.Option as SelectOption
import app.inquiry.mask.TextControllerFactory
import com.jalrador.sdk2.inquiry.network.dto.JsonLogicBoolean
import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig
import app.inquiry.mask.InputMaskProvider
import selection.SelectOptionState

/**
 * The defaults read the prefill attributes, but copy() and createFromParcel pass explicit values,
 * so in those cases the prefills are ignored.
 */
internal data class InputInternationalDbComponent(
    override val config: UiComponentConfig.InputInternationalDb,
    public val selectedCountry: String? = config.attributes?.prefillIdbCountry,
    public val selectedIdType: String? = config.attributes?.prefillIdbType,
    public val idValue: String? = config.attributes?.prefillIdbValue,
) : Parcelable, UiComponent, Disableable, Hideable {
  private var countryState: SelectOptionState
  private var idTypeState: SelectOptionState
  private var valueState = TextControllerFactory.create(idValue ?: "")
  private val idTypesByCountry: Map<String, List<IdOption>>
  public val isHideCountry: Boolean
  public val isHideIdType: Boolean
  public val countryOptions: List<CountryOption>
  public val countryDropdown: InputSelectBoxSpec
  override val disabled: JsonLogicBoolean? = config.attributes?.disabled
  override val hidden: JsonLogicBoolean? = config.attributes?.hidden
  override val items: MutableList<Any> = mutableListOf()

  init {
    val initialAttributes = config.attributes
    // A set that keeps insertion order and uses data-class equality. Two allowed types with the
    // same name and code give one country entry. The same code under two different names gives two
    // entries.
    val orderedCountryOptions = mutableSetOf<CountryOption>()
    val idOptionsByCountry = mutableMapOf<String, MutableList<IdOption>>()
    initialAttributes?.allowedIdTypes?.forEach { allowedIdType ->
      val countryCode = allowedIdType.countryCode ?: return@forEach
      val countryName = allowedIdType.countryName ?: return@forEach
      orderedCountryOptions.add(CountryOption(countryName, countryCode))
      // The country gets an entry even when this id type turns out to be incomplete.
      val dropdownOptions = idOptionsByCountry.getOrPut(countryCode, ::mutableListOf)
      // If idType or name is null, the forEach moves on after the country and its list are already
      // recorded, so a country can end up with an empty id-type list.
      val dropdownOption = IdOption(
        idType = allowedIdType.idType ?: return@forEach,
        name = allowedIdType.name ?: return@forEach
      )
      dropdownOptions.add(dropdownOption)
    }
    idOptionsByCountry.forEach { (_, dropdownOptions) ->
      if (dropdownOptions.size > 1) {
        dropdownOptions.sortWith(IdOptionComparator())
      }
    }
    val prefilledCountry = orderedCountryOptions.firstOrNull { it.countryCode == selectedCountry }
    val prefilledCountryOption = prefilledCountry?.toCountryOption()

    // The prefilled id type is searched for only among the prefilled country's types. A type
    // listed only under another country leaves idTypeState empty.
    val prefilledIdTypes = prefilledCountryOption?.value?.let(idOptionsByCountry::get)
    val prefilledIdType = prefilledIdTypes?.firstOrNull { it.idType == selectedIdType }?.toIdTypeOption()

    countryState = SelectOptionState(prefilledCountryOption)
    idTypeState = SelectOptionState(prefilledIdType)

    // Hiding needs both the flag and a non-null prefill. Whether the prefill matched a known
    // option is not checked.
    isHideCountry = initialAttributes?.hideCountryIfPrefilled == true &&
      initialAttributes.prefillIdbCountry != null
    isHideIdType = initialAttributes?.hideTypeIfPrefilled == true &&
      initialAttributes.prefillIdbType != null
    // Sorted by country name for display. The dropdown below reads orderedCountryOptions, so it
    // keeps the config order.
    countryOptions = orderedCountryOptions.toList().sortedWith(CountryOptionComparator())
    // The cast only narrows the type. The underlying lists are still the mutable ones built above.
    idTypesByCountry = idOptionsByCountry as Map<String, List<IdOption>>

    countryDropdown = object : InputSelectBoxSpec {
      override val label get() = null
      override val options get() = orderedCountryOptions.map(CountryOption::toCountryOption)
      override val isRequired get() = false
      // Returns an empty list on every read. The current choice is kept in countryState.
      override val selectedValues get() = listOf<String>()
      override val styles get() = config.styles?.inputSelectStyle
    }
  }

  /**
   * Null when no country is selected, or when the selected code has no entry. For example, a code
   * whose only entries lacked a country name is never added to the map.
   */
  public val idTypeOptions: List<IdOption>?
    get() { return idTypesByCountry[selectedCountry ?: return null] }

  /**
   * A new spec is built on every read, from the options for the currently selected country.
   */
  public val idTypeDropdown: InputSelectBoxSpec? get() {
    val idTypeOptions: List<IdOption> = idTypeOptions ?: return null

    return object : InputSelectBoxSpec {
      override val label get() = null
      override val options get() = idTypeOptions.map(IdOption::toIdTypeOption)
      override val isRequired get() = false
      override val selectedValues get() = listOf<String>()
      override val styles get() = config.styles?.inputSelectStyle
    }
  }

  public fun getCountryState(): SelectOptionState = countryState
  public fun getIdTypeState(): SelectOptionState = idTypeState
  public fun getValueState(): InputMaskProvider = valueState

  public data class CountryOption(
    public val countryName: String,
    public val countryCode: String
  ) {
    fun toCountryOption() = SelectOption(countryName, countryCode)
  }

  public data class IdOption(
    public val idType: String,
    public val name: String
  ) {
    fun toIdTypeOption() = SelectOption(name, idType)
  }

  private class IdOptionComparator : Comparator<IdOption> {
    /**
     * Collator.getInstance uses the default locale at call time and is fetched again for each
     * comparison.
     */
    override fun compare(o1: IdOption, o2: IdOption) =
      java.text.Collator.getInstance().compare(o1.name, o2.name)
  }

  private class CountryOptionComparator : Comparator<CountryOption> {
    override fun compare(o1: CountryOption, o2: CountryOption) =
      java.text.Collator.getInstance().compare(o1.countryName, o2.countryName)
  }

  // The copies keep using this component's state holders.
  public fun withCountry(country: SelectOption?): InputInternationalDbComponent =
    copy(selectedCountry = country?.value).apply {
      countryState = this@InputInternationalDbComponent.countryState
      idTypeState = this@InputInternationalDbComponent.idTypeState
      valueState = this@InputInternationalDbComponent.valueState
    }

  public fun withIdType(idType: SelectOption?): InputInternationalDbComponent =
    copy(selectedIdType = idType?.value).apply {
      countryState = this@InputInternationalDbComponent.countryState
      idTypeState = this@InputInternationalDbComponent.idTypeState
      valueState = this@InputInternationalDbComponent.valueState
    }

  /**
   * The copy's init builds a text controller from the new idValue, but apply then replaces it with
   * the original controller, so the shown text is not reset.
   */
  public fun withIdValue(idValue: String?): InputInternationalDbComponent =
    copy(idValue = idValue).apply {
      countryState = this@InputInternationalDbComponent.countryState
      idTypeState = this@InputInternationalDbComponent.idTypeState
      valueState = this@InputInternationalDbComponent.valueState
    }

  override fun describeContents() = 0
  /**
   * The write order must match the read order in createFromParcel: config first, then country, id
   * type and value.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeParcelable(config, flags)
    out.writeString(selectedCountry)
    out.writeString(selectedIdType)
    out.writeString(idValue)
  }
  public companion object CREATOR : Parcelable.Creator<InputInternationalDbComponent> {
    override fun createFromParcel(parcel: Parcel): InputInternationalDbComponent {
      return InputInternationalDbComponent(
        parcel.readParcelable(InputInternationalDbComponent::class.java.classLoader)!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
      )
    }

    override fun newArray(size: Int): Array<InputInternationalDbComponent?> = arrayOfNulls(size)
  }
}
