package app.framework.common.ui.genre

import app.framework.common.ui.genre.epoxy_models.genreTopItem
import app.model.GenreGroup
import com.airbnb.epoxy.TypedEpoxyController

class GenreTopController : TypedEpoxyController<List<GenreGroup>>() {

    companion object {
        const val TAG = "GenreTopController"
    }

    private var topClickedListener: ((Int) -> Unit)? = null

    fun setOnGenreItemClickedListener(listener: ((Int) -> Unit)?) {
        topClickedListener = listener
    }

    var list: List<GenreGroup>? = null

    var selected = 0
    fun setSelect(genrePosition: Int) {
        selected = genrePosition
        // Rebuilds from the list last given to buildModels, so each item compares its own position
        // with the new selected value.
        setData(list)
    }

    override fun buildModels(data: List<GenreGroup>) {
        list = data
        data.forEachIndexed { index, item ->

            genreTopItem {
                // Ids rest on the title, so titles need to be unique within the list.
                id("genreTopItem ${item.title}")
                position(index)
                selectPosition(selected)
                group(item)
                listener { _, position -> topClickedListener?.invoke(position) }
            }
        }
    }

}
