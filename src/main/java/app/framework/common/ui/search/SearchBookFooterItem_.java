/*
 * Epoxy model for the footer row of search results, inflated from search_item_book_by_name_footer
 * into a ViewBindingHolder. It adds no setters of its own; bookName comes from the superclass and
 * is read only by equals and hashCode. Most other overrides pass straight to the superclass and
 * return this for chaining. The bind hooks check that the model was not changed after being added.
 */
package app.framework.common.ui.search;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.cozyread.app.R;

/**
 * Generated model for the search results footer; equality and hashing take the superclass and
 * the query it names (bookName), so a new query rebinds the footer.
 */
public class SearchBookFooterItem_ extends SearchBookFooterItem implements GeneratedModel<ViewBindingHolder> {
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registers the model with debug validation so that the pre-bind and post-bind checks have
        // a reference state.
        addWithDebugValidation(controller);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.search_item_book_by_name_footer;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SearchBookFooterItem_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SearchBookFooterItem_ that = (SearchBookFooterItem_) o;
        // Null-safe: two null names are equal, while a null and a non-null name are not.
        if (bookName != null ? !bookName.equals(that.bookName) : that.bookName != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each placeholder term adds 0; the last adds the query's hash (0 for none). Int arithmetic
        // may overflow and wrap.
        return (((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (bookName != null ? bookName.hashCode() : 0);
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
        // Passes a replacement layout resource to the superclass.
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
        super.reset();
        // Resets only the superclass state.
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
        return "SearchBookFooterItem_{bookName=null}" + super.toString();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, ViewBindingHolder object, int position) {
        // Compares the current state with the state recorded when the model was added, and fails
        // if the model changed in between.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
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
        // No extra view work follows the bind; only the change check runs.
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

    @Override
    public final EpoxyModel id(CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }
}
