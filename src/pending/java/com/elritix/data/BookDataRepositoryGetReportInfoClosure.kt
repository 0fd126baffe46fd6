package com.elritix.data

import app.model.TortBookInfo
import com.elritix.data.network.model.TortBookInfoModel

/**
 * Maps each report entry. Note that the intro field is stored as exemption.
 */
internal object BookDataRepositoryGetReportInfoClosure : Function1<List<TortBookInfoModel>, List<TortBookInfo>> {
    override fun invoke(it: List<TortBookInfoModel>): List<TortBookInfo> {
        return it.map {
            TortBookInfo(
                title = it.title,
                exemption = it.intro,
                type = it.type,
                url = it.url
            )
        }
    }
}
