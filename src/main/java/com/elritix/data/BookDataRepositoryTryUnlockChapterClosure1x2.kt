/*
 * Same conversion as the 1x1 variant: a ChapterDetailNewModel becomes a ChapterUnlock through
 * mapChapterDetailNew, with nothing added.
 */
package com.elritix.data

import app.model.ChapterUnlock
import app.mapper.mapChapterDetailNew
import com.elritix.data.network.model.ChapterDetailNewModel
import kotlin.jvm.functions.Function1

object BookDataRepositoryTryUnlockChapterClosure1x2 : Function1<ChapterDetailNewModel, ChapterUnlock> {
    override fun invoke(model: ChapterDetailNewModel): ChapterUnlock = model.mapChapterDetailNew()
}
