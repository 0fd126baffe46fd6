package app.framework.common.ui.reader.dialog.comment

import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent as TextChangeEvent

internal object CommentsListDialogEnsureViewsEtCommentTextChangeEventClosure : (TextChangeEvent) -> Boolean {
    /**
     * True only for text longer than 500 characters; a null text gives false.
     */
    override fun invoke(event: TextChangeEvent): Boolean = event.editable?.length.let { it != null && it > 500 }
}
