package app.framework.common.ui.home

import android.view.View
import androidx.fragment.app.activityViewModels
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.main.MainViewModel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.OnModelBuildFinishedListener
import databinding.FragmentHomeBinding
import io.reactivex.disposables.Disposable
import viewevents.clicks

class HomeFragment : BaseBindingFragment<FragmentHomeBinding>() {

    private lateinit var homeViewModel: HomeViewModel

    private val mainViewModel: MainViewModel by activityViewModels()

    private lateinit var homeController: EpoxyController

    private lateinit var loadMoreListener: OnLoadMoreListener

    /**
     * Posted rather than run inline so it runs after the current build; nothing is posted while
     * there is no view.
     */
    private val modelBuildListener = OnModelBuildFinishedListener { view?.post(runnable) }

    private val runnable: Runnable by lazy { VisibleRefreshRunnable(this) }

    private val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    override fun ensureViewListener(): Disposable = mBinding.homePageRewardsClose.clicks()
        .subscribe {
            val mainVm = mainViewModel
            mBinding.homePageRewards.visibility = View.GONE
        }

    companion object {
        var defaultIndex = 0
    }

    private inner class VisibleRefreshRunnable(private val fragment: HomeFragment) : Runnable {

        override fun run() {
            // Skipped while detached or hidden; the listener then stays registered and retries
            // after the next build.
            if (!fragment.isDetached && fragment.isVisible) {
                epoxyVisibilityTracker.b()
                epoxyVisibilityTracker.d(true)

                // Removed after one successful run, so later builds no longer trigger it.
                homeController.removeModelBuildListener(modelBuildListener)
            }
        }
    }
}
