/*
 * Keeps an in-memory list of messages and renders it as an Epoxy model list: a header, one row per
 * message, then at most one load-more footer. Every mutator changes the list or a footer flag and
 * then calls requestModelBuild, so buildModels reads only the current state. Row kind comes from
 * each message's book id and content. Each row is told whether it shares a GMT+8 day with the row
 * above. Click, action, expand and visibility callbacks are forwarded to the nullable listener
 * properties set by the owner.
 */
package app.framework.common.ui.message

import android.view.View
import app.framework.common.ui.home.epoxy_models.LoadMoreEndedItemModel
import app.framework.common.ui.home.epoxy_models.LoadMoreFailedItemModel
import app.framework.common.ui.home.epoxy_models.LoadMoreViewItemModel
import app.model.DlMessage
import com.airbnb.epoxy.EpoxyController
import group.deny.goodbook.common.config.findIndex
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.abs

class NotificationController(val type: Int) : EpoxyController() {

    /**
     * Ordered message list; its order drives both row order and the same-day comparison with the
     * previous element.
     */
    private val totalNotifications = ArrayList<DlMessage>()

    /**
     * Footer flags, checked in the order ended, failed, load-more, so only one footer shows. The
     * show* methods only set them; resetLoadMoreState or addData clears them.
     */
    private var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false
    private var showReadAll = false

    /**
     * Skips the rebuild when the value is unchanged.
     */
    fun setShowReadAll(showReadAll: Boolean) {
        if (this.showReadAll != showReadAll) {
            this.showReadAll = showReadAll
            requestModelBuild()
        }
    }

    var readAllListener: (() -> Unit)? = null
    var clickMessageListener: ((DlMessage) -> Unit)? = null
    var actionListener: ((DlMessage, View) -> Unit)? = null
    var expandListener: ((DlMessage) -> Unit)? = null

    var messageItemVisibleChangeListener: ((DlMessage, Boolean) -> Unit)? = null

    private fun onItemVisibleChangeListener(item: DlMessage, isVisible: Boolean) {
        messageItemVisibleChangeListener?.invoke(item, isVisible)
    }

