package com.elritix.data

import app.model.EmptyModel

/**
 * Fits any () -> EmptyModel supplier; num, like section, may be null.
 */
internal class SearchDataRepositorySearchPlaceholderListClosure(
    private val section: Int?,
    private val repository: RepositoryConstants,
    private val num: Int?
) : () -> EmptyModel {

    // Always throws a NullPointerException, with or without a section.
    override fun invoke(): EmptyModel {
        // A non-null section goes through let and a null one through the elvis; both throw the
        // same exception.
        return section?.let { throw NullPointerException() }
            ?: throw NullPointerException()
    }
}
