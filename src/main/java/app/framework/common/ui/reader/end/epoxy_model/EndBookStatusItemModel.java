/*
 * Describes a full-width Epoxy row that shows a book's status on an end page, using an
 * EndBookStatusItem view built in code rather than from a layout resource. A controller sets book
 * and lastPageBookInfo, which addTo requires, and an optional listener through the chained
 * setters. bind copies these onto the view, and handlePostBind then calls updateStatus so the view
 * refreshes from what it was just given. equals and hashCode compare the two data fields by value
 * but compare the listener only by whether it is null.
 */
package app.framework.common.ui.reader.end.epoxy_model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;

import app.model.Book;
import app.model.LastPageBookInfo;

import kotlin.jvm.functions.Function0;

public final class EndBookStatusItemModel extends EpoxyModel<EndBookStatusItem> implements GeneratedModel<EndBookStatusItem> {
    public Book book;
    /**
     * Records which required setters have run: bit 0 for lastPageBookInfo and bit 1 for book.
     * addTo checks these bits and reset clears them. Passing null to a setter still sets its bit.
     */
    public final BitSet assignedFlags = new BitSet(3);
    public LastPageBookInfo lastPageBookInfo;
    /**
     * Optional: it has no flag bit, so a model without a listener still passes addTo.
     */
    public Function0<Unit> listener = null;

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, EndBookStatusItem obj, int position) {
        // Throws if the model's hashCode no longer matches the one recorded when it was added,
        // meaning a field was changed after adding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The required-value checks run after the model is added. A model given only book(...)
        // fails here on the lastPageBookInfo check with IllegalStateException.
        BitSet bitSet = this.assignedFlags;
        if (!bitSet.get(1)) {
            throw new IllegalStateException("A value is required for book");
        }
        if (!bitSet.get(0)) {
            throw new IllegalStateException("A value is required for lastPageBookInfo");
        }
    }

    @Override
    public final void handlePostBind(EndBookStatusItem obj, int position) {
        EndBookStatusItem endBookStatusItem = obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after bind has copied book and lastPageBookInfo onto the view, so updateStatus
        // reads the current values, including after a partial rebind.
        endBookStatusItem.updateStatus();
    }

    @Override
    public final void bind(EndBookStatusItem obj) {
        EndBookStatusItem endBookStatusItem = obj;
        super.bind(endBookStatusItem);
        endBookStatusItem.book = this.book;
        endBookStatusItem.setListener(this.listener);
        endBookStatusItem.lastPageBookInfo = this.lastPageBookInfo;
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        EndBookStatusItem endBookStatusItem = new EndBookStatusItem(viewGroup.getContext());
        // Width fills the parent and height wraps the content, because no layout resource supplies
        // these.
        endBookStatusItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return endBookStatusItem;
    }

    public final EndBookStatusItemModel book(Book book) {
        // onMutation runs before the field changes, so the base class can check whether the model
        // may still be modified.
        this.assignedFlags.set(1);
        onMutation();
        this.book = book;
        return this;
    }

    public final EndBookStatusItemModel useDefaultId() {
        // A fixed string id, so two rows built with useDefaultId in one controller would share an
        // id.
        super.id((CharSequence) "endBookStatusItem");
        return this;
    }

    public final EndBookStatusItemModel lastPageBookInfo(LastPageBookInfo lastPageBookInfo) {
        this.assignedFlags.set(0);
        onMutation();
        this.lastPageBookInfo = lastPageBookInfo;
        return this;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EndBookStatusItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        EndBookStatusItemModel endBookStatusItemModel = (EndBookStatusItemModel) obj;
        endBookStatusItemModel.getClass();
        LastPageBookInfo lastPageBookInfo = this.lastPageBookInfo;
        if (lastPageBookInfo == null ? endBookStatusItemModel.lastPageBookInfo != null : !lastPageBookInfo.equals(endBookStatusItemModel.lastPageBookInfo)) {
            return false;
        }
        Book book = this.book;
        if (book == null ? endBookStatusItemModel.book != null : !book.equals(endBookStatusItemModel.book)) {
            return false;
        }
        // Listeners count as equal when both are null or both are non-null, so replacing one
        // lambda with another does not make the models differ.
        return (this.listener == null) == (endBookStatusItemModel.listener == null);
    }

    public final EndBookStatusItemModel listener(Function0<Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        // Views come only from buildView, so asking for a layout id throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the row take a whole line in a grid.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    public final int hashCode() {
        // The five zero terms leave hash equal to super.hashCode() times 31^5. For example, with a
        // base hash h, both data fields null and a listener set, the result is h*31^7 + 1.
        int hash = (((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0;
        LastPageBookInfo lastPageBookInfo = this.lastPageBookInfo;
        int hashCode = (hash + (lastPageBookInfo != null ? lastPageBookInfo.hashCode() : 0)) * 31;
        Book book = this.book;
        return ((hashCode + (book != null ? book.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel<EndBookStatusItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel<EndBookStatusItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel<EndBookStatusItem> layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, EndBookStatusItem obj) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, obj);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, EndBookStatusItem obj) {
        super.onVisibilityStateChanged(visibilityState, obj);
    }

    @Override
    public final EpoxyModel<EndBookStatusItem> reset() {
        // After a reset, book and lastPageBookInfo must be set again before addTo will pass.
        this.assignedFlags.clear();
        this.lastPageBookInfo = null;
        this.book = null;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel<EndBookStatusItem> show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel<EndBookStatusItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public final String toString() {
        return "EndBookStatusItemModel_{lastPageBookInfo_LastPageBookInfo=" + this.lastPageBookInfo + ", book_Book=" + this.book + "}" + super.toString();
    }

    @Override
    public final void unbind(EndBookStatusItem obj) {
        EndBookStatusItem endBookStatusItem = obj;
        super.unbind(endBookStatusItem);
        // Only the listener is cleared, so a recycled view keeps its book and lastPageBookInfo
        // until the next bind overwrites them.
        endBookStatusItem.setListener(null);
    }

    @Override
    public final EpoxyModel<EndBookStatusItem> id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel<EndBookStatusItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel<EndBookStatusItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel<EndBookStatusItem> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel<EndBookStatusItem> id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final void bind(EndBookStatusItem obj, EpoxyModel<?> previouslyBoundModel) {
        EndBookStatusItem endBookStatusItem = obj;
        // With no previous model of this type there is nothing to compare against, so every field
        // is copied, as in bind(obj).
        if (!(previouslyBoundModel instanceof EndBookStatusItemModel)) {
            super.bind(endBookStatusItem);
            endBookStatusItem.book = this.book;
            endBookStatusItem.setListener(this.listener);
            endBookStatusItem.lastPageBookInfo = this.lastPageBookInfo;
            return;
        }
        EndBookStatusItemModel endBookStatusItemModel = (EndBookStatusItemModel) previouslyBoundModel;
        super.bind(endBookStatusItem);
        Book book = this.book;
        // Each field is copied only when it differs from the value the view last got. For example,
        // the same book with a new lastPageBookInfo updates only lastPageBookInfo.
        if (book != null ? !book.equals(endBookStatusItemModel.book) : endBookStatusItemModel.book != null) {
            endBookStatusItem.book = this.book;
        }
        Function0<Unit> listener = this.listener;
        // Because only nullness is compared, a new non-null listener replacing an old non-null one
        // is not pushed to the view here.
        if ((listener == null) != (endBookStatusItemModel.listener == null)) {
            endBookStatusItem.setListener(listener);
        }
        LastPageBookInfo lastPageBookInfo = this.lastPageBookInfo;
        LastPageBookInfo lastPageBookInfo2 = endBookStatusItemModel.lastPageBookInfo;
        if (lastPageBookInfo != null) {
            if (!lastPageBookInfo.equals(lastPageBookInfo2)) {
                endBookStatusItem.lastPageBookInfo = this.lastPageBookInfo;
            }
        } else {
            // Both values are null, so nothing changed and the view is left as it is.
            if (lastPageBookInfo2 == null) {
                return;
            }
            endBookStatusItem.lastPageBookInfo = this.lastPageBookInfo;
        }
    }

    @Override
    public final EpoxyModel<EndBookStatusItem> id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }
}
