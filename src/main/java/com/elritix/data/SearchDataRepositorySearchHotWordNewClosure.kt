/*
 * A function object that takes no arguments and is declared to return strings, but calling it
 * never returns normally.
 */
package com.elritix.data

internal class SearchDataRepositorySearchHotWordNewClosure(
    private val repository: RepositoryConstants
) : () -> List<String> {
    // Always throws a NullPointerException.
    override fun invoke(): List<String> {
        throw NullPointerException()
    }
}
