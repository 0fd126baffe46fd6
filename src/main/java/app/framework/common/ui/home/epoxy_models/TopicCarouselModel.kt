/*
 * Describes one full-width row in an Epoxy list that shows a NavigatorItem built in code. It
 * supplies a list of StoreNavigation entries and a callback that receives a chosen entry. The
 * setters call onMutation; setStoreNavigation also sets bit 0 of requiredFlags, which addTo checks
 * so a model without a list is rejected when added. Binding runs handlePreBind, then bind, which
 * copies the list and callback or only what changed, then handlePostBind, which asks the view to
 * refreshNavigation. Unbind clears the callback and calls removeTouchListener, and reset empties
 * all state for reuse.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet
import app.model.StoreNavigation

class TopicCarouselModel :
    EpoxyModel<NavigatorItem>(), GeneratedModel<NavigatorItem> {
    /**
     * Only whether this is null counts in equals, hashCode and the diffing bind.
     */
    @JvmField
    var listener: ((StoreNavigation) -> Unit)? = null

    /**
     * Compared with List equality, so a new list with equal elements counts as unchanged and is
     * not pushed to the view in the diffing bind.
     */
    @JvmField
    var storeNavigation: List<StoreNavigation>? = null

    /**
     * Only bit 0 is used; it records that setStoreNavigation succeeded, and reset clears it.
     */
    @JvmField
    val requiredFlags = BitSet(2)

    override fun buildView(parent: ViewGroup): NavigatorItem {
        return NavigatorItem(parent.context, null).also {
            it.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun shouldSaveViewState(): Boolean {
        // Tells Epoxy to save and restore the view's state across recycling. Epoxy keys that state
        // by model id, so the fixed id from setNavigationItemId keeps it attached to this row.
        return true
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Always spans the full grid width, e.g. 3 of 3.
        return totalSpanCount
    }

    public override fun getViewType(): Int {
        return 0
    }

    fun setSpanSize(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?): TopicCarouselModel {
        super.spanSizeOverride(spanSizeOverride)
        return this
    }

    override fun bind(view: NavigatorItem) {
        super.bind(view)
        // storeNavigation!! throws NullPointerException if bind runs without a list; addTo
        // normally stops such a model first.
        view.storeNavigation = storeNavigation!!
        view.listener = listener
    }

    override fun unbind(view: NavigatorItem) {
        super.unbind(view)
        view.listener = null
        // Runs after the callback is cleared, so the view holds no listener from this model once
        // it is unbound.
        view.removeTouchListener()
    }

    fun setNavigationItemId(): TopicCarouselModel {
        // Uses one fixed id, so two of these rows in one controller would share an id.
        super.id("navigationItem")
        return this
    }

    // Runs after the model has been bound.
    override fun handlePostBind(view: NavigatorItem, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed during the bind call.",
            position
        )
        // Runs after bind has set the list and callback, so the refresh sees both.
        view.refreshNavigation()
    }

    // Runs before the model is bound.
    override fun handlePreBind(holder: com.airbnb.epoxy.EpoxyViewHolder, view: NavigatorItem, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // The check comes after the model is added, so a missing list fails at addTo instead of at
        // bind.
        if (!requiredFlags.get(0)) {
            throw IllegalStateException("A value is required for storeNavigation")
        }
    }

    override fun bind(
        view: NavigatorItem,
        previousModel: EpoxyModel<*>
    ) {
        // With a previous model of another type nothing can be compared, so both properties are
        // written in full.
        if (previousModel !is TopicCarouselModel) {
            super.bind(view)
            view.storeNavigation = storeNavigation!!
            view.listener = listener
            return
        }
        super.bind(view)
        // Example: the previous list has two entries and the new one is equal element for element,
        // so the view keeps its current list.
        if (storeNavigation != previousModel.storeNavigation) {
            view.storeNavigation = storeNavigation!!
        }
        // The view's callback changes only when it switches between null and non-null, matching
        // equals.
        if (listener == null != (previousModel.listener == null)) {
            view.listener = listener
        }
    }

    fun setStoreNavigation(storeNavigation: List<StoreNavigation>?): TopicCarouselModel {
        // Null is rejected before the flag is set, so a failed call leaves requiredFlags
        // unchanged.
        if (storeNavigation == null) {
            throw IllegalArgumentException("storeNavigation cannot be null")
        }
        requiredFlags.set(0)
        onMutation()
        this.storeNavigation = storeNavigation
        return this
    }

    fun setListener(listener: ((StoreNavigation) -> Unit)?): TopicCarouselModel {
        onMutation()
        this.listener = listener
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is TopicCarouselModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (storeNavigation != other.storeNavigation) {
            return false
        }
        // Only nullness of listener counts, matching the 1-or-0 term in hashCode.
        return (listener == null) == (other.listener == null)
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier chain over the list's hash and listener nullness. Example: an
        // empty list hashes to 1, and a null list contributes 0, so the two give different
        // results. Any term added here must also be checked in equals.
        var result = super.hashCode()
        // Fixed slots that always hash to zero
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + (storeNavigation?.hashCode() ?: 0)
        result = 31 * result + if (listener != null) 1 else 0
        return result
    }

    public override fun getDefaultLayout(): Int {
        // The view comes from buildView, so there is no layout resource to return.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun layout(layoutRes: Int): EpoxyModel<NavigatorItem> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    override fun show(): EpoxyModel<NavigatorItem> {
        super.show()
        return this
    }

    override fun hide(): EpoxyModel<NavigatorItem> {
        super.hide()
        return this
    }

    override fun reset(): EpoxyModel<NavigatorItem> {
        // Clears the flag with the fields, so addTo fails again until setStoreNavigation is
        // called.
        requiredFlags.clear()
        storeNavigation = null
        listener = null
        super.reset()
        return this
    }

    override fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?): EpoxyModel<NavigatorItem> {
        super.spanSizeOverride(spanSizeOverride)
        return this
    }

    override fun toString(): String {
        // Prints only storeNavigation; the listener is left out.
        return "NavigatorItemModel_{" +
                "storeNavigation_List=" + storeNavigation +
                "}" +
                super.toString()
    }

    /**
     * Passes the visibility numbers straight to EpoxyModel and adds nothing of its own.
     */
    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: NavigatorItem
    ) {
        super.onVisibilityChanged(
            percentVisibleHeight,
            percentVisibleWidth,
            visibleHeight,
            visibleWidth,
            view
        )
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: NavigatorItem) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    /**
     * These id overloads only forward to EpoxyModel and return this so calls can be chained.
     */
    override fun id(id: Long): EpoxyModel<NavigatorItem> {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): EpoxyModel<NavigatorItem> {
        super.id(*ids)
        return this
    }

    override fun show(show: Boolean): EpoxyModel<NavigatorItem> {
        super.show(show)
        return this
    }

    override fun id(id1: Long, id2: Long): EpoxyModel<NavigatorItem> {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): EpoxyModel<NavigatorItem> {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<NavigatorItem> {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): EpoxyModel<NavigatorItem> {
        super.id(key, id)
        return this
    }
}
