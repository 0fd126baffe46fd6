/*
 * Builds the book list of a recommendation dialog with Epoxy. setData stores one Recommend and
 * requests a rebuild, and buildModels makes a DialogSixItemModel for each book in its data list.
 * The ids from setBookIds set each row's inLibrary flag. Row clicks and visibility events return
 * through lambdas that call this controller's private helpers, which pass them to the listeners
 * the caller registered.
 */
package app.framework.common.ui.library.dialog

import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import com.airbnb.epoxy.EpoxyController
import com.cozyread.app.R
import app.model.Recommend

class RecommendDialogController : EpoxyController() {

    /**
     * Ids of books already in the library; buildModels checks each row's book against this list.
     */
    private val bookIds = mutableListOf<Int>()

    /**
     * Null until setData is called; buildModels adds no rows while it is null.
     */
    private var data: Recommend? = null
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    private var bookItemVisibleChangeListener: ((
            isShow: Boolean,
            data: ItemSensorData
    ) -> Unit)? = null
    private var bookItemFullVisibleChangeListener: ((
            recommendId: String,
            visible: Boolean,
            position: Int
    ) -> Unit)? = null

    /**
     * Does nothing when no click listener is registered.
     */
    private fun onItemClicked(
            type: Int,
            data: Any? = null,
            extraId: String? = null,
            sensorData: ItemSensorData? = null
    ) {
        epoxyOnItemClickListener?.onClick(type, data, extraId, sensorData = sensorData)
    }

    /**
     * The position passed on is always 0, because the rows report only the flag and the ids.
     */
    private fun onItemFullVisibleChangeListener(recommendId: String, visible: Boolean) {
        bookItemFullVisibleChangeListener?.invoke(recommendId, visible, 0)
    }

    private fun onItemVisibleChangeListener(isShow: Boolean, data: ItemSensorData) {
        bookItemVisibleChangeListener?.invoke(isShow, data)
    }

    override fun buildModels() {
        val data = data ?: return
        // Zero-based position of the book within data.data; it feeds both the model id and the
        // sensor indices.
        var index = 0
        data.data.forEach { item ->

            add(DialogSixItemModel().apply {

                // The index keeps ids unique even if a book appears twice: book 7 at index 2 gets
                // "dialogSixItem 7 2".
                withId("dialogSixItem ${item.id} $index")
                // Every row carries the recommendation's name as its title.
                title(data.name)
                book(item)
                val contains = bookIds.contains(item.id)
                // True when the book's id is in bookIds, so library state shows correctly only if
                // setBookIds came before the build.
                inLibrary = contains
                // indexInGroup and indexInPage both equal the row index, and recommendIndex is
                // fixed at 0.
                sensorData(ItemSensorData(
                        bookId = item.id.toString(),
                        indexInGroup = index,
                        indexInPage = index,
                        recommendIndex = 0,
                        recommendId = data.id.toString()
                ))
                recommend(data)
                // The lambdas read the controller's listener fields only when they fire, so a
                // newly registered listener takes effect without a rebuild.
                clickListener = { view, book, recommend, sensorData ->
                    when (view.id) {
                        // The add-to-library button sends type 12 with the book. Any other view
                        // sends type 1 with the book and recommendation as a Pair, plus the sensor
                        // data.
                        R.id.btn_add_library -> {
                            onItemClicked(12, book)
                        }
                        else -> {
                            onItemClicked(
                                    1,
                                    Pair(book, recommend),
                                    sensorData = sensorData
                            )
                        }
                    }
                }

                visibleChangeListener = { visible, sensorData ->
                    onItemVisibleChangeListener(visible, sensorData)
                }

                // The row passes the flag, the book id and the recommend id; the book id is
                // dropped here, so only the recommend id and the flag reach the caller.
                fullVisibleChangeListener = { visible, _, recommendId ->
                    onItemFullVisibleChangeListener(recommendId, visible)
                }
            })
            index++
        }
    }

    /**
     * Replaces earlier ids with a copy of the given ones. A rebuild is requested only once data
     * exists, because before that buildModels would add nothing.
     */
    fun setBookIds(bookIds: List<Int>) {
        this.bookIds.clear()
        this.bookIds.addAll(bookIds)
        if (data != null) {
            requestModelBuild()
        }
    }

    /**
     * Always requests a rebuild, so buildModels runs again on the new recommendation.
     */
    fun setData(recommend: Recommend) {
        this.data = recommend
        requestModelBuild()
    }

    /**
     * Only stored; the rows' click lambdas read it at click time.
     */
    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    fun setOnBookItemVisibleChangeListener(bookItemVisibleChangeListener: ((
            isShow: Boolean,
            data: ItemSensorData
    ) -> Unit)?) {
        this.bookItemVisibleChangeListener = bookItemVisibleChangeListener
    }


    //上传sensor部分类型item 完全展示监听
    fun setOnBookItemFullVisibleChangeListener(bookItemFullVisibleChangeListener: ((
            recommendId: String,
            visible: Boolean,
            position: Int
    ) -> Unit)?) {
        this.bookItemFullVisibleChangeListener = bookItemFullVisibleChangeListener
    }

}
