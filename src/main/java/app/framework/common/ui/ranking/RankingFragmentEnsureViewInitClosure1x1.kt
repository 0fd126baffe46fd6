/*
 * Dispatches click callbacks from the ranking screen by an integer type, and ignores any type not
 * listed. Type 1 opens the reader for a RankBook and reports the click with the current ranking
 * ids. Type 26 opens the tag book list for a tag string. Type 29 shows a popup that lists the
 * sub-rankings of the current tab, anchored at the clicked view. Type 30 requests page 1 again.
 * The popup reads mLeftPos, mSelectIndex and mPopLists, which the subscribe closure sets.
 */
package app.framework.common.ui.ranking

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.reader.ReaderActivity
import com.cozyread.app.R
import group.deny.highlight.MarginOffset
import com.elritix.domain.model.RankingSelect
import group.deny.app.analytics.SensorsAnalytics
import group.deny.goodbook.common.config.DimenUtils
import group.deny.highlight.HighlightHelper
import app.highlight.Gravity
import app.highlight.HighlightParams
import app.model.RankBook

internal class RankingFragmentEnsureViewInitClosure1x1(private val owner: RankingFragment) : (Int, Any?, String?, Int?) -> Unit {

    override fun invoke(type: Int, data: Any?, source: String?, pos: Int?) {
        when (type) {
            1 -> {// 1ebook卡片
                // The cast throws ClassCastException when data is not a RankBook.
                val book: RankBook = data as RankBook
                ReaderActivity.Navigator.start(
                    owner.requireContext(),
                    book.bookId,
                    source = "ranking"
                )
                // A null pos is reported as index 0. When mPopLists has no list for the tab, the
                // safe calls yield null, and toString reports the text "null".
                SensorsAnalytics.trackItemClick(
                    null,
                    page = "ranking",
                    indexInGroup = pos ?: 0,
                    indexInPage = pos ?: 0,
                    rankingType = owner.mRankingTabAdapter.data[owner.mLeftPos].rankTypeId.toString(),
                    bookId = book.bookId.toString(), // 书籍id
                    rankingId = owner.mPopLists.get(owner.mLeftPos)?.get(owner.mSelectIndex)?.rankId.toString(), // 榜单id
                    rankingScope = owner.mPopLists.get(owner.mLeftPos)?.get(owner.mSelectIndex)?.dataType.toString(), // 数据类型
                )
            }
            // For this type, data must be the tag string. Any other type fails the cast.
            26 -> TagBookListActivity.Navigator.start(owner.requireContext(), data as String, null)
            29 -> {// 切換榜單
                // Only a View can anchor the popup. Any other data does nothing.
                if (data is View) {
                    val highlightHelper = HighlightHelper(owner)
                    highlightHelper.enableHighlight(false)
                    highlightHelper.interceptBackPressed(true)
                    highlightHelper.setParams {
                        // The rows come from the list that the subscribe closure stored for the
                        // current tab position.
                        val localRankingSelects: List<RankingSelect> = owner.mPopLists.get(owner.mLeftPos)
                        val anchorView = owner.layoutInflater.inflate(R.layout.ranking_pop_select_right, null)
                        anchorView.findViewById<LinearLayout>(R.id.ranking_pop_view)?.run {
                            // Clears any rows the layout already contains before adding one row
                            // per entry.
                            removeAllViews()
                            localRankingSelects.forEachIndexed { localRankingSelectIndex, localRankingSelect ->
                                val itemView: TextView =
                                    owner.layoutInflater.inflate(R.layout.ranking_pop_item_tab, this, false) as TextView
                                // The last row gets 20dp of bottom padding and every other row
                                // gets 10dp. For example, with 3 entries only index 2 gets 20dp.
                                if (localRankingSelectIndex == localRankingSelects.size - 1) {
                                    itemView.setPadding(0, DimenUtils.dp(10), 0, DimenUtils.dp(20))
                                } else {
                                    itemView.setPadding(0, DimenUtils.dp(10), 0, DimenUtils.dp(10))
                                }
                                itemView.text = localRankingSelect.rankTitle
                                // The current row is matched by title against the adapter's
                                // selected entry. Any other entry with the same title is also
                                // shown in the accent color.
                                itemView.setTextColor(
                                    if (localRankingSelect.rankTitle == owner.mRankingTabAdapter.data[owner.mLeftPos].rankingSelectList[owner.mSelectIndex].rankTitle) {
                                        ContextCompat.getColor(owner.requireContext(), R.color.colorAccent)
                                    } else ContextCompat.getColor(owner.requireContext(), R.color.color_333333)
                                )
                                // Every row gets a listener built from the container, the whole
                                // list and the fragment. The row index is not passed.
                                itemView.setOnClickListener(
                                    PopItemClickListener(
                                        this,
                                        localRankingSelects,
                                        owner
                                    )
                                )
                                addView(itemView)
                            }
                        }
                        HighlightParams().apply {
                            // The clicked view passed in as data is the view the popup is placed
                            // against.
                            setHighLightView(data)
                            // 自定义View
                            this.anchorView = anchorView
                            // 给自定义气泡设置位置
                            setConstraints(Gravity.Left.combineWith(Gravity.Center))
                            // 给自定义气泡设置偏移量
                            this.offsets = MarginOffset(
                                0,
                                DimenUtils.dp(13),
                                0,
                                11
                            )
                        }
                    }
                    // When the popup closes, the controller's right-hand selection view is
                    // updated.
                    highlightHelper.setOnClose {
                        owner.mController.setRightSelect()
                    }
                    // The helper is kept on the fragment before it is shown, so the fragment keeps
                    // a reference to the open popup.
                    owner.mPopWindow = highlightHelper
                    owner.mPopWindow.show()
                }
            }
            30 -> {
                owner.requestRankingList(page = 1)
            }
        }
    }
}
