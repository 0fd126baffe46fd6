/*
 * Converts one DownloadEntity into a Download model, leaving the whole conversion to
 * DimenUtils.transToBook.
 */
package com.elritix.data

import app.book.DownloadEntity
import app.model.Download
import kotlin.jvm.functions.Function1
import group.deny.goodbook.common.config.DimenUtils

object BookDataRepositoryRxDownloadBookInfoClosure : Function1<DownloadEntity, Download> {
    override fun invoke(entity: DownloadEntity): Download {
        return DimenUtils.transToBook(entity)
    }
}
