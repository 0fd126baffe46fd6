/*
 * Converts stored PopupActEntity rows into PopupAct models one to one, keeping list order,
 * converting the id with toInt and parsing both rect strings into float arrays.
 */
package com.elritix.data

import app.book.PopupActEntity
import app.model.PopupAct

internal object ActDataRepositoryRxPopupActsClosure : (List<PopupActEntity>) -> List<PopupAct> {
    override fun invoke(it: List<PopupActEntity>): List<PopupAct> {
        return it.map {
            // Each rect segment must parse as a float: a string such as "0.1|0.2|0.9|0.8" becomes
            // a four-element FloatArray, while any non-numeric segment throws
            // NumberFormatException and fails the whole mapping.
            PopupAct(
                    id = it.id.toInt(),
                    title = it.title,
                    desc = it.desc,
                    image = it.image,
                    url = it.url,
                    startTime = it.startTime,
                    endTime = it.endTime,
                    popPosition = it.popPosition,
                    icon = it.icon,
                    // Rect bounds are stored as '|'-separated float values
                    cancelRectF = it.cancelRectF.split("|").map { it.toFloat() }.toFloatArray(),
                    confirmRectF = it.confirmRectF.split("|").map { it.toFloat() }.toFloatArray(),
                    displayTime = it.displayTime
            )
        }
    }
}
