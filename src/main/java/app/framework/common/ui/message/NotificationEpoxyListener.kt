/*
 * After each Epoxy model build, posts the fragment's runnable on the binding root with a 200 ms
 * delay, but only while the fragment is attached and visible.
 */
package app.framework.common.ui.message

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener

class NotificationEpoxyListener(val fragment: NotificationFragment) : OnModelBuildFinishedListener{
    override fun onModelBuildFinished(result: DiffResult) {
                if (!fragment.isDetached && fragment.isVisible) {
                    fragment.mBinding.root.postDelayed(fragment.runnable, 200)
                }
    }

}
