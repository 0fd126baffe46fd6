package com.elritix.data

import app.book.PopupAct
import app.book.PopupActEntity
import io.reactivex.functions.Action
import java.io.IOException

class PopupActSaveAction  constructor(
    val repository: ActOperationRepository,
    val popupAct: PopupAct
) : Action {
    /**
     * Copies every field into a database entity; both rects are converted with J before storage.
     */
    @Throws(IOException::class)
    override fun run() {
        val localProvider = repository.dataSources.database
        val entity = PopupActEntity(
            popupAct.id,
            popupAct.popPosition,
            popupAct.title,
            popupAct.desc,
            popupAct.image,
            popupAct.url,
            popupAct.startTime,
            popupAct.endTime,
            popupAct.icon,
            popupAct.cancelRectF.J(),
            popupAct.confirmRectF.J(),
            popupAct.displayTime
        )
        // Runs inside the Action, so the insert happens on whatever scheduler executes it.
        localProvider.store.db.popupActDao().insert(entity)
    }
}
