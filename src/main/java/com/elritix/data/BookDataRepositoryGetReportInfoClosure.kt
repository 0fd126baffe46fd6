/*
 * Converts report-info models into TortBookInfo values, copying title, intro, type and url by
 * name.
 */
package com.elritix.data

import app.model.TortBookInfo
import com.elritix.data.network.model.TortBookInfoModel

/**
 * Maps each report entry.
 */
internal object BookDataRepositoryGetReportInfoClosure : Function1<List<TortBookInfoModel>, List<TortBookInfo>> {
    override fun invoke(it: List<TortBookInfoModel>): List<TortBookInfo> {
        // The inner it shadows the list parameter and names each element. An empty list gives an
        // empty result.
        return it.map {
            TortBookInfo(
                title = it.title,
                intro = it.intro,
                type = it.type,
                url = it.url
            )
        }
    }
}
