/*
 * Builds the Epoxy model list for a store home page: a run of recommendation sections, each drawn
 * according to its numeric type code, followed by an optional feed of extra books with a loading,
 * failed or ended footer. The controller keeps the sections, the extra books, the feed title and
 * three footer flags as its own state. Every public mutator changes that state and then calls
 * setData, and Epoxy answers by calling buildModels with the sections and a (books, title) pair.
 * Clicks and visibility changes from the item models are routed through onItemClicked and the
 * visibility forwarders to whichever listeners the host has set. While building, a running counter
 * gives every book an absolute index across all sections, and that index goes into its
 * ItemSensorData.
 */
package app.framework.common.ui.home

import app.framework.common.ui.home.epoxy_models.BookGridItemModel
import app.framework.common.ui.home.epoxy_models.BookGridSmallItemModel
import app.framework.common.ui.home.epoxy_models.BookLikeItemModel
import app.framework.common.ui.home.epoxy_models.BookListItemModel
import app.framework.common.ui.home.epoxy_models.BookListLiteItemModel
import app.framework.common.ui.home.epoxy_models.BookListSmallItemModel
import app.framework.common.ui.home.epoxy_models.BookRankingSmallItemModel
import app.framework.common.ui.home.epoxy_models.CarouselPagerSnapModel
import app.framework.common.ui.home.epoxy_models.ChannelsItemModel
import app.framework.common.ui.home.epoxy_models.ChannelsWithTitleItemModel
import app.framework.common.ui.home.epoxy_models.HomeBannerItemModel
import app.framework.common.ui.home.epoxy_models.HomeSpaceItemModel
import app.framework.common.ui.home.epoxy_models.LoadMoreEndedItemModel
import app.framework.common.ui.home.epoxy_models.LoadMoreFailedItemModel
import app.framework.common.ui.home.epoxy_models.LoadMoreViewItemModel
import app.framework.common.ui.home.epoxy_models.TitleItemModel
import app.framework.common.ui.home.epoxy_models.TitleLikeItem_
import app.framework.common.ui.home.epoxy_models.TopTagsItemModel
import app.framework.common.ui.home.epoxy_models.TopicCarouselModel
import app.framework.common.ui.home.epoxy_models.TopicStreamerItemModel
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.model_helpers.carouselNoSnapBuilder
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.Typed2EpoxyController
import app.ui.SpacingItemDecoration
import group.deny.goodbook.common.config.DimenUtils
import java.util.concurrent.atomic.AtomicReference
import app.model.Book
import app.model.StoreRecommend
import app.model.StoreRecommendBanner

/**
 * The first type argument is the section list and the second is the extra-book feed paired with
 * its title. These match the two arguments that setData passes on to buildModels.
 */
