/*
 * Coroutine block that ignores its scope and writes 1 into the library view model's page state.
 */
package app.framework.common.ui.library

import kotlinx.coroutines.CoroutineScope

internal class LibraryFragmentEnsureViewClosure4x1x1(
    private val fragment: LibraryFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.mViewModel.pageState.value = 1
    }
}
