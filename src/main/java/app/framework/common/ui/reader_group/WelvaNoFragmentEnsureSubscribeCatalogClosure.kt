package app.framework.common.ui.reader_group

import app.framework.common.ui.reader.ReaderActivity
import com.cozyread.app.R
import app.model.Chapter
import resource.Resource
import resource.ResourceStatus
import theme.TextureTheme

/**
 * Converts catalog resource changes into the catalog state and list data.
 * Empty lists are shown separately from failures.
 */
internal class WelvaNoFragmentEnsureSubscribeCatalogClosure(
    private val fragment: WelvaNoFragment,
) : (Resource<out List<Chapter>>) -> Unit {

    override fun invoke(resource: Resource<out List<Chapter>>) {
        when (resource.status) {
            // Loading2 resets the catalog state; plain Loading falls to the empty branch and
            // changes nothing.
            ResourceStatus.Loading2 -> fragment.mCatalogStateHelper.reset()

            ResourceStatus.Success -> {
                // A pending open request takes priority: the flag is cleared first so a later
                // success fills the catalog instead of opening the reader again.
                if (fragment.shouldOpenReader) {
                    fragment.shouldOpenReader = false

                    ReaderActivity.Navigator.start(fragment.requireContext(), fragment.bookId)
                } else {
                    val chapters = resource.data

                    // Null and empty data both show the empty state and leave the adapter's old
                    // chapters and catalogLoaded untouched.
                    if (chapters.isNullOrEmpty()) {
                        fragment.mCatalogStateHelper.showEmpty()
                    } else {
                        fragment.mCatalogStateHelper.showContent()
                        // The total is formatted from the chapter count, so 120 chapters puts
                        // "120" into the string resource.
                        fragment.mBinding.drawerSubtitle.text =
                            String.format(
                                fragment.getString(R.string.reader_catalog_chapters_total_des),
                                chapters.size.toString(),
                            )

                        val theme = fragment.mLayout.optionConfig.theme

                        fragment.mAdapter.apply {
                            // Both flags are set before the list is replaced, so the refresh below
                            // draws rows with the current theme settings.
                            isNightMode = theme.isDark()
                            isDarkTheme = theme is TextureTheme
                            this.chapters.clear()
                            this.chapters.addAll(chapters)
                            notifyDataSetChanged()
                        }

                        // The selection is taken after the adapter holds the new chapters, so the
                        // index refers to this list.
                        val nextIndex = fragment.chapterIndexOf(fragment.mViewModel.currentChapter().chapterId)
                        fragment.mBinding.catalogList.setSelection(nextIndex)
                        // catalogLoaded is only set on a successful, non-empty load.
                        fragment.catalogLoaded = true
                    }
                }
            }

            is ResourceStatus.Error -> fragment.mCatalogStateHelper.showError()

            else -> {}
        }
    }
}
