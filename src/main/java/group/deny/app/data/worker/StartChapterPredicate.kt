/*
 * Matches a chapter whose id equals the given start chapter id, for use as a (Chapter) -> Boolean
 * filter.
 */
package group.deny.app.data.worker

import kotlin.jvm.internal.Lambda
import app.model.Chapter

internal class StartChapterPredicate(
    private val startChapterId: Int,
) : Lambda<Boolean>(1), (Chapter) -> Boolean {
    override fun invoke(it: Chapter): Boolean = it.id == startChapterId
}
