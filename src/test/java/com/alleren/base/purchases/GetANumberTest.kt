/*
 * Walks the purchase screens' view models in order against the signed-up backend: countries, then
 * number types, regions, numbers and packages. Each view model is given its query input and then
 * read through settled, which observes it and runs the main looper until a final state arrives.
 * The second test shows that an empty search is a success with no data, not an error. No store is
 * involved, so only the backend is stopped afterwards.
 */
package com.alleren.base.purchases

import com.alleren.base.purchases.numbers.SelectNumberViewModel
import com.alleren.base.purchases.numbertypes.SelectNumberTypeViewModel
import com.alleren.base.purchases.packages.numbers.ChoosePackageViewModel
import com.alleren.base.purchases.region.SelectRegionViewModel
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.SignedInBackend.Companion.settled
import androidx.lifecycle.LiveData
import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.purchases.ChoosePackageResource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Getting a number as the purchase screens' view models ask for it: country, type, region, number, package. */
@RunWith(RobolectricTestRunner::class)
class GetANumberTest {
    private val backend = SignedInBackend().apply { signUp() }

    @After
    fun stop() = backend.stop()

    @Test
    fun countryTypeRegionNumberAndPackage() {
        // The countries come in groups and are flattened; the order US, CA, GB is part of what is
        // checked.
        val countries = settled(backend.purchases.getCountriesResource(null)).data!!.flatMap { it.countries }
        assertEquals(listOf("US", "CA", "GB"), countries.map { it.code })

        val types = SelectNumberTypeViewModel(backend.accountManager, backend.purchases)
        // setQueryInput only sets the query; settled then observes the resource, and that starts
        // the load.
        types.setQueryInput("US", null)
        assertEquals(listOf("local", "tollfree"), settled(types.resource).data.map { it.id })

        val regions = SelectRegionViewModel(backend.accountManager, backend.purchases)
        regions.setQueryInput("US", "local")
        assertEquals(listOf("212", "415", "312"), settled(regions.resource).data.map { it.prefix })

        val numbers = SelectNumberViewModel(backend.accountManager, backend.purchases)
        numbers.setAreaCodeQueryInput("415", "US", "local")
        val found = settled(numbers.resource).data
        // Area code 415 in the US means every number starts with +1415; the isNotEmpty check keeps
        // all() from passing on an empty list.
        assertTrue(found.isNotEmpty() && found.all { it.number.startsWith("+1415") })

        val packages = ChoosePackageViewModel(backend.purchases)
        packages.setQueryInput("US", "local")
        @Suppress("UNCHECKED_CAST")
        val offer = settled(packages.resource as LiveData<ChoosePackageResource>)
        assertEquals(FetchResource.State.SUCCESS, offer.state)
        assertTrue(offer.data.packageGroups.first().numberPackages.isNotEmpty())
    }

    @Test
    fun aRegionWithoutNumbersOfTheTypeFindsNone() {
        val numbers = SelectNumberViewModel(backend.accountManager, backend.purchases)
        numbers.setAreaCodeQueryInput("212", "US", "tollfree")
        val found = settled(numbers.resource)
        assertEquals(FetchResource.State.SUCCESS, found.state)
        // A region with no numbers of the type settles as SUCCESS without data, not as ERROR.
        assertFalse(found.hasData())
    }
}
