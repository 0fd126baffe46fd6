/*
 * Handles the result of deleting a comment. On success it removes the entry at the index held in
 * the triple's first value; on an error it shows a toast; loading is ignored.
 */
package app.framework.common.ui.bookdetail

import app.model.Message
import resource.Resource as ComponentResource
import resource.ResourceStatus
import errors.StatusCodeConverter
import com.google.android.play.core.assetpacks.ToastUtil

internal class BookDetailFragmentEnsureSubscribeDeleteMessageClosure(private val fragment: BookDetailFragment) : (ComponentResource<Triple<Int, Int, Message>>) -> Unit {
    override fun invoke(inputResource: ComponentResource<Triple<Int, Int, Message>>) {
        val result = inputResource.data
        when (val status = inputResource.status) {
            ResourceStatus.Success -> {
                // A success without data removes nothing.
                result?.let {
                    fragment.controller.removeCommentAt(it.first)
                }
            }

            is ResourceStatus.Error -> {
                // The error's message and code are turned into display text against the fragment's
                // context.
                val message = StatusCodeConverter.getErrorMessage(fragment.requireContext(), status.message, status.code)
                ToastUtil.show(fragment.context, message)
            }

            else -> return
        }
    }
}
