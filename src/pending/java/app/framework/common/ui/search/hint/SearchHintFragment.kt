package app.framework.common.ui.search.hint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.v_2
import androidx.appcompat.app.d0_2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.bookdetail.epoxy_models.SharedClickListener
import app.framework.common.ui.feedback.submit.SubmitItemClickListener
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.search.SearchActivity
import app.ui.binding.HotWordItemBinding
import app.ui.binding.ItemHistoryBinding
import app.ui.binding.SearchPanelBinding
import com.cozyread.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import listeners.RecommendItemClickListener
import org.json.JSONObject

class SearchHintFragment : BaseBindingFragment<SearchPanelBinding>(), ScreenAutoTracker {

    companion object {
        const val DEFAULT_STATE = 0
    }

    private lateinit var mAdapter: SearchRecommendAdapter
    val hotSearchWords = ArrayList<String>()
    val historyWords = ArrayList<String>()

    private val mViewModel by lazy {
        ViewModelProvider(
            requireActivity(), SearchHintViewModel.SearchHintViewModelFactory()
        ).get(
            SearchHintViewModel::class.java
        )
    }

    private val saViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory()).get(
            SensorsAnalyticsViewModel::class.java
        )
    }

    private var recommendId: String = ""

    /**
     * Called from both onViewCreated and onResume, so each call adds another set of subscriptions.
     */
    private fun ensureSubscribe() {
        addDisposables(
            d0_2.c(mViewModel.historySubject, mViewModel.historySubject).c(ld.a_2.a()).e { history ->
                historyWords.clear()
                historyWords.addAll(history)

                // Rows are removed first; each emission replaces the container contents instead of
                // appending.
                mBinding.historyContainer.removeAllViews()
                if (history.isNotEmpty()) {
                    mBinding.historyTitle.setVisibility(View.VISIBLE)
                    mBinding.historyContainer.setVisibility(View.VISIBLE)
                    mBinding.clearHistoryButton.setVisibility(View.VISIBLE)

                    history.forEach { word ->
                        val historyWordBinding = ItemHistoryBinding.bind(
                            layoutInflater.inflate(
                                R.layout.item_history_search, null, false
                            )
                        )
                        // Words over 20 characters show their first 20 plus "...", e.g. 25
                        // characters become 23.
                        historyWordBinding.word.text = if (word.length > 20) word.replaceRange(
                            20, word.length, "..."
                        ) else word
                        // The clear icon of each row gets its own listener tied to that word.
                        historyWordBinding.clear.setOnClickListener(
                            SearchKeywordClickListener(
                                this, word
                            )
                        )
                        mBinding.historyContainer.addView(historyWordBinding.root)
                    }
                } else {
                    // With an empty history the title, list and clear button are all hidden
                    // together.
                    mBinding.historyContainer.setVisibility(View.GONE)
                    mBinding.historyTitle.setVisibility(View.GONE)
                    mBinding.clearHistoryButton.setVisibility(View.GONE)
                }
            }, d0_2.c(mViewModel.hotSubject, mViewModel.hotSubject).c(ld.a_2.a()).e { hotWords ->
                hotSearchWords.clear()
                hotSearchWords.addAll(hotWords)
                mBinding.hotContainer.removeAllViews()
                if (hotWords.isNotEmpty()) {
                    mBinding.hotTitle.setVisibility(View.VISIBLE)
                    mBinding.hotContainer.setVisibility(View.VISIBLE)
                    hotWords.forEachIndexed { index, word ->
                        val hotWordBinding = HotWordItemBinding.bind(
                            layoutInflater.inflate(
                                R.layout.item_hot_search, null, false
                            )
                        )
                        // Only the first two hot words show the hot icon.
                        hotWordBinding.itemHotImg.setVisibility(if (index < 2) View.VISIBLE else View.GONE)
                        hotWordBinding.itemHotWord.text = word
                        mBinding.hotContainer.addView(hotWordBinding.root)
                    }
                } else {
                    mBinding.hotContainer.setVisibility(View.GONE)
                    mBinding.hotTitle.setVisibility(View.GONE)
                }
            }, d0_2.c(mViewModel.recommendSubject, mViewModel.recommendSubject).c(ld.a_2.a())
                .e { searchReMBook ->
                    mBinding.searchRecommendTitle.setVisibility(if (searchReMBook.books.isNotEmpty()) View.VISIBLE else View.GONE)
                    mBinding.searchRecommendTitle.text = searchReMBook.title
                    // Stored so later exposure events carry the same position id.
                    recommendId = searchReMBook.posId.toString()

                    mAdapter.setNewData(searchReMBook.books)
                    searchReMBook.books.forEachIndexed { index, book ->
                        saViewModel.trackItemExposure(
                            true, "search_explore",
                            ItemSensorData(book.bookId.toString(), index, index, iecPos = recommendId)
                        ) //搜索界面推荐位
                        // Runs once per book, so the position exposure is reported as many times
                        // as there are books.
                        saViewModel.trackPositionExposure(recommendId, position = 0, "search_explore", true)
                    }
                }
        )
    }

    override fun getScreenUrl(): String = "search_explore"

    override fun getTrackProperties(): JSONObject {
        // Screen title reported to analytics for this page.
        return v_2.h("\$title", "search_explore")
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SearchPanelBinding.bind(inflater.inflate(R.layout.search_hint_frag, container, false))

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes data on every resume so history saved elsewhere shows up.
        mViewModel.refresh()
        ensureSubscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Four columns in the recommend grid.
        mBinding.recommendList.layoutManager = GridLayoutManager(requireContext(), 4)

        mAdapter = SearchRecommendAdapter()
        // The 4 selects behaviour within RecommendItemClickListener.
        mAdapter.setOnItemClickListener(RecommendItemClickListener(this, 4))
        mBinding.recommendList.adapter = mAdapter
        mBinding.recommendList.g(SearchItemDecoration())
        mBinding.root.setOnTouchListener(SearchHintTouchListener(this))
        mBinding.hotContainer.setItemClickListener(SubmitItemClickListener(this, 7))
        // Tapping a history word fills the search box and puts the cursor at its end.
        mBinding.historyContainer.setItemClickListener {
            (activity as? SearchActivity)?.apply {
                binding.searchView.setText(it as String)
                binding.searchView.setSelection(it.length)
            }
        }
        mBinding.clearHistoryButton.setOnClickListener(SharedClickListener(this, 17))
        ensureSubscribe()
    }
}
