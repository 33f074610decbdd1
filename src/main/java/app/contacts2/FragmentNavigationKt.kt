/*
 * Wraps Navigation-component calls from fragments so that failures run an optional
 * FallbackListener instead of throwing. The navigate variants all funnel into navigateOrFallback,
 * which builds pop-up options only when a target id is given and hands off to navigateIfDifferent.
 * That function resolves the id as an action and skips navigation that would land on the current
 * destination.
 */
@file:JvmName("FragmentNavigationKt")

package app.contacts2

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController

fun Fragment.navigate(
    @IdRes navigationId: Int,
) = navigateOrFallback(navigationId)

fun Fragment.navigateWithArgs(
    @IdRes navigationId: Int,
    args: Bundle,
) = navigateOrFallback(navigationId, args)

fun Fragment.navigateWithFallback(
    @IdRes navigationId: Int,
    args: Bundle,
    fallbackListener: FallbackListener,
) = navigateOrFallback(navigationId, args, fallbackListener)

fun Fragment.navigateOrFallback(
    @IdRes navigationId: Int,
    args: Bundle = Bundle(),
    fallbackListener: FallbackListener? = null,
    @IdRes popUpToId: Int? = null,
    popupToInclusive: Boolean = false,
) {
    try {
        val navOptions =
            if (popUpToId != null) {
                NavOptions
                    .Builder()
                    .setPopUpTo(popUpToId, inclusive = popupToInclusive, saveState = false)
                    .build()
            } else {
                null
            }
        findNavController().navigateIfDifferent(navigationId, args, navOptions)
    } catch (e: Exception) {
        // Any exception, such as a fragment with no NavController, ends up here, and with no
        // listener it is dropped.
        fallbackListener?.onFallback()
    }
}

fun Fragment.navigateUp(fallbackListener: FallbackListener) {
    try {
        findNavController().navigateUp()
    } catch (e: Exception) {
        fallbackListener.onFallback()
    }
}

fun NavController.navigateIfDifferent(
    @IdRes resId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null,
) {
    // The action is looked up on the current destination first, then on the graph. If neither has
    // it, the call returns without navigating or throwing, so no fallback runs.
    val action = (currentDestination?.getAction(resId)) ?: graph.getAction(resId)
    action?.also {
        // Skip navigating when the current destination already is the action's destination.
        if (currentDestination?.id == action.destinationId) return

        return navigate(resId, args, navOptions, navigatorExtras)
    }
}
