/*
 * Adds an 8dp top gap above every book-name row except the first adapter position, and gives every
 * other item no offset. It applies only when the list is backed by an Epoxy controller adapter.
 */
package app.framework.common.ui.search

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import group.deny.goodbook.common.config.DimenUtils

class SearchItemDecoration : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    super.getItemOffsets(rect, view, parent, state)
    val position = parent.getChildAdapterPosition(view)
    val adapter = parent.adapter
    if (adapter is EpoxyControllerAdapter) {
      // Position 0, and RecyclerView.NO_POSITION (-1) for a view being removed, both get no gap.
      if (position > 0) {
        val model = adapter.getModelAtPosition(position)
        when (model) {
          is SearchBookByNameItem_ -> {
            // Only the generated book-name model gets the gap.
            rect.top = DimenUtils.dpToPx(8)
          }
          else -> {
            rect.setEmpty()
          }
        }
      } else {
        rect.setEmpty()
      }
    } else {
      rect.setEmpty()
    }
  }
}
