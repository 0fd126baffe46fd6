/*
 * Routes a single click to one of two actions picked by an integer type fixed at construction.
 * Target and argument are untyped, and each branch casts them to the types it needs, so a
 * mismatched pair throws ClassCastException on click.
 */
package app.framework.common.ui.home.more

import android.view.View
import app.framework.common.ui.reader.PromptLayerListener
import app.framework.common.ui.reader.ReaderFragment
import app.ui.binding.ReaderBinding
import com.cozyread.app.R
import app.model.PromptItem
import per.goweii.anylayer.Align
import per.goweii.anylayer.DialogLayer
import per.goweii.anylayer.PopupLayer

// Type 0 forwards a tag click of a book item; any other type shows the reader's limit tooltip.
class CategoryClickListener(private val type: Int, private val target: Any?, private val argument: Any?) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val target = target as BookMoreListItem
                val name = argument as String
                // If mFlItemClick is null the click does nothing.
                target.mFlItemClick?.invoke(name)
            }
            else -> {
                val target = target as ReaderFragment
                val item = argument as PromptItem
                // The tooltip is anchored to the reader binding's limitTime view, placed below it,
                // right-aligned and outside its bounds, and fades in.
                PopupLayer((target.mBinding as ReaderBinding).limitTime).run {
                    direction(Align.Direction.VERTICAL)
                    horizontal(Align.Horizontal.ALIGN_RIGHT)
                    vertical(Align.Vertical.BELOW)
                    inside(false)
                    contentView(R.layout.layout_reader_popup_limit_tooltip)
                    animStyle(DialogLayer.AnimStyle.ALPHA)
                    bindData(PromptLayerListener(item.prompt))
                    show()
                }
            }
        }
    }
}
