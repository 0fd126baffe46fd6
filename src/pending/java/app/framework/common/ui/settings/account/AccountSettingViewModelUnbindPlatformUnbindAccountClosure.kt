/*
 * Handles a failed unbind by building an Error resource from two values derived from the throwable
 * and emitting it, with no data, on the model's unbindResultSubject.
 */
package app.framework.common.ui.settings.account

import androidx.activity.j_2
import androidx.activity.v_2
import resource.Resource
import resource.ResourceStatus

internal class AccountSettingViewModelUnbindPlatformUnbindAccountClosure(private val model: AccountSettingViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        val unbindResultSubject = model.unbindResultSubject
        val code = v_2.a(throwable, "it", throwable)
        val desc = j_2.e(throwable, "desc")
        unbindResultSubject.onNext(Resource(ResourceStatus.Error(code, desc), null))
    }
}
