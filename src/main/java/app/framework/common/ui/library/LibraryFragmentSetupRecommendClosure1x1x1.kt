/*
 * Fills an Epoxy controller with one recommendation item model for each book in a recommendation,
 * in list order, and attaches the book, tracking data and the recommendation to each item.
 * Clicking an item builds a detail pager description from every book in the clicked
 * recommendation, stores it on the fragment and in BookDetailCache, opens the reader for the
 * clicked book and records a click event. The visibility callbacks start or cancel show timers in
 * the fragment's analytics view model.
 */
package app.framework.common.ui.library

import app.framework.common.ui.bookdetail.BookDetailCache
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.reader.ReaderActivity
import com.airbnb.epoxy.EpoxyController
import group.deny.app.analytics.SensorsAnalytics
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import app.model.Recommend

internal class LibraryFragmentSetupRecommendClosure1x1x1(
    private val recommend: Recommend,
    private val fragment: LibraryFragment
) : (EpoxyController) -> Unit {
    override fun invoke(models: EpoxyController) {
        val books = recommend.data
        for (i in books.withIndex()) {
            val (index, book) = i
            LibraryRecommendItemModel().apply {
                // The index keeps ids unique within one build; for example, the third book gets
                // "libraryRecommendItem 2".
                id("libraryRecommendItem $index")
                book(book)
                // The index fills both position arguments and 0 the fourth, matching the arguments
                // of the click event below.
                sensorData(
                    ItemSensorData(
                        book.bookId.toString(),
                        index,
                        index,
                        0,
                        recommend.id.toString()
                    )
                )
                recommend(recommend)
                listener { targetBook, targetRecommend ->
                    val bookId = targetBook.bookId.toString()
                    // The top books keep the recommendation's order, and a book without a cover
                    // gets an empty url instead of null.
                    fragment.presenter =
                        BookDetailViewPagerInfo(bookId, topBooks = targetRecommend.data.map {
                            BookDetailTopBook(it.cover?.url.orEmpty(), it.bookId)
                        }.toMutableList())
                    // The pager info is keyed by the recommendation id, not the book id, and is
                    // stored before the reader starts.
                    BookDetailCache.put(
                        targetRecommend.id.toString(),
                        fragment.presenter
                    )
                    ReaderActivity.launch(
                        fragment.requireContext(),
                        targetBook.bookId,
                        entrance = "library"
                    )
                    SensorsAnalytics.trackItemClickDefaults(
                        index,
                        index,
                        targetRecommend.id.toString(),
                        "library",
                        bookId
                    )
                }
                // Each item reports its own visibility together with its tracking data.
                visibleChangeListener { isVisible, itemSensorData ->
                    fragment.saViewModel.startOrCancelBookShowTimer(
                        isVisible,
                        "library",
                        itemSensorData
                    )
                }
                // The recommendation timer is driven by full visibility, with 0 always passed as
                // the second argument.
                fullVisibleChangeListener { isVisible, _, recommendId ->
                    fragment.saViewModel.startOrCancelRecommendShowTimer(
                        recommendId,
                        0,
                        "library",
                        isVisible
                    )
                }
            }.addTo(models)
        }
    }
}
