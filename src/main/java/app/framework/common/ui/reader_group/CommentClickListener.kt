package app.framework.common.ui.reader_group

import android.view.View
import per.goweii.anylayer.Layer

class CommentClickListener(
    private val fragment: WelvaNoFragment,
    private val position: Int,
    private val paragraphText: String,
    private val layer: Layer
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val f = fragment
        val pos = position
        val text = paragraphText
        val target = layer

        // checkUserOfficial receives code 100, source "reader" and the comment callback.
        // dismiss(true) runs right after this call, not from the callback.
        f.checkUserOfficial(100, "reader", ShowCommentDialogAction(f, pos, text))
        target.dismiss(true)
    }
}
