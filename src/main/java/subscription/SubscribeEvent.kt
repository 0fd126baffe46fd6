package subscription

import app.model.ChapterSubscribeInfo

/** A chapter's subscribe info as the reader's streams carry it: the info, or the failure's code and text. */
sealed class SubscribeEvent {
    class Success(val info: ChapterSubscribeInfo) : SubscribeEvent()
    class Failure(val code: Int, val message: String) : SubscribeEvent()
}
