/*
 * A text item for the top genre strip. bind shows the group title, marks the view selected when
 * its position matches the selected one, and reports clicks with its group and position.
 */
package app.framework.common.ui.genre.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.model.NewGenreGroup
import app.ui.binding.SingleTextBinding
import com.cozyread.app.R

class GenreTopItem constructor(context: Context) :
    FrameLayout(context, null, DEFAULT_VALUE) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Must be set before bind, or reading it throws.
     */
    lateinit var group: NewGenreGroup
    var selectPos = 0
    var realPos = 0
    var listener: ((NewGenreGroup, Int) -> Unit)? = null

    private val binding: SingleTextBinding by lazy {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_genre_top, this, false)
        addView(view)
        return@lazy SingleTextBinding.bind(view)
    }

    fun bind() {
        binding.simpleTextView.text = group.title
        // For example, selectPos 2 and realPos 2 set isSelected to true. The layout decides how
        // the selected state looks.
        binding.simpleTextView.isSelected = selectPos == realPos
        setOnClickListener {
            listener?.invoke(group, realPos)
        }
    }
}
