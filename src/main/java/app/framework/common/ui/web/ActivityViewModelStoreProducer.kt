/*
 * Hands a fragment its activity's ViewModelStore, so ViewModels created there are shared across
 * the activity's fragments.
 */
package app.framework.common.ui.web

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : (() -> ViewModelStore) {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
