/*
 * Shows the feedback type labels and highlights the one at selectedPosition with the accent text
 * color and a drawable background. Every other label gets a grey color and a white background. The
 * fragment changes selectedPosition and calls notifyDataSetChanged, so every row is redrawn with
 * the new highlight. The label text is placed toward the start on even positions and toward the
 * end on odd ones.
 */
package app.framework.common.ui.feedback.submit

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cozyread.app.R

/*适配器*/

class SubmitFeedBackLableAdapter : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.submit_feedback_item_labels,
    ArrayList<String>()
) {
    /**
     * 0 highlights the first label, which matches the fragment's default feedType of 1.
     */
    var selectedPosition = 0
    override fun convert(helper: BaseViewHolder, item: String) {
        /*获取子View的params*/
        val params = helper.getView<TextView>(R.id.submit_feedback_label_name).layoutParams as FrameLayout.LayoutParams
        params.apply {
            /*左右间隔样式*/
            if (helper.bindingAdapterPosition % 2 == 0) {
                gravity = Gravity.START
            } else {
                gravity = Gravity.END
            }
        }
        helper.setText(R.id.submit_feedback_label_name, item)
            .setTextColor(
                R.id.submit_feedback_label_name,
                if (selectedPosition == helper.bindingAdapterPosition) {
                    ContextCompat.getColor(mContext, R.color.colorAccent)
                } else {
                    ContextCompat.getColor(mContext, R.color.color_A3A1A6)
                }
            )
            .setBackgroundRes(
                R.id.submit_feedback_label_name, if (selectedPosition == helper.bindingAdapterPosition) {
                    R.drawable.bg_feed_back_item_type
                } else {
                    R.color.white
                }
            )
    }
}
