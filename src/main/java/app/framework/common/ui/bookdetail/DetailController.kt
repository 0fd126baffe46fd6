/*
 * Builds the book-detail screen as a list of Epoxy models from data that callers push in through
 * setters. Most setters store their value and then call requestModelBuild, so buildModels runs
 * again and redraws the screen from the current fields. Nothing is shown until a book has been
 * set. setTopFans, setRecommend, setSameAuthorBooks and setComments store their data before they
 * check for a book, so that data appears on the next rebuild. Every click from a row goes through
 * onItemClicked as an integer type code and a payload, and reaches one EpoxyOnItemClickListener.
 */
package app.framework.common.ui.bookdetail

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.bookdetail.epoxy_models.DetailBookIntroItemModel as DetailBookIntroItemModel_
import app.framework.common.ui.bookdetail.epoxy_models.DetailCatalogItemModel as DetailCatalogItemModel_
import app.framework.common.ui.bookdetail.epoxy_models.DetailCommentEntrance_
import app.framework.common.ui.bookdetail.epoxy_models.DetailCommentItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailCommentTitleItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailCopyRightItemModel as DetailCopyRightItemModel_
import app.framework.common.ui.bookdetail.epoxy_models.DetailCoverHeaderItemModel as DetailCoverHeaderItemModel_
import app.framework.common.ui.bookdetail.epoxy_models.DetailLoadingItemModel as DetailLoadingItemModel_
import app.framework.common.ui.bookdetail.epoxy_models.DetailRecommendBookItemModel as DetailRecommendBookItemModel_
import app.framework.common.ui.bookdetail.epoxy_models.DetailSpaceItemModel as DetailSpaceItemModel_
import app.framework.common.ui.bookdetail.epoxy_models.DetailTagsTitleItemModel as DetailTagsTitleItemModel_
import app.framework.common.ui.bookdetail.epoxy_models.DetailTitleItemModel as DetailTitleItemModel_
import app.framework.common.ui.bookdetail.epoxy_models.DetailTopFansItemModel as DetailTopFansItemModel_
import app.framework.common.ui.bookdetail.epoxy_models.DetailTopTips_
import app.framework.common.ui.bookdetail.epoxy_models.DetailTopViewPagerItemModel as DetailTopViewPagerItemModel_
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.model_helpers.carouselNoSnapBuilder
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GroupModel_
import com.cozyread.app.R
import app.comment.model.Comment
import group.deny.goodbook.common.config.DimenUtils
import java.util.concurrent.atomic.AtomicReference
import app.model.Book
import app.model.BookDetailScoreInfo
import app.model.BookDetailViewPagerInfo
import app.model.NewBook
import app.model.Recommend
import app.model.RewardTopThree
import app.model.SameAuthorBooks
import app.model.Score
import app.model.ScoreInfo as ScoreDetail

class DetailController : EpoxyController() {

    /**
     * Gates the whole screen: while this is null, buildModels adds no models, and several setters
     * skip their rebuild.
     */
    private var book: Book? = null

    /**
     * setTopBooks assigns this without requesting a build, so the pager appears only when some
     * other change triggers a rebuild.
     */
    private var mTopBooksInfo: BookDetailViewPagerInfo? = null

    /**
     * Holds the caller's list by reference, so removeCommentAt changes the same list the caller
     * passed in.
     */
    private var curComments: MutableList<Comment>? = null

    /**
     * The total shown in the comments title; it is set separately from curComments, so it can
     * differ from the number of rows listed.
     */
    private var commentNum: Int = 0

    private var recommend: Recommend? = null
    private var rewardTopThree: RewardTopThree? = null
    /**
     * Starts as an all-zero, not-scored placeholder. setUserScoreInfo replaces it only after a
     * book is present.
     */
    private var userScoreInfo = Score(false, 0, 0L, ScoreDetail(0, 0, 0))
    /**
     * Derived from userScoreInfo, the book's score and commentNum. setBook, setComments and
     * setUserScoreInfo rebuild it whenever one of those inputs changes.
     */
    private var bookDetailScoreInfo = BookDetailScoreInfo(userScoreInfo, 0F, 0)

    private var sameAuthorBooks: SameAuthorBooks? = null

