/*
 * Pads each book card in the tag list with 20dp on both sides and 15dp below. The first card also
 * gets 15dp on top, but only while the fragment's filter group is hidden.
 */
package app.framework.common.ui.home.tag

import android.graphics.Rect
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import group.deny.goodbook.common.config.dpToPx

class TagBookItemDecoration(private val fragment:TagBookListFragment):RecyclerView.ItemDecoration(){

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Only adapter position 0 qualifies. A view with no adapter position gets no top space.
        if(parent.getChildAdapterPosition(view)==0){
            if(!fragment.mBinding.filterGroup.isVisible){
                outRect.top = 15.dpToPx()
            }
        }
        outRect.bottom = 15.dpToPx()
        outRect.left = 20.dpToPx()
        outRect.right = 20.dpToPx()
    }

}
