/*
 * A function object over ReadingAnalysisService, typed to turn an Int into a Single of
 * ChapterFinish. Its invoke reads DEFAULT_FLAG and then throws NullPointerException.
 */
package app.framework.common.service

import app.model.ChapterFinish
import io.reactivex.Single

internal class ActionReportDisposable1(private val service: ReadingAnalysisService) : (Int) -> Single<out ChapterFinish> {
    override fun invoke(it: Int): Single<out ChapterFinish> {
        ReadingAnalysisService.DEFAULT_FLAG
        throw NullPointerException()
    }
}
