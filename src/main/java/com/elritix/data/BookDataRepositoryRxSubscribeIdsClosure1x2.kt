/*
 * Wraps an array of chapter ids into ChapterPriceInfo with autoBuy always false.
 */
package com.elritix.data

import app.model.ChapterPriceInfo
import kotlin.jvm.functions.Function1

object BookDataRepositoryRxSubscribeIdsClosure1x2 : Function1<IntArray, ChapterPriceInfo> {
    override fun invoke(ids: IntArray): ChapterPriceInfo {
        return ChapterPriceInfo(chapterIds = ids, autoBuy = false)
    }
}
