/*
 * Filter predicate that passes only events whose text is longer than 500 characters, with a null
 * editable counted as empty.
 */
package app.framework.common.ui.bookdetail

import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent

internal object CommentDialogFragmentEnsureViewsAndSubscribeClosure6 : (TextViewAfterTextChangeEvent) -> Boolean {

    override fun invoke(it: TextViewAfterTextChangeEvent): Boolean {
        return (it.editable?.length ?: 0) > 500
    }
}
