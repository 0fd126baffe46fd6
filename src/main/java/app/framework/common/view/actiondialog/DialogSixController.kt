/*
 * Builds the Epoxy book cards for an action dialog. `setData` stores the `ActionDialogItem` and
 * triggers a build. `buildModels` emits one card per book. `setBookIds` holds the ids already in
 * the library, so each card's `inLibrary` flag follows them. Card taps reach the listener from
 * `setOnEpoxyItemClickedListener` with an action code: 12 for the add-to-library button and 1 for
 * any other view.
 */
package app.framework.common.view.actiondialog

import jc.ActionDialogItem
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.library.dialog.DialogSixItemModel
import com.airbnb.epoxy.EpoxyController
import com.cozyread.app.R
import app.model.Book
import app.model.Recommend

class DialogSixController : EpoxyController() {
    private val bookIds = mutableListOf<Int>()
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    private var data: ActionDialogItem? = null

    /**
     * The first argument carries an action code rather than the row index. With no listener set,
     * the click is dropped.
     */
    private fun onItemClicked(position: Int, any: Any? = null, eventId: String? = null) {
        epoxyOnItemClickListener?.onClick(position, any, eventId)
    }

    override fun buildModels() {
        // Nothing is built until `setData` has stored an item.
        data?.let { actionDetail ->
            actionDetail.books.forEachIndexed { index, book ->
                DialogSixItemModel()
                    .withId("dialogSixItem ${book.id} $index")
                    .title(actionDetail.title)
                    .book(book)
                    .recommend(Recommend(actionDetail.title, actionDetail.books, actionDetail.dialogType, actionDetail.endTime, actionDetail.id))
                    .sensorData(ItemSensorData(book.id.toString(), index, index, 0, actionDetail.id.toString()))
                    .inLibrary(bookIds.contains(book.id))
                    .clickListener { segmentView, book: Book, _, _ ->
                        // 12 adds the book to the library, 1 opens it
                        when (segmentView.id) {
                            R.id.btn_add_library -> onItemClicked(12, book)
                            else -> onItemClicked(1, book)
                        }
                    }
                    .also { add(it) }
            }
        }
    }

    fun setBookIds(bookIds: List<Int>) {
        // Clearing first makes each call replace the set rather than merge into it. For example,
        // [3] followed by [5] leaves only [5].
        this.bookIds.clear()
        this.bookIds.addAll(bookIds)
        // Before `setData` a build would emit nothing. The ids are still kept and apply on the
        // first build.
        if (data != null) {
            requestModelBuild()
        }
    }

    fun setData(data: ActionDialogItem) {
        this.data = data
        requestModelBuild()
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }
}
