/*
 * Consumer for lists of theme config models, built with a theme repository and a cache key, whose
 * invoke ignores its input.
 */
package com.elritix.data

import com.elritix.data.network.model.ThemeConfigModel

internal class ThemeDataRepositoryFetchThemeConfigClosure1x1(
    outer: ThemeDataRepository,
    private val cacheKey: String,
) : (List<ThemeConfigModel>) -> Unit {
    override fun invoke(list: List<ThemeConfigModel>) {
        // Always throws.
        throw NullPointerException()
    }
}
