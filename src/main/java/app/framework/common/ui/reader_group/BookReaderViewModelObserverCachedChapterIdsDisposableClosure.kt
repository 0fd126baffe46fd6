/*
 * Forwards each set of cached chapter ids unchanged to the subscribed ids subject.
 */
package app.framework.common.ui.reader_group

class BookReaderViewModelObserverCachedChapterIdsDisposableClosure(private val model: BookReaderViewModel) :
    (Set<String>) -> Unit {

    override fun invoke(it: Set<String>) = model.subscribedIdsSubject.onNext(it)
}
