/*
 * Handles each load-more result for the notification list. It first clears the listener's loading
 * flag, then ends, extends or fails the list footer depending on the resource status. On success
 * it drops messages whose ids are already in the fragment's shared loadedIds set, so a page that
 * overlaps earlier pages adds only new rows.
 */
package app.framework.common.ui.message

import com.google.android.play.core.assetpacks.ToastUtil
import kotlin.jvm.internal.Lambda
import errors.StatusCodeConverter
import app.model.DlMessageData
import resource.Resource
import resource.ResourceStatus

class NotificationFragmentEnsureSubscribeClosure4(
  private val fragment: NotificationFragment
) : Lambda<Unit>(1), (Resource<DlMessageData?>) -> Unit {

  override fun invoke(resource: Resource<DlMessageData?>) {
    val listener = fragment.loadMoreListener
    // Cleared before branching, so every status, including the early return on missing data,
    // leaves the loading flag off.
    listener.setIsLoadMore(false)
    when (val status = resource.status) {
      ResourceStatus.Empty -> fragment.controller.showLoadMoreEnded()
      ResourceStatus.Success -> {
        val data = resource.data?.list ?: return
        // Example: with loadedIds {1, 2} and page ids [2, 3], only 3 survives, is recorded in
        // loadedIds and is added to the controller.
        val insert = data.filter {
          !fragment.loadedIds.value.contains(it.id)
        }
        if (insert.isEmpty()) {
          // 全部为已加载的数据 已加载全部
          fragment.mStateHelper.showContent()
          fragment.loadMoreListener.hasMoreData = false
          fragment.controller.showLoadMoreEnded()
          return
        }

        fragment.loadedIds.value.addAll(insert.map { it.id })
        fragment.controller.addData(insert)
      }
      is ResourceStatus.Loading -> {
        fragment.mStateHelper.showContent()
        fragment.loadMoreListener.hasMoreData = false
        fragment.controller.showLoadMoreEnded()
      }
      is ResourceStatus.Error -> {
        val context = fragment.requireContext()
        val text = StatusCodeConverter.getErrorMessage(context, status.message, status.code)
        ToastUtil.show(fragment.requireContext(), text)
        fragment.controller.showLoadMoreFailed()
      }
      else -> Unit
    }
  }
}
