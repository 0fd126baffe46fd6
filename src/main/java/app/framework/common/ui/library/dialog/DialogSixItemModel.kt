/*
 * Describes one book row for an Epoxy list. The row is a DialogSixItem view built in code, not
 * inflated from a layout. Callers fill book, recommend, sensorData and title through the chainable
 * setters, which set bits in changedFields, and addTo rejects the model unless all four bits are
 * set. On a fresh bind the model copies every value and listener onto the view; on a rebind it
 * copies only what differs from the previous model. handlePostBind then has the view redraw once,
 * and unbind detaches the listeners.
 */
package app.framework.common.ui.library.dialog

import android.view.View
import android.view.ViewGroup
import app.framework.common.ui.home.ItemSensorData
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.VisibilityState
import app.model.Book
import app.model.Recommend
import java.util.BitSet

class DialogSixItemModel : EpoxyModel<DialogSixItem>(), GeneratedModel<DialogSixItem> {


    /**
     * book, recommend, sensorData and title are required and must be set through their setter
     * methods. Assigning these properties directly leaves their changedFields bit clear, so addTo
     * throws.
     */
    var book: Book? = null

    var recommend: Recommend? = null
    var sensorData: app.framework.common.ui.home.ItemSensorData? = null

    /**
     * Optional and false by default: its setter sets no changedFields bit and addTo does not check
     * it.
     */
    var inLibrary: Boolean = false
    var title: String? = null

    /**
     * Copied to the view's listener field on bind and cleared on unbind.
     */
    var clickListener: ((View, Book, Recommend, ItemSensorData) -> Unit)? = null

    /**
     * Gets true or false with the sensor data on partial impression visible or invisible.
     */
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? =
        null

    var fullVisibleChangeListener: ((Boolean, String, String) -> Unit)? =
        null

    /**
     * Throws because the view always comes from buildView, so Epoxy must never inflate a layout
     * for this model.
     */
    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Full bind, used for a fresh view or after a model of another type. The !! on book,
     * sensorData, recommend and title throws NullPointerException if any is still null; addTo's
     * checks rule that out for models added to a controller. The view is redrawn later, in
     * handlePostBind.
     */
    override fun bind(holder: DialogSixItem) {
        super.bind(holder)
        holder.visibleChangeListener = visibleChangeListener
        holder.fullVisibleChangeListener = fullVisibleChangeListener
        holder.book = this.book!!
        holder.sensorData = this.sensorData!!
        holder.inLib = this.inLibrary
        holder.listener = this.clickListener
        holder.recommend = this.recommend!!
        holder.title = this.title!!
    }

    /**
     * Each new view fills the parent's width and wraps its content's height.
     */
    override fun buildView(parent: ViewGroup): View {
        return DialogSixItem(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Each state calls a listener or reads book.name, whose result is discarded. Only states 3 and 4
     * report full visibility as false and true, and states 5 and 6 report visibility as true and
     * false. The super call comes last, after the listeners run.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, view: DialogSixItem) {
        when (visibilityState) {
            VisibilityState.VISIBLE -> {
                view.book.name
            }
            VisibilityState.INVISIBLE -> {
                view.book.name
            }
            VisibilityState.FOCUSED_VISIBLE -> {
                view.book.name
            }
            VisibilityState.UNFOCUSED_VISIBLE -> {
                view.fullVisibleChangeListener?.invoke(
                    false,
                    view.book.id.toString(),
                    view.recommend.id.toString()
                )
                view.book.name
            }
            VisibilityState.FULL_IMPRESSION_VISIBLE -> {
                view.fullVisibleChangeListener?.invoke(
                    true,
                    view.book.id.toString(),
                    view.recommend.id.toString()
                )
                view.book.name
            }
            VisibilityState.PARTIAL_IMPRESSION_VISIBLE -> {
                view.visibleChangeListener?.invoke(true, view.sensorData)
                view.book.name
                view.book.id
            }
            VisibilityState.PARTIAL_IMPRESSION_INVISIBLE -> {
                view.visibleChangeListener?.invoke(false, view.sensorData)
                view.book.name
            }
        }
        super.onVisibilityStateChanged(visibilityState, view)

    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: DialogSixItem
    ) {
        view.book.name
        System.identityHashCode(view)
        super.onVisibilityChanged(
            percentVisibleHeight,
            percentVisibleWidth,
            visibleHeight,
            visibleWidth,
            view
        )
    }


    /**
     * Partial bind, used when the view last showed another model. If that model is a different
     * type, it falls back to the full bind. Otherwise only differing fields are copied. Data
     * fields are compared with equals. Listeners are compared only by whether they are null, so
     * the view keeps its current listener when both models have a non-null one.
     */
    override fun bind(holder: DialogSixItem, previouslyBoundModel: EpoxyModel<*>) {

        if (previouslyBoundModel !is DialogSixItemModel) {
            bind(holder)
            return
        }


        val that = previouslyBoundModel as DialogSixItemModel?

        super.bind(holder)

        if ((visibleChangeListener == null) != (that!!.visibleChangeListener == null)) {
            holder.visibleChangeListener = this.visibleChangeListener
        }
        if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
            holder.fullVisibleChangeListener = this.fullVisibleChangeListener
        }
        if (book != that.book) {
            holder.book = this.book!!
        }
        if (sensorData != that.sensorData) {
            holder.sensorData = this.sensorData!!
        }
        if (inLibrary != that.inLibrary) {
            holder.inLib = this.inLibrary
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            holder.listener = this.clickListener
        }
        if (recommend != that.recommend) {
            holder.recommend = this.recommend!!
        }
        // Both sides reduce to the plain titles, so this is title != that.title.
        if ((if (title != null) {
                title
            } else {
                null
            }) != if (that.title != null) {
                that.title
            } else {
                null
            }
        ) {
            holder.title = this.title!!
        }
    }

