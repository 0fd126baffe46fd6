package com.elritix.data

/**
 * Implements () -> List<String>, so it can be passed wherever a no-argument list supplier is
 * expected.
 */
internal class SearchDataRepositorySearchHotWordClosure(
    private val section: Int?,
    private val repository: RepositoryConstants
) : () -> List<String> {

    // Always throws a NullPointerException, with or without a section.
    override fun invoke(): List<String> {
        // The let branch handles a non-null section and the elvis branch a null one; both end in
        // the same exception.
        return section?.let { throw NullPointerException() }
            ?: throw NullPointerException()
    }
}
