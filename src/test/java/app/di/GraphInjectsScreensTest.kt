package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alleren.base.core.AllerenApp
import com.alleren.base.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.AllerenServer

/**
 * The graph that AllerenApp builds at the start: each activity, fragment and service it has an
 * injector for is injected by it, and each view model of its factory is made, as the screens ask.
 */
@RunWith(RobolectricTestRunner::class)
class GraphInjectsScreensTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() {
            System.setProperty("alleren.api.url", AllerenServer.start(0))
        }
    }

    private fun <T> field(owner: Any, name: String): T =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner) as T

    @Test
    fun everyInjectorAndViewModelOfTheGraphWorks() {
        val injector = (RuntimeEnvironment.getApplication() as AllerenApp).androidInjector!!
        val failed = mutableListOf<String>()
        for (name in field<Map<String, *>>(injector, "injectorFactories").keys) {
            // Workers are made by WorkManager with their parameters, not by a no-argument constructor.
            val target = runCatching { Class.forName(name).getDeclaredConstructor().newInstance() }.getOrNull() ?: continue
            runCatching { injector.inject(target) }.onFailure { failed += "$name: ${it.cause ?: it}" }
        }
        val home = MainActivity().also { injector.inject(it) }
        val factory = field<ViewModelProvider.Factory>(home, "viewModelFactory")
        for (model in field<Map<Class<out ViewModel>, *>>(factory, "providers").keys) {
            runCatching { factory.create(model) }.onFailure { failed += "${model.name}: $it" }
        }
        assertEquals(emptyList<String>(), failed)
    }
}
