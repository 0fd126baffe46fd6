/*
 * A PlaceholderListModel consumer constructed with a section id; every call throws, whatever model
 * is passed or id is held.
 */
package com.elritix.data

import com.elritix.data.network.model.PlaceholderListModel

internal class SearchDataRepositorySearchPlaceholderListClosure1x1(
    private val repository: RepositoryConstants,
    private val sectionId: Int
) : (PlaceholderListModel) -> Unit {
    // Always throws a NullPointerException.
    override operator fun invoke(model: PlaceholderListModel) {
        throw NullPointerException()
    }
}
