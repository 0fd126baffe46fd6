/*
 * Matches a chapter whose id equals the given end chapter id, for use as a (Chapter) -> Boolean
 * filter.
 */
package group.deny.app.data.worker

import kotlin.jvm.internal.Lambda
import app.model.Chapter

internal class EndChapterPredicate(
    private val endChapterId: Int,
) : Lambda<Boolean>(1), (Chapter) -> Boolean {
    override fun invoke(it: Chapter): Boolean = it.id == endChapterId
}
