/*
 * Holds the latest login result as LiveData, where null means no pending result.
 */
package group.deny.snsauth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AuthViewModel : ViewModel() {

  val result = MutableLiveData<AuthResult?>()

  fun setAuthResult(authResult: AuthResult?) {
    result.value = authResult
  }

}
