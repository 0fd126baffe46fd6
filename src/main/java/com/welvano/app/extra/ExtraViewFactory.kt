package com.welvano.app.extra

import com.welvano.app.model.PageItem
import com.welvano.app.view.ReaderView

/**
 * Supplies the views shown inside non-text pages (unlock, payment, login, error ...): how much of
 * the page each style keeps for its view, and binding a page's data into the ExtraView.
 */
abstract class ExtraViewFactory {

    /** Height kept for the extra view on a page of this style, given the page's height. */
    abstract fun getStyleMargin(type: PageItem.PageStyle, margin: Float): Float

    abstract fun bindExtraView(type: PageItem.PageStyle, item: Any?, view: ExtraView)

    abstract fun onReaderViewReady(readerView: ReaderView)

    abstract fun onReaderViewDetached()

    /** ReaderView's names for onReaderViewReady and onReaderViewDetached. */
    fun attach(readerView: ReaderView) = onReaderViewReady(readerView)
    fun detach() = onReaderViewDetached()

    /** PageView's name for getStyleMargin. */
    fun placeholderHeight(type: PageItem.PageStyle, viewHeight: Int): Float = getStyleMargin(type, viewHeight.toFloat())
}
