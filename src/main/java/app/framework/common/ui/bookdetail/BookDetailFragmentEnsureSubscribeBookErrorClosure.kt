/*
 * Drives the loading, content and error states of the detail page from the book request's status.
 * Whether the controller already holds book data decides between the inline loader and the
 * full-page state.
 */
package app.framework.common.ui.bookdetail

import android.view.View
import app.ui.binding.BookDetailBinding2 as BookDetailBinding
import resource.Resource as ComponentResource
import resource.ResourceStatus

internal class BookDetailFragmentEnsureSubscribeBookErrorClosure(private val fragment: BookDetailFragment) : (ComponentResource<*>) -> Unit {
    override fun invoke(resource: ComponentResource<*>) {
        when (resource.status) {
            ResourceStatus.Loading -> {
                // On a first load there is no book data, so nothing changes here; the inline
                // loader and the hidden bottom card apply only to refreshes.
                if (fragment.controller.hasBookData()) {
                    fragment.controller.showLoading(true)
                    (fragment.mBinding as BookDetailBinding).bottomCard.visibility = View.GONE
                }
            }

            ResourceStatus.Success -> {
                fragment.controller.showLoading(false)
                (fragment.mBinding as BookDetailBinding).bottomCard.visibility = View.VISIBLE
            }

            is ResourceStatus.Error -> {
                // Without book data the whole page shows the error. Otherwise the existing content
                // stays, the loader stops and the bottom card comes back.
                if (!fragment.controller.hasBookData()) {
                    fragment.stateHelper?.showError()
                } else {
                    fragment.controller.showLoading(false)
                    (fragment.mBinding as BookDetailBinding).bottomCard.visibility = View.VISIBLE
                }
            }

            else -> return
        }
    }

}
