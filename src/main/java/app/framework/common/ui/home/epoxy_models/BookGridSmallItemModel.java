/*
 * Describes one full-width small book cell in an Epoxy grid. It keeps a book, a recommendation,
 * sensor data, a position and three callbacks, and creates a BookGridSmallItem without a layout
 * resource. Setters record the three required values in assignedFlags, and addTo checks those
 * flags when the model joins a controller. On binding, values are copied to the view, either all
 * of them or only those that differ from the previous model. The view's bind then runs in
 * handlePostBind. Impression events call the callbacks stored on the view, passing the view's
 * sensor data.
 */
package app.framework.common.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import app.framework.common.ui.home.ItemSensorData;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.VisibilityState;

import java.util.BitSet;

import kotlin.Unit;

import app.model.Book;
import app.model.StoreRecommend;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class BookGridSmallItemModel extends EpoxyModel<BookGridSmallItem> implements GeneratedModel<BookGridSmallItem> {

    /**
     * Required by addTo. It is compared by equals() during diffing and during the partial bind.
     */
    public Book book;

    /**
     * Required by addTo. Its setter accepts null and still marks it as assigned.
     */
    public StoreRecommend recommend;

    /**
     * Given to the view and passed back to the visibility callbacks as their second argument.
     */
    public ItemSensorData sensorData;

    // bit 0: book, bit 1: recommend, bit 2: sensorData
    public final BitSet assignedFlags = new BitSet(7);

    /**
     * Used by equals, hashCode and toString only; neither bind method sends it to the view.
     */
    public int realPos = 0;

    /**
     * Passed to the view as is; nothing in this model calls it.
     */
    public Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> listener = null;

    /**
     * Receives true on PARTIAL_IMPRESSION_VISIBLE and false on PARTIAL_IMPRESSION_INVISIBLE.
     */
    public Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener = null;

    /**
     * Receives false on UNFOCUSED_VISIBLE and true on FULL_IMPRESSION_VISIBLE.
     */
    public Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener = null;


    /**
     * Uses the callbacks currently set on the view, so they reflect the last bind. A
     * PARTIAL_IMPRESSION_INVISIBLE event, for instance, calls visibleChangeListener(false,
     * sensorData). VISIBLE, INVISIBLE and FOCUSED_VISIBLE trigger no callback.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, BookGridSmallItem view) {
        // the book's name and id are read in every state without further use
        switch (visibilityState) {
            case VisibilityState.VISIBLE: {
                String bookName = view.getBook().getBookName();
                int bookId = view.getBook().getBookId();
                break;
            }
            case VisibilityState.INVISIBLE: {
                String bookName = view.getBook().getBookName();
                int bookId = view.getBook().getBookId();
                break;
            }
            case VisibilityState.FOCUSED_VISIBLE: {
                String bookName = view.getBook().getBookName();
                int bookId = view.getBook().getBookId();
                break;
            }
            case VisibilityState.UNFOCUSED_VISIBLE: {
                if (view.getFullVisibleChangeListener() != null)
                    view.getFullVisibleChangeListener().invoke(false, view.getSensorData());
                String bookName = view.getBook().getBookName();
                int bookId = view.getBook().getBookId();
                break;
            }
            case VisibilityState.FULL_IMPRESSION_VISIBLE: {
                if (view.getFullVisibleChangeListener() != null)
                    view.getFullVisibleChangeListener().invoke(true, view.getSensorData());
                String bookName = view.getBook().getBookName();
                int bookId = view.getBook().getBookId();
                break;
            }
            case VisibilityState.PARTIAL_IMPRESSION_VISIBLE: {
                if (view.getVisibleChangeListener() != null)
                    view.getVisibleChangeListener().invoke(true, view.getSensorData());
                String bookName = view.getBook().getBookName();
                int bookId = view.getBook().getBookId();
                break;
            }
            case VisibilityState.PARTIAL_IMPRESSION_INVISIBLE: {
                if (view.getVisibleChangeListener() != null)
                    view.getVisibleChangeListener().invoke(false, view.getSensorData());
                String bookName = view.getBook().getBookName();
                int bookId = view.getBook().getBookId();
                break;
            }
            default:
                break;
        }
        // Base handling follows in every case, including states that fall to default.
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BookGridSmallItem view) {
        // the book's name and id and the view's identity hash are read without further use
        String bookName = view.getBook().getBookName();
        int bookId = view.getBook().getBookId();
        System.identityHashCode(view);
        // Visible sizes and percentages go unchanged to the base class.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public int getDefaultLayout() {
        // No layout resource exists, since buildView creates the view directly.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public EpoxyModel<BookGridSmallItem> layout(int layoutRes) {
        // Switching layouts is refused for the same reason.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public int getViewType() {
        // Returning zero lets Epoxy pick a view type per model class.
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always takes the full row. With 2 columns it returns 2, so the cell is never placed
        // beside another.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof BookGridSmallItemModel)) {
            return false;
        }
        // EpoxyModel's own state, such as the id, must match before this class's fields are
        // compared.
        if (!super.equals(object)) {
            return false;
        }
        BookGridSmallItemModel that = (BookGridSmallItemModel) object;

        if (book != null ? !book.equals(that.book) : that.book != null) {
            return false;
        }
        if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
            return false;
        }
        if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
            return false;
        }
        if (realPos != that.realPos) {
            return false;
        }
        // Callbacks are compared only on being set or unset. Different non-null lambdas do not
        // make two models unequal.
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            return false;
        }
        return (fullVisibleChangeListener == null) == (that.fullVisibleChangeListener == null);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, with each callback adding 1 if set and 0 if not, so
        // equal models hash the same.
        int result = super.hashCode();
        // four slots that always hash to 0
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (book != null ? book.hashCode() : 0);
        result = 31 * result + (recommend != null ? recommend.hashCode() : 0);
        result = 31 * result + (sensorData != null ? sensorData.hashCode() : 0);
        result = 31 * result + realPos;
        result = 31 * result + (listener != null ? 1 : 0);
        result = 31 * result + (visibleChangeListener != null ? 1 : 0);
        result = 31 * result + (fullVisibleChangeListener != null ? 1 : 0);
        return result;
    }

    @Override
    public EpoxyModel<BookGridSmallItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Returns this class instead of EpoxyModel, so chaining can continue into the setters below.
     */
    public BookGridSmallItemModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public EpoxyModel<BookGridSmallItem> id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Routes a String through the CharSequence id. Unlike the id overrides, it keeps the concrete
     * return type.
     */
    public BookGridSmallItemModel setIdString(String id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<BookGridSmallItem> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<BookGridSmallItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel<BookGridSmallItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel<BookGridSmallItem> id(Number[] idNumbers) {
        super.id(idNumbers);
        return this;
    }

    @Override
    public EpoxyModel<BookGridSmallItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel<BookGridSmallItem> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<BookGridSmallItem> id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel<BookGridSmallItem> id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    public BookGridSmallItemModel() {
    }

    @Override
    public View buildView(ViewGroup parent) {
        // Built from the parent's context with match-parent width and wrap-content height.
        BookGridSmallItem bookGridItem = new BookGridSmallItem(parent.getContext());
        bookGridItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return bookGridItem;

    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, BookGridSmallItem bookGridItem, int position) {
        // Fails, under the framework's validation, if the hash differs from the one taken in
        // addTo. That happens when a setter ran after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Takes the snapshot that both bind-time checks compare against.
        addWithDebugValidation(controller);
        // Checks run in the order book, sensorData, recommend. A model missing both book and
        // sensorData therefore reports book.
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for book");
        }
        if (!assignedFlags.get(2)) {
            throw new IllegalStateException("A value is required for sensorData");
        }
        if (!assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    @Override
    public void handlePostBind(BookGridSmallItem bookGridItem, int position) {
        // Runs after the setters in bind. The view's bind therefore starts with every value
        // already in place.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        bookGridItem.bind();
    }

    @Override
    public void bind(BookGridSmallItem bookGridItem) {
        // Every value is pushed, including nulls, so the view mirrors this model completely.
        super.bind(bookGridItem);

        bookGridItem.setVisibleChangeListener(visibleChangeListener);
        bookGridItem.setFullVisibleChangeListener(fullVisibleChangeListener);
        bookGridItem.setBook(book);
        bookGridItem.setSensorData(sensorData);
        bookGridItem.setListener(listener);
        bookGridItem.setRecommend(recommend);
    }

    @Override
    public void bind(BookGridSmallItem bookGridItem, EpoxyModel<?> previousModel) {
        // A previous model of another type leads to the full bind.
        if (!(previousModel instanceof BookGridSmallItemModel)) {
            bind(bookGridItem);
            return;
        }
        BookGridSmallItemModel that = (BookGridSmallItemModel) previousModel;
        // Each value below is set only if it changed. For example, a different sensorData with the
        // same book and recommend calls only setSensorData.
        super.bind(bookGridItem);

        // Like equals, callbacks are re-set only when one side is null and the other is not.
        // Otherwise the view keeps its earlier callback.
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            bookGridItem.setVisibleChangeListener(visibleChangeListener);
        }
        if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
            bookGridItem.setFullVisibleChangeListener(fullVisibleChangeListener);
        }
        if (book != null ? !book.equals(that.book) : that.book != null) {
            bookGridItem.setBook(book);
        }

        if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
            bookGridItem.setSensorData(sensorData);
        }

        if ((listener == null) != (that.listener == null)) {
            bookGridItem.setListener(listener);
        }
        if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
            bookGridItem.setRecommend(recommend);
        }
    }

    @Override
    public void unbind(BookGridSmallItem bookGridItem) {
        // Clears only the three callbacks; book, recommend and sensor data remain on the view.
        super.unbind(bookGridItem);
        bookGridItem.setListener(null);
        bookGridItem.setVisibleChangeListener(null);
        bookGridItem.setFullVisibleChangeListener(null);
    }

    @Override
    public EpoxyModel<BookGridSmallItem> reset() {
        // Clearing the flags makes addTo reject the model until the three required values are set
        // again.
        assignedFlags.clear();
        this.book = null;
        this.recommend = null;
        this.sensorData = null;
        this.realPos = 0;
        this.listener = null;
        this.visibleChangeListener = null;
        this.fullVisibleChangeListener = null;
        super.reset();
        return this;
    }

    @Override
    public String toString() {
        // Includes the data fields and realPos but no callbacks.
        return "BookGridSmallItemModel_{book_Book=" + book + ", recommend_StoreRecommend=" + recommend
                + ", sensorData_ItemSensorData=" + sensorData + ", realPos_Int=" + realPos + "}" + super.toString();
    }

    // Setters under the names the controllers call; the required ones set their bit for addTo.
    public BookGridSmallItemModel book(Book book) {
        // Marks the flag before onMutation, and does so for null too, so a null book still
        // satisfies addTo.
        this.assignedFlags.set(0);
        onMutation();
        this.book = book;
        return this;
    }

    /**
     * There is no null check here. A null recommend is stored and counts as assigned.
     */
    public BookGridSmallItemModel recommend(StoreRecommend recommend) {
        this.assignedFlags.set(1);
        onMutation();
        this.recommend = recommend;
        return this;
    }

    /**
     * Sets bit 2, the one addTo checks second.
     */
    public BookGridSmallItemModel sensorData(ItemSensorData sensorData) {
        this.assignedFlags.set(2);
        onMutation();
        this.sensorData = sensorData;
        return this;
    }

    /**
     * Not flagged, so addTo does not require it.
     */
    public BookGridSmallItemModel realPos(int realPos) {
        onMutation();
        this.realPos = realPos;
        return this;
    }

    /**
     * onMutation precedes every write, so changing a model already added is reported by the
     * framework's validation.
     */
    public BookGridSmallItemModel listener(Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public BookGridSmallItemModel visibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener) {
        onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }

    public BookGridSmallItemModel fullVisibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener) {
        onMutation();
        this.fullVisibleChangeListener = fullVisibleChangeListener;
        return this;
    }
}
