/*
 * Describes one full-width title row in an Epoxy list: it builds a TitleItem view in code and
 * pushes a StoreRecommend, a top margin and a click callback into it. Epoxy compares rows through
 * equals and hashCode. Callers fill the model through chained setters, which call onMutation;
 * setRecommend also marks bit 0 of requiredFlags, and addTo rejects the model while that bit is
 * unset. Binding runs handlePreBind, then bind, which copies state into the view or only what
 * differs from the previous model, then handlePostBind, which asks the view to bindRecommend.
 * reset clears every field and the flag so the instance can be refilled.
 */
package app.framework.common.ui.home.epoxy_models

import android.graphics.Color
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet
import app.model.StoreRecommend

class TitleItemModel :
    EpoxyModel<TitleItem>(), GeneratedModel<TitleItem> {
    @JvmField
    var recommend: StoreRecommend? = null

    /**
     * Only bit 0 is read or written here; it records that setRecommend succeeded, and reset clears
     * it.
     */
    @JvmField
    val requiredFlags = BitSet(4)

    /**
     * Written into the view's MarginLayoutParams.topMargin on bind; defaults to 0.
     */
    @JvmField
    var margin: Int = 0

    /**
     * Only whether this is null counts in equals, hashCode and the diffing bind, so replacing one
     * non-null lambda with another is not seen as a change.
     */
    @JvmField
    var listener: ((String) -> Unit)? = null

    override fun buildView(parent: ViewGroup): TitleItem {
        return TitleItem(parent.context).also {
            // bind casts layoutParams to MarginLayoutParams to set topMargin, so the view must
            // start with this type or that cast throws ClassCastException.
            it.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Always takes every span of the grid, e.g. 2 of 2, so the title sits alone on its row.
        return totalSpanCount
    }

    public override fun getViewType(): Int {
        return 0
    }

    fun setSpanSize(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?): TitleItemModel {
        super.spanSizeOverride(spanSizeOverride)
        return this
    }

    override fun bind(view: TitleItem) {
        super.bind(view)
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = margin
        view.layoutParams = params
        view.setBackgroundColor(Color.TRANSPARENT)
        view.listener = listener
        // recommend!! throws NullPointerException if bind runs without setRecommend; addTo
        // normally stops such a model earlier.
        view.recommend = recommend!!
    }

    override fun unbind(view: TitleItem) {
        super.unbind(view)
        // Clearing the callback means a recycled view cannot invoke the listener of a model it no
        // longer shows.
        view.listener = null
    }

    fun setTitleId(key: String?): TitleItemModel {
        super.id(key)
        return this
    }

    // Runs after the model has been bound.
    override fun handlePostBind(view: TitleItem, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed during the bind call.",
            position
        )
        // Runs only after bind has set recommend and listener, so the view sees both together.
        view.bindRecommend()
    }

    // Runs before the model is bound.
    override fun handlePreBind(holder: com.airbnb.epoxy.EpoxyViewHolder, view: TitleItem, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // The check comes after the model is added, so a model without recommend fails at addTo
        // rather than later at bind.
        if (!requiredFlags.get(0)) {
            throw IllegalStateException("A value is required for recommend")
        }
    }

    override fun bind(
        view: TitleItem,
        previousModel: EpoxyModel<*>
    ) {
        // With a previous model of another type nothing can be compared, so every property is
        // written as in the single-argument bind.
        if (previousModel !is TitleItemModel) {
            super.bind(view)
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = margin
            view.layoutParams = params
            view.setBackgroundColor(Color.TRANSPARENT)
            view.listener = listener
            view.recommend = recommend!!
            return
        }
        super.bind(view)
        // Example: previous margin 0 and new margin 16, so the layout params are rewritten; equal
        // margins skip it and avoid a relayout.
        if (margin != previousModel.margin) {
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = margin
            view.layoutParams = params
        }
        // Matches equals, which compares only nullness: the view's listener changes only when it
        // switches between null and non-null.
        if (listener == null != (previousModel.listener == null)) {
            view.listener = listener
        }
        // Uses StoreRecommend.equals, so an equal but distinct object is not pushed to the view
        // again.
        if (recommend != previousModel.recommend) {
            view.recommend = recommend!!
        }
    }

    fun setRecommend(recommend: StoreRecommend?): TitleItemModel {
        // Null is rejected before the flag is set, so a failed call leaves requiredFlags
        // unchanged.
        if (recommend == null) {
            throw IllegalArgumentException("recommend cannot be null")
        }
        requiredFlags.set(0)
        // onMutation comes before the write, so Epoxy can flag changes made after the model was
        // added to a controller.
        onMutation()
        this.recommend = recommend
        return this
    }

    fun setMargin(margin: Int): TitleItemModel {
        onMutation()
        this.margin = margin
        return this
    }

    fun setListener(listener: ((String) -> Unit)?): TitleItemModel {
        onMutation()
        this.listener = listener
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is TitleItemModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (recommend != other.recommend) {
            return false
        }
        if (margin != other.margin) {
            return false
        }
        // Keeps listener handling in step with hashCode, which adds 1 for a non-null listener and
        // 0 otherwise.
        return (listener == null) == (other.listener == null)
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier chain. Example: with everything else fixed, a non-null listener
        // raises the result by exactly 1, and margin 16 instead of 0 raises it by 31 × 16 = 496.
        // Any term added here must also be checked in equals.
        var result = super.hashCode()
        // Fixed slots that always hash to zero
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + (recommend?.hashCode() ?: 0)
        result = 31 * result + 0
        result = 31 * result + margin
        result = 31 * result + if (listener != null) 1 else 0
        return result
    }

    public override fun getDefaultLayout(): Int {
        // The view comes from buildView, so there is no layout resource to return.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun layout(layoutRes: Int): EpoxyModel<TitleItem> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    override fun show(): EpoxyModel<TitleItem> {
        super.show()
        return this
    }

    override fun hide(): EpoxyModel<TitleItem> {
        super.hide()
        return this
    }

    override fun reset(): EpoxyModel<TitleItem> {
        // Clears the flag along with the fields, so addTo fails again until setRecommend is
        // called.
        requiredFlags.clear()
        recommend = null
        margin = 0
        listener = null
        super.reset()
        return this
    }

    override fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?): EpoxyModel<TitleItem> {
        super.spanSizeOverride(spanSizeOverride)
        return this
    }

    override fun toString(): String {
        return "TitleItemModel_{" +
                "recommend_StoreRecommend=" + recommend +
                ", color_Int=0" +
                ", margin_Int=" + margin +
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
        view: TitleItem
    ) {
        super.onVisibilityChanged(
            percentVisibleHeight,
            percentVisibleWidth,
            visibleHeight,
            visibleWidth,
            view
        )
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: TitleItem) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    /**
     * These id overloads only forward to EpoxyModel and return this so calls can be chained.
     */
    override fun id(id: Long): EpoxyModel<TitleItem> {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): EpoxyModel<TitleItem> {
        super.id(*ids)
        return this
    }

    override fun show(show: Boolean): EpoxyModel<TitleItem> {
        super.show(show)
        return this
    }

    override fun id(id1: Long, id2: Long): EpoxyModel<TitleItem> {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): EpoxyModel<TitleItem> {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<TitleItem> {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): EpoxyModel<TitleItem> {
        super.id(key, id)
        return this
    }
}
