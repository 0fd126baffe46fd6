/*
 * Describes one full-width book row for an Epoxy list and copies its data onto a BookLikeItem view
 * that it builds in code. Callers chain the setters, and each setter first calls onMutation so the
 * base class can flag changes made after the model was added. addTo then rejects the model unless
 * book and sensorData were both set. On bind the book, the sensor data and three callbacks are
 * copied onto the view, handlePostBind makes the view render, and unbind clears the callbacks
 * again. Epoxy visibility states are turned into calls of the view's visible and full-visible
 * callbacks, each with the view's sensor data.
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

import kotlin.jvm.functions.Function2;

public final class BookLikeItemModel extends EpoxyModel implements GeneratedModel<BookLikeItem> {
    public Book book;
    public ItemSensorData sensorData;
    /**
     * Bit 0 records that book was set and bit 1 that sensorData was set. The setters set these
     * bits, addTo reads them and reset clears them. Passing null to a setter still sets its bit.
     */
    public final BitSet requiredFlags;
    /**
     * The three callbacks are compared and hashed only by whether they are null, so swapping one
     * non-null lambda for another leaves equals and hashCode unchanged.
     */
    public Function2<? super Book, ? super ItemSensorData, Unit> listener;
    public Function2<? super String, ? super String, Unit> tagListener;
    public Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener;

    public BookLikeItemModel() {
        super();

        this.requiredFlags = new BitSet(7);
        this.listener = null;
        this.tagListener = null;
        this.visibleChangeListener = null;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, BookLikeItem o, int position) {
        // Runs before binding, and the base check fails if the model's state differs from what it
        // was when addTo recorded it. This catches setters called after the model was handed to
        // the controller.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The base registration and debug validation run before the required-field check, so a
        // missing value is reported only after the model has been added.
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        // Book is checked first. A model given only sensorData fails with the book message, and
        // one given only book fails with the sensorData message. With both bits set, addTo returns
        // normally.
        if (this.requiredFlags.get(0)) {
            if (this.requiredFlags.get(1)) {
                return;
            }
            throw new IllegalStateException("A value is required for sensorData");
        } else {
            throw new IllegalStateException("A value is required for book");
        }
    }

    @Override
    public void handlePostBind(BookLikeItem o, int position) {
        BookLikeItem bookLikeItem = o;
        // The view's own bind runs last, after bind has copied every field and callback, so the
        // view renders from a complete set of values.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        bookLikeItem.bind();
    }

    @Override
    public void bind(Object o) {
        this.bind((BookLikeItem) o);
    }

    @Override
    public View buildView(ViewGroup parent) {
        // The view is built in code rather than inflated, which is why getDefaultLayout and layout
        // throw. The row takes the parent's full width and wraps its content height.
        BookLikeItem bookLikeItem = new BookLikeItem(parent.getContext());
        bookLikeItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return bookLikeItem;
    }

    public void bind(BookLikeItem bookLikeItem) {
        super.bind(bookLikeItem);
        // Copies every property unconditionally. This is the path used when there is no previous
        // model of this class to compare with.
        bookLikeItem.setVisibleChangeListener(this.visibleChangeListener);
        // This model keeps no full-visible callback, so it clears whatever an earlier binding left
        // on a recycled view. As a result, the full-visible branches in onVisibilityStateChanged
        // get no callback from this model.
        bookLikeItem.setFullVisibleChangeListener(null);
        bookLikeItem.book = this.book;
        bookLikeItem.sensorData = this.sensorData;
        bookLikeItem.setListener(this.listener);
        bookLikeItem.setTagListener(this.tagListener);
    }

    public BookLikeItemModel book(Book book) {
        // The bit is set whatever the argument is, so even a null book satisfies addTo.
        this.requiredFlags.set(0);
        this.onMutation();
        this.book = book;
        return this;
    }

    public BookLikeItemModel withId(String s) {
        // A String is a CharSequence, so this routes to the base id(CharSequence) and returns the
        // concrete type for further chaining.
        super.id(s);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof BookLikeItemModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            BookLikeItemModel bookLikeItemModel = (BookLikeItemModel) o;
            bookLikeItemModel.getClass();
            // Book and sensorData are compared by value, with null equal only to null. The
            // callbacks below are compared only by null-ness, which mirrors hashCode.
            if (this.book != null) {
                if (!this.book.equals(bookLikeItemModel.book)) {
                    return false;
                }
            } else if (bookLikeItemModel.book != null) {
                return false;
            }
            if (!(this.sensorData != null ? this.sensorData.equals(bookLikeItemModel.sensorData) : bookLikeItemModel.sensorData == null)) {
                return false;
            }
            if (!((this.listener == null) == (bookLikeItemModel.listener == null))) {
                return false;
            }
            if (!((this.tagListener == null) == (bookLikeItemModel.tagListener == null))) {
                return false;
            }
            return (this.visibleChangeListener == null) == (bookLikeItemModel.visibleChangeListener == null);
        }
    }

    public BookLikeItemModel listener(Function2<? super Book, ? super ItemSensorData, Unit> listener) {
        this.onMutation();
        this.listener = listener;
        return this;
    }

    public BookLikeItemModel sensorData(ItemSensorData itemSensorData) {
        // Setting bit 1 here is what lets addTo pass once book is also set.
        this.requiredFlags.set(1);
        this.onMutation();
        this.sensorData = itemSensorData;
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // There is no layout resource, because buildView creates the view.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getViewType() {
        return 0;
    }

    public BookLikeItemModel withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public int hashCode() {
        // Each slot multiplies by 31, with a constant 0 for slots this model leaves empty. Book
        // and sensorData add their hashes, and each callback adds 1 if set or 0 if null. Example:
        // two models with equal book and sensorData and one non-null listener each hash the same
        // whatever their lambdas are, consistent with equals.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        result = (result + (this.book != null ? this.book.hashCode() : 0)) * 31;
        return (((((result + (this.sensorData != null ? this.sensorData.hashCode() : 0)) * 31 + 0) * 31 + (this.listener != null ? 1 : 0)) * 31 + (this.tagListener != null ? 1 : 0)) * 31 + (this.visibleChangeListener == null ? 0 : 1)) * 31 + 0;
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    public BookLikeItemModel tagListener(Function2<? super String, ? super String, Unit> tagListener) {
        this.onMutation();
        this.tagListener = tagListener;
        return this;
    }

    public BookLikeItemModel visibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener) {
        this.onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
        BookLikeItem bookLikeItem = (BookLikeItem) view;
        // getBook() is dereferenced before delegating, so a view whose getBook() returns null
        // throws a NullPointerException here.
        String bookName = bookLikeItem.getBook().bookName;
        int bookId = bookLikeItem.getBook().bookId;
        System.identityHashCode(bookLikeItem);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, bookLikeItem);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object view) {
        BookLikeItem bookLikeItem = (BookLikeItem) view;
        // Only the impression states call back. PARTIAL_IMPRESSION_VISIBLE and
        // PARTIAL_IMPRESSION_INVISIBLE send true and false to the view's visible callback.
        // FULL_IMPRESSION_VISIBLE and UNFOCUSED_VISIBLE send true and false to its full-visible
        // callback. The callbacks are read from the view, so after unbind none of them fires.
        switch (visibilityState) {
            case VisibilityState.VISIBLE:
            {
                String bookName = bookLikeItem.getBook().bookName;
                int bookId = bookLikeItem.getBook().bookId;
                break;
            }
            case VisibilityState.INVISIBLE:
            {
                String bookName = bookLikeItem.getBook().bookName;
                int bookId = bookLikeItem.getBook().bookId;
                break;
            }
            case VisibilityState.FOCUSED_VISIBLE:
            {
                String bookName = bookLikeItem.getBook().bookName;
                int bookId = bookLikeItem.getBook().bookId;
                break;
            }
            case VisibilityState.UNFOCUSED_VISIBLE:
            {
                Function2 fullVisibleListener = bookLikeItem.getFullVisibleChangeListener();
                if (fullVisibleListener != null) {
                    fullVisibleListener.invoke(Boolean.valueOf(false), bookLikeItem.getSensorData());
                }
                String bookName = bookLikeItem.getBook().bookName;
                int bookId = bookLikeItem.getBook().bookId;
                break;
            }
            case VisibilityState.FULL_IMPRESSION_VISIBLE:
            {
                Function2 fullVisibleListener = bookLikeItem.getFullVisibleChangeListener();
                if (fullVisibleListener != null) {
                    fullVisibleListener.invoke(Boolean.valueOf(true), bookLikeItem.getSensorData());
                }
                String bookName = bookLikeItem.getBook().bookName;
                int bookId = bookLikeItem.getBook().bookId;
                break;
            }
            case VisibilityState.PARTIAL_IMPRESSION_VISIBLE:
            {
                Function2 visibleListener = bookLikeItem.getVisibleChangeListener();
                if (visibleListener != null) {
                    visibleListener.invoke(Boolean.valueOf(true), bookLikeItem.getSensorData());
                }
                String bookName = bookLikeItem.getBook().bookName;
                int bookId = bookLikeItem.getBook().bookId;
                break;
            }
            case VisibilityState.PARTIAL_IMPRESSION_INVISIBLE:
            {
                Function2 visibleListener = bookLikeItem.getVisibleChangeListener();
                if (visibleListener != null) {
                    visibleListener.invoke(Boolean.valueOf(false), bookLikeItem.getSensorData());
                }
                String bookName = bookLikeItem.getBook().bookName;
                int bookId = bookLikeItem.getBook().bookId;
                break;
            }
            default:
                bookLikeItem.getClass();
                break;
        }
        // The base handler runs after any callback, for every state, including states not listed
        // above.
        super.onVisibilityStateChanged(visibilityState, bookLikeItem);
    }

    @Override
    public EpoxyModel reset() {
        // After reset, addTo fails again until both book and sensorData are set anew.
        this.requiredFlags.clear();
        this.book = null;
        this.sensorData = null;
        this.listener = null;
        this.tagListener = null;
        this.visibleChangeListener = null;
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
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the whole span count, so in a grid of 3 spans the row takes all 3 and sits alone
        // on its line.
        return totalSpanCount;
    }

    @Override
    public String toString() {
        // The realPos entry is printed as 0 because this model has no position field.
        return "BookLikeItemModel_{book_Book=" + this.book + ", sensorData_ItemSensorData=" + this.sensorData + ", realPos_Int=" + 0 + "}" + super.toString();
    }

    @Override
    public void unbind(Object o) {
        // Clears the four callbacks so a recycled view keeps none of this model's lambdas. Book
        // and sensorData stay on the view until the next bind overwrites them.
        BookLikeItem bookLikeItem = (BookLikeItem) o;
        super.unbind(bookLikeItem);
        bookLikeItem.setListener(null);
        bookLikeItem.setTagListener(null);
        bookLikeItem.setVisibleChangeListener(null);
        bookLikeItem.setFullVisibleChangeListener(null);
    }

    @Override
    public void bind(Object o, EpoxyModel previouslyBoundModel) {
        BookLikeItem bookLikeItem = (BookLikeItem) o;
        // Without a previous model of this class there is nothing to compare with, so every
        // property is copied as in bind(BookLikeItem).
        if (!(previouslyBoundModel instanceof BookLikeItemModel)) {
            this.bind(bookLikeItem);
        } else {
            BookLikeItemModel bookLikeItemModel = (BookLikeItemModel) previouslyBoundModel;
            super.bind(bookLikeItem);
            // A callback is re-set only when one side is null and the other is not. Replacing a
            // non-null lambda with another non-null lambda leaves the view's earlier one in place,
            // matching how equals treats callbacks.
            if (!((this.visibleChangeListener == null) == (bookLikeItemModel.visibleChangeListener == null))) {
                bookLikeItem.setVisibleChangeListener(this.visibleChangeListener);
            }
            // Book is reassigned only when it differs by equals. Example: if the previous and new
            // books are equal but different instances, the view keeps the previous instance. A
            // null new book replaces a non-null one.
            if (this.book != null) {
                if (!this.book.equals(bookLikeItemModel.book)) {
                    bookLikeItem.book = this.book;
                }
            } else {
                if (bookLikeItemModel.book != null) {
                    bookLikeItem.book = this.book;
                }
            }
            if (!(this.sensorData != null ? this.sensorData.equals(bookLikeItemModel.sensorData) : bookLikeItemModel.sensorData == null)) {
                bookLikeItem.sensorData = this.sensorData;
            }
            if (!((this.listener == null) == (bookLikeItemModel.listener == null))) {
                bookLikeItem.setListener(this.listener);
            }
            if (((this.tagListener == null) ? 1 : 0) != ((bookLikeItemModel.tagListener == null ? 1 : 0))) {
                bookLikeItem.setTagListener(this.tagListener);
            }
        }

    }

    @Override
    public EpoxyModel id(Number[] ids) {
        // The id overloads delegate to the base class and return this model so calls can chain.
        // The id counts in equality through super.equals.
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
        // Rejects a layout resource because the view always comes from buildView.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }
}
