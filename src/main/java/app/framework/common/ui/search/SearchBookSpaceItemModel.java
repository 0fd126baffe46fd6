/*
 * Epoxy model for a spacer row, inflated from search_book_item_space and bound to a plain View. It
 * has no attributes of its own, so equality and hashing rest on the SearchEpoxyModel superclass
 * alone. Most overrides just call the superclass and return this for chaining.
 * useSearchBookSpaceId assigns a fixed string id.
 */
package app.framework.common.ui.search;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.cozyread.app.R;

public final class SearchBookSpaceItemModel extends SearchEpoxyModel implements GeneratedModel<View> {
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registers the model for the debug checks that handlePreBind and handlePostBind later
        // run.
        addWithDebugValidation(controller);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.search_book_item_space;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SearchBookSpaceItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        // The model has no fields of its own, so two spacers are equal when their superclass state
        // is equal.
        return true;
    }

    @Override
    public final int hashCode() {
        // The four placeholder terms add 0, giving super.hashCode() times 31 to the fourth. For
        // example, a super hash of 2 gives 2*923521 = 1847042.
        return (((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0;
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
        super.layout(layoutRes);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float totalModelVisibilityRatio, float modelVisibilityRatioChange, int modelHeight, int modelWidth, View object) {
        super.onVisibilityChanged(totalModelVisibilityRatio, modelVisibilityRatioChange, modelHeight, modelWidth, object);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, View object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public final EpoxyModel reset() {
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
        // There are no values to print; only the superclass text follows.
        return "SearchBookSpaceItem_{}" + super.toString();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, View object, int position) {
        // Fails if the model changed between being added and being bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void unbind(View object) {
        super.unbind(object);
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
    public final void handlePostBind(View object, int position) {
        // Fails if the model changed during bind; no other work follows.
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

    public final SearchBookSpaceItemModel useSearchBookSpaceId() {
        // Every spacer that calls this gets the same string id.
        super.id("searchBookSpaceItem");
        return this;
    }
}
