/*
 * Turns a chapter-detail result into a progress update. Each call records the stored chapter on
 * the worker and may refresh the download notification, using only the values captured at
 * construction.
 */
package group.deny.app.data.worker

import com.elritix.domain.model.ChapterDetail
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking

internal class ChapterDetailCallback(
    private val cat: DownloadChaptersWorkerNovelCat,
    private val chapterId: Int,
    private val index: Int,
    private val processIndex: Ref.FloatRef,
    private val totalSize: Int,
    private val bookName: String,
) : Lambda<Unit>(1), (ChapterDetail) -> Unit {
    override fun invoke(it: ChapterDetail) {
        // The incoming ChapterDetail is ignored. runBlocking holds the calling thread until the
        // update has run.
        runBlocking {
            updateChapterProgress(
                cat = cat,
                chapterId = chapterId,
                index = index,
                processIndex = processIndex,
                totalSize = totalSize,
                bookName = bookName,
            )
        }
    }
}
