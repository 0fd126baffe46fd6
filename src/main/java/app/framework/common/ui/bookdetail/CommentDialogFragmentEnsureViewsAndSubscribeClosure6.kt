package app.framework.common.ui.bookdetail

import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent as TextChangeEvent

internal object CommentDialogFragmentEnsureViewsAndSubscribeClosure6 : (TextChangeEvent) -> Boolean {

    override fun invoke(it: TextChangeEvent): Boolean {
        // Only lengths strictly above 500 pass; exactly 500 is allowed.
        return (it.editable?.length ?: 0) > 500
    }
}
