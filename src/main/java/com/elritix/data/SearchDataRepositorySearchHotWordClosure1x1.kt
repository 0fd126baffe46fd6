/*
 * Holds a RepositoryConstants instance and an Int section for a callback that takes a string
 * array.
 */
package com.elritix.data

internal class SearchDataRepositorySearchHotWordClosure1x1(private val repository: RepositoryConstants, private val section: Int) : (Array<String>) -> Unit {
    override fun invoke(strings: Array<String>) {
        throw NullPointerException()
    }
}
