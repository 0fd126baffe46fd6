/*
 * Applies a vote result to one comment. On success with data, the pair's first value is the index
 * into the fragment's comments, the second replaces the entry there, and the whole list with its
 * size is resent to the controller. Errors become a toast.
 */
package app.framework.common.ui.bookdetail

import app.comment.model.Comment
import resource.Resource
import resource.ResourceStatus
import errors.StatusCodeConverter
import com.google.android.play.core.assetpacks.ToastUtil

internal class BookDetailFragmentEnsureSubscribeVoteResultClosure(private val bookFragment: BookDetailFragment) :
    (Resource<Pair<Int, Comment>>) -> Unit {

    override fun invoke(res: Resource<Pair<Int, Comment>>) {
        val p = res.data
        when (val status = res.status) {
            is ResourceStatus.Success -> {
                // A success carrying no pair changes nothing.
                if (p != null) {
                    bookFragment.apply {
                        // copy() stores a new instance at that index instead of the returned
                        // object itself.
                        comments[p.first] = p.second.copy()
                        controller.setComments(comments, comments.size)
                    }
                }
            }
            is ResourceStatus.Error -> {
                val context = bookFragment.requireContext()
                ToastUtil.show(bookFragment.context, StatusCodeConverter.getErrorMessage(context, status.message, status.code))
            }
            else -> {}
        }
    }
}
