/*
 * Builds the Epoxy model list for a ranking page: a title row, then either one row per ranked book
 * or an empty-state row. buildModels stores the rank id and book list it receives, so the
 * load-more setters can rebuild from the same data after changing a footer flag. Clicks and
 * visibility changes from the rows are forwarded, with a numeric code, to two optional callbacks
 * set by the host.
 */
package app.framework.common.ui.ranking

import android.view.View
import app.framework.common.ui.home.epoxy_models.LoadMoreEndedItemModel
import app.framework.common.ui.home.epoxy_models.LoadMoreFailedItemModel
import app.framework.common.ui.home.epoxy_models.LoadMoreViewItemModel
import app.framework.common.ui.ranking.epoxy_models.BookRankingItemModel
import app.framework.common.ui.ranking.epoxy_models.BookRankingTitleItemModel
import app.framework.common.ui.ranking.epoxy_models.RankingEmptyItemModel
import app.model.RankBook
import app.model.RankingTitle
import com.airbnb.epoxy.Typed2EpoxyController

class RankingController : Typed2EpoxyController<Int, List<RankBook>>() {
    /**
     * Must be set through setRightTitleView before the first build, or reading it in buildModels
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mRankTitleBean: RankingTitle
    var showEmpty: Boolean = false
    var errorState: Boolean = false
    var epoxyOnItemClickListener: ((Int, Any?, String?, Int?) -> Unit)? = null
    var bookItemVisibleChangeListener: ((String, Boolean, Int) -> Unit)? = null
    private var showLoadMoreFailed: Boolean = false
    private var showLoadMore: Boolean = false
    private var showLoadMoreEnded: Boolean = false
    var rankId: Int = 0
    var rankings: List<RankBook>? = null

    companion object {
        const val TAG: String = "RankingNewController"
    }

    fun setRightTitleView(rankTitle: RankingTitle) {
        mRankTitleBean = rankTitle
        // The title model is always added first, so position 0 refreshes only the title row
        // without a full rebuild.
        this.notifyModelChanged(0)
    }

    fun setRightSelect() {
        this.notifyModelChanged(0)
    }

    /**
     * Clears the flags without rebuilding, so the footer changes only on the next setData.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    fun showLoadMore() {
        showLoadMore = true
        setData(rankId, rankings)
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        setData(rankId, rankings)
        if (!rankings.isNullOrEmpty()) {
            setData(rankId, rankings)
        }
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(rankId, rankings)
    }

    /**
     * Stores the arguments so the show* methods can call setData again with the same values.
     */
    override fun buildModels(rankId: Int, rankings: List<RankBook>) {
        this.rankId = rankId
        this.rankings = rankings
        BookRankingTitleItemModel().apply {
            withDefaultId()
            rankingTitle(mRankTitleBean)
            clickListener { view ->
                onItemClicked(29, view)
            }
            add(this)
        }

        if (!showEmpty) {
            rankings.forEachIndexed { index, rankBook ->
                BookRankingItemModel().apply {
                    // The id joins bookId and rankId, so the same book under two rankings gets
                    // distinct ids, for example "bookRankingNewItem 42 3".
                    withStringId("bookRankingNewItem ${rankBook.bookId} $rankId")
                    book(rankBook)
                    realPosition(index)
                    listener { book, position ->
                        onItemClicked(1, data = book, position = position)
                    }
                    clickListener { bookId ->
                        onItemClicked(26, data = bookId)
                    }
                    visibilityListener { bookId, visible, position ->
                        onItemVisibleChangeListener(bookId, visible, position)
                    }
                    add(this)
                }
            }
            // A footer appears only after at least one book row. Ended takes priority over failed,
            // and failed over loading: if both ended and failed are set, only the ended row is
            // shown.
            if (rankings.isNotEmpty()) {
                if (showLoadMoreEnded) {
                    LoadMoreEndedItemModel().apply {
                        withLoadMoreEndedId()
                        add(this)
                    }
                } else if (showLoadMoreFailed) {
                    LoadMoreFailedItemModel().apply {
                        withLoadMoreFailedId()
                        add(this)
                    }
                } else if (showLoadMore) {
                    LoadMoreViewItemModel().apply {
                        withLoadMoreViewId()
                        add(this)
                    }
                }
            }
        } else {
            RankingEmptyItemModel().apply {
                withDefaultId()
                add(this)
            }
        }
    }

    /**
     * The code tells the host which row raised the event: 29 from the title, 1 and 26 from the two
     * book-row listeners.
     */
    private fun onItemClicked(code: Int, data: Any? = null, str: String? = null, position: Int? = null) {
        epoxyOnItemClickListener?.invoke(code, data, str, position)
    }

    fun setErrorState() {
        this.errorState = true
        setData(rankId, rankings)
    }

    private fun onItemVisibleChangeListener(bookId: String, status: Boolean, position: Int) {
        bookItemVisibleChangeListener?.invoke(bookId, status, position)
    }
}
