/*
 * Renders bookmark list states in the side panel through commentStateHelper. Loading resets it,
 * success fills the adapter styled for the current theme and shows content, empty shows the empty
 * view, and an error shows a toast without changing the helper.
 */
package app.framework.common.ui.reader

import app.model.Bookmark
import theme.TextureTheme
import group.deny.reader.config.isNight
import resource.Resource
import resource.ResourceStatus
import com.google.android.play.core.assetpacks.ToastUtil
import app.framework.common.errorMessage

internal class ReaderFragmentEnsureSubscribeBookmarkClosure(
    private val fragment: ReaderFragment,
) : (Resource<List<Bookmark>>) -> Unit {

    override fun invoke(it: Resource<List<Bookmark>>) {
        when (val status = it.status) {
            ResourceStatus.Loading -> {
                fragment.commentStateHelper.reset()
            }
            ResourceStatus.Success -> {
                // Adapter colours follow the theme: night mode comes from isNight, and line
                // highlighting is on when the theme is a TextureTheme.
                fragment.mBookmarkAdapter.nightMode = fragment.mLayout.optionConfig.theme.isNight()
                fragment.mBookmarkAdapter.highlightLine = fragment.mLayout.optionConfig.theme is TextureTheme
                fragment.mBookmarkAdapter.setNewData(it.data)
                fragment.commentStateHelper.showContent()
            }
            ResourceStatus.Empty -> {
                fragment.commentStateHelper.showEmpty()
            }
            is ResourceStatus.Error -> {
                // The status message and code are turned into readable text for the toast.
                val message = fragment.requireContext().errorMessage(status.message, status.code)
                ToastUtil.show(fragment.requireContext(), message)
            }
            else -> {}
        }
    }
}
