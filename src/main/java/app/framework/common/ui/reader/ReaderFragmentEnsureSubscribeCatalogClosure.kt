/*
 * Drives the side catalog from the chapter list resource through catalogStateHelper. On success,
 * if a reopen was requested, it restarts the reader activity for the same book. Otherwise it fills
 * the chapter adapter, updates the chapter count text and selects the current chapter. Loading
 * resets the helper, and errors show its error view.
 */
package app.framework.common.ui.reader

import app.model.Chapter
import theme.TextureTheme
import group.deny.reader.config.isNight
import resource.Resource
import resource.ResourceStatus
import com.cozyread.app.R

internal class ReaderFragmentEnsureSubscribeCatalogClosure(
    private val fragment: ReaderFragment,
) : (Resource<List<Chapter>>) -> Unit {

    override fun invoke(it: Resource<List<Chapter>>) {
        when (it.status) {
            ResourceStatus.Loading -> {
                fragment.catalogStateHelper.reset()
            }
            ResourceStatus.Success -> {
                // The reopen flag is cleared before starting, so a later success fills the catalog
                // instead of restarting again.
                if (fragment.mReopenReader) {
                    fragment.mReopenReader = false
                    ReaderActivity.Navigator.start(fragment.requireContext(), bookId = fragment.bookId())
                } else {
                    val catalog = it.data
                    // A null or empty catalog shows the empty view and returns before
                    // mCatalogLoaded is set.
                    if (catalog.isNullOrEmpty()) {
                        fragment.catalogStateHelper.showEmpty()
                        return
                    }
                    fragment.catalogStateHelper.showContent()
                    fragment.adapter.isNightMode = fragment.mLayout.optionConfig.theme.isNight()
                    fragment.adapter.isDarkTheme = fragment.mLayout.optionConfig.theme is TextureTheme
                    val adapter = fragment.adapter
                    adapter.chapters.clear()
                    adapter.chapters.addAll(catalog)
                    adapter.notifyDataSetChanged()
                    fragment.mBinding.chaptersTotalDes.text = String.format(
                        fragment.getString(R.string.reader_catalog_chapters_total_des),
                        catalog.size.toString()
                    )
                    // Selects the list row at the index that indexOfChapter returns for the view
                    // model's current chapter id.
                    fragment.mBinding.readerCatalog.setSelection(
                        fragment.indexOfChapter(
                            fragment.mViewModel.mCurrentChapter.id
                        )
                    )
                    // Set only after the adapter, count text and selection are all updated.
                    fragment.mCatalogLoaded = true
                }
            }
            is ResourceStatus.Error -> {
                fragment.catalogStateHelper.showError()
            }
            else -> {}
        }
    }
}
