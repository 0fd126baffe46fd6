/*
 * Describes one ranked-book row for an Epoxy list and builds its BookRankingNewItem view in code
 * rather than from a layout. Each setter calls onMutation and stores a value. The book is the one
 * required value: it is tracked in requiredFlags and checked in addTo. bind copies the book, the
 * position and three callbacks onto the view, and the diffing overload writes only what differs
 * from the previous model, comparing callbacks by null-ness alone. After binding, handlePostBind
 * calls bindData so the view renders from the fields just set, and partial-impression visibility
 * changes are reported through the view's visibility callback.
 */
package app.framework.common.ui.ranking.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import app.model.RankBook;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.VisibilityState;

import java.util.BitSet;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;

public final class BookRankingItemModel extends EpoxyModel implements GeneratedModel<BookRankingNewItem> {
    /**
     * Only bit 0 is used here: book() sets it, addTo checks it and reset clears it. The size of 5
     * is just an initial capacity hint.
     */
    public final BitSet requiredFlags = new BitSet(5);
    public RankBook book_RankBook = null;
    /**
     * Copied to the view's position field and passed as the third argument when visibility is
     * reported; it stays 0 until realPosition is called.
     */
    public int realPos_Int = 0;
    public Function2<? super RankBook, ? super Integer, Unit> listener_Function_BookBannerClick = null;
    public Function1<? super String, Unit> clickListener_Function1 = null;

    
    /**
     * Takes the book id as a string, whether the row became partly visible (true) or stopped being
     * so (false), and the row's position.
     */
    public Function3<? super String, ? super Boolean, ? super Integer, Unit> visibilityListener_Function3 = null;

    

