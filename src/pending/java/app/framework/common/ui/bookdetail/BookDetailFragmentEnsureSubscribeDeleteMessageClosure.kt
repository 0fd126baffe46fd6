package app.framework.common.ui.bookdetail

import app.model.Message
import com.google.android.play.core.assetpacks.x0_2
import kotlin.reflect.p_2
import resource.ComponentResource
import resource.ResourceStatus

internal class BookDetailFragmentEnsureSubscribeDeleteMessageClosure(private val fragment: BookDetailFragment) : (ComponentResource<Triple<Int, Int, Message>>) -> Unit {
    override fun invoke(inputResource: ComponentResource<Triple<Int, Int, Message>>) {
        // The Triple's first element is the list position removed from the controller; null data
        // on success is ignored.
        val result = inputResource.data
        when (val status = inputResource.status) {
            ResourceStatus.Success -> {
                result?.let {
                    fragment.controller.removeCommentAt(it.first)
                }
            }

            is ResourceStatus.Error -> {
                // Same error-to-toast path as the report request.
                val message = p_2.x(fragment.requireContext(), status.message, status.code)
                x0_2.y(fragment.context, message)
            }

            else -> return
        }
    }
}
