/*
 * Supplies a new LibraryViewModel.Factory on each call, for use as a ViewModelProvider factory.
 */
package app.framework.common.ui.library

import androidx.lifecycle.ViewModelProvider

internal object LibraryFragmentMViewModelClosure2: () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return LibraryViewModel.Factory()
    }
}
