/*
 * Epoxy model for one full-width tag list row that shows a SearchBook, with its TagListItem view
 * built in code instead of from a layout resource. Each setter stores a value, marks required
 * attributes in flags and calls onMutation. addTo accepts the model only once book has been set.
 * bind copies the stored values onto the item, handlePostBind then calls bindBook, and unbind
 * removes the callbacks when the view is recycled. equals and hashCode drive Epoxy's diffing and
 * its debug check that a model is not changed after being added.
 */
package app.framework.common.ui.home.tag;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.search.entity.SearchBook;

public final class TagListItemModel extends EpoxyModel implements GeneratedModel<TagListItem> {
    /**
     * Set by book() and copied into the item's public book field during bind. It may be null,
     * because the flag only records that book() was called.
     */
    public SearchBook book_SearchBook;
    /**
     * Handed to the item through setFlItemClick. equals, hashCode and the diffing bind look only
     * at whether it is null.
     */
    public Function2<? super String, ? super String, Unit> flItemClick_Function2 = null;
    public Function1<? super SearchBook, Unit> listener_Function1 = null;
    /**
     * Bit 0 records that book() was called, even with null, and addTo checks it. reset clears
     * every bit.
     */
    public final BitSet flags = new BitSet(5);

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj) {
        TagListItem tagListItem = (TagListItem) obj;
        super.bind(tagListItem);
        // This model has no attribute for a visible-change listener, so any such listener left on
        // a recycled view is cleared here.
        tagListItem.setVisibleChangeListener(null);
        tagListItem.setFlItemClick(this.flItemClick_Function2);
        tagListItem.book = this.book_SearchBook;
        tagListItem.setListener(this.listener_Function1);
    }

    /**
     * Like each setter here, it calls onMutation before the field changes, so Epoxy can reject
     * changes made after the model was added to a controller.
     */
    public final TagListItemModel listener(Function1<? super SearchBook, Unit> function1) {
        onMutation();
        this.listener_Function1 = function1;
        return this;
    }

    public final TagListItemModel book(SearchBook searchBook) {
        // The flag is set before the value is stored, so book(null) still satisfies the
        // requirement checked in addTo.
        this.flags.set(0);
        onMutation();
        this.book_SearchBook = searchBook;
        return this;
    }

    public final TagListItemModel flItemClickListener(Function2<? super String, ? super String, Unit> function2) {
        onMutation();
        this.flItemClick_Function2 = function2;
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // addWithDebugValidation lets Epoxy record this model's hash, which the pre-bind and
        // post-bind checks compare against later. The required-attribute check runs after
        // registration, so a model without book fails while models are being added, not at bind
        // time.
        addWithDebugValidation(controller);
        if (!this.flags.get(0)) {
            throw new IllegalStateException("A value is required for book");
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getDefaultLayout() {
        // The view only comes from buildView, so asking for a default layout resource is an error.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final View buildView(ViewGroup viewGroup) {
        TagListItem tagListItem = new TagListItem(viewGroup.getContext());
        // The row fills the parent's width and wraps its content's height.
        tagListItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tagListItem;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj, EpoxyModel previousModel) {
        TagListItem tagListItem = (TagListItem) obj;
        // A previous model of another type gives nothing to diff against, so every value is bound.
        if (!(previousModel instanceof TagListItemModel)) {
            bind(tagListItem);
            return;
        }
        TagListItemModel tagListItemModel = (TagListItemModel) previousModel;
        super.bind(tagListItem);
        // Callbacks are compared only by whether they are null, which matches equals. Replacing
        // one non-null lambda with another therefore does not call setFlItemClick again.
        if ((this.flItemClick_Function2 == null) != (tagListItemModel.flItemClick_Function2 == null)) {
            tagListItem.setFlItemClick(this.flItemClick_Function2);
        }
        // Book is reassigned when the values differ by equals, or when exactly one side is null.
        // If both are null, the field is left as it is.
        SearchBook searchBook = this.book_SearchBook;
        if (searchBook != null) {
            if (!searchBook.equals(tagListItemModel.book_SearchBook)) {
                tagListItem.book = this.book_SearchBook;
            }
        } else if (tagListItemModel.book_SearchBook != null) {
            tagListItem.book = this.book_SearchBook;
        }
        if ((this.listener_Function1 == null) != (tagListItemModel.listener_Function1 == null)) {
            tagListItem.setListener(this.listener_Function1);
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        TagListItem tagListItem = (TagListItem) obj;
        // Each visibility change first calls debugDump on the item, then runs Epoxy's default
        // handling.
        tagListItem.debugDump();
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, tagListItem);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityStateChanged(int visibilityState, Object obj) {
        TagListItem tagListItem = (TagListItem) obj;
        // Visibility state changes are passed to the item's dispatchEvent before the default
        // handling runs.
        tagListItem.dispatchEvent(visibilityState);
        super.onVisibilityStateChanged(visibilityState, tagListItem);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void unbind(Object obj) {
        TagListItem tagListItem = (TagListItem) obj;
        super.unbind(tagListItem);
        // Only callbacks are cleared here. The book field keeps its last value until the next bind
        // overwrites it.
        tagListItem.setListener(null);
        tagListItem.setVisibleChangeListener(null);
        tagListItem.setFlItemClick(null);
    }

    /**
     * This overload returns this model's own type, so a chain of setters can continue after
     * setting a string id. The other id overloads return EpoxyModel.
     */
    public final TagListItemModel id(String id) {
        super.id(id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel layout(int layoutRes) {
        // Programmatic views have no layout resource, so setting one throws.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    // Runs after binding: re-checks the model state and refreshes the item.
    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePostBind(TagListItem obj, int position) {
        TagListItem tagListItem = obj;
        // Epoxy compares the current hashCode with the one recorded in addTo. Listeners count only
        // as present or absent, so swapping one lambda for another does not trip this check.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // bindBook runs only after bind has copied every attribute onto the item.
        tagListItem.bindBook();
    }

    // Runs before binding: checks the model was not changed after being added.
    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, TagListItem obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getViewType() {
        // Zero asks Epoxy to give the model a view type based on its class, since there is no
        // layout id to use.
        return 0;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the total span count makes the row take every span of a grid. For example,
        // with 3 spans the method returns 3.
        return totalSpanCount;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel reset() {
        // Clearing the flags means book() must be called again before addTo accepts the model.
        this.flags.clear();
        this.book_SearchBook = null;
        this.listener_Function1 = null;
        this.flItemClick_Function2 = null;
        super.reset();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        return "TagListItemModel_{book_SearchBook=" + this.book_SearchBook + ", realPos_Int=0}" + super.toString();
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        // Seeds the hash from the base model hash and the unset attribute slots.
        int base = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        SearchBook searchBook = this.book_SearchBook;
        // Worked example: if the base hash is h, book is null, listener is set and flItemClick is
        // null, the result is h*31^9 + 961. The int arithmetic simply wraps on overflow.
        return ((((((((base + (searchBook != null ? searchBook.hashCode() : 0)) * 31) + 0) * 31) + (this.listener_Function1 != null ? 1 : 0)) * 31) + 0) * 31) + (this.flItemClick_Function2 != null ? 1 : 0);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        // Two models are equal when they have the same type and equal base state, such as id. The
        // book is compared with equals, and the two callbacks only by whether each is null.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TagListItemModel) || !super.equals(obj)) {
            return false;
        }
        TagListItemModel tagListItemModel = (TagListItemModel) obj;
        tagListItemModel.getClass();
        SearchBook searchBook = this.book_SearchBook;
        if (searchBook == null ? tagListItemModel.book_SearchBook != null : !searchBook.equals(tagListItemModel.book_SearchBook)) {
            return false;
        }
        if ((this.listener_Function1 == null) != (tagListItemModel.listener_Function1 == null)) {
            return false;
        }
        return (this.flItemClick_Function2 == null) == (tagListItemModel.flItemClick_Function2 == null);
    }
}
