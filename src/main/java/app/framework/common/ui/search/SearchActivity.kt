/*
 * Runs a book search screen: each edit of the search box pushes the trimmed text into the view
 * model's bookNameQuery, and the matching names from booksByName fill a suggestion list driven by
 * BooksByNameController. A submitted keyword, whether from the IME search key, a clicked item, a
 * history event or a deep link, goes through performSearch, which hides the suggestions and shows
 * or updates a SearchResultFragment on the back stack. Emptying the box pops that fragment, which
 * returns to the SearchHintFragment added in onCreate. searchType and keyword are shared by the
 * text watcher and onHistoryEvent, and EventBus delivery is limited to the span between onResume
 * and onPause.
 */
package app.framework.common.ui.search

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseActivity
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.search.hint.SearchHintFragment
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.search.result.SearchResultViewModel
import com.cozyread.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.ViewUtils
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.ui.binding.SearchBooksBinding

class SearchActivity : BaseActivity(), EpoxyOnItemClickListener {

  /**
   * Set to 1 by onHistoryEvent so that the next text change, caused by its setText, does not start
   * a name lookup; the watcher then sets it back to DEFAULT_TYPE.
   */
  var searchType = DEFAULT_TYPE
  private val disposables = CompositeDisposable()
  private lateinit var controller: BooksByNameController
  lateinit var mViewModel: SearchResultViewModel
  /**
   * The last non-empty trimmed text the watcher acted on; for example, typing "abc " after "abc"
   * trims to the same value and starts no new query.
   */
  private var keyword: String = ""

  lateinit var binding: SearchBooksBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = SearchBooksBinding.bind(layoutInflater.inflate(R.layout.activity_search, null, false))
    setContentView(binding.root)

    controller = BooksByNameController()
    controller.setOnEpoxyItemClickedListener(this)
    mViewModel = SearchResultViewModel(
      RepositoryProvider.provideSearchRepository(),
      RepositoryProvider.provideBookRepository()
    )

    binding.searchViewCancel.setOnClickListener { finish() }
    binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
    binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    // textChanges emits the current text on subscribe, which is empty during onCreate; after
    // recreation, skipping it keeps that empty value from popping a restored result fragment.
    val textWatcherDisposable = binding.searchView.textChanges()
      .let { if (savedInstanceState != null) it.skipInitialValue() else it }
      .doOnNext {
        val trim = it.trim()
        if (trim.isNotEmpty()) {
          if (keyword != trim.toString()) {
            binding.searchViewCancel.visibility = View.VISIBLE
            if (searchType == DEFAULT_TYPE) {
              searchByBookName(trim.toString())
            }
            searchType = DEFAULT_TYPE
            keyword = trim.toString()
          }
        } else {
          // Clearing keyword lets the same word start a fresh lookup when it is typed again.
          keyword = ""
          binding.searchViewCancel.visibility = View.GONE
          hideSearchResults()
          supportFragmentManager.popBackStack()
        }
      }
      .subscribe()
    disposables.add(textWatcherDisposable)

    // Only the search action is handled here, so other IME actions keep their default behaviour.
    val searchActionDisposable = binding.searchView.editorActions { actionId -> actionId == EditorInfo.IME_ACTION_SEARCH }
      .doOnNext {
        // A null text becomes empty, and performSearch then only pops the back stack.
        performSearch(binding.searchView.text ?: "")
        binding.searchView.clearFocus()
      }
      .subscribe()
    disposables.add(searchActionDisposable)

