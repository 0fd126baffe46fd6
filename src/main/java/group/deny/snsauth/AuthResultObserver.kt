/*
 * Sends each non-null AuthResult to the matching manager callback, then resets the LiveData to
 * null so the same result is not sent again.
 */
package group.deny.snsauth

import androidx.lifecycle.Observer

class AuthResultObserver(private val manager: AuthManager) : Observer<AuthResult?> {
  override fun onChanged(result: AuthResult?) {
    result?.let { it->
      when (it) {
        is AuthResult.Succeed -> {
          manager.onSuccess?.invoke(it.token, it.authType)
        }
        is AuthResult.Canceled -> {
          manager.onCancel?.invoke(it.errorCode, it.authType)
        }
        is AuthResult.Failure -> {
          manager.onFailure?.invoke(it.errorCode, it.authType)
        }
      }
      // The null set here is skipped by the let above.
      manager.getAuthFragment().viewModel.result.value = null
    }
  }
}
