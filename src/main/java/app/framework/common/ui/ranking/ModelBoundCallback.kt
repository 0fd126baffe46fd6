package app.framework.common.ui.ranking

import com.airbnb.epoxy.DiffResult as j_2
import com.airbnb.epoxy.OnModelBuildFinishedListener as o0_2

class ModelBoundCallback(private val that: RankingFragment) : o0_2 {
    override fun onModelBuildFinished(result: j_2) {
        // Skipped while the fragment is detached or hidden.
        if (that.isDetached || !that.isVisible) return
        with(that) {
            // Runs the runnable on the root view after 200 ms.
            mBinding.root.postDelayed(runnable, 200L)
        }
    }
}
