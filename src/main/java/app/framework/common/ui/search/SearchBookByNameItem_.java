/*
 * Epoxy model for one search result row, inflated from search_item_book_by_name and held through a
 * ViewBindingHolder. It adds chainable setters for a book, its display name and a click callback
 * that receives a SearchBook. The fields live in the superclass. Here each one is written only
 * after onMutation, and each takes part in equals, hashCode and reset so Epoxy can detect changed
 * rows. The pre-bind and post-bind hooks only check that the model was not altered after being
 * added.
 */
package app.framework.common.ui.search;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import app.search.entity.SearchBook;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.cozyread.app.R;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public class SearchBookByNameItem_ extends SearchBookByNameItem implements GeneratedModel<ViewBindingHolder> {
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    public final SearchBookByNameItem_ setBookName(String bookName) {
        onMutation();
        this.bookName = bookName;
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.search_item_book_by_name;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SearchBookByNameItem_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SearchBookByNameItem_ that = (SearchBookByNameItem_) o;
        // The callback is compared with equals, so a different callback instance makes the models
        // unequal unless its equals says otherwise.
        if (onItemClickListener != null ? !onItemClickListener.equals(that.onItemClickListener) : that.onItemClickListener != null) {
            return false;
        }
        if (book != null ? !book.equals(that.book) : that.book != null) {
            return false;
        }
        if (bookName != null) {
            if (!bookName.equals(that.bookName)) {
                return false;
            }
        } else if (that.bookName != null) {
            return false;
        }
        return true;
    }

    /**
     * The value is stored in the superclass field onItemClickListener.
     */
    public final SearchBookByNameItem_ bookSelectListener(Function1<? super SearchBook, Unit> onItemClickListener2) {
        onMutation();
        onItemClickListener = onItemClickListener2;
        return this;
    }

    @Override
    public final int hashCode() {
        // The placeholder terms add 0, so the start is super.hashCode() times 31 to the fifth. The
        // callback, book and name hashes follow, with each null counting as 0. With a super hash
        // of 0 and all three values null, the result is 0.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        result = (result + (onItemClickListener != null ? onItemClickListener.hashCode() : 0)) * 31;
        result = (result + (book != null ? book.hashCode() : 0)) * 31;
        result = result + (bookName != null ? bookName.hashCode() : 0);
        return result;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        // Passes a replacement layout resource to the superclass in place of the default.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float totalModelVisibilityRatio, float modelVisibilityRatioChange, int modelHeight, int modelWidth, ViewBindingHolder holder) {
        super.onVisibilityChanged(totalModelVisibilityRatio, modelVisibilityRatioChange, modelHeight, modelWidth, holder);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public final EpoxyModel reset() {
        // Clears all three values so a reused model starts empty.
        onItemClickListener = null;
        book = null;
        bookName = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final String toString() {
        // The click callback is left out of the text.
        return "SearchBookByNameItem_{book=" + book + ", bookName=" + bookName + "}" + super.toString();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public final SearchBookByNameItem_ book(SearchBook book2) {
        onMutation();
        book = book2;
        return this;
    }

    @Override
    public final void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public final EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final void handlePostBind(ViewBindingHolder object, int position) {
        // Only the change check runs after bind; no further view call follows.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key1, CharSequence[] otherKeys) {
        super.id(key1, otherKeys);
        return this;
    }

    public final SearchBookByNameItem_ setItemId(String itemId) {
        // The cast selects the id(CharSequence) overload, and the method returns this so it can be
        // chained.
        super.id((CharSequence) itemId);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }
}
