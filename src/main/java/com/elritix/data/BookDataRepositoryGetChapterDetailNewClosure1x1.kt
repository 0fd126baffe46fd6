/*
 * Wraps a success handler so it can run as a Unit-returning step. Whatever the handler returns is
 * discarded.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDetailNewModel

internal class BookDataRepositoryGetChapterDetailNewClosure1x1(
    private val handleSuccess: (ChapterDetailNewModel) -> Any
) : (ChapterDetailNewModel) -> Unit {
    override fun invoke(model: ChapterDetailNewModel) {
        handleSuccess(model)
    }
}
