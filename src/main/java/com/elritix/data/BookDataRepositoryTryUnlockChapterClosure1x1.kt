/*
 * Maps a ChapterDetailNewModel to ChapterUnlock by delegating entirely to the mapChapterDetailNew
 * extension; it adds no logic of its own.
 */
package com.elritix.data

import app.model.ChapterUnlock
import app.mapper.mapChapterDetailNew
import com.elritix.data.network.model.ChapterDetailNewModel
import kotlin.jvm.functions.Function1

object BookDataRepositoryTryUnlockChapterClosure1x1 : Function1<ChapterDetailNewModel, ChapterUnlock> {
    override fun invoke(model: ChapterDetailNewModel): ChapterUnlock = model.mapChapterDetailNew()
}
