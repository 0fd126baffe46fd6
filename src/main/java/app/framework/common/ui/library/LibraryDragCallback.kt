/*
 * This is the ItemTouchHelper callback for reordering shelf items by dragging, with swipe turned
 * off. onSelectedChanged saves the action state and lifts the picked view with an animation.
 * onMove moves the item in the adapter on every step. It records the start index only on the first
 * step after a drag begins, and it keeps the latest target. When the gesture goes idle, the view
 * is animated back and the listener is refreshed. If the start and end indices differ,
 * onBookAction reports both, and the three counters are reset for the next drag.
 */
package app.framework.common.ui.library

import android.animation.ObjectAnimator
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.model.ExtendBookShelf as LibraryUnit

/**
 * 拖拽手势回调
 */
class LibraryDragCallback(
    adapter: LibrarySelectAdapter,
    val listener: LibraryEventListener
) : ItemTouchHelper.Callback() {

    /**
     * The adapter is stored as a BaseQuickAdapter, so onMove casts it back to LibrarySelectAdapter
     * to call moveItem.
     */
    val adapter: BaseQuickAdapter<LibraryUnit, BaseViewHolder> = adapter
    var dragFromPosition = 0
    var dragToPosition = 0
    /**
     * This mirrors the last action state. onMove sets it back to 0 after the first drag step, so
     * later steps leave dragFromPosition alone.
     */
    var actionState = 0
    var draggedView: View? = null
    /**
     * This is the constant passed as the source argument of every onBookAction call.
     */
    val source = ""

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Dragging is allowed in all four directions. The swipe flags are 0, so no swipe gesture
        // starts.
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPos = viewHolder.adapterPosition
        val toPos = target.adapterPosition
        
        (adapter as? LibrarySelectAdapter)?.moveItem(fromPos, toPos)
        //  记录拖拽起始位置：仅在用户主动拖拽时（actionState=2）才记录
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            dragFromPosition = fromPos
            actionState = 0 // 防止重复记录
        }
        // For example, a drag from 2 through 3 and 4 to 5 sets from=2 on the first step and then
        // to=3, 4 and 5. The drop then reports onBookAction(2, 5).
        dragToPosition = toPos
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // 不处理滑动
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        this.actionState = actionState
        // 开始拖拽时放大效果
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            draggedView = viewHolder.itemView
            // The picked view is scaled to 105% and moved down by 10 px over 200 ms, so it looks
            // lifted.
            ObjectAnimator.ofFloat(draggedView, View.SCALE_X, 1f, 1.05f).apply {
                duration = 200
                start()
            }
            ObjectAnimator.ofFloat(draggedView, View.SCALE_Y, 1f, 1.05f).apply {
                duration = 200
                start()
            }
            ObjectAnimator.ofFloat(draggedView, View.TRANSLATION_Y, 0f, 10f).apply {
                duration = 200
                start()
            }
            listener.onRefresh()
            
        } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            // 结束拖拽时恢复原状
            draggedView?.let { view ->
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1f).apply {
                    duration = 200
                    start()
                }
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1f).apply {
                    duration = 200
                    start()
                }
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, 0f).apply {
                    duration = 200
                    start()
                }
                listener.onRefresh()
                // A drop back at the start index reports nothing, and neither does a pick-up with
                // no move, because both indices stay 0.
                if (dragFromPosition != dragToPosition) {
                    listener.onBookAction(dragFromPosition, dragToPosition, source)
                }
                // The reset runs only when draggedView was set, which means a drag with a non-null
                // view holder happened earlier.
                dragFromPosition = 0
                dragToPosition = 0
                this.actionState = 0
            }

        }
    }
}