    /**
     * Clears the three listeners so a recycled view holds no callbacks from this model; the data
     * fields stay until the next bind.
     */
    override fun unbind(holder: DialogSixItem) {
        super.unbind(holder)

        holder.listener = null
        holder.visibleChangeListener = null
        holder.fullVisibleChangeListener = null
    }


    /**
     * Epoxy calls this before bind. With debug validation on, it throws if the model's hashCode
     * changed after addTo.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, view: DialogSixItem, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    /**
     * Runs after bind, so updateView sees every field already set. The check first confirms that
     * bind itself did not change the model.
     */
    override fun handlePostBind(view: DialogSixItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.updateView()
    }

    /**
     * Returns the concrete type so the setters below can be chained after it, unlike the id
     * overloads, which return EpoxyModel.
     */
    fun withId(id: String): DialogSixItemModel {
        super.id(id)
        return this
    }

    override fun id(vararg idPreHashLongs: Number?): EpoxyModel<DialogSixItem> {
        super.id(*idPreHashLongs)
        return this
    }

    override fun id(id: Long): EpoxyModel<DialogSixItem> {
        super.id(id)
        return this
    }

    override fun id(key1: Long, key2: Long): EpoxyModel<DialogSixItem> {
        super.id(key1, key2)
        return this
    }

