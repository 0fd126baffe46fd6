package app.framework.common.ui.bookdetail

import textevent.TextChangeEvent

internal object CommentDialogFragmentEnsureViewsAndSubscribeClosure6 : (TextChangeEvent) -> Boolean {

    override fun invoke(it: TextChangeEvent): Boolean {
        // Only lengths strictly above 500 pass; exactly 500 is allowed.
        return (it.text?.length ?: 0) > 500
    }
}