class HomeController(private val pageName: String) :
    Typed2EpoxyController<List<StoreRecommend>?, Pair<List<Book>, String>>() {
    companion object {
        const val TAG = "HomeController"
    }

    /**
     * Full-width span count used for titles, spacers, banners and footers. The other callbacks are
     * fractions of these 12: spanSize6 puts two items in that width, spanSize4 puts three and
     * spanSize3 puts four.
     */
    internal val defaultSpanSize = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 12 }
    private val spanSize6 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 6 }
    private val spanSize4 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 4 }
    private val spanSize3 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 3 }
    /**
     * The host callbacks are all nullable and start as null, so events raised before a setter is
     * called are dropped by the safe-call invoke in the forwarders.
     */
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    /**
     * The six arguments are pop type, item id, pop position, shown flag, event id and group id, in
     * the order that onBannerVisibleChangeListener forwards them.
     */
    private var bannerItemVisibleChangeListener: ((String, String, String, Boolean, String, String) -> Unit)? =
        null
    private var bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? =
        null
    private var bookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Unit)? =
        null

    /**
     * The controller keeps its own copy of the sections so that load-more calls can rebuild the
     * whole page without the caller passing the sections again.
     */
    private val recommendList = ArrayList<StoreRecommend>()
    private val moreBooks = ArrayList<Book>()
    /**
     * Feed title shown above the extra books. It is replaced on every addMoreBooks call and
     * refreshData leaves it unchanged.
     */
    private var moreTitle = ""
    /**
     * The three footer flags are not exclusive. They stay set until resetLoadMoreState runs, and
     * buildModels picks a single footer by priority.
     */
    private var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false

    /**
     * Both banner model kinds in buildModels call this with pop type "2" and copy the other fields
     * from the banner item.
     */
    private fun onBannerVisibleChangeListener(
        popType: String,
        id: String,
        popPosition: String,
        showType: Boolean,
        eventId: String,
        groupId: String,
    ) {
        bannerItemVisibleChangeListener?.invoke(
            popType,
            id,
            popPosition,
            showType,
            eventId,
            groupId
        )
    }

    /**
     * The sensor hook reports recommendId as the name and recommendIndex as the timestamp
     * argument. It falls back to 0 when the index is null.
     */
    internal fun onItemFullVisibleChangeListener(
        itemName: String,
        showEvent: Boolean,
        timeStamp: Int,
    ) {
        bookItemFullVisibleChangeListener?.invoke(itemName, showEvent, timeStamp)
    }

    internal fun onItemVisibleChangeListener(
        showEvent: Boolean,
        sensorData: ItemSensorData,
    ) {
        bookItemVisibleChangeListener?.invoke(showEvent, sensorData)
    }

    /**
     * Action codes used in buildModels: 0 section title, 1 book, 3 navigation, 6 topic banner, 7
     * home banner, 8 feed tag, 9 top tag, 10 channel. The shape of data depends on the code, for
     * example a (bookId string, recommend) pair for 1.
     */
    internal fun onItemClicked(
        action: Int,
        data: Any? = null,
        eventId: String? = null,
        sensorData: ItemSensorData? = null,
    ) {
        epoxyOnItemClickListener?.onClick(action, data, eventId, sensorData)
    }

    /**
     * Appends a page of books rather than replacing the list, and overwrites the title. It clears
     * the footer flags, so the previous loading footer disappears until the host calls a show
     * method again.
     */
    fun addMoreBooks(books: List<Book>, title: String) {
        moreBooks.addAll(books)
        moreTitle = title
        resetLoadMoreState()
        setData(recommendList, moreBooks to moreTitle)
    }

    /**
     * Both counts read the accumulated feed, so they reflect every page added since the last
     * refreshData.
     */
    fun getMoreBooksSize() = moreBooks.size
    fun hasMoreBooks() = moreBooks.isNotEmpty()

    /**
     * Clears only the feed and the footers. The sections stay, and moreTitle keeps its old value
     * until the next addMoreBooks.
     */
    fun refreshData() {
        moreBooks.clear()
        resetLoadMoreState()
        setData(recommendList, moreBooks to moreTitle)
    }

    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    /**
     * Replaces the stored sections with a copy. This build receives the caller's list directly,
     * but later rebuilds from the load-more methods use the stored copy.
     */
    fun setHomePage(list: List<StoreRecommend>) {
        recommendList.clear()
        recommendList.addAll(list)
        resetLoadMoreState()
        setData(list, moreBooks to moreTitle)
    }

    fun setOnBannerVisibleChangeListener(bannerItemVisibleChangeListener: ((String, String, String, Boolean, String, String) -> Unit)?) {
        this.bannerItemVisibleChangeListener = bannerItemVisibleChangeListener
    }

    fun setOnBookItemFullVisibleChangeListener(bookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Unit)?) {
        this.bookItemFullVisibleChangeListener = bookItemFullVisibleChangeListener
    }

    fun setOnBookItemVisibleChangeListener(bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)?) {
        this.bookItemVisibleChangeListener = bookItemVisibleChangeListener
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    /** The same, given as a function of (action, data, label, sensor data). */
    fun setOnEpoxyItemClickedListener(listener: (Int, Any?, String?, ItemSensorData?) -> Unit) =
        setOnEpoxyItemClickedListener(object : EpoxyOnItemClickListener {
            // The Java-style interface names its first parameter position, but the value passed
            // through is the action code from onItemClicked.
            override fun onClick(position: Int, item: Any?, label: String?, sensorData: ItemSensorData?) =
                listener(position, item, label, sensorData)
        })

    /**
     * Each show method sets one flag and rebuilds without clearing the others. For example,
     * showLoadMore followed by showLoadMoreFailed with no reset leaves both set, and the failed
     * footer wins.
     */
    fun showLoadMore() {
        showLoadMore = true
        setData(recommendList, moreBooks to moreTitle)
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        setData(recommendList, moreBooks to moreTitle)
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(recommendList, moreBooks to moreTitle)
    }

    /**
     * Adds a full-width section header instead of returning one. Clicking it reports action 0 with
     * the StoreRecommend itself.
     */
    private fun getTitleModel(recommend: StoreRecommend, position: Int) {
        add(TitleItemModel().apply {
            id("titleItem ${recommend.type} ${recommend.name} ${recommend.posId}")
            setRecommend(recommend)
            // Only the first section on the page gets the 16 dp margin.
            if (position == 0) {
                setMargin(DimenUtils.dpToPx(16))
            }
            setListener {
                onItemClicked(0, it)
            }
            setSpanSize(defaultSpanSize)
        })
    }

    /**
     * Renders a mixed section: the first style books become full-width list rows and the rest
     * become 4-span grid cells, three to a row. It returns the updated running index. For example,
     * with style 1, four books and offset 10, book 0 is a list row at absolute 10, books 1 to 3
     * are grid cells 0 to 2 at absolute 11 to 13, and the result is 14.
     */
    private fun getModels(storeRecommend: StoreRecommend, style: Int, position: Int, offset: Int): Int {
        val datas = storeRecommend.books
        // With no books, neither a title nor any items are added and the offset comes back
        // unchanged. Because this is a plain return, buildModels still adds the section's trailing
        // spacer.
        return if (datas.isEmpty()) offset else {
            getTitleModel(storeRecommend, position)
            datas.forEachIndexed { j, book ->
                val posId = storeRecommend.posId
                // With style 0, every book takes the grid branch.
                if (j < style) {
                    add(BookListItemModel().apply {
                        id("bookListItem ${book.bookId} $posId $pageName")
                        book(book)
                        recommend(storeRecommend)
                        // The arguments are the book id, the index within the section, the
                        // absolute index across the page, the section index and the section's
                        // posId.
                        sensorData(
                            ItemSensorData(
                                book.bookId.toString(),
                                j,
                                offset + j,
                                position,
                                posId.toString()
                            )
                        )
                        // The explicit receiver sends the call to the model's setter rather than
                        // to the Int parameter named position in getModels.
                        this.position(j)
                        spanSizeOverride(defaultSpanSize)
                        listener { item, store, eventId, sensorData ->
                            onItemClicked(
                                1,
                                item.bookId.toString() to store,
                                eventId,
                                sensorData
                            )
                        }
                        visibleChangeListener { showType, sensorData ->
                            onItemVisibleChangeListener(showType, sensorData)
                        }
                        // All book models in the controller wire this hook the same way:
                        // recommendId becomes the item name and recommendIndex the timestamp,
                        // falling back to 0.
                        fullVisibleChangeListener { showType, sensorData ->
                            onItemFullVisibleChangeListener(
                                sensorData.recommendId.toString(),
                                showType,
                                sensorData.recommendIndex ?: 0
                            )
                        }
                    })
                } else {
                    add(BookGridItemModel().apply {
                        id("bookGridItem ${book.bookId}  $posId $pageName")
                        book(book)
                        recommend(storeRecommend)
                        sensorData(
                            ItemSensorData(
                                book.bookId.toString(),
                                j,
                                offset + j,
                                position,
                                posId.toString()
                            )
                        )
                        // Grid cells count from 0 again after the list rows. With style 2, book j
                        // = 2 gets realPos 0.
                        realPos(j - style)
                        spanSizeOverride(spanSize4)
                        listener { item, store, eventId, sensorData ->
                            onItemClicked(
                                1,
                                item.bookId.toString() to store,
                                eventId,
                                sensorData
                            )
                        }
                        visibleChangeListener { showType, sensorData ->
                            onItemVisibleChangeListener(showType, sensorData)
                        }
                        fullVisibleChangeListener { showType, sensorData ->
                            onItemFullVisibleChangeListener(
                                sensorData.recommendId.toString(),
                                showType,
                                sensorData.recommendIndex ?: 0
                            )
                        }
                    })
                }
            }
            // Advances by every book in the section, counting list rows and grid cells alike.
            datas.size + offset
        }
    }

    /**
     * Epoxy calls this after each setData. A null section list yields no sections, and the feed
     * and footer logic below still runs.
     */
    public override fun buildModels(
        data: List<StoreRecommend>?,
        data2: Pair<List<Book>, String>,
    ) {
        // absolute item position across sections; the no-snap carousel builder reads it too
        val tempOffset = AtomicReference<Int?>(0)
        // i is the section index passed to titles and sensor data. The absolute index lives in
        // tempOffset and only grows when a section actually adds content.
        data?.forEachIndexed { i, storeRecommend ->
            val posId = storeRecommend.posId
            // sections that return early get no trailing space item
            when (val style = storeRecommend.type) {
                // Compact list rows at span 6, two books side by side.
                105, // book list
                106 // book list
                -> {
                    // An empty 105 or 106 section adds nothing and leaves the offset unchanged,
                    // but it still reaches the trailing spacer.
                    if (storeRecommend.books.isNotEmpty()) {
                        getTitleModel(storeRecommend, i)
                        storeRecommend.books.forEachIndexed { j, book ->
                            add(BookListLiteItemModel().apply {
                                id("bookListLiteItem ${book.bookId} ${posId} ${style} $pageName")
                                book(book)
                                recommend(storeRecommend)
                                sensorData(
                                    ItemSensorData(
                                        book.bookId.toString(),
                                        j,
                                        tempOffset.get()!! + j,
                                        i,
                                        posId.toString()
                                    )
                                )
                                realPos(j)
                                spanSizeOverride(spanSize6)
                                listener { item, store, eventId, sensorData ->
                                    onItemClicked(
                                        1,
                                        item.bookId.toString() to store,
                                        eventId,
                                        sensorData
                                    )
                                }
                                visibleChangeListener { showType, sensorData ->
                                    onItemVisibleChangeListener(showType, sensorData)
                                }
                                fullVisibleChangeListener { showType, sensorData ->
                                    onItemFullVisibleChangeListener(
                                        sensorData.recommendId.toString(),
                                        showType,
                                        sensorData.recommendIndex ?: 0
                                    )
                                }
                            })
                        }
                        // The section's first book received the offset's old value. Advancing only
                        // after the loop keeps index j at offset + j.
                        tempOffset.set(tempOffset.get()!! + storeRecommend.books.size)
                    }
                }

                // Every book is a full-width list row, as in getModels with a style at least the
                // book count.
                102 -> {
                    if (storeRecommend.books.isNotEmpty()) {
                        getTitleModel(storeRecommend, i)
                        storeRecommend.books.forEachIndexed { j, book ->
                            add(BookListItemModel().apply {
                                id("bookListItem ${book.bookId} ${posId} ${style} $pageName")
                                book(book)
                                recommend(storeRecommend)
                                sensorData(
                                    ItemSensorData(
                                        book.bookId.toString(),
                                        j,
                                        tempOffset.get()!! + j,
                                        i,
                                        posId.toString()
                                    )
                                )
                                position(i)
                                spanSizeOverride(defaultSpanSize)
                                listener { item, store, eventId, sensorData ->
                                    onItemClicked(
                                        1,
                                        item.bookId.toString() to store,
                                        eventId,
                                        sensorData
                                    )
                                }
                                visibleChangeListener { showType, sensorData ->
                                    onItemVisibleChangeListener(showType, sensorData)
                                }
                                fullVisibleChangeListener { showType, sensorData ->
                                    onItemFullVisibleChangeListener(
                                        sensorData.recommendId.toString(),
                                        showType,
                                        sensorData.recommendIndex ?: 0
                                    )
                                }
                            })
                        }
                        tempOffset.set(tempOffset.get()!! + storeRecommend.books.size)
                    }
                }

                // One 6-span model per banner. Each click is repackaged as a StoreRecommendBanner
                // that carries the model's posId, and is reported with action 6.
                128 -> { // 主题banner
                    if (storeRecommend.banners.isNotEmpty()) {
                        storeRecommend.banners.forEachIndexed { j, banner ->
                            add(TopicStreamerItemModel().apply {
                                id("topicStreamerItem $style ${storeRecommend.name} $posId $pageName")
                                setPosId(posId.toString())
                                setRealPos(j)
                                setListener { bannerPosId, item ->
                                    onItemClicked(
                                        6,
                                        StoreRecommendBanner(
                                            bannerPosId,
                                            item.dataType,
                                            item.title,
                                            item.desc,
                                            item.appLink,
                                            item.img,
                                            item.popPosition,
                                            item.eventId,
                                            item.groupId
                                        )
                                    )
                                }
                                setRecommendBanner(banner)
                                spanSizeOverride(spanSize6)
                                // Visibility of these banners goes to the banner listener, not the
                                // book listener, so these models have no ItemSensorData.
                                setVisibleChangeListener { showType, bannerItem ->
                                    onBannerVisibleChangeListener(
                                        "2",
                                        bannerItem.id,
                                        bannerItem.popPosition,
                                        showType,
                                        bannerItem.eventId,
                                        bannerItem.groupId
                                    )
                                }
                            })
                        }
                        // Banners count toward the running index even though they carry no book
                        // sensor data.
                        tempOffset.set(tempOffset.get()!! + storeRecommend.banners.size)
                    }
                }

                // One list row, then grid cells.
                103 -> tempOffset.set(getModels(storeRecommend, 1, i, tempOffset.get()!!))

                109 -> {// group 带轮播图的分组
                    // A 109 section without banners returns before the spacer, so it leaves no
                    // trace on the page.
                    if (storeRecommend.banners.isEmpty()) return@forEachIndexed
                    // The check uses the section index, so the extra spacer appears only when this
                    // section is first in the list, not when it is the first one rendered.
                    if (i == 0) {
                        // leading space above the banner of the first section
                        add(HomeSpaceItemModel().apply {
                            id("homeSpaceItem $posId $style $pageName")
                            setSpanSize(defaultSpanSize)
                        })
                    }
                    // A single full-width model holds all the banners. A click reports action 7
                    // with the chosen banner.
                    add(HomeBannerItemModel().apply {
                        id("homeBannerItem $posId $style $pageName")
                        setBanners(storeRecommend.banners)
                        setListener { index, recommendBanner ->
                            onItemClicked(7, recommendBanner)
                        }
                        setVisibleChangeListener { item, index, showType ->
                            onBannerVisibleChangeListener(
                                "2",
                                item.id,
                                item.popPosition,
                                showType,
                                item.eventId,
                                item.groupId
                            )
                        }
                        setSpanSize(defaultSpanSize)
                    })
                    // Advances by the banner count, although only one model was added.
                    tempOffset.set(tempOffset.get()!! + storeRecommend.banners.size)
                }

                // Two list rows, then grid cells.
                123 -> tempOffset.set(getModels(storeRecommend, 2, i, tempOffset.get()!!))

                // Style 0, so these types render every book as a grid cell. Unknown types in the
                // else branch do the same.
                101, 113, 114 -> tempOffset.set(getModels(storeRecommend, 0, i, tempOffset.get()!!))

                116 -> {
                    if (storeRecommend.books.isEmpty()) {
                        return@forEachIndexed
                    }
                    getTitleModel(storeRecommend, i)
                    storeRecommend.books.forEachIndexed { j, book ->
                        if (j < 1) {
                            add(BookListSmallItemModel().apply {
                                id("bookListSmallItem ${book.bookId} ${posId} $style $pageName")
                                book(book)
                                recommend(storeRecommend)
                                sensorData(
                                    ItemSensorData(
                                        book.bookId.toString(),
                                        j,
                                        tempOffset.get()!! + j,
                                        i,
                                        posId.toString()
                                    )
                                )
                                realPos(j)
                                spanSizeOverride(defaultSpanSize)
                                listener { item, store, eventId, sensorData ->
                                    onItemClicked(
                                        1,
                                        item.bookId.toString() to store,
                                        eventId,
                                        sensorData
                                    )
                                }
                                visibleChangeListener { showType, sensorData ->
                                    onItemVisibleChangeListener(showType, sensorData)
                                }
                                fullVisibleChangeListener { showType, sensorData ->
                                    onItemFullVisibleChangeListener(
                                        sensorData.recommendId.toString(),
                                        showType,
                                        sensorData.recommendIndex ?: 0
                                    )
                                }
                            })
                        } else {
                            add(BookGridSmallItemModel().apply {
                                id("bookGridSmallItem ${book.bookId} ${posId} $style $pageName")
                                book(book)
                                recommend(storeRecommend)
                                sensorData(
                                    ItemSensorData(
                                        book.bookId.toString(),
                                        j,
                                        tempOffset.get()!! + j,
                                        i,
                                        posId.toString()
                                    )
                                )
                                realPos(j - 1)
                                spanSizeOverride(spanSize3)
                                listener { item, store, eventId, sensorData ->
                                    onItemClicked(
                                        1,
                                        item.bookId.toString() to store,
                                        eventId,
                                        sensorData
                                    )
                                }
                                visibleChangeListener { showType, sensorData ->
                                    onItemVisibleChangeListener(showType, sensorData)
                                }
                                fullVisibleChangeListener { showType, sensorData ->
                                    onItemFullVisibleChangeListener(
                                        sensorData.recommendId.toString(),
                                        showType,
                                        sensorData.recommendIndex ?: 0
                                    )
                                }
                            })
                        }

                    }
                    // Advances by every book in the section, counting the single row and the grid
                    // cells alike.
                    tempOffset.set(tempOffset.get()!! + storeRecommend.books.size)
                }

                // An all-grid section of 3-span cells where realPos equals the book index.
                124 -> {
                    if (storeRecommend.books.isEmpty()) {
                        return@forEachIndexed
                    }
                    getTitleModel(storeRecommend, i)
                    storeRecommend.books.forEachIndexed { j, book ->
                        add(BookGridSmallItemModel().apply {
                            id("bookGridSmallItem ${book.bookId} ${posId} $style $pageName")
                            book(book)
                            recommend(storeRecommend)
                            sensorData(
                                ItemSensorData(
                                    book.bookId.toString(),
                                    j,
                                    tempOffset.get()!! + j,
                                    i,
                                    posId.toString()
                                )
                            )
                            realPos(j)
                            spanSizeOverride(spanSize3)
                            listener { item, store, eventId, sensorData ->
                                onItemClicked(
                                    1,
                                    item.bookId.toString() to store,
                                    eventId,
                                    sensorData
                                )
                            }
                            visibleChangeListener { showType, sensorData ->
                                onItemVisibleChangeListener(showType, sensorData)
                            }
                            fullVisibleChangeListener { showType, sensorData ->
                                onItemFullVisibleChangeListener(
                                    sensorData.recommendId.toString(),
                                    showType,
                                    sensorData.recommendIndex ?: 0
                                )
                            }
                        })
                    }
                    tempOffset.set(tempOffset.get()!! + storeRecommend.books.size)
                }

                // A horizontal carousel without snapping. The closure object receives the
                // controller, the section, the shared tempOffset holder and the section index, so
                // the carousel's items can read the running index.
                130 -> {
                    if (storeRecommend.books.isEmpty()) {
                        return@forEachIndexed
                    }
                    getTitleModel(storeRecommend, i)
                    carouselNoSnapBuilder(
                        HomeControllerBuildModelsClosure1x9(storeRecommend, this, tempOffset, i)
                    )
                    // The offset is advanced only after the builder call returns, so anything the
                    // closure reads during that call sees the section's starting index.
                    tempOffset.set(tempOffset.get()!! + storeRecommend.books.size)
                }

                // 频道
                134 -> {
                    // One full-width model covers the whole channel list. A click reports action
                    // 10 with a (channel, recommend) pair.
                    if (storeRecommend.channels.isNotEmpty()) {
                        add(ChannelsItemModel().apply {
                            id("channelsItem ${posId} ${style} $pageName")
                            setRecommend(storeRecommend)
                            setListener { channel, recommend ->
                                onItemClicked(10, channel to recommend)
                            }
                            withSpanSize(this@HomeController.defaultSpanSize)
                        })
                        tempOffset.set(tempOffset.get()!! + storeRecommend.channels.size)
                    }
                }

                // 频道列表
                136 -> {
                    // This branch checks and counts banners, but the model receives the whole
                    // StoreRecommend.
                    if (storeRecommend.banners.isNotEmpty()) {
                        add(ChannelsWithTitleItemModel().apply {
                            id("channelsWithTitleItem ${posId} ${style} $pageName")
                            setRecommend(storeRecommend)
                            setListener { channel, recommend ->
                                onItemClicked(10, channel to recommend)
                            }
                            withSpanSize(this@HomeController.defaultSpanSize)
                        })
                        tempOffset.set(tempOffset.get()!! + storeRecommend.banners.size)
                    }
                }

                // topTags
                133 -> {
                    // The title comes first, then one full-width model holding all the tags. A tag
                    // click reports action 9.
                    if (storeRecommend.topTags.isNotEmpty()) {
                        getTitleModel(storeRecommend, i)

                        add(TopTagsItemModel().apply {
                            idString("topTagsItem $style ${storeRecommend.name} $posId $pageName")
                            setRecommend(storeRecommend)
                            setListener { topTag ->
                                onItemClicked(9, topTag)
                            }
                            spanSizeOverride(this@HomeController.defaultSpanSize)
                        })
                        tempOffset.set(tempOffset.get()!! + storeRecommend.topTags.size)
                    }
                }

                // A snapping carousel of ranking items inside one full-width row. Every inner item
                // is built eagerly from the section's books.
                135 -> {
                    if (storeRecommend.books.isEmpty()) {
                        return@forEachIndexed
                    }
                    getTitleModel(storeRecommend, i)
                    add(CarouselPagerSnapModel().apply {
                        id("carouselPagerSnap $style ${storeRecommend.name} $posId")
                        // The spacing values are passed to SpacingItemDecoration.Builder as they
                        // stand, with no unit conversion here, unlike the dp conversion used for
                        // the title margin.
                        setScrollToZero()
                        setDefaultPadding()
                        setItemDecoration(
                            SpacingItemDecoration(
                                SpacingItemDecoration.Builder().also {
                                    it.leftMargin = 20
                                    it.rightMargin = 20
                                    it.topMargin = 12
                                    it.bottomMargin = 0
                                    it.horizontalSpacing = 20
                                    it.verticalSpacing = 16
                                }
                            )
                        )
                        setModels(
                            storeRecommend.books.mapIndexed { j, book ->
                                BookRankingSmallItemModel().apply {
                                    id("BookRankingSmallItemModel ${style} $i ${book.bookId}")
                                    book(book)
                                    recommend(storeRecommend)
                                    realPos(j)
                                    sensorData(
                                        ItemSensorData(
                                            book.bookId.toString(),
                                            j,
                                            tempOffset.get()!! + j,
                                            i,
                                            posId.toString()
                                        )
                                    )
                                    // This model's listener has no event id, so the named argument
                                    // leaves eventId as null.
                                    listener { item, store, sensorData ->
                                        onItemClicked(1, item.bookId.toString() to store, sensorData = sensorData)
                                    }
                                    visibleChangeListener { showType, sensorData ->
                                        onItemVisibleChangeListener(showType, sensorData)
                                    }
                                    fullVisibleChangeListener { showType, sensorData ->
                                        onItemFullVisibleChangeListener(
                                            sensorData.recommendId.toString(),
                                            showType,
                                            sensorData.recommendIndex ?: 0
                                        )
                                    }
                                    // Span 1 applies inside the carousel, not in the page grid,
                                    // which uses the carousel's defaultSpanSize.
                                    spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 1 })
                                }
                            }
                        )
                        withSpanSize(this@HomeController.defaultSpanSize)
                    })
                    tempOffset.set(tempOffset.get()!! + storeRecommend.books.size)
                }

                // Only the navigation's action value is forwarded, as action 3. The section's
                // offset grows by the navigation count.
                137 -> {
                    if (storeRecommend.navigations.isNotEmpty()) {
                        add(TopicCarouselModel().apply {
                            setNavigationItemId()
                            setStoreNavigation(storeRecommend.navigations)
                            setListener { navigation ->
                                onItemClicked(3, navigation.action, null, null)
                            }
                            setSpanSize(this@HomeController.defaultSpanSize)
                        })
                        tempOffset.set(tempOffset.get()!! + storeRecommend.navigations.size)
                    }
                }

                else -> {
                    // Any unrecognised type falls back to an all-grid section through getModels,
                    // so it still gets a title when it has books.
                    tempOffset.set(getModels(storeRecommend, 0, i, tempOffset.get()!!))
                }
            }
            // Added after every section that did not return early, including sections that added
            // nothing. For example, an empty type 105 section contributes just this spacer.
            add(HomeSpaceItemModel().apply {
                id("homeSpaceItem")
                setSpanSize(defaultSpanSize)
            })
        }
        // With no feed books, no feed title is drawn and the ended footer is never shown. A failed
        // footer takes priority over the loading one.
        if (data2.first.isEmpty()) {
            if (showLoadMoreFailed) {
                add(LoadMoreFailedItemModel().apply {
                    withLoadMoreFailedId()
                    setSpanSize(defaultSpanSize)
                })
            } else if (showLoadMore) {
                add(LoadMoreViewItemModel().apply {
                    withLoadMoreViewId()
                    setSpanSize(defaultSpanSize)
                })
            }
            // Returning here skips the feed title and the footer logic further down.
            return
        }
        // The feed header is full width and shows the title that arrived in the pair.
        add(TitleLikeItem_().apply {
            moreBooks()
            title(data2.second)
            spanSize(defaultSpanSize)
        })
        data2.first.forEachIndexed { index, item ->
            add(BookLikeItemModel().apply {
                id("bookLikeItem ${item.bookId} $pageName")
                book(item)
                // Feed books continue the page-wide numbering. If the sections counted 14 items,
                // feed book 2 gets absolute index 16. The section index slot repeats the feed
                // index, and the posId is the fixed "10000".
                sensorData(
                    ItemSensorData(
                        item.bookId.toString(),
                        index,
                        tempOffset.get()!! + index,
                        index,
                        "10000"
                    )
                )
                // A tag tap reports action 8 with the two tag values as a pair.
                tagListener { first, second ->
                    onItemClicked(8, first to second)
                }
                // A feed click reports action 1 with the pair (bookId, "0") and the event id
                // "guess", in the same shape as section book clicks.
                listener { book, sensorData ->
                    onItemClicked(1, book.bookId.toString() to "0", "guess", sensorData)
                }
                visibleChangeListener { showType, sensorData ->
                    onItemVisibleChangeListener(
                        showType,
                        sensorData
                    )
                }
                spanSizeOverride(defaultSpanSize)
            })
        }
        when {
            // At most one footer is added, in priority order ended, then failed, then loading. If
            // no flag is set, the feed ends with no footer.
            showLoadMoreEnded -> add(LoadMoreEndedItemModel().apply {
                withLoadMoreEndedId()
                setSpanSize(defaultSpanSize)
            })

            showLoadMoreFailed -> add(LoadMoreFailedItemModel().apply {
                withLoadMoreFailedId()
                setSpanSize(defaultSpanSize)
            })

            showLoadMore -> add(LoadMoreViewItemModel().apply {
                withLoadMoreViewId()
                setSpanSize(defaultSpanSize)
            })
        }
    }
}
