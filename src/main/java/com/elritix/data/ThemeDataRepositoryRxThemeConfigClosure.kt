/*
 * Supplier of a list, built with a theme repository it does not store.
 */
package com.elritix.data

internal class ThemeDataRepositoryRxThemeConfigClosure(
    outer: ThemeDataRepository,
) : () -> List<Any> {
    override fun invoke(): List<Any> {
        // Always throws.
        throw NullPointerException()
    }
}
