/*
 * Sets spacing around genre tiles in an Epoxy-backed RecyclerView. Items alternate between a wide
 * left edge and a wide right edge, chosen by the parity of the model's own position.
 */
package app.framework.common.ui.genre

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.genre.epoxy_models.GenreItemModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import group.deny.goodbook.common.config.DimenUtils

class GenreItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapterPosition = parent.getChildAdapterPosition(view)

        val adapter = parent.adapter
        // Only an Epoxy adapter can map a position to a model, and a view that is being removed
        // reports NO_POSITION. Any other case keeps the default zero offsets.
        if (adapter is EpoxyControllerAdapter && adapterPosition != RecyclerView.NO_POSITION) {
            val model = adapter.getModelAtPosition(adapterPosition)
            if (model is GenreItemModel) {

                // Parity uses the model's stored position, not adapterPosition, so other rows in
                // the list don't shift it. Position 0 gets 20dp left and 7dp right, and position 1
                // gets the mirror image.
                if (model.position % 2 == 0) {
                    outRect.set(
                        DimenUtils.dpToPx(20),
                        DimenUtils.dpToPx(12),
                        DimenUtils.dpToPx(7),
                        0
                    )
                } else {
                    outRect.set(
                        DimenUtils.dpToPx(7),
                        DimenUtils.dpToPx(12),
                        DimenUtils.dpToPx(20),
                        0
                    )
                }
            }
        }

    }
}
