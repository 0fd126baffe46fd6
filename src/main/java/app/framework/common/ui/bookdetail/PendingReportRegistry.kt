/*
 * A process-wide map from a string id to a weak reference of view-pager info, so an entry does not
 * keep the info alive. Registering the same id again replaces the earlier entry.
 */
package app.framework.common.ui.bookdetail

import app.model.BookDetailViewPagerInfo
import java.lang.ref.WeakReference

object PendingReportRegistry {
    private val cache = mutableMapOf<String, WeakReference<BookDetailViewPagerInfo?>>()
    fun register(id: String, info: BookDetailViewPagerInfo?) {
        cache[id] = WeakReference(info)
    }
}
