/*
 * Epoxy model that feeds one book, its store recommendation, its tracking data, a position and
 * three callbacks into a BookRankingSmallItem view built in code. Setters record the required
 * fields in assignedAttributes and call onMutation, and addTo refuses the model unless book,
 * recommend and sensorData were all set. Binding copies the fields onto the view: either all of
 * them, or, against a previous model of this class, only those that differ. handlePostBind then
 * calls bindBook on the filled view. Epoxy visibility events become calls of the view's two
 * visibility listeners with its sensor data, and unbind clears all three callbacks.
 */
package app.framework.common.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import app.framework.common.ui.home.ItemSensorData;
import app.model.Book;
import app.model.StoreRecommend;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.VisibilityState;

import java.util.BitSet;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class BookRankingSmallItemModel extends EpoxyModel<BookRankingSmallItem> implements GeneratedModel<BookRankingSmallItem> {

    /**
     * Bit 0 stands for book, bit 1 for recommend and bit 2 for sensorData; those are the only bits
     * set or read here, though the set is sized for seven.
     */
    public final BitSet assignedAttributes = new BitSet(7);
    public Book book;
    public StoreRecommend recommend;
    public ItemSensorData sensorData;
    /**
     * Copied to the view's position field in both forms of bind; it stays 0 unless realPos is
     * called.
     */
    public int realPos = 0;
    /**
     * Passed to the view in bind; onVisibilityStateChanged reads it back from the view and calls
     * it with the view's sensor data, true on PARTIAL_IMPRESSION_VISIBLE and false on
     * PARTIAL_IMPRESSION_INVISIBLE.
     */
    public Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener = null;
    /**
     * Same path as visibleChangeListener, but called with true on FULL_IMPRESSION_VISIBLE and
     * false on UNFOCUSED_VISIBLE.
     */
    public Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener = null;
    /**
     * Handed to the view through setListener and set to null on unbind; equals, hashCode and the
     * diffing bind see only whether it is null.
     */
    public Function3<? super Book, ? super StoreRecommend, ? super ItemSensorData, Unit> listener = null;

    public BookRankingSmallItemModel() {
        super();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Checks run in the order book, sensorData, recommend, so the first missing one in that
        // order names the error. Example: a model given only book and recommend throws the
        // sensorData message, and one given nothing throws the book message.
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for book");
        }
        if (!assignedAttributes.get(2)) {
            throw new IllegalStateException("A value is required for sensorData");
        }
        if (!assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    // Checked before the model is bound
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, BookRankingSmallItem object, int position) {
        // Any field that feeds hashCode and changes after addTo can trip this check; callbacks
        // feed it only as null or not, so swapping one lambda for another does not.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    // Checked after the model is bound
    @Override
    public final void handlePostBind(BookRankingSmallItem object, int position) {
        // Runs after bind, so setters called inside bind are caught here, and bindBook below works
        // on the book, recommend, sensorData and position that bind just wrote to the view.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Finish binding on the view
        object.bindBook();
    }

    @Override
    public final int getDefaultLayout() {
        // Views come only from buildView, so asking this model for a layout resource id throws
        // instead of returning one.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final View buildView(ViewGroup parent) {
        BookRankingSmallItem view = new BookRankingSmallItem(parent.getContext());
        // Width and height both wrap the item's content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final void bind(BookRankingSmallItem object) {
        // super.bind runs first; then every field overwrites what a recycled view may still hold,
        // callbacks through setters and data through plain field writes.
        super.bind(object);
        object.setVisibleChangeListener(visibleChangeListener);
        object.setFullVisibleChangeListener(fullVisibleChangeListener);
        object.book = book;
        object.sensorData = sensorData;
        object.setListener(listener);
        object.recommend = recommend;
        object.position = realPos;
    }

    @Override
    public final void bind(BookRankingSmallItem object, EpoxyModel previousModel) {
        // With no previous model of this class there is nothing to diff against, so the full bind
        // runs instead.
        if (!(previousModel instanceof BookRankingSmallItemModel)) {
            bind(object);
            return;
        }
        BookRankingSmallItemModel that = (BookRankingSmallItemModel) previousModel;
        super.bind(object);
        // Callbacks are diffed by presence only, the same rule equals uses, so the view is told
        // only when one side is null and the other is not.
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            object.setVisibleChangeListener(visibleChangeListener);
        }
        if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
            object.setFullVisibleChangeListener(fullVisibleChangeListener);
        }
        // Data fields are diffed with equals and null handling: two nulls count as unchanged, one
        // null as changed, and a changed value is written straight to the view field.
        if ((book != null ? !book.equals(that.book) : that.book != null)) {
            object.book = book;
        }
        if ((sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null)) {
            object.sensorData = sensorData;
        }
        if ((listener == null) != (that.listener == null)) {
            object.setListener(listener);
        }
        if ((recommend != null ? !recommend.equals(that.recommend) : that.recommend != null)) {
            object.recommend = recommend;
        }
        // realPos goes to the view's position field, the same target as in the full bind.
        if (realPos != that.realPos) {
            object.position = realPos;
        }
    }

    /**
     * Sets the id through super.id and returns nothing, unlike the chaining id overloads below.
     */
    public final void assignId(String id) {
        super.id(id);
    }

    public final void assignSpanSizeOverride(SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
    }

    @Override
    public final void unbind(BookRankingSmallItem object) {
        // Only the three callbacks are dropped; book, recommend, sensorData and position stay on
        // the view until the next bind overwrites them.
        super.unbind(object);
        object.setVisibleChangeListener(null);
        object.setFullVisibleChangeListener(null);
        object.setListener(null);
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always spans the full row: with a total span count of 3 this returns 3, whatever the
        // position or item count.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    /**
     * This and the show, hide, id and spanSizeOverride overrides below call the base method and
     * return this model typed as EpoxyModel<BookRankingSmallItem>.
     */
    @Override
    public final EpoxyModel<BookRankingSmallItem> show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingSmallItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingSmallItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingSmallItem> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingSmallItem> id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingSmallItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingSmallItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingSmallItem> id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingSmallItem> id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingSmallItem> layout(int arg0) {
        // Throws for the same reason as getDefaultLayout: there is no layout resource behind this
        // view.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final EpoxyModel<BookRankingSmallItem> spanSizeOverride(SpanSizeOverrideCallback arg0) {
        super.spanSizeOverride(arg0);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BookRankingSmallItemModel)) {
            return false;
        }
        // super.equals runs before the field checks; then book, recommend and sensorData compare
        // by value, realPos by number and the three callbacks by presence.
        if (!super.equals(o)) {
            return false;
        }
        BookRankingSmallItemModel that = (BookRankingSmallItemModel) o;
        if ((book != null ? !book.equals(that.book) : that.book != null)) {
            return false;
        }
        if ((recommend != null ? !recommend.equals(that.recommend) : that.recommend != null)) {
            return false;
        }
        if ((sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null)) {
            return false;
        }
        if (realPos != that.realPos) {
            return false;
        }
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            return false;
        }
        if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
            return false;
        }
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The four zero terms leave super.hashCode multiplied by 31 to the fifth power, with int
        // overflow wrapping: a base hash of 1 starts the result at 28629151.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        result = result + (book != null ? book.hashCode() : 0);
        result = 31 * result + (recommend != null ? recommend.hashCode() : 0);
        result = 31 * result + (sensorData != null ? sensorData.hashCode() : 0);
        result = 31 * result + realPos;
        // Callbacks add 1 or 0 by presence, matching equals, so models that are equal under equals
        // get the same hash.
        result = 31 * result + (visibleChangeListener != null ? 1 : 0);
        result = 31 * result + (fullVisibleChangeListener != null ? 1 : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        // The callbacks are left out; only the four data fields are printed, followed by the base
        // class string.
        return "BookRankingSmallItemModel_{" +
            "book_Book=" + book +
            ", recommend_StoreRecommend=" + recommend +
            ", sensorData_ItemSensorData=" + sensorData +
            ", realPos_Int=" + realPos +
            "}" +
            super.toString();
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, BookRankingSmallItem view) {
        // Only the four states noted at the listener fields call one; the listeners come from the
        // view, so they are those the last bind set and are null after unbind.
        switch (visibilityState) {
            case VisibilityState.VISIBLE: {
                String str = view.getBook().bookName;
                int id = view.getBook().bookId;
                break;
            }
            case VisibilityState.INVISIBLE: {
                String str = view.getBook().bookName;
                int id = view.getBook().bookId;
                break;
            }
            case VisibilityState.FOCUSED_VISIBLE: {
                String str = view.getBook().bookName;
                int id = view.getBook().bookId;
                break;
            }
            case VisibilityState.UNFOCUSED_VISIBLE: {
                Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener = view.getFullVisibleChangeListener();
                if (fullVisibleChangeListener != null) {
                    fullVisibleChangeListener.invoke(false, view.getSensorData());
                }
                String str = view.getBook().bookName;
                int id = view.getBook().bookId;
                break;
            }
            case VisibilityState.FULL_IMPRESSION_VISIBLE: {
                Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener = view.getFullVisibleChangeListener();
                if (fullVisibleChangeListener != null) {
                    fullVisibleChangeListener.invoke(true, view.getSensorData());
                }
                String str = view.getBook().bookName;
                int id = view.getBook().bookId;
                break;
            }
            case VisibilityState.PARTIAL_IMPRESSION_VISIBLE: {
                Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener = view.getVisibleChangeListener();
                if (visibleChangeListener != null) {
                    visibleChangeListener.invoke(true, view.getSensorData());
                }
                String str = view.getBook().bookName;
                int id = view.getBook().bookId;
                break;
            }
            case VisibilityState.PARTIAL_IMPRESSION_INVISIBLE: {
                Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener = view.getVisibleChangeListener();
                if (visibleChangeListener != null) {
                    visibleChangeListener.invoke(false, view.getSensorData());
                }
                String str = view.getBook().bookName;
                int id = view.getBook().bookId;
                break;
            }
            default:
                break;
        }
        // The base handler runs after the switch in every state, including those that call no
        // listener.
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, BookRankingSmallItem view) {
        String str = view.getBook().bookName;
        int id = view.getBook().bookId;
        System.identityHashCode(view);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public final EpoxyModel<BookRankingSmallItem> reset() {
        // Every field returns to its declared default and all bits clear, so addTo throws again
        // until book, recommend and sensorData are set.
        assignedAttributes.clear();
        book = null;
        recommend = null;
        sensorData = null;
        realPos = 0;
        visibleChangeListener = null;
        fullVisibleChangeListener = null;
        listener = null;
        super.reset();
        return this;
    }

    // Setters under the names the controllers call; the required ones set their bit for addTo.
    public BookRankingSmallItemModel book(Book book) {
        // The bit is set before onMutation and the field after it; passing null still sets the
        // bit, so addTo only checks that the setter ran.
        this.assignedAttributes.set(0);
        onMutation();
        this.book = book;
        return this;
    }

    public BookRankingSmallItemModel recommend(StoreRecommend recommend) {
        this.assignedAttributes.set(1);
        onMutation();
        this.recommend = recommend;
        return this;
    }

    public BookRankingSmallItemModel sensorData(ItemSensorData sensorData) {
        this.assignedAttributes.set(2);
        onMutation();
        this.sensorData = sensorData;
        return this;
    }

    /**
     * realPos and the three callback setters set no bit, so addTo accepts a model that never
     * called them.
     */
    public BookRankingSmallItemModel realPos(int realPos) {
        onMutation();
        this.realPos = realPos;
        return this;
    }

    public BookRankingSmallItemModel listener(Function3<? super Book, ? super StoreRecommend, ? super ItemSensorData, Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public BookRankingSmallItemModel visibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener) {
        onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }

    public BookRankingSmallItemModel fullVisibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener) {
        onMutation();
        this.fullVisibleChangeListener = fullVisibleChangeListener;
        return this;
    }
}
