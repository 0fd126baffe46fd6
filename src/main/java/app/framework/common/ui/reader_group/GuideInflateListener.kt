/*
 * After the guide stub inflates, binds the inflated view, makes its root visible and lets a tap on
 * that root hide it again.
 */
package app.framework.common.ui.reader_group

import android.view.View
import android.view.ViewStub
import app.ui.binding.ReaderGuidesBinding

class GuideInflateListener : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub?, inflated: View) {
        val binding = ReaderGuidesBinding.bind(inflated)
        binding.guideReaderRoot.visibility = View.VISIBLE
        binding.guideReaderRoot.setOnClickListener(GuideDismissListener())
    }
}
