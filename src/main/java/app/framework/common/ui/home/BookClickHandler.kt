/*
 * Adapts a book click from a recommendation item into a controller item-click call.
 */
package app.framework.common.ui.home

import app.model.Book
import app.model.StoreRecommend

class BookClickHandler(
    private val controller: HomeController
) : (Book, StoreRecommend, String, ItemSensorData?) -> Unit {
    override fun invoke(book: Book, recommend: StoreRecommend, from: String, sensorData: ItemSensorData?) {
        // Passes a fixed first argument of 1, with the book id string paired with its
        // recommendation.
        controller.onItemClicked(1, book.bookId.toString() to recommend, from, sensorData)
    }
}
