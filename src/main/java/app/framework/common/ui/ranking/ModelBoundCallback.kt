/*
 * After Epoxy finishes a model build, posts the fragment's runnable on its root view 200 ms later,
 * skipped while the fragment is detached or hidden.
 */
package app.framework.common.ui.ranking

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener

class ModelBoundCallback(private val that: RankingFragment) : OnModelBuildFinishedListener {
    override fun onModelBuildFinished(result: DiffResult) {
        if (that.isDetached || !that.isVisible) return
        with(that) {
            mBinding.root.postDelayed(runnable, 200L)
        }
    }
}
