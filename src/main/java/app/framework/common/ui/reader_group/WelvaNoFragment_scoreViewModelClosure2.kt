/*
 * Returns a new ScoreViewModel.Factory on each call, for use where a view model factory is lazily
 * supplied.
 */
package app.framework.common.ui.reader_group

import androidx.lifecycle.ViewModelProvider
import app.framework.common.ui.bookdetail.ScoreViewModel

internal object WelvaNoFragment_scoreViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke() = ScoreViewModel.Factory()
}
