/*
 * Supplies the fragment given at construction each time it is invoked.
 */
package app.framework.common.ui.library

import androidx.fragment.app.Fragment

class LibraryFragmentSpecialInlinedViewModelsDefaultClosure(
    /**
     * 所有者的来源参数
     */
    private val viewModelsFragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = viewModelsFragment
}
