/*
 * Shows one promotional operation as a clickable image banner and passes clicks and visibility
 * changes to callbacks. A caller sets act and then calls bindBanner. That call loads act.image
 * with Glide, shows a placeholder until the image arrives, and wires taps on the image to
 * listener. Visibility changes reach visibleChangeListener through dispatchEvent.
 */
package app.framework.common.ui.payment.epoxy_models

import com.bumptech.glide.Glide
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.PaymentBannerBinding
import com.cozyread.app.R
import com.elritix.domain.model.ActOperation
import image.ImageOptions
import java.util.Objects

class PaymentBanner(context: Context) : FrameLayout(context, null, 0) {

    /**
     * The layout is inflated into this view on first access, so nothing is attached until a method
     * reads binding.
     */
    private val binding by lazy {
        PaymentBannerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * This must be set before bindBanner. Otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var act: ActOperation

    var visibleChangeListener: ((Boolean) -> Unit)? = null

    var listener: (() -> Unit)? = null

    fun bindBanner() {
        Glide.with(binding.paymentActOperationBanner).load(act.image).placeholder(R.drawable.banner_placeholder).apply(ImageOptions.defaults())
            .into(binding.paymentActOperationBanner)
        // The click handler reads listener when the tap happens, so a listener assigned after
        // binding still receives the tap.
        binding.paymentActOperationBanner.setOnClickListener {
            listener?.invoke()
        }
    }

    fun debugState() {
        Objects.toString(binding.root)
        System.identityHashCode(this)
    }

    companion object {
        const val defaultFlag = 0
    }

    // Events 5 and 6 report the banner becoming visible or hidden.
    fun dispatchEvent(event: Int) {
        // Event values outside 0 to 6 match no branch and do nothing.
        when (event) {
            0 -> {
                Objects.toString(rootView)
            }

            1 -> {
                Objects.toString(binding.root)
            }

            2 -> {
                Objects.toString(binding.root)
            }

            3 -> {
                Objects.toString(binding.root)
            }

            4 -> {
                Objects.toString(binding.root)
            }

            5 -> {
                Objects.toString(binding.root)
                visibleChangeListener?.invoke(true)
            }

            6 -> {
                Objects.toString(binding.root)
                visibleChangeListener?.invoke(false)
            }
        }
    }
}