    binding.searchView.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
      if (hasFocus && binding.searchView.text.isNullOrEmpty()) {
        binding.rvContainer.visibility = View.GONE
        binding.searchViewCancel.visibility = View.VISIBLE
      }
      // A typed keyword is kept in the history when the box loses focus.
      SearchFocusChangeListener(this).onFocusChange(v, hasFocus)
    }
    // After recreation the fragment manager already holds the hint fragment under this tag, so it
    // is reattached rather than added a second time.
    val searchHintFragment =
      supportFragmentManager.findFragmentByTag("SearchHintFragment")
    supportFragmentManager.beginTransaction().apply {
      if (searchHintFragment != null) {
        attach(searchHintFragment)
      } else {
        add(R.id.container, SearchHintFragment(), "SearchHintFragment")
      }
      commit()
    }

    val layoutManager = LinearLayoutManager(this)
    binding.rvSearchBooks.apply {
      setLayoutManager(layoutManager)
      adapter = controller.adapter
      addItemDecoration(SearchItemDecoration())
    }

    // Results that arrive after the box has been emptied are dropped, because the watcher has
    // already hidden the list for empty text.
    val searchBooksDisposable = mViewModel.booksByName.hide()
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext {
        binding.searchView.text?.let { text ->
          if (text.isNotEmpty()) {
            // 仅在搜索框仍有焦点时显示结果
            if (binding.searchView.hasFocus()) {
              controller.setCurData(it.first, it.second)
              binding.rvContainer.visibility = View.VISIBLE
            }
          }
        }
      }
      .doOnError {
        // On error the suggestion area stays visible but shows an empty list.
        controller.setData(emptyList())
        binding.rvContainer.visibility = View.VISIBLE
      }
      .subscribe()
    disposables.add(searchBooksDisposable)

    // A deep link can prefill the box through its keyword query parameter; setText also runs the
    // watcher, but clearing the focus hides the lookup results.
    intent.data?.let { uri ->
      val keyword = uri.getQueryParameter("keyword")
      val section = uri.getQueryParameter("section")
      if (keyword != null) {
        binding.searchView.setText(keyword)
        binding.searchView.setSelection(keyword.length)
        performSearch(keyword)
        binding.searchView.clearFocus()
      }
    }

    // Tapping the area around the suggestions dismisses them.
    binding.rvContainer.setOnClickListener { clearFocusAndReset() }
  }

  override fun onDestroy() {
    super.onDestroy()
    disposables.clear()
  }

  override fun onClick(
    epoxyId: Int,
    value: Any?,
    text: String?,
    itemSensorData: ItemSensorData?
  ) {
    // Id 1 runs the search and then writes the value into the box; the lookup that setText starts
    // is not shown because the focus is cleared. Id 17 runs the search without changing the box
    // text.
    when (epoxyId) {
      1 -> {
        if (value is String) {
          performSearch(value)
          binding.searchView.setText(value)
          binding.searchView.clearFocus()
        }
      }

      17 -> {
        if (value is String) {
          performSearch(value)
          binding.searchView.clearFocus()
        }
      }
    }
  }


  // region search

  enum class HistoryEvent {

    /**
     * The only constant, so each setKeyword overwrites the keyword on the same shared instance.
     */
    EVENT;

    var keyword: String = ""
      private set

    fun setKeyword(keyword: CharSequence): HistoryEvent {
      this.keyword = keyword.toString()
      return this
    }
  }

  @Subscribe
  fun onHistoryEvent(event: HistoryEvent) {
    // Marks the upcoming setText as coming from history, so the watcher skips searchByBookName.
    searchType = 1
    performSearch(event.keyword)
    binding.searchView.clearFocus()
    ViewUtils.toggleSoftKeyboard(binding.searchView, false)
    binding.searchView.setText(event.keyword)
    binding.searchView.setSelection(event.keyword.length)
  }


  override fun onPause() {
    super.onPause()
    // Registration happens in onResume and removal here, so history events are received only while
    // the activity is in the foreground.
    EventBus.getDefault()
      .unregister(this)
  }

  override fun onResume() {
    super.onResume()
    EventBus.getDefault()
      .register(this)
    // Reopens the keyboard when the box still has focus on return.
    if (binding.searchView.isFocused) {
      ViewUtils.toggleSoftKeyboard(binding.searchView, true)
    }
  }
  // endregion

  // region others
  fun clearFocusAndReset() {
    binding.searchView.apply {
      if (isFocused) {
        clearFocus()
      }
    }
    // The suggestion list is hidden only when the box holds text.
    if (!binding.searchView.text?.toString().isNullOrEmpty()) {
      hideSearchResults()
    }
  }

  /** Back from the results to the hint page: the emptied box closes the result fragment. */
  fun backToSearch() {
    binding.searchView.setText("")
  }

  private fun hideSearchResults() {
    binding.rvContainer.visibility = View.GONE
    controller.clearData()
  }

  /**
   *
   * 根据书籍名称搜索
   */
  fun searchByBookName(bookName: String) {
    // Shows the new name with an empty list at once, so stale rows are replaced before the view
    // model answers.
    controller.setCurData(bookName, emptyList())
    mViewModel.bookNameQuery.onNext(bookName)
  }

  @SensorsDataInstrumented
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        this.onBackPressed()
      }
    }
    // The result of super is kept and returned after the menu click is tracked.
    val onOptionsItemSelected = super.onOptionsItemSelected(item)
    SensorsDataAutoTrackHelper.trackMenuItem(this, item)
    return onOptionsItemSelected
  }

  override fun onBackPressed() {
    // super pops the result fragment or finishes; the empty text then makes the watcher hide the
    // suggestions.
    super.onBackPressed()
    binding.searchView.setText("")
  }

  /**
   *
   * 执行搜索
   */
  private fun FragmentManager.setSearchResultFragment(
    keyword: CharSequence
  ) {
    // The tag is looked up through the activity's own fragment manager, which is the same one
    // performSearch passes in.
    val searchResult =
      supportFragmentManager.findFragmentByTag("SearchResultFragment")

    if (searchResult != null) {
      // An existing result fragment receives the new keyword over EventBus instead of a second
      // fragment being added.
      EventBus.getDefault()
        .post(SearchEvent.KEYWORD.setKeyword(keyword))

    } else {
      beginTransaction().apply {
        add(
          R.id.container,
          SearchResultFragment.getInstance(keyword.toString()),
          "SearchResultFragment"
        )
        // Being on the back stack lets the back key or an emptied box return to the hint page.
        addToBackStack("SearchResultFragment")
        commit()
      }
    }
  }

  enum class SearchEvent {

    /**
     * Like HistoryEvent.EVENT, this single constant carries a mutable keyword that each post
     * overwrites.
     */
    KEYWORD;

    var keyword: String = ""
      private set

    fun setKeyword(keyword: CharSequence): SearchEvent {
      this.keyword = keyword.toString()
      return this
    }
  }
  // endregion

  /**
   * 执行搜索
   *
   * @param keyword 搜索关键字
   */
  internal fun performSearch(keyword: CharSequence) {
    val fm = supportFragmentManager
    if (keyword.isNotEmpty()) {
      binding.searchViewCancel.visibility = View.VISIBLE
      // Suggestions are hidden before the result fragment is shown or updated.
      hideSearchResults()
      val option = SensorsAnalytics.sensorsApi
      fm.setSearchResultFragment(keyword)
    } else {
      // An empty keyword only pops the back stack and opens no result page.
      fm.popBackStack()
    }
  }

  companion object {

    /**
     * 默认搜索方式，
     * - 1，通过搜索历史记录
     * - 2，通过关键词来搜索
     */
    const val DEFAULT_TYPE = 2
  }
}
