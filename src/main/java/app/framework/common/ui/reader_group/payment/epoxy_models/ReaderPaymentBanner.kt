/*
 * A FrameLayout that shows one ActOperation as an image banner. bindAct loads act.image into the
 * banner view and routes its clicks through ClickDispatchListener with code 22. dispatchEvent
 * reports the banner becoming visible or hidden to visibleChangeListener.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import app.framework.common.ui.bookdetail.ClickDispatchListener
import app.framework.common.ui.reader_group.extra.banner
import app.framework.common.ui.reader_group.extra.channelName
import app.framework.common.ui.reader_group.extra.channelIcon
import app.framework.common.ui.reader_group.extra.container
import app.ui.binding.PaymentBannerBinding
import com.cozyread.app.R
import com.elritix.domain.model.ActOperation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.util.Objects

class ReaderPaymentBanner(
    context: Context
) : FrameLayout(context, null, 0) {

    var listener: Function1<ActOperation, Unit>? = null
    var visibleChangeListener: Function2<Boolean, ActOperation, Unit>? = null

    /**
     * This must be assigned before bindAct or dispatchEvent 5 or 6 run, or the lateinit access
     * throws.
     */
    lateinit var act: ActOperation

    /**
     * The layout is inflated on first access with attachToRoot false and then added once through
     * addView, so it is attached a single time.
     */
    private val binding: PaymentBannerBinding by lazy {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_reader_pay_header_new, this, false)
        addView(view)
        PaymentBannerBinding.bind(view)
    }

    fun debugDump() {
        Objects.toString(binding.root)
        System.identityHashCode(this)
    }

    /**
     * Events 0 to 4 only read views, and any of 1 to 4 forces the lazy layout to inflate. Events 5
     * and 6 pass true or false, together with the current act, to visibleChangeListener. Other
     * codes do nothing.
     */
    fun dispatchEvent(event: Int) {
        when (event) {
            0 -> Objects.toString(rootView)
            1 -> Objects.toString(binding.root)
            2 -> Objects.toString(binding.root)
            3 -> Objects.toString(binding.root)
            4 -> Objects.toString(binding.root)

            // banner 可见 和 不可见事件
            5 -> {
                Objects.toString(binding.root)
                visibleChangeListener?.invoke(true, act)
            }
            6 -> {
                Objects.toString(binding.root)
                visibleChangeListener?.invoke(false, act)
            }
        }
    }

    fun bindAct() {
        with(binding.banner) {
            // Glide shows the placeholder until act.image loads, then cross-fades to it.
            Glide
                .with(this)
                .load(act.image)
                .placeholder(R.drawable.banner_placeholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(this)
        }
        binding.banner.setOnClickListener(ClickDispatchListener(this, 22))
    }
}
