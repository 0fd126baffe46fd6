/*
 * Predicate that accepts every price info item, so filtering with it drops nothing.
 */
package app.framework.common.ui.reader_group

import app.model.ChapterPriceInfo

internal object BookReaderViewModelRequestSubscribeIdsClosure2 : Function1<ChapterPriceInfo, Boolean> {
    override fun invoke(it: ChapterPriceInfo): Boolean {
        return true
    }
}
