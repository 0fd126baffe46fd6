/*
 * Builds the book-intro row of the detail list in code and feeds it a Book and an optional
 * show-more listener. The framework calls buildView to make the view, then bind or the diffing
 * bind to copy the two fields into it, then handlePostBind, which calls bindIntro once both fields
 * are in place. The diffing bind writes the book only when it differs by equals, and writes the
 * listener only when it goes from set to unset or back. equals and hashCode follow the same rule,
 * so replacing one listener with another does not count as a change. addTo fails unless setBook
 * was called, which bit 0 of assignedAttributes records.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.Unit;

import app.model.Book;

import java.util.BitSet;

public class DetailBookIntroItemModel extends EpoxyModel<DetailBookIntroItem> implements GeneratedModel<DetailBookIntroItem> {
    public Book book;
    public kotlin.jvm.functions.Function1<? super Boolean, Unit> showMoreListener = null;
    /**
     * Only bit 0 is used here: setBook sets it, addTo requires it and reset clears it.
     */
    public final BitSet assignedAttributes = new BitSet(3);

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(DetailBookIntroItem view) {
        super.bind(view);
        view.book = this.book;
        view.setListener(this.showMoreListener);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(DetailBookIntroItem view, EpoxyModel<?> previouslyBoundModel) {
        // A model of another type gives nothing to compare against, so both fields are written as
        // in a full bind.
        if (!(previouslyBoundModel instanceof DetailBookIntroItemModel)) {
            super.bind(view);
            view.book = this.book;
            view.setListener(this.showMoreListener);
            return;
        }
        DetailBookIntroItemModel epoxyModel = (DetailBookIntroItemModel) previouslyBoundModel;
        super.bind(view);
        Book book = this.book;
        // Two null books count as equal, so the view's book is left alone in that case as well.
        if (book == null ? epoxyModel.book != null : !book.equals(epoxyModel.book)) {
            view.book = this.book;
        }
        kotlin.jvm.functions.Function1<? super Boolean, Unit> showMoreListener = this.showMoreListener;
        // Only a change between set and unset listener triggers a rebind of the listener.
        if ((showMoreListener == null) != (epoxyModel.showMoreListener == null)) {
            view.setListener(showMoreListener);
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final View buildView(ViewGroup parent) {
        DetailBookIntroItem return_v = new DetailBookIntroItem(parent.getContext());
        // The view fills the parent's width and its height wraps its content.
        return_v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return return_v;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void unbind(DetailBookIntroItem view) {
        super.unbind(view);
        // The listener is cleared so the view does not keep calling this model's callback after it
        // is unbound.
        view.setListener(null);
    }

    public DetailBookIntroItemModel setBook(Book book) {
        // The bit is set before onMutation, so it records the call even if onMutation rejects the
        // change.
        this.assignedAttributes.set(0);
        onMutation();
        this.book = book;
        return this;
    }

    /**
     * No attribute bit is set, because the listener is optional and addTo does not check it.
     */
    public DetailBookIntroItemModel setShowMoreListener(kotlin.jvm.functions.Function1<? super Boolean, Unit> function) {
        onMutation();
        this.showMoreListener = function;
        return this;
    }

    public DetailBookIntroItemModel detailBookIntroId() {
        // Every model given this fixed id shares it, so a controller treats them as one item.
        super.id("detailBookIntroItem");
        return this;
    }

    public DetailBookIntroItemModel withSpanSize(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The item always takes the full row, so with a total of 4 spans it returns 4.
        return totalSpanCount;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DetailBookIntroItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DetailBookIntroItemModel detailBookIntroItemModel = (DetailBookIntroItemModel) o;
        detailBookIntroItemModel.getClass();
        Book book = this.book;
        Book otherBook = detailBookIntroItemModel.book;
        if (book == null ? otherBook != null : !book.equals(otherBook)) {
            return false;
        }
        // Listeners are compared only by whether they are set, which matches the diffing bind
        // leaving the listener in place when only its instance changes.
        return (this.showMoreListener == null) == (detailBookIntroItemModel.showMoreListener == null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int hashCode() {
        // The zero terms leave super.hashCode() times 31^5, which is 28629151 times the base hash;
        // the next line adds the book hash, multiplies by 961 and adds 1 when a listener is set,
        // all in wrapping int arithmetic.
        int hashCode = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        Book book = this.book;
        int bookHash = book != null ? book.hashCode() : 0;
        return ((hashCode + bookHash) * 31 + 0) * 31 + (this.showMoreListener != null ? 1 : 0);
    }

    public String toString() {
        return "DetailBookIntroItemModel_{book_Book=" + this.book + ", showMoreIntro_Boolean=false}" + super.toString();
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel reset() {
        // Clearing the bits means addTo will require setBook again after a reset.
        this.assignedAttributes.clear();
        this.book = null;
        this.showMoreListener = null;
        super.reset();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int getViewType() {
        return 0;
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, DetailBookIntroItem view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePostBind(DetailBookIntroItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // bindIntro runs only after the state check passes and after bind has set the book and
        // listener.
        object.bindIntro();
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int getDefaultLayout() {
        // The view comes from buildView, so a layout resource is never used.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController controller) {
        // The book check runs after the model has been added to the controller, so a missing book
        // throws only after that step.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for book");
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityStateChanged(int visibilityState, DetailBookIntroItem object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DetailBookIntroItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    /**
     * This and the overrides below pass the call to EpoxyModel and return this, and keep no state
     * of their own.
     */
    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence id, CharSequence[] otherIds) {
        super.id(id, otherIds);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence id, long number) {
        super.id(id, number);
        return this;
    }
}
