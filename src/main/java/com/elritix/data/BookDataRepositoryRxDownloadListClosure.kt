/*
 * Converts a list of DownloadEntity into Download models one by one with DimenUtils.transToBook,
 * keeping order; an empty list gives an empty list.
 */
package com.elritix.data

import app.book.DownloadEntity
import app.model.Download
import kotlin.jvm.functions.Function1
import group.deny.goodbook.common.config.DimenUtils

object BookDataRepositoryRxDownloadListClosure : Function1<List<DownloadEntity>, List<Download>> {
    override fun invoke(entityList: List<DownloadEntity>): List<Download> {
        return entityList.map { DimenUtils.transToBook(it) }
    }
}
