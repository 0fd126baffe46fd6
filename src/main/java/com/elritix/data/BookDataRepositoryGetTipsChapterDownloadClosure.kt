/*
 * Builds TipsChapterDownload from its network model by copying discount, discountRelief and
 * wholeSubscribe by name, deriving nothing.
 */
package com.elritix.data

import app.model.TipsChapterDownload
import com.elritix.data.network.model.TipsChapterDownloadModel

internal object BookDataRepositoryGetTipsChapterDownloadClosure : Function1<TipsChapterDownloadModel, TipsChapterDownload> {
    override fun invoke(it: TipsChapterDownloadModel): TipsChapterDownload {
        return TipsChapterDownload(
            discount = it.discount,
            discountRelief = it.discountRelief,
            wholeSubscribe = it.wholeSubscribe
        )
    }
}
