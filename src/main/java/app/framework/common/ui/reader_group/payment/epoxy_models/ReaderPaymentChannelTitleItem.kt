/*
 * Frame view that lazily inflates a single-text title layout and colors the text white or dark
 * grey according to its nightTheme flag.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import app.framework.common.ui.reader_group.extra.textView
import app.framework.common.ui.reader_group.extra.titleText
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.cozyread.app.R
import app.ui.binding.SingleTextBinding

class ReaderPaymentChannelTitleItem(
    context: Context
) : FrameLayout(context, null, DEFAULT_VALUE) {

    companion object {
        internal const val DEFAULT_VALUE = 0
    }


    /**
     * The layout is inflated without attaching and then added by hand, so the child view appears
     * only on the first access to binding, which applyStyle triggers.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.reader_payment_item_channel_title, this, false)
        addView(view)
        SingleTextBinding.bind(view)
    }

    /**
     * Read only inside applyStyle. Set it before that call, because a later change has no effect
     * until applyStyle runs again.
     */
    var nightTheme = false

    fun applyStyle() {
        binding.textView.setTextColor(
            ContextCompat.getColor(
                rootView.context,
                if (nightTheme) R.color.white else R.color.color_333333
            )
        )
        binding.textView.setOnClickListener(TrackingClickListener())
    }
}
