package com.elritix.data

import app.model.ChapterFinish
import com.elritix.data.network.model.ReadingReportModel
import functions.OneArgFunction

object BookDataRepositoryReportReadingTimeClosure3 : OneArgFunction<ReadingReportModel, ChapterFinish> {

    /**
     * A plain field copy of the report into ChapterFinish; finishIds is passed through as the same
     * value, not a copy.
     */
    override fun invoke(model: ReadingReportModel): ChapterFinish {
        return ChapterFinish(
            nextTime = model.nextTime,
            message = model.message,
            newRemind = model.newRemind,
            finishIds = model.finishIds
        )
    }

}
