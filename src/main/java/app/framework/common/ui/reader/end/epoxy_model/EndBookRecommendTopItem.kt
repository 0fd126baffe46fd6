/*
 * Epoxy model for a selectable cover in the end page's top strip of recommended books. It loads
 * the cover and styles the card from the book's enabled flag. Taps anywhere on the item go
 * straight to the listener, which Epoxy must set before bind because it is lateinit.
 */
package app.framework.common.ui.reader.end.epoxy_model

import com.bumptech.glide.Glide

import androidx.core.content.ContextCompat
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.bumptech.glide.request.RequestOptions
import com.cozyread.app.R
import app.ui.binding.CoverItemBinding
import image.ImageOptions
import app.model.EndPageBook

abstract class EndBookRecommendTopItem : ViewBindingEpoxyModelWithHolder<CoverItemBinding>() {
    @EpoxyAttribute
    lateinit var endPageBook: EndPageBook

    @EpoxyAttribute
    lateinit var listener: () -> Unit

    override fun CoverItemBinding.bind() {
        cover.run {
            Glide.with(this)
                .load(endPageBook.cover?.url)
                .transition(ImageOptions.crossFade())
                .apply(RequestOptions().run {
                    this.error(R.drawable.default_cover).placeholder(R.drawable.place_holder_cover)
                    this
                })
                .into(this)
        }
        cardView.run {
            // An enabled book gets a raised card with the accent background, e.g. enabled=true
            // gives elevation 10 and colorAccent; otherwise the card is flat and white.
            cardElevation = if (endPageBook.enabled) 10f else 0f
            setCardBackgroundColor(
                if (endPageBook.enabled) ContextCompat.getColor(
                    context,
                    R.color.colorAccent
                ) else ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
        }
        root.setOnClickListener {
            listener.invoke()
        }
    }
}
