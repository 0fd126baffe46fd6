/*
 * Fills a horizontal carousel builder with one item model per book in a store recommendation, and
 * links each item to the home controller for clicks and visibility changes. The spacing decoration
 * is set first, the items are added in book order, and the span size comes from the controller
 * last.
 */
package app.framework.common.ui.home

import app.framework.common.ui.home.epoxy_models.BookChannelFreeItemModel
import app.framework.common.ui.home.model_helpers.EpoxyCarouselNoSnapBuilder
import app.ui.SpacingItemDecoration
import app.model.StoreRecommend

import java.util.concurrent.atomic.AtomicReference

class HomeControllerBuildModelsClosure1x9(
    private val recommend: StoreRecommend,
    private val controller: HomeController,
    private val indexInPage: AtomicReference<Int?>,
    private val index: Int) : (EpoxyCarouselNoSnapBuilder) -> Unit {
    override fun invoke(carouselNoSnapBuilder: EpoxyCarouselNoSnapBuilder) {
        // The id joins the recommendation's type, name and position id, so carousels from
        // different recommendations get different ids.
        carouselNoSnapBuilder.id("carouselNoSnapBuilder " + recommend.type + " " + recommend.name + " " + recommend.posId)
        carouselNoSnapBuilder.paddingDp(0)
        carouselNoSnapBuilder.scrollTo0(true)
        carouselNoSnapBuilder.itemDecoration(
                SpacingItemDecoration(SpacingItemDecoration.Builder().apply {
                    leftMargin = 20
                    rightMargin = 20
                    topMargin = 12
                    bottomMargin = 0
                    horizontalSpacing = 12
                    verticalSpacing = 0
                }))
        recommend.books.forEachIndexed { j, book ->
            BookChannelFreeItemModel().apply {
                val type = recommend.type
                val bookId = book.bookId
                val posId = recommend.posId
                // The item id joins type, book id and position id.
                id("bookRankingItem $type $bookId $posId")
                setBook(book)
                setRecommend(recommend)
                // The tracking data holds the book's position j and the page-wide position. For
                // example, if indexInPage is 5 and j is 2, the page-wide position is 7.
                // indexInPage must be non-null when this runs, or the !! throws.
                setSensorData(ItemSensorData(
                        bookId.toString(),
                        j,
                        indexInPage.get()!! + j,
                        index,
                        posId.toString()
                ))
                setVisibleChangeListener(ItemVisibleChangeListener(controller))
                setFullVisibleChangeListener(ItemFullVisibleChangeListener(controller))
                setListener(BookClickHandler(controller))
                carouselNoSnapBuilder.add(this)
            }
        }
        // The span size is taken from the controller on every build.
        carouselNoSnapBuilder.spanSizeOverride(controller.defaultSpanSize)
    }
}
