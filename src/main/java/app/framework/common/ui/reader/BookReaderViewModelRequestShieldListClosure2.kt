package app.framework.common.ui.reader

import io.reactivex.functions.Consumer

/**
 * The shielded chapter ids of the book, read at start: each new one is kept and announced.
 */
class BookReaderViewModelRequestShieldListClosure2(private val model: BookReaderViewModel) : Consumer<List<Int>> {
    override fun accept(ids: List<Int>) {
        val added = ids.filterNot(model.shieldedIds::contains)
        if (added.isNotEmpty()) {
            model.shieldedIds.addAll(added)
            model.shieldedIdsSubject.onNext(added)
        }
    }
}
