package app.util.exceptions

import java.lang.reflect.Method
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.Random
import kotlin.random.asKotlinRandom

/** A wrapper to reflect throwable suppressed exceptions methods */
open class ThrowableSuppressor {

    /** Adds a new suppressed [exception] to [cause] */
    open fun addSuppressedException(cause: Throwable, exception: Throwable) {
        // If addSuppressed was not found, this call does nothing.
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    /** @returns a default instance of [kotlin.random.Random] */
    open fun createDefaultRandom(): Random = ThreadLocalRandom.current().asKotlinRandom()

    private object SuppressedMethods {
        val addSuppressedMethod: Method?
        val getSuppressedMethod: Method?

        init {
            // The lookup runs once, on first access of this object. A method that is not found is
            // left null.
            val throwableMethods = Throwable::class.java.methods
            addSuppressedMethod = throwableMethods.find { method ->
                method.name == "addSuppressed" && method.parameterTypes.singleOrNull() == Throwable::class.java
            }
            // Matched by name only, without checking parameters.
            getSuppressedMethod = throwableMethods.find { method -> method.name == "getSuppressed" }
        }
    }
}
