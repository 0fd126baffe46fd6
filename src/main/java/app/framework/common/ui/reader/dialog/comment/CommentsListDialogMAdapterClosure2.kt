/*
 * Supplies a new, empty comment list adapter each time it is invoked; it takes no arguments and
 * keeps no state.
 */
package app.framework.common.ui.reader.dialog.comment

import kotlin.jvm.internal.Lambda
import app.framework.common.ui.comment.CommentListAdapter as CommentsListAdapter

internal object CommentsListDialogMAdapterClosure2 : Lambda<CommentsListAdapter>(0), () -> CommentsListAdapter {
    override fun invoke(): CommentsListAdapter {
        return CommentsListAdapter()
    }
}
