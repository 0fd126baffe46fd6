/*
 * Ignores the possibly null ReadingReportModel and deletes the label cache entries for the given
 * date under user id 0 and under the constructor's userId.
 */
package com.elritix.data

import com.elritix.data.network.model.ReadingReportModel
import kotlin.jvm.functions.Function1

class BookDataRepositoryReportReadingTimeClosure2(
    private val repository: BookDataRepository,
    private val userId: Int,
    private val date: Int
) :
    Function1<ReadingReportModel?, Unit> {

    override operator fun invoke(model: ReadingReportModel?) {
        val provider = repository.dataSource.database
        val labelDao = provider.databaseHolder.database.labelDao()
        // 删除旧的缓存
        labelDao.removeByKey(0, date)
        labelDao.removeByKey(userId, date)
    }
}
