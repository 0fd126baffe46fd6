/*
 * RxJava Action that dispatches on ktx: 0 resets a SearchHintViewModel's repository, and any other
 * value makes an AccountSettingViewModel refresh its bound accounts.
 */
package app.framework.common.ui.search.hint

import androidx.lifecycle.ViewModel
import app.framework.common.ui.settings.account.AccountSettingViewModel
import io.reactivex.functions.Action

class ModelRunnable(
  private val model: ViewModel,
  private val ktx: Int
) : Action {

  override fun run() {
    // The model must match the branch's type, or the cast throws.
    when (ktx) {
      0 -> {
        (model as SearchHintViewModel).repository.reset()
      }
      else -> {
        (model as AccountSettingViewModel).refreshBindAccounts(true)
      }
    }
  }
}
