/*
 * Describes one full-width book row that carries a book, a store recommendation, sensor data and a
 * position, and copies these onto a BookListItem view built in code. Callers chain the setters at
 * the end of the class. addTo then rejects the model unless book, sensorData and recommend were
 * each set, and later setter calls are checked through onMutation. Bind copies the data and all
 * three callbacks onto the view and handlePostBind has it render, while unbind clears the
 * callbacks. Epoxy visibility states are forwarded to the view's visible and full-visible
 * callbacks along with its sensor data.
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

public final class BookListItemModel extends EpoxyModel implements GeneratedModel<BookListItem> {
    public Book book;
    public StoreRecommend recommend;
    public ItemSensorData sensorData;
    /**
     * Bit 0 marks book, bit 1 recommend and bit 2 sensorData as set. The setters set the bits,
     * addTo checks them and reset clears them. A null argument still sets its bit.
     */
    public final BitSet requiredFlags;
    /**
     * Counts in equals, hashCode and toString, but neither bind method copies it onto the view.
     * Changing it alone therefore makes the model unequal to its predecessor without changing what
     * the view is given.
     */
    public int position;
    /**
     * All three callbacks are compared and hashed by null-ness only, so replacing a non-null
     * lambda with another does not make the model unequal.
     */
    public Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener;
    public Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener;
    public Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> listener;

    public BookListItemModel() {
        super();

        this.requiredFlags = new BitSet(7);
        this.position = 0;
        this.visibleChangeListener = null;
        this.fullVisibleChangeListener = null;
        this.listener = null;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, BookListItem o, int position) {
        // The base check compares the model's current state with the state recorded in addTo. A
        // setter called in between fails here, before any field reaches the view.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        // The check order is book, then sensorData, then recommend. Example: a model with book and
        // recommend but no sensorData fails with the sensorData message, even though recommend
        // holds bit 1.
        if (this.requiredFlags.get(0)) {
            if (!this.requiredFlags.get(2)) {
                throw new IllegalStateException("A value is required for sensorData");
            } else if (!this.requiredFlags.get(1)) {
                throw new IllegalStateException("A value is required for recommend");
            }
        } else {
            throw new IllegalStateException("A value is required for book");
        }
    }

    @Override
    public void handlePostBind(BookListItem o, int position) {
        BookListItem bookListItem = o;
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after bind has copied all fields and callbacks, so the view renders with the book,
        // recommendation and sensor data already in place.
        bookListItem.bind();
    }

    @Override
    public void bind(Object o) {
        this.bind((BookListItem) o);
    }

    @Override
    public View buildView(ViewGroup parent) {
        // The view is created in code, which is why getDefaultLayout and layout throw. The row
        // fills the parent's width and wraps its content height.
        BookListItem bookListItem = new BookListItem(parent.getContext());
        bookListItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return bookListItem;
    }

    public void bind(BookListItem bookListItem) {
        super.bind(bookListItem);
        // Unlike BookLikeItemModel, this model installs its own full-visible callback.
        // FULL_IMPRESSION_VISIBLE and UNFOCUSED_VISIBLE events can therefore reach a
        // caller-supplied function.
        bookListItem.setVisibleChangeListener(this.visibleChangeListener);
        bookListItem.setFullVisibleChangeListener(this.fullVisibleChangeListener);
        bookListItem.book = this.book;
        bookListItem.sensorData = this.sensorData;
        bookListItem.setListener(this.listener);
        bookListItem.recommend = this.recommend;
    }

    public BookListItemModel withId(String s) {
        // String is a CharSequence, so this calls the base id(CharSequence) and keeps the concrete
        // return type for chaining.
        super.id(s);
        return this;
    }

    public BookListItemModel withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof BookListItemModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            BookListItemModel bookListItemModel = (BookListItemModel) o;
            bookListItemModel.getClass();
            // Book, recommend and sensorData are compared by value, with null equal only to null.
            // Position is compared by number and the callbacks by null-ness, and hashCode mixes
            // the same fields in the same way.
            if (this.book != null) {
                if (!this.book.equals(bookListItemModel.book)) {
                    return false;
                }
            } else if (bookListItemModel.book != null) {
                return false;
            }
            if (this.recommend != null) {
                if (!this.recommend.equals(bookListItemModel.recommend)) {
                    return false;
                }
            } else if (bookListItemModel.recommend != null) {
                return false;
            }
            if (!(this.sensorData != null ? this.sensorData.equals(bookListItemModel.sensorData) : bookListItemModel.sensorData == null)) {
                return false;
            } else if (this.position != bookListItemModel.position) {
                return false;
            } else if (!((this.visibleChangeListener == null) == (bookListItemModel.visibleChangeListener == null))) {
                return false;
            } else if (!((this.fullVisibleChangeListener == null) == (bookListItemModel.fullVisibleChangeListener == null))) {
                return false;
            } else {
                return (this.listener == null) == (bookListItemModel.listener == null);
            }
        }
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns every available span. In a 2-span grid the row covers both columns, so it always
        // occupies a line of its own.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        // Returns a fixed 0 in place of a layout id, since this model has no layout resource.
        return 0;
    }

    @Override
    public int hashCode() {
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        result = (result + (this.book != null ? this.book.hashCode() : 0)) * 31;
        result = (result + (this.recommend != null ? this.recommend.hashCode() : 0)) * 31;
        // Position enters the hash directly and is then multiplied by 31 three more times.
        // Example: two models that differ only in position, 2 versus 3, have hashes that differ by
        // 29791 (31 cubed).
        return ((((result + (this.sensorData != null ? this.sensorData.hashCode() : 0)) * 31 + this.position) * 31 + (this.visibleChangeListener != null ? 1 : 0)) * 31 + (this.fullVisibleChangeListener != null ? 1 : 0)) * 31 + (this.listener != null ? 1 : 0);
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
        BookListItem bookListItem = (BookListItem) view;
        // Reads getBook() before delegating, so a view whose getBook() returns null throws a
        // NullPointerException.
        String bookName = bookListItem.getBook().bookName;
        int bookId = bookListItem.getBook().bookId;
        System.identityHashCode(bookListItem);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, bookListItem);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object view) {
        BookListItem bookListItem = (BookListItem) view;
        // The partial-impression states send true or false to the view's visible callback.
        // FULL_IMPRESSION_VISIBLE sends true and UNFOCUSED_VISIBLE sends false to its full-visible
        // callback, each with the view's sensor data. Other states only read the book. Because the
        // callbacks come from the view, nothing fires after unbind has cleared them.
        switch (visibilityState) {
            case VisibilityState.VISIBLE:
            {
                String bookName = bookListItem.getBook().bookName;
                int bookId = bookListItem.getBook().bookId;
                break;
            }
            case VisibilityState.INVISIBLE:
            {
                String bookName = bookListItem.getBook().bookName;
                int bookId = bookListItem.getBook().bookId;
                break;
            }
            case VisibilityState.FOCUSED_VISIBLE:
            {
                String bookName = bookListItem.getBook().bookName;
                int bookId = bookListItem.getBook().bookId;
                break;
            }
            case VisibilityState.UNFOCUSED_VISIBLE:
            {
                Function2 fullVisibleListener = bookListItem.getFullVisibleChangeListener();
                if (fullVisibleListener != null) {
                    fullVisibleListener.invoke(Boolean.valueOf(false), bookListItem.getSensorData());
                }
                String bookName = bookListItem.getBook().bookName;
                int bookId = bookListItem.getBook().bookId;
                break;
            }
            case VisibilityState.FULL_IMPRESSION_VISIBLE:
            {
                Function2 fullVisibleListener = bookListItem.getFullVisibleChangeListener();
                if (fullVisibleListener != null) {
                    fullVisibleListener.invoke(Boolean.valueOf(true), bookListItem.getSensorData());
                }
                String bookName = bookListItem.getBook().bookName;
                int bookId = bookListItem.getBook().bookId;
                break;
            }
            case VisibilityState.PARTIAL_IMPRESSION_VISIBLE:
            {
                Function2 visibleListener = bookListItem.getVisibleChangeListener();
                if (visibleListener != null) {
                    visibleListener.invoke(Boolean.valueOf(true), bookListItem.getSensorData());
                }
                String bookName = bookListItem.getBook().bookName;
                int bookId = bookListItem.getBook().bookId;
                break;
            }
            case VisibilityState.PARTIAL_IMPRESSION_INVISIBLE:
            {
                Function2 visibleListener = bookListItem.getVisibleChangeListener();
                if (visibleListener != null) {
                    visibleListener.invoke(Boolean.valueOf(false), bookListItem.getSensorData());
                }
                String bookName = bookListItem.getBook().bookName;
                int bookId = bookListItem.getBook().bookId;
                break;
            }
            default:
                bookListItem.getClass();
                break;
        }
        // The base handler runs last, for every state, including states with no case above.
        super.onVisibilityStateChanged(visibilityState, bookListItem);
    }

    @Override
    public EpoxyModel reset() {
        // Clearing all three bits means a reset model fails addTo until book, recommend and
        // sensorData are supplied again. Position returns to 0.
        this.requiredFlags.clear();
        this.book = null;
        this.recommend = null;
        this.sensorData = null;
        this.position = 0;
        this.visibleChangeListener = null;
        this.fullVisibleChangeListener = null;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public String toString() {
        // Unlike the like-item model, realPos shows this model's actual position value.
        return "BookListItemModel_{book_Book=" + this.book + ", recommend_StoreRecommend=" + this.recommend + ", sensorData_ItemSensorData=" + this.sensorData + ", realPos_Int=" + this.position + "}" + super.toString();
    }

    @Override
    public void unbind(Object o) {
        // Only the callbacks are cleared. Book, recommend and sensorData stay on the recycled view
        // until the next bind replaces them.
        BookListItem bookListItem = (BookListItem) o;
        super.unbind(bookListItem);
        bookListItem.setVisibleChangeListener(null);
        bookListItem.setFullVisibleChangeListener(null);
        bookListItem.setListener(null);
    }

    @Override
    public void bind(Object o, EpoxyModel previouslyBoundModel) {
        BookListItem bookListItem = (BookListItem) o;
        // With no previous BookListItemModel there is nothing to diff against, so every property
        // is copied through bind(BookListItem).
        if (!(previouslyBoundModel instanceof BookListItemModel)) {
            this.bind(bookListItem);
        } else {
            BookListItemModel bookListItemModel = (BookListItemModel) previouslyBoundModel;
            super.bind(bookListItem);
            // A callback is pushed to the view only when its null-ness changed. A new non-null
            // lambda that replaces another non-null lambda is not written by this path.
            if (!((this.visibleChangeListener == null) == (bookListItemModel.visibleChangeListener == null))) {
                bookListItem.setVisibleChangeListener(this.visibleChangeListener);
            }
            if (!((this.fullVisibleChangeListener == null) == (bookListItemModel.fullVisibleChangeListener == null))) {
                bookListItem.setFullVisibleChangeListener(this.fullVisibleChangeListener);
            }
            // Book and recommend are reassigned only when they differ by equals. Example: if the
            // previous book equals the new one, the view keeps the previous instance. A null new
            // value replaces a non-null one.
            if (this.book != null) {
                if (!this.book.equals(bookListItemModel.book)) {
                    bookListItem.book = this.book;
                }
            } else if (bookListItemModel.book != null) {
                bookListItem.book = this.book;
            }
            if (!(this.sensorData != null ? this.sensorData.equals(bookListItemModel.sensorData) : bookListItemModel.sensorData == null)) {
                bookListItem.sensorData = this.sensorData;
            }
            if (!((this.listener == null) == (bookListItemModel.listener == null))) {
                bookListItem.setListener(this.listener);
            }
            if (this.recommend != null) {
                if (!this.recommend.equals(bookListItemModel.recommend)) {
                    bookListItem.recommend = this.recommend;
                }
            } else if (bookListItemModel.recommend != null) {
                bookListItem.recommend = this.recommend;
            }
            // A changed position is detected, but nothing from the model is written to the view
            // for it.
            if (this.position != bookListItemModel.position) {
                bookListItem.getClass();
            }
        }

    }

    @Override
    public EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EpoxyModel layout(int layoutRes) {
        // Always throws, because the view comes from buildView and never from a layout resource.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    // Setters under the names the controllers call; the required ones set their bit for addTo.
    public BookListItemModel book(Book book) {
        this.requiredFlags.set(0);
        onMutation();
        this.book = book;
        return this;
    }

    public BookListItemModel recommend(StoreRecommend recommend) {
        // Sets bit 1, although addTo tests this bit last, after book and sensorData.
        this.requiredFlags.set(1);
        onMutation();
        this.recommend = recommend;
        return this;
    }

    public BookListItemModel sensorData(ItemSensorData sensorData) {
        // Sets bit 2, which addTo tests second, before recommend.
        this.requiredFlags.set(2);
        onMutation();
        this.sensorData = sensorData;
        return this;
    }

    public BookListItemModel position(int position) {
        // Position has no required bit, so leaving it at its default 0 still passes addTo.
        onMutation();
        this.position = position;
        return this;
    }

    public BookListItemModel listener(Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> listener) {
        // This callback and the two below set no bit, so they are optional and a null value is
        // accepted by addTo.
        onMutation();
        this.listener = listener;
        return this;
    }

    public BookListItemModel visibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener) {
        onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }

    public BookListItemModel fullVisibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener) {
        onMutation();
        this.fullVisibleChangeListener = fullVisibleChangeListener;
        return this;
    }
}
