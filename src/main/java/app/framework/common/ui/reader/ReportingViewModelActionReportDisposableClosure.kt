/*
 * A predicate that ignores its Int input and passes only while the stored user id is positive.
 */
package app.framework.common.ui.reader

import app.framework.common.injection.RepositoryProvider

internal object ReportingViewModelActionReportDisposableClosure : (Int) -> Boolean {
    override fun invoke(it: Int): Boolean {
        return RepositoryProvider.getUserId() > 0
    }
}
