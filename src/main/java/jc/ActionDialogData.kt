package jc

import app.model.Book

/**
 * The popup configuration of v1/popup.all: until when it holds (epoch seconds) and one group of
 * popups per page, keyed by page name.
 */
class ActionDialogData(
    val expireSeconds: Long,
    val groups: MutableMap<String, ActionDialogGroup>,
) {
    /** The user the configuration was loaded for (set by ActionDialogWorker). */
    var userId: Int = 0
}

/**
 * The popups of one page, keyed by position ("enter", "foreground", "exit", ...); an enabled
 * group asks the server for its page data before showing.
 */
class ActionDialogGroup(
    val enabled: Boolean,
    val items: MutableMap<String, ActionDialogItem>,
)

/**
 * One popup. Times are epoch seconds; [showType] 1 shows once, 2 again after [interval] seconds;
 * [dialogType] picks the dialog (1 to 6).
 */
class ActionDialogItem(
    val id: Int,
    val title: String,
    val desc: String,
    val action: String,
    val buttonText: String,
    val startTime: Long,
    val endTime: Long,
    val updateTime: Long,
    val imageUrl: String,
    val weight: Int,
    val showType: Int,
    val interval: Int,
    val dialogType: Int,
    val cancelRect: FloatArray,
    val confirmRect: FloatArray,
    val books: List<Book>,
    val popPosition: String,
    val actionCondition: String,
    val actionConditionNum: String,
    val eventId: String,
    val groupId: String,
)
