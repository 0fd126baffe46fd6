/*
 * When a layer is dismissed, clears the current chapter's paragraph selection by setting it to -1,
 * then redraws the page. The dismissing callback does nothing.
 */
package app.framework.common.ui.reader

import app.ui.binding.ReaderBinding

class ReaderLayerListener(private val fragment: ReaderFragment) : per.goweii.anylayer.Layer.OnDismissListener {

    override fun onDismissed(layer: per.goweii.anylayer.Layer) {
        (fragment.mBinding as ReaderBinding).readerPageView.apply {
            currentChapter?.selectedParagraph = -1
            refreshPage()
        }
    }

    override fun onDismissing(layer: per.goweii.anylayer.Layer) {

    }
}
