package com.elritix.data

import app.model.ChapterPriceInfo
import functions.OneArgFunction

object BookDataRepositoryRxSubscribeIdsClosure1x1 : OneArgFunction<Boolean, ChapterPriceInfo> {
    /**
     * Used on the free-check path, so there are never VIP chapters here; only isFree varies.
     */
    override fun invoke(flag: Boolean): ChapterPriceInfo {
        return ChapterPriceInfo(vipChapters = intArrayOf(), isFree = flag)
    }
}