    /**
     * Sets the required flag before storing the value, so even book(null) counts as set and addTo
     * will not throw for it.
     */
    public BookRankingItemModel book(RankBook book) {
        requiredFlags.set(0);
        // onMutation lets Epoxy catch changes made after the model was added to a controller;
        // every setter calls it before storing.
        onMutation();
        book_RankBook = book;
        return this;
    }

    
    public BookRankingItemModel withStringId(String id) {
        super.id(id);
        return this;
    }

    
    /**
     * Sets no required flag, so rows that never call this bind with position 0.
     */
    public BookRankingItemModel realPosition(int realPosition) {
        onMutation();
        realPos_Int = realPosition;
        return this;
    }

    
    public BookRankingItemModel listener(Function2<? super RankBook, ? super Integer, Unit> listener) {
        onMutation();
        listener_Function_BookBannerClick = listener;
        return this;
    }

    
    public BookRankingItemModel clickListener(Function1<? super String, Unit> clickListener) {
        onMutation();
        clickListener_Function1 = clickListener;
        return this;
    }

    
    public BookRankingItemModel visibilityListener(Function3<? super String, ? super Boolean, ? super Integer, Unit> visibilityListener) {
        onMutation();
        visibilityListener_Function3 = visibilityListener;
        return this;
    }

    
    /**
     * The view is created in code with full parent width and content height, which is why
     * getDefaultLayout and layout throw.
     */
    public View buildView(ViewGroup parent) {
        BookRankingNewItem v = new BookRankingNewItem(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    
    public void addTo(EpoxyController modelCollector)
    {
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
        // The check runs after the model is already added, so a missing book fails here with
        // IllegalStateException rather than later at bind time.
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for book");
        }

    }

    
    /**
     * Falls back to a full bind when the previous model is absent or of another type; otherwise
     * only fields that differ are written to the reused view.
     */
    public void bind(Object view, EpoxyModel previousModel) {
        if (!(previousModel instanceof BookRankingItemModel)) {
            super.bind((BookRankingNewItem) view);
            ((BookRankingNewItem) view).setMFlItemClick(clickListener_Function1);
            ((BookRankingNewItem) view).setVisibleChangeListener(visibilityListener_Function3);

            ((BookRankingNewItem) view).book = book_RankBook;
            
            ((BookRankingNewItem) view).setListener(listener_Function_BookBannerClick);
            ((BookRankingNewItem) view).position = realPos_Int;
            return;
        }

        BookRankingItemModel that = (BookRankingItemModel) previousModel;
        super.bind((BookRankingNewItem) view);
        // Callbacks are compared by null-ness only. Replacing one non-null lambda with another
        // leaves the earlier one on the view, while a change from null to non-null, or back, is
        // applied.
        if ((this.clickListener_Function1 == null ) != (that.clickListener_Function1 == null)) {
            ((BookRankingNewItem) view).setMFlItemClick(clickListener_Function1);
        }
        if ((this.visibilityListener_Function3 == null ) != (that.visibilityListener_Function3 == null)) {
            ((BookRankingNewItem) view).setVisibleChangeListener(visibilityListener_Function3);
        }

        // The book uses a null-safe equals check, so an equal but distinct RankBook instance is
        // not reassigned.
        if ((book_RankBook != null ? !book_RankBook.equals(that.book_RankBook) : that.book_RankBook != null)) {
            ((BookRankingNewItem) view).book = book_RankBook;
        }
        if ((this.listener_Function_BookBannerClick == null ) != (that.listener_Function_BookBannerClick == null)) {
            ((BookRankingNewItem) view).setListener(listener_Function_BookBannerClick);
        }
        if (realPos_Int != that.realPos_Int) {
            ((BookRankingNewItem) view).position = realPos_Int;
        }
    }

    
    public void bind(Object view) {
        super.bind((BookRankingNewItem) view);
        ((BookRankingNewItem) view).setMFlItemClick(clickListener_Function1);
        ((BookRankingNewItem) view).setVisibleChangeListener(visibilityListener_Function3);

        ((BookRankingNewItem) view).book = book_RankBook;
        
        ((BookRankingNewItem) view).setListener(listener_Function_BookBannerClick);
        ((BookRankingNewItem) view).position = realPos_Int;
    }

    
    /**
     * Detaches the three callbacks so a recycled view holds no reference to them; the book and
     * position stay until the next bind overwrites them.
     */
    public void unbind(Object view) {
        super.unbind((BookRankingNewItem) view);
        ((BookRankingNewItem) view).setListener(null);

        ((BookRankingNewItem) view).setMFlItemClick(null);
        ((BookRankingNewItem) view).setVisibleChangeListener(null);
    }

    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, BookRankingNewItem view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
    
    /**
     * bindData runs after every bind path has set the view's fields, so the view draws from the
     * final book, position and callbacks.
     */
    public void handlePostBind(BookRankingNewItem view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        view.bindData();
    }

    /**
     * Only the two partial-impression states call the view's visibility callback. For example,
     * PARTIAL_IMPRESSION_VISIBLE on a row whose book id is 42 at position 3 invokes it with "42",
     * true and 3. Every named case reads item.getBook(), so the view must have a book by the time
     * visibility is tracked.
     */
    public void onVisibilityStateChanged(int visibilityState, Object view) {
        BookRankingNewItem item = (BookRankingNewItem) view;
        switch (visibilityState) {
            case VisibilityState.VISIBLE: {
                String name = item.getBook().name;
                break;
            }
            case VisibilityState.INVISIBLE: {
                String name = item.getBook().name;
                break;
            }
            case VisibilityState.FOCUSED_VISIBLE: {
                String name = item.getBook().name;
                break;
            }
            case VisibilityState.UNFOCUSED_VISIBLE: {
                String name = item.getBook().name;
                break;
            }
            case VisibilityState.FULL_IMPRESSION_VISIBLE: {
                String name = item.getBook().name;
                break;
            }
            case VisibilityState.PARTIAL_IMPRESSION_VISIBLE: {
                Function3 visibleChangeListener = item.getVisibleChangeListener();
                if (visibleChangeListener != null) {
                    visibleChangeListener.invoke(String.valueOf(item.getBook().getBookId()), Boolean.TRUE, Integer.valueOf(item.position));
                }
                String name = item.getBook().name;
                break;
            }

            case VisibilityState.PARTIAL_IMPRESSION_INVISIBLE: {
                Function3 visibleChangeListener = item.getVisibleChangeListener();
                if (visibleChangeListener != null) {
                    visibleChangeListener.invoke(String.valueOf(item.getBook().getBookId()), Boolean.FALSE, Integer.valueOf(item.position));
                }
                String name = item.getBook().name;
                break;
            }
            default:
                break;
        }

        super.onVisibilityStateChanged(visibilityState, item);
    }

    
    /**
     * Reads the view's book before delegating, so it also needs a bound book.
     */
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
        String name = ((BookRankingNewItem) view).getBook().name;
        System.identityHashCode(view);
        
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (BookRankingNewItem) view);
    }

    

    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    

    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    
    /**
     * Returning the total count makes the row span a full grid line; with 3 spans it takes all 3.
     */
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    
    public int getViewType() {
        return 0;
    }

    public EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }


    
    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    
    public EpoxyModel show() {
        super.show();
        return this;
    }

    
    public EpoxyModel hide() {
        super.hide();
        return this;
    }


    /**
     * Clears the required flag too, so the book must be set again before the model can be added.
     */
    @Override
    public EpoxyModel reset() {
        requiredFlags.clear();
        book_RankBook = null;
        realPos_Int = 0;
        listener_Function_BookBannerClick = null;
        clickListener_Function1 = null;
        visibilityListener_Function3 = null;

        
        super.reset();
        return this;
    }

    
    public EpoxyModel id(Number [] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }
    
    @Override
    public EpoxyModel id(CharSequence key, CharSequence [] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }
    
    @Override
    public EpoxyModel id(CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }
    
    @Override
    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }
    
    
    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        return "BookRankingNewItemModel_{" +
                "book_RankBook=" + book_RankBook +
                ", realPos_Int=" + realPos_Int +
                "}" + super.toString();
    }

    /**
     * Mirrors the diffing bind: the book is compared by equals, the position by value and the
     * callbacks only by whether they are null. Two models that differ only in lambda identity are
     * therefore equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BookRankingItemModel)) return false;
        if (!super.equals(o)) return false;

        BookRankingItemModel that = (BookRankingItemModel) o;

        if (book_RankBook != null ? !book_RankBook.equals(that.book_RankBook) : that.book_RankBook != null) return false;
        if (realPos_Int != that.realPos_Int) return false;
        if ((listener_Function_BookBannerClick == null ) != (that.listener_Function_BookBannerClick == null)) return false;
        if ((clickListener_Function1 == null ) != (that.clickListener_Function1 == null)) return false;
        return (visibilityListener_Function3 == null ) == (that.visibilityListener_Function3 == null);
    }

    @Override
    public int hashCode() {
        // The four constant 0 terms only scale the running value by 31 each. The callbacks add 1
        // or 0 for present or absent, matching equals.
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (book_RankBook != null ? book_RankBook.hashCode() : 0);
        result = 31 * result + realPos_Int;
        result = 31 * result + (listener_Function_BookBannerClick != null ? 1 : 0);
        result = 31 * result + (clickListener_Function1 != null ? 1 : 0);
        result = 31 * result + (visibilityListener_Function3 != null ? 1 : 0);
        return result;
    }
}
