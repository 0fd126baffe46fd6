/*
 * Builds the Epoxy list for a book's end page from optional pieces of data that callers set one by
 * one. Nothing is rendered until setBook is called. The other setters store their value but skip
 * the rebuild while book is null, and the build triggered by setBook then picks up everything
 * stored so far. Rows appear in this order: status, coupon, gift/share, then the recommendation
 * title with a horizontal carousel, and finally the end-page book. Every click is forwarded to one
 * EpoxyOnItemClickListener as a type code, a model and an optional position string.
 */
package app.framework.common.ui.reader.end

import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.model_helpers.carouselNoSnapBuilder
import app.framework.common.ui.reader.end.epoxy_model.EndBookCouponItem_
import app.framework.common.ui.reader.end.epoxy_model.EndBookGiftShareItem_
import app.framework.common.ui.reader.end.epoxy_model.EndBookRecommendItem_
import app.framework.common.ui.reader.end.epoxy_model.EndBookRecommendTopItem_
import app.framework.common.ui.reader.end.epoxy_model.EndBookStatusItemModel
import app.framework.common.ui.reader.end.epoxy_model.EndBookTitleItem_
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.GroupModel_
import com.cozyread.app.R
import app.model.Book
import app.model.DedicatedData
import app.model.EndPageBook
import app.model.LastPageBookInfo

class EndController : EpoxyController() {

    private var endPageBook: EndPageBook? = null
    private var book: Book? = null
    private var dedicatedData: DedicatedData? = null
    private var lastPageBookInfo: LastPageBookInfo? = null
    private var recommends: List<EndPageBook>? = null
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    fun prizeSuccess() {
        // Marks the coupon as claimed and rebuilds so its row redraws. When no coupon data is set,
        // only the rebuild happens.
        dedicatedData?.selected = true
        requestModelBuild()
    }

    override fun buildModels() {
        // Without a book the list stays empty, whatever else is set.
        val book = book ?: return
        lastPageBookInfo?.let {
            EndBookStatusItemModel()
                .useDefaultId()
                .lastPageBookInfo(it)
                .book(book)
                .listener { onItemClick(21, lastPageBookInfo) }
                .addTo(this)
        }
        dedicatedData?.let {
            EndBookCouponItem_()
                .useDefaultId()
                .dedicatedData(it)
                .clickAction {
                    onItemClick(22, it, "claim")
                }
                .addTo(this)
        }
        EndBookGiftShareItem_()
            .useDefaultId()
            .clickListener {
                // The item supplies the type code itself.
                onItemClick(it)
            }.addTo(this)
        recommends?.let { list ->
            EndBookTitleItem_()
                .useTitleId()
                .addTo(this)
            GroupModel_().apply {
                // The carousel sits inside a group using the nested scroll host layout. Each child
                // id combines bookId and index, so a book listed twice still gets distinct ids.
                id("nestedScrollableGroup endBook")
                layout(R.layout.nested_scroll_host_group)
                carouselNoSnapBuilder {
                    id("carouselNoSnap")
                    paddingDp(0)
                    itemDecoration(RecommendSpacingDecoration())
                    list.forEachIndexed { index, recommend ->
                        add(
                            EndBookRecommendTopItem_()
                                .id("endBookRecommendTopItem ${recommend.bookId} $index")
                                .endPageBook(recommend)
                                .clickAction { this@EndController.onItemClick(1, recommend, index.toString()) }
                        )
                    }
                }
            }.addTo(this)
        }
        endPageBook?.let {
            EndBookRecommendItem_()
                .useDefaultId()
                .book(it)
                .addTo(this)
        }
    }

    val continueChapterId: Int? get() = endPageBook?.continueChapterId

    val endPageBookId: Int? get() = endPageBook?.bookId

    val recommend: List<EndPageBook>?
        get() = recommends

    fun setRecommend(recommends: List<EndPageBook>) {
        this.recommends = recommends
        // The value is stored before the early return, so data arriving before setBook still shows
        // once the book is set.
        book ?: return
        requestModelBuild()
    }

    fun onItemClick(type: Int, model: Any? = null, position: String? = null) {
        epoxyOnItemClickListener?.onClick(type, model, position)
    }

    fun setBook(book: Book) {
        this.book = book
        requestModelBuild()
    }

    fun setDedicatedData(dedicatedData: DedicatedData) {
        this.dedicatedData = dedicatedData
        book ?: return
        requestModelBuild()
    }

    fun setEndPageBook(endPageBook: EndPageBook) {
        this.endPageBook = endPageBook
        book ?: return
        requestModelBuild()
    }


    fun setLastPageBookInfo(lastPageBookInfo: LastPageBookInfo) {
        this.lastPageBookInfo = lastPageBookInfo
        book ?: return
        requestModelBuild()
    }

    fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) {
        epoxyOnItemClickListener = listener
    }

    fun updateFollow(isFollow: Int) {
        // copy keeps every other field. If no info has been set yet, the field stays null and only
        // the rebuild happens.
        lastPageBookInfo = lastPageBookInfo?.copy(followStatus = isFollow)
        requestModelBuild()
    }
}
