/*
 * Turns the recommendation's entries into their book ids, in the server's order.
 */
package app.framework.common.ui.library

import app.model.Recommend

object RequestRecommendDialogBooks3 : (Recommend) -> List<Int> {
    override fun invoke(it: Recommend) = it.data.map { it.bookId }

}
