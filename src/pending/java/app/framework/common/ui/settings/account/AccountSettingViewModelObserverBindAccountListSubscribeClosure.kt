/*
 * Sends a possibly null account list to bindAccountsSubject, replacing null with an empty list.
 */
package app.framework.common.ui.settings.account

import app.model.BindAccount

internal class AccountSettingViewModelObserverBindAccountListSubscribeClosure(private val model: AccountSettingViewModel) : (List<BindAccount>?) -> Unit {

    override fun invoke(p1: List<BindAccount>?) {
        model.bindAccountsSubject.onNext(p1 ?: emptyList())
    }
}
