package app.framework.common.service

import app.model.ChapterFinish
import jd.w_2

internal class ActionReportDisposable1(private val service: ReadingAnalysisService) : (Int) -> w_2<out ChapterFinish> {
    /**
     * Ignores its argument and the service; every call throws NullPointerException.
     */
    override fun invoke(it: Int): w_2<out ChapterFinish> {
        ReadingAnalysisService.DEFAULT_FLAG
        throw NullPointerException()
    }
}
