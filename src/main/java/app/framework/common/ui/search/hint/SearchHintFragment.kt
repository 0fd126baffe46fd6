/*
 * Shows the search panel's history words, hot words and a recommended-book grid. Each is fed by a
 * BehaviorSubject on an activity-scoped view model, and onResume asks the model to refresh. Each
 * emission clears the matching container and rebuilds it on the main thread, hiding the section
 * when the list is empty. Word lists are copied into fields so item-click handlers can map a
 * position back to a word. Recommended books are also reported to analytics show timers, tagged
 * with the current position id.
 */
package app.framework.common.ui.search.hint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.BaseBindingFragment
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.search.SearchActivity
import app.ui.binding.HotWordItemBinding
import app.ui.binding.ItemHistoryBinding
import app.ui.binding.SearchPanelBinding
import com.cozyread.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.framework.common.ui.reader.ReaderActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import org.json.JSONObject

class SearchHintFragment : BaseBindingFragment<SearchPanelBinding>(), ScreenAutoTracker {

    companion object {
        const val DEFAULT_STATE = 0
    }

    private lateinit var mAdapter: SearchRecommendAdapter
    /**
     * Read-only alias of mAdapter, which is only assigned in onViewCreated.
     */
    val recommendAdapter get() = mAdapter
    /**
     * Mirrors the last hot-word emission, so position lookups in the hot container's click
     * listener match the rebuilt views.
     */
    val hotSearchWords = ArrayList<String>()
    val historyWords = ArrayList<String>()
    val mHistoryKeywords get() = historyWords

