/*
 * Maps a free-reading network model to a prompt item, passing its free status, end time and prompt
 * unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.BookFreeInfoModel
import app.model.PromptItem

internal object BookDataRepositoryGetBookFreeInfoClosure : (BookFreeInfoModel) -> PromptItem {
    override fun invoke(model: BookFreeInfoModel): PromptItem {
        model.run {
            return PromptItem(freeStatus, endTime, prompt)
        }
    }
}
