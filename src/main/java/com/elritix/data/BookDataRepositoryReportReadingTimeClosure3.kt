/*
 * Maps a ReadingReportModel to ChapterFinish: nextTime becomes finishTime, newRemind becomes
 * finished, and message and finishIds are copied as is.
 */
package com.elritix.data

import app.model.ChapterFinish
import com.elritix.data.network.model.ReadingReportModel
import kotlin.jvm.functions.Function1

object BookDataRepositoryReportReadingTimeClosure3 : Function1<ReadingReportModel, ChapterFinish> {

    override fun invoke(model: ReadingReportModel): ChapterFinish {
        return ChapterFinish(
            finishTime = model.nextTime,
            message = model.message,
            finished = model.newRemind,
            finishIds = model.finishIds
        )
    }

}
