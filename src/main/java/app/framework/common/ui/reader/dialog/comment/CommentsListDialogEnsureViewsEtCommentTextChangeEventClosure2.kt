/*
 * Runs after each text change in the comment field and trims its editable text so nothing from
 * index 500 onward remains; a null editable is skipped.
 */
package app.framework.common.ui.reader.dialog.comment

import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import kotlin.jvm.internal.Lambda

internal object CommentsListDialogEnsureViewsEtCommentTextChangeEventClosure2 : Lambda<Unit>(1), (TextViewAfterTextChangeEvent) -> Unit {
    override fun invoke(event: TextViewAfterTextChangeEvent) {
        // Cut the comment text back to its first 500 characters
        event.editable?.apply {
            delete(500, length)
        }
    }
}
