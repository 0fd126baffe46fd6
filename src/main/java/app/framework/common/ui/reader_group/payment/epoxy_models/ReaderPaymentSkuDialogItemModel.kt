/*
 * Describes one payment product row for an Epoxy list. A controller chains the setters, addTo
 * rejects the model unless product and themeId were set, and Epoxy then builds a
 * ReaderPaymentSkuDialogItem in code and copies the fields onto it. On a rebind, the diff-aware
 * bind compares against the previously bound model and writes only the fields that changed, after
 * which handlePostBind asks the view to update. equals and hashCode cover the same fields, so
 * Epoxy's diffing and its check that a model is not changed after being added both depend on them.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import android.view.View
import android.view.ViewGroup
import app.framework.common.ui.payment.PaymentProduct
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet

class ReaderPaymentSkuDialogItemModel : EpoxyModel<ReaderPaymentSkuDialogItem>(),
    GeneratedModel<ReaderPaymentSkuDialogItem> {
    // bit 0: product, bit 1: themeId (both required before the model is added)
    val assignedAttributes = BitSet(6)

    var product: PaymentProduct? = null

    var themeId: String? = null

    var realIndex: Int = 0

    var selectPos: Int = 0

    var listener: ((Int) -> Unit)? = null

    /**
     * Epoxy calls this just before bind; it checks that the model's hashCode still matches the
     * value recorded when the model was added.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, item: ReaderPaymentSkuDialogItem, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    /**
     * The model is added first and the required bits are checked only afterwards, so a missing
     * product or themeId throws while the controller is building its models.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for product")
        }
        if (!assignedAttributes.get(1)) {
            throw IllegalStateException("A value is required for themeId")
        }
    }

    /**
     * Runs after either bind overload, so updateView sees the view with every changed field
     * already assigned.
     */
    override fun handlePostBind(item: ReaderPaymentSkuDialogItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        item.updateView()
    }

    /**
     * The row is created in code at wrap-content size, which is why getDefaultLayout and layout
     * below reject layout resources.
     */
    override fun buildView(parent: ViewGroup): View {
        val view = ReaderPaymentSkuDialogItem(parent.context)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    /**
     * The !! assertions rely on addTo having required product and themeId; a full bind always
     * clears limitFinishListener.
     */
    override fun bind(view: ReaderPaymentSkuDialogItem) {
        super.bind(view)
        view.position = realIndex
        view.product = product!!
        view.selectedPosition = selectPos
        view.limitFinishListener = null
        view.theme = themeId!!
        view.listener = listener
    }

    // The builder setters the pay sheet's controller chains; product and themeId are required.
    fun product(product: PaymentProduct) = apply {
        assignedAttributes.set(0)
        onMutation()
        this.product = product
    }

    /**
     * Like product, this records its bit for addTo's check; onMutation lets Epoxy reject changes
     * made after the model has been added.
     */
    fun themeId(themeId: String) = apply {
        assignedAttributes.set(1)
        onMutation()
        this.themeId = themeId
    }

    /**
     * The optional setters set no bit, so realIndex and selectPos fall back to 0 and listener to
     * null.
     */
    fun realIndex(realIndex: Int) = apply {
        onMutation()
        this.realIndex = realIndex
    }

    fun selectPos(selectPos: Int) = apply {
        onMutation()
        this.selectPos = selectPos
    }

    fun listener(listener: (Int) -> Unit) = apply {
        onMutation()
        this.listener = listener
    }

    fun setModelId(id: String) {
        super.id(id)
    }

    /**
     * The listener is compared only by whether it is null, since lambdas have no value equality;
     * replacing one non-null listener with another leaves the models equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ReaderPaymentSkuDialogItemModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (product != other.product) {
            return false
        }
        if (themeId != other.themeId) {
            return false
        }
        if (realIndex != other.realIndex) {
            return false
        }
        if (selectPos != other.selectPos) {
            return false
        }
        return (listener == null) == (other.listener == null)
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Always takes the full row; in a 3-span grid this returns 3.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    /**
     * Returning 0 leaves Epoxy to assign a view type per model class.
     */
    override fun getViewType(): Int {
        return 0
    }

    /**
     * Mirrors equals field by field, so equal models hash alike; the constant zero terms only add
     * factors of 31, and the listener contributes 1 or 0.
     */
    override fun hashCode(): Int {
        var result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31
        result = (result + (product?.hashCode() ?: 0)) * 31
        result = (result + (themeId?.hashCode() ?: 0)) * 31 + realIndex
        result = result * 31 + selectPos
        result = result * 31 + if (listener != null) 1 else 0
        return result * 31 + 0
    }

    /**
     * This override and the show, id and spanSizeOverride overrides only delegate to Epoxy and
     * return this model.
     */
    override fun hide(): EpoxyModel<ReaderPaymentSkuDialogItem> {
        super.hide()
        return this
    }

    override fun id(id: Long): EpoxyModel<ReaderPaymentSkuDialogItem> {
        super.id(id)
        return this
    }

    override fun layout(layoutRes: Int): EpoxyModel<ReaderPaymentSkuDialogItem> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: ReaderPaymentSkuDialogItem
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: ReaderPaymentSkuDialogItem) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    /**
     * Returns the model to its unset state and clears the required bits, so product and themeId
     * must be set again before the next addTo.
     */
    override fun reset(): EpoxyModel<ReaderPaymentSkuDialogItem> {
        assignedAttributes.clear()
        product = null
        themeId = null
        realIndex = 0
        selectPos = 0
        listener = null
        super.reset()
        return this
    }

    override fun show(): EpoxyModel<ReaderPaymentSkuDialogItem> {
        super.show()
        return this
    }

    override fun spanSizeOverride(
        spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?
    ): EpoxyModel<ReaderPaymentSkuDialogItem> {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun toString(): String {
        return "ReaderPaymentSkuDialogItemModel_{product_SkuWrapper=" + product + ", themeId_String=" + themeId +
            ", realIndex_Int=" + realIndex + ", selectPos_Int=" + selectPos + "}" + super.toString()
    }

    /**
     * Drops the callbacks so a recycled view keeps no reference to this model's listener.
     */
    override fun unbind(view: ReaderPaymentSkuDialogItem) {
        super.unbind(view)
        view.listener = null
        view.limitFinishListener = null
    }

    /**
     * Epoxy passes the model last bound to this view. When that model is another class, everything
     * is rebound; otherwise only changed fields are written. For example, if only selectPos went
     * from 0 to 2, only selectedPosition is set.
     */
    override fun bind(
        view: ReaderPaymentSkuDialogItem,
        previouslyBoundModel: EpoxyModel<*>
    ) {
        val pm = previouslyBoundModel as? ReaderPaymentSkuDialogItemModel
        if (pm == null) {
            bind(view)
            return
        }
        super.bind(view)
        if (selectPos != pm.selectPos) {
            view.selectedPosition = selectPos
        }
        if (product != pm.product) {
            view.product = product!!
        }
        if (realIndex != pm.realIndex) {
            view.position = realIndex
        }
        if (themeId != pm.themeId) {
            view.theme = themeId!!
        }
        // The listener is reassigned only when its null-ness differs, matching equals, so a new
        // non-null lambda leaves the view's current one in place.
        if ((listener == null) != (pm.listener == null)) {
            view.listener = listener
        }
    }

    override fun id(vararg ids: Number?): EpoxyModel<ReaderPaymentSkuDialogItem> {
        super.id(*ids)
        return this
    }

    override fun show(show: Boolean): EpoxyModel<ReaderPaymentSkuDialogItem> {
        super.show(show)
        return this
    }

    override fun id(id1: Long, id2: Long): EpoxyModel<ReaderPaymentSkuDialogItem> {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): EpoxyModel<ReaderPaymentSkuDialogItem> {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<ReaderPaymentSkuDialogItem> {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): EpoxyModel<ReaderPaymentSkuDialogItem> {
        super.id(key, id)
        return this
    }
}
