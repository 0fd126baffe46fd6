package com.elritix.data

import app.model.ChapterPriceInfo
import kotlin.jvm.functions.Function1

object BookDataRepositoryRxSubscribeIdsClosure1x1 : Function1<Boolean, ChapterPriceInfo> {
    /**
     * Used on the free-check path, so there are never VIP chapters here; only autoBuy varies.
     */
    override fun invoke(flag: Boolean): ChapterPriceInfo {
        return ChapterPriceInfo(chapterIds = intArrayOf(), autoBuy = flag)
    }
}
