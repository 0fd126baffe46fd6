/*
 * Turns a popup act into a database entity and inserts it through chapterDao; savePopupAct runs it
 * as an Action on the io scheduler.
 */
package com.elritix.data

import app.model.PopupAct
import app.book.PopupActEntity
import io.reactivex.functions.Action
import java.io.IOException

class PopupActSaveAction  constructor(
    val repository: ActOperationRepository,
    val popupAct: PopupAct
) : Action {
    /**
     * Copies every field into a database entity; both rects are joined with '|' before storage.
     */
    @Throws(IOException::class)
    override fun run() {
        val localProvider = repository.dataSources.database
        // The id is widened to Long. For example, a rect of 1, 2, 3, 4 is stored as "1|2|3|4", so
        // code that reads it back must split on '|'.
        val entity = PopupActEntity(
            popupAct.id.toLong(),
            popupAct.popPosition,
            popupAct.title,
            popupAct.desc,
            popupAct.image,
            popupAct.url,
            popupAct.startTime,
            popupAct.endTime,
            popupAct.icon,
            popupAct.cancelRectF.joinToString("|"),
            popupAct.confirmRectF.joinToString("|"),
            popupAct.displayTime
        )
        localProvider.databaseHolder.database.chapterDao().insert(entity)
    }
}
