package com.elritix.data

import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.profile.ProfileFragment
import io.reactivex.functions.Consumer

/**
 * Types 0 to 4 pass the value on to the wrapped function; any other type
 * closes the profile screen and opens the login screen.
 */
class CallbackConsumer2(
    val target: Any,
    val type: Int,
) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        // Types 0 to 4 behave the same; only other values treat the target as a ProfileFragment.
        when (type) {
            0, 1, 2, 3 -> (target as (Any) -> Unit).invoke(value)
            4 -> (target as (Any) -> Unit).invoke(value)
            else -> {
                // Any other type needs the target to be a ProfileFragment, or the cast throws.
                val fragment = target as ProfileFragment
                fragment.requireActivity().finish()
                LoginActivity.Starter.start(fragment.requireContext())
            }
        }
    }
}