    /**
     * Scoped to the activity, so the fragment shares its instance and cached subject values with
     * other users of the same activity.
     */
    val mViewModel by lazy {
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

    /**
     * Holds the latest recommendation posId as a string; empty until the first recommendation
     * arrives.
     */
    var recommendId: String = ""

    /**
     * The binding the current subscriptions were made for; a recreated view gets a new binding and
     * therefore new subscriptions.
     */
    private var subscribedBinding: SearchPanelBinding? = null

    /**
     * Called from both onViewCreated and onResume; subscriptions are added once per view binding.
     */
    private fun ensureSubscribe() {
        if (subscribedBinding === mBinding) return
        subscribedBinding = mBinding
        addDisposables(
            mViewModel.historySubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { history ->
                historyWords.clear()
                historyWords.addAll(history)

                mBinding.searchHistoryContainer.removeAllViews()
                if (history.isNotEmpty()) {
                    mBinding.searchHistoryTitle.setVisibility(View.VISIBLE)
                    mBinding.searchHistoryContainer.setVisibility(View.VISIBLE)
                    mBinding.searchHistoryClearAll.setVisibility(View.VISIBLE)

                    // Every entry gets its own inflated row; rows are added in list order,
                    // matching historyWords positions for clicks.
                    history.forEach { word ->
                        val historyWordBinding = ItemHistoryBinding.bind(
                            layoutInflater.inflate(
                                R.layout.item_history_search, null, false
                            )
                        )
                        // Words longer than 20 characters keep their first 20 and end in "...": a
                        // 25-character word becomes 23 characters.
                        historyWordBinding.word.text = if (word.length > 20) word.replaceRange(
                            20, word.length, "..."
                        ) else word
                        historyWordBinding.clear.setOnClickListener(
                            SearchKeywordClickListener(
                                this, word
                            )
                        )
                        mBinding.searchHistoryContainer.addView(historyWordBinding.root)
                    }
                } else {
                    mBinding.searchHistoryContainer.setVisibility(View.GONE)
                    mBinding.searchHistoryTitle.setVisibility(View.GONE)
                    mBinding.searchHistoryClearAll.setVisibility(View.GONE)
                }
            }, mViewModel.hotSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { hotWords ->
                hotSearchWords.clear()
                hotSearchWords.addAll(hotWords)
                mBinding.searchHotContainer.removeAllViews()
                if (hotWords.isNotEmpty()) {
                    mBinding.searchHotTitle.setVisibility(View.VISIBLE)
                    mBinding.searchHotContainer.setVisibility(View.VISIBLE)
                    hotWords.forEachIndexed { index, word ->
                        val hotWordBinding = HotWordItemBinding.bind(
                            layoutInflater.inflate(
                                R.layout.item_hot_search, null, false
                            )
                        )
                        // Only the first two hot words (indexes 0 and 1) show the image.
                        hotWordBinding.itemHotImg.setVisibility(if (index < 2) View.VISIBLE else View.GONE)
                        hotWordBinding.itemHotWord.text = word
                        mBinding.searchHotContainer.addView(hotWordBinding.root)
                    }
                } else {
                    mBinding.searchHotContainer.setVisibility(View.GONE)
                    mBinding.searchHotTitle.setVisibility(View.GONE)
                }
            }, mViewModel.recommendSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe { searchReMBook ->
                    mBinding.searchRecommendTitle.setVisibility(if (searchReMBook.books.isNotEmpty()) View.VISIBLE else View.GONE)
                    mBinding.searchRecommendTitle.text = searchReMBook.title
                    recommendId = searchReMBook.posId.toString()

                    // mAdapter must already exist here, which is why onViewCreated creates it
                    // before calling ensureSubscribe.
                    mAdapter.setNewData(searchReMBook.books)
                    // Each book's show timer uses its list index for both position fields, plus
                    // the posId just stored.
                    searchReMBook.books.forEachIndexed { index, book ->
                        saViewModel.startOrCancelBookShowTimer(
                            true, "search_explore",
                            ItemSensorData(book.bookId.toString(), index, index, recommendId = recommendId)
                        ) //搜索界面推荐位
                        saViewModel.startOrCancelRecommendShowTimer(recommendId, indexInPage = 0, "search_explore", true)
                    }
                }
        )
    }

    override fun getScreenUrl(): String = "search_explore"

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "search_explore")
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SearchPanelBinding.bind(inflater.inflate(R.layout.search_hint_frag, container, false))

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // refresh runs before the subscription check, so new data is requested on every resume;
        // the subjects replay their latest values to any new subscriber.
        mViewModel.refresh()
        ensureSubscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Four-column grid for the recommended books.
        mBinding.recommendList.layoutManager = GridLayoutManager(requireContext(), 4)

        mAdapter = SearchRecommendAdapter()
        mAdapter.setOnItemClickListener { _, _, position -> ReaderActivity.navigate(requireContext(), mAdapter.data[position].bookId, from = "search") }
        mBinding.recommendList.adapter = mAdapter
        mBinding.recommendList.addItemDecoration(SearchItemDecoration())
        mBinding.root.setOnTouchListener(SearchHintTouchListener(this))
        // Hot-word taps are posted on EventBus as a keyword-setting event rather than calling the
        // activity directly.
        mBinding.searchHotContainer.setItemClickListener { _, _, position -> EventBus.getDefault().post(SearchActivity.HistoryEvent.EVENT.setKeyword(hotSearchWords[position])) }
        // History-word taps put the word into the activity's search field and move the cursor to
        // its end.
        mBinding.searchHistoryContainer.setItemClickListener { _, _, position -> val it = historyWords[position]
            (activity as? SearchActivity)?.apply {
                binding.searchView.setText(it as String)
                binding.searchView.setSelection(it.length)
            }
        }
        // The action runs on an io thread; only after it completes does refresh reload the
        // subjects so the history section redraws.
        mBinding.searchHistoryClearAll.setOnClickListener { Completable.fromAction(ModelRunnable(mViewModel, 0)).subscribeOn(Schedulers.io()).subscribe { mViewModel.refresh() } }
        // Called after the adapter and listeners are set, so replayed subject values find
        // everything in place.
        ensureSubscribe()
    }
}
