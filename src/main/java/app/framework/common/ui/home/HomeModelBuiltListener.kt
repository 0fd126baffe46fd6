/*
 * After each Epoxy model build, posts the fragment's runnable on its root view with a 200 ms
 * delay, but skips detached or hidden fragments.
 */
package app.framework.common.ui.home

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener

class HomeModelBuiltListener(private val fragment: HomeFragment) :
    OnModelBuildFinishedListener {
    override fun onModelBuildFinished(result: DiffResult) {
        if (fragment.isDetached || !fragment.isVisible) {
            return
        }
        fragment.mBinding.root.postDelayed(fragment.runnable, 200)
    }
}
