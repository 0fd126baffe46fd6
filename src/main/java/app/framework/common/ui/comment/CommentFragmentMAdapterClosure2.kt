/*
 * Builds the fragment's comment list adapter, creating a new instance on each call.
 */
package app.framework.common.ui.comment

internal object CommentFragmentMAdapterClosure2 : () -> CommentListAdapter {
    override fun invoke(): CommentListAdapter = CommentListAdapter()
}
