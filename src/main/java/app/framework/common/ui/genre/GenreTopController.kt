/*
 * Builds the top genre strip, one selectable item per group. It rebuilds when the selection
 * changes and passes clicks on as the group's index.
 */
package app.framework.common.ui.genre

import app.framework.common.ui.genre.epoxy_models.GenreTopItemModel
import app.model.NewGenreGroup
import com.airbnb.epoxy.TypedEpoxyController

class GenreTopController : TypedEpoxyController<List<NewGenreGroup>>() {

    companion object {
        const val TAG = "GenreTopController"
    }

    private var topClickedListener: ((Int) -> Unit)? = null

    fun setOnGenreItemClickedListener(listener: ((Int) -> Unit)?) {
        topClickedListener = listener
    }

    var list: List<NewGenreGroup>? = null

    var selected = 0
    /**
     * Calls setData with the list that buildModels cached, so every item picks up the new
     * selection.
     */
    fun setSelect(genrePosition: Int) {
        selected = genrePosition
        setData(list)
    }

    override fun buildModels(data: List<NewGenreGroup>) {
        list = data
        data.forEachIndexed { index, item ->

            GenreTopItemModel().apply {
                // The id comes from the title, so two groups with equal titles would share an id.
                setStringId("genreTopItem ${item.title}")
                setPosition(index)
                setSelectPosition(selected)
                setGroup(item)
                setListener { _, position -> topClickedListener?.invoke(position) }
            }.addTo(this)
        }
    }

}
