/*
 * Returns true for after-text-change events whose editable exceeds 500 characters; a null editable
 * gives false.
 */
package app.framework.common.ui.reader.dialog.comment

import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent

internal object CommentsListDialogEnsureViewsEtCommentTextChangeEventClosure : (TextViewAfterTextChangeEvent) -> Boolean {
    override fun invoke(event: TextViewAfterTextChangeEvent): Boolean = event.editable?.length.let { it != null && it > 500 }
}
