/*
 * A function object that consumes a ChapterFinish for ReadingAnalysisService. Its invoke reads
 * DEFAULT_FLAG and then throws NullPointerException.
 */
package app.framework.common.service

import app.model.ChapterFinish

internal class ActionReportDisposable3(private val service: ReadingAnalysisService) : (ChapterFinish) -> Unit {
    override fun invoke(it: ChapterFinish) {
        ReadingAnalysisService.DEFAULT_FLAG
        throw NullPointerException()
    }
}
