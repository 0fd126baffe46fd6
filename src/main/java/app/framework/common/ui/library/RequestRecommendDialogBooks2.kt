/*
 * Lets through only recommendations that list books, so an empty one shows no dialog.
 */
package app.framework.common.ui.library

import app.model.Recommend

object RequestRecommendDialogBooks2 : (Recommend) -> Boolean {
    override fun invoke(it: Recommend) = it.data.isNotEmpty()

}