    override fun id(key: CharSequence?): EpoxyModel<DialogSixItem> {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<DialogSixItem> {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(
        key: CharSequence?,
        id: Long
    ): EpoxyModel<DialogSixItem> {
        super.id(key, id)
        return this
    }

    override fun layout(layoutRes: Int): EpoxyModel<DialogSixItem> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    /**
     * onMutation runs before the write so Epoxy can reject changes to a model already added to a
     * controller. This setter then sets bit 0.
     */
    fun book(book: Book): DialogSixItemModel {
        changedFields.set(0)
        onMutation()
        this.book = book
        return this
    }

    /**
     * Same pattern with bit 1; sensorData uses bit 2 and title uses bit 4.
     */
    fun recommend(recommend: Recommend): DialogSixItemModel {
        changedFields.set(1)
        onMutation()
        this.recommend = recommend
        return this
    }

    fun sensorData(data: app.framework.common.ui.home.ItemSensorData): DialogSixItemModel {
        changedFields.set(2)
        onMutation()
        this.sensorData = data
        return this
    }

    /**
     * Calls onMutation but sets no bit, so addTo never requires inLibrary.
     */
    fun inLibrary(inLibrary: Boolean): DialogSixItemModel {
        onMutation()
        this.inLibrary = inLibrary
        return this
    }

    /**
     * The parameter is nullable, but null is rejected at once with IllegalArgumentException,
     * before onMutation or any state change.
     */
    fun title(title: String?): DialogSixItemModel {
        if (title == null) {
            throw IllegalArgumentException("title cannot be null")
        }
        changedFields.set(4)
        onMutation()
        this.title = title
        return this
    }

    /**
     * The three listener setters set no bit, so every listener may stay null.
     */
    fun clickListener(clickListener: ((View, Book, Recommend, ItemSensorData) -> Unit)?): DialogSixItemModel {
        onMutation()
        this.clickListener = clickListener
        return this
    }

    fun visibleChangeListener(listener: ((Boolean, ItemSensorData) -> Unit)?): DialogSixItemModel {
        onMutation()
        this.visibleChangeListener = listener
        return this
    }

    fun fullVisibleChangeListener(listener: ((Boolean, String, String) -> Unit)?): DialogSixItemModel {
        onMutation()
        this.fullVisibleChangeListener = listener
        return this
    }

    /**
     * Epoxy registers the model first. The required bits are then checked in the order book,
     * sensorData, recommend, title, and the first missing one throws IllegalStateException.
     * Example: a model given only book and title fails with the sensorData message.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        val propertiesBitSet = changedFields
        if (!propertiesBitSet.get(0)) {
            throw IllegalStateException("A value is required for book")
        }
        if (!propertiesBitSet.get(2)) {
            throw IllegalStateException("A value is required for sensorData")
        }
        if (!propertiesBitSet.get(1)) {
            throw IllegalStateException("A value is required for recommend")
        }
        if (!propertiesBitSet.get(4)) {
            throw IllegalStateException("A value is required for title")
        }
    }

    override fun toString(): String {
        return "DialogSixItemModel_{" +
                "book_Book=$book" +
                ", recommend_Recommend=$recommend" +
                ", sensorData_ItemSensorData=$sensorData" +
                ", inLib_Boolean=$inLibrary" +
                ", title_String=$title" +
                "}" +
                super.toString()
    }

    /**
     * Data fields are compared by value, but listeners only by presence. Epoxy's diffing therefore
     * treats two rows as unchanged when their data matches and both have, or both lack, each
     * listener.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DialogSixItemModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }

        if (book != other.book) {
            return false
        }
        if (recommend != other.recommend) {
            return false
        }
        if (sensorData != other.sensorData) {
            return false
        }
        if (inLibrary != other.inLibrary) {
            return false
        }
        if (title != other.title) {
            return false
        }
        return if (clickListener == null != (other.clickListener == null)) {
            false
        } else if (visibleChangeListener == null != (other.visibleChangeListener == null)) {
            false
        } else fullVisibleChangeListener == null == (other.fullVisibleChangeListener == null)
    }

    /**
     * Hashes the same fields as equals: data fields by hashCode, and inLibrary and each listener
     * as 1 or 0. Equal models therefore hash equally. The four zero terms only multiply the
     * running value by 31 each.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + (book?.hashCode() ?: 0)
        result = 31 * result + (recommend?.hashCode() ?: 0)
        result = 31 * result + (sensorData?.hashCode() ?: 0)
        result = 31 * result + if (inLibrary) 1 else 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + if (clickListener != null) 1 else 0
        result = 31 * result + if (visibleChangeListener != null) 1 else 0
        result = 31 * result + if (fullVisibleChangeListener != null) 1 else 0
        return result
    }

    /**
     * Clears the bits so addTo's checks start over, resets every field to its default, and then
     * lets Epoxy reset its own state.
     */
    override fun reset(): EpoxyModel<DialogSixItem> {
        changedFields.clear()
        book = null
        recommend = null
        sensorData = null
        inLibrary = false
        title = null
        clickListener = null
        visibleChangeListener = null
        fullVisibleChangeListener = null
        super.reset()
        return this
    }

    override fun hide(): EpoxyModel<DialogSixItem> {
        super.hide()
        return this
    }

    override fun show(): EpoxyModel<DialogSixItem> {
        super.show()
        return this
    }

    override fun show(show: Boolean): EpoxyModel<DialogSixItem> {
        super.show(show)
        return this
    }

    override fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?): EpoxyModel<DialogSixItem> {
        super.spanSizeOverride(spanSizeOverride)
        return this
    }

    /**
     * Holds one bit for each required property set through its setter: 0 book, 1 recommend, 2
     * sensorData, 4 title. It is initialized at construction, before any setter can run.
     */
    private var changedFields = BitSet(8)

    /**
     * Always spans the full row in a grid layout.
     */
    override fun getSpanSize(
        totalSpanCount: Int,
        position: Int,
        itemCount: Int
    ): Int {
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }
}
