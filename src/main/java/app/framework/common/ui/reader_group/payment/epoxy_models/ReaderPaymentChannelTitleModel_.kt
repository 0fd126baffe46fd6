/*
 * Describes one full-width row to Epoxy: buildView creates the title view in code, and bind pushes
 * the highlighted flag into it just before the view restyles itself.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel

/**
 * Epoxy model of the pay sheet's channel title row, a ReaderPaymentChannelTitleItem built in code;
 * highlighted (the sheet drawn light on a dark theme) gives the title its night colour.
 */
class ReaderPaymentChannelTitleModel_ : EpoxyModel<ReaderPaymentChannelTitleItem>() {
    private var highlighted = false

    fun channelTitleId() = apply { id("paymentChannelTitle") }

    fun highlighted(highlighted: Boolean) = apply {
        // Epoxy's mutation check runs before the field changes, so altering a model already handed
        // to a built list fails there.
        onMutation()
        this.highlighted = highlighted
    }

    override fun buildView(parent: ViewGroup): View =
        ReaderPaymentChannelTitleItem(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("The channel title row is built in code.")

    override fun getViewType() = 0

    override fun bind(view: ReaderPaymentChannelTitleItem) {
        super.bind(view)
        view.nightTheme = highlighted
        view.applyStyle()
    }

    /**
     * Fills every span, so the title takes a whole row in a grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = totalSpanCount

    /**
     * Including highlighted makes Epoxy see a changed model and rebind when only the flag flips.
     */
    override fun equals(other: Any?) =
        other is ReaderPaymentChannelTitleModel_ && super.equals(other) && highlighted == other.highlighted

    override fun hashCode() = super.hashCode() * 31 + if (highlighted) 1 else 0
}
