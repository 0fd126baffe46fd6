/*
 * Passes each emitted value to a stored target chosen by type. Types 0 through 14 treat the target
 * as a one-argument lambda and call it with the value. Any other type treats the target as a
 * ProfileFragment and refreshes it.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.profile.ProfileFragment
import nd.g_2

class TagConsumer(val target: Any, val type: Int) : g_2<Any> {
    override fun accept(t: Any) {
        when (type) {
            0, 1, 2, 3 -> {
                // This cast checks only that the target is a one-argument function; a wrong
                // parameter type fails only when the function is called.
                val function = target as (Any) -> Unit
                function(t)
            }

            4, 5, 6 -> {
                val function = target as (Any) -> Unit
                function(t)
            }

            7 -> {
                val invoke = target as (Any) -> Unit
                invoke(t)
            }

            8 -> {
                val invoke = target as (Any) -> Unit
                invoke(t)
            }

            9 -> {
                val invoke = target as (Any) -> Unit
                invoke(t)
            }
            10, 11, 12, 13, 14 -> {
                val invoke = target as (Any) -> Unit
                invoke(t)
            }
            else -> {
                // The emitted value is ignored here.
                val fragment = target as ProfileFragment
                ProfileFragment.refresh(fragment)
            }
        }
    }
}
