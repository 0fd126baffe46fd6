/*
 * Callback that pairs a received map with its page name as PageData and emits it on the view
 * model's eventSubject.
 */
package app.framework.common

import jc.ActionDialogItem

internal class BaseFragmentViewModelRequestDataSubscribeClosure(
    private val viewModel: BaseFragmentViewModel,
    private val page: String
) : (Map<String, ActionDialogItem>) -> Unit {
    override fun invoke(map: Map<String, ActionDialogItem>) {
        viewModel.eventSubject.onNext(BaseActivity.PageData(page, map))
    }
}
