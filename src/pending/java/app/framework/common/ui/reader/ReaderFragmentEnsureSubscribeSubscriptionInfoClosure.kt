/*
 * Handles the subscription-info state. On success, it opens a SubscribeDialog for the current book
 * with the returned info and attaches its listener and cancel handler. On failure, it reports the
 * error message. Other states are ignored.
 */
package app.framework.common.ui.reader

import state.SubscriptionState

internal class ReaderFragmentEnsureSubscribeSubscriptionInfoClosure(private val fragment: ReaderFragment) :
    (SubscriptionState) -> Unit {

    override fun invoke(state: SubscriptionState) {
        when (state) {
            is SubscriptionState.Success -> {
                val info = state.info
                val dialog = SubscribeDialog(fragment.requireContext())
                val bookId = fragment.bookId().toString()
                dialog.subscribeInfo = info
                // chapterIds is left null, so the dialog is set up for the book as a whole rather
                // than for a chosen set of chapters.
                dialog.chapterIds = null
                dialog.bookId = bookId
                dialog.listener = SubscribeDialogListener(fragment, info)
                // Cancelling the dialog goes to SubscribeCancelListener, which is separate from
                // the dialog's own listener.
                dialog.setOnCancelListener(SubscribeCancelListener(fragment))
                dialog.show()
            }

            is SubscriptionState.Failure -> {
                val msg = fragment.requireContext().msg(state.message, state.code)
                // The full-page error state is used only when the reader has no content yet;
                // otherwise the toast alone reports the failure.
                if (!fragment.hasContent()) {
                    fragment.mStateHelper.setErrorDesc(msg)
                    fragment.mStateHelper.showError()
                }

                fragment.setLoadingVisible(false)
                fragment.requireContext().showToast(msg)
            }

            else -> Unit
        }
    }
}
