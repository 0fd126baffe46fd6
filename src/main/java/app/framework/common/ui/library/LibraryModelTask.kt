/*
 * An RxJava Action whose actionType picks the work. 0 clears the bookshelf through a
 * LibraryViewModel target. Any other value writes false to the report_ad_convert cache entry of an
 * ActOperationRepository target.
 */
package app.framework.common.ui.library

import com.elritix.data.ActOperationRepository
import io.reactivex.functions.Action

class LibraryModelTask(
    private val target: Any,
    private val actionType: Int
) :
    Action {

    override fun run() {
        when (actionType) {
            0 -> (target as LibraryViewModel).bookshelfRepository.clearBookShelf()
            else -> (target as ActOperationRepository).dataSources.cache.putBoolean("report_ad_convert", false)
        }
    }
}
