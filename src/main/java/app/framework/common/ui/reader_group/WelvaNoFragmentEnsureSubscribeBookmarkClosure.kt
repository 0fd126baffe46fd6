/*
 * Maps a bookmark-list resource state onto the bookmark panel. Success styles the adapter from the
 * reading theme and fills it. Loading and empty switch the state helper, and an error only shows a
 * toast. Any other status matches no branch and changes nothing.
 */
package app.framework.common.ui.reader_group

import app.model.Bookmark
import com.google.android.play.core.assetpacks.ToastUtil.show as toast
import app.framework.common.errorMessage
import resource.Resource as ResourceState
import resource.ResourceStatus
import theme.TextureTheme

internal class WelvaNoFragmentEnsureSubscribeBookmarkClosure(private val fragment: WelvaNoFragment) : (ResourceState<List<Bookmark>>) -> Unit {
    override fun invoke(state: ResourceState<List<Bookmark>>) {
        val status = state.status
        when {
            status == ResourceStatus.Success -> {
                // Night mode follows whether the theme is dark, and highlight lines are on only
                // for texture themes.
                val backgroundType = fragment.mLayout.optionConfig.theme.isDark()
                val highlightLine = fragment.mLayout.optionConfig.theme is TextureTheme
                fragment.mBookmarkAdapter.nightMode = backgroundType
                fragment.mBookmarkAdapter.highlightLine = highlightLine
                fragment.mBookmarkAdapter.setNewData(state.data)
                fragment.mBookmarkStateHelper.showContent()
            }
            status == ResourceStatus.Loading -> {
                fragment.mBookmarkStateHelper.showLoading()
            }
            status == ResourceStatus.Empty -> {
                fragment.mBookmarkStateHelper.showEmpty()
            }
            // Error carries a message and code, so it is matched by type, not equality; the panel
            // keeps whatever state it showed before.
            status is ResourceStatus.Error -> {
                val errorMsg = fragment.requireContext().errorMessage(
                    status.message,
                    status.code
                )
                toast(fragment.requireContext(), errorMsg)
            }
        }
    }
}
