/*
 * Keeps the fetched recommendation in the view model for the dialog's final step.
 */
package app.framework.common.ui.library

import app.model.Recommend

class RequestRecommendDialogBooks1(private val model: LibraryViewModel) : (Recommend) -> Unit {
    override fun invoke(it: Recommend) {
        model.recommendBooks = it
    }

}
