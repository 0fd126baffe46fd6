/*
 * Epoxy model for one coupon card on the book's end page, showing the cover, the book name, a
 * prize line and an action button whose taps go to the listener. Both attributes are lateinit, so
 * Epoxy must set them before bind runs.
 */
package app.framework.common.ui.reader.end.epoxy_model

import com.bumptech.glide.Glide

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.bumptech.glide.request.RequestOptions
import com.cozyread.app.R
import app.ui.binding.CouponEndBinding
import image.ImageOptions
import app.model.DedicatedData as CouponData
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit

abstract class EndBookCouponItem : ViewBindingEpoxyModelWithHolder<CouponEndBinding>() {

    @EpoxyAttribute
    lateinit var dedicatedData: CouponData

    @EpoxyAttribute
    lateinit var listener: () -> Unit

    override fun CouponEndBinding.bind() {
        bookCover.run {
            Glide.with(this)
                .load(dedicatedData.book.bookCover)
                .transition(ImageOptions.crossFade())
                .apply(RequestOptions().run {
                    this.error(R.drawable.default_cover).placeholder(R.drawable.place_holder_cover)
                    this
                })
                .into(this)
        }

        bookName.text = dedicatedData.book.bookName

        gems.text =
            root.context.getString(R.string.end_book_coupon_content).format(dedicatedData.event.prizeValue)

        button.run {
            // A selected coupon offers to start reading; any other coupon offers to claim it.
            this.text =
                this@bind.root.context.getString(if (dedicatedData.selected) R.string.detail_start_reading else R.string.claim)
            // Only the first tap in each one-second window reaches the listener: taps at 0 ms and
            // 300 ms call it once, and a tap at 1200 ms calls it again.
            this.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
                listener.invoke()
            }
        }
    }
}
