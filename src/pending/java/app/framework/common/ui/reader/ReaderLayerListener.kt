package app.framework.common.ui.reader

import app.ui.binding.ReaderBinding

class ReaderLayerListener(private val fragment: ReaderFragment) : per.goweii.anylayer.d_2.d_3 {

    override fun b(layer: per.goweii.anylayer.d_2) {
        (fragment.mBinding as ReaderBinding).readerPageView.apply {
            // Clears the paragraph selection when the layer closes, then redraws so the highlight
            // goes away.
            chapter?.selectedParagraph = -1
            refreshPage()
        }
    }

    override fun a(layer: per.goweii.anylayer.d_2) {

    }
}
