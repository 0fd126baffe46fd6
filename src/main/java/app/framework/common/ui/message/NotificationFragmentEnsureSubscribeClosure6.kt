/*
 * Removes deleted message ids from the list. When deleteData returns 0 rows left, it clears the
 * view model's disposables and loads messages again from the start.
 */
package app.framework.common.ui.message

import kotlin.jvm.internal.Lambda

class NotificationFragmentEnsureSubscribeClosure6(
  private val fragment: NotificationFragment
) : Lambda<Unit>(1), (IntArray) -> Unit {

  override fun invoke(ids: IntArray) {
    if (fragment.isDetached) return
    val size = fragment.controller.deleteData(ids)
    if (size == 0) {
      // 全部删除后, 需要直接加载一遍数据
      val model = fragment.viewModel()
      model.disposables.clear()
      model.loadMessages(false)
    }
  }
}