    private var bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    private var bookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Unit)? = null

    /**
     * updateExtension rebuilds this object and replaces only its last field.
     */
    private var bookExtension: NewBook = NewBook(false, 0L, 0, "0", 0, "0", "0")

    @SuppressLint("CheckResult")
    override fun buildModels() {
        book?.let { book ->
            mTopBooksInfo?.let {
                add(
                    DetailTopViewPagerItemModel_().withDefaultId()
                        .setBookDetailViewPagerInfo(it)
                        .setSelectListener {
                            onItemClicked(28, it)
                        }.withSpanSize(defaultSpanSize)
                )
            }
            // While loading, the loading row replaces everything below the pager, including
            // comments and recommendations.
            if (showLoading) {
                add(DetailLoadingItemModel_().setDefaultId().spanSizeOverride(defaultSpanSize))
            } else {
                add(
                    DetailCoverHeaderItemModel_().setDefaultId()
                        .setBook(book)
                        .setListener {
                            onItemClicked(11)
                        }
                        .spanSizeOverride(defaultSpanSize)
                )

                // The tips flag is true only when the book is original (isOriginal == 1), has at
                // least one chapter and has a non-empty author name.
                add(
                    DetailTopTips_(book.isOriginal == 1 && book.chapterCount > 0 && book.authorName.isNotEmpty())
                        .withDefaultId()
                        .withListenerReport {
                            onItemClicked(6)
                        }.withSpanSize(defaultSpanSize)

                )

                // 添加一个间隔
                add(
                    DetailSpaceItemModel_().spaceItemId()
                        .spanSize(defaultSpanSize)
                )

                // The show-more callback is a no-op, so expanding the intro triggers no click
                // event.
                add(
                    DetailBookIntroItemModel_()
                        .detailBookIntroId()
                        .setBook(book)
                        .setShowMoreListener { /* 忽略 */ }
                        .withSpanSize(defaultSpanSize)
                )

                add(
                    DetailCatalogItemModel_().setDefaultId()
                        .setBook(book)
                        .setListener {
                            onItemClicked(10)
                        }
                        .spanSizeOverride(defaultSpanSize)
                )

                val tags = book.tags
                if (tags.isNotEmpty()) {
                    // Kept in an AtomicReference so the carousel closure below reads the final
                    // list after the separator fallback.
                    val strings = AtomicReference<List<String>?>(tags.split(","))

                    // 没有逗号分隔时改用分号分隔
                    if (strings.get()!!.size <= 1) {
                        // Example: "fantasy;romance" gives a one-element list when split on
                        // commas, so it is split on semicolons into two tags. "a,b" keeps its
                        // comma split. A single tag with neither separator stays as one element.
                        strings.set(tags.split(";"))
                    }

                    if (strings.get()!!.isNotEmpty()) {
                        add(
                            GroupModel_().id("bookDetailTags")
                                .layout(R.layout.horizontal_linear_group)
                                .apply {
                                    add(
                                        DetailTagsTitleItemModel_().tagsTitleId()
                                    )
                                    // The closure gets the tag list and this controller, so tag
                                    // chips can report back through it.
                                    carouselNoSnapBuilder(DetailControllerBuildModelsClosure1x8x2(strings, this@DetailController))
                                }
                                .spanSizeOverride(defaultSpanSize)
                        )
                    }
                }

                rewardTopThree?.let {
                    add(
                        DetailTopFansItemModel_().withDefaultId()
                            .setRewardTopThree(it)
                            .setLookTopFansListener {
                                onItemClicked(8)
                            }
                            .withSpanSize(defaultSpanSize)
                    )
                }

                // The comments strip: its title opens all the comments, its rows like, report or
                // delete one, its entrance writes one.
                add(DetailCommentTitleItemModel(commentNum) { onItemClicked(5) }.id("detailCommentTitle").spanSizeOverride(defaultSpanSize))
                // Each comment's Epoxy id comes from its commentId, which lets diffing keep rows
                // stable across rebuilds. The index is passed in so callbacks know the row's
                // position.
                curComments?.forEachIndexed { index, comment ->
                    add(
                        DetailCommentItemModel(comment, index) { view, item, position ->
                            when (view.id) {
                                // Like (2) and delete (23) send a position-to-comment pair, and
                                // report (16) sends only the comment. The delete position is what
                                // removeCommentAt expects later.
                                R.id.comment_item_like_num -> onItemClicked(2, position to item)
                                R.id.comment_report -> onItemClicked(16, item)
                                R.id.comment_delete -> onItemClicked(23, position to item)
                            }
                        }.id("detailComment", comment.commentId.toLong()).spanSizeOverride(defaultSpanSize)
                    )
                }
                // The write-comment entrance is added even when there are no comments, so a first
                // comment can still be written.
                add(DetailCommentEntrance_().apply { listener = { onItemClicked(3) } }.id("detailCommentEntrance").spanSizeOverride(defaultSpanSize))

                recommend?.let {
                    val recommendBooks = it.data
                    // The title and carousel appear only when the recommendation has at least one
                    // book.
                    if (recommendBooks.isNotEmpty()) {
                        add(
                            DetailTitleItemModel_().withDefaultId()
                                .setTitle(it.name)
                                .withSpanSize(defaultSpanSize)
                        )

                        add(
                            GroupModel_().id("recommendList")
                                .layout(R.layout.nested_scroll_host_group)
                                .apply {
                                    carouselNoSnapBuilder {
                                        id("recommendCarouselNoSnap")
                                        paddingDp(0)
                                        // Spacing example with three books: item 0 gets left 24dp,
                                        // items 1 and 2 get left 14dp, and item 2 also gets right
                                        // 20dp. With one book, item 0 gets both left 24dp and
                                        // right 20dp.
                                        itemDecoration(object : RecyclerView.ItemDecoration() {
                                            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                                                super.getItemOffsets(outRect, view, parent, state)
                                                // Uses the adapter position, not the child index, so
                                                // offsets match each book's place in the data list.
                                                val position = parent.getChildAdapterPosition(view)

                                                // 第一个item
                                                if (position == 0) {
                                                    outRect.left = DimenUtils.dpToPx(24)
                                                } else {
                                                    outRect.left = DimenUtils.dpToPx(14)
                                                }

                                                // 最后一个item
                                                if (position == it.data.size - 1) {
                                                    outRect.right = DimenUtils.dpToPx(20)
                                                }
                                            }
                                        })

                                        // The id joins the book id with its index, so the same
                                        // book listed twice still gets unique model ids.
                                        it.data.forEachIndexed { index, b ->
                                            add(
                                                DetailRecommendBookItemModel_()
                                                    .idString("detailRecommendBookItem ${b.id} $index")
                                                    .book(b)
                                                    .recommend(it)
                                                    .realPos(index)
                                                    .sensorData(
                                                        ItemSensorData(
                                                            b.id.toString(),
                                                            index,
                                                            index,
                                                            0,
                                                            it.id.toString()
                                                        )
                                                    )
                                                    .listener { model, rec, sensorData ->
                                                        this@DetailController.onItemClicked(1, model.id.toString() to rec.id.toString(), null, sensorData)
                                                    }
                                                    .visibleChangeListener { isShow, sensorData ->
                                                        this@DetailController.onItemVisibleChangeListener(isShow, sensorData)
                                                    }
                                                    .fullVisibleChangeListener { isShow, data ->
                                                        this@DetailController.onItemFullVisibleChangeListener(data.recommendId.toString(), isShow)
                                                    }
                                            )
                                        }
                                    }
                                }
                                .spanSizeOverride(defaultSpanSize)
                        )
                    }
                }

                add(
                    DetailCopyRightItemModel_()
                        .setDefaultId()
                        .setBook(book)
                        .setShowMore(showMoreCopyRight)
                        .setListener {
                            showMoreCopyRight = it
                            requestModelBuild()
                        }
                        .setListenerReport {
                            onItemClicked(6)
                        }
                        .spanSizeOverride(defaultSpanSize)
                )
            }
        }
    }

    /**
     * Lets callers tell whether the first book has arrived, which is the condition that unlocks
     * the other setters.
     */
    fun hasBookData() = book != null

    fun setBook(book: Book) {
        this.book = book
        // Uses the commentNum already stored, so comments set earlier still count once the book
        // arrives.
        bookDetailScoreInfo = BookDetailScoreInfo(userScoreInfo, book.score, commentNum)
        requestModelBuild()
    }

    fun setBookExtension(newBook: NewBook) {
        bookExtension = newBook
        requestModelBuild()
    }

    fun setTopFans(rewardTopThree: RewardTopThree) {
        this.rewardTopThree = rewardTopThree

        // Stores first and then returns, so fans set before the book appear when setBook triggers
        // its build.
        if (book == null) return

        requestModelBuild()
    }

    fun setTopBooks(bookDetailViewPagerInfo: BookDetailViewPagerInfo) {
        mTopBooksInfo = bookDetailViewPagerInfo
    }

    fun setRecommend(recommend: Recommend) {
        this.recommend = recommend

        if (book == null) return

        requestModelBuild()
    }

    fun setSameAuthorBooks(sameAuthorBooks: SameAuthorBooks) {
        this.sameAuthorBooks = sameAuthorBooks

        if (book == null) return

        requestModelBuild()
    }

    fun setComments(curComments: MutableList<Comment>?, commentNum: Int) {
        this.curComments = curComments
        this.commentNum = commentNum

        if (book == null) return

        // Falls back to 0F for the score, although the check above already guarantees a book is
        // present.
        bookDetailScoreInfo = BookDetailScoreInfo(userScoreInfo, book?.score ?: 0F, commentNum)

        requestModelBuild()
    }

    private var showLoading: Boolean = false

    /**
     * Requests a build whether or not a book exists. Without a book, the build still adds nothing.
     */
    fun showLoading(showLoading: Boolean) {
        this.showLoading = showLoading
        requestModelBuild()
    }

    fun setUserScoreInfo(scoreInfo: Score) {
        // Unlike the other setters, this returns before storing, so a score that arrives before
        // the book is dropped rather than kept.
        if (book == null) return

        userScoreInfo = scoreInfo
        bookDetailScoreInfo = BookDetailScoreInfo(userScoreInfo, book?.score ?: 0F, commentNum)

        requestModelBuild()
    }


    private var showMoreCopyRight = false
    fun updateExtension(ticketNum: String) {
        // Copies every field of the current extension and replaces only the last one with
        // ticketNum.
        bookExtension = NewBook(
            bookExtension.isNewBook,
            bookExtension.newBookLimitTime,
            bookExtension.voteNumber,
            bookExtension.fuzzyVoteNumber,
            bookExtension.rewardNum,
            bookExtension.fuzzyRewardNum,
            ticketNum
        )

        requestModelBuild()
    }

    fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) {
        epoxyOnItemClickListener = listener
    }

    fun setOnBookItemVisibleChangeListener(listener: ((Boolean, ItemSensorData) -> Unit)?) {
        bookItemVisibleChangeListener = listener
    }

    fun setOnBookItemFullVisibleChangeListener(listener: ((String, Boolean, Int) -> Unit)?) {
        bookItemFullVisibleChangeListener = listener
    }

    /**
     * Runs only when a list exists, it is non-empty and a book is set. The position must be in
     * range, or removeAt throws IndexOutOfBoundsException. After removal, the indices of later
     * comments shift down on the rebuild.
     */
    fun removeCommentAt(position: Int) {
        curComments?.let {
            if (it.isNotEmpty() && book != null) {
                it.removeAt(position)
                requestModelBuild()
            }
        }
    }

    /**
     * Each model passes this callback so it claims 4 spans, whatever the position or total span
     * count.
     */
    private val defaultSpanSize: EpoxyModel.SpanSizeOverrideCallback =
        EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 4 }
    private val spanSize2: EpoxyModel.SpanSizeOverrideCallback =
        EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 1 }
    private val spanSize3: EpoxyModel.SpanSizeOverrideCallback =
        EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 3 }

    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    /**
     * Forwards the type code, payload and info string to the registered listener. Nothing happens
     * when no listener is set.
     */
    internal fun onItemClicked(type: Int, data: Any? = null, info: String? = null, sensorData: ItemSensorData? = null) {
        epoxyOnItemClickListener?.onClick(type, data, info)
    }

    private fun onItemFullVisibleChangeListener(data: String, isShow: Boolean) {
        // The third argument is always 0 here.
        bookItemFullVisibleChangeListener?.invoke(data, isShow, 0)
    }

    private fun onItemVisibleChangeListener(isShow: Boolean, sensorData: ItemSensorData) {
        // Forwards the visibility change and the recommendation row's sensor data unchanged to the
        // registered callback, if there is one.
        bookItemVisibleChangeListener?.invoke(isShow, sensorData)
    }

    companion object {
        /**
         * A fixed string naming this controller.
         */
        const val TAG = "DetailController"
    }
}