    /**
     * Emits nothing at all for an empty list, not even the header or a footer.
     */
    override fun buildModels() {
        if (totalNotifications.isNotEmpty()) {
            // The header id includes type, so each controller instance gets a distinct header id.
            NotificationTopItemModel().let { header ->
                header.setIdString("notificationTopItem $type")
                header.setType(type)
                header.setShowReadAll(showReadAll)
                header.setListener {
                    readAllListener?.invoke()
                }
                add(header)
            }
            var index = 0
            val timezone = "GMT+8"
            for (item in totalNotifications) {
                val currentIndex = index++
                // True when the message falls on the same day (GMT+8) as the one before it
                val visible: Boolean = when {
                    // Example: createTime values 1700000000 and 1700003600 are 3600 s apart, under
                    // 24 h. If both fall on the same day of month in GMT+8, the row is marked
                    // sameDay. The first row has no predecessor and is always false.
                    currentIndex > 0 -> {
                        val previous: DlMessage = totalNotifications[currentIndex - 1]
                        abs((previous.createTime * 1000) - (item.createTime * 1000)) < (24 * 60 * 60 * 1000)
                                && TimeZone.getTimeZone(timezone).let { tz ->
                            val calendar1 = Calendar.getInstance(tz).apply {
                                timeInMillis = previous.createTime * 1000L
                            }

                            val calendar2 = Calendar.getInstance(tz).apply {
                                timeInMillis = item.createTime * 1000L
                            }

                            // Only the day of month is compared. The 24-hour check above is what
                            // keeps, for example, the 5th of two different months from matching.
                            calendar1[Calendar.DAY_OF_MONTH] == calendar2[Calendar.DAY_OF_MONTH]
                        }
                    }
                    else -> {
                        false
                    }
                }
                // A missing book counts as id 0, which selects the non-book branches.
                val bookId = item.book?.id ?: 0
                val itemId = item.id
                when {
                    // Row kind: a nonzero book id gives a book row, otherwise non-empty content
                    // gives an active row, otherwise a plain row. Ids are prefixed per kind with
                    // the message id, so Epoxy can diff rows across rebuilds.
                    bookId != 0 -> {
                        NotificationBookItemModel().let { model ->
                            model.id("notificationBookItem $itemId")
                            model.setMessage(item)
                            model.sameDay(visible)
                            model.isFolder(item.enabled)
                            model.listener {
                                clickMessageListener?.invoke(it)
                            }
                            model.actionListener { message: DlMessage, view: View ->
                                actionListener?.invoke(message, view)
                            }
                            model.expandListener {
                                expandListener?.invoke(it)
                            }
                            model.visibleChangeListener { visible: Boolean, message: DlMessage ->
                                onItemVisibleChangeListener(message, visible)
                            }
                            // Full-visibility events are received but deliberately ignored.
                            model.fullVisibleChangeListener { _, _ ->
                            }
                            add(model)
                        }
                    }
                    item.content.isNotEmpty() -> {
                        NotificationActiveItemModel().let { model ->
                            model.id("notificationActiveItem $itemId")
                            model.setMessage(item)
                            model.sameDay(visible)
                            model.isFolder(item.enabled)
                            model.listener { m: DlMessage ->
                                clickMessageListener?.invoke(m)
                            }
                            model.actionListener { m: DlMessage, view: View ->
                                actionListener?.invoke(m, view)
                            }
                            model.expandListener {
                                expandListener?.invoke(it)
                            }
                            model.visibleChangeListener { visible: Boolean, message: DlMessage ->
                                onItemVisibleChangeListener(message, visible)
                            }
                            model.fullVisibleChangeListener { _, _ ->
                            }
                            add(model)
                        }
                    }
                    else -> {
                        NotificationItemModel().let { model ->
                            model.setIdString("notificationItem $itemId")
                            model.setMessage(item)
                            model.setSameDay(visible)
                            model.setListener {
                                clickMessageListener?.invoke(it)
                            }
                            model.setActionListener { message: DlMessage, view: View ->
                                actionListener?.invoke(message, view)
                            }
                            model.setVisibleChangeListener { visible: Boolean, message: DlMessage ->
                                onItemVisibleChangeListener(message, visible)
                            }
                            model.setFullVisibleChangeListener { _, _ ->
                            }
                            add(model)
                        }
                    }
                }
            }
            when {
                showLoadMoreEnded -> LoadMoreEndedItemModel().let { model ->
                    model.withLoadMoreEndedId()
                    add(model)
                }
                showLoadMoreFailed -> LoadMoreFailedItemModel().let { model ->
                    model.withLoadMoreFailedId()
                    add(model)
                }
                showLoadMore -> LoadMoreViewItemModel().let { model ->
                    model.withLoadMoreViewId()
                    add(model)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Removes every message with this id, duplicates included, and rebuilds even when nothing
     * matched.
     */
    fun delete(id: Int) {
        totalNotifications.removeAll {
            it.id == id
        }
        requestModelBuild()
    }

    /**
     * Ids are turned into a set for membership checks, so repeated ids have no extra effect.
     * Returns the count left after removal.
     */
    fun deleteData(ids: IntArray): Int {
        val remove = mutableListOf<DlMessage>()
        ids.let {
            val idSet = it.toSet()
            remove.addAll(totalNotifications.filter { item ->
                item.id in idSet
            })
        }
        totalNotifications.removeAll(remove)
        requestModelBuild()
        return totalNotifications.size
    }

    /**
     * Returns null for a position outside the list instead of throwing.
     */
    fun getItemDate(position: Int): DlMessage? {
        if (position < 0 || position >= totalNotifications.size) {
            return null
        }
        return totalNotifications[position]
    }

    fun getTotalItemCount(): Int {
        return totalNotifications.size
    }

    /**
     * The -1 check treats a missing id as a no-op with no rebuild. On a match, the element is
     * replaced in place by the DlMessage.markRead result.
     */
    fun refresh(notificationItem: Int) {
        val index = totalNotifications.findIndex { i ->
            i.id == notificationItem
        }
        if (index > -1) {
            totalNotifications[index] = DlMessage.markRead(totalNotifications[index])
            requestModelBuild()
        }
    }

    /**
     * On an empty list all is -1 and the range 0..-1 is empty. A rebuild is still requested.
     */
    fun refreshAll() {
        val all = totalNotifications.size - 1
        for (i in 0..all) {
            totalNotifications[i] = DlMessage.markRead(totalNotifications[i])
        }
        requestModelBuild()
    }

    /**
     * Does not rebuild by itself. Callers rely on a following requestModelBuild, as addData does.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    /**
     * Replaces the contents but only requests a rebuild when the new list is non-empty. Footer
     * flags are left as they were.
     */
    fun setData(notifications: List<DlMessage>) {
        totalNotifications.clear()
        totalNotifications.addAll(notifications)
        if (totalNotifications.isNotEmpty()) {
            requestModelBuild()
        }
    }

    fun showLoadMore() {
        showLoadMore = true
        requestModelBuild()
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        requestModelBuild()
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        requestModelBuild()
    }

    /**
     * Appends a page and clears all footer flags before the rebuild, so a finished load removes
     * the spinner or error footer.
     */
    fun addData(messages: List<DlMessage>) {
        totalNotifications.addAll(messages)
        resetLoadMoreState()
        requestModelBuild()
    }
}
