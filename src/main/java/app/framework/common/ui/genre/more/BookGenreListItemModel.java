/*
 * Describes one book row in a genre list, built in code as a BookGenreListItem that fills its grid
 * row. The row needs a SearchBook and takes two optional callbacks. A controller calls the
 * setters, then addTo, which fails if no book was set. Binding copies the book and callbacks onto
 * the view, and handlePostBind then asks the view to draw itself. When a view is rebound from an
 * earlier model of this type, only the fields that differ are copied again; unbind removes the
 * callbacks.
 */
package app.framework.common.ui.genre.more;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import app.search.entity.SearchBook;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BookGenreListItemModel extends EpoxyModel implements GeneratedModel<BookGenreListItem> {
    /**
     * Bit 0 records that setBook was called, and addTo checks it; the shown code uses no other
     * bit. reset clears it, so a reused model must get a book again.
     */
    public final BitSet setFields = new BitSet(5);
    public SearchBook book;
    public Function1<? super SearchBook, Unit> listener;
    public Function2<? super String, ? super String, Unit> itemClickListener;

    public BookGenreListItemModel() {
        listener = null;
        itemClickListener = null;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, BookGenreListItem obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * The book check runs after super.addTo and the debug validation, so the exception is thrown
     * only after the model has been handed to the controller.
     */
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.setFields.get(0)) {
            throw new IllegalStateException("A value is required for book");
        }
    }

    @Override
    public final void handlePostBind(BookGenreListItem obj, int i) {
        BookGenreListItem item = obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // Runs after bind has copied the book and listeners onto the view, so bindView draws with
        // this model's values.
        item.bindView();
    }

    @Override
    public final void bind(Object obj) {
        BookGenreListItem item = (BookGenreListItem) obj;
        super.bind(item);
        // The visible-change listener is always cleared here, so a recycled view never keeps one
        // from an earlier bind.
        item.setVisibleChangeListener(null);
        item.setFlItemClick(this.itemClickListener);
        item.book = this.book;
        item.setListener(this.listener);
    }

    public final View buildView(ViewGroup parent) {
        BookGenreListItem view = new BookGenreListItem(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * onMutation runs before the field changes, so Epoxy can reject a change made after the model
     * was added. The bit is set even when value is null, so setBook(null) still passes the check
     * in addTo.
     */
    public final BookGenreListItemModel setBook(SearchBook value) {
        this.setFields.set(0);
        onMutation();
        this.book = value;
        return this;
    }

    /**
     * Unlike setBook this sets no bit, so the click callback is optional and may stay null.
     */
    public final BookGenreListItemModel setItemClickListener(Function2<? super String, ? super String, Unit> value) {
        onMutation();
        this.itemClickListener = value;
        return this;
    }

    public final BookGenreListItemModel setId(String str) {
        super.id(str);
        return this;
    }

    /**
     * The book is compared with equals, but the listeners are compared only by whether they are
     * null. Replacing one non-null lambda with another therefore counts as no change, and the row
     * is not rebound.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BookGenreListItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        BookGenreListItemModel that = (BookGenreListItemModel) obj;
        that.getClass();
        BookGenreListItemModel bookGenreListItemModel = this;
        SearchBook searchBook = bookGenreListItemModel.book;
        SearchBook searchBook2 = that.book;
        if (searchBook != null ? !searchBook.equals(searchBook2) : searchBook2 != null) {
            return false;
        }
        if ((this.listener == null) != (that.listener == null)) {
            return false;
        }
        return (this.itemClickListener == null) == (that.itemClickListener == null);
    }

    public final BookGenreListItemModel setListener(Function1<? super SearchBook, Unit> value) {
        onMutation();
        this.listener = value;
        return this;
    }

    public final int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count puts each item on a row of its own; with 3 columns it
        // returns 3.
        return totalSpanCount;
    }

    public final int getViewType() {
        return 0;
    }

    public final int hashCode() {
        // Matches equals: the book adds its own hash and each listener adds only 1 or 0 for
        // present or absent. The literal zeros keep places for fields that do not count.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        SearchBook searchBook = this.book;
        return ((((result + (searchBook != null ? searchBook.hashCode() : 0)) * 31 + 0) * 31
                + (this.listener != null ? 1 : 0)) * 31 + (this.itemClickListener == null ? 0 : 1)) * 31 + 0;
    }

    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    public final EpoxyModel layout(int i) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight, int totalViewVisibleWidth, Object obj) {
        BookGenreListItem item = (BookGenreListItem) obj;
        // The view logs its state before Epoxy's own visibility handling runs.
        item.dumpState();
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, item);
    }

    public final void onVisibilityStateChanged(int visibilityState, Object obj) {
        BookGenreListItem item = (BookGenreListItem) obj;
        // The view handles the new visibility state before the superclass sees it.
        item.handleAction(visibilityState);
        super.onVisibilityStateChanged(visibilityState, item);
    }

    public final EpoxyModel reset() {
        this.setFields.clear();
        this.book = null;
        this.listener = null;
        this.itemClickListener = null;
        super.reset();
        return this;
    }

    public final EpoxyModel show() {
        super.show();
        return this;
    }

    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public final String toString() {
        return "BookGenreListItemModel_{book_SearchBook=" + this.book + ", realPos_Int=0}" + super.toString();
    }

    public final void unbind(Object obj) {
        BookGenreListItem item = (BookGenreListItem) obj;
        super.unbind(item);
        item.setListener(null);
        item.setFlItemClick(null);
        item.setVisibleChangeListener(null);
    }

    public final EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    public final EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    public final EpoxyModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    /**
     * Rebinding on a view last bound by another model type does the same as a full bind. With an
     * earlier model of this type, only changed fields are copied. For example, if both books are
     * equal and both models have non-null listeners, only super.bind runs, and the view keeps the
     * old listener objects.
     */
    public final void bind(Object obj, EpoxyModel previouslyBoundModel) {
        if (!(previouslyBoundModel instanceof BookGenreListItemModel)) {
            super.bind((BookGenreListItem) obj);
            ((BookGenreListItem) obj).setVisibleChangeListener(null);
            ((BookGenreListItem) obj).setFlItemClick(this.itemClickListener);
            ((BookGenreListItem) obj).book = this.book;
            ((BookGenreListItem) obj).setListener(this.listener);
            return;
        }
        BookGenreListItemModel that = (BookGenreListItemModel) previouslyBoundModel;
        super.bind((BookGenreListItem) obj);
        that.getClass();
        BookGenreListItemModel bookGenreListItemModel = this;
        // As in equals, the click callback is copied only when it changes between null and
        // non-null.
        if ((bookGenreListItemModel.itemClickListener == null) != (that.itemClickListener == null)) {
            ((BookGenreListItem) obj).setFlItemClick(bookGenreListItemModel.itemClickListener);
        }
        SearchBook searchBook = bookGenreListItemModel.book;
        SearchBook searchBook2 = that.book;
        // The book is copied when the two differ, and when exactly one of them is null.
        if (searchBook != null) {
            if (!searchBook.equals(searchBook2)) {
                ((BookGenreListItem) obj).book = bookGenreListItemModel.book;
            }
        } else if (searchBook2 != null) {
            ((BookGenreListItem) obj).book = bookGenreListItemModel.book;
        }
        if ((bookGenreListItemModel.listener == null) != (that.listener == null)) {
            ((BookGenreListItem) obj).setListener(bookGenreListItemModel.listener);
        }
    }
}
