/*
 * A FrameLayout that shows one genre tile with its image, title and click callback. Callers set
 * genre and listener, then call bind. The item layout is inflated and attached the first time
 * binding is read.
 */
package app.framework.common.ui.genre.epoxy_models

import com.bumptech.glide.Glide
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.model.Genre
import app.ui.binding.GenreItemBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.cozyread.app.R
import uiutil.ApplicationContextTransformation

class GenreItem constructor(context: Context) :
    FrameLayout(context, null, DEFAULT_VALUE) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Must be set before bind, or reading it throws.
     */
    lateinit var genre: Genre
    var realPos = 0
    var listener: ((Genre) -> Unit)? = null

    private val binding: GenreItemBinding by lazy {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_genre, this, false)
        addView(view)
        return@lazy GenreItemBinding.bind(view)
    }

    /**
     * Glide shows a placeholder while the group image loads and a default cover if loading fails.
     * A fixed color is then drawn at a fixed size into the background through
     * ApplicationContextTransformation.
     */
    fun bind() {
        Glide.with(binding.genreImg)
            .load(genre.groupImg)
            .placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.genreImg)
        Glide.with(this).load(R.color.color_F2F2F2)
            .override(90, 120)
            .transition(DrawableTransitionOptions.withCrossFade(300))
            .placeholder(R.color.color_F2F2F2)
            .error(R.color.color_F2F2F2)
            .transform(
                ApplicationContextTransformation(
                    context.applicationContext
                )
            )
            .into(binding.bgGenreItem)

        binding.genreTitle.text = genre.groupName
        // The listener is read at click time, so replacing it later takes effect without another
        // bind.
        setOnClickListener {
            listener?.invoke(genre)
        }
    }
}
