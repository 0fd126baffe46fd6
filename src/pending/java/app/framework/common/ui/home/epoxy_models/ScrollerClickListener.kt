/*
 * Turns a tap at a position into a call to HorizontalScroller's listener, passing that book's id
 * as a string together with the whole recommend.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class ScrollerClickListener(private val scroller: HorizontalScroller) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        scroller.listener?.invoke(scroller.recommend.books[position].bookId.toString(), scroller.recommend)
    }
}
