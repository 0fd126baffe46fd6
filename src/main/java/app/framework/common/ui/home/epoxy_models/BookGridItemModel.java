/*
 * Describes one full-width book cell for an Epoxy grid. It holds a book, a recommendation, sensor
 * data, a position and three callbacks, and builds a BookGridItem in code. Callers chain the
 * setters and then add the model to a controller. addTo fails unless book, recommend and
 * sensorData were each set, which assignedFlags tracks. Binding pushes every value the first time,
 * and only the changed ones when a previous model is given; handlePostBind then calls the view's
 * own bind. Visibility events go back out through the callbacks held by the bound view, each
 * called with that view's sensor data.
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

public final class BookGridItemModel extends EpoxyModel<BookGridItem> implements GeneratedModel<BookGridItem> {

    /**
     * Set through book(). It is required by addTo and compared with equals() both when diffing and
     * during the partial bind.
     */
    public Book book;

    /**
     * Set through recommend(), which rejects null, so after that call it stays non-null until
     * reset().
     */
    public StoreRecommend recommend;

    /**
     * Passed to the view, and later handed back as the second argument of both visibility
     * callbacks.
     */
    public ItemSensorData sensorData;

    // bit 0: book, bit 1: recommend, bit 2: sensorData
    public final BitSet assignedFlags = new BitSet(7);

    /**
     * Takes part in equals, hashCode and toString, but bind never passes it to the view. Changing
     * it only makes this model differ from its predecessor.
     */
    public int realPos = 0;

    /**
     * Called with true on PARTIAL_IMPRESSION_VISIBLE and with false on
     * PARTIAL_IMPRESSION_INVISIBLE.
     */
    public Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener = null;

    /**
     * Called with false on UNFOCUSED_VISIBLE and with true on FULL_IMPRESSION_VISIBLE.
     */
    public Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener = null;

    /**
     * Handed to the view unchanged; this model never invokes it itself.
     */
    public Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> listener = null;

    /**
     * The callbacks are read from the bound view, not from this model's fields, so they are
     * whatever the last bind set there. For example, FULL_IMPRESSION_VISIBLE calls
     * fullVisibleChangeListener(true, sensorData), while VISIBLE, INVISIBLE and FOCUSED_VISIBLE
     * call no callback at all.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, BookGridItem view) {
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
        // The base handling runs after the callbacks for every state, including states that fall
        // through to default.
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BookGridItem view) {
        // the book's name and id and the view's identity hash are read without further use
        String bookName = view.getBook().getBookName();
        int bookId = view.getBook().getBookId();
        System.identityHashCode(view);
        // The visible percentages and pixel sizes go to the base class unchanged.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource to report.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public EpoxyModel<BookGridItem> layout(int layoutRes) {
        // Refused for the same reason: this model has no layout resource to switch.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public int getViewType() {
        // Zero leaves Epoxy to assign a view type on its own, one per model class.
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always spans the whole row. In a 3-column grid this returns 3, so each of these models
        // takes a row to itself.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof BookGridItemModel)) {
            return false;
        }
        // The base comparison covers the state kept by EpoxyModel, such as the id, before this
        // class's own fields are checked.
        if (!super.equals(object)) {
            return false;
        }
        BookGridItemModel that = (BookGridItemModel) object;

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
        // Callbacks count only by whether they are set. Two models holding different non-null
        // lambdas therefore still compare equal.
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            return false;
        }
        if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
            return false;
        }
        return (listener == null) == (that.listener == null);
    }

    @Override
    public int hashCode() {
        // Follows equals field by field, with each callback adding 1 or 0. Models that equals()
        // treats as equal therefore hash alike.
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
        result = 31 * result + (visibleChangeListener != null ? 1 : 0);
        result = 31 * result + (fullVisibleChangeListener != null ? 1 : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    public EpoxyModel<BookGridItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Same effect as spanSizeOverride, but it returns this class so setter chaining keeps the
     * concrete type.
     */
    public BookGridItemModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Method to add a listener for book <br>
     * <i><b>Note:</b> We treat {@literal null} as a value that can be set for this attribute.</i>
     *
     */
    public BookGridItemModel listener(Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> listener) {
        // onMutation runs before the write, so a change to a model already added to a controller
        // reaches the framework's validation.
        onMutation();
        this.listener = listener;
        return this;
    }

    /**
     * The book
     * <p>
     * Required.
     */
    public BookGridItemModel book(Book book) {
        // The flag is set even for a null argument, so an explicit null book still passes addTo.
        this.assignedFlags.set(0);
        onMutation();
        this.book = book;
        return this;
    }

    /**
     * The recommend
     * <p>
     * Required, must not be {@literal null}.
     */
    public BookGridItemModel recommend(StoreRecommend recommend) {
        // The null check comes before any state change, so a rejected call leaves both the flag
        // and the field untouched.
        if (recommend == null) {
            throw new IllegalArgumentException("recommend cannot be null");
        }
        this.assignedFlags.set(1);
        onMutation();
        this.recommend = recommend;
        return this;
    }

    /**
     * The sensor data
     * <p>
     * Required.
     */
    public BookGridItemModel sensorData(ItemSensorData sensorData) {
        // As with book(), a null argument still counts as assigned.
        this.assignedFlags.set(2);
        onMutation();
        this.sensorData = sensorData;
        return this;
    }

    /**
     * Optional and not tracked in assignedFlags, so addTo never requires it.
     */
    public BookGridItemModel realPos(int realPos) {
        this.onMutation();
        this.realPos = realPos;
        return this;
    }

    /**
     * Optional, and null is accepted. A null value here makes the view's callback null on the next
     * full bind.
     */
    public BookGridItemModel visibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener) {
        this.onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }

    public BookGridItemModel fullVisibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener) {
        this.onMutation();
        this.fullVisibleChangeListener = fullVisibleChangeListener;
        return this;
    }

    @Override
    public EpoxyModel<BookGridItem> id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Uses the CharSequence overload of id. It returns this class, unlike the id overrides, so
     * book() and the other setters can still be chained.
     */
    public BookGridItemModel setIdString(String id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<BookGridItem> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<BookGridItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel<BookGridItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel<BookGridItem> id(Number[] idNumbers) {
        super.id(idNumbers);
        return this;
    }

    @Override
    public EpoxyModel<BookGridItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel<BookGridItem> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<BookGridItem> id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel<BookGridItem> id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    public BookGridItemModel() {
    }

    @Override
    public View buildView(ViewGroup parent) {
        // Created from the parent's context. It fills the span's width and wraps its content in
        // height.
        BookGridItem bookGridItem = new BookGridItem(parent.getContext());
        bookGridItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return bookGridItem;

    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, BookGridItem bookGridItem, int position) {
        // Compares the model's current hash with the one recorded in addTo. A setter called in
        // between fails here when the framework's validation is on.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the state that handlePreBind and handlePostBind later validate against.
        addWithDebugValidation(controller);
        // Required fields are checked in the order book, sensorData, recommend. So with only
        // recommend set, the message names book.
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
    public void handlePostBind(BookGridItem bookGridItem, int position) {
        // Checks again after the setters have run. The view's own bind comes last so that it sees
        // every value set in bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        bookGridItem.bind();
    }

    @Override
    public void bind(BookGridItem bookGridItem) {
        // Full bind: every value is pushed, null or not, so the view ends up matching this model.
        super.bind(bookGridItem);

        bookGridItem.setVisibleChangeListener(visibleChangeListener);
        bookGridItem.setFullVisibleChangeListener(fullVisibleChangeListener);
        bookGridItem.setBook(book);
        bookGridItem.setSensorData(sensorData);
        bookGridItem.setListener(listener);
        bookGridItem.setRecommend(recommend);

    }

    @Override
    public void bind(BookGridItem bookGridItem, EpoxyModel<?> previousModel) {
        // When the previous model is of another type, the full bind runs instead.
        if (!(previousModel instanceof BookGridItemModel)) {
            bind(bookGridItem);
            return;
        }
        BookGridItemModel that = (BookGridItemModel) previousModel;
        // Each value below is set only when it differs from the previous model's. For example, a
        // new recommend with an equal book calls only setRecommend.
        super.bind(bookGridItem);

        // Callbacks are re-set only when their null-ness changes, matching equals. When both
        // models hold a non-null callback, the view keeps the one set earlier.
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
    public void unbind(BookGridItem bookGridItem) {
        // Only the three callbacks are cleared. Book, recommend and sensor data stay on the view
        // until the next bind.
        super.unbind(bookGridItem);
        bookGridItem.setVisibleChangeListener(null);
        bookGridItem.setFullVisibleChangeListener(null);
        bookGridItem.setListener(null);
    }

    @Override
    public EpoxyModel<BookGridItem> reset() {
        // With the flags cleared, addTo fails again until book, recommend and sensorData are set
        // anew.
        assignedFlags.clear();
        this.book = null;
        this.recommend = null;
        this.sensorData = null;
        this.realPos = 0;
        this.visibleChangeListener = null;
        this.fullVisibleChangeListener = null;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public String toString() {
        // Shows the data fields and realPos; the callbacks are left out.
        return "BookGridItemModel_{book_Book=" + book + ", recommend_StoreRecommend=" + recommend + ", sensorData_ItemSensorData="
                + sensorData + ", realPos_Int=" + realPos + "}" + super.toString();
    }

}
