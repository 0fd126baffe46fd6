/*
 * Shows one feedback thread with pull-to-refresh and a reply button. onCreate reads the feed id
 * from the arguments, and the lazy view model captures it on first use, so that order must hold.
 * onViewCreated subscribes to the view model's results on the main thread. setupFeedList turns
 * each Resource into state-helper changes and adapter updates, using toFeedItems to flatten
 * CardPair rows into adapter items.
 */
package app.framework.common.ui.feedback.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.framework.common.BaseBindingFragment
import app.framework.common.widgets.DefaultStateHelper

import app.ui.binding.FeedDetailBinding

import com.cozyread.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker

import feedback.FeedbackItem
import feedback.FeedbackItem.ReplyItem
import feedback.FeedbackItem.UserImageItem
import feedback.FeedbackItem.UserReplyItem

import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes

import app.model.CardPair

import org.json.JSONObject

import resource.Resource
import resource.ResourceStatus

class FeedBackDetailFragment : BaseBindingFragment<FeedDetailBinding>(), ScreenAutoTracker {

  var feedId = DEFAULT_FEED_ID
  /**
   * The factory receives whatever feedId holds at first access, so mViewModel must not be touched
   * before onCreate has read the arguments.
   */
  internal val mViewModel by lazy {
    ViewModelProvider(this, FeedBackDetailViewModel.Factory(feedId)).get<FeedBackDetailViewModel>(
        FeedBackDetailViewModel::class.java)
  }
  val adapter = DetailAdapter()
  lateinit var mStateHelper: DefaultStateHelper

  /**
   * Copies the list element by element into a nullable array of the same size; an empty list
   * yields an empty array.
   */
  fun List<String>.toStringArray(): Array<String?> {
    val size = this.size
    val result = arrayOfNulls<String>(size)
    for (i in 0 until size) {
      result[i] = this[i]
    }
    return result
  }

  override fun getScreenUrl(): String {
    return "feedback_details"
  }

  override fun getTrackProperties(): JSONObject? {
    return JSONObject().apply { put("\$title", "feedback_details") }
  }

  override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FeedDetailBinding {
    return FeedDetailBinding.bind(
        inflater.inflate(R.layout.feed_back_detail_frag, container, false))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let { feedId = it.getInt(INTENT_FEED_ID, DEFAULT_FEED_ID) }
  }

  override fun onDestroyView() {
    mBinding.feedDetailRefresh.isRefreshing = false
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val results = mViewModel.results
    // hide() exposes only the Observable side of results. Observing on the main thread lets
    // setupFeedList touch views, and mDisposables tracks the subscription.
    mDisposables.add(results.hide()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(::setupFeedList))
    mBinding.toolbar.title = getString(R.string.feed_back_detail_title)
    mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
    mBinding.toolbar.setNavigationOnClickListener { activity?.finish() }
    mBinding.feedDetailList.layoutManager = LinearLayoutManager(requireContext())
    mBinding.feedDetailList.adapter = adapter
    // Pull-to-refresh reloads the feedback list
    mDisposables.add(mBinding.feedDetailRefresh.refreshes().subscribe { mViewModel.requestFeedList() })
    mBinding.feedDetailRefresh.setScollUpChild(mBinding.feedDetailList)
    mBinding.feedReplySubmit.apply {
      // Labels of nine or more characters get 10sp text and shorter ones get 12sp.
      if (text.length >= 9) {
        textSize = 10f
      } else {
        textSize = 12f
      }
      setOnClickListener(app.framework.common.ui.comment.dialog.CommentDialogClickListener(this@FeedBackDetailFragment, 2))
    }
    // 加载状态处理
    mStateHelper = DefaultStateHelper(mBinding.feedDetailStatus).apply {
      observeLifecycle(viewLifecycleOwner)
      setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
      showErrorWithRetry(getString(R.string.error_hint_text_common)) {
        mViewModel.requestFeedList()
      }
    }
    // 加载更多
    adapter.apply {
      setEnableLoadMore(false)
      setOnItemChildClickListener(app.framework.common.FragmentEventRouter(this@FeedBackDetailFragment, 0))
    }
  }

  private fun setupFeedList(results: Resource<List<CardPair>>) {
    when (results.status) {
      ResourceStatus.Success -> {
        mStateHelper.showContent()
        results.data?.let { data ->
          if (mBinding.feedDetailRefresh.isRefreshing) {
            mBinding.feedDetailRefresh.isRefreshing = false
            adapter.setNewData(toFeedItems(data, true))
          } else {
            adapter.addData(toFeedItems(data, adapter.data.isEmpty()))
            adapter.notifyDataSetChanged()
          }
        }
        adapter.loadMoreComplete()
      }
      ResourceStatus.Loading -> {
        mStateHelper.showContent()
        mBinding.feedDetailRefresh.isRefreshing = false
      }
      ResourceStatus.Loading2 -> {
      }
      is ResourceStatus.Error -> {
        mBinding.feedDetailRefresh.isRefreshing = false
        // An error keeps the items already shown; the error view with retry appears only when
        // nothing is listed yet.
        if (adapter.data.isEmpty()) {
          mStateHelper.showError()
        }
      }
      ResourceStatus.Empty -> {
        mBinding.feedDetailRefresh.isRefreshing = false
        mStateHelper.showEmpty()
      }
      else -> {}
    }
  }

  /** The preview pages of a row's images. */
  fun parseImages(images: List<String>): Array<String> = images.toTypedArray()

  companion object {

    const val DEFAULT_FEED_ID = 0
    const val INTENT_FEED_ID = "feed_id"

    // The id travels in the arguments bundle so it survives fragment recreation, and onCreate
    // reads it back under the same key.
    fun newInstance(feedId: Int): FeedBackDetailFragment {
      return FeedBackDetailFragment().apply {
        arguments = Bundle().apply { putInt(INTENT_FEED_ID, feedId) }
      }
    }

    // Each pair adds its second value (a feed) before its first (a reply), and null values are
    // skipped. When detail is true, the first feed becomes a UserImageItem and every later feed a
    // UserReplyItem. For example, pairs (r1, f1) and (null, f2) yield header f1, reply r1 and user
    // reply f2.
    fun toFeedItems(pairs: List<CardPair>, detail: Boolean): ArrayList<FeedbackItem> {
      val data = ArrayList<FeedbackItem>()
      pairs.forEach {
        it.second?.let { feed ->
          if (data.isEmpty() && detail) {
            data.add(UserImageItem(feed))
          } else {
            data.add(UserReplyItem(feed))
          }
        }
        it.first?.let { reply ->
          data.add(ReplyItem(reply))
        }
      }
      return data
    }

  }

}
