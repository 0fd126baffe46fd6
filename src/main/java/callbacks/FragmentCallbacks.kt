/*
 * Routes several unrelated UI, crash-report and analytics callbacks through one class. Each
 * override casts target to the single type it serves, so an instance must be built with the target
 * that matches the interface it is registered for, or the cast throws ClassCastException when the
 * callback fires. Only onLoadMoreRequested reads kind: 1 picks the feedback list and any other
 * value picks the batch-subscribe log.
 */
package callbacks

import android.content.Context
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.PendingReportRegistry
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import app.framework.common.ui.login.email.LoginEmailVerifyCodeFragment
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.profile.ProfileViewModel
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.search.hint.SearchHintFragment
import app.framework.common.ui.search.result.SearchFilterLayout
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogFragment
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogViewModel
import app.ui.binding.EmailVerifyBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cozyread.app.R
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties
import com.yalantis.ucrop.UCrop
import app.framework.common.ui.payment.LoadingDialog
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.ViewUtils
import java.io.File
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import org.json.JSONObject
import elritix.io.component.widget.FlowLayout

class FragmentCallbacks(val target: Any, val kind: Int) :
  BaseQuickAdapter.RequestLoadMoreListener, Toolbar.OnMenuItemClickListener, ActivityResultCallback<ActivityResult>,
  BaseQuickAdapter.OnItemClickListener, FlowLayout.OnChildClickListener, Continuation<CrashlyticsReportWithSessionId, Boolean>, SensorsDataDynamicSuperProperties {
  /**
   * Asks for the next page using the number of rows already in the adapter as the starting point,
   * so with 20 loaded items the call is loadFeedList(20).
   */
  override fun onLoadMoreRequested() {
    when (kind) {
      1 -> {
        val userFeedBackFragment = target as UserFeedBackFragment
        userFeedBackFragment.mViewModel
          .loadFeedList(userFeedBackFragment.adapter.data.size)
      }
      else -> {
        // Any kind other than 1, including 0 or negative values, lands in this branch.
        val subscribeLogFragment = target as BatchSubscribeLogFragment
        val batchNoList = subscribeLogFragment.mAdapter.data
        val viewModel: BatchSubscribeLogViewModel = subscribeLogFragment.mViewModel
        viewModel.loadPage(batchNoList.size)
      }
    }
  }

  /**
   * Every item is reported to analytics and consumed by returning true, but only login_skip
   * changes the screen.
   */
  override fun onMenuItemClick(item: MenuItem): Boolean {
    val loginByEmailFragment = target as LoginEmailVerifyCodeFragment
    if (item.itemId == R.id.login_skip) {
      // The keyboard is hidden before the back stack is popped; onSuccess runs last and is skipped
      // when it is null.
      ViewUtils.toggleSoftKeyboard(
        (loginByEmailFragment.mBinding as EmailVerifyBinding).editEmailCode, false
      )
      loginByEmailFragment.requireActivity().supportFragmentManager.popBackStack()
      loginByEmailFragment.onSuccess?.invoke()
    }
    SensorsDataAutoTrackHelper.trackMenuItem(item)
    return true
  }

  /**
   * Yields true whenever the task succeeded, whether or not the report file could be deleted, and
   * false when the task failed; the task's exception is read but not rethrown.
   */
  override fun then(task: Task<CrashlyticsReportWithSessionId>): Boolean {
    val firebaseCrashlytics = target as SessionReportingCoordinator
    if (task.isSuccessful) {
      val report = task.result
      report.sessionId
      val reportFile = report.reportFile
      if (reportFile.delete()) {
        val absolutePath = reportFile.path
      } else {
        val absolutePath2 = reportFile.path
      }
      return true
    } else {
      val exception = task.exception
      return false
    }
  }

  /**
   * Only result code 2 with non-null data is handled; any other result returns without touching
   * the view model or the dialog.
   */
  override fun onActivityResult(result: ActivityResult) {
    val profileFragment = target as ProfileFragment
    if (result.resultCode != 2) return
    val data = result.data ?: return
    val output = UCrop.getOutput(data)
    val file = File(output?.path.toString())
    val viewModel: ProfileViewModel = profileFragment.viewModel
    // The cropped file is pushed to avatarFileSubject first, and only then is the loading dialog
    // made cancelable.
    viewModel.avatarFileSubject.onNext(file)
    val loadingDialog = profileFragment.loadingDialog.value as LoadingDialog
    loadingDialog.setCancelable(true)
  }

  /**
   * The clicked index and the layout argument are ignored; only the filter layout and the clicked
   * view are forwarded.
   */
  override fun onChildClick(layout: FlowLayout?, view: View, i: Int) {
    val filterLayout = target as SearchFilterLayout
    SearchFilterLayout.onStatusClick(filterLayout, view)
  }

  /**
   * Requires target to be a Context. Any exception while filling the object is printed and null is
   * returned, so callers never get a half-filled object.
   */
  override fun getDynamicSuperProperties(): JSONObject? {
    val context = target as Context
    try {
      val jsonObject = JSONObject()
      // The backslash keeps the dollar sign literal, so the key is $app_name rather than a string
      // template.
      jsonObject.put("\$app_name", context.getString(R.string.sensor_app_name))
      jsonObject.put("is_vip", RepositoryProvider.isVip())
      // A user id of 0 or below counts as logged out.
      jsonObject.put("is_login", RepositoryProvider.getUserId() > 0)
      jsonObject.put("app_language", RepositoryProvider.getAppLanguage())
      jsonObject.put("market", "google")
      jsonObject.put("channel_fc", "1")
      return jsonObject
    } catch (e: Exception) {
      e.printStackTrace()
    }

    return null
  }

  /**
   * The position i indexes recommendAdapter.data, not the adapter parameter, so both must list the
   * same items in the same order.
   */
  override fun onItemClick(
    adapter: BaseQuickAdapter<*, *>,
    view: View,
    i: Int
  ) {
    val searchHintFragment = target as SearchHintFragment
    val hintAdapter = searchHintFragment.recommendAdapter
    val data = hintAdapter.data
    val searchBook = data[i]
    val bookStyleGridTopBooks =
      ArrayList<BookDetailTopBook>()
    // Every recommended book goes into the top-book list in adapter order; a book without a cover
    // gets an empty vert string.
    for (book in hintAdapter.data) {
      bookStyleGridTopBooks.add(
        BookDetailTopBook(
          vert = book.cover?.vert ?: "",
          id = book.bookId
        )
      )

    }
    val bookMatchInfo = BookDetailViewPagerInfo(
      bookId = searchBook.bookId.toString(),
      topBooks = bookStyleGridTopBooks
    )
    // The pager info is registered under recommendId before the reader is started.
    PendingReportRegistry.register(searchHintFragment.recommendId, bookMatchInfo)
    ReaderActivity.Navigator.start(
      searchHintFragment.requireContext(),
      searchBook.bookId,
      0,
      "search_explore",
      null,
      20
    )
    // The clicked position is passed twice, filling both position arguments.
    SensorsAnalytics.trackItemClickDefaults(
      i,
      i,
      searchHintFragment.recommendId,
      "search_explore",
      searchBook.bookId.toString()
    )
  }
}
