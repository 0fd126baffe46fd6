/*
 * After each Epoxy model build, posts the fragment's runnable to run 200ms later on the binding's
 * root view. This is skipped when the fragment is detached or not visible, and mBinding must be a
 * HomePageBinding or the cast throws.
 */
package app.framework.common.ui.exclusive

import app.ui.binding.HomePageBinding
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener

class ExclusiveModelBuildListener(
    val fragment: ExclusiveFragment,
) : OnModelBuildFinishedListener {
    override fun onModelBuildFinished(controller: DiffResult) {
        if (!fragment.isDetached && fragment.isVisible) {
            (fragment.mBinding as HomePageBinding).root.postDelayed(
                fragment.runnable,
                200L
            )
        }
    }
}
