package app.framework.common.ui.home.more

import android.view.View
import androidx.fragment.app.Fragment
import app.model.PromptItem
import com.google.android.play.core.assetpacks.ToastUtil

/** A tap on the reader's free-time countdown: the book's free-time prompt (type is kept as the caller gives it). */
class HomeMoreClickListener(private val type: Int, private val fragment: Fragment, private val info: PromptItem) : View.OnClickListener {
    override fun onClick(v: View) {
        ToastUtil.show(fragment.requireContext(), info.prompt)
    }
}
